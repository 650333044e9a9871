// Stand-in for GSYVideoPlayer's OrientationUtils (served by no registry here): the app keeps its
// screens landscape, so following the sensor only needs its on/off switch.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private boolean enable = true;
    private Activity activity;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }

    public void releaseListener() {
        activity = null;
        enable = false;
    }
}
