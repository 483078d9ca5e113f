package com.torvoza.New;

import android.app.Application;
import android.content.Context;

import com.cpic.team.basetools.utils.ToastUtils;

/**
 * The application. context is set first thing in onCreate: Global's static initialisers, the API
 * callbacks and the basetools helpers read it.
 */
public class MainApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ToastUtils.init(this);
    }
}
