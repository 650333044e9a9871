/*
 * Displays a KeywordInfo's text in one TextView per cell. Items of other types are skipped on
 * bind, and unbinding does nothing.
 */
package com.selrevik.video.tv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.KeywordInfo;

public class KeywordPresenter extends Presenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A holder bound to an item that is not a KeywordInfo keeps the text from its previous
        // bind.
        if (item instanceof KeywordInfo) {
            ((ViewHolder) viewHolder).textView.setText(((KeywordInfo) item).getText());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131624018, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            // Looked up once per created view, so binding does no view search.
            textView = view.findViewById(2131428194);
        }
    }
}
