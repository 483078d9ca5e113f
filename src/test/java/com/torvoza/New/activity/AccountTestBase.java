package com.torvoza.New.activity;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.torvoza.New.ClickDebounce;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account tests run against the stand-in API server on loopback; the app's answers arrive on the
 * main looper, which await runs until the expected state shows.
 */
public abstract class AccountTestBase {

    static ApiServer api;

    @BeforeClass
    public static void startApiServer() throws IOException {
        api = ApiServer.onLoopback();
        System.setProperty("api.base.url", api.url());
    }

    @Before
    public void clicksOn() {
        ClickDebounce.reset();
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The state a successful, authorized login leaves (the stand-in itself never authorizes).
     */
    static void loggedIn(String userId) {
        prefs().edit().putBoolean("is_login", true).putString("user_id", userId).putString("phone", userId)
                .putString("is_authorized", "1").commit();
    }
}
