/*
 * Turns a label layout model into one string of printer command lines, and holds a shared instance
 * with a print queue. textViewModelToString flattens a TextModel's element lists in a fixed order
 * and renders each element with elementToString. It wraps the result in CLS, DIRECTION, SPEED,
 * DENSITY, SIZE, GAP and CODEPAGE lines and ends with PRINT and the copy count from Global.fenshu.
 * textViewModelToString2 puts two models on one page of double height: the first is drawn rotated
 * from the far corner by firstSheetElementToString, the second is shifted down one page by
 * secondSheetElementToString.
 */
package com.torvoza.New.Model;

import android.preference.PreferenceManager;
import android.util.Log;

import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印队列的管理者
 */
public class PrintModel {
    /**
     * Callback type with the single method needPrint; an implementation is kept in the handle
     * field.
     */
    public interface NeedPrintHandle {
        public void needPrint();
    }
    /**
     * Holds the last command string built by either builder; every call to textViewModelToString
     * or textViewModelToString2 overwrites it, so it is shared by all callers.
     */
    public static String dataStr;
    /**
     * Set on the first call to shareInstance and returned by every later call.
     */
    private static PrintModel printOperation = null;
    protected NeedPrintHandle handle;
    private PrinterCheckThread checkThread;//检查打印机的线程
    public ArrayList<SingleTextModel> printQueue = new ArrayList<SingleTextModel>();
    public boolean printing = false;

    /**
     * Creates the instance lazily on the first call and hands back that same object afterwards.
     */
    public static PrintModel shareInstance() {
        if (printOperation == null) {
            printOperation = new PrintModel();
        }
        return printOperation;
    }

    /**
     * 把一个视图模型转为打印数据
     *
     * @param model 视图模型
     */
    public static String textViewModelToString(TextModel model, ViewConfig lastViewConfig) {
        // Collects every element list of the model in draw order, so an element's command appears
        // in the output in the order its list is added here.
        List<List<SingleTextModel>> modelList = new ArrayList<List<SingleTextModel>>();
        String header = "";
        // Page size line from the last view config, e.g. pagerWith 60 and pagerHeight 40 give
        // "SIZE 60 mm,40 mm" followed by CRLF.
        String sizeStr = "SIZE " + lastViewConfig.pagerWith + " mm," + lastViewConfig.pagerHeight + " mm" + "\r\n";
        String speedStr = "SPEED " + Global.speed + "\r\n";
        String densityStr = "DENSITY " + Global.density + "\r\n";
        // The header holds SIZE, GAP 0,0, CODEPAGE UTF-8 and CLS, each ending in CRLF; it is
        // placed after SPEED and DENSITY in the final string.
        header = header + sizeStr + "GAP 0,0" + "\r\n" + "CODEPAGE UTF-8" + "\r\n" + "CLS" + "\r\n";
        // Single rows are added first, then every column of every double row is added as its own
        // list, flattening the nested structure into one level.
        modelList.addAll(model.singleRowList);
        for (List<List<SingleTextModel>> columns : model.doubleRowRowList) {
            modelList.addAll(columns);
        }
        // The named element lists follow in a fixed order; each must be non-null, because the loop
        // below iterates every list it is given.
        modelList.add(model.nameViewElements);
        modelList.add(model.phoneViewElements);
        modelList.add(model.etc1ViewElements);
        modelList.add(model.etc2ViewElements);
        modelList.add(model.huabianViewElements);

        modelList.add(model.cutlineViewElements);
        modelList.add(model.yanweiViewElements);
        modelList.add(model.logoViewElements);

        String modelStr = "";
        // Null entries inside a list are harmless, since elementToString returns an empty string
        // for them.
        for (List<SingleTextModel> list : modelList) {
            for (SingleTextModel singleTextModel : list) {
                modelStr = modelStr + elementToString(singleTextModel, true);
            }
        }
        // One PRINT line carries the copy count from Global.fenshu for the whole label.
        String printstr = "PRINT " + Global.fenshu + "\r\n";
        // Final order is CLS, DIRECTION 1,0, SPEED, DENSITY, the header with its own CLS, all
        // element commands, then PRINT; the result is also stored in the static dataStr.
        dataStr = "CLS" + "\r\n" + "DIRECTION 1,0" + "\r\n" + speedStr + densityStr + header + modelStr + printstr;
        // The whole command string is written to the error log on each build.
        Log.e("dataStr", dataStr);
        return dataStr;
    }

