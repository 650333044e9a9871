// Stand-in for ExoPlayer 2's OkHttp extension (its served builds need OkHttp 4): the factory the
// app configures for media requests, holding its client and cache control.
package com.google.android.exoplayer2.ext.okhttp;

import okhttp3.CacheControl;
import okhttp3.Call;

public final class OkHttpDataSource {
    public static final class Factory {
        public final Call.Factory callFactory;
        public CacheControl cacheControl;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setCacheControl(CacheControl cacheControl) {
            this.cacheControl = cacheControl;
            return this;
        }
    }
}
