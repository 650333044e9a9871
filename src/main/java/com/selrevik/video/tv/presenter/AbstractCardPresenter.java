/*
 * Adapts the Leanback Presenter contract to typed card views. Subclasses supply createCardView to
 * build a BaseCardView subtype and bindView to fill it. This class does the unchecked casts of the
 * holder's view and the item between those two calls, and its final overrides keep subclasses on
 * that path.
 */
package com.selrevik.video.tv.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

/**
 * 抽离了 onCreateViewHolder 方法，子类只需要实现 createCardView 方法即可
 */
public abstract class AbstractCardPresenter<T extends BaseCardView, V> extends Presenter {

    /**
     * Set once in the constructor and shared with subclasses, which use it to build cards and read
     * resources.
     */
    public final Context context;

    public AbstractCardPresenter(Context context) {
        this.context = context;
    }

    /**
     * Both casts are unchecked because of erasure, so an item of the wrong type fails with
     * ClassCastException only when it reaches the subclass's bindView.
     */
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        //noinspection unchecked
        T cardView = (T) viewHolder.view;
        //noinspection unchecked
        V itemData = (V) item;

        bindView(itemData, cardView);
    }

    public abstract void bindView(V itemData, T cardView);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        T cardView = createCardView();
        return new ViewHolder(cardView);
    }

    public abstract T createCardView();

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        //noinspection unchecked
        T cardView = (T) viewHolder.view;
    }
}
