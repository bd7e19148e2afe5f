// Stand-in for Qiniu's real-time player SDK (not served by any registry here). Its player receives,
// decodes and renders nothing: it logs each call under one tag and reports a URL as a stream would.
package com.qiniu.droid.rtplayer;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.qiniu.droid.rtplayer.render.QNSurfaceView;

public class QNRTPlayerFactory {
    private static final String TAG = "QNRTPlayer";

    public static QNRTPlayer createQNRTPlayer(Context context) {
        Log.d(TAG, "createQNRTPlayer");
        return new StandInPlayer();
    }

    private static class StandInPlayer implements QNRTPlayer {
        static final int STATE_READY = 2;
        static final int STATE_PLAYING = 3;
        static final int INFO_VIDEO_SIZE_CHANGED = 2;
        static final int ERROR_INVALID_URL = 1;

        private EventListener listener;

        @Override
        public void initPlayer(QNRTPlayerSetting setting) {
            Log.d(TAG, "initPlayer " + setting);
        }

        @Override
        public void setSurfaceRenderWindow(QNSurfaceView view) {
            Log.d(TAG, "setSurfaceRenderWindow " + view);
        }

        @Override
        public void setEventListener(EventListener listener) {
            Log.d(TAG, "setEventListener " + listener);
            this.listener = listener;
        }

        // No frames arrive here, so width and height in the URL's query stand for the stream's frame size.
        @Override
        public void playUrl(QNRTPlayerUrl url) {
            Log.d(TAG, "playUrl " + url.getURL() + " httpPost=" + url.httpPost);
            Uri uri = Uri.parse(url.getURL());
            if (uri.getScheme() == null || uri.getHost() == null) {
                listener.onPlayerError(new QNError(ERROR_INVALID_URL, "URL has no scheme or no host: " + url.getURL()));
                return;
            }
            listener.onPlayerStateChanged(STATE_READY);
            listener.onPlayerStateChanged(STATE_PLAYING);
            String width = uri.getQueryParameter("width");
            String height = uri.getQueryParameter("height");
            if (width != null && height != null) {
                listener.onPlayerInfo(INFO_VIDEO_SIZE_CHANGED, new QNSize(Integer.parseInt(width), Integer.parseInt(height)));
            }
        }

        @Override
        public void stopPlay() {
            Log.d(TAG, "stopPlay");
        }

        @Override
        public void muteVideo(boolean mute) {
            Log.d(TAG, "muteVideo " + mute);
        }

        @Override
        public void muteAudio(boolean mute) {
            Log.d(TAG, "muteAudio " + mute);
        }

        @Override
        public void releasePlayer() {
            Log.d(TAG, "releasePlayer");
        }
    }
}
