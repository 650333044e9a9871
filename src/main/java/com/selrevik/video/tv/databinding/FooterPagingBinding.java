/*
 * Holds four views of a paging footer layout in final fields and declares one bindable value,
 * mPagingState of type PagingState2. Subclasses must implement setPagingState, which is the entry
 * point for changing that value.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import paging.PagingState2;

abstract public class FooterPagingBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView endText;

    @Bindable
    public PagingState2 mPagingState;

    public FooterPagingBinding(Object _bindingComponent, View _root, LottieAnimationView loadingAnimation,
        TextView hintText, TextView retryText, TextView endText) {
        super(_bindingComponent, _root, 0);
        this.loadingAnimation = loadingAnimation;
        this.hintText = hintText;
        this.retryText = retryText;
        this.endText = endText;
    }
    public abstract void setPagingState(@Nullable PagingState2 pagingState);
}
