/*
 * A standard GSY player variant that hides its back button, title and fullscreen button when
 * constructed, and adds a fast seek driven by simulated drag gestures. startFastSeek posts a
 * repeating runnable on a main-thread Handler. Each tick calls touchSurfaceMoveFullLogic until
 * position mode is on, then touchSurfaceMove with a growing horizontal offset. Both overridden
 * touch methods share the superclass gesture fields, so the mode flags must be set before
 * touchSurfaceMove can move the position.
 */
package com.selrevik.video.tv.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.selrevik.video.util.video.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SuperRedVideoPlayer extends StandardGSYVideoPlayer {
    public Handler seekHandler = new Handler(Looper.getMainLooper());
    /**
     * Multiplier for each tick's offset: every tick adds one, and startFastSeek does not reset it,
     * so a later fast seek starts from the last value.
     */
    public int seekStep = 1;

    public SuperRedVideoPlayer(Context context) {
        super(context);
        hideUnusedViews();
    }

    public SuperRedVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideUnusedViews();
    }

    public boolean isSeeking = false;

    @Override
    public int getLayoutId() {
        return 2131624215;
    }

    public void startFastSeek(boolean isForward) {
        isSeeking = true;
        // Drops any loop still pending from an earlier call, so two seek loops never run on this
        // handler at once.
        seekHandler.removeCallbacksAndMessages(null);

        // 每一步对应约 10 秒的进度，步长随次数递增
        final float downY = 1.0f;
        final long seekDuration = 10 * 1000; // 毫秒
        // Pixels that stand for 10 seconds of video; with a 1920 px wide view and a 600000 ms
        // video, 1920 * 10000 / 600000 = 32 px.
        final float step = getWidth() * seekDuration / (float) getDuration();

        // 初始化
        mThreshold = 0;
        // Zeroing mThreshold lets any nonzero delta pass the checks in touchSurfaceMoveFullLogic,
        // where absDeltaX >= mThreshold then always picks the horizontal branch. The simulated
        // touch starts at the horizontal centre.
        touchSurfaceDown(getWidth() / 2, 0);

        Runnable seekRunnable = new Runnable() {
            @Override
            public void run() {
                // The offset is measured from mDownPosition rather than added to the previous one,
                // so with a 32 px step and seekStep starting at 1, ticks give 32, 64 and 96 px,
                // which touchSurfaceMove turns into 10, 20 and 30 seconds past the start when
                // mSeekRatio is 1.
                float delta = step * seekStep;
                seekStep++;

                if (!isForward) {
                    delta = -delta;
                }
                // 设置定位逻辑
                if (!mChangePosition) {
                    // Runs only until position mode is on, because each run would reset
                    // mDownPosition to the current playback position.
                    touchSurfaceMoveFullLogic(Math.abs(delta), 0);
                }
                // 移动播放进度位置
                touchSurfaceMove(delta, 0, downY);

                // 每 250ms 重复一次
                seekHandler.postDelayed(this, 250);
            }
        };

        // Each tick reposts itself after 250 ms, so the loop continues until seekHandler's
        // callbacks are removed. The first tick runs on a later turn of the main loop, not inside
        // this call.
        seekHandler.post(seekRunnable);
    }

    /**
     * Both constructors call this method; because it is final, a subclass cannot override it and
     * have that override run before the subclass's own fields are initialized.
     */
    public final void hideUnusedViews() {
        mTopContainer.findViewById(R.id.back).setVisibility(View.GONE);
        mTopContainer.findViewById(androidx.media.R.id.title).setVisibility(View.GONE);
        getFullscreenButton().setVisibility(View.GONE);
    }

    @Override
    public void touchSurfaceDown(float x, float y) {
        super.touchSurfaceDown(x, y);
    }

    /**
     * Applies one of three modes chosen earlier by touchSurfaceMoveFullLogic, checked in this
     * order: position, volume, brightness. With no flag set it does nothing.
     */
    @Override
    public void touchSurfaceMove(float deltaX, float deltaY, float mDownY) {
        int curWidth = getWidth();
        int curHeight = getHeight();
        if (mChangePosition) {
            long totalTimeDuration = getDuration();
            // Maps the horizontal offset back to time: 600000 ms * 32 px / 1920 px / an mSeekRatio
            // of 1 gives 10000 ms past mDownPosition.
            mSeekTimePosition = (int) (mDownPosition + (totalTimeDuration * deltaX / curWidth / mSeekRatio));
            // Kept between the start and the end of the video.
            if (mSeekTimePosition > totalTimeDuration)
                mSeekTimePosition = totalTimeDuration;
            if (mSeekTimePosition < 0)
                mSeekTimePosition = 0;
            String seekTime = CommonUtil.stringForTime(mSeekTimePosition);
            String totalTime = CommonUtil.stringForTime(totalTimeDuration);
            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
        } else if (mChangeVolume) {
            deltaY = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // deltaY was negated so that an upward drag raises the volume, and a drag of a third
            // of the view height spans the whole range; for example, a max of 15 and a 360 px drag
            // on a 1080 px view give 15 * 360 * 3 / 1080 = 15 steps.
            int deltaV = (int) (max * deltaY * 3 / curHeight);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
            //dialog 中显示百分比
            int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / curHeight);
            showVolumeDialog(-deltaY, volumePercent);
        } else if (mBrightness) {
            // Brightness changes only once the movement passes the threshold, and the mDownY
            // argument is then stored in the field of the same name.
            if (Math.abs(deltaY) > mThreshold) {
                float percent = -deltaY / curHeight;
                onBrightnessSlide(percent);
                this.mDownY = mDownY;
            }
        }
    }

    /**
     * Decides which gesture a drag is from the recorded down point and the movement so far.
     */
    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int curWidth = getWidth();
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                // A drag that began within mSeekEndOffset of the right edge does not seek and only
                // sets mShowVKey.
                boolean cancelSeek = Math.abs(getWidth() - mDownX) <= mSeekEndOffset;
                if (!cancelSeek) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;//开启隐藏虚拟按键
                }
            } else {
                // True when the down point is farther than mSeekEndOffset from the bottom edge. On
                // the first touch, the left half of the view then means brightness; otherwise this
                // same test decides volume.
                boolean cancelChangeBrightness = (Math.abs(getHeight() - mDownY) > mSeekEndOffset);
                if (mFirstTouch) {
                    mBrightness = ((mDownX < curWidth * 0.5f) && cancelChangeBrightness);
                    mFirstTouch = false;
                }
                if (!mBrightness) {
                    mChangeVolume = cancelChangeBrightness;
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                mShowVKey = !cancelChangeBrightness;
            }
        }
    }

    @Override
    public void touchSurfaceUp() {
        super.touchSurfaceUp();
    }
}
