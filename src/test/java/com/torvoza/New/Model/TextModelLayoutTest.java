/*
 * Robolectric tests that build a TextModel from a ViewConfig and check each character cell's text,
 * position and size in millimetres. The model's single rows, its grouped columns and its signature
 * lines are compared with hand-worked numbers. With mainText_2 set, the model's second side is
 * also compared with the first. Global.calculateType is static and is set inside tests to switch
 * between the fixed layout (1) and the automatic one (2).
 */
package com.torvoza.New.Model;

import com.torvoza.New.activity.HomeDesignTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The layout rules the preview and the printer command rest on. Page 70 x 1000 mm, text 60 mm
 * (Hanzi 60 wide, digits 30), 110 above and 90 below, no signature or logo unless a test adds it.
 */
@RunWith(RobolectricTestRunner.class)
public class TextModelLayoutTest extends HomeDesignTestBase {

    /**
     * Signature and logo are turned off so that only the main text takes up space on the page.
     */
    private static ViewConfig plain(String text) {
        ViewConfig config = new ViewConfig(RuntimeEnvironment.getApplication());
        config.mainText = text;
        config.luokuan = false;
        config.logo = false;
        return config;
    }

    /**
     * The character is put in each failure message so a failing cell names itself and the
     * coordinate that differs.
     */
    private static void assertCell(SingleTextModel cell, String text, int x, int y, int w, int h) {
        assertEquals(text, cell.text);
        assertEquals(text + " x", x, cell.x);
        assertEquals(text + " y", y, cell.y);
        assertEquals(text + " w", w, cell.w);
        assertEquals(text + " h", h, cell.h);
    }

    @Test
    public void normalLayoutCentresOneRowWithHalfHeightBlanksAndNarrowDigits() {
        // In this text the & becomes a blank cell half a character high and the digit 4 a narrow
        // cell.
        List<SingleTextModel> row = new TextModel(plain("一二&三4")).singleRowList.get(0);

        // (800 printable - (5 x 60 - 30 for the blank)) / 2 + 110 = 375
        assertCell(row.get(0), "一", 5, 375, 60, 60);
        // Each cell starts where the previous one ends: 375 + 60 = 435, then 495, the 30 high
        // blank to 525, then 585.
        assertCell(row.get(1), "二", 5, 435, 60, 60);
        assertCell(row.get(2), " ", 5, 495, 60, 30);
        assertCell(row.get(3), "三", 5, 525, 60, 60);
        // The 30 wide digit is centred in the 60 wide column: 5 + (60 - 30) / 2 = 20.
        assertCell(row.get(4), "4", 20, 585, 30, 60);
        assertEquals(SingleTextModel.PrintType_ShuZi, row.get(4).type);
    }

    @Test
    public void twoAndThreeRowGroupsSitSideBySideBetweenSingleRows() {
        TextModel model = new TextModel(plain("甲/乙丙*丁/戊/子*丑*寅/"));

        assertEquals(3, model.singleRowList.size());
        List<List<SingleTextModel>> two = model.doubleRowRowList.get(0);
        List<List<SingleTextModel>> three = model.doubleRowRowList.get(1);
        assertEquals(2, two.size());
        assertEquals(3, three.size());
        // Columns 60 x 0.6 = 36 and 60 x 0.4 = 24 wide, centred as a whole on the 70 mm page.
        assertEquals(-1, two.get(0).get(0).x);
        // Two 36 wide columns span 72 mm, and (70 - 72) / 2 = -1, so they start at -1 and 35.
        // Three 24 wide columns also span 72, giving -1, 23 and 47.
        assertEquals(35, two.get(1).get(0).x);
        assertEquals(36, two.get(1).get(0).w);
        assertEquals(-1, three.get(0).get(0).x);
        assertEquals(23, three.get(1).get(0).x);
        assertEquals(47, three.get(2).get(0).x);
        // Cells in the three-column group are 24 high as well as 24 wide.
        assertEquals(24, three.get(2).get(0).h);
        // Top to bottom: 甲, the two-row group, 戊, the three-row group.
        int jia = model.singleRowList.get(0).get(0).y;
        int wu = model.singleRowList.get(1).get(0).y;
        assertTrue(jia < two.get(0).get(0).y && two.get(0).get(0).y < two.get(0).get(1).y && two.get(0).get(1).y < wu);
        assertTrue(wu < three.get(0).get(0).y);
        // The columns of one group start at the same height.
        assertEquals(three.get(0).get(0).y, three.get(2).get(0).y);
    }

