/*
 * Wraps a real-time stream player in a FrameLayout for React Native. Construction inflates the
 * layout, creates and initialises the player, binds it to the surface view and installs a listener
 * that turns state, frame-size and error callbacks into onStateChange and onAspectRatioChange
 * events for this view's id. The URL, the hasStartedPlaying flag and the player are shared by the
 * setters and by the start, stop and destroy methods, and startPlay does nothing until a URL has
 * been set.
 */
package com.obrolin.app;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qiniu.droid.rtplayer.QNError;
import com.qiniu.droid.rtplayer.QNRTPlayer;
import com.qiniu.droid.rtplayer.QNRTPlayerFactory;
import com.qiniu.droid.rtplayer.QNRTPlayerSetting;
import com.qiniu.droid.rtplayer.QNRTPlayerUrl;
import com.qiniu.droid.rtplayer.QNSize;
import com.qiniu.droid.rtplayer.render.QNSurfaceView;

public class RNQiNiuPlayerView extends FrameLayout {
    QNRTPlayer mRTPlayer;
    QNRTPlayerUrl mRTUrl = new QNRTPlayerUrl();
    QNSurfaceView mRenderView;
    String source = "";
    /**
     * Tracks whether playUrl has been issued. startPlay reads it to choose between starting and
     * stopping, and stopPlay clears it.
     */
    Boolean hasStartedPlaying = false;

    public RNQiNiuPlayerView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.my_view, this);
        mRenderView = findViewById(R.id.render_view);
        mRTPlayer = QNRTPlayerFactory.createQNRTPlayer(getContext());
        // The player is initialised with default settings before the render surface and the
        // listener are attached.
        mRTPlayer.initPlayer(new QNRTPlayerSetting());

        mRTPlayer.setSurfaceRenderWindow(mRenderView);
        mRTPlayer.setEventListener(new QNRTPlayer.EventListener() {
            @Override
            public void onPlayerStateChanged(int state) {
                // The player state changes.
                Log.d("Sam debug", "onPlayerStateChanged " + state);

                // Only these three state codes emit an event, and any other code is only logged.
                switch (state) {
                    case 2: //Ready
                        onStateChange(createMessage("state", "ready"));
                        break;
                    case 3: //Playing
                        onStateChange(createMessage("state", "playing"));
                        break;
                    case 5: //Error
                        onStateChange(createMessage("state", "error"));
                        break;
                }
            }

            @Override
            public void onPlayerInfo(int info, Object extra) {
                // Notify the current info.
                switch (info) {
                    case 0: // first decoded video frame
                        Log.d("Sam debug", "收到第一个解码后的视频帧触发");
                        break;
                    case 1: // first decoded audio frame
                        Log.d("Sam debug", "收到第一个解码后的音频帧触发");
                        break;
                    case 2: // video frame size changed
                        Log.d("Sam debug", "视频帧大小变化时触发");
                        QNSize qnSize = (QNSize) extra;
                        // Both sides are widened to double so the ratio keeps its fraction, so
                        // 1280 by 720 gives 1.7777777777777777, which is sent as a string. A
                        // height of zero yields Infinity or NaN rather than an exception.
                        double aspectRatio = (double)qnSize.width / qnSize.height;
                        onAspectRatioChange(createMessage("aspectRatio", "" + aspectRatio));
                        break;
                    case 3: // audio track info received
                        Log.d("Sam debug", "媒体流收到音频轨道信息时触发");
                        break;
                    case 4: // video track info received
                        Log.d("Sam debug", "媒体流收到视频轨道信息时触发");
                        break;
                    case 5: // bitrate and similar info
                        Log.d("Sam debug", "播放器回调码率等信息时触发");
                        break;
                }
            }

            @Override
            public void onPlayerError(QNError qnError) {
                // Notify the player error.
                Log.d("Sam debug", "onPlayerError " + qnError.mCode + qnError.mDescription);
                // Errors are reported through the same state event and value as state code 5, so
                // JavaScript sees a single error path.
                onStateChange(createMessage("state", "error"));
            }
        });
    }

    public void setUrl(String url) {
        // Set play URL
        source = url;
        mRTUrl.setURL(url);
        mRTUrl.setHttpPost(false);
        hasStartedPlaying = true;
        startPlay();
    }

    public void setShowVideo(Boolean showVideo) {
        // Video is muted only for an explicit false, so null counts as showing video.
        mRTPlayer.muteVideo(Boolean.FALSE.equals(showVideo));
    }

    public void setIsMute(Boolean isMute) {
        // Audio is muted only for an explicit true, so null leaves it unmuted.
        mRTPlayer.muteAudio(Boolean.TRUE.equals(isMute));
    }

    // Toggles playback: starts if not playing, otherwise stops.
    public void startPlay() {
        // With no URL set the call is ignored. Otherwise a false flag plays the URL and sets the
        // flag, while a true flag stops through stopPlay, which already clears the flag, so the
        // next call plays again.
        if (mRTUrl.getURL() != null) {
            if(!hasStartedPlaying){
                mRTPlayer.playUrl(mRTUrl);
                hasStartedPlaying = true;
            }else {
                stopPlay();
                hasStartedPlaying = false;
            }
        }
    }

    public void stopPlay() {
        // Stop playing
        mRTPlayer.stopPlay();
        hasStartedPlaying = false;
    }

    // Releases the player.
    public void destroyPlay() {
        mRTPlayer.releasePlayer();
    }

    private WritableMap createMessage(String key, String message) {
        // Each event carries a map with a single string entry, such as state mapped to playing.
        WritableMap params = Arguments.createMap();
        params.putString(key, message);
        return params;
    }

    /**
     * The context is cast to ReactContext, which holds for views the manager creates from a
     * ThemedReactContext, and the event name must match a key registered in the manager.
     */
    public void onStateChange(WritableMap params) {
        ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(
                        this.getId(),//最好使用getId()而不要写死
                        "onStateChange",
                        params);
    }

    public void onAspectRatioChange(WritableMap params) {
        ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(
                        this.getId(),//最好使用getId()而不要写死
                        "onAspectRatioChange",
                        params);
    }
}
