// Stand-in for GSYVideoPlayer's GSYSampleCallBack (served by no registry here): every event ignored.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onPrepared(String url, Object... objects) {}
    @Override public void onAutoComplete(String url, Object... objects) {}
    @Override public void onPlayError(String url, Object... objects) {}
}
