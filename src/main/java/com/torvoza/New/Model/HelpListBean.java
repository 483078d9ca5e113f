/*
 * Holds the help entries a response returns in data; each Item pairs a title with its content.
 */
package com.torvoza.New.Model;

import com.torvoza.New.api.BaseBean;

import java.util.List;

/**
 * 帮助信息: 第0条为帮助, 第1条为关于我们, content 是网页地址
 */
public class HelpListBean extends BaseBean {
    public List<Item> data;

    public static class Item {
        public String title;
        public String content;
    }
}
