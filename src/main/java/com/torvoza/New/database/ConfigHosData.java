package com.torvoza.New.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A design as it was printed (print history). The fields are those of ViewConfig that restoring it brings back.
 */
@DatabaseTable(tableName = "config_hos")
public class ConfigHosData {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String mainText;
    @DatabaseField
    private String mainText_2;
    @DatabaseField
    private int pagerWith;
    @DatabaseField
    private int pagerHeight;
    @DatabaseField
    private int textH;
    @DatabaseField
    private int textWdigital;
    @DatabaseField
    private int textW;
    @DatabaseField
    private int shangkong;
    @DatabaseField
    private int xiakong;
    @DatabaseField
    private int hengpian;
    @DatabaseField
    private int shupian;
    @DatabaseField
    private int huabian;
    @DatabaseField
    private int huabianMargin;
    @DatabaseField
    private boolean reverse;
    @DatabaseField
    private boolean cutline;
    @DatabaseField
    private int yanwei;

    public ConfigHosData() {
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getMainText_2() {
        return mainText_2;
    }

    public void setMainText_2(String mainText_2) {
        this.mainText_2 = mainText_2;
    }

    public int getPagerWith() {
        return pagerWith;
    }

    public void setPagerWith(int pagerWith) {
        this.pagerWith = pagerWith;
    }

    public int getPagerHeight() {
        return pagerHeight;
    }

    public void setPagerHeight(int pagerHeight) {
        this.pagerHeight = pagerHeight;
    }

    public int getTextH() {
        return textH;
    }

    public void setTextH(int textH) {
        this.textH = textH;
    }

    public int getTextWdigital() {
        return textWdigital;
    }

    public void setTextWdigital(int textWdigital) {
        this.textWdigital = textWdigital;
    }

    public int getTextW() {
        return textW;
    }

    public void setTextW(int textW) {
        this.textW = textW;
    }

    public int getShangkong() {
        return shangkong;
    }

    public void setShangkong(int shangkong) {
        this.shangkong = shangkong;
    }

    public int getXiakong() {
        return xiakong;
    }

    public void setXiakong(int xiakong) {
        this.xiakong = xiakong;
    }

    public int getHengpian() {
        return hengpian;
    }

    public void setHengpian(int hengpian) {
        this.hengpian = hengpian;
    }

    public int getShupian() {
        return shupian;
    }

    public void setShupian(int shupian) {
        this.shupian = shupian;
    }

    public int getHuabian() {
        return huabian;
    }

    public void setHuabian(int huabian) {
        this.huabian = huabian;
    }

    public int getHuabianMargin() {
        return huabianMargin;
    }

    public void setHuabianMargin(int huabianMargin) {
        this.huabianMargin = huabianMargin;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isCutline() {
        return cutline;
    }

    public void setCutline(boolean cutline) {
        this.cutline = cutline;
    }

    public int getYanwei() {
        return yanwei;
    }

    public void setYanwei(int yanwei) {
        this.yanwei = yanwei;
    }
}
