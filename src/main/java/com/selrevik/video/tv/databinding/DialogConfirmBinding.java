/*
 * Binding for the confirm dialog. Its static inflate builds the dialog_confirm layout detached
 * from any parent and returns the binding. The final fields give the dialog code its message,
 * image, checkbox and button views.
 */
package com.selrevik.video.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevik.framework.widgets.WrapContentScrollView;
import com.selrevik.video.tv.R;
import com.selrevik.video.tv.views.FrescoView;

/** Views of dialog_confirm. */
public abstract class DialogConfirmBinding extends ViewDataBinding {
    @NonNull public final WrapContentScrollView contentLayout;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayoutCompat groupNormalOption;
    @NonNull public final FrescoView imageContent;
    @NonNull public final AppCompatImageView ivSmallClose;
    /**
     * remind is a plain CheckBox; nothing in this binding reads or stores its checked state.
     */
    @NonNull public final CheckBox remind;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvCenter;
    @NonNull public final TextView tvConfirm;
    @NonNull public final AppCompatTextView tvMsg;

    protected DialogConfirmBinding(Object bindingComponent, View root, WrapContentScrollView contentLayout,
            ConstraintLayout rootLayout, LinearLayoutCompat groupNormalOption, FrescoView imageContent,
            AppCompatImageView ivSmallClose, CheckBox remind, TextView tvCancel, TextView tvCenter,
            TextView tvConfirm, AppCompatTextView tvMsg) {
        // Passing 0 declares no observed local fields, so after inflation this binding changes no
        // view on its own.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.groupNormalOption = groupNormalOption;
        this.imageContent = imageContent;
        this.ivSmallClose = ivSmallClose;
        this.remind = remind;
        this.tvCancel = tvCancel;
        this.tvCenter = tvCenter;
        this.tvConfirm = tvConfirm;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no layout params from a
        // container. The caller must add the binding's root view to a window or view itself. The
        // default component from DataBindingUtil is used.
        return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
