package com.torvoza.New.Model;

/**
 * 注册完成, 关闭登录页
 */
public class FinishRegisterEvent {
}
