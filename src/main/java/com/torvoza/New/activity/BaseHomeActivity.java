/*
 * Builds the preferences, one shared editor and the progress dialog before any hook runs, then
 * calls the hooks in a fixed order, so a subclass can use sp in getIntentData and its bound views
 * in initView. A dialog that is still showing is dismissed on destroy and on logout, so it closes
 * with the window.
 */
package com.torvoza.New.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cpic.team.basetools.model.LogoutEvent;

import org.greenrobot.eventbus.Subscribe;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The base of HomeActivity: what BaseActivity gives the other screens (sp, editor, the progress
 * dialog, the five hooks called from onCreate in the same order, the toasts, finishing on
 * LogoutEvent), but no EventBus registration: HomeActivity registers itself in loadXml.
 */
public abstract class BaseHomeActivity extends AppCompatActivity {

    protected SharedPreferences sp;
    protected SharedPreferences.Editor editor;
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A single Editor is kept for the activity's life; writes through it take effect only when
        // a subclass calls apply or commit.
        editor = sp.edit();
        // The dialog cannot be cancelled with back, so whatever shows it must also dismiss it.
        SweetAlertDialog progress = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progress.setTitleText("加载中");
        progress.setCancelable(false);
        dialog = progress;
        // Only getIntentData receives the saved state; the later hooks get none.
        getIntentData(savedInstanceState);
        loadXml();
        initView();
        initData();
        registerListener();
    }

    @Override
    protected void onDestroy() {
        // Only a showing dialog is dismissed, so a dialog that was never shown is left alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * This handler is reached only after the subclass registers with EventBus, as HomeActivity
     * does in loadXml.
     */
    @Subscribe
    public void onEvent(LogoutEvent event) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    protected abstract void getIntentData(Bundle savedInstanceState);

    protected abstract void loadXml();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void registerListener();

    public void showWarningToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showFailedToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
