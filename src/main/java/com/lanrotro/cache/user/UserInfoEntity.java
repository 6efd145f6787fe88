/*
 * Plain user profile record that SpUser writes to and reads from preferences as JSON. uid and name
 * start as empty strings, while phone, iconUrl, regTime, userId and loginPlatform stay null until
 * they are set. Only uid, name, iconUrl and phone have setters, so the other fields come from the
 * full constructor or from deserialization.
 */
package com.lanrotro.cache.user;

import com.lanrotro.base.LoginPlatform;

public class UserInfoEntity {

    /**
     * The empty default matters: SpUser.checkLogin treats an empty uid as not logged in.
     */
    private String uid = "";           //用户id
    private String phone;       //手机号
    private String name = "";          //用户名
    private String iconUrl;     //头像链接
    private String regTime;     //注册时间
    private String userId;

    private LoginPlatform loginPlatform; //登录平台

    public UserInfoEntity() {
    }

    /**
     * The argument order is userId, uid, regTime, name, phone, iconUrl, loginPlatform, which
     * differs from the field order. Since the first two are both Strings, swapping userId and uid
     * still compiles.
     */
    public UserInfoEntity(String userId, String uid, String regTime, String name, String phone, String iconUrl, LoginPlatform loginPlatform) {
        this.userId = userId;
        this.uid = uid;
        this.regTime = regTime;
        this.name = name;
        this.phone = phone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    /**
     * Returns this so calls can be chained, e.g. getUserInfo().setPhone(p) passed straight to
     * SpUser.saveUserInfo. The other setters return void.
     */
    public UserInfoEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRegTime() {
        return regTime;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, e.g. phone='null'.
        return "UserInfoEntity{" +
                "uid='" + uid + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", regTime='" + regTime + '\'' +
                ", userId='" + userId + '\'' +
                ", loginPlatform=" + loginPlatform +
                '}';
    }
}
