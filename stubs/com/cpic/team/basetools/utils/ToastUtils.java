// Stand-in for com.cpic.team.basetools (a vendor library no registry serves): toasts and a failure
// dialog without a Context argument; the application hands its Context over with init.
package com.cpic.team.basetools.utils;

import android.content.Context;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ToastUtils {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showWarningToast(String msg) {
        showToast(msg);
    }

    public static void showSucessToast(String msg) {
        showToast(msg);
    }

    public static void showFailedToast(String msg) {
        showToast(msg);
    }

    public static void showFailedDiaLog(Context ctx, String title, String msg) {
        new SweetAlertDialog(ctx, SweetAlertDialog.ERROR_TYPE).setTitleText(title).setContentText(msg).show();
    }
}
