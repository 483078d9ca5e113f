package com.torvoza.New.Model;

import android.content.Context;

/**
 * Holds the one ViewConfig every screen edits and reads. It is built from the preferences on first
 * use and again after clearViewConfig.
 */
public class ViewConfigManager {

    private static ViewConfigManager mInstance;

    private final Context context;

    private ViewConfig viewConfig;

    private ViewConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ViewConfigManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ViewConfigManager(context);
        }
        return mInstance;
    }

    public ViewConfig getViewConfig() {
        if (viewConfig == null) {
            viewConfig = new ViewConfig(context);
        }
        return viewConfig;
    }

    public void setViewConfig(ViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    public void clearViewConfig() {
        viewConfig = null;
    }
}
