// Stand-in for GSYVideoPlayer's Exo2 module (served by no registry here): the hook that may swap
// the media URL before a source is built.
package tv.danmaku.ijk.media.exo2;

public interface ExoMediaSourceInterceptListener {
    /** The URL to play instead of {@code url}, or null to keep it. */
    String getMediaUrl(String url);
}
