/*
 * Keeps a position-to-fragment map alongside a FragmentStatePagerAdapter so callers can reach the
 * fragment currently live at a page. instantiateItem records each fragment the superclass returns,
 * and destroyItem drops it, so the map holds only pages that have not been destroyed since.
 */
package com.selrevik.video.tv.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public and read directly by callers; SparseArray.get returns null for a position with no
     * live fragment.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys the fragment, so the map never hands out a
        // fragment that is being torn down.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
