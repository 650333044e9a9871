/*
 * Renders a RecommendBlockItemCell as a small horizontal card with an image and a title. The
 * Context is taken from the first parent in onCreateViewHolder and reused on bind for image
 * loading and dp conversion. The ViewHolder finds its image and title views once. Items of any
 * other type pass through bind without change.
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

public class SmallHorizontalContentPresenter extends Presenter {

    public Context context;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A recycled holder bound to another item type keeps its previous image and title.
        if (item instanceof RecommendBlockItemCell) {
            ViewHolder holder = (ViewHolder) viewHolder;
            RecommendBlockItemCell cell = (RecommendBlockItemCell) item;
            // For example, a getImg value of "a/b" requests "a/b_500x300.jpg"; a null value
            // becomes "null_500x300.jpg".
            String picUrl = cell.getImg() + "_500x300.jpg";
            // The image is center-cropped to 198 by 111 dp, converted to pixels for the current
            // density, with a placeholder shown until the load completes.
            ImageRequestManager.with(context).load(picUrl)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(DensityUtils.dpToPx(context, 198), DensityUtils.dpToPx(context, 111))
                            .placeholder(2131230830))
                    .into(holder.image);
            holder.title.setText(cell.getTitle());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only the first parent's context is kept; bind depends on it, so a holder must be created
        // before anything is bound.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(2131624023, parent, false);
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
