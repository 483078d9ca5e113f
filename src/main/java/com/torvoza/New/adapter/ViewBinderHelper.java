package com.torvoza.New.adapter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the open or closed state of SwipeRevealLayout rows by the id of the item each one shows, so
 * a recycled row shows its own item's state; with openOnlyOne, opening a row closes the others.
 */
public class ViewBinderHelper {

    private static final String BUNDLE_KEY = "ViewBinderHelper_opened";

    private final Set<String> openedIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, final String id) {
        // the row now shows another item: forget the row under its old id
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setOnStateChangeListener(null);
        if (openedIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setOnStateChangeListener(new SwipeRevealLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout view, boolean opened) {
                if (!opened) {
                    openedIds.remove(id);
                    return;
                }
                if (openOnlyOne) {
                    for (String other : new ArrayList<>(openedIds)) {
                        openedIds.remove(other);
                        SwipeRevealLayout otherLayout = layouts.get(other);
                        if (otherLayout != null && otherLayout != view) {
                            otherLayout.close(true);
                        }
                    }
                }
                openedIds.add(id);
            }
        });
    }

    public void saveStates(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(BUNDLE_KEY, new ArrayList<>(openedIds));
        }
    }

    public void restoreStates(Bundle inState) {
        if (inState != null && inState.getStringArrayList(BUNDLE_KEY) != null) {
            openedIds.clear();
            openedIds.addAll(inState.getStringArrayList(BUNDLE_KEY));
        }
    }
}
