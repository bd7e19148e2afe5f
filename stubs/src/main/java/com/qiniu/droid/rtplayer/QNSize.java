// Stand-in for Qiniu's real-time player SDK (not served by any registry here): a video frame size.
package com.qiniu.droid.rtplayer;

public class QNSize {
    public final int width;
    public final int height;

    public QNSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
