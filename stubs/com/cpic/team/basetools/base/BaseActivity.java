// Stand-in for com.cpic.team.basetools (a vendor library no registry serves): the base of the app's
// screens, written from its callers in this project. Only the members the screens use are here.
package com.cpic.team.basetools.base;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cpic.team.basetools.model.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * onCreate sets up sp, editor and the progress dialog, then calls the five hooks in the order
 * getIntentData, loadXml, initView, initData, registerListener. The screen is on EventBus from
 * onCreate to onDestroy and finishes on LogoutEvent.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected SharedPreferences sp;
    protected SharedPreferences.Editor editor;
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sp.edit();
        SweetAlertDialog progress = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progress.setTitleText("加载中");
        progress.setCancelable(false);
        dialog = progress;
        EventBus.getDefault().register(this);
        getIntentData(savedInstanceState);
        loadXml();
        initView();
        initData();
        registerListener();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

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

    public void showFailedDiaLog(String msg) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("失败").setContentText(msg).show();
    }

    public void showSucessDiaLog(String msg) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("成功").setContentText(msg).show();
    }
}
