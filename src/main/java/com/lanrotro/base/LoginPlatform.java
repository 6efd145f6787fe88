package com.lanrotro.base;

/**
 * Stored inside UserInfoEntity, which SpUser saves with Gson by constant name, so renaming a
 * constant breaks user info that is already saved.
 */
public enum LoginPlatform {
    Wechat,     //微信
    QQ,         //QQ
    Sina,       //微博
    Tourist    //游客
}
