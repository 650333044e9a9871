/*
 * Parses a response body as a BaseResult wrapping the subclass's type argument and hands the
 * outcome to callbacks run through ThreadHolder.mainHandler. onNext reads and parses on whatever
 * thread emits. It reports a null parse or an exception through onError. Otherwise it passes the
 * result to handleCode, first patching in the error message and code when success() is false. Both
 * onError and handleCode post their callback, so onFailed and onSuccess run on that handler, and
 * any exception they throw is logged, not rethrown.
 */
package com.selrevik.video.tv.net;

import androidx.annotation.UiThread;

import c8.GsonProvider;
import c8.ParameterizedTypeImpl;
import c8.ThreadHolder;

import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import d8.TypeUtil;

import java.lang.reflect.Type;

import rx.Subscriber;

import okhttp3.ResponseBody;

public abstract class UIThreadSubscriber<Model> extends Subscriber {
    private static final String TAG = "BaseSubscriber";
    private final Gson mGson;

    @UiThread
    public abstract void onFailed(Throwable e);

    @UiThread
    public abstract void onSuccess(BaseResult<Model> baseResult);

    public UIThreadSubscriber() {
        this.mGson = GsonProvider.GSON;
    }

    public void onError(final Throwable e) {
        // Posting means onFailed runs later, after onNext has already returned.
        ThreadHolder.mainHandler.getValue().post(new Runnable() {
            public void run() {
                try {
                    UIThreadSubscriber.this.onFailed(e);
                } catch (Throwable ex) {
                    Log.printErrStackTrace(UIThreadSubscriber.TAG, ex, "error happen");
                }
            }
        });
    }

    public void handleCode(BaseResult<Model> data) {
        data.getCode();
        ThreadHolder.mainHandler.getValue().post(new Runnable() {
            public void run() {
                try {
                    UIThreadSubscriber.this.onSuccess(data);
                } catch (Throwable e) {
                    Log.printErrStackTrace(UIThreadSubscriber.TAG, e, "error happen");
                }
            }
        });
    }

    public void onNext(ResponseBody response) {
        // Unlike GsonSubscriber, Model need not be a plain class, since it is wrapped as the
        // argument of a ParameterizedTypeImpl rather than cast to Class.
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(TypeUtil.getActualTypeArguments(UIThreadSubscriber.class, getClass())[0]);
        try {
            String responseString = response.string();
            BaseResult<Model> data = (BaseResult) this.mGson.fromJson(responseString, (Type) type);
            // Gson returns null for an empty body string, so this case is reported as a failure
            // instead of reaching onSuccess.
            if (data == null) {
                onError(new NullPointerException("fromJson error."));
                return;
            }
            if (!data.success()) {
                // On failure, re-read the body as an error result to pick up its message and code
                BaseResult<Model> temp = (BaseResult) this.mGson.fromJson(responseString, (Type) new ParameterizedTypeImpl(BaseError.class));
                if (!(temp == null || temp.getResult() == null)) {
                    data.setMsg(((BaseError) temp.getResult()).getMsg());
                    data.setCode(((BaseError) temp.getResult()).getCode());
                }
            }
            handleCode(data);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    public void onNext(Object response) {
        onNext((ResponseBody) response);
    }

    public void onCompleted() {
    }
}
