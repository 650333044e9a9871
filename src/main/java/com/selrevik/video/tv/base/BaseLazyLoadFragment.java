/*
 * Defers the subclass's loadData until the fragment is both visible to the user and past
 * onActivityCreated, and runs it at most once. Each callback sets its flag and then calls
 * tryLoadData, so the two may arrive in either order.
 */
package com.selrevik.video.tv.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseLazyLoadFragment extends Fragment {

    public boolean userVisible;     // 标识fragment当前对用户是否可见
    public boolean created;         // 标识Fragment视图已经初始化
    public boolean dataLoaded;      // 标识已经触发过懒加载数据

    public final void tryLoadData() {
        if (userVisible && created && !dataLoaded) {
            loadData();
            // Set only after loading, so later visibility changes do not trigger loadData again.
            dataLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        tryLoadData();
    }

    abstract public void loadData();
}
