/*
 * Maps layouts and binding ids for data binding, with empty lookup tables. Every layout lookup
 * gives 0, and both binder lookups return null. A missing view tag throws only if a layout entry
 * exists. Only binding id 0 has a name. Dependency collection adds the base adapters mapper.
 */
package eu.davidea.flexibleadapter.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This table is empty, so get returns its default 0 for every layout id.
   */
  public static final SparseIntArray a = new SparseIntArray(0);
  public DataBinderMapperImpl() {
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The result is 0 for any layout, so the tag check is skipped and null is returned.
    int localizedLayoutId = a.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = a.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = b_2.a.get(tag);
    // The map is empty, so every non-null tag also gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, as "_all", so any other id gives null.
    String tmpVal = a_2.a.get(localId);
    return tmpVal;
  }
  // BR id to name lookup
  public static class a_2 {
    public static final SparseArray<String> a = new SparseArray<String>(2);
    static {
      a.put(0, "_all");
    }
  }
  // Layout tag to layout id lookup
  public static class b_2 {
    public static final HashMap<String, Integer> a = new HashMap<String, Integer>(0);
  }
}