    /**
     * 把一个视图模型转为打印数据double
     * model 第一张的
     * model2 第二张的
     *
     */
    public static String textViewModelToString2(TextModel model,TextModel_2 model2,  ViewConfig lastViewConfig) {

        List<List<SingleTextModel>> modelList = new ArrayList<List<SingleTextModel>>();
        String header = "";
        // The page is twice the configured height so both sheets fit, e.g. pagerWith 60 and
        // pagerHeight 40 give "SIZE 60 mm,80 mm".
        String sizeStr ="SIZE " + lastViewConfig.pagerWith + " mm," + lastViewConfig.pagerHeight*2+ " mm" + "\r\n";
        String speedStr ="SPEED " + Global.speed  + "\r\n";
        String densityStr = "DENSITY " + Global.density + "\r\n";
        header = header + sizeStr + "GAP 0,0" + "\r\n" + "CODEPAGE UTF-8" + "\r\n" + "CLS" + "\r\n";
        // The first model is flattened in the same order as in textViewModelToString.
        modelList.addAll(model.singleRowList);
        for (List<List<SingleTextModel>> columns : model.doubleRowRowList) {
            modelList.addAll(columns);
        }
        modelList.add(model.nameViewElements);
        modelList.add(model.phoneViewElements);
        modelList.add(model.etc1ViewElements);
        modelList.add(model.etc2ViewElements);
        modelList.add(model.huabianViewElements);

        modelList.add(model.cutlineViewElements);
        modelList.add(model.yanweiViewElements);
        modelList.add(model.logoViewElements);

        String modelStr = "";
        for (List<SingleTextModel> list : modelList) {
            for (SingleTextModel singleTextModel : list) {
                // The first sheet goes through firstSheetElementToString, which turns it 180 degrees (270
                // in horizontal mode) and mirrors it into the top half.
                modelStr = modelStr + firstSheetElementToString(singleTextModel, false ,lastViewConfig);
            }
        }

        // The second model's lists are flattened in the same fixed order into a separate list.
        List<List<SingleTextModel>> modelList2 = new ArrayList<List<SingleTextModel>>();

        modelList2.addAll(model2.singleRowList);
        for (List<List<SingleTextModel>> columns : model2.doubleRowRowList) {
            modelList2.addAll(columns);
        }
        modelList2.add(model2.nameViewElements);
        modelList2.add(model2.phoneViewElements);
        modelList2.add(model2.etc1ViewElements);
        modelList2.add(model2.etc2ViewElements);
        modelList2.add(model2.huabianViewElements);

        modelList2.add(model2.cutlineViewElements);
        modelList2.add(model2.yanweiViewElements);
        modelList2.add(model2.logoViewElements);


        String modelStr2 = "";
        for (List<SingleTextModel> list : modelList2) {
            for (SingleTextModel singleTextModel : list) {
                // The second sheet goes through secondSheetElementToString, which keeps it upright and
                // offsets it down by one page height.
                modelStr2 = modelStr2 + secondSheetElementToString(singleTextModel, false ,lastViewConfig);
            }
        }


        String printstr = "PRINT " +Global.fenshu + "\r\n";
        // The first sheet's commands come before the second sheet's, and one PRINT line prints
        // both together on the doubled page.
        dataStr = "CLS" + "\r\n" +  "DIRECTION 1,0" + "\r\n"+speedStr + densityStr + header + modelStr+modelStr2 +  printstr;
        Log.e("dataStr", dataStr);
        return dataStr;
    }
    // 将元素的 x y w h 转为打印指令
    private static String elementToString(SingleTextModel element, boolean isRight) {

        // A null element yields an empty string, so null entries in a list add nothing to the
        // output.
        if (element == null) return "";
        int rotateAngle =0;//旋转角

        // In horizontal mode (Global.isHeng) text is drawn at 90 degrees; otherwise the angle
        // stays 0.
        if(Global.isHeng){
            rotateAngle =  90;
        }
        // Position values are multiplied by 8, e.g. x 10 becomes 80 and y 5 becomes 40.
        int x = element.x * 8;
        // Width and height are scaled by 2.83 and truncated, e.g. w 12 gives 33.96 and then 33.
        int w = (int) ((double) element.w * 2.83);
        int y = element.y * 8;
        int h = (int) ((double) element.h * 2.83);
        // The element type picks the command: 1 and 2 produce TEXT lines with different default
        // fonts, 3 to 6 produce PUTBMP lines, and any other type produces an empty string.
        switch (element.type) {
            // Type 1 compares element.text with several marks below, so its text must be non-null
            // when not in horizontal mode.
            case 1:
            {

                // The font comes from the current ViewConfig held by ViewConfigManager, not from
                // any config passed in: text_ttf 1 gives HANZI.TTF, 2 gives HZ2.TTF, 3 gives
                // HZ3.TTF and any other value gives HZ4.TTF.
                String ziti = "HANZI.TTF";
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    ziti = "HANZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    ziti = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    ziti = "HZ3.TTF";
                }else{
                    ziti = "HZ4.TTF";
                }

                // ziti_old defaults to true, so LK.TTF replaces the chosen font only when that
                // preference has been stored as false and the element is marked isLuokuan.
                if(!PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true) && element.isLuokuan){
                    ziti = "LK.TTF";
                }
                //一种特殊情况 横版下，
                if(Global.isHeng){
                    // In horizontal mode non-luokuan text is anchored one element width further
                    // right, e.g. x 80 with w 12 gives 80 + 96 = 176, while luokuan text stays at
                    // x.
                    if(!element.isLuokuan){
                        return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }else{
                        return "TEXT " + x + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }
                }
                //特殊处理 标点符号
                if (element.text.equals("；")) {
                    // Only text equal to exactly one listed mark matches; such a mark is drawn at
                    // 90 degrees and moved right by w*8, while a longer string containing the mark
                    // falls through to the plain case.
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("，")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("、")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("：")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("（")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals(";")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("(")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals(")")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("）")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("【")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }



                if (element.text.equals("】")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("{")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("}")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                // Ordinary text is drawn at x, y with rotateAngle, which is 0 here because the
                // horizontal case has already returned.
                return "TEXT " + x + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n";
            }
            case 2:
            {
                // Type 2 differs from type 1 only in its default font, SHUZI.TTF for text_ttf 1;
                // the other font choices and the LK.TTF rule are the same.
                String ziti = "SHUZI.TTF";
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    ziti = "SHUZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    ziti = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    ziti = "HZ3.TTF";
                }else{
                    ziti = "HZ4.TTF";
                }

                if(!PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true) && element.isLuokuan){
                    ziti = "LK.TTF";
                }
                // Horizontal mode shifts non-luokuan text by w*8 just as for type 1.
                if(Global.isHeng){
                    if(!element.isLuokuan){
                        return "TEXT " + (x+(element.w)*8) + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }else{
                        return "TEXT " + x  + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;
                    }

                }
                if(element.isLuokuan){
                    return "TEXT " + x  + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;

                }else{
                    // w/10 is integer division before the float multiply, e.g. w 25 gives 2 * 16.0
                    // = 32.0, so x 80 becomes 112.0 and the command carries a decimal x such as
                    // "TEXT 112.0,...".
                    return "TEXT " + (x+element.w/10*16.0F) + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;
                }
            }
            case 3:
            {
                // Bitmaps are placed by position only; element.text is sent as the bitmap name and
                // w and h are not used.
                return "PUTBMP " + (x) + "," + (y  ) + ",\""+ element.text + "\"" + "\r\n";
            }
            case 4:
            {
                return "PUTBMP " + (x) + "," + (y  ) + ",\""+ element.text + "\"" + "\r\n";

            }
            // Types 5 and 6 share the same PUTBMP output as types 3 and 4.
            case 5:
            case 6:
            {
                return "PUTBMP " + (x) + "," + (y  ) + ",\""+ element.text + "\"" + "\r\n";
            }
            // Any type outside 1 to 6 contributes nothing to the command string.
            default:
                return "";
        }
    }


    /**
     * Renders one element of the second sheet, which sits below the first on the doubled page, so
     * every y is offset by one page height while x stays as in elementToString.
     */
    private static String secondSheetElementToString(SingleTextModel element, boolean isRight,ViewConfig lastViewConfig) {

        if (element == null) return "";
        int rotateAngle =0;//旋转角

        if(Global.isHeng){
            rotateAngle =  90;
        }
        int x = element.x * 8;
        int w = (int) ((double) element.w * 2.83);
        // The offset is added before scaling, e.g. pagerHeight 40 and y 5 give (40 + 5) * 8 = 360.
        int y = (lastViewConfig.pagerHeight  + element.y  )* 8;
        int h = (int) ((double) element.h * 2.83);
        switch (element.type) {
            case 1:
            {

                String ziti = "HANZI.TTF";
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    ziti = "HANZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    ziti = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    ziti = "HZ3.TTF";
                }else{
                    ziti = "HZ4.TTF";
                }

                if(!PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true) && element.isLuokuan){
                    ziti = "LK.TTF";
                }
                //一种特殊情况 横版下，
                if(Global.isHeng){
                    if(!element.isLuokuan){
                        return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }else{
                        return "TEXT " + x + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }
                }
                //特殊处理 标点符号
                if (element.text.equals("；")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("，")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("、")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("：")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("（")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals(";")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("(")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals(")")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("）")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("【")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }



                if (element.text.equals("】")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("{")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("}")) {
                    return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\",90," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                // Luokuan text keeps the scaled height h, while other text has its height
                // multiplied by HomeActivity.scaleY_1 and truncated, e.g. h 33 with a factor of
                // 1.5 gives 49.
                if (element.isLuokuan) {
                    return "TEXT " + x + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n";
                }else{
                    return "TEXT " + x + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + (int)(h * HomeActivity.scaleY_1) + ",\"" + element.text + "\"" + "\r\n";
                }
            }
            case 2:
            {
                String ziti = "SHUZI.TTF";
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    ziti = "SHUZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    ziti = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    ziti = "HZ3.TTF";
                }else{
                    ziti = "HZ4.TTF";
                }

                if(!PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true) && element.isLuokuan){
                    ziti = "LK.TTF";
                }
                if(Global.isHeng){
                    if(!element.isLuokuan){
                        return "TEXT " + (x+(element.w)*8) + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }else{
                        return "TEXT " + x  + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;
                    }

                }
                if(element.isLuokuan){
                    return "TEXT " + x  + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;

                }else{
                    // Type 2 keeps the same integer-division x shift as in elementToString, with y
                    // taken from the second-sheet offset.
                    return "TEXT " + (x+element.w/10*16.0F) + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;
                }
            }
            // Type 3 bitmaps are placed at y 0, the top of the whole doubled page, with no page
            // offset applied.
            case 3:
            {
                return  "PUTBMP " + x + "," + 0 + ",\""+ element.text + "\"" + "\r\n";
            }
            // Types 4 and 5 use the offset y; type 6 is not listed here and falls to the default,
            // giving an empty string.
            case 4:
            case 5:
                return "PUTBMP " + x + "," + (y  ) + ",\""+ element.text + "\"" + "\r\n";
            default:
                return "";
        }
    }




    /**
     * Renders one element of the first sheet turned upside down, measuring x from the right edge
     * and y from the bottom of the first page, so the sheet occupies the top half with its content
     * inverted.
     */
    private static String firstSheetElementToString(SingleTextModel element, boolean isRight,ViewConfig lastViewConfig) {

        if (element == null) return "";
        // Text turns 180 degrees by default and 270 in horizontal mode, 180 more than the upright
        // angles used for the second sheet.
        int rotateAngle =180;//旋转角,默认旋转180度

        if(Global.isHeng){
            rotateAngle =  270;
        }
        // The -element.w and +element.w cancel, leaving (pagerWith - x) * 8, e.g. pagerWith 60 and
        // x 10 give 400.
        int x = (lastViewConfig.pagerWith - element.x - element.w +element.w)*8;
        int w = (int) ((double) element.w * 2.83);
        // y is measured up from the first page's bottom edge, e.g. pagerHeight 40 and y 5 give
        // 280.
        int y = (lastViewConfig.pagerHeight - element.y )* 8;
        int h = (int) ((double) element.h * 2.83);
        switch (element.type) {
            case 1:
            {

                String ziti = "HANZI.TTF";
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    ziti = "HANZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    ziti = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    ziti = "HZ3.TTF";
                }else{
                    ziti = "HZ4.TTF";
                }

                if(!PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true) && element.isLuokuan){
                    ziti = "LK.TTF";
                }
                //一种特殊情况 横版下，
                if(Global.isHeng){
                    // Horizontal mode keeps the w*8 shift for non-luokuan text but draws at 270
                    // degrees.
                    if(!element.isLuokuan){
                        return "TEXT " + (x + element.w * 8) + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }else{
                        return "TEXT " + x + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }
                }
                //特殊处理 标点符号
                int x1 = (lastViewConfig.pagerWith - element.x - element.w) * 8;
                // Listed marks use x1, which subtracts the element width, e.g. (60 - 10 - 4) * 8 =
                // 368, and are drawn at a fixed 270 degrees, 180 more than the 90 used upright.
                if (element.text.equals("；")) {

                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("，")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("、")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("：")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("（")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals(";")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }
                if (element.text.equals("(")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals(")")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("）")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("【")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }



                if (element.text.equals("】")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }


                if (element.text.equals("{")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                if (element.text.equals("}")) {
                    return "TEXT " + x1 + "," + y + ",\"" + ziti + "\",270," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                }

                // Luokuan text keeps the scaled height h; other text is scaled by
                // HomeActivity.scaleY_2, a different factor from the scaleY_1 used for the second
                // sheet.
                if (element.isLuokuan) {
                    return "TEXT " + x + "," + (  y  ) + ",\"" + ziti + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;
                }else{
                    return "TEXT " + x + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + (int)(h * HomeActivity.scaleY_2) + ",\"" + element.text + "\"" + "\r\n";
                }
            }
            case 2:
            {
                String ziti = "SHUZI.TTF";
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    ziti = "SHUZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    ziti = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    ziti = "HZ3.TTF";
                }else{
                    ziti = "HZ4.TTF";
                }

                if(!PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true) && element.isLuokuan){
                    ziti = "LK.TTF";
                }
                if(Global.isHeng){
                    if(!element.isLuokuan){
                        return "TEXT " + (x+(element.w)*8) + "," + y + ",\"" + ziti + "\"," + rotateAngle + "," + w + "," + h + ",\"" + element.text + "\"" + "\r\n";
                    }else{
                        return "TEXT " + x  + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;
                    }

                }
                if(element.isLuokuan){
                    return "TEXT " + x  + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;

                }else{
                    // The same integer-division shift as elsewhere is added to the mirrored x,
                    // giving a decimal x in the command.
                    return "TEXT " + (x+element.w/10*16.0F) + "," + y + ",\"" + ziti  + "\"," + rotateAngle + "," + w  +","+h+",\"" + element.text + "\"" + "\r\n" ;
                }
            }
            // Type 4 bitmaps use the mirrored position; types 3 and 6 are not listed here and
            // produce an empty string.
            case 4:
            {
                return "PUTBMP " + (x) + "," + (y  ) + ",\""+ element.text + "\"" + "\r\n";
            }
            // The name is split on dots and "1" is inserted after the first part, e.g. "logo.bmp"
            // becomes "logo1.bmp" and "a.b.bmp" becomes "a1.b"; a name with no dot throws
            // ArrayIndexOutOfBoundsException.
            case 5:
            {
                // 使用文件名后加 "1" 的图片
                return "PUTBMP " + (x) + "," + y + ",\""+ element.text.split("\\.")[0] +"1."+ element.text.split("\\.")[1] + "\""+ "\r\n";
            }
            default:
                return "";
        }
    }

    /**
     * String.matches must cover the whole string, so "abc" gives true, "ab1" gives false and the
     * empty string gives true because of the star; a null argument throws NullPointerException.
     */
    public static boolean isEnglish(String charaString) {
        return charaString.matches("^[a-zA-Z]*");
    }

    /**
     * Thread that keeps a reference to the PrintModel it was built with.
     */
    public static class PrinterCheckThread extends Thread {
        private PrintModel operation;



        public PrinterCheckThread(PrintModel operation) {
            this.operation = operation;
        }

        /**
         * The loop has no exit condition, so once started the thread stays in run, waking every
         * 500 milliseconds and doing nothing else.
         */
        public void run() {
            super.run();
            while (true) {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt is only printed as a stack trace; the loop goes on sleeping, so
                    // interrupting does not stop the thread.
                    e.printStackTrace();
                }

            }
        }
    }

}
