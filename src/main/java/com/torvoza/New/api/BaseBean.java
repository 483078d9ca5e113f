package com.torvoza.New.api;

import java.io.Serializable;

/**
 * 接口返回的公共部分: code 200 成功, 其他时 msg 为失败信息 (见 WrapperCallback)
 */
public class BaseBean implements Serializable {
    public int code;
    public String msg;
}
