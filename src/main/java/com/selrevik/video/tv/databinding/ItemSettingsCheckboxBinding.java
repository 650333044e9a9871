/*
 * Binding for one settings option row. The generated subclass hands in the checkbox, its scaling
 * root container, and the title and description texts as final fields.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.ScaleConstraintLayout;

/** Views of item_settings_checkbox: one on/off option with its title and description. */
public abstract class ItemSettingsCheckboxBinding extends ViewDataBinding {
    @NonNull public final CheckBox checkbox;
    @NonNull public final ScaleConstraintLayout rootLayout;
    @NonNull public final TextView title;
    @NonNull public final TextView description;

    /**
     * With 0 observed fields passed up, the checkbox state and the texts change only when code
     * sets them on these views.
     */
    protected ItemSettingsCheckboxBinding(Object bindingComponent, View root, CheckBox checkbox,
            ScaleConstraintLayout rootLayout, TextView title, TextView description) {
        super(bindingComponent, root, 0);
        this.checkbox = checkbox;
        this.rootLayout = rootLayout;
        this.title = title;
        this.description = description;
    }
}
