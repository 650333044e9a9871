/*
 * Renders a Content.DataBean.WidgetsBean as a card with an image loaded from its url, a title and
 * a description. The Context is taken from the first parent in onCreateViewHolder and reused on
 * bind for image loading and dp conversion. The name and description are set only when non-empty,
 * so an empty value leaves the text from the view's previous binding in place.
 */
package com.selrevik.video.tv.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.R;
import com.selrevik.video.tv.bean.Content;

import com.selrevik.framework.util.DensityUtils;

import o0.RequestOptions;

import image.ImageRequestManager;

public class TypeFiveContentPresenter extends Presenter {

    public Context context;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Content.DataBean.WidgetsBean) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The url is passed unchanged. The 272 by 124 dp size is converted with DensityUtils
            // before it goes into the request options, together with a placeholder resource.
            ImageRequestManager.with(context).load(((Content.DataBean.WidgetsBean) item).getUrl())
                    .apply(new RequestOptions()
                            .b()
                            .j(DensityUtils.dpToPx(context, 272), DensityUtils.dpToPx(context, 124))
                            .k(2131230830))
                    .into(holder.image);
            // TextUtils.isEmpty treats null and "" alike. For example, a recycled holder bound to
            // a widget with a null name keeps the previous widget's title.
            if (!TextUtils.isEmpty(((Content.DataBean.WidgetsBean) item).getName())){
                holder.title.setText(((Content.DataBean.WidgetsBean) item).getName());
            }
            if (!TextUtils.isEmpty(((Content.DataBean.WidgetsBean) item).getDesc())){
                holder.description.setText(((Content.DataBean.WidgetsBean) item).getDesc());
            }
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Kept from the first parent; onBindViewHolder needs it, and Leanback creates a holder
        // before binding it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(2131624025, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView image;
        public final TextView title;
        public final TextView description;

        public ViewHolder(View view) {
            super(view);
            // All three views are found once per holder, so binding does no view lookups.
            image = view.findViewById(2131427801);
            title = view.findViewById(2131428220);
            description = view.findViewById(R.id.content_des);
        }
    }
}
