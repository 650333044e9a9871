// Stand-in for GSYVideoPlayer's GSYVideoManager (GSYVideoPlayer is served by no registry here): the
// player that is playing now, released all at once. Nothing is decoded; every media is taken to
// last mediaDurationMs.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** How long the stand-in takes any media to be. */
    public static long mediaDurationMs = 60_000L;

    static StandardGSYVideoPlayer current;

    /** Told when a player fails, before the player's own callback. */
    public static Runnable playErrorListener;

    public static void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public static void releaseAllVideos() {
        if (current != null) current.release();
        current = null;
    }
}