    @Test
    public void aGroupWithoutAStarIsOneColumnBetweenItsRowsOnBothSides() {
        // Global.calculateType is static, so after this loop it stays at 2.
        for (int type = 1; type <= 2; type++) {
            Global.calculateType = type;
            ViewConfig config = plain("甲/乙丙/丁");
            // The second side gets the same text so its cells can be checked against the first
            // side's cells.
            config.mainText_2 = config.mainText;
            TextModel model = new TextModel(config);

            // 乙 and 丙 stack between 甲 and 丁, and the second side lays them out alike.
            List<SingleTextModel> column = model.doubleRowRowList.get(0).get(0);
            // Without a star the group is a single column holding both characters.
            assertEquals(2, column.size());
            assertTrue(model.singleRowList.get(0).get(0).y < column.get(0).y && column.get(0).y < column.get(1).y);
            assertTrue(column.get(1).y < model.singleRowList.get(1).get(0).y);
            SingleTextModel bing = model.textModel_2.doubleRowRowList.get(0).get(0).get(1);
            assertCell(bing, "丙", column.get(1).x, column.get(1).y, column.get(1).w, column.get(1).h);
        }
    }

    @Test
    public void aSavedTextHeightSetsTheTextWidths() {
        // A saved textH of 40 gives Hanzi cells 40 wide and digits half of that, 20.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("textH", 40).commit();
        ViewConfig config = new ViewConfig(RuntimeEnvironment.getApplication());
        assertEquals(40, config.textW);
        assertEquals(20, config.textWdigital);
    }

    @Test
    public void signatureLinesAreStackedInTheBottomAreaLeftToRight() {
        ViewConfig config = plain("一");
        config.luokuan = true;
        config.luokuan_name = "王五";
        config.luokuan_phone = "13800000000";
        config.luokuan_etc2 = "开业";
        TextModel model = new TextModel(config);

        // The two-character name gives two cells, and the unset etc1 line gives none.
        assertEquals(2, model.nameViewElements.size());
        assertEquals(0, model.etc1ViewElements.size());
        for (List<SingleTextModel> line : java.util.Arrays.asList(model.nameViewElements, model.phoneViewElements, model.etc2ViewElements)) {
            for (int i = 0; i < line.size(); i++) {
                assertTrue(line.get(i).isLuokuan);
                assertEquals(line.get(0).y, line.get(i).y);
                // Each signature cell lies lower than 20 above the bottom margin and ends inside
                // the page width.
                assertTrue(line.get(i).y > config.pagerHeight - config.xiakong - 20);
                assertTrue(i == 0 || line.get(i).x > line.get(i - 1).x);
                assertTrue(line.get(i).x + line.get(i).w <= config.pagerWith);
            }
        }
        // Name, then phone, then the extra line below them; the name fits at 12 mm.
        assertTrue(model.nameViewElements.get(0).y < model.phoneViewElements.get(0).y);
        assertTrue(model.phoneViewElements.get(0).y < model.etc2ViewElements.get(0).y);
        assertEquals(12, model.nameViewElements.get(0).h);
    }

