/*
 * Keeps the views of the list page used for both history and favorites: the content grid, a
 * delete-all and a login button, a progress bar, and the empty, hint and login tip texts. A
 * generated subclass hands them all in.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.VerticalGridView;

/** Views of fragment_history_list, the history and the favorites list. */
public abstract class FragmentHistoryListBinding extends ViewDataBinding {
    @NonNull public final TextView btnDeleteAll;
    @NonNull public final TextView btnLogin;
    /**
     * hgContent is the VerticalGridView from the app's own widgets package, not leanback's class
     * of the same name, so imports must match.
     */
    @NonNull public final VerticalGridView hgContent;
    @NonNull public final ProgressBar loadingView;
    @NonNull public final TextView tvEmpty;
    @NonNull public final TextView tvHint;
    @NonNull public final TextView tvLoginTip;

    protected FragmentHistoryListBinding(Object bindingComponent, View root, TextView btnDeleteAll, TextView btnLogin,
            VerticalGridView hgContent, ProgressBar loadingView, TextView tvEmpty, TextView tvHint, TextView tvLoginTip) {
        super(bindingComponent, root, 0);
        this.btnDeleteAll = btnDeleteAll;
        this.btnLogin = btnLogin;
        this.hgContent = hgContent;
        this.loadingView = loadingView;
        this.tvEmpty = tvEmpty;
        this.tvHint = tvHint;
        this.tvLoginTip = tvLoginTip;
    }
}
