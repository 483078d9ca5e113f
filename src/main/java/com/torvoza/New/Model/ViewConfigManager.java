package com.torvoza.New.Model;

import android.content.Context;

/**
 * Holds the one ViewConfig every screen edits and reads. It is built from the preferences on first
 * use and again after clearViewConfig.
 */
public class ViewConfigManager {

    private static ViewConfigManager mInstance;

    private Context context;

    private ViewConfig viewConfig;

    /**
     * The application context of the latest caller is kept for building the next ViewConfig.
     */
    public static ViewConfigManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ViewConfigManager();
        }
        mInstance.context = context.getApplicationContext();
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
