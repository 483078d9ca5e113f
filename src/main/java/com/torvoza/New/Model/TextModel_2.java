/*
 * Turns the configuration's main text and its optional decorations into positioned print cells,
 * then serializes them. The constructor splits mainText_2 into one SingleTextModel per char. When
 * Global.calculateType is 1 or 2, the text becomes single-column runs alternating with two- or
 * three-column groups marked by '/' and '*'; otherwise it stays in one column. The constructor
 * then fills the luokuan, huabian, cutline, yanwei and logo lists, positioning luokuan and huabian
 * cells at once. Next it lays out the main text with calculateRectByNormal for type 1 or
 * calculateAuto for type 2. Every layout method writes x, y, w and h into cells held in the public
 * lists, and printStr is built only after all lists are filled and positioned.
 */
package com.torvoza.New.Model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;
import com.cpic.team.basetools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the cell lists that the constructor passes, as this, to PrintModel.textViewModelToString2.
 * Each SingleTextModel is one printed char or image, and its x, y, w and h are measured against
 * viewConfig.pagerWith and pagerHeight.
 */
public class TextModel_2 {
    /**
     * Static, so shared by every instance. It is the height of the cutline cell, which is placed
     * so its bottom edge meets pagerHeight.
     */
    public static int cutlineHPx = 1;
    /**
     * Static width of each huabian strip. calculateHuaBian uses it for both strips and to mirror
     * the right strip in from the right edge.
     */
    public static int huabianWPx = 5;
    /**
     * Read by every layout method for page size, bands, text sizes, scales and margins; it is set
     * once, before any list is built.
     */
    private ViewConfig viewConfig;
    public TextModel_2 textModel_2;
    /**
     * Assigned once, as the constructor's last step, after the main text and every decoration list
     * have been filled and positioned.
     */
    public final String printStr;
    //普通分栏，或者不分栏
    public List<List<SingleTextModel>> singleRowList = new ArrayList<>();
    //双列，或者三列
    public List<List<List<SingleTextModel>>> doubleRowRowList = new ArrayList<>();


    /**
     * These four lists hold one cell per char of luokuan_name, luokuan_phone, luokuan_etc1 and
     * luokuan_etc2, in that order. They stay empty unless viewConfig.luokuan is set, and
     * calculateLuoKuan drops any list that is still empty.
     */
    public final List<SingleTextModel> nameViewElements = new ArrayList<>();
    public final List<SingleTextModel> phoneViewElements = new ArrayList<>();
    public final List<SingleTextModel> etc1ViewElements = new ArrayList<>();
    public final List<SingleTextModel> etc2ViewElements = new ArrayList<>();

    /**
     * Image cells: huabian gets two strips, while cutline, yanwei and logo get at most one cell
     * each. Each list stays empty when its option in viewConfig is off.
     */
    public final List<SingleTextModel> huabianViewElements = new ArrayList<>();
    public final List<SingleTextModel> cutlineViewElements = new ArrayList<>();
    public final List<SingleTextModel> yanweiViewElements = new ArrayList<>();
    public final List<SingleTextModel> logoViewElements = new ArrayList<>();

    /**
     * The factor calculateAuto settled on when estimating gaps. It stays at 1 unless calculateType
     * is 2, and only affects the gap estimate and, below 0.9, the printed text height.
     */
    public float scaleYY = 1;

