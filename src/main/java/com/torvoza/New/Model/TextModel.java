/*
 * Turns the text settings in a ViewConfig into positioned print cells: one SingleTextModel per
 * character of the main text, plus cells for the four signature lines, the side borders, the cut
 * line, the tail image and the logo. The constructor first splits the main text on '/' and '*'
 * into single-column runs and multi-column blocks, then builds and places the signature and
 * decoration cells. Last, it runs one of two vertical layouts chosen by Global.calculateType.
 * calculateRectByNormal centres the text using the configured character spacing. calculateAuto
 * instead solves for a shared gap and recursively lowers a scale until the text fits. Layout
 * writes x, y, w and h into the cells in place and turns each '&' into a half-height blank, so all
 * measuring must happen before placing. The finished model goes to TextModel_2 for a second side,
 * or to PrintModel for output.
 */
package com.torvoza.New.Model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;
import com.cpic.team.basetools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 打印模型
 */
public class TextModel {

    /**
     * Settings read by every layout step: paper size, margins, text sizes, column scales and the
     * signature strings. It is kept from the constructor so the private layout methods can reach
     * it.
     */
    private ViewConfig viewConfig;

    /**
     * Stays null unless viewConfig.mainText_2 is non-empty. In that case the constructor builds it
     * as its last step, passing this model, and skips the PrintModel.textViewModelToString call.
     */
    public TextModel_2 textModel_2;//第二面打印实体

    /**
     * Static and public, so a change here affects every model built afterwards. The cut-line cell
     * takes this as its height and sits this many units above the paper bottom.
     */
    public static int cutlineHPx = 1;//分割线高度

    /**
     * Static width of each side border cell. The constructor uses it for the right border's first
     * x, and calculateHuaBian uses it for both widths and for the right border's final x.
     */
    public static int huabianWPx = 5;//左右花边贴纸宽度

    /**
     * 单行数据源
     */
    public List<List<SingleTextModel>> singleRowList = new ArrayList<>();

    /**
     * 双行数据源或者多行数据源，有多行的话就是便于取下标
     */
    public List<List<List<SingleTextModel>>> doubleRowRowList = new ArrayList<>();

    /**
     * 落款区域名字View元素列表
     */
    public final List<SingleTextModel> nameViewElements = new ArrayList<>();

    /**
     * 落款区域电话View元素列表
     */
    public final List<SingleTextModel> phoneViewElements = new ArrayList<>();

    /**
     * 落款区域附加信息1
     */
    public final List<SingleTextModel> etc1ViewElements = new ArrayList<>();

    /**
     * 落款区域附加信息2
     */
    public final List<SingleTextModel> etc2ViewElements = new ArrayList<>();

    /**
     * 左右花边区域View列表
     */
    public final List<SingleTextModel> huabianViewElements = new ArrayList<>();

    /**
     * 切割区域View列表
     */
    public final List<SingleTextModel> cutlineViewElements = new ArrayList<>();

    /**
     * 燕尾
     */
    public final List<SingleTextModel> yanweiViewElements = new ArrayList<>();

    /**
     * logo
     */
    public final List<SingleTextModel> logoViewElements = new ArrayList<>();

    /**
     * 当前缩放比例，只会在智能压缩下起作用，最多只缩放到0.75
     */
    public float scaleYY = 1;

