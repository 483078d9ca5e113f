package com.torvoza.New.api;

/**
 * 只有 code 和 msg 的返回 (获取验证码)
 */
public class BooleanBaseBean extends BaseBean {
}
