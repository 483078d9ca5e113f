/*
 * MenuActivity parses both the order list and the print-record list into this one bean, and checks
 * data for null before handing rows to an adapter.
 */
package com.torvoza.New.Model;

import com.torvoza.New.api.BaseBean;

import java.util.List;

/**
 * 订单列表和打印记录列表
 */
public class OrderListBean extends BaseBean {
    public List<OrderBean> data;

    public static class OrderBean {
        //订单
        public String order_num;
        public String transport_num;
        public String create_at;
        public String goods_num;
        public String goods_desc;
        public String transport_way;
        //打印记录
        public String content;
        public String num_meters;
        public String print_time;
    }
}
