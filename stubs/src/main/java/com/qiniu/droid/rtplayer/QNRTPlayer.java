// Stand-in for Qiniu's real-time player SDK (not served by any registry here): the player's interface.
package com.qiniu.droid.rtplayer;

import com.qiniu.droid.rtplayer.render.QNSurfaceView;

public interface QNRTPlayer {
    interface EventListener {
        void onPlayerStateChanged(int state);

        void onPlayerInfo(int info, Object extra);

        void onPlayerError(QNError error);
    }

    void initPlayer(QNRTPlayerSetting setting);

    void setSurfaceRenderWindow(QNSurfaceView view);

    void setEventListener(EventListener listener);

    void playUrl(QNRTPlayerUrl url);

    void stopPlay();

    void muteVideo(boolean mute);

    void muteAudio(boolean mute);

    void releasePlayer();
}
