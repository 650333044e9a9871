// Stand-in for GSYVideoPlayer's Exo2 ExoSourceManager (served by no registry here): holds the
// media-source hook the app installs.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    private static ExoMediaSourceInterceptListener listener;

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener l) { listener = l; }
    public static ExoMediaSourceInterceptListener getExoMediaSourceInterceptListener() { return listener; }
}
