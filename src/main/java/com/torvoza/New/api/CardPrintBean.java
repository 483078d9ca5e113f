/*
 * A serializable holder for one saved card template. Every size and position is kept as a String.
 * elementModels starts as an empty list and has no setter, so callers add or remove elements on
 * the list that getElementModels returns, and those changes are made to this object.
 */
package com.torvoza.New.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个保存的卡片模板: 名称, 宽高(mm), 尺寸说明, 保存时间, 缩略图路径和其中的元素
 */
public class CardPrintBean implements Serializable {
    private String title;
    /**
     * The width and height are kept as text, so any arithmetic on them needs parsing first.
     */
    private String w;
    private String h;
    private String lock;
    private String currTime;
    private String image;
    /**
     * Created at construction, so a new instance never returns a null list.
     */
    private List<ElementModelsBean> elementModels = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ElementModelsBean> getElementModels() {
        return elementModels;
    }
}
