/*
 * Two static helpers. One sets or clears the light-status-bar bit on an activity's decor view. The
 * other reads the connected Wi-Fi network's SSID and strips the quotes around it.
 */
package com.torvoza.New.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

/**
 * 状态栏和WiFi工具
 */
public class StatusBarUtil {

    /**
     * 状态栏文字颜色: dark 为 true 时深色文字, 否则浅色
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // The light-status-bar flag exists only from API 23, so on older systems the call does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that only this one bit changes and the other system
        // UI flags stay as they were.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 当前连接的WiFi名称(不带引号), 没有连接时为 ""
     */
    public static String getWIFISSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // No Wi-Fi manager, no connection info, a null SSID or the platform's unknown-SSID marker
        // all give an empty string.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // The length check keeps a lone quote character from being cut to an invalid range. For
        // example, "\"Shop\"" becomes Shop.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
