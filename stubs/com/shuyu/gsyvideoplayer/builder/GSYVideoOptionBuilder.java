// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (served by no registry here): the options the
// app sets, of which the stand-in player uses the URL, start position, seek ratio and callbacks.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    public interface LockClickListener { void onClick(View view, boolean lock); }
    public interface GSYVideoProgressListener { void onProgress(long progress, long secProgress, long currentPosition, long duration); }
    public interface GSYStateUiListener { void onStateChanged(int state); }

    private String url;
    private long seekOnStart;
    private float seekRatio = 1;
    private boolean isTouchWiget = true;
    private VideoAllCallBack callBack;
    private GSYVideoProgressListener progressListener;
    private GSYStateUiListener stateUiListener;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean v) { isTouchWiget = v; return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean v) { return this; }
    public GSYVideoOptionBuilder setRotateWithSystem(boolean v) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean v) { return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean v) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean v) { return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean v) { return this; }
    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean v) { return this; }
    public GSYVideoOptionBuilder setUrl(String v) { url = v; return this; }
    public GSYVideoOptionBuilder setReleaseWhenLossAudio(boolean v) { return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean v) { return this; }
    public GSYVideoOptionBuilder setHideKey(boolean v) { return this; }
    public GSYVideoOptionBuilder setSeekRatio(float v) { seekRatio = v; return this; }
    public GSYVideoOptionBuilder setSeekOnStart(long v) { seekOnStart = v; return this; }
    public GSYVideoOptionBuilder setShowPauseCover(boolean v) { return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack v) { callBack = v; return this; }
    public GSYVideoOptionBuilder setLockClickListener(LockClickListener v) { return this; }
    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener v) { progressListener = v; return this; }
    public GSYVideoOptionBuilder setGSYStateUiListener(GSYStateUiListener v) { stateUiListener = v; return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, seekOnStart, seekRatio, callBack);
        player.setIsTouchWiget(isTouchWiget);
    }
}
