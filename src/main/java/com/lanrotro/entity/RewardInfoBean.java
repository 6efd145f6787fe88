/*
 * Value holder that is filled once through its constructor and only read back through toString. It
 * has no getters or setters.
 */
package com.lanrotro.entity;

public class RewardInfoBean {

    private int cpm = 0;
    private String adn,         //广告平台name
            userValue,          //用户价值
            firstOpenApp,       //首次打开app
            userType;           //用户类型

    public RewardInfoBean(int cpm, String adn, String userValue, String firstOpenApp, String userType) {
        this.cpm = cpm;
        this.adn = adn;
        this.userValue = userValue;
        this.firstOpenApp = firstOpenApp;
        this.userType = userType;
    }

    @Override
    public String toString() {
        // For example, new RewardInfoBean(12, "a", "v", "1", "t") gives {cpm=12, adn='a',
        // userValue='v', firstOpenApp='1', userType='t'}. A null string prints as 'null'.
        return "{" +
                "cpm=" + cpm +
                ", adn='" + adn + '\'' +
                ", userValue='" + userValue + '\'' +
                ", firstOpenApp='" + firstOpenApp + '\'' +
                ", userType='" + userType + '\'' +
                '}';
    }
}