    /**
     * Builds every cell list from viewConfig in a fixed order and serializes last. textModel is
     * used only by the final PrintModel.textViewModelToString2 call.
     */
    public TextModel_2(ViewConfig viewConfig, TextModel textModel) {
        this.viewConfig = viewConfig;
        singleRowList.clear();
        //1.把主文本信息分行，并且标签/即为换行标记
        int doubleRowRowCount = 0;
        // Types 1 and 2 parse column groups and later run a layout pass. Any other calculateType
        // takes the else branch and gets no main-text layout from this class.
        if (Global.calculateType == 1 || Global.calculateType == 2) {
            // A literal '/' pattern; the loop below only counts matches, so the count equals the
            // number of '/' chars in mainText_2.
            Pattern pattern = Pattern.compile("/");
            Matcher matcher = pattern.matcher(viewConfig.mainText_2);
            // Every '/' is counted, including an unmatched last one, but only complete pairs make
            // groups, so five slashes give two groups.
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            //包含两个的个数，就是换一次双行排版
            doubleRowRowCount = count / 2;
            // Row 0 holds the text before the first group, and each group gets its own row for the
            // text after it, so singleRowList always has one more row than doubleRowRowList.
            // Example: "AB/CD*EF/GH" gives row 0 = A,B, group 0 = [C,D] and [E,F], and row 1 =
            // G,H.
            singleRowList.add(new ArrayList<>());

            // Groups start with no columns; the first column is added by the opening '/', which
            // this loop does not create.
            for (int i = 0; i < doubleRowRowCount; i++) {
                singleRowList.add(new ArrayList<>());
                doubleRowRowList.add(new ArrayList<>());
            }

            // prex counts the '/' chars consumed so far. prex / 2 is then the index of the current
            // group, and also the index of the single row that takes text once that group closes.
            int prex = 0;
            // isBeginDouble marks being inside a group, isThreeColumn that a '*' has opened column
            // 1, and isThirdColumn that a second '*' has opened column 2. Together they pick the
            // list that receives the next char.
            boolean isBeginDouble = false;
            boolean isThreeColumn = false;
            boolean isThirdColumn = false;
            // In this mode '/' and '*' never become cells. An odd-numbered '/' opens a group with
            // one column, and the next '/' closes it, adding an empty second column if the group
            // still has one. A '/' past the last complete pair is ignored.
            for (int i = 0; i < viewConfig.mainText_2.length(); i++) {
                // Works one UTF-16 char at a time, so each cell's text is a single char and '&'
                // tests further down compare against that one char.
                String word = viewConfig.mainText_2.substring(i, i + 1);
                if (word.equals("/")) {
                    // A slash beyond the last complete pair fails this test and is dropped without
                    // moving prex, so text after it stays in the last single row.
                    if (prex + 1 <= doubleRowRowCount * 2) {
                        if ((prex + 1) % 2 == 1) {//奇数个/开始分栏
                            // prex is even at an opening slash, so (prex + 1) / 2 equals prex / 2.
                            // Example: at the third slash prex is 2, and the new column goes to
                            // group 1.
                            doubleRowRowList.get((prex + 1) / 2).add(new ArrayList<>());
                            prex += 1;
                            isBeginDouble = true;
                        } else {
                            // A group closed without a '*' gets an empty second column, so it is
                            // laid out as two columns like "/AB*/".
                            if (doubleRowRowList.get(prex / 2).size() == 1) {
                                // After this line the closed group has at least two columns, which
                                // both layout methods rely on when they read columns 0 and 1.
                                doubleRowRowList.get(prex / 2).add(new ArrayList<>());
                            }
                            prex += 1;
                            // Clearing all three flags makes the following chars go to
                            // singleRowList at the new prex / 2.
                            isBeginDouble = false;
                            isThreeColumn = false;
                            isThirdColumn = false;
                        }
                    }

                } else if (word.equals("*")) {
                    // The first '*' inside a group opens column 1 and switches later chars to it.
                    if (isBeginDouble && !isThreeColumn && !isThirdColumn) {//*开始下一列
                        doubleRowRowList.get(prex / 2).add(new ArrayList<>());
                        isThreeColumn = true;
                    } else {
                        // A second '*' in the same group opens column 2. A '*' outside any group
                        // only resets the flags and adds no cell.
                        if (isBeginDouble && isThreeColumn) {
                            doubleRowRowList.get(prex / 2).add(new ArrayList<>());
                            isThreeColumn = true;
                        } else {
                            isBeginDouble = false;
                            isThreeColumn = false;
                        }
                        // After a second '*' this sets isThirdColumn, sending later chars to
                        // column 2; outside a group it clears the flag.
                        isThirdColumn = isThreeColumn;
                    }
                } else {
                    // Inside a group a char goes to the column opened last. Outside, it goes to
                    // row 0 before any group, or to the row that follows the group prex points at.
                    if (isBeginDouble && !isThreeColumn && !isThirdColumn) {
                        doubleRowRowList.get(prex / 2).get(0).add(new SingleTextModel(word, viewConfig));
                    } else if(isBeginDouble && isThreeColumn && !isThirdColumn) {
                        doubleRowRowList.get(prex/2).get(1).add(new SingleTextModel(word, viewConfig));
                    } else if(isBeginDouble && isThreeColumn && isThirdColumn){
                        doubleRowRowList.get(prex/2).get(2).add(new SingleTextModel(word, viewConfig));
                    } else {
                        singleRowList.get(prex / 2).add(new SingleTextModel(word, viewConfig));
                    }
                }
            }
        } else {

            //普通排版

            singleRowList.add(new ArrayList<>());
            // Every char, '/' and '*' included, becomes a cell of row 0 and doubleRowRowList stays
            // empty. No layout method below runs for this mode, so these cells keep the geometry
            // their constructor gave them.
            for (int i = 0; i < viewConfig.mainText_2.length(); i++) {
                String word = viewConfig.mainText_2.substring(i, i + 1);
                singleRowList.get(0).add(new SingleTextModel(word, viewConfig));
            }
        }


        //3.落款
        if(viewConfig.luokuan){
            // Each non-empty luokuan string becomes one cell per char flagged isLuokuan; an empty
            // string leaves its list empty.
            if (viewConfig.luokuan_name.length() > 0) {
                for (int i = 0; i < viewConfig.luokuan_name.length(); i++) {
                    String word = viewConfig.luokuan_name.substring(i, i + 1);
                    SingleTextModel model = new SingleTextModel(word, viewConfig);
                    model.isLuokuan = true;
                    nameViewElements.add(model);
                }
            }

            if (viewConfig.luokuan_phone.length() > 0) {
                for (int i = 0; i < viewConfig.luokuan_phone.length(); i++) {
                    String word = viewConfig.luokuan_phone.substring(i, i + 1);
                    SingleTextModel model = new SingleTextModel(word, viewConfig);
                    model.isLuokuan = true;
                    phoneViewElements.add(model);
                }
            }

            if (viewConfig.luokuan_etc1.length() > 0) {
                for (int i = 0; i < viewConfig.luokuan_etc1.length(); i++) {
                    String word = viewConfig.luokuan_etc1.substring(i, i + 1);
                    SingleTextModel model = new SingleTextModel(word, viewConfig);
                    model.isLuokuan = true;
                    etc1ViewElements.add(model);
                }
            }

            if (viewConfig.luokuan_etc2.length() > 0) {
                for (int i = 0; i < viewConfig.luokuan_etc2.length(); i++) {
                    String word = viewConfig.luokuan_etc2.substring(i, i + 1);
                    SingleTextModel model = new SingleTextModel(word, viewConfig);
                    model.isLuokuan = true;
                    etc2ViewElements.add(model);
                }
            }

            // Runs only after all four lists are filled, because it measures every line to size it
            // and centers the whole stack in its band.
            calculateLuoKuan();
        }


        //4.花边
        if(viewConfig.huabian>0){
            // Both strips use the image named by the huabian value followed by .BMP; for example 3
            // gives "3.BMP".
            SingleTextModel model_left = new SingleTextModel(SingleTextModel.PrintType_HuaBian);
            model_left.x = 0;
            model_left.y = 0;
            model_left.text = viewConfig.huabian+".BMP";
            // The left strip must be added first and the right one second, because
            // calculateHuaBian reads them by index 0 and 1.
            huabianViewElements.add(model_left);


            SingleTextModel model_right = new SingleTextModel(SingleTextModel.PrintType_HuaBian);
            model_right.type = SingleTextModel.PrintType_HuaBian;
            // This x and the left strip's x are provisional: calculateHuaBian, called next,
            // overwrites x, y, w and h of both strips.
            model_right.x = (viewConfig.pagerWith - huabianWPx);
            model_right.y = 0;
            model_right.text = viewConfig.huabian+".BMP";
            huabianViewElements.add(model_right);
            calculateHuaBian();
        }

        //5.切纸线
        if(viewConfig.cutline){
            // Spans the full page width and fills the last cutlineHPx rows, so with the default of
            // 1 its y is pagerHeight - 1.
            SingleTextModel model = new SingleTextModel(SingleTextModel.PrintType_Cutline);
            model.type = SingleTextModel.PrintType_Cutline;
            model.x = 0;
            model.w = viewConfig.pagerWith;
            model.h = cutlineHPx;
            model.y = viewConfig.pagerHeight - cutlineHPx;
            model.text = "LINE.BMP";
            cutlineViewElements.add(model);
        }

        //6.燕尾
        if (viewConfig.yanwei == 1) {
            // pagerWith is bucketed by tens from 50 to 99, and each band picks its own image and
            // height; for example 65 gives tail_60.BMP with h 26. Widths outside 50 to 99 add no
            // cell.
            if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60) {
                SingleTextModel model_yanwei = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                model_yanwei.type = SingleTextModel.PrintType_Yanwei;
                model_yanwei.x = 0;
                model_yanwei.w = viewConfig.pagerWith;
                model_yanwei.h = 22;
                // Bottom-aligned: y is pagerHeight less the band's height, so a 22-high cell on a
                // 300-high page starts at 278.
                model_yanwei.y = viewConfig.pagerHeight - model_yanwei.h;
                model_yanwei.text = "tail_50.BMP";
                yanweiViewElements.add(model_yanwei);
            } else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70){
                SingleTextModel model_yanwei = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                model_yanwei.type = SingleTextModel.PrintType_Yanwei;
                model_yanwei.x = 0;
                model_yanwei.w = viewConfig.pagerWith;
                model_yanwei.h = 26;
                model_yanwei.y = viewConfig.pagerHeight - model_yanwei.h;
                model_yanwei.text = "tail_60.BMP";
                yanweiViewElements.add(model_yanwei);
            } else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80) {
                SingleTextModel model_yanwei = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                model_yanwei.type = SingleTextModel.PrintType_Yanwei;
                model_yanwei.x = 0;
                model_yanwei.w = viewConfig.pagerWith;
                model_yanwei.h = 31;
                model_yanwei.y = viewConfig.pagerHeight - model_yanwei.h;
                model_yanwei.text = "tail_70.BMP";
                yanweiViewElements.add(model_yanwei);
            } else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90) {
                SingleTextModel model_yanwei = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                model_yanwei.type = SingleTextModel.PrintType_Yanwei;
                model_yanwei.x = 0;
                model_yanwei.w = viewConfig.pagerWith;
                model_yanwei.h = 35;
                model_yanwei.y = viewConfig.pagerHeight - model_yanwei.h;
                model_yanwei.text = "tail_80.BMP";
                yanweiViewElements.add(model_yanwei);
            } else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100){
                SingleTextModel model_yanwei = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                model_yanwei.type = SingleTextModel.PrintType_Yanwei;
                model_yanwei.x = 0;
                model_yanwei.w = viewConfig.pagerWith;
                model_yanwei.h = 40;
                model_yanwei.y = viewConfig.pagerHeight - model_yanwei.h;
                model_yanwei.text = "tail_90.BMP";
                yanweiViewElements.add(model_yanwei);
            }
        }

        //7.LOGO
        if(viewConfig.logo){
            // A fixed 40 by 40 cell, independent of page size.
            SingleTextModel model_logo = new SingleTextModel(SingleTextModel.PrintType_Logo);
            model_logo.type = SingleTextModel.PrintType_Logo;
            model_logo.w = 40;
            model_logo.h = 40;
            // Horizontally centered; pagerWith 60 gives x 10.
            model_logo.x = (viewConfig.pagerWith - model_logo.w) / 2;
            // The bottom edge sits logoshupiann above pagerHeight; pagerHeight 300 with
            // logoshupiann 10 gives y 250.
            model_logo.y = viewConfig.pagerHeight - (model_logo.h + viewConfig.logoshupiann);
            model_logo.text = "LOGO.BMP";
            logoViewElements.add(model_logo);
        }

        //普通计算开始
        if(Global.calculateType == 1){
            // Main-text layout runs after every decoration is placed and before printStr is built.
            // Only types 1 and 2 reach a layout method.
            calculateRectByNormal(doubleRowRowCount);
        }//极限压缩
        else if(Global.calculateType == 2){
            scaleYY = 1.0f;
            // Compression restarts at full scale. calculateAuto may recurse with smaller factors
            // and leaves the one it settled on in scaleYY.
            calculateAuto(doubleRowRowCount,scaleYY);
        }

        // Computed once from the finished lists; since printStr is a final String, later edits to
        // the lists do not change it.
        printStr = PrintModel.textViewModelToString2(textModel, this, viewConfig);
    }


    /**
     * Fits the main text into the space between the shangkong and xiakong bands by choosing one
     * gap, avaragerMarginTopH. The gap goes before every single-column cell and, scaled, around
     * the cells of each group's tallest column. If the gap would fall below -10 it retries with
     * smaller scale factors; once a scale fits, it lays out every cell. Any group that is not
     * three columns is read as two, columns 0 and 1.
     */
    private void calculateAuto(int doubleRowRowCount, float scaleYY) {
        // Stores the factor being tried. Each recursive attempt overwrites it, so the value left
        // afterwards is that of the innermost call.
        this.scaleYY = scaleYY;
        // A height, not a width: pagerHeight less shangkong, xiakong and shupian.
        int contextW = viewConfig.pagerHeight - viewConfig.shangkong - viewConfig.xiakong - viewConfig.shupian;
        int totalH = 0;
        float singleRowCount = 0;
        // Uses the heights the cells carry before layout. For each row it then removes half of
        // textH times scaleYY per '&', which is printed as a half-height blank.
        for(List<SingleTextModel> models : singleRowList){
            int count = 0;
            for(SingleTextModel model : models){
                totalH += model.h;
                if(model.text.equals("&")){
                    count++;
                }
            }
            // Running count of all single-column cells across rows; each contributes one gap to
            // the divisor below.
            singleRowCount += models.size();
            totalH = (int)(totalH - viewConfig.textH * scaleYY * 0.5 * count);
        }

        // Group estimates contain glyph heights only, no margins, because the gap itself is what
        // is being solved for.
        int doubleTotalH = 0;
        int lengthYuanBen = 0;
        int length3YuanBen = 0;
        for (List<List<SingleTextModel>> models : doubleRowRowList){
            if(models.size() == 3){
                int count1 = 0;
                for(SingleTextModel model : models.get(0)){
                    if(model.text.equals("&")){
                        count1++;
                    }
                }
                int count2 = 0;
                for(SingleTextModel model : models.get(1)){
                    if(model.text.equals("&")){
                        count2++;
                    }
                }
                int count3 = 0;
                for(SingleTextModel model : models.get(2)){
                    if(model.text.equals("&")){
                        count3++;
                    }
                }
                // Each column's height is its cells at textH, scaleYY and ThreeTextScale, less
                // half a cell per '&'. The tallest height is added to doubleTotalH and its cell
                // count to length3YuanBen. Because getMax's result is compared with h1 first, ties
                // count the earliest tallest column.
                int h1 = (int) (models.get(0).size() * viewConfig.textH * scaleYY * viewConfig.ThreeTextScale - viewConfig.textH * scaleYY * 0.5 * count1 * viewConfig.ThreeTextScale);
                int h2 = (int) (models.get(1).size() * viewConfig.textH * scaleYY * viewConfig.ThreeTextScale - viewConfig.textH * scaleYY * 0.5 * count2 * viewConfig.ThreeTextScale);
                int h3 = (int) (models.get(2).size() * viewConfig.textH * scaleYY * viewConfig.ThreeTextScale - viewConfig.textH * scaleYY * 0.5 * count3 * viewConfig.ThreeTextScale);
                doubleTotalH += getMax(h1,h2,h3);
                if(getMax(h1,h2,h3) == h1) {
                    length3YuanBen += models.get(0).size();
                }
                else if(getMax(h1,h2,h3) == h2){
                    length3YuanBen += models.get(1).size();
                }
                else{
                    length3YuanBen += models.get(2).size();
                }
            }else{
                int count1 = 0;
                for(SingleTextModel model : models.get(0)){
                    if(model.text.equals("&")){
                        count1++;
                    }
                }
                int count2 = 0;
                for(SingleTextModel model : models.get(1)){
                    if(model.text.equals("&")){
                        count2++;
                    }
                }
                // Same estimate for two-column groups at DoubleTextScale; h1 >= h2 picks the first
                // column when the heights are equal.
                int h1 = (int) (models.get(0).size() * viewConfig.textH * scaleYY * viewConfig.DoubleTextScale - viewConfig.textH * scaleYY * 0.5 * count1 * viewConfig.DoubleTextScale);
                int h2 = (int) (models.get(1).size() * viewConfig.textH * scaleYY * viewConfig.DoubleTextScale - viewConfig.textH * scaleYY * 0.5 * count2 * viewConfig.DoubleTextScale);
                if(h1 >= h2){
                    doubleTotalH += h1;
                    lengthYuanBen += models.get(0).size();
                }else{
                    doubleTotalH += h2;
                    lengthYuanBen += models.get(1).size();
                }
            }
        }
        // Combined content height that the leftover space is measured against.
        totalH = totalH + doubleTotalH;
        // Counts groups by kind; one is added per group to the divisor's scaled terms below.
        int length32HangShu = 0;
        int length23HangShu = 0;
        for (List<List<SingleTextModel>> models : doubleRowRowList){
            if(models.size() == 2){
                length32HangShu++;
            }else{
                length23HangShu++;
            }
        }

        // The divisor is the single-cell count plus one, minus the group count, plus the
        // tallest-column cell counts plus one per group scaled by DoubleTextScale or
        // ThreeTextScale. Example: contextW 400 and five single cells of h 40 with no groups give
        // (400 - 200) / 6, truncated to 33.
        int avaragerMarginTopH = (int) ((contextW - totalH) / (singleRowCount + 1 - doubleRowRowList.size() + (lengthYuanBen + length32HangShu) * viewConfig.DoubleTextScale + (length3YuanBen + length23HangShu) * viewConfig.ThreeTextScale));
        Log.e("压缩TAG","avaragerMarginTopH："+avaragerMarginTopH);
        // The height actually printed for full-size cells. It stays textH when scale 1 fits, and
        // is lowered only when a scale below 0.9 is accepted.
        int textHPrint = viewConfig.textH;
        // A gap under -10 means the text overflows. Failing at scale 1 jumps to 0.75, failing at
        // 0.75 shows a dialog and returns, and failures strictly between the two step down by
        // 0.01.
        if(avaragerMarginTopH < -10){
            Log.e("压缩TAG",avaragerMarginTopH+"小于-10，准备压缩字体");
            if(scaleYY == 1){
                Log.e("压缩TAG","第一次压缩75%");
                calculateAuto(doubleRowRowCount,0.75f);
                return;
            }else if(scaleYY == 0.75f){
                // Returns before any main-text cell is positioned; each outer call also returns
                // right after its recursive call.
                ToastUtils.showFailedDiaLog(HomeActivity.mContext,"提示","您编辑的文字较多，为了能正常打印，请增加纸长或减少文字数量后再试");
                return;
            }else if(scaleYY < 1 && scaleYY > 0.75f){
                Log.e("压缩TAG","压缩"+scaleYY+"不行，试试小一点的");
                calculateAuto(doubleRowRowCount,scaleYY - 0.01f);
                return;
            }
        }else {
            // If 0.75 fits, the search restarts at 0.99 and steps down by 0.01 on each failure.
            // The first step that fits is therefore the largest scale tried that fits, and only
            // that call lays the text out.
            if(scaleYY == 0.75f){
                Log.e("压缩TAG","压缩75%可以欸，慢慢压缩吧");
                calculateAuto(doubleRowRowCount,0.99f);
                return;
            }else if(scaleYY < 1 && scaleYY > 0.75f){
                Log.e("压缩TAG","压缩"+scaleYY+"可以，666就用这个");
                // Below 0.9 the printed height is textH times scale plus 0.1; for example scale
                // 0.85 and textH 40 give 38. From 0.9 up the full textH is printed.
                if(scaleYY < 0.9f){
                    textHPrint = (int) (viewConfig.textH*(scaleYY+0.1f));
                }else{
                    textHPrint = viewConfig.textH;
                }
            }
        }


        // Single-column cells are centered on the page and then moved by hengpian; pagerWith 60,
        // textW 40 and hengpian 0 give x 10. Digits center with their own width, textWdigital.
        int currentDrawX = (viewConfig.pagerWith - viewConfig.textW) / 2 + viewConfig.hengpian;
        int currentDrawXNumber = (viewConfig.pagerWith - viewConfig.textWdigital) / 2 + viewConfig.hengpian;
        // Unlike calculateRectByNormal, the block is not centered: it starts at shangkong and the
        // gaps spread the leftover height.
        int currentDrawY = viewConfig.shangkong;
        // Row 0 puts one unscaled gap before each cell and none after the last; '&' cells become
        // blanks of half textHPrint.
        int count = singleRowList.get(0).size();
        for (int i = 0; i < count; i++) {
            if (singleRowList.get(0).get(i).text.equals("&")) {
                singleRowList.get(0).get(i).text = " ";
                singleRowList.get(0).get(i).h = textHPrint / 2;
            } else {
                singleRowList.get(0).get(i).h = textHPrint;
            }
            singleRowList.get(0).get(i).y = currentDrawY + avaragerMarginTopH;
            if (singleRowList.get(0).get(i).type == SingleTextModel.PrintType_HanZi) {
                singleRowList.get(0).get(i).w = viewConfig.textW;
                singleRowList.get(0).get(i).x = currentDrawX;
            } else if (singleRowList.get(0).get(i).type == SingleTextModel.PrintType_ShuZi){
                singleRowList.get(0).get(i).w = viewConfig.textWdigital;
                singleRowList.get(0).get(i).x = currentDrawXNumber;
            }
            if (i == count - 1) {
                currentDrawY = singleRowList.get(0).get(i).y + singleRowList.get(0).get(i).h;
            } else {
                currentDrawY = singleRowList.get(0).get(i).y + singleRowList.get(0).get(i).h;
            }
        }



        // Two columns of DoubleTextW are centered as a pair, the second abutting the first.
        // DoubleTextWNumbercha is half of the width textW gives up at DIGTAL_W_H_SCALE, scaled,
        // and shifts digit cells right within their column.
        int DoubleTextW = (int)(viewConfig.textW * viewConfig.DoubleTextScale);
        int DoubleTextWNumber = (int)(viewConfig.textWdigital * viewConfig.DoubleTextScale);
        int DoubleTextWNumbercha = (int)((viewConfig.textW * (1.0f - SingleTextModel.DIGTAL_W_H_SCALE) / 2) * viewConfig.DoubleTextScale);
        int currentDrawXDouble = (viewConfig.pagerWith - DoubleTextW * 2) / 2 + viewConfig.hengpian;
        int currentDrawXDoubleNumber = currentDrawXDouble + DoubleTextWNumbercha;

        int currentDrawX2 = currentDrawXDouble + DoubleTextW;
        int currentDrawX2Number = DoubleTextWNumbercha + currentDrawX2;

        // The same arrangement for three columns at ThreeTextScale, each column abutting the
        // previous one.
        int ThreeTextW = (int)(viewConfig.textW * viewConfig.ThreeTextScale);
        int ThreeTextWNumber = (int)(viewConfig.textWdigital * viewConfig.ThreeTextScale);
        int ThreeTextWNumbercha = (int)((viewConfig.textW * (1.0f - SingleTextModel.DIGTAL_W_H_SCALE) / 2) * viewConfig.ThreeTextScale);

        int ThreeTextcurrentDrawXDouble = (viewConfig.pagerWith - ThreeTextW * 3) / 2 + viewConfig.hengpian;
        int ThreeTextcurrentDrawXDoubleNumber = ThreeTextcurrentDrawXDouble + ThreeTextWNumbercha;
        int ThreeTextcurrentDrawX2 = ThreeTextcurrentDrawXDouble + ThreeTextW;
        int ThreeTextcurrentDrawX2Number = ThreeTextcurrentDrawX2 + ThreeTextWNumbercha;
        int ThreeTextcurrentDrawX3 = ThreeTextcurrentDrawX2 + ThreeTextW;
        int ThreeTextcurrentDrawX3Number = ThreeTextWNumbercha + ThreeTextcurrentDrawX3;
        // Each pass places group i and then single row i + 1. currentDrawY is the group's top, and
        // currentDrawYDouble ends as the top of the following row.
        for (int i = 0; i < doubleRowRowCount; i++) {
            //分栏之后下一行的起始Y
            int currentDrawYDouble = currentDrawY;
            // Three-column heights here include n + 1 marginText, unlike the estimate above, and
            // use textHPrint; they only choose the tallest column and spread the others.
            if(doubleRowRowList.get(i).size() == 3){
                int max = 0;
                int h1 = 0;
                int h2 = 0;
                int h3 = 0;
                for(List<SingleTextModel> models : doubleRowRowList.get(i)){
                    int countDoubleDouhao = 0;
                    for(SingleTextModel model : models){
                        if(model.text.equals("&")){
                            countDoubleDouhao++;
                        }
                    }
                    if(doubleRowRowList.get(i).indexOf(models) == 0) {
                        h1 = (int) (models.size() * textHPrint * viewConfig.ThreeTextScale + viewConfig.marginText * (models.size() + 1) * viewConfig.ThreeTextScale - textHPrint * 0.5 * countDoubleDouhao * viewConfig.ThreeTextScale);
                    }else if(doubleRowRowList.get(i).indexOf(models) == 1){
                        h2 = (int) (models.size() * textHPrint * viewConfig.ThreeTextScale + viewConfig.marginText * (models.size() + 1) * viewConfig.ThreeTextScale - textHPrint * 0.5 * countDoubleDouhao * viewConfig.ThreeTextScale);
                    }else{
                        h3 = (int) (models.size() * textHPrint * viewConfig.ThreeTextScale + viewConfig.marginText * (models.size() + 1) * viewConfig.ThreeTextScale - textHPrint * 0.5 * countDoubleDouhao * viewConfig.ThreeTextScale);
                    }
                }
                Boolean isAllRow = false;
                // Ties go to the lowest column index because max is compared with h1 first, then
                // h2.
                max = getMax(h1,h2,h3);
                int maxCol = 0;
                if(max == h1){
                    maxCol = 0;
                }else if(max == h2){
                    maxCol = 1;
                }else{
                    maxCol = 2;
                }
                // Only when all three heights are equal are the columns laid out identically.
                if (h1 == h2 && h2 == h3){
                    isAllRow = true;
                }
                //三列
                for (int j = 0; j < doubleRowRowList.get(i).size(); j++) {
                    // Each column starts at currentDrawY, with a scaled gap before every cell and
                    // another after the last.
                    if(isAllRow){
                        List<SingleTextModel> models = doubleRowRowList.get(i).get(j);
                        int count2 = models.size();
                        int tempCurrDY = currentDrawY;
                        for (int k = 0; k < count2; k++) {
                            if (models.get(k).text.equals("&")) {
                                models.get(k).text = " ";
                                models.get(k).h = (int) (textHPrint * viewConfig.ThreeTextScale) / 2;
                            } else {
                                models.get(k).h = (int) (textHPrint * viewConfig.ThreeTextScale);
                            }
                            // The gap is scaled by ThreeTextScale, so gap 10 at scale 0.5 puts a
                            // cell 5 below the end of the one above it.
                            models.get(k).y = (int) (tempCurrDY +avaragerMarginTopH*viewConfig.ThreeTextScale);
                            if (models.get(k).type == SingleTextModel.PrintType_HanZi) {
                                models.get(k).w = ThreeTextW;
                                if (j == 0) {
                                    models.get(k).x = ThreeTextcurrentDrawXDouble;
                                } else if(j == 1) {
                                    models.get(k).x = ThreeTextcurrentDrawX2;
                                }else {
                                    models.get(k).x = ThreeTextcurrentDrawX3;
                                }
                            } else if (models.get(k).type == SingleTextModel.PrintType_ShuZi) {
                                models.get(k).w = ThreeTextWNumber;
                                if (j == 0)
                                    models.get(k).x = ThreeTextcurrentDrawXDoubleNumber;
                                else if (j == 1){
                                    models.get(k).x = ThreeTextcurrentDrawX2Number;
                                } else {
                                    models.get(k).x = ThreeTextcurrentDrawX3Number;
                                }
                            }
                            if (k == count2 - 1) {
                                tempCurrDY = (int) (models.get(k).y + models.get(k).h + avaragerMarginTopH*viewConfig.ThreeTextScale);
                            } else {
                                tempCurrDY = models.get(k).y + models.get(k).h;
                            }
                            if (j == 0) {
                                //以第一列的结束位置为准
                                currentDrawYDouble = (k == count2 - 1 ? (int)(models.get(k).y + models.get(k).h + avaragerMarginTopH*viewConfig.ThreeTextScale) : models.get(k).y + models.get(k).h);
                            }

                        }

                    }
                    else{
                        // The tallest column sets the pace: scaled gaps go before each cell and
                        // after the last, and its end becomes the top of the next single row.
                        if(maxCol == j){
                            List<SingleTextModel> models = doubleRowRowList.get(i).get(j);
                            int count2 = models.size();
                            for (int k = 0; k < count2; k++) {
                                if (models.get(k).text.equals("&")) {
                                    models.get(k).text = " ";
                                    models.get(k).h = (int) (textHPrint * viewConfig.ThreeTextScale) / 2;
                                } else {
                                    models.get(k).h = (int) (textHPrint * viewConfig.ThreeTextScale);
                                }
                                // currentDrawYDouble starts equal to currentDrawY, because the
                                // shorter columns never change it.
                                models.get(k).y = (int) (currentDrawYDouble +avaragerMarginTopH*viewConfig.ThreeTextScale);
                                if (models.get(k).type == SingleTextModel.PrintType_HanZi) {
                                    models.get(k).w = ThreeTextW;
                                    if (j == 0) {
                                        models.get(k).x = ThreeTextcurrentDrawXDouble;
                                    } else if(j == 1) {
                                        models.get(k).x = ThreeTextcurrentDrawX2;
                                    }else {
                                        models.get(k).x = ThreeTextcurrentDrawX3;
                                    }
                                } else if (models.get(k).type == SingleTextModel.PrintType_ShuZi) {
                                    models.get(k).w = ThreeTextWNumber;
                                    if (j == 0)
                                        models.get(k).x = ThreeTextcurrentDrawXDoubleNumber;
                                    else if (j == 1){
                                        models.get(k).x = ThreeTextcurrentDrawX2Number;
                                    } else {
                                        models.get(k).x = ThreeTextcurrentDrawX3Number;
                                    }
                                }
                                if (k == count2 - 1) {
                                    currentDrawYDouble = (int) (models.get(k).y + models.get(k).h + avaragerMarginTopH*viewConfig.ThreeTextScale);
                                } else {
                                    currentDrawYDouble = models.get(k).y + models.get(k).h;
                                }

                            }
                        }else{
                            // Shorter columns are spread over the tallest column's span. gapY
                            // shares that span plus its scaled gaps, less these cells' heights and
                            // plus half a cell per '&', over n + 1 gaps, then cuts the result to
                            // 90 percent.
                            List<SingleTextModel> models = doubleRowRowList.get(i).get(j);
                            int count2 = models.size();
                            int tempCurrDY = currentDrawY;
                            int countDoubleDouhao = 0;
                            for(SingleTextModel model : models){
                                if(model.text.equals("&")){
                                    countDoubleDouhao++;
                                }
                            }
                            // Example: max 100, a tallest column of 4 cells, gap 10,
                            // ThreeTextScale 0.5, and two cells of textHPrint 40 with no '&' give
                            // (100 + 25 - 40) / 3 = 28, then 25 after the 0.9 factor.
                            int gapY = (int) ((int) ((max + (doubleRowRowList.get(i).get(maxCol).size() + 1) * avaragerMarginTopH * viewConfig.ThreeTextScale - models.size() * textHPrint * viewConfig.ThreeTextScale + countDoubleDouhao * textHPrint * 0.5 * viewConfig.ThreeTextScale) / (models.size() + 1)) * 0.9f);
                            for (int k = 0; k < count2; k++) {
                                if (models.get(k).text.equals("&")) {
                                    models.get(k).text = " ";
                                    models.get(k).h = (int) (textHPrint / 2 * viewConfig.ThreeTextScale);
                                } else {
                                    models.get(k).h = (int) (textHPrint * viewConfig.ThreeTextScale);
                                }
                                // Each cell sits gapY below the end of the previous cell, starting
                                // from the group top.
                                models.get(k).y = tempCurrDY + gapY ;
                                if (models.get(k).type == SingleTextModel.PrintType_HanZi) {
                                    models.get(k).w = ThreeTextW;
                                    if (j == 0) {
                                        models.get(k).x = ThreeTextcurrentDrawXDouble;
                                    } else if(j == 1) {
                                        models.get(k).x = ThreeTextcurrentDrawX2;
                                    }else {
                                        models.get(k).x = ThreeTextcurrentDrawX3;
                                    }
                                } else if (models.get(k).type == SingleTextModel.PrintType_ShuZi) {
                                    models.get(k).w = ThreeTextWNumber;
                                    if (j == 0)
                                        models.get(k).x = ThreeTextcurrentDrawXDoubleNumber;
                                    else if (j == 1){
                                        models.get(k).x = ThreeTextcurrentDrawX2Number;
                                    } else {
                                        models.get(k).x = ThreeTextcurrentDrawX3Number;
                                    }
                                }
                                // This cursor is local to the column, so shorter columns never
                                // move where the next row starts.
                                tempCurrDY = models.get(k).y + models.get(k).h;
                            }
                        }

                    }

                }
            }else{
                // Two-column groups read only columns 0 and 1. Their heights omit margins, unlike
                // the three-column branch above.
                List<List<SingleTextModel>> models = doubleRowRowList.get(i);
                List<SingleTextModel> firstList = models.get(0);
                List<SingleTextModel> secondList = models.get(1);
                int count1 = 0;
                for(SingleTextModel model : firstList){
                    if(model.text.equals("&")){
                        count1++;
                    }
                }
                int count2 = 0;
                for(SingleTextModel model : secondList){
                    if(model.text.equals("&")){
                        count2++;
                    }
                }
                // Heights are scaled glyph heights less half a cell per '&'; h keeps the larger
                // one as the span the shorter column is spread over.
                int h1 = (int) (firstList.size() * textHPrint * viewConfig.DoubleTextScale - textHPrint * 0.5 * count1 * viewConfig.DoubleTextScale);
                int h2 = (int) (secondList.size() * textHPrint * viewConfig.DoubleTextScale - textHPrint * 0.5 * count2 * viewConfig.DoubleTextScale);
                int h = 0;
                if(h1 >= h2){
                    h = h1;
                }else{
                    h = h2;
                }

                // The taller column is placed with scaled gaps and sets the next row's top. The
                // shorter one is then spread over the same span, starting at currentDrawY.
                if(h1 > h2){
                    int firstCount = firstList.size();
                    for (int k = 0; k < firstCount; k++) {
                        if (firstList.get(k).text.equals("&")) {
                            firstList.get(k).text = " ";
                            firstList.get(k).h = (int) (textHPrint * viewConfig.DoubleTextScale) / 2;
                        } else {
                            firstList.get(k).h = (int)(textHPrint * viewConfig.DoubleTextScale);
                        }
                        // The gap is scaled by DoubleTextScale before each cell, and once more
                        // after the last cell.
                        firstList.get(k).y = (int)(currentDrawYDouble + viewConfig.DoubleTextScale *avaragerMarginTopH);
                        if (firstList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            firstList.get(k).w = DoubleTextW;
                            firstList.get(k).x = currentDrawXDouble;
                        } else if(firstList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            firstList.get(k).w = DoubleTextWNumber;
                            firstList.get(k).x = currentDrawXDoubleNumber;
                        }
                        if(k == firstCount -1){
                            currentDrawYDouble = (int) (firstList.get(k).y + firstList.get(k).h + viewConfig.DoubleTextScale *avaragerMarginTopH);
                        }else{
                            currentDrawYDouble = firstList.get(k).y + firstList.get(k).h;
                        }

                    }
                    count1 = 0;
                    for(SingleTextModel model : secondList){
                        if(model.text.equals("&")){
                            count1++;
                        }
                    }
                    // Example: textHPrint 40, DoubleTextScale 0.5, gap 10, four cells against two.
                    // The first column ends 105 below the group top, and gapY = (80 + 25 - 40) / 3
                    // = 21 puts the two cells at 21 and 62, ending at 82.
                    int gapY = (int) ((h + (firstCount + 1) * avaragerMarginTopH * viewConfig.DoubleTextScale - secondList.size() * textHPrint * viewConfig.DoubleTextScale + count1 * textHPrint * 0.5 * viewConfig.DoubleTextScale) / (secondList.size() + 1));
                    count2 = secondList.size();
                    for (int k = 0; k < count2; k++) {
                        if (secondList.get(k).text.equals("&")) {
                            secondList.get(k).text = " ";
                            secondList.get(k).h = (int) (textHPrint / 2 * viewConfig.DoubleTextScale);
                        } else {
                            secondList.get(k).h = (int)(textHPrint * viewConfig.DoubleTextScale);
                        }
                        secondList.get(k).y = currentDrawY + gapY ;
                        if (secondList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            secondList.get(k).w = DoubleTextW;
                            secondList.get(k).x = currentDrawX2;
                        } else if(secondList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            secondList.get(k).w = DoubleTextWNumber;
                            secondList.get(k).x = currentDrawX2Number;
                        }
                        currentDrawY = secondList.get(k).y + secondList.get(k).h;
                    }
                }
                else if(h1 < h2){
                    // Mirror of the branch above, with the second column as the taller one that
                    // sets the next row's top.
                    int secondCount = secondList.size();
                    for (int k = 0; k < secondCount; k++) {
                        if (secondList.get(k).text.equals("&")) {
                            secondList.get(k).text = " ";
                            secondList.get(k).h = (int) (textHPrint * viewConfig.DoubleTextScale) / 2;
                        } else {
                            secondList.get(k).h = (int)(textHPrint * viewConfig.DoubleTextScale);
                        }
                        secondList.get(k).y = (int)(currentDrawYDouble + viewConfig.DoubleTextScale *avaragerMarginTopH);
                        if (secondList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            secondList.get(k).w = DoubleTextW;
                            secondList.get(k).x = currentDrawX2;
                        } else if(secondList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            secondList.get(k).w = DoubleTextWNumber;
                            secondList.get(k).x = currentDrawX2Number;
                        }
                        if(k == secondCount -1){
                            currentDrawYDouble = (int) (secondList.get(k).y + secondList.get(k).h + viewConfig.DoubleTextScale *avaragerMarginTopH);
                        }else{
                            currentDrawYDouble = secondList.get(k).y + secondList.get(k).h;
                        }

                    }
                    count1 = 0;
                    for(SingleTextModel model : firstList){
                        if(model.text.equals("&")){
                            count1++;
                        }
                    }
                    // Same spread as above with the roles swapped: the first column is shared over
                    // h plus the second column's scaled gaps.
                    int gapY = (int) ((h + (secondCount + 1) * avaragerMarginTopH * viewConfig.DoubleTextScale - firstList.size() * textHPrint * viewConfig.DoubleTextScale + count1 * textHPrint * 0.5 * viewConfig.DoubleTextScale) / (firstList.size() + 1));
                    count2 = firstList.size();
                    for (int k = 0; k < count2; k++) {
                        if (firstList.get(k).text.equals("&")) {
                            firstList.get(k).text = " ";
                            firstList.get(k).h = (int) (textHPrint * viewConfig.DoubleTextScale / 2.0f);
                        } else {
                            firstList.get(k).h = (int)(textHPrint * viewConfig.DoubleTextScale);
                        }
                        firstList.get(k).y = currentDrawY + gapY ;
                        if (firstList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            firstList.get(k).w = DoubleTextW;
                            firstList.get(k).x = currentDrawXDouble;
                        } else if(firstList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            firstList.get(k).w = DoubleTextWNumber;
                            firstList.get(k).x = currentDrawXDoubleNumber;
                        }
                        currentDrawY = firstList.get(k).y + firstList.get(k).h;
                    }
                }
                else{
                    //两列高度相同
                    int firstCount = firstList.size();
                    // Equal heights: both columns get the same scaled gaps, so their cells line up
                    // row by row.
                    for (int k = 0; k < firstCount; k++) {
                        if (firstList.get(k).text.equals("&")) {
                            firstList.get(k).text = " ";
                            firstList.get(k).h = (int) (textHPrint * viewConfig.DoubleTextScale) / 2;
                        } else {
                            firstList.get(k).h = (int)(textHPrint * viewConfig.DoubleTextScale);
                        }
                        firstList.get(k).y = (int)(currentDrawYDouble + viewConfig.DoubleTextScale * avaragerMarginTopH);
                        if (firstList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            firstList.get(k).w = DoubleTextW;
                            firstList.get(k).x = currentDrawXDouble;
                        } else if(firstList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            firstList.get(k).w = DoubleTextWNumber;
                            firstList.get(k).x = currentDrawXDoubleNumber;
                        }
                        // Only the first column's end, including its trailing gap, becomes the
                        // next row's top.
                        currentDrawYDouble = k == firstCount - 1?(int)(firstList.get(k).y + firstList.get(k).h + avaragerMarginTopH * viewConfig.DoubleTextScale):firstList.get(k).y + firstList.get(k).h;
                    }
                    int secondCount = secondList.size();
                    for (int k = 0; k < secondCount; k++) {
                        if (secondList.get(k).text.equals("&")) {
                            secondList.get(k).text = " ";
                            secondList.get(k).h = (int) (textHPrint * viewConfig.DoubleTextScale) / 2;
                        } else {
                            secondList.get(k).h = (int)(textHPrint * viewConfig.DoubleTextScale);
                        }
                        // The second column mirrors the first from the same top, using
                        // currentDrawY as its cursor.
                        secondList.get(k).y = (int)(currentDrawY + viewConfig.DoubleTextScale * avaragerMarginTopH);
                        if (secondList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            secondList.get(k).w = DoubleTextW;
                            secondList.get(k).x = currentDrawX2;
                        } else if(secondList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            secondList.get(k).w = DoubleTextWNumber;
                            secondList.get(k).x = currentDrawX2Number;
                        }
                        currentDrawY = k == secondCount - 1?(int)(secondList.get(k).y + secondList.get(k).h + avaragerMarginTopH * viewConfig.DoubleTextScale):secondList.get(k).y + secondList.get(k).h;

                    }
                }

            }

            // The single row after group i. Its first cell sits right at currentDrawYDouble, which
            // already includes the group's trailing gap, and each later cell follows the one above
            // plus one unscaled gap.
            List<SingleTextModel> models = singleRowList.get(i + 1);
            int count2 = models.size();
            for (int j = 0; j < count2; j++) {
                if (models.get(j).text.equals("&")) {
                    models.get(j).h = textHPrint / 2;
                    models.get(j).text = " ";
                } else {
                    models.get(j).h = textHPrint;
                }
                models.get(j).y = currentDrawYDouble;
                if (models.get(j).type == SingleTextModel.PrintType_HanZi) {
                    models.get(j).w = viewConfig.textW;
                    models.get(j).x = currentDrawX;
                } else if(models.get(j).type == SingleTextModel.PrintType_ShuZi){
                    models.get(j).w = viewConfig.textWdigital;
                    models.get(j).x = currentDrawXNumber;
                }
                // The last cell advances by a full textHPrint even when it is a half-height '&'
                // blank, and adds no trailing gap.
                if (j == count2 - 1) {
                    currentDrawYDouble = models.get(j).y + textHPrint;
                } else {
                    currentDrawYDouble = models.get(j).y + models.get(j).h + avaragerMarginTopH;
                }
            }
            // Hands the end of this row to the next group as its top.
            currentDrawY = currentDrawYDouble;

        }
    }

    /**
     * Lays the main text out with fixed marginText spacing, centering the whole block vertically,
     * with no compression. It first sums heights to find the top, then stacks rows and groups:
     * single cells a margin apart, group columns aligned to the tallest one. Like calculateAuto,
     * it needs singleRowList to have one more row than doubleRowRowList.
     */
    private void calculateRectByNormal(int doubleRowRowCount) {

        int contextW = viewConfig.pagerHeight - viewConfig.shangkong - viewConfig.xiakong - viewConfig.shupian;
        int totalH = 0;
        // Each single row counts its cells' pre-layout heights plus marginText between neighbours,
        // not after the last, less half textH per '&'.
        for(List<SingleTextModel> models : singleRowList){
            int count = 0;
            for(SingleTextModel model : models){
                totalH = totalH + model.h + viewConfig.marginText;
                if(model.text.equals("&")){
                    count++;
                }
            }
            // An empty row would otherwise subtract a margin it never added.
            if(models.size()>0) {
                totalH = totalH - viewConfig.marginText;
            }
            totalH = (int)(totalH - viewConfig.textH * 0.5 * count);
        }
        int doubleTotalH = 0;
        for (List<List<SingleTextModel>> models : doubleRowRowList){
            // A two-column group takes its taller column, whose height counts n + 1 margins, all
            // scaled. Example: 4 characters, textH 40, marginText 5 and DoubleTextScale 0.5 give
            // 80 + 12.5, truncated to 92. Any group that is not two columns is read as three,
            // columns 0 to 2; the constructor gives every group at least two.
            if(models.size() == 2){
                int count1 = 0;
                for(SingleTextModel model : models.get(0)){
                    if(model.text.equals("&")){
                        count1++;
                    }
                }
                int count2 = 0;
                for(SingleTextModel model : models.get(1)){
                    if(model.text.equals("&")){
                        count2++;
                    }
                }
                int h1 = (int) (models.get(0).size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (models.get(0).size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * count1 * viewConfig.DoubleTextScale);
                int h2 = (int) (models.get(1).size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (models.get(1).size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * count2 * viewConfig.DoubleTextScale);
                if(h1 >= h2){
                    doubleTotalH += h1;
                }else{
                    doubleTotalH += h2;
                }
            }else{
                int count1 = 0;
                for(SingleTextModel model : models.get(0)){
                    if(model.text.equals("&")){
                        count1++;
                    }
                }
                int count2= 0;
                for(SingleTextModel model : models.get(1)){
                    if(model.text.equals("&")){
                        count2++;
                    }
                }
                int count3 = 0;
                for(SingleTextModel model : models.get(2)){
                    if(model.text.equals("&")){
                        count3++;
                    }
                }
                int h1 = (int) (models.get(0).size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (models.get(0).size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * count1 * viewConfig.ThreeTextScale);
                int h2 = (int) (models.get(1).size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (models.get(1).size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * count2 * viewConfig.ThreeTextScale);
                int h3 = (int) (models.get(2).size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (models.get(2).size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * count3 * viewConfig.ThreeTextScale);

                // Three-column groups add only their tallest column's height.
                doubleTotalH += getMax(h1,h2,h3);
            }
        }

        //居中显示
        int currentDrawX = (viewConfig.pagerWith - viewConfig.textW) / 2 + viewConfig.hengpian;
        // Digits center with textWdigital, so in a row they sit at a different x from full-width
        // chars.
        int currentDrawXNumber = (viewConfig.pagerWith - viewConfig.textWdigital) / 2 + viewConfig.hengpian;
        // Centers the estimated block. Example: pagerHeight 500, shangkong 30, xiakong 40 and
        // shupian 10 give contextW 420, and 300 of content gives (420 - 300) / 2 + 10 + 30 = 100.
        // Content taller than contextW gives a smaller offset and starts higher.
        int currentDrawY = (contextW - totalH - doubleTotalH) / 2  + viewConfig.shupian + viewConfig.shangkong;
        int count = singleRowList.get(0).size();
        // Row 0 cells are stacked marginText apart: textH 40 and marginText 5 starting at 100 put
        // cells at 100, 145 and 190.
        for (int i = 0; i < count; i++) {
            if (singleRowList.get(0).get(i).text.equals("&")) {
                singleRowList.get(0).get(i).text = " ";
                singleRowList.get(0).get(i).h = viewConfig.textH / 2;
            } else {
                singleRowList.get(0).get(i).h = viewConfig.textH;
            }
            singleRowList.get(0).get(i).y = currentDrawY;
            if (singleRowList.get(0).get(i).type == SingleTextModel.PrintType_HanZi) {
                singleRowList.get(0).get(i).w = viewConfig.textW;
                singleRowList.get(0).get(i).x = currentDrawX;
            } else if (singleRowList.get(0).get(i).type == SingleTextModel.PrintType_ShuZi){
                singleRowList.get(0).get(i).w = viewConfig.textWdigital;
                singleRowList.get(0).get(i).x = currentDrawXNumber;
            }
            if (i == count - 1) {
                currentDrawY = singleRowList.get(0).get(i).y + singleRowList.get(0).get(i).h;
            } else {
                // The margin is added after every cell except the last, matching how totalH was
                // summed.
                currentDrawY = singleRowList.get(0).get(i).y + singleRowList.get(0).get(i).h + viewConfig.marginText;
            }
        }



        // Column x positions are derived exactly as in calculateAuto: paired or tripled widths
        // centered plus hengpian, with digits shifted by the scaled width difference.
        int DoubleTextW = (int)(viewConfig.textW * viewConfig.DoubleTextScale);
        int DoubleTextWNumber = (int)(viewConfig.textWdigital * viewConfig.DoubleTextScale);
        int DoubleTextWNumbercha = (int)((viewConfig.textW * (1.0f - SingleTextModel.DIGTAL_W_H_SCALE) / 2) * viewConfig.DoubleTextScale);
        int currentDrawXDouble = (viewConfig.pagerWith - DoubleTextW * 2) / 2 + viewConfig.hengpian;
        int currentDrawXDoubleNumber = currentDrawXDouble + DoubleTextWNumbercha;

        int currentDrawX2 = currentDrawXDouble + DoubleTextW;
        int currentDrawX2Number = DoubleTextWNumbercha + currentDrawX2;

        int ThreeTextW = (int)(viewConfig.textW * viewConfig.ThreeTextScale);
        int ThreeTextWNumber = (int)(viewConfig.textWdigital * viewConfig.ThreeTextScale);
        int ThreeTextWNumbercha = (int)((viewConfig.textW * (1.0f - SingleTextModel.DIGTAL_W_H_SCALE) / 2) * viewConfig.ThreeTextScale);

        int ThreeTextcurrentDrawXDouble = (viewConfig.pagerWith - ThreeTextW * 3) / 2 + viewConfig.hengpian;
        int ThreeTextcurrentDrawXDoubleNumber = ThreeTextcurrentDrawXDouble + ThreeTextWNumbercha;
        int ThreeTextcurrentDrawX2 = ThreeTextcurrentDrawXDouble + ThreeTextW;
        int ThreeTextcurrentDrawX2Number = ThreeTextcurrentDrawX2 + ThreeTextWNumbercha;
        int ThreeTextcurrentDrawX3 = ThreeTextcurrentDrawX2 + ThreeTextW;
        int ThreeTextcurrentDrawX3Number = ThreeTextWNumbercha + ThreeTextcurrentDrawX3;
        // Each pass places group i and then single row i + 1, carrying the running top through
        // currentDrawY and currentDrawYDouble.
        for (int i = 0; i < doubleRowRowCount; i++) {
            //分栏之后下一行的起始Y
            int currentDrawYDouble = currentDrawY;
            // Three-column heights use the estimate formula: n cells plus n + 1 margins, all
            // scaled, less half a cell per '&'.
            if(doubleRowRowList.get(i).size() == 3){
                int max = 0;
                int h1 = 0;
                int h2 = 0;
                int h3 = 0;
                for(List<SingleTextModel> models : doubleRowRowList.get(i)){
                    int countDoubleDouhao = 0;
                    for(SingleTextModel model : models) {
                        if (model.text.equals("&")) {
                            countDoubleDouhao++;
                        }
                    }
                    if(doubleRowRowList.get(i).indexOf(models) == 0) {
                        h1 = (int) (models.size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (models.size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * countDoubleDouhao * viewConfig.ThreeTextScale);
                    }else if(doubleRowRowList.get(i).indexOf(models) == 1){
                        h2 = (int) (models.size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (models.size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * countDoubleDouhao * viewConfig.ThreeTextScale);
                    }else{
                        h3 = (int) (models.size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (models.size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * countDoubleDouhao * viewConfig.ThreeTextScale);
                    }
                }
                Boolean isAllRow = false;
                int maxCol = 0;
                max = getMax(h1,h2,h3);
                if(max == h1){
                    maxCol = 0;
                }else if(max == h2){
                    maxCol = 1;
                }else{
                    maxCol = 2;
                }
                if (h1 == h2 && h2 == h3){
                    isAllRow = true;
                }
                //三列
                for (int j = 0; j < doubleRowRowList.get(i).size(); j++) {
                    // Equal heights: each column restarts at currentDrawY and spreads its cells
                    // with gapY before each, sharing the span over n + 1 gaps.
                    if(isAllRow) {
                        List<SingleTextModel> models = doubleRowRowList.get(i).get(j);
                        int countDouble = 0;
                        for (SingleTextModel model : models) {
                            if (model.text.equals("&")) {
                                countDouble++;
                            }
                        }
                        int gapY = (int) ((max - models.size() * viewConfig.textH * viewConfig.ThreeTextScale + (countDouble * viewConfig.textH * 0.5 * viewConfig.ThreeTextScale)) / (models.size() + 1));
                        int count2 = models.size();
                        // Reset per column, so after the loop currentDrawYDouble holds the last
                        // column's end, without a trailing gap.
                        currentDrawYDouble = currentDrawY;
                        for (int k = 0; k < count2; k++) {
                            if (models.get(k).text.equals("&")) {
                                models.get(k).text = " ";
                                models.get(k).h = (int) (viewConfig.textH / 2 * viewConfig.ThreeTextScale);
                            } else {
                                models.get(k).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale);
                            }
                            models.get(k).y = (currentDrawYDouble + gapY);
                            if (models.get(k).type == SingleTextModel.PrintType_HanZi) {
                                models.get(k).w = ThreeTextW;
                                if (j == 0) {
                                    models.get(k).x = ThreeTextcurrentDrawXDouble;
                                } else if (j == 1) {
                                    models.get(k).x = ThreeTextcurrentDrawX2;
                                } else {
                                    models.get(k).x = ThreeTextcurrentDrawX3;
                                }
                            } else if (models.get(k).type == SingleTextModel.PrintType_ShuZi) {
                                models.get(k).w = ThreeTextWNumber;
                                if (j == 0)
                                    models.get(k).x = ThreeTextcurrentDrawXDoubleNumber;
                                else if (j == 1) {
                                    models.get(k).x = ThreeTextcurrentDrawX2Number;
                                } else {
                                    models.get(k).x = ThreeTextcurrentDrawX3Number;
                                }
                            }
                            currentDrawYDouble = models.get(k).y + models.get(k).h;

                        }
                    }
                    else{
                        // The tallest column puts a scaled marginText before each cell and after
                        // the last; its end becomes the top of the next single row.
                        if(maxCol == j){
                            List<SingleTextModel> models = doubleRowRowList.get(i).get(j);
                            int count2 = models.size();
                            for (int k = 0; k < count2; k++) {
                                if (models.get(k).text.equals("&")) {
                                    models.get(k).text = " ";
                                    models.get(k).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale) / 2;
                                } else {
                                    models.get(k).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale);
                                }
                                models.get(k).y = (int) (currentDrawYDouble + viewConfig.marginText * viewConfig.ThreeTextScale);
                                if (models.get(k).type == SingleTextModel.PrintType_HanZi) {
                                    models.get(k).w = ThreeTextW;
                                    if (j == 0) {
                                        models.get(k).x = ThreeTextcurrentDrawXDouble;
                                    } else if (j == 1) {
                                        models.get(k).x = ThreeTextcurrentDrawX2;
                                    } else {
                                        models.get(k).x = ThreeTextcurrentDrawX3;
                                    }
                                } else if (models.get(k).type == SingleTextModel.PrintType_ShuZi) {
                                    models.get(k).w = ThreeTextWNumber;
                                    if (j == 0)
                                        models.get(k).x = ThreeTextcurrentDrawXDoubleNumber;
                                    else if (j == 1) {
                                        models.get(k).x = ThreeTextcurrentDrawX2Number;
                                    } else {
                                        models.get(k).x = ThreeTextcurrentDrawX3Number;
                                    }
                                }
                                if (k == count2 - 1) {
                                    currentDrawYDouble = (int) (models.get(k).y + models.get(k).h + viewConfig.marginText * viewConfig.ThreeTextScale);
                                } else {
                                    currentDrawYDouble = models.get(k).y + models.get(k).h;
                                }
                            }
                        }else{
                            List<SingleTextModel> models = doubleRowRowList.get(i).get(j);
                            int count2 = models.size();
                            int tempCurrDY = currentDrawY;
                            int countDoubleDouhao = 0;
                            for(SingleTextModel model : models){
                                if(model.text.equals("&")){
                                    countDoubleDouhao++;
                                }
                            }
                            int gapY = 0;
                            // With two or more cells, the first sits one scaled margin below the
                            // top and a full-height last cell ends one margin above the tallest
                            // column's span. Middle cells share the rest, (max - cells - 2
                            // margins) / (n - 1). A single cell is centered, with equal gaps above
                            // and below.
                            if(models.size() >= 2) {
                                gapY = (int) ((max - viewConfig.textH * models.size() * viewConfig.ThreeTextScale + viewConfig.textH * countDoubleDouhao * 0.5 * viewConfig.ThreeTextScale - viewConfig.marginText * viewConfig.ThreeTextScale * 2.0f) / (models.size() - 1));
                            }else{
                                gapY = (int) ((max - models.size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.textH * countDoubleDouhao * 0.5 * viewConfig.ThreeTextScale) / (models.size() + 1));
                            }
                            for (int k = 0; k < count2; k++) {
                                if (models.get(k).text.equals("&")) {
                                    models.get(k).text = " ";
                                    models.get(k).h = (int) (viewConfig.textH / 2 * viewConfig.ThreeTextScale);
                                } else {
                                    models.get(k).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale);
                                }
                                if(models.size()>=2){
                                    if(k == 0){
                                        models.get(k).y = (int)(tempCurrDY+viewConfig.marginText*viewConfig.ThreeTextScale);
                                    }else if(k == models.size()-1){
                                        // Fixed from the group top rather than from the cell
                                        // above, so rounding in gapY cannot push the last cell
                                        // below the tallest column.
                                        models.get(k).y = (int) (currentDrawY + max - (viewConfig.textH*viewConfig.ThreeTextScale+viewConfig.marginText*viewConfig.ThreeTextScale));
                                    }else{
                                        models.get(k).y = (tempCurrDY + gapY) ;
                                    }
                                }else{
                                    models.get(k).y = (tempCurrDY + gapY) ;
                                }
                                if (models.get(k).type == SingleTextModel.PrintType_HanZi) {
                                    models.get(k).w = ThreeTextW;
                                    if (j == 0) {
                                        models.get(k).x = ThreeTextcurrentDrawXDouble;
                                    } else if(j == 1) {
                                        models.get(k).x = ThreeTextcurrentDrawX2;
                                    }else {
                                        models.get(k).x = ThreeTextcurrentDrawX3;
                                    }
                                } else if (models.get(k).type == SingleTextModel.PrintType_ShuZi) {
                                    models.get(k).w = ThreeTextWNumber;
                                    if (j == 0)
                                        models.get(k).x = ThreeTextcurrentDrawXDoubleNumber;
                                    else if (j == 1){
                                        models.get(k).x = ThreeTextcurrentDrawX2Number;
                                    } else {
                                        models.get(k).x = ThreeTextcurrentDrawX3Number;
                                    }
                                }
                                tempCurrDY = models.get(k).y + models.get(k).h;
                            }
                        }

                    }


                }
            }else{
                // Two-column heights here count n + 1 scaled margins, so they match the
                // doubleTotalH summed for centering.
                List<List<SingleTextModel>> models = doubleRowRowList.get(i);
                List<SingleTextModel> firstList = models.get(0);
                List<SingleTextModel> secondList = models.get(1);
                int count1 = 0;
                for(SingleTextModel model : firstList){
                    if(model.text.equals("&")){
                        count1++;
                    }
                }
                int count2 = 0;
                for(SingleTextModel model : secondList){
                    if(model.text.equals("&")){
                        count2++;
                    }
                }
                int h1 = (int) (firstList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (firstList.size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * count1 * viewConfig.DoubleTextScale);
                int h2 = (int) (secondList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (secondList.size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * count2 * viewConfig.DoubleTextScale);
                int h = 0;
                if(h1 >= h2){
                    h = h1;
                }else{
                    h = h2;
                }

                // The taller column is stacked with scaled margins. Its last cell's y is kept in
                // last, so the shorter column's last cell can share that y and both columns end
                // level.
                if(h1 > h2){
                    int firstCount = firstList.size();
                    int last = 0;
                    for (int k = 0; k < firstCount; k++) {
                        if (firstList.get(k).text.equals("&")) {
                            firstList.get(k).text = " ";
                            firstList.get(k).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            firstList.get(k).h = (int)(viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        firstList.get(k).y = (int)(currentDrawYDouble + viewConfig.marginText * viewConfig.DoubleTextScale);
                        if(k == firstCount -1){
                            last = firstList.get(k).y;
                        }
                        if (firstList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            firstList.get(k).w = DoubleTextW;
                            firstList.get(k).x = currentDrawXDouble;
                        } else if(firstList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            firstList.get(k).w = DoubleTextWNumber;
                            firstList.get(k).x = currentDrawXDoubleNumber;
                        }

                        if(k == firstCount -1){
                            // The trailing margin after the last cell puts the next row one scaled
                            // margin below the group.
                            currentDrawYDouble = (int) (firstList.get(k).y + firstList.get(k).h + viewConfig.marginText * viewConfig.DoubleTextScale);
                        }else{
                            currentDrawYDouble = firstList.get(k).y + firstList.get(k).h;
                        }

                    }
                    count1 = 0;
                    for(SingleTextModel model : secondList){
                        if(model.text.equals("&")){
                            count1++;
                        }
                    }
                    int gapY = 0;
                    if(secondList.size() >= 2) {
                        // Example: textH 40, marginText 4, DoubleTextScale 0.5, four cells against
                        // three. h is 90, the first column's cells sit at 2, 24, 46 and 68, gapY =
                        // (90 - 60 - 4) / 2 = 13, and the second column's cells sit at 2, 35 and
                        // 68, each 13 apart.
                        gapY = (int) ((h - secondList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * count1 * 0.5 * viewConfig.DoubleTextScale - viewConfig.marginText * viewConfig.DoubleTextScale * 2.0f) / (secondList.size() - 1));
                    }else{
                        // One cell is centered within h; with no cells the loop below does
                        // nothing.
                        gapY = (int) ((h - secondList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * count1 * 0.5 * viewConfig.DoubleTextScale) / (secondList.size() + 1));
                    }
                    count2 = secondList.size();
                    for (int k = 0; k < count2; k++) {
                        if (secondList.get(k).text.equals("&")) {
                            secondList.get(k).text = " ";
                            secondList.get(k).h = (int) (viewConfig.textH  / 2* viewConfig.DoubleTextScale);
                        } else {
                            secondList.get(k).h = (int)(viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        if(secondList.size()>=2){
                            if(k == 0){
                                // The first cell aligns with the taller column's first cell, one
                                // scaled margin below the group top.
                                secondList.get(k).y = (int)(currentDrawY+viewConfig.marginText*viewConfig.DoubleTextScale);
                            }else if(k == secondList.size()-1){
                                // Pinned to the taller column's last y so both columns finish on
                                // the same line.
                                secondList.get(k).y = last;
                            }else{
                                secondList.get(k).y = (currentDrawY + gapY) ;
                            }
                        }else{
                            secondList.get(k).y = (currentDrawY + gapY) ;
                        }
                        if (secondList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            secondList.get(k).w = DoubleTextW;
                            secondList.get(k).x = currentDrawX2;
                        } else if(secondList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            secondList.get(k).w = DoubleTextWNumber;
                            secondList.get(k).x = currentDrawX2Number;
                        }
                        currentDrawY = secondList.get(k).y + secondList.get(k).h;
                    }
                }
                else if(h1 < h2){
                    // Mirror of the branch above, with the second column as the taller one.
                    int secondCount = secondList.size();
                    int last = 0;
                    for (int k = 0; k < secondCount; k++) {
                        if (secondList.get(k).text.equals("&")) {
                            secondList.get(k).text = " ";
                            secondList.get(k).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            secondList.get(k).h = (int)(viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        secondList.get(k).y = (int)(currentDrawYDouble + viewConfig.marginText * viewConfig.DoubleTextScale);
                        if(k == secondCount -1){
                            // Saved for pinning the first column's last cell to the same y.
                            last = secondList.get(k).y;
                        }
                        if (secondList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            secondList.get(k).w = DoubleTextW;
                            secondList.get(k).x = currentDrawX2;
                        } else if(secondList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            secondList.get(k).w = DoubleTextWNumber;
                            secondList.get(k).x = currentDrawX2Number;
                        }
                        if(k == secondCount -1){
                            currentDrawYDouble = (int) (secondList.get(k).y + secondList.get(k).h + viewConfig.marginText * viewConfig.DoubleTextScale);
                        }else{
                            currentDrawYDouble = secondList.get(k).y + secondList.get(k).h;
                        }

                    }
                    count1 = 0;
                    for(SingleTextModel model : firstList){
                        if(model.text.equals("&")){
                            count1++;
                        }
                    }
                    // Spreads the shorter first column between the top margin and last, as in the
                    // mirrored branch.
                    int gapY = 0;
                    if(firstList.size() >= 2) {
                        gapY = (int) ((h - firstList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * count1 * 0.5 * viewConfig.DoubleTextScale - viewConfig.marginText * viewConfig.DoubleTextScale * 2.0f) / (firstList.size() - 1));
                    }else{
                        gapY = (int) ((h - firstList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * count1 * 0.5 * viewConfig.DoubleTextScale) / (firstList.size() + 1));
                    }
                    count2 = firstList.size();
                    for (int k = 0; k < count2; k++) {
                        if (firstList.get(k).text.equals("&")) {
                            firstList.get(k).text = " ";
                            firstList.get(k).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale / 2.0f);
                        } else {
                            firstList.get(k).h = (int)(viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        if(firstList.size()>=2){
                            if(k == 0){
                                firstList.get(k).y = (int)(currentDrawY+viewConfig.marginText*viewConfig.DoubleTextScale);
                            }else if(k == firstList.size()-1){
                                firstList.get(k).y = last;
                            }else{
                                firstList.get(k).y = (currentDrawY + gapY) ;
                            }
                        }else{
                            firstList.get(k).y = (currentDrawY + gapY) ;
                        }
                        if (firstList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            firstList.get(k).w = DoubleTextW;
                            firstList.get(k).x = currentDrawXDouble;
                        } else if(firstList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            firstList.get(k).w = DoubleTextWNumber;
                            firstList.get(k).x = currentDrawXDoubleNumber;
                        }
                        currentDrawY = firstList.get(k).y + firstList.get(k).h;
                    }
                }
                else{
                    //两列高度相同
                    count1 = 0;
                    for(SingleTextModel model : firstList){
                        if(model.text.equals("&")){
                            count1++;
                        }
                    }
                    // Equal heights: each column spreads its cells with n + 1 equal gaps over h
                    // from the group top; neither the trailing margin nor last-cell pinning
                    // applies.
                    int gapY = (int) ((h - firstList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * count1 * 0.5 * viewConfig.DoubleTextScale) / (firstList.size() + 1));
                    int firstCount = firstList.size();
                    for (int k = 0; k < firstCount; k++) {
                        if (firstList.get(k).text.equals("&")) {
                            firstList.get(k).text = " ";
                            firstList.get(k).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale / 2.0f);
                        } else {
                            firstList.get(k).h = (int)(viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        firstList.get(k).y = currentDrawYDouble + gapY ;

                        if (firstList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            firstList.get(k).w = DoubleTextW;
                            firstList.get(k).x = currentDrawXDouble;
                        } else if(firstList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            firstList.get(k).w = DoubleTextWNumber;
                            firstList.get(k).x = currentDrawXDoubleNumber;
                        }
                        // The first column's end becomes the next row's top, with no trailing
                        // margin.
                        currentDrawYDouble = firstList.get(k).y + firstList.get(k).h;
                    }
                    // count2 still holds the '&' count of secondList taken at the start of this
                    // group.
                    gapY = (int) ((h - secondList.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * count2 * 0.5 * viewConfig.DoubleTextScale) / (secondList.size() + 1));
                    int secondCount = secondList.size();
                    for (int k = 0; k < secondCount; k++) {
                        if (secondList.get(k).text.equals("&")) {
                            secondList.get(k).text = " ";
                            secondList.get(k).h = (int) (viewConfig.textH / 2 * viewConfig.DoubleTextScale);
                        } else {
                            secondList.get(k).h = (int)(viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        secondList.get(k).y = currentDrawY + gapY ;


                        if (secondList.get(k).type == SingleTextModel.PrintType_HanZi) {
                            secondList.get(k).w = DoubleTextW;
                            secondList.get(k).x = currentDrawX2;
                        } else if(secondList.get(k).type == SingleTextModel.PrintType_ShuZi){
                            secondList.get(k).w = DoubleTextWNumber;
                            secondList.get(k).x = currentDrawX2Number;
                        }
                        currentDrawY = secondList.get(k).y + secondList.get(k).h;

                    }
                }

            }

            // The row after group i: cells are stacked marginText apart from currentDrawYDouble,
            // and the last adds a full textH with no margin.
            List<SingleTextModel> models = singleRowList.get(i + 1);
            int count2 = models.size();
            for (int j = 0; j < count2; j++) {
                if (models.get(j).text.equals("&")) {
                    models.get(j).h = viewConfig.textH / 2;
                    models.get(j).text = " ";
                } else {
                    models.get(j).h = viewConfig.textH;
                }
                models.get(j).y = currentDrawYDouble;
                if (models.get(j).type == SingleTextModel.PrintType_HanZi) {
                    models.get(j).w = viewConfig.textW;
                    models.get(j).x = currentDrawX;
                } else if(models.get(j).type == SingleTextModel.PrintType_ShuZi){
                    models.get(j).w = viewConfig.textWdigital;
                    models.get(j).x = currentDrawXNumber;
                }
                if (j == count2 - 1) {
                    currentDrawYDouble = models.get(j).y + viewConfig.textH;
                } else {
                    currentDrawYDouble = models.get(j).y + models.get(j).h + viewConfig.marginText;
                }
            }
            // The next group starts where this row ended.
            currentDrawY = currentDrawYDouble;

        }

    }


    /**
     * Positions the luokuan lines inside the shangkong band, or inside the xiakong band when
     * luokuan_position is set. Each non-empty line is sized by calcuateFixTextHeight against a
     * nominal height of 12 and a width of pagerWith less 20. The lines are stacked 2 apart and the
     * stack is centered vertically in its band; within a line, cells run left to right with the
     * computed spacing.
     */
    private void calculateLuoKuan() {

        int currentDrawYLK = 0;
        if (viewConfig.luokuan_position) {//落款在底部
            // Bottom placement starts at the top of the xiakong band, pagerHeight - xiakong, moved
            // down by luokuanshupian.
            currentDrawYLK = viewConfig.pagerHeight - viewConfig.xiakong + viewConfig.luokuanshupian;

        } else {//在上部
            // Top placement starts at luokuanshupian, inside the shangkong band.
            currentDrawYLK = viewConfig.luokuanshupian;
        }


        // Index 0 is the fitted line height, 0 for an empty line, which removes that line from
        // listrow below.
        int nameViewElementSizeP = (int) calcuateFixTextHeight(nameViewElements, 12, viewConfig.pagerWith - 20)[0];
        int phoneViewElementSizeP = (int) calcuateFixTextHeight(phoneViewElements, 12, viewConfig.pagerWith - 20)[0];
        int etc1ViewElementSizeP = (int) calcuateFixTextHeight(etc1ViewElements, 12, viewConfig.pagerWith - 20)[0];
        int etc2ViewElementSizeP = (int) calcuateFixTextHeight(etc2ViewElements, 12, viewConfig.pagerWith - 20)[0];


        // Lines keep the fixed order name, phone, etc1, etc2, skipping empty ones, so a line's
        // index in listrow shifts when an earlier one is missing.
        List<List<SingleTextModel>> listrow = new ArrayList<>();
        if (nameViewElementSizeP != 0) {
            listrow.add(nameViewElements);
        }
        if (phoneViewElementSizeP != 0) {
            listrow.add(phoneViewElements);
        }
        if (etc1ViewElementSizeP != 0) {
            listrow.add(etc1ViewElements);
        }
        if (etc2ViewElementSizeP != 0) {
            listrow.add(etc2ViewElements);
        }
        //按行绘制，整体在上空或下空内上下居中
        if (viewConfig.luokuan_position) {
            // Centering example: xiakong 60 and two lines of height 12 add (60 - 24 - 2) / 2 = 17
            // to the start.
            currentDrawYLK += (viewConfig.xiakong - nameViewElementSizeP - phoneViewElementSizeP - etc1ViewElementSizeP - etc2ViewElementSizeP - (listrow.size() - 1) * 2) / 2 ;
        } else {
            currentDrawYLK += (viewConfig.shangkong - nameViewElementSizeP - phoneViewElementSizeP - etc1ViewElementSizeP - etc2ViewElementSizeP - (listrow.size() - 1) * 2) / 2 ;
        }

        for (List<SingleTextModel> singles : listrow) {
            // rowH adds 0.5 to the fitted height. Index 1 of the same result is the spacing
            // before, between and after cells.
            float lefttextH = calcuateFixTextHeight(singles, 12, viewConfig.pagerWith - 20)[0];
            float rowH = lefttextH + 0.5f;
            float lefttextW = calcuateFixTextHeight(singles, 12, viewConfig.pagerWith - 20)[1];

            // The first cell starts after one spacing plus 10, which is half of the 20 withheld
            // from availableW.
            float currentDrawXLK = lefttextW + 0.5f + 10;

            // Whichever line is at index 1 of listrow starts further left, by pagerWith / 25 or
            // pagerWith / 20 in integer division. The ziti_old preference, default true, chooses
            // between them; pagerWith 60 gives 2 or 3.
            if(listrow.indexOf(singles) == 1){
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.context);
                if(sharedPreferences.getBoolean("ziti_old",true)){
                    currentDrawXLK -= (viewConfig.pagerWith/25);
                }else{
                    currentDrawXLK -= (viewConfig.pagerWith/20);
                }

            }

            for (int i = 0; i < singles.size(); i++) {
                SingleTextModel model = singles.get(i);
                // Every cell of a line shares its top y; only x differs.
                model.y = currentDrawYLK;

                // Chars are rowH tall and TEXT_W_H_SCALE * rowH wide. Other cell types keep their
                // geometry apart from y.
                if (model.type == SingleTextModel.PrintType_HanZi) {
                    model.h = (int) rowH;
                    model.x = (int) currentDrawXLK;
                    model.w = (int) (SingleTextModel.TEXT_W_H_SCALE * rowH);
                } else if (model.type == SingleTextModel.PrintType_ShuZi) {
                    // Digits are square at 1.2 times rowH, so they stand taller than the chars on
                    // the same line.
                    model.h = (int) (rowH * 1.2f);
                    model.x = (int) currentDrawXLK;
                    model.w = model.h;
                }
                // x advances by the spacing plus one char width for every cell, digit or not.
                currentDrawXLK += lefttextW + (SingleTextModel.TEXT_W_H_SCALE * rowH);

            }
            // Lines are 2 apart, the same 2 counted in the centering above; the last line adds no
            // gap.
            if (listrow.indexOf(singles) == listrow.size() - 1) {
                currentDrawYLK += rowH;
            } else {
                currentDrawYLK += rowH + 2;
            }
            //换行，进入另一行了
        }
    }


    /**
     * 重新计算花边位置
     */
    private void calculateHuaBian() {

        // Both strips run the full pagerHeight at huabianWPx wide, each inset by huabianMargin
        // from its own edge; pagerWith 60 and huabianMargin 3 give x 3 and x 52.
        float leftX = viewConfig.huabianMargin;
        float height = viewConfig.pagerHeight;
        float huabianW = huabianWPx;
        // Assumes the constructor added the left strip at index 0 and the right one at index 1.
        SingleTextModel left = huabianViewElements.get(0);
        SingleTextModel right = huabianViewElements.get(1);
        //左
        left.x = (int) leftX;
        left.y = 0;
        left.w = (int) huabianW;
        left.h = (int) height;
        //右边
        right.x = (int) (viewConfig.pagerWith - huabianW - leftX);
        right.y = 0;
        right.w = (int) huabianW;
        right.h = (int) height;


    }


    /**
     * @param rowlist
     * @param availableH 可用高度
     * @param availableW 可用宽度
     * @return lefttextH,lefttextW
     */

    private float[] calcuateFixTextHeight(List<SingleTextModel> rowlist, int availableH, int availableW) {
        // Measures a line at the nominal height availableH: chars count availableH *
        // TEXT_W_H_SCALE, digits count availableH * DIGTAL_W_H_SCALE, and other types count
        // nothing.
        float[] result = new float[2];
        float totalTextW = 0;
        for (SingleTextModel model : rowlist) {
            if (model.type == SingleTextModel.PrintType_HanZi) {
                totalTextW += availableH * SingleTextModel.TEXT_W_H_SCALE;
            } else if (model.type == SingleTextModel.PrintType_ShuZi) {
                totalTextW += availableH * SingleTextModel.DIGTAL_W_H_SCALE;
            }
        }
        // An empty line, or one with no char or digit cells, gives height 0, which
        // calculateLuoKuan reads as an absent line.
        if (totalTextW == 0) {
            //没有文字
            result[0] = 0;
            result[1] = 0;
        } else if (totalTextW < availableW) {
            //有文字，而且字体在一定范围内，按比例
            result[0] = availableH;
            // A line that fits keeps the nominal height and shares the spare width over size + 1
            // equal gaps; availableW 40 with five cells totalling 30 gives (40 - 30) / 6, about
            // 1.67.
            result[1] = (float) (availableW - totalTextW) / (rowlist.size() + 1);
        } else {
            //文字超出一个范围
            result[0] = (float) availableW / (rowlist.size() * SingleTextModel.TEXT_W_H_SCALE);
            // An overflowing line is shrunk so that size cells of TEXT_W_H_SCALE times the height
            // fill availableW exactly, with no spacing; digits are counted at the char ratio here.
            result[1] = 0;
        }
        // Index 0 is the height and index 1 the spacing; callers take both from separate calls
        // with the same arguments.
        return result;
    }

    /**
     * Returns the largest of three values; callers then compare the result with h1 first so that
     * ties pick the earliest column.
     */
    private int getMax(int a, int b, int c) {
        if (a > b) {
            if (a > c) {
                return a;
            } else {
                return c;
            }
        } else {
            if (b > c) {
                return b;
            } else {
                return c;
            }
        }
    }

}
