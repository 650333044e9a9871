/*
 * Holds the two views of the account page, the account text and the sign-in or sign-out button. A
 * generated subclass passes them in once, with no observed fields.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.ScaleTextView;

/** Views of fragment_logout: the signed-in account and the sign-in/out button. */
public abstract class FragmentLogoutBinding extends ViewDataBinding {
    @NonNull public final TextView account;
    @NonNull public final ScaleTextView logout;

    protected FragmentLogoutBinding(Object bindingComponent, View root, TextView account, ScaleTextView logout) {
        super(bindingComponent, root, 0);
        this.account = account;
        this.logout = logout;
    }
}
