/*
 * A Robolectric test of the app's response to a LogoutEvent posted on the default EventBus. A
 * logged-in session is stored in the default shared preferences and the menu screen is opened. The
 * event must then clear the login flag, finish the menu and start the login activity in a new
 * task.
 */
package com.torvoza.New;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.cpic.team.basetools.model.LogoutEvent;
import com.torvoza.New.activity.AccountTestBase;
import com.torvoza.New.activity.LoginActivity;
import com.torvoza.New.activity.MenuActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest extends AccountTestBase {

    // Logout (SettingActivity posts LogoutEvent) ends the session, closes the screens and opens the login screen
    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        // commit() writes at once, so the session is stored before the menu activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_login", true).putString("user_id", "13800000000").commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        EventBus.getDefault().post(new LogoutEvent());

        // getBoolean falls back to true here, so the assertion passes only if is_login was written
        // as false, not if the key was merely removed.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_login", true));
        assertTrue(menu.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag is tested with a mask because other flags may be set beside
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
