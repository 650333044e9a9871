/*
 * Renders settings checkbox rows through data binding, choosing the title, description and checked
 * state by the SettingsCheckbox id. CAT2 reflects AdultSettingManager's adult status and
 * PLAYER_CORE reflects the application's player-core flag. Any other id leaves the binding's
 * content as it was. Every row, whatever the item, gets the item as its tag and forwards clicks to
 * the one listener given to the constructor.
 */
package com.selrevik.video.tv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.TvApplication;
import com.selrevik.video.tv.vm.AdultSettingManager;

import com.selrevik.video.tv.bean.CheckId;
import com.selrevik.video.tv.bean.SettingsCheckbox;
import com.selrevik.video.tv.databinding.ItemSettingsCheckboxBinding;


public class SettingsCheckBoxPresenter extends Presenter {

    public final View.OnClickListener clickListener;

    public SettingsCheckBoxPresenter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The binding is found on the view created by DataBindingUtil.inflate in
        // onCreateViewHolder; if it is missing, only the tag and click listener are set.
        ViewDataBinding binding = DataBindingUtil.findBinding(viewHolder.view);
        if (binding instanceof ItemSettingsCheckboxBinding && item instanceof SettingsCheckbox) {
            // Integer.valueOf(1).equals is false for null, so an unset status shows the box
            // unchecked; a status of 0 or 2 also shows it unchecked, and only 1 checks it.
            if (((SettingsCheckbox) item).getId() == CheckId.CAT2) {
                ((ItemSettingsCheckboxBinding) binding).checkbox.setChecked(Integer.valueOf(1).equals(AdultSettingManager.INSTANCE.getAdultStatus().getValue()));
                ((ItemSettingsCheckboxBinding) binding).title.setText(2131951912);
                ((ItemSettingsCheckboxBinding) binding).description.setText(2131951950);
            } else if (((SettingsCheckbox) item).getId() == CheckId.PLAYER_CORE) {
                ((ItemSettingsCheckboxBinding) binding).checkbox.setChecked(TvApplication.instance().getPlayerCoreEnabled());
                ((ItemSettingsCheckboxBinding) binding).title.setText(2131951923);
                ((ItemSettingsCheckboxBinding) binding).description.setText(2131951924);
            }
        }

        // The tag is set before the listener, so the view passed to the click handler already
        // carries the current item.
        viewHolder.view.setTag(item);
        // clickListener is read when a click happens, and the handler receives the row view
        // itself.
        viewHolder.view.setOnClickListener(v -> clickListener.onClick(v));
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemSettingsCheckboxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131624022, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
