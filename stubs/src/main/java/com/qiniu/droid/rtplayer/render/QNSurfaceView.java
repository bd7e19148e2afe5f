// Stand-in for Qiniu's real-time player SDK (not served by any registry here): the surface the player renders on.
package com.qiniu.droid.rtplayer.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class QNSurfaceView extends SurfaceView {
    public QNSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
