/*
 * Holds the login reply as public fields, with the user record nested under data.my_info; every
 * user field, including the authorisation flag, is a String.
 */
package com.torvoza.New.api;

/**
 * 登录接口的返回: data.my_info 是用户信息, is_authorized "1" 为已授权
 */
public class LoginBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public MyInfo my_info;
    }

    public static class MyInfo {
        public String is_authorized;
        public String user_phone;
        public String user_id;
        public String user_type;
    }
}
