/*
 * Picks a Leanback Presenter for an item, first by the item's exact class and then, where one
 * owner class has several registrations, by the class of the presenter the item's own adapter
 * returns. addPresenter and addPresenterForClass fill the lookup maps and a shared list without
 * duplicates, which getPresenters returns. getPresenter only reads the maps and throws when no
 * rule matches.
 */
package com.selrevik.video.tv.base;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.Objects;

public class BasePresenterSelector extends PresenterSelector {
    public final ArrayList<Presenter> presenters = new ArrayList<>();
    /**
     * Maps an owner item class to an inner map from presenter class to the presenter used for
     * items of that owner class.
     */
    public final ArrayMap<Class<?>, ArrayMap<Class<?>, Presenter>> presenterMaps = new ArrayMap<>();
    public final ArrayMap<Class<?>, Presenter> presenterByClass = new ArrayMap<>();

    public void addPresenter(Class<?> ownerClass, Presenter presenter) {
        presenterByClass.put(ownerClass, presenter);
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    public void addPresenterForClass(Class<?> ownerClass, Presenter presenter, Class<?> dataClass) {
        // The inner map is created on first registration for an owner class; registering the same
        // dataClass again replaces its presenter.
        ArrayMap<Class<?>, Presenter> presenterForClassMap = presenterMaps.get(ownerClass);
        if (presenterForClassMap == null) {
            presenterForClassMap = new ArrayMap<>();
        }
        presenterForClassMap.put(dataClass, presenter);
        presenterMaps.put(ownerClass, presenterForClassMap);
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    @Override
    public Presenter getPresenter(Object item) {
        Class<?> itemClass = item.getClass();
        // Compared by exact runtime class, so a subclass of a registered class does not match
        // here.
        Presenter presenter = presenterByClass.get(itemClass);
        if (presenter != null) {
            return presenter;
        }
        ArrayMap<Class<?>, Presenter> presenterForClassMap = presenterMaps.get(itemClass);
        if (presenterForClassMap != null) {
            // With a single registration, its presenter is returned without inspecting the item.
            if (presenterForClassMap.size() == 1) {
                return presenterForClassMap.valueAt(0);
            } else if (presenterForClassMap.size() > 1) {
                if (item instanceof ListRow) {
                    ListRow listRow = (ListRow) item;
                    // The class of the presenter the row's adapter returns for the row is tried
                    // first, then each superclass in turn; e.g. if only a base presenter class is
                    // registered and the adapter returns a subclass of it, the second pass
                    // matches.
                    Class<?> presenterDataClass = listRow.getAdapter().getPresenter(listRow).getClass();
                    do {
                        presenter = presenterForClassMap.get(presenterDataClass);
                        presenterDataClass = presenterDataClass.getSuperclass();
                    } while (presenter == null && presenterDataClass != null);
                }
            }
        }
        // Throws NullPointerException with this message when nothing matched, including when
        // several registrations exist and the item is not a ListRow.
        return Objects.requireNonNull(presenter, "presenter == null, please add presenter to PresenterSelector");
    }

    @Override
    public Presenter[] getPresenters() {
        // The list holds each presenter once, so no presenter repeats in the array.
        return presenters.toArray(new Presenter[0]);
    }
}
