package com.torvoza.New;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cpic.team.basetools.model.LogoutEvent;
import com.cpic.team.basetools.utils.ToastUtils;
import com.torvoza.New.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The application. context is set first thing in onCreate: Global's static initialisers, the API
 * callbacks and the basetools helpers read it. On LogoutEvent it ends the session and opens the
 * login screen (every screen closes itself on the same event).
 */
public class MainApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ToastUtils.init(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_login", false).apply();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
