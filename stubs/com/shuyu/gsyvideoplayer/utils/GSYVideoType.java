// Stand-in for GSYVideoPlayer's GSYVideoType (GSYVideoPlayer is served by no registry here): the
// decoder switches the app sets.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static boolean mediaCodec = false;
    private static boolean mediaCodecTexture = false;

    public static void enableMediaCodec() { mediaCodec = true; }
    public static void enableMediaCodecTexture() { mediaCodecTexture = true; }
    public static boolean isMediaCodec() { return mediaCodec; }
    public static boolean isMediaCodecTexture() { return mediaCodecTexture; }
}
