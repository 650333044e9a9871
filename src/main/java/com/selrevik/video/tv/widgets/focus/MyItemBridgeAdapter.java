/*
 * Wraps each bound item view's click and focus listeners so they forward to hooks a subclass
 * supplies, passing the bound item on clicks. The hooks are asked for on every event, not at bind
 * time, and all three return null here, which makes them do nothing.
 */
package com.selrevik.video.tv.widgets.focus;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;

/**
 * An ItemBridgeAdapter that tells its owner when an item view is clicked or gains or loses focus;
 * the owner overrides the hooks it needs.
 */
public class MyItemBridgeAdapter extends ItemBridgeAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, Object item);
    }

    public interface OnItemFocusChangedListener {
        void onItemFocusChanged(View view, boolean hasFocus);
    }

    /** Told of a click on an item, with the item. */
    public interface BridgeViewHolder {
        void onItemClick(Object item);
    }

    public MyItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    public OnItemClickListener getOnItemClickListener() {
        return null;
    }

    public OnItemFocusChangedListener getOnItemFocusChangedListener() {
        return null;
    }

    public BridgeViewHolder createViewHolder() {
        return null;
    }

    @Override
    protected void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
        super.onBind(viewHolder);
        final Object item = viewHolder.getItem();
        // The item is captured at bind time; this replaces any click listener the view had.
        viewHolder.itemView.setOnClickListener(v -> {
            OnItemClickListener click = getOnItemClickListener();
            if (click != null) click.onItemClick(v, item);
            // createViewHolder is called again on every click, so a subclass that builds a new
            // holder builds one per click.
            BridgeViewHolder holder = createViewHolder();
            if (holder != null) holder.onItemClick(item);
        });
        // The focus listener already on the view is kept and called first, so focus handling set
        // up earlier still runs.
        final View.OnFocusChangeListener previous = viewHolder.itemView.getOnFocusChangeListener();
        viewHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (previous != null) previous.onFocusChange(v, hasFocus);
            OnItemFocusChangedListener focus = getOnItemFocusChangedListener();
            if (focus != null) focus.onItemFocusChanged(v, hasFocus);
        });
    }
}
