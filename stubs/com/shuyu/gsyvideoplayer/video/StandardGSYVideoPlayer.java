// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer and its base classes (GSYVideoPlayer is
// served by no registry here, and nothing can decode under Robolectric). It plays nothing: set up
// with a URL, it moves through preparing, playing and completed on the main looper, its position
// following the uptime clock and the speed, so that the screen's own code runs. It inflates the
// subclass's layout and finds GSY's standard views there.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected ViewGroup mTopContainer;
    protected int mThreshold = 80;
    protected boolean mChangePosition, mChangeVolume, mBrightness, mShowVKey, mFirstTouch;
    protected long mSeekTimePosition, mDownPosition;
    protected float mSeekRatio = 1, mDownX, mDownY;
    protected int mSeekEndOffset, mGestureDownVolume;
    protected AudioManager mAudioManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private VideoAllCallBack callBack;
    private int state = CURRENT_STATE_NORMAL;
    private long seekOnStart;
    private long basePosition;
    private long playingSince;
    private float speed = 1f;
    private boolean touchWiget = true;
    private View thumb;
    private final Runnable completion = this::complete;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, getLayoutId(), this);
        mTopContainer = findViewById(R.id.layout_top);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mSeekEndOffset = 50;
    }

    public abstract int getLayoutId();

    public ImageView getFullscreenButton() { return findViewById(R.id.fullscreen); }
    public ImageView getBackButton() { return findViewById(R.id.back); }
    public TextView getTitleTextView() { return findViewById(R.id.title); }

    public void setThumbImageView(View view) {
        ViewGroup container = findViewById(R.id.thumb);
        if (container == null) return;
        container.removeAllViews();
        container.addView(view);
        thumb = view;
    }

    public void setIsTouchWiget(boolean isTouchWiget) { touchWiget = isTouchWiget; }

    public void setUp(String url, long seekOnStart, float seekRatio, VideoAllCallBack callBack) {
        this.url = url;
        this.seekOnStart = seekOnStart;
        this.mSeekRatio = seekRatio;
        this.callBack = callBack;
    }

    public String getPlayUrl() { return url; }

    public void startPlayLogic() {
        GSYVideoManager.releaseAllVideos();
        GSYVideoManager.setCurrent(this);
        handler.removeCallbacksAndMessages(null);
        setState(CURRENT_STATE_PREPAREING);
        handler.post(() -> {
            basePosition = Math.min(Math.max(0, seekOnStart), getDuration());
            if (callBack != null) callBack.onPrepared(url);
            play();
        });
    }

    private void play() {
        playingSince = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        if (thumb != null) thumb.setVisibility(View.GONE);
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) ((getDuration() - basePosition) / speed));
    }

    private void complete() {
        basePosition = getDuration();
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (callBack != null) callBack.onAutoComplete(url);
    }

    /** Ends in the error state, as a failed stream would. */
    public void onError() {
        handler.removeCallbacksAndMessages(null);
        basePosition = getCurrentPositionWhenPlaying();
        setState(CURRENT_STATE_ERROR);
        if (GSYVideoManager.playErrorListener != null) GSYVideoManager.playErrorListener.run();
        if (callBack != null) callBack.onPlayError(url);
    }

    public void onVideoPause() {
        if (state != CURRENT_STATE_PLAYING) return;
        basePosition = getCurrentPositionWhenPlaying();
        handler.removeCallbacks(completion);
        setState(CURRENT_STATE_PAUSE);
    }

    /** As GSY's: only a paused video resumes. */
    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) play();
    }

    /**
     * The seek flag is ignored here. In GSYVideoPlayer it decides whether the saved position is
     * sought before playback resumes.
     */
    public void onVideoResume(boolean seek) {
        onVideoResume();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        setState(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        basePosition = Math.min(Math.max(0, position), getDuration());
        if (state == CURRENT_STATE_PLAYING) play();
    }

    public int getCurrentState() { return state; }

    private void setState(int state) { this.state = state; }

    public long getDuration() { return GSYVideoManager.mediaDurationMs; }

    public long getCurrentPositionWhenPlaying() {
        if (state != CURRENT_STATE_PLAYING) return basePosition;
        return Math.min(getDuration(), basePosition + (long) ((SystemClock.uptimeMillis() - playingSince) * speed));
    }

    public float getSpeed() { return speed; }

    public void setSpeed(float speed) {
        basePosition = getCurrentPositionWhenPlaying();
        this.speed = speed;
        if (state == CURRENT_STATE_PLAYING) play();
    }

    public void touchSurfaceDown(float x, float y) {
        mDownX = x;
        mDownY = y;
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
        mFirstTouch = true;
    }

    /**
     * Empty here, so no gesture is chosen. GSYVideoPlayer's version compares the move with
     * mThreshold and sets mChangePosition, mChangeVolume or mBrightness.
     */
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {}

    /**
     * Empty here, so mSeekTimePosition changes only when set from outside. GSYVideoPlayer's
     * version works out the seek position, volume or brightness from the move and shows the
     * matching dialog.
     */
    public void touchSurfaceMove(float deltaX, float deltaY, float y) {}

    /** A finished seek gesture goes to the position it showed. */
    public void touchSurfaceUp() {
        if (mChangePosition) seekTo(mSeekTimePosition);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
        showProgressDialog(0, null, mSeekTimePosition, null, 0);
    }

    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        TextView current = findViewById(R.id.current);
        if (current != null && seekTime != null) current.setText(seekTime);
        TextView total = findViewById(R.id.total);
        if (total != null && totalTime != null) total.setText(totalTime);
    }

    /**
     * Empty here, unlike StandardGSYVideoPlayer, which shows a volume dialog. onBrightnessSlide
     * below likewise leaves the window brightness alone.
     */
    protected void showVolumeDialog(float deltaY, int volumePercent) {}

    protected void onBrightnessSlide(float percent) {}

    protected void cancelProgressTimer() {}

    /**
     * Writes the position once. GSYVideoPlayer's version starts a timer that keeps refreshing the
     * progress views.
     */
    public void startProgressTimer() {
        TextView current = findViewById(R.id.current);
        if (current != null) current.setText(CommonUtil.stringForTime(getCurrentPositionWhenPlaying()));
    }

    /**
     * Empty here. In GSYVideoPlayer this schedules hiding the control views.
     */
    public void startDismissControlViewTimer() {}
}
