/*
 * Declares the Retrofit endpoints the TV client calls. Each is a GET on a path relative to the
 * Retrofit base URL and returns the raw ResponseBody as an Observable, leaving JSON parsing to the
 * subscribers.
 */
package com.selrevik.video.tv.net;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import okhttp3.ResponseBody;

public interface Service {
    @GET("index/tv/TV/1.0")
    Observable<ResponseBody> index(@Query("channel_id") int channel, @Query("start") String start);

    @GET("show/play/list/ANDROID/1.0")
    Observable<ResponseBody> getShowPlayList();

    @GET("show/play/info/ANDROID/1.0")
    Observable<ResponseBody> getShowPlayInfo(@Query("show_id_code") String showId, @Query("play_id_code") String playId);

    @GET("show/channel/list/ANDROID/1.0")
    Observable<ResponseBody> getChannelList();

    @GET("show/detail/ANDROID/1.0")
    Observable<ResponseBody> getShowDetail(@Query("show_id_code") String showId);

    @GET("show/search/TV/1.1")
    Observable<ResponseBody> getSearchContent(@Query("cat_id") int catId, @Query("keyword") String keyword, @Query("keyword_type") int keywordType, @Query("start") String start);

    @GET("keyword/search/TV/1.0")
    Observable<ResponseBody> getKeywordSearch(@Query("cat_code") String catCode, @Query("keyword") String keyword, @Query("type") int type);
}
