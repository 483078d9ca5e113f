/*
 * Robolectric tests of the editing reached from the design screen: the text editor, opened by
 * following Home's start request, and the left drawer with its layout and signature fragments.
 * Edits flow into the shared ViewConfig, and the tests check both its fields and the printer
 * command in PrintModel.dataStr after each idle. Insert buttons act at the EditText's cursor, so
 * each insertion sets the selection first. The order of the insertions therefore decides the text
 * that results.
 */
package com.torvoza.New.activity;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvoza.New.fragment.SettingLuokuanFragment;
import com.torvoza.New.fragment.SettingTestFragment;
import com.torvoza.btprinter.R;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeEditingTest extends HomeDesignTestBase {

    /**
     * An insertion at position 0 lands before anything inserted earlier, so calls made later end
     * up further left.
     */
    private static void insertAt(TextSettingActivity editor, int editId, int position, int buttonId) {
        ((EditText) editor.findViewById(editId)).setSelection(position);
        click(editor, buttonId);
    }

    /**
     * Lets the drawer's slide run to its end (the frames Android would draw).
     */
    private static void settle(DrawerLayout drawer) {
        // Robolectric draws no frames, so the drawer's scroller is advanced by hand: three rounds
        // of 500 ms, each followed by computeScroll.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            drawer.computeScroll();
        }
    }

    @Test
    public void theTextIsEditedWithTheInsertButtonsAndConfirmed() {
        HomeActivity home = openHome();
        click(home, R.id.btn_test);
        TextSettingActivity editor = follow(home, TextSettingActivity.class);
        assertEquals("文本", ((TextView) editor.findViewById(R.id.title)).getText().toString());
        // The editor starts in single mode, with the second text's row hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.layout_shuang).getVisibility());

        click(editor, R.id.rb_shuang);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_shuang).getVisibility());
        ((EditText) editor.findViewById(R.id.edit_text)).setText("恭贺新婚");
        // "恭贺新婚" with the cursor at 2 becomes "恭贺/第一排*第二排/新婚". The space at 0 then adds the
        // leading "&".
        insertAt(editor, R.id.edit_text, 2, R.id.btn_shuanglian);
        insertAt(editor, R.id.edit_text, 0, R.id.btn_kongge);
        ((EditText) editor.findViewById(R.id.edit_text_2)).setText("敬贺");
        // "敬贺" gets the three-row marker, then "&", then the two-row marker, each at 0, giving the
        // order asserted below.
        insertAt(editor, R.id.edit_text_2, 0, R.id.btn_sanlian_2);
        insertAt(editor, R.id.edit_text_2, 0, R.id.btn_kongge_2);
        insertAt(editor, R.id.edit_text_2, 0, R.id.btn_shuanglian_2);
        // Confirming with a second text set brings up the double preview and 2000 mm paper.
        click(editor, R.id.right);

        assertTrue(editor.isFinishing());
        assertEquals("&恭贺/第一排*第二排/新婚", config().mainText);
        assertEquals("/第一排*第二排/&/第一排*第二排*第三排/敬贺", config().mainText_2);
        assertNotNull(HomeActivity.pagerView2);
        assertTrue(dataStr().contains("SIZE 70 mm,2000 mm"));
        // Either the whole row or its single character may appear in the command; both are
        // accepted.
        assertTrue(dataStr().contains("\"第三排\"") || dataStr().contains("\"三\""));

        // Back only refreshes: the edit is dropped.
        click(home, R.id.btn_test);
        editor = follow(home, TextSettingActivity.class);
        click(editor, R.id.rb_dan);
        ((EditText) editor.findViewById(R.id.edit_text)).setText("丢弃");
        // Back returns without saving, so the second text still ends in 敬贺 and the double preview
        // remains.
        click(editor, R.id.back);
        assertTrue(editor.isFinishing());
        assertEquals("敬贺", config().mainText_2.substring(config().mainText_2.length() - 2));
        assertNotNull(HomeActivity.pagerView2);
    }

    @Test
    public void fontsOneToFourAndTheOldFontSwitch() {
        HomeActivity home = openHome();
        click(home, R.id.btn_test);
        TextSettingActivity editor = follow(home, TextSettingActivity.class);

        // With the old-font switch at its default, the picker refuses and shows a toast instead.
        click(editor, R.id.ziti);
        assertEquals("老版本只支持字体1", toast());

        click(editor, R.id.switch_old);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("ziti_old", true));
        assertEquals("新版本一定要更新sd卡文件", ((TextView) editor.findViewById(R.id.tv_tips)).getText().toString());
        click(editor, R.id.ziti);
        AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
        // List index 2 is font 3, which prints with HZ3.TTF.
        shadowOf(fonts).clickOnItem(2);
        idle();

        assertEquals(3, config().text_ttf);
        assertEquals("字体3", ((TextView) editor.findViewById(R.id.ziti)).getText().toString());
        assertTrue(dataStr().contains(",\"HZ3.TTF\",0,"));
        // New-version signature text uses the printer's LK.TTF.
        assertTrue(dataStr().contains(",\"LK.TTF\",0,"));

        click(editor, R.id.switch_old);
        // Turning the old-font switch back on forces font 1 again.
        assertEquals(1, config().text_ttf);
        assertTrue(dataStr().contains(",\"HANZI.TTF\",0,"));
    }

    @Test
    public void theLayoutDrawerStepsRedrawThePreview() {
        HomeActivity home = openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        click(home, R.id.btn_banmian);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(home.getFragmentManager().findFragmentById(R.id.menu_layout_left) instanceof SettingTestFragment);

        // plus clicks child 2 of an amount view. One step widens the paper from 70 to 75 mm.
        plus(home.findViewById(R.id.amount_zhikuan));
        assertEquals(75, config().pagerWith);
        assertTrue(dataStr().contains("SIZE 75 mm,1000 mm"));
        for (int i = 0; i < 6; i++) {
            plus(home.findViewById(R.id.amount_zhikuan));
        }
        // Four more steps reach 95, and the last two leave it there, so 95 is the ceiling.
        assertEquals(95, config().pagerWith);

        plus(home.findViewById(R.id.amount_zigao));
        assertEquals(61, config().textH);
        assertEquals(61, config().textW);
        assertTrue(dataStr().contains(",\"HANZI.TTF\",0,172,172,"));
        plus(home.findViewById(R.id.amount_zhichang));
        // One step of paper length adds 50 mm: 1000 to 1050.
        assertTrue(dataStr().contains("SIZE 95 mm,1050 mm"));
        plus(home.findViewById(R.id.amount_shuangpai));
        assertEquals(0.7f, config().DoubleTextScale, 0f);

        click(home, R.id.amount_huabianyangshi);
        // Here index 3 is labelled 花边3, unlike the font list, where index 2 was font 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        idle();
        assertEquals("花边3", ((TextView) home.findViewById(R.id.amount_huabianyangshi)).getText().toString());
        assertTrue(dataStr().contains("\"3.BMP\""));

        click(home, R.id.switch_fenggexian);
        assertTrue(dataStr().contains("\"LINE.BMP\""));
        click(home, R.id.switch_yanwei);
        assertTrue(dataStr().contains("\"tail_90.BMP\""));

        // The same button closes the drawer it opened.
        click(home, R.id.btn_banmian);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void theSignatureDrawerEditsNameLinesAndLogo() {
        HomeActivity home = openHome();
        click(home, R.id.btn_luokuan);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.menu_layout_left) instanceof SettingLuokuanFragment);

        ((EditText) home.findViewById(R.id.edit_name)).setText("王记");
        ((EditText) home.findViewById(R.id.edit_etc1)).setText("电话");
        // Idling lets the preview and the command rebuild from the new name before the checks.
        idle();
        assertEquals("王记", config().luokuan_name);
        // Each character of the signature is printed as its own TEXT command.
        assertTrue(dataStr().contains("\"王\"") && dataStr().contains("\"记\"") && dataStr().contains("\"话\""));

        click(home, R.id.switch_weizhi);
        assertFalse(config().luokuan_position);
        // The pattern captures the y coordinate of the 王 TEXT command. With the position switched,
        // it lies above the top margin, in units of 8 per millimetre.
        Matcher wang = Pattern.compile("TEXT \\d+,(\\d+),\"[A-Z0-9]+\\.TTF\",0,\\d+,\\d+,\"王\"").matcher(dataStr());
        assertTrue(wang.find());
        assertTrue(Integer.parseInt(wang.group(1)) < config().shangkong * 8);

        plus(home.findViewById(R.id.amount_logo));
        assertEquals(6, config().logoshupiann);
        // The logo sits at y = (1000 − 40 − 6) × 8 = 7632, where 6 is the new logoshupiann.
        assertTrue(dataStr().contains("PUTBMP 120," + (1000 - 40 - 6) * 8 + ",\"LOGO.BMP\""));
        click(home, R.id.switch_logo);
        assertFalse(dataStr().contains("LOGO.BMP"));

        // In the signature drawer this id toggles the signature itself, clearing luokuan and its
        // characters from the command.
        click(home, R.id.switch_fenggexian);
        assertFalse(config().luokuan);
        assertFalse(dataStr().contains("\"王\""));
    }
}
