/*
 * Drives the settings screen from a logged-in state: its labels, the help and about pages it links
 * to once loaded from the server, a failed load, the printer Wi-Fi setup dialog, the link to the
 * box list, and logging out. loadedSettings waits for the load's progress dialog to close before
 * any test clicks. Each test clears the PrintManager singleton so the settings screen builds it
 * afresh, and the phone's Wi-Fi connection is set through Robolectric's WifiManager shadow.
 */
package com.torvoza.New.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvoza.New.PrintManager;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.UserAction;
import com.torvoza.btprinter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.ApiServer;

/**
 * The settings screen, opened as the hub opens it, from a logged-in
 * state, with help/list from the API stand-in and the printer's Wi-Fi set-up through the EasyLink
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest extends AccountTestBase {

    /**
     * Default preferences of the test application, where the login state is written and logout is
     * checked.
     */
    private SharedPreferences sp;

    @Before
    public void loggedIn() throws Exception {
        sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        sp.edit().putBoolean("is_login", true).putString("user_id", "13800000000").putString("phone", "13800000000").commit();
        // One process per test: Settings, not Home, is the first to ask for the printer manager.
        Field manager = PrintManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Butterknife lets one click through per frame: the frame runs after each click. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SettingActivity loadedSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Right after setup the latest dialog is the load's progress dialog; it is captured now
        // because a later dialog would replace it.
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog closing marks the load as done, whether it succeeded or failed.
        await(() -> !progress.isShowing());
        return activity;
    }

    private static void connectedTo(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // WifiInfo has no public constructor, so the shadow builds one, and the manager then
        // reports it as the current connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void theScreenShowsTheVersionAndHelpAndAboutOpenTheLoadedPages() {
        SettingActivity activity = loadedSettings();
        assertEquals("设置", text(activity, R.id.title));
        // The version row shows 1.0.
        assertEquals("1.0", text(activity, R.id.version));

        click(activity.findViewById(R.id.help));
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("帮助", help.getStringExtra("title"));
        assertEquals("https://forum.example/thread-10.htm", help.getStringExtra("url"));

        click(activity.findViewById(R.id.about));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals("关于我们", about.getStringExtra("title"));
        assertEquals("https://company.example/about-cn.html", about.getStringExtra("url"));
    }

    @Test
    public void aFailedLoadShowsItsMessage() throws Exception {
        // getInstance is called first so the static userAction field is set before it is read and
        // swapped.
        ApiServiceSupport.getInstance();
        Field userAction = ApiServiceSupport.class.getDeclaredField("userAction");
        userAction.setAccessible(true);
        // The current service is kept so it can be put back afterwards.
        Object app = userAction.get(null);
        // a server that knows no help/list: it answers 404
        userAction.set(null, new Retrofit.Builder().baseUrl(ApiServer.onLoopback().url() + "none/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(UserAction.class));
        // The finally block restores the original service, so later tests in the same process use
        // it again.
        try {
            loadedSettings();
            // A 404 reaches the screen as the generic request-error toast.
            assertEquals("请求错误", ShadowToast.getTextOfLatestToast());
        } finally {
            userAction.set(null, app);
        }
    }

    @Test
    public void smartWifiNamesTheNetworkAndReportsTheSetUp() {
        // The connection is set before the screen is built so the dialog can name the network.
        connectedTo("Shop-5G");
        SettingActivity activity = loadedSettings();
        click(activity.findViewById(R.id.smart));
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message names the connected network.
        assertTrue(shadowOf(input).getMessage().toString().startsWith("确保打印机和手机在同一wifi中:Shop-5G\n"));

        EditText password = (EditText) shadowOf(input).getView();
        password.setText("1234567");
        // Seven characters are refused with the eight-character minimum toast, and the dialog
        // stays open.
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("wifi密码不得少于8位数", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());

        password.setText("12345678");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        // Eight characters close the dialog, and the setup runs asynchronously until the success
        // toast appears.
        assertFalse(input.isShowing());
        await(() -> "wifi配置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAWifiNetworkTheSetUpFails() {
        // With no connectedTo call no network is known, so the setup reports failure even with a
        // password of valid length.
        SettingActivity activity = loadedSettings();
        click(activity.findViewById(R.id.smart));
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("password1");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> "wifi配置失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void printCloudBoxOpensTheBoxList() {
        SettingActivity activity = loadedSettings();
        click(activity.findViewById(R.id.print_cloud_box));
        assertEquals(PrintCloudBoxManagementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionClosesTheScreensAndShowsTheLogin() {
        SettingActivity activity = loadedSettings();
        // The defaults screen is opened from settings so logout can be seen closing it as well.
        click(activity.findViewById(R.id.default_value));
        SettingDefaultActivity defaults = Robolectric.buildActivity(SettingDefaultActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // Logout clears is_login, finishes both open screens and starts LoginActivity through the
        // application, which is why the application's shadow is asked for the next intent.
        click(activity.findViewById(R.id.logout));

        assertFalse(sp.getBoolean("is_login", true));
        assertTrue(activity.isFinishing());
        assertTrue(defaults.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