    /**
     * 构造函数，拆分文本并完成排版
     */
    public TextModel(ViewConfig viewConfig) {
        // Everything is built and laid out before the constructor returns. The order of the steps
        // below matters because the main layout and the final hand-off read the lists filled above
        // them.
        this.viewConfig = viewConfig;
        // A new instance starts with empty lists, so this clear only guards the invariant.
        // PrintModel.dataStr is static and shared, so resetting it drops any preview text left by
        // a previous model.
        singleRowList.clear();//清空一下list
        PrintModel.dataStr = "";//清空一下为了预览显示的的内容
        int row = 0;//双排的行数
        // Only layout types 1 and 2 parse '/' and '*'. Any other value makes the whole mainText
        // one single-column run with '/' and '*' kept as ordinary cells. In that case no main
        // layout method runs later, so those cells keep whatever size and position their
        // constructor gave them.
        if (Global.calculateType == 1 || Global.calculateType == 2) {
            //遍历source字符,算出主文本的行数
            Pattern pattern = Pattern.compile("/");
            Matcher matcher = pattern.matcher(viewConfig.mainText);
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            // Every block takes two '/' marks, so row is the number of blocks, and an odd trailing
            // '/' is dropped. For "A/B/C/D" count is 3 and row is 1. The third '/' fails the range
            // check below and is ignored, so C and D both land in the run after the block.
            row = count / 2;
            //初始化排版List,第一个是开头的单排,然后每个双排后面跟一个单排
            singleRowList.add(new ArrayList<>());
            // Both layouts rely on this invariant: singleRowList holds row + 1 runs (the leading
            // run, then one after each block) and doubleRowRowList holds row blocks. So run i + 1
            // always exists for block i.
            for (int i = 0; i < row; i++) {
                singleRowList.add(new ArrayList<>());
                doubleRowRowList.add(new ArrayList<>());
            }
            //已经遇到的'/'的个数
            int currentRow = 0;
            // Parser state. isDoubleRow is true between an odd '/' and the even '/' after it, and
            // the two column flags pick which column list receives ordinary characters.
            boolean isDoubleRow = false;
            boolean isSecondColumn = false;
            boolean isThirdColumn = false;
            for (int i = 0; i < viewConfig.mainText.length(); i++) {
                // Each UTF-16 char becomes its own cell, so a character outside the Basic
                // Multilingual Plane is split into two cells.
                String text = viewConfig.mainText.substring(i, i + 1);
                if (text.equals("/")) {//是排版
                    // currentRow counts accepted '/' marks and never exceeds row * 2. Block
                    // indexes derived from it therefore stay below row, and run indexes stay at
                    // most row.
                    if (currentRow + 1 <= row * 2) {//要在源字符的范围内
                        currentRow++;
                        // An odd count opens block currentRow / 2 with its first column. In
                        // "AB/CD*EF/GH", the first '/' makes currentRow 1 and opens block 0. The
                        // second makes it 2 and closes the block, so G and H go to run 1.
                        if (currentRow % 2 == 1) {//双排开始
                            doubleRowRowList.get(currentRow / 2).add(new ArrayList<>());
                            isDoubleRow = true;
                        } else {//双排结束
                            // A block closed without a '*' gets an empty second column, so it
                            // is laid out as two columns like "/AB*/".
                            if (doubleRowRowList.get((currentRow - 1) / 2).size() == 1) {
                                doubleRowRowList.get((currentRow - 1) / 2).add(new ArrayList<>());
                            }
                            isDoubleRow = false;
                            isSecondColumn = false;
                            isThirdColumn = false;
                        }
                    }
                } else if (text.equals("*")) {//列分隔
                    // Inside a block, the first '*' opens the second column and the next '*' opens
                    // the third. A block gets columns from '*', and one closed with a single column
                    // gets an empty second one. The layout methods read get(0) and get(1), with
                    // get(2) when there are three columns.
                    if (isDoubleRow && !isSecondColumn && !isThirdColumn) {//进入第二列
                        // The list added here is column index 1; characters go to get(1) until the
                        // next '*' or the closing '/'.
                        doubleRowRowList.get(currentRow / 2).add(new ArrayList<>());
                        isSecondColumn = true;
                    } else {
                        // A later '*' inside the same block appends another column and sets
                        // isThirdColumn to true through the assignment below, so characters then
                        // go to get(2).
                        if (isDoubleRow && isSecondColumn) {//进入第三列
                            doubleRowRowList.get(currentRow / 2).add(new ArrayList<>());
                            isSecondColumn = true;
                        } else {
                            // A '*' outside any block opens nothing and is dropped; it also clears
                            // the column flags.
                            isDoubleRow = false;
                            isSecondColumn = false;
                        }
                        isThirdColumn = isSecondColumn;
                    }
                } else {//普通字符
                    // Inside a block, characters are appended to the column picked by the flags.
                    // Outside a block they go to the run after the last closed block, which is run
                    // 0 before any '/'.
                    if (isDoubleRow && !isSecondColumn && !isThirdColumn) {//第一列
                        doubleRowRowList.get(currentRow / 2).get(0).add(new SingleTextModel(text, viewConfig));
                    } else if (isDoubleRow && isSecondColumn && !isThirdColumn) {//第二列
                        doubleRowRowList.get(currentRow / 2).get(1).add(new SingleTextModel(text, viewConfig));
                    } else if (isDoubleRow && isSecondColumn && isThirdColumn) {//第三列
                        doubleRowRowList.get(currentRow / 2).get(2).add(new SingleTextModel(text, viewConfig));
                    } else {//单排
                        singleRowList.get(currentRow / 2).add(new SingleTextModel(text, viewConfig));
                    }
                }
            }
        } else {
            //只有一个单排
            singleRowList.add(new ArrayList<>());
            //单排直接添加吧
            for (int i = 0; i < viewConfig.mainText.length(); i++) {
                // Without parsing, every character, including '/', '*' and '&', becomes a cell in
                // run 0, and doubleRowRowList stays empty.
                String text = viewConfig.mainText.substring(i, i + 1);
                singleRowList.get(0).add(new SingleTextModel(text, viewConfig));
            }
        }
        // The four signature strings become separate lists of cells flagged isLuokuan.
        // calculateLuoKuan then sizes and places them, so it must run after all four lists are
        // filled. An empty string leaves its list empty, and that line is skipped during layout.
        if (viewConfig.luokuan) {
            //落款
            if (viewConfig.luokuan_name.length() > 0) {
                //遍历source字符,算出落款每一个字的
                for (int i = 0; i < viewConfig.luokuan_name.length(); i++) {
                    String text = viewConfig.luokuan_name.substring(i, i + 1);
                    SingleTextModel cell = new SingleTextModel(text, viewConfig);
                    cell.isLuokuan = true;
                    nameViewElements.add(cell);
                }
            }
            if (viewConfig.luokuan_phone.length() > 0) {
                //遍历source字符,算出落款每一个字的
                for (int i = 0; i < viewConfig.luokuan_phone.length(); i++) {
                    String text = viewConfig.luokuan_phone.substring(i, i + 1);
                    SingleTextModel cell = new SingleTextModel(text, viewConfig);
                    cell.isLuokuan = true;
                    phoneViewElements.add(cell);
                }
            }
            if (viewConfig.luokuan_etc1.length() > 0) {
                for (int i = 0; i < viewConfig.luokuan_etc1.length(); i++) {
                    String text = viewConfig.luokuan_etc1.substring(i, i + 1);
                    SingleTextModel cell = new SingleTextModel(text, viewConfig);
                    cell.isLuokuan = true;
                    etc1ViewElements.add(cell);
                }
            }
            if (viewConfig.luokuan_etc2.length() > 0) {
                for (int i = 0; i < viewConfig.luokuan_etc2.length(); i++) {
                    String text = viewConfig.luokuan_etc2.substring(i, i + 1);
                    SingleTextModel cell = new SingleTextModel(text, viewConfig);
                    cell.isLuokuan = true;
                    etc2ViewElements.add(cell);
                }
            }
            calculateLuoKuan();
        }
        // A positive huabian number adds a left and a right border cell whose image name is that
        // number followed by ".BMP". The x values set here are provisional, because
        // calculateHuaBian overwrites x, y, w and h for both cells.
        if (viewConfig.huabian > 0) {
            //左
            SingleTextModel singleTextModel = new SingleTextModel(SingleTextModel.PrintType_HuaBian);
            singleTextModel.x = 0;//直接放在左边距
            singleTextModel.y = 0;
            singleTextModel.text = viewConfig.huabian + ".BMP";
            huabianViewElements.add(singleTextModel);
            //右
            SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_HuaBian);
            singleTextModel2.type = SingleTextModel.PrintType_HuaBian;
            singleTextModel2.x = viewConfig.pagerWith - huabianWPx;//直接放在右边距
            singleTextModel2.y = 0;
            singleTextModel2.text = viewConfig.huabian + ".BMP";
            huabianViewElements.add(singleTextModel2);
            // calculateHuaBian reads the two border cells by index 0 and 1, so it must run after
            // both have been added.
            calculateHuaBian();
        }
        // The cut line spans the full paper width and sits at the very bottom: with pagerHeight
        // 300 and cutlineHPx 1, y is 299.
        if (viewConfig.cutline) {
            //底部切割线
            SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_Cutline);
            singleTextModel2.type = SingleTextModel.PrintType_Cutline;
            singleTextModel2.x = 0;//直接放在左边距
            singleTextModel2.w = viewConfig.pagerWith;
            singleTextModel2.h = cutlineHPx;
            singleTextModel2.y = viewConfig.pagerHeight - cutlineHPx;
            singleTextModel2.text = "LINE.BMP";
            cutlineViewElements.add(singleTextModel2);
        }
        // The tail image is chosen by paper width in bands of ten, from 50 up to 99. Each band has
        // its own fixed height and file name, and the cell is bottom-aligned by subtracting that
        // height from pagerHeight. A width below 50 or of 100 and above adds no cell.
        if (viewConfig.yanwei == 1) {
            //按纸宽选燕尾图片
            if (viewConfig.pagerWith >= 50 && viewConfig.pagerWith < 60) {
                SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                singleTextModel2.type = SingleTextModel.PrintType_Yanwei;
                singleTextModel2.x = 0;//直接放在左边距
                singleTextModel2.w = viewConfig.pagerWith;
                // For a width of 55 the cell is 22 high and placed at pagerHeight - 22, so with
                // pagerHeight 300 it starts at y 278.
                singleTextModel2.h = 22;
                singleTextModel2.y = viewConfig.pagerHeight - 22;
                singleTextModel2.text = "tail_50.BMP";
                yanweiViewElements.add(singleTextModel2);
            } else if (viewConfig.pagerWith >= 60 && viewConfig.pagerWith < 70) {
                SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                singleTextModel2.type = SingleTextModel.PrintType_Yanwei;
                singleTextModel2.x = 0;//直接放在左边距
                singleTextModel2.w = viewConfig.pagerWith;
                singleTextModel2.h = 26;
                singleTextModel2.y = viewConfig.pagerHeight - 26;
                singleTextModel2.text = "tail_60.BMP";
                yanweiViewElements.add(singleTextModel2);
            } else if (viewConfig.pagerWith >= 70 && viewConfig.pagerWith < 80) {
                SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                singleTextModel2.type = SingleTextModel.PrintType_Yanwei;
                singleTextModel2.x = 0;//直接放在左边距
                singleTextModel2.w = viewConfig.pagerWith;
                singleTextModel2.h = 31;
                singleTextModel2.y = viewConfig.pagerHeight - 31;
                singleTextModel2.text = "tail_70.BMP";
                yanweiViewElements.add(singleTextModel2);
            } else if (viewConfig.pagerWith >= 80 && viewConfig.pagerWith < 90) {
                SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                singleTextModel2.type = SingleTextModel.PrintType_Yanwei;
                singleTextModel2.x = 0;//直接放在左边距
                singleTextModel2.w = viewConfig.pagerWith;
                singleTextModel2.h = 35;
                singleTextModel2.y = viewConfig.pagerHeight - 35;
                singleTextModel2.text = "tail_80.BMP";
                yanweiViewElements.add(singleTextModel2);
            } else if (viewConfig.pagerWith >= 90 && viewConfig.pagerWith < 100) {
                SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_Yanwei);
                singleTextModel2.type = SingleTextModel.PrintType_Yanwei;
                singleTextModel2.x = 0;//直接放在左边距
                singleTextModel2.w = viewConfig.pagerWith;
                singleTextModel2.h = 40;
                singleTextModel2.y = viewConfig.pagerHeight - 40;
                singleTextModel2.text = "tail_90.BMP";
                yanweiViewElements.add(singleTextModel2);
            }
        }
        if (viewConfig.logo) {
            //底部居中的logo
            SingleTextModel singleTextModel2 = new SingleTextModel(SingleTextModel.PrintType_Logo);
            singleTextModel2.type = SingleTextModel.PrintType_Logo;
            singleTextModel2.w = 40;//固定大小
            singleTextModel2.h = 40;
            // The logo is centred with integer division: pagerWith 60 gives x (60 - 40) / 2 = 10.
            singleTextModel2.x = (viewConfig.pagerWith - singleTextModel2.w)/2;
            // The logo is bottom-aligned and then raised by logoshupiann: pagerHeight 300 and
            // logoshupiann 5 give y 300 - 45 = 255.
            singleTextModel2.y = viewConfig.pagerHeight - (singleTextModel2.h + viewConfig.logoshupiann);
            singleTextModel2.text = "LOGO.BMP";
            logoViewElements.add(singleTextModel2);
        }
        // The main text is placed after the signature and decoration cells. Neither layout method
        // reads those other lists.
        if (Global.calculateType == 1) {//合理排版
            calculateRectByNormal(row);//算出各层的高度以作排版
        } else if (Global.calculateType == 2) {//智能压缩
            //从1开始，最小缩小到0.75
            scaleYY = 1;
            // scaleYY is reset to 1 because calculateAuto starts its search at full size and
            // writes each scale it tries back into the field.
            calculateAuto(row, scaleYY);
        }
        // Output happens only after the layout steps above. For a two-sided job TextModel_2 takes
        // this model; otherwise PrintModel.textViewModelToString receives it directly.
        if (!TextUtils.isEmpty(viewConfig.mainText_2)) {//双面打印
            textModel_2 = new TextModel_2(viewConfig, this);
        } else {
            PrintModel.textViewModelToString(this, viewConfig);
        }
    }

    /**
     * 合理排版算法
     */
    private void calculateRectByNormal(int row) {
        //可以用来打印的高度
        int printExpectHeight = viewConfig.pagerHeight - viewConfig.shangkong - viewConfig.xiakong - viewConfig.shupian;
        //单排的总高度
        int titleHeight = 0;
        // Total height of all single-column runs, summed across runs. Each cell adds its current h
        // plus marginText, one margin is removed per non-empty run, and half a textH is removed
        // per '&'. A run of three cells 20 high with one '&', marginText 2 and textH 20 gives 60 +
        // 6 - 2 - 10 = 54.
        for (List<SingleTextModel> textModelList : singleRowList) {
            int ampPadding = 0;
            for (SingleTextModel textModel : textModelList) {
                titleHeight += textModel.h;
                titleHeight += viewConfig.marginText;//每个字增加一个间距
                if (textModel.text.equals("&")) {
                    ampPadding++;
                }
            }
            if (textModelList.size() > 0) {
                titleHeight -= viewConfig.marginText;//最后一个减少一个间距
            }
            titleHeight -= viewConfig.textH * 0.5 * ampPadding; //每个&减去0.5个标准字体
        }
        //双排的总高度
        int contentHeight = 0;
        // Block heights use the same formula the placement loop uses later: n * textH * scale +
        // marginText * (n + 1) * scale - textH * 0.5 * ampersands * scale, truncated to int. Only
        // each block's tallest column counts toward contentHeight.
        if (row != 0) {
            for (List<List<SingleTextModel>> row2List : doubleRowRowList) {
                if (row2List.size() == 2) {//二维排版
                    int ampPadding0 = 0;
                    for (SingleTextModel textModel : row2List.get(0)) {
                        if (textModel.text.equals("&")) {
                            ampPadding0++;
                        }
                    }
                    int ampPadding1 = 0;
                    for (SingleTextModel textModel : row2List.get(1)) {
                        if (textModel.text.equals("&")) {
                            ampPadding1++;
                        }
                    }
                    // Example with 4 cells, textH 20, marginText 2, DoubleTextScale 0.5 and no
                    // '&': 40 + 5 - 0 = 45.
                    int item2RowHeight = (int) (row2List.get(0).size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (row2List.get(0).size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * ampPadding0 * viewConfig.DoubleTextScale);
                    int item3RowHeight = (int) (row2List.get(1).size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (row2List.get(1).size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * ampPadding1 * viewConfig.DoubleTextScale);
                    if (item2RowHeight >= item3RowHeight) {
                        contentHeight += item2RowHeight;
                    } else {
                        contentHeight += item3RowHeight;
                    }
                } else {//三维排版
                    // Any block whose size is not 2 is measured as three columns, through get(0)
                    // to get(2), using ThreeTextScale.
                    int ampPadding0 = 0;
                    for (SingleTextModel textModel : row2List.get(0)) {
                        if (textModel.text.equals("&")) {
                            ampPadding0++;
                        }
                    }

                    int ampPadding1 = 0;
                    for (SingleTextModel textModel : row2List.get(1)) {
                        if (textModel.text.equals("&")) {
                            ampPadding1++;
                        }
                    }
                    int ampPadding2 = 0;
                    for (SingleTextModel textModel : row2List.get(2)) {
                        if (textModel.text.equals("&")) {
                            ampPadding2++;
                        }
                    }
                    int item2RowHeight = (int) (row2List.get(0).size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (row2List.get(0).size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * ampPadding0 * viewConfig.ThreeTextScale);
                    int item3RowHeight = (int) (row2List.get(1).size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (row2List.get(1).size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * ampPadding1 * viewConfig.ThreeTextScale);
                    int item4RowHeight = (int) (row2List.get(2).size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (row2List.get(2).size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * ampPadding2 * viewConfig.ThreeTextScale);
                    contentHeight += getMax(item2RowHeight, item3RowHeight, item4RowHeight);
                }
            }
        }
        //剩余空闲高度上下居中后的起始y位置
        int top = (printExpectHeight - titleHeight - contentHeight) / 2 + viewConfig.shupian + viewConfig.shangkong;
        //单排的中心X,目前是按照设置纸张大小
        int centerX = (viewConfig.pagerWith - viewConfig.textW) / 2 + viewConfig.hengpian;
        //数字的X
        int digitCenterX = (viewConfig.pagerWith - viewConfig.textWdigital) / 2 + viewConfig.hengpian;

        //从上到下，一个个排版
        int rowNumber = 0;//当前行
        // Only run 0, the text before the first block, is placed here; run i + 1 is placed after
        // block i in the loop below. Cells stack down from the centred top with marginText between
        // them and none after the last.
        for (int i = 0; i < singleRowList.get(rowNumber).size(); i++) {
            //高度，默认是常设的那个高度
            if (singleRowList.get(rowNumber).get(i).text.equals("&")) {
                // An '&' becomes a blank half as tall as a normal character. Its text is
                // overwritten with a space, so later '&' counts in this model no longer see it.
                singleRowList.get(rowNumber).get(i).h = viewConfig.textH / 2;
                singleRowList.get(rowNumber).get(i).text = " ";
            } else {
                singleRowList.get(rowNumber).get(i).h = viewConfig.textH;
            }
            singleRowList.get(rowNumber).get(i).y = top;
            // Only the Chinese-character and digit types get a width and an x. A cell of any other
            // type keeps its earlier w and x but still gets y and h.
            if (singleRowList.get(rowNumber).get(i).type == SingleTextModel.PrintType_HanZi) {
                singleRowList.get(rowNumber).get(i).w = viewConfig.textW;
                singleRowList.get(rowNumber).get(i).x = centerX;
            } else if (singleRowList.get(rowNumber).get(i).type == SingleTextModel.PrintType_ShuZi) {
                singleRowList.get(rowNumber).get(i).w = viewConfig.textWdigital;
                singleRowList.get(rowNumber).get(i).x = digitCenterX;
            }
            // top ends at the bottom of the last cell with no margin after it, so the first block
            // starts directly below.
            if (i == singleRowList.get(rowNumber).size() - 1) {
                //最后一个不加行间距
                top = singleRowList.get(rowNumber).get(i).y + singleRowList.get(rowNumber).get(i).h;
            } else {//每个只需要加上上一个的y+h ，然后再加上margin
                top = singleRowList.get(rowNumber).get(i).y + singleRowList.get(rowNumber).get(i).h + viewConfig.marginText;
            }
        }
        //---------------------二列的字体宽度变小了，所以起始位置要修改-----------------------
        int doubleTextW = (int) (viewConfig.textW * viewConfig.DoubleTextScale);
        // Column widths shrink by DoubleTextScale. A digit is narrower than a character, so it is
        // shifted right by doubleCenterWAdd, half the width difference scaled, to sit centred in
        // its column.
        int doubleDigitW = (int) (viewConfig.textWdigital * viewConfig.DoubleTextScale);
        int doubleCenterWAdd = (int) (viewConfig.textW * (1.0F - SingleTextModel.DIGTAL_W_H_SCALE) / 2.0F * viewConfig.DoubleTextScale);//数字相对汉字的偏移宽度
        // Two columns of width doubleTextW are centred on the paper with no gap between them.
        // textW 30, DoubleTextScale 0.5 and pagerWith 60 give widths of 15, a first x of (60 - 30)
        // / 2 = 15 and a second x of 30, each plus hengpian.
        int doubleCenterXStart = (viewConfig.pagerWith - doubleTextW * 2 - 0) / 2 + viewConfig.hengpian;
        int doubleCenterDigitStart = doubleCenterXStart + doubleCenterWAdd;
        int doubleCenterXStart2 = doubleCenterXStart + doubleTextW + 0;
        int doubleCenterDigitStart2 = doubleCenterXStart2 + doubleCenterWAdd;
        //三列时的字体宽度和起始位置
        int threeTextW = (int) (viewConfig.textW * viewConfig.ThreeTextScale);
        int threeDigitW = (int) (viewConfig.textWdigital * viewConfig.ThreeTextScale);
        int threeCenterWAdd = (int) (viewConfig.textW * (1.0F - SingleTextModel.DIGTAL_W_H_SCALE) / 2.0F * viewConfig.ThreeTextScale);//数字相对汉字的偏移宽度
        // Three columns are centred the same way: with threeTextW 10 and pagerWith 60, the starts
        // are 15, 25 and 35 before hengpian.
        int threeCenterXStart = (viewConfig.pagerWith - threeTextW * 3 - 0) / 2 + viewConfig.hengpian;
        int threeCenterDigitStart = threeCenterXStart + threeCenterWAdd;
        int threeCenterXStart2 = threeCenterXStart + threeTextW + 0;
        int threeCenterDigitStart2 = threeCenterXStart2 + threeCenterWAdd;
        int threeCenterXStart3 = threeCenterXStart2 + threeTextW + 0;
        int threeCenterDigitStart3 = threeCenterXStart3 + threeCenterWAdd;
        // Each pass places block i starting at top, then run i + 1 starting at nextTop. At the
        // end, top takes nextTop so the next block starts under that run.
        for (int i = 0; i < row; i++) { //几个双排的
            // nextTop marks where the run after this block starts; the column branches below move
            // it to the block's bottom.
            int nextTop = top;//下一个单排的起始y
            if (doubleRowRowList.get(i).size() == 3) {//三维排版
                //算各个列的高度
                int item1RowHeight = 0;
                int item2RowHeight = 0;
                int item3RowHeight = 0;
                for (List<SingleTextModel> curr : doubleRowRowList.get(i)) {
                    int ampPadding = 0;
                    for (SingleTextModel textModel : curr) {
                        if (textModel.text.equals("&")) {
                            ampPadding++;
                        }
                    }
                    // Each column's height uses the measuring formula with ThreeTextScale;
                    // item1RowHeight to item3RowHeight hold columns 0 to 2.
                    int rowHeight = (int) (curr.size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * (curr.size() + 1) * viewConfig.ThreeTextScale - viewConfig.textH * 0.5 * ampPadding * viewConfig.ThreeTextScale);
                    if (doubleRowRowList.get(i).indexOf(curr) == 0) {
                        item1RowHeight = rowHeight;
                    } else if (doubleRowRowList.get(i).indexOf(curr) == 1) {
                        item2RowHeight = rowHeight;
                    } else {
                        item3RowHeight = rowHeight;
                    }
                }
                //取三个中最大的值
                int maxRowHeight = getMax(item1RowHeight, item2RowHeight, item3RowHeight);
                int maxRowPosition;
                // On a tie the lowest index wins: heights 30, 45 and 45 make column 1 the tallest.
                if (maxRowHeight == item1RowHeight) {
                    maxRowPosition = 0;
                } else if (maxRowHeight == item2RowHeight) {
                    maxRowPosition = 1;
                } else {
                    maxRowPosition = 2;
                }
                //三个值都一样时，不需要调整间距
                Boolean allItemHeightEqual = false;
                if (item1RowHeight == item2RowHeight && item2RowHeight == item3RowHeight) {
                    allItemHeightEqual = true;
                }
                for (int m = 0; m < doubleRowRowList.get(i).size(); m++) {
                    // When all three heights match, each column is spread evenly over
                    // maxRowHeight. The space left after the glyphs is split into n + 1 equal
                    // gaps, and each cell sits one gap below the previous cell's bottom.
                    if (allItemHeightEqual) {//都一样，等间距排
                        List<SingleTextModel> curr = doubleRowRowList.get(i).get(m);
                        int ampPadding11 = 0;
                        for (SingleTextModel textModel : curr) {
                            if (textModel.text.equals("&")) {
                                ampPadding11++;
                            }
                        }
                        // Example: maxRowHeight 40, 3 cells, textH 20, ThreeTextScale 0.5, no '&':
                        // (40 - 30) / 4 = 2.5, truncated to 2.
                        int heightSpace = (int) ((maxRowHeight - curr.size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.textH * ampPadding11 * 0.5 * viewConfig.ThreeTextScale) / (curr.size() + 1));
                        // Each column restarts from top. nextTop ends at the bottom of the last
                        // column's last cell, which is where the following run begins.
                        nextTop = top;
                        for (int n = 0; n < curr.size(); n++) {
                            //高度，默认是常设的那个高度
                            if (curr.get(n).text.equals("&")) {
                                curr.get(n).text = " ";
                                curr.get(n).h = (int) (viewConfig.textH / 2 * viewConfig.ThreeTextScale);
                            } else {
                                curr.get(n).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale);
                            }
                            curr.get(n).y = nextTop + heightSpace;
                            if (curr.get(n).type == SingleTextModel.PrintType_HanZi) {
                                curr.get(n).w = threeTextW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterXStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterXStart2;
                                } else {
                                    curr.get(n).x = threeCenterXStart3;
                                }
                            } else if (curr.get(n).type == SingleTextModel.PrintType_ShuZi) {
                                curr.get(n).w = threeDigitW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterDigitStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterDigitStart2;
                                } else {
                                    curr.get(n).x = threeCenterDigitStart3;
                                }
                            }
                            nextTop = curr.get(n).y + curr.get(n).h;
                        }
                    } else if (maxRowPosition == m) {//最高的一列，直接按间距往下排
                        // The tallest column keeps a scaled marginText before each cell and after
                        // the last, so it fills its measured height, and nextTop ends just below
                        // the block.
                        List<SingleTextModel> curr = doubleRowRowList.get(i).get(m);
                        for (int n = 0; n < curr.size(); n++) {
                            //高度，默认是常设的那个高度
                            if (curr.get(n).text.equals("&")) {
                                curr.get(n).text = " ";
                                curr.get(n).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale) / 2;
                            } else {
                                curr.get(n).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale);
                            }
                            curr.get(n).y = (int) (nextTop + viewConfig.marginText * viewConfig.ThreeTextScale);
                            if (curr.get(n).type == SingleTextModel.PrintType_HanZi) {
                                curr.get(n).w = threeTextW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterXStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterXStart2;
                                } else {
                                    curr.get(n).x = threeCenterXStart3;
                                }
                            } else if (curr.get(n).type == SingleTextModel.PrintType_ShuZi) {
                                curr.get(n).w = threeDigitW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterDigitStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterDigitStart2;
                                } else {
                                    curr.get(n).x = threeCenterDigitStart3;
                                }
                            }
                            if (n == curr.size() - 1) {
                                nextTop = (int) (curr.get(n).y + curr.get(n).h + viewConfig.marginText * viewConfig.ThreeTextScale);
                            } else {
                                nextTop = curr.get(n).y + curr.get(n).h;
                            }
                        }
                    } else {//较大者以外的2个，首尾对齐最高的一列，中间等分
                        // The other columns are stretched to the tallest one. With two or more
                        // cells, the first sits one scaled margin below top and the last is
                        // bottom-aligned to top + maxRowHeight. The cells between step down by
                        // heightSpace from the previous cell's bottom.
                        List<SingleTextModel> curr = doubleRowRowList.get(i).get(m);
                        int ampPadding11 = 0;
                        for (SingleTextModel textModel : curr) {
                            if (textModel.text.equals("&")) {
                                ampPadding11++;
                            }
                        }
                        int heightSpace;
                        if (curr.size() >= 2) {
                            // heightSpace divides what is left after the glyphs and the two end
                            // margins among n - 1 gaps. Example: maxRowHeight 52, 4 cells, textH
                            // 20, scale 0.5, marginText 2: (52 - 40 - 2) / 3 = 3.33, truncated to
                            // 3.
                            heightSpace = (int) ((maxRowHeight - viewConfig.textH * curr.size() * viewConfig.ThreeTextScale + viewConfig.textH * ampPadding11 * 0.5 * viewConfig.ThreeTextScale - viewConfig.marginText * viewConfig.ThreeTextScale * 2.0F) / (curr.size() - 1));
                        } else {
                            // A single cell is centred: the leftover splits into two gaps and the
                            // cell sits one gap below top. An empty column runs no loop. Neither
                            // branch can divide by zero.
                            heightSpace = (int) ((maxRowHeight - curr.size() * viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.textH * ampPadding11 * 0.5 * viewConfig.ThreeTextScale) / (curr.size() + 1));
                        }
                        int currTop = top;
                        for (int n = 0; n < curr.size(); n++) {
                            //高度，默认是常设的那个高度
                            if (curr.get(n).text.equals("&")) {
                                curr.get(n).text = " ";
                                curr.get(n).h = (int) (viewConfig.textH / 2 * viewConfig.ThreeTextScale);
                            } else {
                                curr.get(n).h = (int) (viewConfig.textH * viewConfig.ThreeTextScale);
                            }
                            if (curr.size() >= 2) {
                                if (n == 0) {//第一个
                                    curr.get(n).y = (int) (currTop + viewConfig.marginText * viewConfig.ThreeTextScale);
                                } else if (n == curr.size() - 1) {//最后一个，和最高列底部对齐
                                    // The last cell's y is top + maxRowHeight minus one scaled
                                    // full textH and one scaled margin, which is where the tallest
                                    // column's last full-height cell ends.
                                    curr.get(n).y = (int) (top + maxRowHeight - (viewConfig.textH * viewConfig.ThreeTextScale + viewConfig.marginText * viewConfig.ThreeTextScale));
                                } else {//中间的
                                    curr.get(n).y = currTop + heightSpace;
                                }
                            } else {
                                curr.get(n).y = currTop + heightSpace;
                            }
                            if (curr.get(n).type == SingleTextModel.PrintType_HanZi) {
                                curr.get(n).w = threeTextW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterXStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterXStart2;
                                } else {
                                    curr.get(n).x = threeCenterXStart3;
                                }
                            } else if (curr.get(n).type == SingleTextModel.PrintType_ShuZi) {
                                curr.get(n).w = threeDigitW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterDigitStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterDigitStart2;
                                } else {
                                    curr.get(n).x = threeCenterDigitStart3;
                                }
                            }
                            // currTop follows this column only, so nextTop, as set by the tallest
                            // column, still decides where the following run starts.
                            currTop = curr.get(n).y + curr.get(n).h;
                        }
                    }
                }
            } else {//二维排版
                // A block here is treated as two columns. Column index 1 exists, as the parser
                // gives a block without a '*' an empty second column.
                List<SingleTextModel> row2Head = doubleRowRowList.get(i).get(0);//第一列
                List<SingleTextModel> row2Body = doubleRowRowList.get(i).get(1);//第二列
                //算各个列的高度
                int ampPadding0 = 0;
                for (SingleTextModel textModel : row2Head) {
                    if (textModel.text.equals("&")) {
                        ampPadding0++;
                    }
                }
                int ampPadding1 = 0;
                for (SingleTextModel textModel : row2Body) {
                    if (textModel.text.equals("&")) {
                        ampPadding1++;
                    }
                }
                // Column heights use the measuring formula with DoubleTextScale. The branches
                // below either lay out the taller column with margins and stretch the other to
                // match, or, when the heights are equal, spread both columns evenly.
                int item2RowHeight = (int) (row2Head.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (row2Head.size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * ampPadding0 * viewConfig.DoubleTextScale);
                int item3RowHeight = (int) (row2Body.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.marginText * (row2Body.size() + 1) * viewConfig.DoubleTextScale - viewConfig.textH * 0.5 * ampPadding1 * viewConfig.DoubleTextScale);
                //取两个中最大的值
                int maxRowHeight = Math.max(item2RowHeight, item3RowHeight);
                if (item2RowHeight > item3RowHeight) {//左边高
                    // lastTop keeps the y of the taller column's last cell, so the other column's
                    // last cell can be placed level with it.
                    int lastTop = 0;//左边最后一个字的y
                    for (int m = 0; m < row2Head.size(); m++) {
                        //高度，默认是常设的那个高度
                        if (row2Head.get(m).text.equals("&")) {
                            row2Head.get(m).text = " ";
                            row2Head.get(m).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            row2Head.get(m).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        // Each cell of the taller column sits one scaled margin below the previous
                        // bottom, and after the last cell nextTop gets one more margin, giving
                        // about item2RowHeight for the block.
                        row2Head.get(m).y = (int) (nextTop + viewConfig.marginText * viewConfig.DoubleTextScale);
                        if (m == row2Head.size() - 1) {
                            lastTop = row2Head.get(m).y;
                        }
                        if (row2Head.get(m).type == SingleTextModel.PrintType_HanZi) {
                            row2Head.get(m).w = doubleTextW;
                            row2Head.get(m).x = doubleCenterXStart;
                        } else if (row2Head.get(m).type == SingleTextModel.PrintType_ShuZi) {
                            row2Head.get(m).w = doubleDigitW;
                            row2Head.get(m).x = doubleCenterDigitStart;
                        }
                        if (m == row2Head.size() - 1) {
                            nextTop = (int) (row2Head.get(m).y + row2Head.get(m).h + viewConfig.marginText * viewConfig.DoubleTextScale);
                        } else {
                            nextTop = row2Head.get(m).y + row2Head.get(m).h;
                        }
                    }
                    //右边首尾对齐左边，中间等分
                    int ampPadding11 = 0;
                    for (SingleTextModel textModel : row2Body) {
                        if (textModel.text.equals("&")) {
                            ampPadding11++;
                        }
                    }
                    int space;
                    if (row2Body.size() >= 2) {
                        // With two or more cells, space splits what remains after the glyphs and
                        // both end margins into n - 1 gaps. A single cell is centred with two gaps
                        // instead, and an empty column runs no loop.
                        space = (int) ((maxRowHeight - row2Body.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * ampPadding11 * 0.5 * viewConfig.DoubleTextScale - viewConfig.marginText * viewConfig.DoubleTextScale * 2.0F) / (row2Body.size() - 1));
                    } else {
                        space = (int) ((maxRowHeight - row2Body.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * ampPadding11 * 0.5 * viewConfig.DoubleTextScale) / (row2Body.size() + 1));
                    }
                    for (int n = 0; n < row2Body.size(); n++) {
                        //高度，默认是常设的那个高度
                        if (row2Body.get(n).text.equals("&")) {
                            row2Body.get(n).text = " ";
                            row2Body.get(n).h = (int) (viewConfig.textH / 2 * viewConfig.DoubleTextScale);
                        } else {
                            row2Body.get(n).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        if (row2Body.size() >= 2) {
                            if (n == 0) {//第一个
                                // The first cell is fixed to the block top and the last to
                                // lastTop. top advances from each placed cell, so a middle cell
                                // lands space below the previous cell's bottom.
                                row2Body.get(n).y = (int) (top + viewConfig.marginText * viewConfig.DoubleTextScale);
                            } else if (n == row2Body.size() - 1) {//最后一个
                                row2Body.get(n).y = lastTop;
                            } else {//中间的
                                row2Body.get(n).y = top + space;
                            }
                        } else {
                            row2Body.get(n).y = top + space;
                        }
                        if (row2Body.get(n).type == SingleTextModel.PrintType_HanZi) {
                            row2Body.get(n).w = doubleTextW;
                            row2Body.get(n).x = doubleCenterXStart2;
                        } else if (row2Body.get(n).type == SingleTextModel.PrintType_ShuZi) {
                            row2Body.get(n).w = doubleDigitW;
                            row2Body.get(n).x = doubleCenterDigitStart2;
                        }
                        // top serves as the shorter column's cursor. After the run loop it is
                        // reset from nextTop, so its value here does not carry over.
                        top = row2Body.get(n).y + row2Body.get(n).h;
                    }
                } else if (item2RowHeight < item3RowHeight) {//右边高
                    // Mirror of the branch above with the columns swapped: the second column sets
                    // the height and the first is stretched to match it.
                    int lastTop = 0;//右边最后一个字的y
                    for (int n = 0; n < row2Body.size(); n++) {
                        //高度，默认是常设的那个高度
                        if (row2Body.get(n).text.equals("&")) {
                            row2Body.get(n).text = " ";
                            row2Body.get(n).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            row2Body.get(n).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        row2Body.get(n).y = (int) (nextTop + viewConfig.marginText * viewConfig.DoubleTextScale);
                        if (n == row2Body.size() - 1) {
                            lastTop = row2Body.get(n).y;
                        }
                        if (row2Body.get(n).type == SingleTextModel.PrintType_HanZi) {
                            row2Body.get(n).w = doubleTextW;
                            row2Body.get(n).x = doubleCenterXStart2;
                        } else if (row2Body.get(n).type == SingleTextModel.PrintType_ShuZi) {
                            row2Body.get(n).w = doubleDigitW;
                            row2Body.get(n).x = doubleCenterDigitStart2;
                        }
                        if (n == row2Body.size() - 1) {
                            nextTop = (int) (row2Body.get(n).y + row2Body.get(n).h + viewConfig.marginText * viewConfig.DoubleTextScale);
                        } else {
                            nextTop = row2Body.get(n).y + row2Body.get(n).h;
                        }
                    }
                    //左边首尾对齐右边，中间等分
                    int ampPadding11 = 0;
                    for (SingleTextModel textModel : row2Head) {
                        if (textModel.text.equals("&")) {
                            ampPadding11++;
                        }
                    }
                    int space;
                    if (row2Head.size() >= 2) {
                        space = (int) ((maxRowHeight - row2Head.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * ampPadding11 * 0.5 * viewConfig.DoubleTextScale - viewConfig.marginText * viewConfig.DoubleTextScale * 2.0F) / (row2Head.size() - 1));
                    } else {
                        space = (int) ((maxRowHeight - row2Head.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * ampPadding11 * 0.5 * viewConfig.DoubleTextScale) / (row2Head.size() + 1));
                    }
                    for (int m = 0; m < row2Head.size(); m++) {
                        //高度，默认是常设的那个高度
                        if (row2Head.get(m).text.equals("&")) {
                            row2Head.get(m).text = " ";
                            row2Head.get(m).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale / 2.0F);
                        } else {
                            row2Head.get(m).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        if (row2Head.size() >= 2) {
                            if (m == 0) {//第一个
                                row2Head.get(m).y = (int) (top + viewConfig.marginText * viewConfig.DoubleTextScale);
                            } else if (m == row2Head.size() - 1) {//最后一个
                                row2Head.get(m).y = lastTop;
                            } else {//中间的
                                row2Head.get(m).y = top + space;
                            }
                        } else {
                            row2Head.get(m).y = top + space;
                        }
                        if (row2Head.get(m).type == SingleTextModel.PrintType_HanZi) {
                            row2Head.get(m).w = doubleTextW;
                            row2Head.get(m).x = doubleCenterXStart;
                        } else if (row2Head.get(m).type == SingleTextModel.PrintType_ShuZi) {
                            row2Head.get(m).w = doubleDigitW;
                            row2Head.get(m).x = doubleCenterDigitStart;
                        }
                        top = row2Head.get(m).y + row2Head.get(m).h;
                    }
                } else {//一样高
                    // Equal heights: each column gets its own even gap from (height - glyphs +
                    // half a glyph per '&') / (n + 1). The first column advances nextTop and the
                    // second advances top.
                    int ampPadding = 0;
                    for (SingleTextModel textModel : row2Head) {
                        if (textModel.text.equals("&")) {
                            ampPadding++;
                        }
                    }
                    float maxHeight = maxRowHeight;
                    // Example: maxHeight 45, 4 cells, textH 20, DoubleTextScale 0.5, no '&': (45 -
                    // 40) / 5 = 1.
                    int space = (int) ((maxHeight - row2Head.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * ampPadding * 0.5 * viewConfig.DoubleTextScale) / (row2Head.size() + 1));
                    for (int m = 0; m < row2Head.size(); m++) {
                        //高度，默认是常设的那个高度
                        if (row2Head.get(m).text.equals("&")) {
                            row2Head.get(m).text = " ";
                            row2Head.get(m).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale / 2.0F);
                        } else {
                            row2Head.get(m).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        row2Head.get(m).y = nextTop + space;
                        if (row2Head.get(m).type == SingleTextModel.PrintType_HanZi) {
                            row2Head.get(m).w = doubleTextW;
                            row2Head.get(m).x = doubleCenterXStart;
                        } else if (row2Head.get(m).type == SingleTextModel.PrintType_ShuZi) {
                            row2Head.get(m).w = doubleDigitW;
                            row2Head.get(m).x = doubleCenterDigitStart;
                        }
                        nextTop = row2Head.get(m).y + row2Head.get(m).h;
                    }
                    // ampPadding1 from the measuring step is reused as the second column's '&'
                    // count. It still holds the right count because the loop above blanks only the
                    // '&' cells in row2Head.
                    int space2 = (int) ((maxHeight - row2Body.size() * viewConfig.textH * viewConfig.DoubleTextScale + viewConfig.textH * ampPadding1 * 0.5 * viewConfig.DoubleTextScale) / (row2Body.size() + 1));
                    for (int n = 0; n < row2Body.size(); n++) {
                        //高度，默认是常设的那个高度
                        if (row2Body.get(n).text.equals("&")) {
                            row2Body.get(n).text = " ";
                            row2Body.get(n).h = (int) (viewConfig.textH / 2 * viewConfig.DoubleTextScale);
                        } else {
                            row2Body.get(n).h = (int) (viewConfig.textH * viewConfig.DoubleTextScale);
                        }
                        row2Body.get(n).y = top + space2;
                        if (row2Body.get(n).type == SingleTextModel.PrintType_HanZi) {
                            row2Body.get(n).w = doubleTextW;
                            row2Body.get(n).x = doubleCenterXStart2;
                        } else if (row2Body.get(n).type == SingleTextModel.PrintType_ShuZi) {
                            row2Body.get(n).w = doubleDigitW;
                            row2Body.get(n).x = doubleCenterDigitStart2;
                        }
                        top = row2Body.get(n).y + row2Body.get(n).h;
                    }
                }
            }
            //双排后面的单排
            List<SingleTextModel> nextRow = singleRowList.get(i + 1);
            // The run after block i starts at nextTop, the bottom of the block as set by its
            // taller or first column, and uses full-size cells centred like run 0.
            for (int j = 0; j < nextRow.size(); j++) {
                //高度，默认是常设的那个高度
                if (nextRow.get(j).text.equals("&")) {
                    nextRow.get(j).h = viewConfig.textH / 2;
                    nextRow.get(j).text = " ";
                } else {
                    nextRow.get(j).h = viewConfig.textH;
                }
                nextRow.get(j).y = nextTop;
                if (nextRow.get(j).type == SingleTextModel.PrintType_HanZi) {
                    nextRow.get(j).w = viewConfig.textW;
                    nextRow.get(j).x = centerX;
                } else if (nextRow.get(j).type == SingleTextModel.PrintType_ShuZi) {
                    nextRow.get(j).w = viewConfig.textWdigital;
                    nextRow.get(j).x = digitCenterX;
                }
                if (j == nextRow.size() - 1) {
                    // The last cell advances by a full textH even when it is a half-height blank,
                    // and no margin follows it, so the next block starts directly below.
                    nextTop = nextRow.get(j).y + viewConfig.textH;
                } else {//每个只需要加上上一个的y+h ，然后再加上margin
                    nextTop = nextRow.get(j).y + nextRow.get(j).h + viewConfig.marginText;
                }
            }
            // Carries the end of this run into the next block; after the final pass top is not
            // read again.
            top = nextTop;
        }
    }

    /**
     * 智能压缩排版，放不下时按比例压缩字体高度
     */
    private void calculateAuto(int rows, float scaleYY) {
        // Stores the scale being tried, so when the recursion ends the field holds the scale of
        // the last call, the one that placed the cells or showed the failure dialog.
        this.scaleYY = scaleYY;
        //可以用来打印的高度
        int printExpectHeight = viewConfig.pagerHeight - viewConfig.shangkong - viewConfig.xiakong - viewConfig.shupian;
        // rowNum counts all single-run cells as a float so that the gap division below stays in
        // floating point.
        float rowNum = 0;//单排的字数
        //单排的总高度
        int titleHeight = 0;
        for (List<SingleTextModel> textModelList : singleRowList) {
            int ampPadding = 0;
            for (SingleTextModel textModel : textModelList) {
                // Heights here are the h each cell has before layout, with no margins, because
                // spacing is what this method solves for. The '&' deductions use textH * scaleYY.
                titleHeight += textModel.h;
                if (textModel.text.equals("&")) {
                    ampPadding++;
                }
            }
            rowNum += textModelList.size();
            titleHeight -= viewConfig.textH * scaleYY * 0.5 * ampPadding; //每个&减去0.5个标准字体
        }
        //双排的总高度
        int contentHeight = 0;
        // For each block, only its tallest column's cell count is added, to rows2StrLength or
        // rows3StrLength by column count, because that column decides how many gaps the block
        // needs.
        int rows3StrLength = 0;//3行字体的个数
        int rows2StrLength = 0;//2行字体的个数
        if (rows != 0) {
            for (List<List<SingleTextModel>> row2List : doubleRowRowList) {
                if (row2List.size() == 3) {//三维排版
                    int ampPadding0 = 0;
                    for (SingleTextModel textModel : row2List.get(0)) {
                        if (textModel.text.equals("&")) {
                            ampPadding0++;
                        }
                    }

                    int ampPadding1 = 0;
                    for (SingleTextModel textModel : row2List.get(1)) {
                        if (textModel.text.equals("&")) {
                            ampPadding1++;
                        }
                    }
                    int ampPadding2 = 0;
                    for (SingleTextModel textModel : row2List.get(2)) {
                        if (textModel.text.equals("&")) {
                            ampPadding2++;
                        }
                    }
                    //乘以缩放比例，每个&减去0.5个标准字体
                    int item2RowHeight = (int) (row2List.get(0).size() * viewConfig.textH * scaleYY * viewConfig.ThreeTextScale - viewConfig.textH * scaleYY * 0.5 * ampPadding0 * viewConfig.ThreeTextScale);
                    int item3RowHeight = (int) (row2List.get(1).size() * viewConfig.textH * scaleYY * viewConfig.ThreeTextScale - viewConfig.textH * scaleYY * 0.5 * ampPadding1 * viewConfig.ThreeTextScale);
                    int item4RowHeight = (int) (row2List.get(2).size() * viewConfig.textH * scaleYY * viewConfig.ThreeTextScale - viewConfig.textH * scaleYY * 0.5 * ampPadding2 * viewConfig.ThreeTextScale);

                    //取三个中最大的值
                    int maxRowHeight = getMax(item2RowHeight, item3RowHeight, item4RowHeight);
                    contentHeight += maxRowHeight;
                    // On a tie the first column's count is used, following the order of the
                    // comparisons.
                    if (getMax(item2RowHeight, item3RowHeight, item4RowHeight) == item2RowHeight) {
                        rows3StrLength += row2List.get(0).size();
                    } else if (getMax(item2RowHeight, item3RowHeight, item4RowHeight) == item3RowHeight) {
                        rows3StrLength += row2List.get(1).size();
                    } else {
                        rows3StrLength += row2List.get(2).size();
                    }
                } else {//二维排版
                    int ampPadding0 = 0;
                    for (SingleTextModel textModel : row2List.get(0)) {
                        if (textModel.text.equals("&")) {
                            ampPadding0++;
                        }
                    }
                    int ampPadding1 = 0;
                    for (SingleTextModel textModel : row2List.get(1)) {
                        if (textModel.text.equals("&")) {
                            ampPadding1++;
                        }
                    }

                    //乘以缩放比例，每个&减去0.5个标准字体
                    int item2RowHeight = (int) (row2List.get(0).size() * viewConfig.textH * scaleYY * viewConfig.DoubleTextScale - viewConfig.textH * scaleYY * 0.5 * ampPadding0 * viewConfig.DoubleTextScale);
                    int item3RowHeight = (int) (row2List.get(1).size() * viewConfig.textH * scaleYY * viewConfig.DoubleTextScale - viewConfig.textH * scaleYY * 0.5 * ampPadding1 * viewConfig.DoubleTextScale);

                    if (item2RowHeight >= item3RowHeight) {
                        contentHeight += item2RowHeight;
                        rows2StrLength += row2List.get(0).size();
                    } else {
                        contentHeight += item3RowHeight;
                        rows2StrLength += row2List.get(1).size();
                    }
                }
            }
        }
        int allItemHeight = titleHeight + contentHeight;
        //二排和三排的数量
        int rows3 = 0;
        int rows2 = 0;
        // rows2 counts two-column blocks and rows3 counts every other block; each block adds one
        // extra gap for its tallest column.
        for (List<List<SingleTextModel>> rowTwoList : doubleRowRowList) {
            if (rowTwoList.size() == 2) {//二维排版
                rows2++;
            } else {//三维排版
                rows3++;
            }
        }
        // textH is the glyph height used when placing cells. It stays at viewConfig.textH except
        // when a scale between 0.75 and 0.9 is accepted below. Column widths and x values never
        // depend on the scale.
        int textH = viewConfig.textH;//本次排版使用的字体高度
        //平均行间距
        int avaragerMarginTableH = (int) ((printExpectHeight - allItemHeight) / (rowNum + 1 - doubleRowRowList.size() + (rows2StrLength + rows2) * viewConfig.DoubleTextScale + (rows3StrLength + rows3) * viewConfig.ThreeTextScale));
        // avaragerMarginTableH is the spare height divided by the number of gaps. That is one per
        // single-run cell plus one, minus one per block, plus each block's tallest-column cells +
        // 1 weighted by the column scale. Example: 6 run cells, one two-column block whose tall
        // column has 4 cells, DoubleTextScale 0.5, spare 250 - 200: 50 / (6 + 1 - 1 + 5 * 0.5) =
        // 5.88, truncated to 5.
        Log.e("压缩TAG", "avaragerMarginTopH：" + avaragerMarginTableH);
        // A gap below -10 means the text does not fit, so the method recurses with a smaller scale
        // and returns. No cell is touched until a call accepts its scale. This order matters
        // because placement blanks '&' cells, and later measurements would no longer see them.
        if (avaragerMarginTableH < -10) {
            Log.e("压缩TAG", avaragerMarginTableH + "小于-10，准备压缩字体");
            // From full size, the search jumps straight to 0.75 to test whether any allowed
            // compression can fit.
            if (scaleYY == 1) {//第一次压缩
                Log.e("压缩TAG", "第一次压缩75%");
                calculateAuto(rows, 0.75f);
                return;

            }
            // If even 0.75 leaves too little room, a failure dialog is shown on
            // HomeActivity.mContext and the method returns without placing any cell. The
            // constructor still goes on to the output step.
            if (scaleYY == 0.75f) {
                //压缩到75%还是放不下，提示用户增加纸长或减少文字
                ToastUtils.showFailedDiaLog(HomeActivity.mContext, "提示", "您编辑的文字较多，为了能正常打印，请增加纸长或减少文字数量后再试");
                return;
            }
            // Between 0.75 and 1, a rejected scale is retried 0.01 lower, with one recursive call
            // per step, so the first scale that fits on the way down is the one used.
            if (scaleYY < 1 && scaleYY > 0.75f) {
                //在75%-100%之间就再减少一点点试试
                Log.e("压缩TAG", "压缩" + scaleYY + "不行，试试小一点的");
                calculateAuto(rows, scaleYY - 0.01f);
                return;
            }
        } else {
            // If 0.75 fits, some compression works, so the search restarts at 0.99 and walks down.
            // At scale 1 a fitting gap matches neither branch and keeps the full textH.
            if (scaleYY == 0.75f) {
                //75%可以放下，从99%开始慢慢压缩
                Log.e("压缩TAG", "压缩75%可以欸，慢慢压缩吧");
                calculateAuto(rows, 0.99f);
                return;
            } else if (scaleYY < 1 && scaleYY > 0.75f) {
                //在75%-100%之间就用这个缩放
                Log.e("压缩TAG", "压缩" + scaleYY + "可以，666就用这个");
                // Below 0.9 the glyph height gets back a tenth: textH 100 at scale 0.8 becomes
                // (int) (100 * 0.9), about 90. From 0.9 up, the full height is kept, and the
                // smaller scale only feeds the gap computed above.
                if (scaleYY < 0.9f) {//9折以下，字体高度按比例加十分之一
                    textH = (int) (viewConfig.textH * (scaleYY + 0.1f));
                } else {
                    textH = viewConfig.textH;
                }
            }
        }
        // Unlike the normal layout, placement starts at shangkong instead of centring; the
        // computed gap supplies the spacing, and shupian is not added here.
        int top = viewConfig.shangkong;//从上空开始排

        //单排的中心X,目前是按照设置纸张大小
        int centerX = (viewConfig.pagerWith - viewConfig.textW) / 2 + viewConfig.hengpian;
        //数字的X
        int digitCenterX = (viewConfig.pagerWith - viewConfig.textWdigital) / 2 + viewConfig.hengpian;

        //从上到下，一个个排版
        int rowNumber = 0;//当前行
        // Run 0: each cell sits one gap below the previous bottom, so the run has a gap before
        // every cell and none after the last.
        for (int i = 0; i < singleRowList.get(rowNumber).size(); i++) {
            //高度，默认是常设的那个高度
            if (singleRowList.get(rowNumber).get(i).text.equals("&")) {
                singleRowList.get(rowNumber).get(i).text = " ";
                singleRowList.get(rowNumber).get(i).h = textH / 2;
            } else {
                singleRowList.get(rowNumber).get(i).h = textH;
            }
            singleRowList.get(rowNumber).get(i).y = top + avaragerMarginTableH;
            if (singleRowList.get(rowNumber).get(i).type == SingleTextModel.PrintType_HanZi) {
                singleRowList.get(rowNumber).get(i).w = viewConfig.textW;
                singleRowList.get(rowNumber).get(i).x = centerX;
            } else if (singleRowList.get(rowNumber).get(i).type == SingleTextModel.PrintType_ShuZi) {
                singleRowList.get(rowNumber).get(i).w = viewConfig.textWdigital;
                singleRowList.get(rowNumber).get(i).x = digitCenterX;
            }
            //行间距在下一个字的y上加
            top = singleRowList.get(rowNumber).get(i).y + singleRowList.get(rowNumber).get(i).h;
        }

        //---------------------二列的字体宽度变小了，所以起始位置要修改-----------------------
        int doubleTextW = (int) (viewConfig.textW * viewConfig.DoubleTextScale);
        // Column widths and x starts are computed as in calculateRectByNormal and do not use
        // scaleYY.
        int doubleDigitW = (int) (viewConfig.textWdigital * viewConfig.DoubleTextScale);
        int doubleCenterWAdd = (int) (viewConfig.textW * (1.0F - SingleTextModel.DIGTAL_W_H_SCALE) / 2.0F * viewConfig.DoubleTextScale);//数字相对汉字的偏移宽度
        int doubleCenterXStart = (viewConfig.pagerWith - doubleTextW * 2 - 0) / 2 + viewConfig.hengpian;
        int doubleCenterDigitStart = doubleCenterXStart + doubleCenterWAdd;
        int doubleCenterXStart2 = doubleCenterXStart + doubleTextW + 0;
        int doubleCenterDigitStart2 = doubleCenterXStart2 + doubleCenterWAdd;
        //三列时的字体宽度和起始位置
        int threeTextW = (int) (viewConfig.textW * viewConfig.ThreeTextScale);
        int threeDigitW = (int) (viewConfig.textWdigital * viewConfig.ThreeTextScale);
        int threeCenterWAdd = (int) (viewConfig.textW * (1.0F - SingleTextModel.DIGTAL_W_H_SCALE) / 2.0F * viewConfig.ThreeTextScale);//数字相对汉字的偏移宽度
        int threeCenterXStart = (viewConfig.pagerWith - threeTextW * 3 + 0) / 2 + viewConfig.hengpian;
        int threeCenterDigitStart = threeCenterXStart + threeCenterWAdd;
        int threeCenterXStart2 = threeCenterXStart + threeTextW + 0;
        int threeCenterDigitStart2 = threeCenterXStart2 + threeCenterWAdd;
        int threeCenterXStart3 = threeCenterXStart2 + threeTextW + 0;
        int threeCenterDigitStart3 = threeCenterXStart3 + threeCenterWAdd;
        // Same per-block structure as the normal layout, but every margin is replaced by the gap
        // scaled by the column scale, and glyph heights use the local textH.
        for (int i = 0; i < rows; i++) { //几个双排的
            int nextTop = top;//下一个单排的起始y
            if (doubleRowRowList.get(i).size() == 3) {//三维排版
                //算各个列的高度
                int item1RowHeight = 0;
                int item2RowHeight = 0;
                int item3RowHeight = 0;
                for (List<SingleTextModel> curr : doubleRowRowList.get(i)) {
                    int ampPadding = 0;
                    for (SingleTextModel textModel : curr) {
                        if (textModel.text.equals("&")) {
                            ampPadding++;
                        }
                    }
                    // These heights include marginText, unlike the measuring pass above. They
                    // decide which column is tallest and whether all three are equal.
                    int rowHeight = (int) (curr.size() * textH * viewConfig.ThreeTextScale + viewConfig.marginText * (curr.size() + 1) * viewConfig.ThreeTextScale - textH * 0.5 * ampPadding * viewConfig.ThreeTextScale);
                    if (doubleRowRowList.get(i).indexOf(curr) == 0) {
                        item1RowHeight = rowHeight;
                    } else if (doubleRowRowList.get(i).indexOf(curr) == 1) {
                        item2RowHeight = rowHeight;
                    } else {
                        item3RowHeight = rowHeight;
                    }
                }
                //取三个中最大的值
                int maxRowHeight = getMax(item1RowHeight, item2RowHeight, item3RowHeight);
                int maxRowPosition;
                if (maxRowHeight == item1RowHeight) {
                    maxRowPosition = 0;
                } else if (maxRowHeight == item2RowHeight) {
                    maxRowPosition = 1;
                } else {
                    maxRowPosition = 2;
                }

                //三个值都一样时，不需要调整间距
                Boolean allItemHeightEqual = false;
                if (item1RowHeight == item2RowHeight && item2RowHeight == item3RowHeight) {
                    allItemHeightEqual = true;
                }
                for (int m = 0; m < doubleRowRowList.get(i).size(); m++) {
                    // Equal columns are each stacked from top, with a scaled gap before every cell
                    // and after the last. Only column 0 moves nextTop, so it decides where the
                    // following run starts.
                    if (allItemHeightEqual) {//都一样
                        List<SingleTextModel> curr = doubleRowRowList.get(i).get(m);
                        int currTop = top;
                        for (int n = 0; n < curr.size(); n++) {
                            //高度，默认是常设的那个高度
                            if (curr.get(n).text.equals("&")) {
                                curr.get(n).text = " ";
                                curr.get(n).h = (int) (textH * viewConfig.ThreeTextScale) / 2;
                            } else {
                                curr.get(n).h = (int) (textH * viewConfig.ThreeTextScale);
                            }
                            curr.get(n).y = (int) (currTop + viewConfig.ThreeTextScale * avaragerMarginTableH);
                            if (curr.get(n).type == SingleTextModel.PrintType_HanZi) {
                                curr.get(n).w = threeTextW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterXStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterXStart2;
                                } else {
                                    curr.get(n).x = threeCenterXStart3;
                                }
                            } else if (curr.get(n).type == SingleTextModel.PrintType_ShuZi) {
                                curr.get(n).w = threeDigitW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterDigitStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterDigitStart2;
                                } else {
                                    curr.get(n).x = threeCenterDigitStart3;
                                }
                            }
                            if (n == curr.size() - 1) {
                                currTop = (int) (curr.get(n).y + curr.get(n).h + viewConfig.ThreeTextScale * avaragerMarginTableH);
                            } else {
                                currTop = curr.get(n).y + curr.get(n).h;
                            }
                            if (m == 0) {//以第一列为准
                                nextTop = currTop;
                            }
                        }
                    } else if (maxRowPosition == m) {//最高的一列，直接按平均行间距往下排
                        // The tallest column stacks from nextTop with a scaled gap before each
                        // cell and after the last; nextTop then marks the block's bottom.
                        List<SingleTextModel> curr = doubleRowRowList.get(i).get(m);
                        for (int n = 0; n < curr.size(); n++) {
                            //高度，默认是常设的那个高度
                            if (curr.get(n).text.equals("&")) {
                                curr.get(n).text = " ";
                                curr.get(n).h = (int) (textH * viewConfig.ThreeTextScale) / 2;
                            } else {
                                curr.get(n).h = (int) (textH * viewConfig.ThreeTextScale);
                            }
                            curr.get(n).y = (int) (nextTop + viewConfig.ThreeTextScale * avaragerMarginTableH);
                            if (curr.get(n).type == SingleTextModel.PrintType_HanZi) {
                                curr.get(n).w = threeTextW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterXStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterXStart2;
                                } else {
                                    curr.get(n).x = threeCenterXStart3;
                                }
                            } else if (curr.get(n).type == SingleTextModel.PrintType_ShuZi) {
                                curr.get(n).w = threeDigitW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterDigitStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterDigitStart2;
                                } else {
                                    curr.get(n).x = threeCenterDigitStart3;
                                }
                            }
                            if (n == curr.size() - 1) {
                                nextTop = (int) (curr.get(n).y + curr.get(n).h + avaragerMarginTableH * viewConfig.ThreeTextScale);
                            } else {
                                nextTop = curr.get(n).y + curr.get(n).h;
                            }
                        }
                    } else {//较大者以外的2个，按最高列的总高度等分
                        List<SingleTextModel> curr = doubleRowRowList.get(i).get(m);

                        int ampPadding11 = 0;
                        for (SingleTextModel textModel : curr) {
                            if (textModel.text.equals("&")) {
                                ampPadding11++;
                            }
                        }
                        // The other columns spread over the tallest column's glyphs plus its n + 1
                        // scaled gaps, split into this column's n + 1 gaps and then cut to 90
                        // percent. Example: height 40, tallest column with 4 cells, gap 4, scale
                        // 0.5, this column with 2 cells of textH 20, no '&': (40 + 10 - 20) / 3 =
                        // 10, times 0.9 = 9.
                        int heightSpace = (int) ((int) ((maxRowHeight + (doubleRowRowList.get(i).get(maxRowPosition).size() + 1) * avaragerMarginTableH * viewConfig.ThreeTextScale - curr.size() * textH * viewConfig.ThreeTextScale + ampPadding11 * textH * 0.5 * viewConfig.ThreeTextScale) / (curr.size() + 1)) * 0.9F);
                        int currTop = top;
                        for (int n = 0; n < curr.size(); n++) {
                            //高度，默认是常设的那个高度
                            if (curr.get(n).text.equals("&")) {
                                curr.get(n).text = " ";
                                curr.get(n).h = (int) (textH / 2 * viewConfig.ThreeTextScale);
                            } else {
                                curr.get(n).h = (int) (textH * viewConfig.ThreeTextScale);
                            }
                            // currTop advances only for this column, leaving nextTop as the
                            // tallest column set it.
                            curr.get(n).y = currTop + heightSpace;
                            if (curr.get(n).type == SingleTextModel.PrintType_HanZi) {
                                curr.get(n).w = threeTextW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterXStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterXStart2;
                                } else {
                                    curr.get(n).x = threeCenterXStart3;
                                }
                            } else if (curr.get(n).type == SingleTextModel.PrintType_ShuZi) {
                                curr.get(n).w = threeDigitW;
                                if (m == 0) {
                                    curr.get(n).x = threeCenterDigitStart;
                                } else if (m == 1) {
                                    curr.get(n).x = threeCenterDigitStart2;
                                } else {
                                    curr.get(n).x = threeCenterDigitStart3;
                                }
                            }
                            currTop = curr.get(n).y + curr.get(n).h;
                        }
                    }
                }
            } else {//二维排版
                List<SingleTextModel> row2Head = doubleRowRowList.get(i).get(0);//第一列
                List<SingleTextModel> row2Body = doubleRowRowList.get(i).get(1);//第二列
                //算各个列的高度
                int ampPadding0 = 0;
                for (SingleTextModel textModel : row2Head) {
                    if (textModel.text.equals("&")) {
                        ampPadding0++;
                    }
                }
                int ampPadding1 = 0;
                for (SingleTextModel textModel : row2Body) {
                    if (textModel.text.equals("&")) {
                        ampPadding1++;
                    }
                }
                // Two-column heights here leave out marginText and use the local textH. They pick
                // the taller column and set maxRowHeight for stretching the other.
                float headTextHeight = row2Head.size() * textH * viewConfig.DoubleTextScale;
                double halfTextH = textH * 0.5;
                int item2RowHeight = (int) (headTextHeight - ampPadding0 * halfTextH * viewConfig.DoubleTextScale);
                int item3RowHeight = (int) (row2Body.size() * textH * viewConfig.DoubleTextScale - halfTextH * ampPadding1 * viewConfig.DoubleTextScale);
                //取两个中最大的值
                int maxRowHeight = Math.max(item2RowHeight, item3RowHeight);
                if (item2RowHeight > item3RowHeight) {//左边高
                    for (int m = 0; m < row2Head.size(); m++) {
                        //高度，默认是常设的那个高度
                        if (row2Head.get(m).text.equals("&")) {
                            row2Head.get(m).text = " ";
                            row2Head.get(m).h = (int) (textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            row2Head.get(m).h = (int) (textH * viewConfig.DoubleTextScale);
                        }
                        row2Head.get(m).y = (int) (nextTop + viewConfig.DoubleTextScale * avaragerMarginTableH);
                        if (row2Head.get(m).type == SingleTextModel.PrintType_HanZi) {
                            row2Head.get(m).w = doubleTextW;
                            row2Head.get(m).x = doubleCenterXStart;
                        } else if (row2Head.get(m).type == SingleTextModel.PrintType_ShuZi) {
                            row2Head.get(m).w = doubleDigitW;
                            row2Head.get(m).x = doubleCenterDigitStart;
                        }
                        if (m == row2Head.size() - 1) {
                            nextTop = (int) (row2Head.get(m).y + row2Head.get(m).h + avaragerMarginTableH * viewConfig.DoubleTextScale);
                        } else {
                            nextTop = row2Head.get(m).y + row2Head.get(m).h;
                        }
                    }
                    //右边按左边的总高度等分
                    int ampPadding11 = 0;
                    for (SingleTextModel textModel : row2Body) {
                        if (textModel.text.equals("&")) {
                            ampPadding11++;
                        }
                    }
                    // The shorter column spreads over the taller column's glyphs plus its n + 1
                    // scaled gaps, split into this column's n + 1 gaps, with no 90 percent cut.
                    // Each cell sits one space below the previous bottom, starting from top.
                    int space = (int) ((maxRowHeight + (row2Head.size() + 1) * avaragerMarginTableH * viewConfig.DoubleTextScale - row2Body.size() * textH * viewConfig.DoubleTextScale + ampPadding11 * textH * 0.5 * viewConfig.DoubleTextScale) / (row2Body.size() + 1));
                    for (int n = 0; n < row2Body.size(); n++) {
                        //高度，默认是常设的那个高度
                        if (row2Body.get(n).text.equals("&")) {
                            row2Body.get(n).text = " ";
                            row2Body.get(n).h = (int) (textH / 2 * viewConfig.DoubleTextScale);
                        } else {
                            row2Body.get(n).h = (int) (textH * viewConfig.DoubleTextScale);
                        }
                        row2Body.get(n).y = top + space;
                        if (row2Body.get(n).type == SingleTextModel.PrintType_HanZi) {
                            row2Body.get(n).w = doubleTextW;
                            row2Body.get(n).x = doubleCenterXStart2;
                        } else if (row2Body.get(n).type == SingleTextModel.PrintType_ShuZi) {
                            row2Body.get(n).w = doubleDigitW;
                            row2Body.get(n).x = doubleCenterDigitStart2;
                        }
                        top = row2Body.get(n).y + row2Body.get(n).h;
                    }
                } else if (item2RowHeight < item3RowHeight) {//右边高
                    // Mirror of the branch above, with the second column as the taller one.
                    for (int n = 0; n < row2Body.size(); n++) {
                        //高度，默认是常设的那个高度
                        if (row2Body.get(n).text.equals("&")) {
                            row2Body.get(n).text = " ";
                            row2Body.get(n).h = (int) (textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            row2Body.get(n).h = (int) (textH * viewConfig.DoubleTextScale);
                        }
                        row2Body.get(n).y = (int) (nextTop + viewConfig.DoubleTextScale * avaragerMarginTableH);
                        if (row2Body.get(n).type == SingleTextModel.PrintType_HanZi) {
                            row2Body.get(n).w = doubleTextW;
                            row2Body.get(n).x = doubleCenterXStart2;
                        } else if (row2Body.get(n).type == SingleTextModel.PrintType_ShuZi) {
                            row2Body.get(n).w = doubleDigitW;
                            row2Body.get(n).x = doubleCenterDigitStart2;
                        }
                        if (n == row2Body.size() - 1) {
                            nextTop = (int) (row2Body.get(n).y + row2Body.get(n).h + avaragerMarginTableH * viewConfig.DoubleTextScale);
                        } else {
                            nextTop = row2Body.get(n).y + row2Body.get(n).h;
                        }
                    }
                    //左边按右边的总高度等分
                    int ampPadding11 = 0;
                    for (SingleTextModel textModel : row2Head) {
                        if (textModel.text.equals("&")) {
                            ampPadding11++;
                        }
                    }
                    int space = (int) ((maxRowHeight + (row2Body.size() + 1) * avaragerMarginTableH * viewConfig.DoubleTextScale - row2Head.size() * textH * viewConfig.DoubleTextScale + ampPadding11 * textH * 0.5 * viewConfig.DoubleTextScale) / (row2Head.size() + 1));
                    for (int m = 0; m < row2Head.size(); m++) {
                        //高度，默认是常设的那个高度
                        if (row2Head.get(m).text.equals("&")) {
                            row2Head.get(m).text = " ";
                            row2Head.get(m).h = (int) (textH * viewConfig.DoubleTextScale / 2.0F);
                        } else {
                            row2Head.get(m).h = (int) (textH * viewConfig.DoubleTextScale);
                        }
                        row2Head.get(m).y = top + space;
                        if (row2Head.get(m).type == SingleTextModel.PrintType_HanZi) {
                            row2Head.get(m).w = doubleTextW;
                            row2Head.get(m).x = doubleCenterXStart;
                        } else if (row2Head.get(m).type == SingleTextModel.PrintType_ShuZi) {
                            row2Head.get(m).w = doubleDigitW;
                            row2Head.get(m).x = doubleCenterDigitStart;
                        }
                        top = row2Head.get(m).y + row2Head.get(m).h;
                    }
                } else {//一样高，两列都按平均行间距往下排
                    // Equal heights: both columns stack with the same scaled gap. The first column
                    // moves nextTop and the second moves top, so the following run starts under
                    // the first column.
                    for (int m = 0; m < row2Head.size(); m++) {
                        //高度，默认是常设的那个高度
                        if (row2Head.get(m).text.equals("&")) {
                            row2Head.get(m).text = " ";
                            row2Head.get(m).h = (int) (textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            row2Head.get(m).h = (int) (textH * viewConfig.DoubleTextScale);
                        }
                        row2Head.get(m).y = (int) (nextTop + viewConfig.DoubleTextScale * avaragerMarginTableH);
                        if (row2Head.get(m).type == SingleTextModel.PrintType_HanZi) {
                            row2Head.get(m).w = doubleTextW;
                            row2Head.get(m).x = doubleCenterXStart;
                        } else if (row2Head.get(m).type == SingleTextModel.PrintType_ShuZi) {
                            row2Head.get(m).w = doubleDigitW;
                            row2Head.get(m).x = doubleCenterDigitStart;
                        }
                        if (m == row2Head.size() - 1) {
                            nextTop = (int) (row2Head.get(m).y + row2Head.get(m).h + avaragerMarginTableH * viewConfig.DoubleTextScale);
                        } else {
                            nextTop = row2Head.get(m).y + row2Head.get(m).h;
                        }
                    }
                    for (int n = 0; n < row2Body.size(); n++) {
                        //高度，默认是常设的那个高度
                        if (row2Body.get(n).text.equals("&")) {
                            row2Body.get(n).text = " ";
                            row2Body.get(n).h = (int) (textH * viewConfig.DoubleTextScale) / 2;
                        } else {
                            row2Body.get(n).h = (int) (textH * viewConfig.DoubleTextScale);
                        }
                        row2Body.get(n).y = (int) (top + viewConfig.DoubleTextScale * avaragerMarginTableH);
                        if (row2Body.get(n).type == SingleTextModel.PrintType_HanZi) {
                            row2Body.get(n).w = doubleTextW;
                            row2Body.get(n).x = doubleCenterXStart2;
                        } else if (row2Body.get(n).type == SingleTextModel.PrintType_ShuZi) {
                            row2Body.get(n).w = doubleDigitW;
                            row2Body.get(n).x = doubleCenterDigitStart2;
                        }
                        if (n == row2Body.size() - 1) {
                            top = (int) (row2Body.get(n).y + row2Body.get(n).h + avaragerMarginTableH * viewConfig.DoubleTextScale);
                        } else {
                            top = row2Body.get(n).y + row2Body.get(n).h;
                        }
                    }
                }
            }
            //双排后面的单排
            List<SingleTextModel> nextRow = singleRowList.get(i + 1);
            // The run after block i uses full-size cells separated by the unscaled gap. The last
            // cell advances nextTop by a full textH with no gap after it.
            for (int j = 0; j < nextRow.size(); j++) {
                //高度，默认是常设的那个高度
                if (nextRow.get(j).text.equals("&")) {
                    nextRow.get(j).h = textH / 2;
                    nextRow.get(j).text = " ";
                } else {
                    nextRow.get(j).h = textH;
                }
                nextRow.get(j).y = nextTop;
                if (nextRow.get(j).type == SingleTextModel.PrintType_HanZi) {
                    nextRow.get(j).w = viewConfig.textW;
                    nextRow.get(j).x = centerX;
                } else if (nextRow.get(j).type == SingleTextModel.PrintType_ShuZi) {
                    nextRow.get(j).w = viewConfig.textWdigital;
                    nextRow.get(j).x = digitCenterX;
                }
                if (j == nextRow.size() - 1) {
                    nextTop = nextRow.get(j).y + textH;
                } else {//每个只需要加上上一个的y+h ，然后再加上平均行间距
                    nextTop = nextRow.get(j).y + nextRow.get(j).h + avaragerMarginTableH;
                }
            }
            // Carries the end of this run into the next block.
            top = nextTop;
        }
    }

    /**
     * 落款排版
     * 算出落款的四排的高度，然后再判断落款的位置，是上方或者下方
     */
    private void calculateLuoKuan() {
        // top becomes the y of the first signature line: a base at the top of either the lower
        // margin area or the page, then centred within that area.
        int top;//上边距top
        if (viewConfig.luokuan_position) {//落在下方区域
            // Bottom placement starts at pagerHeight - xiakong, the top of the lower margin area,
            // offset by luokuanshupian.
            top = viewConfig.pagerHeight - viewConfig.xiakong + viewConfig.luokuanshupian;
        } else {//落在上方区域
            // Top placement starts at the page top, offset only by luokuanshupian.
            top = viewConfig.luokuanshupian;
        }
        //先算出落款的4排的高度
        int nameH = (int) calcuateFixTextHeight(nameViewElements, 12, viewConfig.pagerWith - 20)[0];
        // Each line is fitted into pagerWith - 20 at a base height of 12. A line with no
        // characters or digits measures 0 and is left out of viewElements, so it takes no space
        // and no 2-unit gap.
        int phoneH = (int) calcuateFixTextHeight(phoneViewElements, 12, viewConfig.pagerWith - 20)[0];
        int etc1H = (int) calcuateFixTextHeight(etc1ViewElements, 12, viewConfig.pagerWith - 20)[0];
        int etc2H = (int) calcuateFixTextHeight(etc2ViewElements, 12, viewConfig.pagerWith - 20)[0];
        List<List<SingleTextModel>> viewElements = new ArrayList<>();
        if (nameH != 0) {
            viewElements.add(nameViewElements);
        }
        if (phoneH != 0) {
            viewElements.add(phoneViewElements);
        }
        if (etc1H != 0) {
            viewElements.add(etc1ViewElements);
        }
        if (etc2H != 0) {
            viewElements.add(etc2ViewElements);
        }
        //在区域内垂直居中
        if (viewConfig.luokuan_position) {//落在下方区域
            // Centres the lines in the lower margin: xiakong 60 with two lines of height 12 gives
            // (60 - 24 - 2) / 2 = 17 added to top. With no lines the gap term becomes -2, but the
            // loop below then places nothing.
            top += (viewConfig.xiakong - nameH - phoneH - etc1H - etc2H - (viewElements.size() - 1) * 2) / 2;
        } else {
            // Same centring within shangkong for lines at the top of the page.
            top += (viewConfig.shangkong - nameH - phoneH - etc1H - etc2H - (viewElements.size() - 1) * 2) / 2;
        }
        for (List<SingleTextModel> viewModels : viewElements) {
            // Each line is measured again here because placement needs both the fitted height and
            // the margin, not only the height.
            float[] fixHAndMarginH = calcuateFixTextHeight(viewModels, 12, viewConfig.pagerWith - 20);
            // Adding 0.5 before the later int casts rounds to the nearest unit instead of
            // truncating.
            float textHeight = fixHAndMarginH[0] + 0.5F;
            float margin = fixHAndMarginH[1];
            // The 0.5 again rounds the casts. The first cell starts one margin after an inset of
            // 10, which is half of the 20 taken from pagerWith when fitting.
            float left = 0.5F + margin + 10;//默认的左边距是10
            // Only the second visible line, whichever list that is, moves left. The shift is
            // pagerWith / 25 or pagerWith / 20, an integer division done before the cast, so
            // pagerWith 60 gives 2 or 3.
            if (viewElements.indexOf(viewModels) == 1) {//第二排往左移
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainApplication.context);
                // The font choice is read from the default shared preferences under "ziti_old"; an
                // absent key counts as the old font.
                boolean isOldZiti = pref.getBoolean("ziti_old", true);
                if (isOldZiti) {//老字体
                    left -= (float) (viewConfig.pagerWith / 25);
                } else {//新字体
                    left -= (float) (viewConfig.pagerWith / 20);
                }
            }
            for (SingleTextModel singleTextModel : viewModels) {
                singleTextModel.y = top;
                if (singleTextModel.type == SingleTextModel.PrintType_HanZi) {
                    singleTextModel.h = (int) textHeight;
                    singleTextModel.x = (int) left;
                    singleTextModel.w = (int) (SingleTextModel.TEXT_W_H_SCALE * textHeight);
                } else if (singleTextModel.type == SingleTextModel.PrintType_ShuZi) {//数字高度放大1.2倍
                    // Digit cells are 1.2 times the line height and square, with width equal to
                    // height.
                    singleTextModel.h = (int) (1.2F * textHeight);
                    singleTextModel.x = (int) left;
                    singleTextModel.w = singleTextModel.h;
                }
                // Every cell, whether character, digit or any other type, advances left by one
                // margin plus TEXT_W_H_SCALE * textHeight.
                left = left + margin + SingleTextModel.TEXT_W_H_SCALE * textHeight;
            }
            // Lines are stacked with 2 units between them, matching the (size - 1) * 2 used in the
            // centring above.
            if (viewElements.indexOf(viewModels) == viewElements.size() - 1) {
                top = (int) (top + textHeight);
            } else {//排与排之间隔2
                top = (int) (top + textHeight + 2);
            }
        }
    }

    /**
     * 设置花边位置
     */
    private void calculateHuaBian() {
        //高度直接设置整个页面高度即可
        float marginY = 0;
        // Both borders are inset by huabianMargin from their page edge and span the full page
        // height. pagerWith 60 and margin 2 put the left cell at x 2 and the right cell at 60 - 5
        // - 2 = 53.
        float marginX = viewConfig.huabianMargin;
        float textPixSize = viewConfig.pagerHeight;
        float selfPaddingPx = huabianWPx;
        // Relies on the constructor having added the left border at index 0 and the right border
        // at index 1.
        SingleTextModel leftSingleTextModel = huabianViewElements.get(0);
        SingleTextModel rightSingleTextModel = huabianViewElements.get(1);
        //左边
        leftSingleTextModel.x = (int) (marginX);
        leftSingleTextModel.y = (int) marginY;
        leftSingleTextModel.w = (int) selfPaddingPx;
        leftSingleTextModel.h = (int) textPixSize;
        //右边
        rightSingleTextModel.x = (int) (viewConfig.pagerWith - selfPaddingPx - marginX);
        rightSingleTextModel.y = (int) marginY;
        rightSingleTextModel.w = (int) selfPaddingPx;
        rightSingleTextModel.h = (int) textPixSize;
    }

    /**
     * 落款计算并返回固定字高度和边距
     *
     * @param self
     * @param defaultH        默认字体的高度
     * @param pagerWidthAdded 可用的纸张宽度
     * @return [字高度, 字间距]
     */
    private float[] calcuateFixTextHeight(List<SingleTextModel> self, int defaultH, int pagerWidthAdded) {
        // Returns {height, margin}. A line whose natural width fits gets the default height and
        // spreads the spare width into n + 1 equal margins; a line that does not fit gets a
        // smaller height and no margin.
        float[] floats = new float[2];
        float totalPixSize = 0;
        // Natural width at defaultH uses TEXT_W_H_SCALE for characters and DIGTAL_W_H_SCALE for
        // digits; other types add nothing.
        for (SingleTextModel viewModel : self) {
            if (viewModel.type == SingleTextModel.PrintType_HanZi) {
                totalPixSize += defaultH * SingleTextModel.TEXT_W_H_SCALE;//宽度
            } else if (viewModel.type == SingleTextModel.PrintType_ShuZi) {//数字
                totalPixSize += defaultH * SingleTextModel.DIGTAL_W_H_SCALE;//宽度
            }
        }
        // A line with no characters or digits returns {0, 0}, which calculateLuoKuan treats as an
        // absent line.
        if (totalPixSize == 0) {
            floats[0] = 0;
            floats[1] = 0;//margin
        } else if (totalPixSize < pagerWidthAdded) {//放得下，剩余宽度均分为间隙
            floats[0] = defaultH;
            // Example: cells totalling 30 on an available width of 40, with 3 cells, give a margin
            // of (40 - 30) / 4 = 2.5.
            floats[1] = (pagerWidthAdded - totalPixSize) / (self.size() + 1);
        } else {//放不下，按宽度压缩字体高度
            // The shrunk height is chosen so that n characters at TEXT_W_H_SCALE exactly fill the
            // width, even when some of the cells are digits. A natural width equal to the
            // available width also lands here.
            float h = pagerWidthAdded / (self.size() * SingleTextModel.TEXT_W_H_SCALE);
            floats[0] = h;
            floats[1] = 0;//margin
        }
        return floats;
    }


    /**
     * Returns the largest of three ints; a tie returns the shared value, so (3, 7, 7) gives 7.
     */
    private int getMax(int a, int b, int c) {
        return a > b ? (a > c ? a : c) : (b > c ? b : c);
    }
}