    @Test
    public void autoLayoutSpreadsTheTextOrCompressesIt() {
        Global.calculateType = 2;
        TextModel spread = new TextModel(plain("一二三四五"));
        List<SingleTextModel> row = spread.singleRowList.get(0);
        // Spreading keeps the vertical scale at exactly 1; the gaps between cells grow instead.
        assertEquals(1f, spread.scaleYY, 0f);
        int gap = row.get(1).y - row.get(0).y;
        assertTrue(gap > 60);
        for (int i = 1; i < row.size(); i++) {
            // A tolerance of 1 allows for whole-millimetre rounding of each position.
            assertEquals(gap, row.get(i).y - row.get(i - 1).y, 1);
        }

        // Thirty characters in a two-row group overflow at full height; the group is shrunk
        // just enough.
        TextModel compressed = new TextModel(plain("/一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十*一/"));
        // The scale must lie between 0.75 and 0.95, and the last cell of the 30-character column
        // must start above the 1000 mm page end.
        assertTrue(compressed.scaleYY > 0.75f && compressed.scaleYY < 0.95f);
        List<SingleTextModel> column = compressed.doubleRowRowList.get(0).get(0);
        // All 30 characters before the star fall in the first column; the 一 after it forms the
        // second.
        assertEquals(30, column.size());
        assertTrue(column.get(29).y < 1000);
    }

    @Test
    public void theSecondSideIsLaidOutByTheSameRules() {
        // The text mixes a leading blank, a two-column group, a single row, a three-column group
        // and a digit.
        String text = "&恭/喜*发/财/一*二*三/4";
        for (int type = 1; type <= 2; type++) {
            Global.calculateType = type;
            ViewConfig config = plain(text);
            config.mainText_2 = text;
            config.luokuan = true;
            config.luokuan_name = "王五";
            config.luokuan_phone = "13800000000";
            TextModel model = new TextModel(config);
            TextModel_2 second = model.textModel_2;

            // The scale is compared with no tolerance at all.
            assertEquals(model.scaleYY, second.scaleYY, 0f);
            List<SingleTextModel> first = new java.util.ArrayList<>();
            List<SingleTextModel> other = new java.util.ArrayList<>();
            for (List<SingleTextModel> row : model.singleRowList) first.addAll(row);
            for (List<SingleTextModel> row : second.singleRowList) other.addAll(row);
            for (List<List<SingleTextModel>> group : model.doubleRowRowList) for (List<SingleTextModel> column : group) first.addAll(column);
            for (List<List<SingleTextModel>> group : second.doubleRowRowList) for (List<SingleTextModel> column : group) other.addAll(column);
            first.addAll(model.nameViewElements);
            first.addAll(model.phoneViewElements);
            other.addAll(second.nameViewElements);
            other.addAll(second.phoneViewElements);
            // Both sides are gathered in the same order (single rows, group columns, then the name
            // and phone lines), so equal counts and matching cells mean the second side repeats
            // the first exactly.
            assertEquals(first.size(), other.size());
            for (int i = 0; i < first.size(); i++) {
                SingleTextModel a = first.get(i);
                assertCell(other.get(i), a.text, a.x, a.y, a.w, a.h);
            }
        }
    }

    @Test
    public void theSecondSignatureLineMovesLeftByTheFontsShift() {
        for (boolean oldFont : new boolean[]{true, false}) {
            // ziti_old is written before the config is built in each round of the loop.
            android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("ziti_old", oldFont).commit();
            ViewConfig config = plain("一");
            config.luokuan = true;
            config.luokuan_name = "王五";
            config.luokuan_phone = "13800000000";
            TextModel model = new TextModel(config);

            // Left edge 10.5; the phone line moves 70 / 25 = 2 (old font) or 70 / 20 = 3 (new).
            assertEquals(19, model.nameViewElements.get(0).x);
            // The expected values are truncated to whole millimetres: 10.5 - 2 = 8.5 gives 8, and
            // 10.5 - 3 = 7.5 gives 7.
            assertEquals(oldFont ? 8 : 7, model.phoneViewElements.get(0).x);
        }
    }
}
