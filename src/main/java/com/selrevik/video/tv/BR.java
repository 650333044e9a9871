package com.selrevik.video.tv;

/** The app's layouts declare no variables. */
public class BR {
    /**
     * Zero is the only id, so convertBrIdToString knows just _all.
     */
    public static final int _all = 0;
}
