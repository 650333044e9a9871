/*
 * Turns a raw response body into the model named by a subclass's type argument and dispatches it.
 * onNext parses it with the shared Gson, and a null result goes to onError. A BaseResult goes
 * through handleCode to onSuccess even when success() is false, after its message and code are
 * copied from the body re-read as an error. Any other model goes straight to onSuccess.
 */
package com.selrevik.video.tv.net;

import c8.GsonProvider;
import c8.ParameterizedTypeImpl;

import com.google.gson.Gson;

import d8.TypeUtil;

import java.lang.reflect.Type;

import rx.Subscriber;

import okhttp3.ResponseBody;

public abstract class GsonSubscriber<Model> extends Subscriber {
    private final Gson mGson;

    public GsonSubscriber() {
        this.mGson = GsonProvider.GSON;
    }

    public void onStatusError(int statusCode) {
    }

    public abstract void onError(Throwable e);

    public void handleCode(Model data) {
        if (data instanceof BaseResult) {
            ((BaseResult) data).getCode();
        }
        onSuccess(data);
    }

    public abstract void onSuccess(Model data);

    public void onNext(ResponseBody response) {
        Model data;
        // Model must be fixed by the concrete subclass and must be a plain class; the cast runs
        // before the try, so a failure here is not routed to onError.
        Type t = TypeUtil.getActualTypeArguments(GsonSubscriber.class, getClass())[0];
        Class<Model> modelClass = (Class) t;
        try {
            // Kept as a string because a ResponseBody can be read only once and the failure path
            // parses it again.
            String responseString = response.string();
            data = (Model) this.mGson.fromJson(responseString, modelClass);
            if (data instanceof BaseResult) {
                BaseResult baseResult = (BaseResult) data;
                if (!baseResult.success()) {
                    // On failure, re-read the body as an error result to pick up its message and code
                    BaseResult temp = (BaseResult) this.mGson.fromJson(responseString, (Type) new ParameterizedTypeImpl(BaseError.class));
                    if (!(temp == null || temp.getResult() == null)) {
                        baseResult.setMsg(((BaseError) temp.getResult()).getMsg());
                        baseResult.setCode(((BaseError) temp.getResult()).getCode());
                    }
                }
                handleCode(data);
            } else if (data == null) {
                onError(new NullPointerException("fromJson error."));
            } else {
                onSuccess(data);
            }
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
