/*
 * Robolectric tests of the template list reached from the home screen's btn_moban, covering its
 * four tabs: the built-in texts shown first, the rb_sangli set, saved designs (rb_zidingyi) and
 * print history (rb_lishi). Each test stores ConfigData or ConfigHosData rows through
 * DatabaseHelper's DAOs before opening the list, then reads rows through row and rowText, which
 * lay the list out first. Tapping a row's layout_templet applies it to the config and finishes the
 * list, while tapping its delete removes the stored row, shows a toast and keeps the list open.
 */
package com.torvoza.New.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvoza.New.adapter.TempletAdapter;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.ConfigHosData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.btprinter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TempletDesignTest extends HomeDesignTestBase {

    /**
     * Reaches the list through home's btn_moban tap rather than launching it directly, returning
     * the TempletActivity that tap started.
     */
    private TempletActivity openTemplets(HomeActivity home) {
        click(home, R.id.btn_moban);
        return follow(home, TempletActivity.class);
    }

    /**
     * RecyclerView creates and binds view holders only in a layout pass, so the list is measured
     * and laid out at a fixed 480 by 2000 pixels before asking for a holder; a position outside
     * the laid-out area has no holder and would give null here.
     */
    private static View row(TempletActivity templets, int position) {
        RecyclerView list = templets.findViewById(R.id.recycleView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(TempletActivity templets, int position) {
        return ((TextView) row(templets, position).findViewById(R.id.text_templet)).getText().toString();
    }

    /**
     * Counts the adapter's items rather than laid-out views, so it needs no layout and includes
     * rows off screen.
     */
    private static int rows(TempletActivity templets) {
        return ((RecyclerView) templets.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    /**
     * Stores one history row per text, in argument order, each with the same paper and text sizes;
     * the history tab shows the latest first, so history("早", "晚") puts 晚 at row 0.
     */
    private static void history(String... texts) throws Exception {
        for (String text : texts) {
            ConfigHosData row = new ConfigHosData();
            row.setMainText(text);
            row.setPagerWith(60);
            row.setPagerHeight(800);
            row.setTextH(50);
            DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getConfigHosDao().create(row);
        }
    }

    @Test
    public void theFourTabsListBuiltInsSavedDesignsAndHistory() throws Exception {
        // The saved design has both sides set, so the rb_zidingyi tab shows it with the 上联/下联
        // labels like a built-in couplet.
        ConfigData saved = new ConfigData();
        saved.setMainText("上一");
        saved.setMainText_2("下一");
        DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getConfigDao().create(saved);
        history("早", "晚");
        TempletActivity templets = openTemplets(openHome());

        // Eight rows on the first tab and ten on rb_sangli, counted with one saved design and two
        // history rows already stored.
        assertEquals(8, rows(templets));
        // A two-sided text is shown as two labelled lines, and the second side keeps its &
        // characters as they are.
        assertEquals("上联：祝 某某某 开业大吉\n下联：&&某某某&敬贺", rowText(templets, 6));
        // Built-in rows hide their delete button, while a saved design's row shows it, as checked
        // on the rb_zidingyi tab below.
        assertEquals(View.GONE, row(templets, 0).findViewById(R.id.delete).getVisibility());
        click(templets, R.id.rb_sangli);
        assertEquals(10, rows(templets));
        click(templets, R.id.rb_zidingyi);
        assertEquals("上联：上一\n下联：下一", rowText(templets, 0));
        assertEquals(View.VISIBLE, row(templets, 0).findViewById(R.id.delete).getVisibility());
        click(templets, R.id.rb_lishi);
        assertEquals("晚", rowText(templets, 0));
        assertEquals("早", rowText(templets, 1));
    }

    @Test
    public void aBuiltInTwoSidedTextIsAppliedAndTheListCloses() {
        HomeActivity home = openHome();
        TempletActivity templets = openTemplets(home);

        row(templets, 6).findViewById(R.id.layout_templet).performClick();
        idle();

        // The two sides land in mainText and mainText_2 without their labels, the list finishes,
        // HomeActivity gets a second pager view, and the print data contains 敬 from the second
        // side.
        assertEquals("祝 某某某 开业大吉", config().mainText);
        assertEquals("&&某某某&敬贺", config().mainText_2);
        assertTrue(templets.isFinishing());
        assertNotNull(HomeActivity.pagerView2);
        assertTrue(dataStr().contains("\"敬\""));
    }

    @Test
    public void aTwoSidedTextWithAnEmptySecondSideIsShownAndApplied() {
        HomeActivity home = openHome();
        TempletActivity templets = openTemplets(home);
        // Replaces the adapter's data with one entry whose part after %%% is empty, then tells the
        // list to refresh before row lays it out again.
        RecyclerView list = templets.findViewById(R.id.recycleView);
        ((TempletAdapter) list.getAdapter()).setData(new java.util.ArrayList<>(java.util.Arrays.asList("春回大地%%%")), 1);
        list.getAdapter().notifyDataSetChanged();

        // The empty side still gets its 下联 label and line, and applying it stores an empty string
        // in mainText_2.
        assertEquals("上联：春回大地\n下联：", rowText(templets, 0));
        row(templets, 0).findViewById(R.id.layout_templet).performClick();
        idle();
        assertEquals("春回大地", config().mainText);
        assertEquals("", config().mainText_2);
    }

    @Test
    public void aSavedDesignIsRestoredWithItsFields() throws Exception {
        // Two saved designs that differ only in text and width; saved designs list in the order
        // stored, so row 1 below is the 90 mm one.
        for (int width : new int[]{60, 90}) {
            ConfigData saved = new ConfigData();
            saved.setMainText("宽" + width);
            saved.setPagerWith(width);
            saved.setPagerHeight(1200);
            saved.setTextH(50);
            saved.setTextW(50);
            saved.setShangkong(40);
            saved.setHuabian(2);
            saved.setCutline(true);
            DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getConfigDao().create(saved);
        }
        HomeActivity home = openHome();
        TempletActivity templets = openTemplets(home);
        click(templets, R.id.rb_zidingyi);

        row(templets, 1).findViewById(R.id.layout_templet).performClick();
        idle();

        // Restoring copies paper size, shangkong, huabian and cutline into the config along with
        // the text, and the print data takes its SIZE from the restored 90 by 1200.
        assertTrue(templets.isFinishing());
        assertEquals("宽90", config().mainText);
        assertEquals(90, config().pagerWith);
        assertEquals(1200, config().pagerHeight);
        assertEquals(40, config().shangkong);
        assertEquals(2, config().huabian);
        assertTrue(config().cutline);
        assertTrue(dataStr().contains("SIZE 90 mm,1200 mm"));
    }

    @Test
    public void deletingAndRestoringHistoryActOnTheRowTapped() throws Exception {
        // History lists newest first, so row 0 is 三, the last one stored.
        history("一", "二", "三");
        HomeActivity home = openHome();
        TempletActivity templets = openTemplets(home);
        click(templets, R.id.rb_lishi);
        assertEquals("三", rowText(templets, 0));

        // Deleting row 0 must remove 三 from the database, not 一, which sits at index 0 in stored
        // order.
        row(templets, 0).findViewById(R.id.delete).performClick();
        idle();

        assertEquals("删除成功!", toast());
        List<ConfigHosData> left = DatabaseHelper.getHelper(home).getConfigHosDao().queryForAll();
        assertEquals(2, left.size());
        assertEquals("一", left.get(0).getMainText());
        assertEquals("二", left.get(1).getMainText());
        // The list refreshes in place: 二 moves up to row 0, and tapping it restores 二, so row
        // positions follow the new data.
        assertEquals("二", rowText(templets, 0));

        row(templets, 0).findViewById(R.id.layout_templet).performClick();
        idle();
        assertEquals("二", config().mainText);
    }

    @Test
    public void deletingASavedDesignRemovesThatRow() throws Exception {
        // Stored as 甲 then 乙, so row 0 of the saved tab is 甲.
        for (String text : new String[]{"甲", "乙"}) {
            ConfigData saved = new ConfigData();
            saved.setMainText(text);
            DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getConfigDao().create(saved);
        }
        TempletActivity templets = openTemplets(openHome());
        click(templets, R.id.rb_zidingyi);

        row(templets, 0).findViewById(R.id.delete).performClick();
        idle();

        assertEquals("删除成功!", toast());
        List<ConfigData> left = DatabaseHelper.getHelper(templets).getConfigDao().queryForAll();
        assertEquals(1, left.size());
        assertEquals("乙", left.get(0).getMainText());
        assertEquals(1, rows(templets));
        // Deleting only removes the row; unlike tapping it, it neither applies the design nor
        // closes the list.
        assertFalse(templets.isFinishing());
    }
}
