/*
 * Checks the default-values settings: rows that show stored preferences, one editor activity that
 * each row opens with its own key and kind of value, the switches, the border pattern dialog, and
 * what leaving the screen does to the shared ViewConfig. Before each test the app is logged in,
 * the ViewConfigManager singleton is cleared by reflection, and the test subscribes itself to
 * EventBus to count RefreshViewEvent posts. Results are read back from the default
 * SharedPreferences the screens write to.
 */
package com.torvoza.New.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.btprinter.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The default values screen, its switches, the border dialog, the value editor and
 * leaving the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingDefaultTest extends AccountTestBase {

    private SharedPreferences sp;
    /**
     * Number of RefreshViewEvent posts received since this test registered.
     */
    private int refreshes;

    @Before
    public void loggedIn() throws Exception {
        sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        sp.edit().putBoolean("is_login", true).putString("user_id", "13800000000").putString("phone", "13800000000").commit();
        // One process per test: the shared ViewConfig starts afresh.
        Field manager = ViewConfigManager.class.getDeclaredField("mInstance");
        // mInstance is private, so reflection opens it; setting it to null makes the next
        // getInstance build a new ViewConfig.
        manager.setAccessible(true);
        manager.set(null, null);
        // EventBus accepts this registration because onEvent is an @Subscribe method on this
        // class.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // EventBus.getDefault is process-wide, so unregistering stops this instance from counting
        // events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshViewEvent event) {
        // Only the count matters; the event's content is not checked.
        refreshes++;
    }

    /** Butterknife lets one click through per frame: the frame runs after each click. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SettingDefaultActivity defaults() {
        return Robolectric.buildActivity(SettingDefaultActivity.class).setup().get();
    }

    /** Taps a row and opens the value editor with the intent the row started. */
    private static SettingDefaultValueActivity editor(Activity defaults, int row) {
        // The row starts the editor with an intent carrying that row's key and labels.
        click(defaults.findViewById(row));
        Intent intent = shadowOf(defaults).getNextStartedActivity();
        assertEquals(SettingDefaultValueActivity.class.getName(), intent.getComponent().getClassName());
        // That same intent builds the editor, so it sees exactly the extras the row set.
        return Robolectric.buildActivity(SettingDefaultValueActivity.class, intent).setup().get();
    }

    private static void save(SettingDefaultValueActivity editor, String value) {
        ((EditText) editor.findViewById(R.id.value)).setText(value);
        // The value is typed first and then save is clicked, which validates before storing.
        click(editor.findViewById(R.id.save));
    }

    @Test
    public void aRowShowsItsValueAndTheEditorSavesANewOneThatShowsOnReturn() {
        // 80 is stored before the screens open, so the width row shows 80mm while the length row,
        // with nothing stored, shows 1000mm.
        sp.edit().putInt("pagerWith", 80).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The defaults screen is opened from the settings screen so its intent is the one the app
        // really sends.
        click(settings.findViewById(R.id.default_value));
        ActivityController<SettingDefaultActivity> controller = Robolectric.buildActivity(SettingDefaultActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        SettingDefaultActivity defaults = controller.get();
        assertEquals("默认值设置", text(defaults, R.id.title));
        assertEquals("80mm", text(defaults, R.id.zhikuan));
        assertEquals("1000mm", text(defaults, R.id.zhichang));

        SettingDefaultValueActivity editor = editor(defaults, R.id.layout_zhikuan);
        Intent intent = editor.getIntent();
        // The key extra names the preference the editor writes.
        assertEquals("pagerWith", intent.getStringExtra("key"));
        assertEquals("80", text(editor, R.id.value));
        assertEquals("纸宽默认参数设置", text(editor, R.id.content));
        assertEquals("取值范围30--95mm，超出无效！", text(editor, R.id.limit));
        save(editor, "90");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // The row shows the new value only after the screen is paused and resumed.
        controller.pause().resume();
        assertEquals("90mm", text(defaults, R.id.zhikuan));
    }

    @Test
    public void theIntEditorRefusesAnEmptyValueAFaultyNumberAndOneOutOfRange() {
        SettingDefaultValueActivity editor = editor(defaults(), R.id.layout_zhikuan);
        // An empty field gets the correct-number prompt, while the non-number 9x and the values
        // just outside 30 to 95 all get the in-range prompt.
        save(editor, "");
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        for (String refused : new String[]{"9x", "29", "96"}) {
            // The toast is reset so each assertion sees only the toast of its own attempt.
            ShadowToast.reset();
            save(editor, refused);
            assertEquals(refused, "请输入范围内的数字", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(editor.isFinishing());
        // None of the refused values reached the preferences.
        assertFalse(sp.contains("pagerWith"));

        // 30 is accepted while 29 was refused, so the lower bound itself is allowed.
        save(editor, "30");
        assertEquals(30, sp.getInt("pagerWith", 0));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theFloatEditorChecksItsRangeAndStoresAFloat() {
        SettingDefaultValueActivity editor = editor(defaults(), R.id.layout_shuangpai);
        // With nothing stored, the double-text scale editor starts at 0.6.
        assertEquals("0.6", text(editor, R.id.value));
        // 1.5 and 0.05 lie outside the accepted range and x is not a number, yet all three get the
        // same in-range message.
        for (String refused : new String[]{"1.5", "0.05", "x"}) {
            ShadowToast.reset();
            save(editor, refused);
            assertEquals(refused, "请输入范围内的数字", ShadowToast.getTextOfLatestToast());
        }
        save(editor, "0.5");
        // The value is stored as a float, so getFloat reads back exactly 0.5.
        assertEquals(0.5f, sp.getFloat("DoubleTextScale", 0f), 0f);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theFloatEditorOpensTheDecimalNumberKeyboard() {
        SettingDefaultValueActivity editor = editor(defaults(), R.id.layout_sanpai);
        // Float rows use the number class with the decimal flag, so the keyboard offers a decimal
        // point.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                ((EditText) editor.findViewById(R.id.value)).getInputType());
    }

    @Test
    public void theTextAndPhoneRowsStoreWhatIsTyped() {
        ActivityController<SettingDefaultActivity> controller = Robolectric.buildActivity(SettingDefaultActivity.class).setup();
        // Text and phone rows take whatever is typed; both editors are opened in turn from the
        // same defaults screen.
        save(editor(controller.get(), R.id.layout_shuming), "李记");
        save(editor(controller.get(), R.id.layout_dianhua), "13912345678");
        controller.pause().resume();

        assertEquals("李记", sp.getString("luokuan_name", null));
        // After resume the phone row shows the stored number.
        assertEquals("13912345678", text(controller.get(), R.id.dianhua));
    }

    @Test
    public void theSwitchesWriteTheirPreferencesAtOnce() {
        SettingDefaultActivity defaults = defaults();
        for (int id : new int[]{R.id.switch_fenggexian, R.id.switch_canjian, R.id.switch_zidongpaiban, R.id.switch_xianshi,
                R.id.switch_dibu, R.id.switch_logo, R.id.switch_yanwei, R.id.switch_wifi}) {
            // No frame is run between clicks; after one click each, cutline, caijian, zidongpaiban
            // and isWifi read true, luokuan, luokuan_position and logo read false, and yanwei
            // holds the int 1.
            defaults.findViewById(id).performClick();
        }
        assertTrue(sp.getBoolean("cutline", false));
        assertTrue(sp.getBoolean("caijian", false));
        assertTrue(sp.getBoolean("zidongpaiban", false));
        assertFalse(sp.getBoolean("luokuan", true));
        assertFalse(sp.getBoolean("luokuan_position", true));
        assertFalse(sp.getBoolean("logo", true));
        assertEquals(1, sp.getInt("yanwei", 0));
        assertTrue(sp.getBoolean("isWifi", false));
    }

    @Test
    public void theBorderDialogStoresTheChosenPattern() {
        SettingDefaultActivity defaults = defaults();
        // With no pattern stored, the row reads 类型：无.
        assertEquals("类型：无", text(defaults, R.id.huabianyangshi));
        click(defaults.findViewById(R.id.layout_huabianyangshi));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("花边选择", shadowOf(dialog).getTitle().toString());
        // The dialog offers eight pattern choices.
        assertEquals(8, shadowOf(dialog).getItems().length);

        // Picking item 3 stores index 3 under huabian, and the row shows that number.
        shadowOf(dialog).clickOnItem(3);
        assertEquals(3, sp.getInt("huabian", 0));
        assertEquals("类型：3", text(defaults, R.id.huabianyangshi));
    }

    @Test
    public void leavingClearsTheSharedConfigSoThePrintScreenReadsTheNewDefaults() {
        // Taken before the screen opens, so it is the config built before the wifi switch changes.
        ViewConfig before = ViewConfigManager.getInstance(RuntimeEnvironment.getApplication()).getViewConfig();
        SettingDefaultActivity defaults = defaults();
        defaults.findViewById(R.id.switch_wifi).performClick();

        // Back finishes the screen, posts one RefreshViewEvent and clears the shared config, so
        // the next getInstance returns a new ViewConfig that already has isWifi on.
        click(defaults.findViewById(R.id.back));

        assertTrue(defaults.isFinishing());
        assertEquals(1, refreshes);
        ViewConfig after = ViewConfigManager.getInstance(RuntimeEnvironment.getApplication()).getViewConfig();
        assertNotSame(before, after);
        assertTrue(after.isWifi);
    }
}
