/*
 * Maps each of the app's layout ids to the constructor of its binding class, so a view from that
 * layout can be bound. A static block fills two tables once, when the class loads: layout id to
 * constructor, and root tag to layout id. getDataBinder finds the constructor, checks that the
 * view's tag names the same layout, then builds the binding. getLayoutId does the reverse lookup
 * from a tag.
 */
package com.selrevik.video.tv;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.databinding.ActivityHistoryBindingImpl;
import com.selrevik.video.tv.databinding.ActivityLoginBindingImpl;
import com.selrevik.video.tv.databinding.ActivityMainBindingImpl;
import com.selrevik.video.tv.databinding.ActivityVideoDetailBindingImpl;
import com.selrevik.video.tv.databinding.DialogConfirmBindingImpl;
import com.selrevik.video.tv.databinding.FragmentContentBindingImpl;
import com.selrevik.video.tv.databinding.FragmentFeedbackBindingImpl;
import com.selrevik.video.tv.databinding.FragmentHistoryListBindingImpl;
import com.selrevik.video.tv.databinding.FragmentLogoutBindingImpl;
import com.selrevik.video.tv.databinding.ItemSettingsCheckboxBindingImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/** The app's layouts with a binding: the root's tag "layout/<name>_0" names the layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id, filled once in the static block and only read afterwards.
     */
    private static final SparseArray<BiFunction<View, DataBindingComponent, ViewDataBinding>> BINDINGS = new SparseArray<>();
    private static final Map<String, Integer> TAGS = new HashMap<>();

    private static void add(int layoutId, String name, BiFunction<View, DataBindingComponent, ViewDataBinding> impl) {
        BINDINGS.put(layoutId, impl);
        // The expected root tag is "layout/" + name + "_0", e.g. "layout/activity_main_0", and
        // getDataBinder and getLayoutId both match against it.
        TAGS.put("layout/" + name + "_0", layoutId);
    }

    static {
        add(R.layout.activity_main, "activity_main", ActivityMainBindingImpl::new);
        add(R.layout.dialog_confirm, "dialog_confirm", DialogConfirmBindingImpl::new);
        add(R.layout.fragment_content, "fragment_content", FragmentContentBindingImpl::new);
        add(R.layout.activity_history, "activity_history", ActivityHistoryBindingImpl::new);
        add(R.layout.activity_login, "activity_login", ActivityLoginBindingImpl::new);
        add(R.layout.activity_video_detail, "activity_video_detail", ActivityVideoDetailBindingImpl::new);
        add(R.layout.fragment_history_list, "fragment_history_list", FragmentHistoryListBindingImpl::new);
        add(R.layout.fragment_logout, "fragment_logout", FragmentLogoutBindingImpl::new);
        add(R.layout.fragment_feedback, "fragment_feedback", FragmentFeedbackBindingImpl::new);
        add(R.layout.item_settings_checkbox, "item_settings_checkbox", ItemSettingsCheckboxBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<View, DataBindingComponent, ViewDataBinding> impl = BINDINGS.get(layoutId);
        // A layout that is not registered here gives null rather than an error.
        if (impl == null) return null;
        Object tag = view.getTag();
        // TAGS.get returns a boxed Integer, and != against the int layoutId unboxes it, so values
        // are compared. A view that is untagged, or tagged for another layout, throws.
        if (tag == null || TAGS.get(tag) == null || TAGS.get(tag) != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return impl.apply(view, component);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Bindings over several root views are never built here, so the answer is always null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : TAGS.get(tag);
        // A null or unknown tag gives 0, which is never a valid resource id.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR._all is the only id, so every other id has no name.
        return localId == BR._all ? "_all" : null;
    }
}
