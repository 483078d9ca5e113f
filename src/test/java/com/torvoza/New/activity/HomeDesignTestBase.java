package com.torvoza.New.activity;

import com.torvoza.New.ClickDebounce;
import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.PrintModel;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.PrintManager;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.UserAction;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.btprinter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's tests begin behind the licence check: a logged-in state in the default preferences and
 * an API that does not answer (a network failure, which Home ignores). Screens are opened the way
 * the app opens them and destroyed after each test, so none stays on the EventBus.
 */
public abstract class HomeDesignTestBase {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private UserAction appUserAction;

    @BeforeClass
    public static void apiOnThisMachine() throws IOException {
        // The API stand-in as the app's server, whichever test class loads the API first.
        System.setProperty("api.base.url", ApiServer.onLoopback().url());
    }

    @Before
    public void loggedInWithoutApi() throws Exception {
        ClickDebounce.reset();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_login", true).putString("user_id", "13800000001").putString("phone", "13800000001")
                .putString("code", "123456").putString("is_authorized", "1").commit();
        // One process per test: the app's singletons start afresh.
        setStatic(PrintManager.class, "mInstance", null);
        setStatic(DatabaseHelper.class, "instance", null);
        ViewConfigManager.getInstance(RuntimeEnvironment.getApplication()).clearViewConfig();
        Global.isHeng = false;
        Global.calculateType = 1;
        ApiServiceSupport.getInstance();
        appUserAction = (UserAction) getStatic(ApiServiceSupport.class, "userAction");
        try (ServerSocket closed = new ServerSocket(0)) {
            pointApiAt("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    @After
    public void closeScreens() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        setStatic(ApiServiceSupport.class, "userAction", appUserAction);
    }

    static void pointApiAt(String baseUrl) throws Exception {
        setStatic(ApiServiceSupport.class, "userAction", new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(UserAction.class));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Opens the screen that the last startActivity of from asked for, as Android would.
     */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        android.content.Intent intent = started(from, type);
        assertNotNull(type.getName() + " was not started", intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /**
     * The latest request of from to start type (other requests, such as Bluetooth's, are passed over).
     */
    static android.content.Intent started(Activity from, Class<?> type) {
        android.content.Intent found = null;
        for (android.content.Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (found == null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /**
     * Home as the app opens it: from the hub's 设计对联 entry.
     */
    HomeActivity openHome() {
        MenuActivity hub = open(MenuActivity.class);
        click(hub, R.id.menu_home);
        return follow(hub, HomeActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static ViewConfig config() {
        return ViewConfigManager.getInstance(RuntimeEnvironment.getApplication()).getViewConfig();
    }

    static String dataStr() {
        return PrintModel.dataStr;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void plus(View amountView) {
        ((android.view.ViewGroup) amountView).getChildAt(2).performClick();
        idle();
    }
}
