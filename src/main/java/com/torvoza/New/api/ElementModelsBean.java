/*
 * A serializable holder for one card element. Every field except ts is a String, including the
 * size and position. ts and scale have only setters in this class: they are written and carried
 * along when the object is serialized, but this class never reads them back.
 */
package com.torvoza.New.api;

import java.io.Serializable;

/**
 * 卡片上的一个元素(文字或图片): 标题, 内容, 字号(px), 图片路径, 缩放, 宽高和位置
 */
public class ElementModelsBean implements Serializable {
    private String title;
    private String content;
    /**
     * The only numeric field. The class javadoc gives its unit as px, while the sizes and
     * positions below stay text.
     */
    private float ts;
    private String image;
    private String scale;
    private String w;
    private String h;
    /**
     * The position is text, like the width and height, so callers must parse it before using it
     * for placement.
     */
    private String x;
    private String y;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTs(float ts) {
        this.ts = ts;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScale(String scale) {
        this.scale = scale;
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

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
