/*
 * Leanback presenter that shows installed apps as cards. onCreateViewHolder inflates the card and
 * caches the parent's context, and onBindViewHolder fills the card from an AppInfo. Binding uses
 * that cached context to build the rounded icon, so it relies on a holder having been created
 * first.
 */
package com.selrevik.video.tv.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.R;
import com.selrevik.video.tv.bean.AppInfo;

import com.selrevik.framework.util.DensityUtils;

public class AppInstalledPresenter extends Presenter {

    /**
     * Taken from the first parent seen and reused for every later holder.
     */
    public Context context;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type leave the card as it was.
        if (item instanceof AppInfo) {
            ViewHolder holder = (ViewHolder) viewHolder;
            AppInfo appInfo = (AppInfo) item;
            Drawable icon = appInfo.icon;
            if (icon != null) {
                // Draws the icon onto a bitmap at its intrinsic size, so a 96x96 drawable gives a
                // 96x96 ARGB_8888 bitmap that RoundedBitmapDrawable can wrap.
                Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                icon.draw(canvas);
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                // Converts 10 dp to pixels for the screen density.
                drawable.setCornerRadius(DensityUtils.dpToPx(context, 10));
                holder.imageView.setImageDrawable(drawable);
            }
            // A null or empty name leaves the title's current text in place.
            if (!TextUtils.isEmpty(appInfo.name)) {
                holder.nameView.setText(appInfo.name);
            }
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.presenter_item_app_installed, parent, false);
        // Mirrors the card's focus onto the title's selected state, so the layout can style the
        // focused title.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                View view = v.findViewById(R.id.item_title);
                view.setSelected(hasFocus);
            }
        });
        return new ViewHolder(view);
    }

    /**
     * Binding holds nothing that needs releasing.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Looks up the icon and title views once per holder, so binding does not call findViewById
     * again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.app_image);
            nameView = view.findViewById(R.id.item_title);
        }
    }
}
