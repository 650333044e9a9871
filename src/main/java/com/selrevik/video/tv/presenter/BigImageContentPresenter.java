/*
 * Renders a RecommendBlockItemCell as a large image card with a title. onCreateViewHolder keeps
 * the parent's Context on first use and inflates the item layout into a ViewHolder that looks up
 * the image and title views once. onBindViewHolder then loads the cell image through
 * ImageRequestManager with Glide RequestOptions and sets the title.
 */
package com.selrevik.video.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.R;
import com.selrevik.video.tv.bean.RecommendBlockItemCell;

import com.selrevik.framework.util.DensityUtils;

import com.bumptech.glide.request.RequestOptions;

import image.ImageRequestManager;

public class BigImageContentPresenter extends Presenter {

    public Context context;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of other types are skipped, so a recycled holder keeps what it showed last.
        if (item instanceof RecommendBlockItemCell) {
            ViewHolder holder = (ViewHolder) viewHolder;
            RecommendBlockItemCell cell = (RecommendBlockItemCell) item;
            // The size suffix is appended as plain text: a getImg value of "a/b" requests
            // "a/b_1280x720.jpg", and a null value yields "null_1280x720.jpg".
            String picUrl = cell.getImg() + "_1280x720.jpg";
            // The image is center-cropped to 420 by 207 dp, converted to pixels by DensityUtils,
            // with a placeholder shown until the load completes.
            ImageRequestManager.with(context).load(picUrl)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(DensityUtils.dpToPx(context, 420), DensityUtils.dpToPx(context, 207))
                            .placeholder(2131230830))
                    .into(holder.image);
            holder.title.setText(cell.getTitle());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Binding needs this context, so onCreateViewHolder must run before onBindViewHolder,
        // which Leanback's create-then-bind order provides.
        if (context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(2131624014, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView image;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.content_img);
            title = view.findViewById(R.id.content_title);
        }
    }
}
