/*
 * Robolectric tests for the key-value stores that the ad, report and user code share. Each test
 * writes through a store's static methods and reads back, so it pins down defaults, how values add
 * up, which flags are independent, and how dates and lists are kept. The per-app ad config, the
 * reward cpm list, the registration-day math, the purchase config and the user record each get a
 * test of their own.
 */
package com.lanrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanrotro.advertisement.cache.SpAdReport;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.cache.SpRetained;
import com.lanrotro.advertisement.cache.SpTouFang;
import com.lanrotro.advertisement.cache.SpUserValue;
import com.lanrotro.advertisement.cache.SpWaterfallFlowGroup;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.utils.DateUtil;
import com.lanrotro.advertisement.utils.analysis.SpAnalysisAd;
import com.lanrotro.advertisement.utils.analysis.self.SpBindKsInfoAd;
import com.lanrotro.advertisement.utils.waterfall_flow_group.WaterfallFlowGroupBean;
import com.lanrotro.base.LoginPlatform;
import com.lanrotro.cache.user.SpUser;
import com.lanrotro.cache.user.UserInfoEntity;
import com.lanrotro.entity.OpenAdBean;
import com.lanrotro.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

/** J7 channel ad config, J8 ad counters and stores, J14 user store. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void adConfigFollowsTheApp() {
        // The reward-video ad unit id changes with AdConfigManager.app, while the applog app id
        // stays the same for both apps.
        AdConfigManager.app = APP.DailyDismantleExpress;
        assertEquals("102188217", AdConfigManager.getInstance().getGroMoreRewardVideo());
        AdConfigManager.app = APP.FanFanStarClub;
        assertEquals("102081680", AdConfigManager.getInstance().getGroMoreRewardVideo());
        assertEquals("YOUR_APPLOG_APP_ID", AdConfigManager.getInstance().getApplogAppID());
    }

    @Test
    public void adCountersAndFlagsAreKept() {
        SpAdShowTimes.addRewardVideoShowTime();
        SpAdShowTimes.addRewardVideoShowTime();
        SpAdShowTimes.addRewardVideoCPMShowTime();
        // Ltv values add up, so 1.5 and 2 give 3.5, and the last reward cpm keeps the latest set
        // value.
        SpAdShowTimes.addLtv(1.5f);
        SpAdShowTimes.addLtv(2f);
        SpAdShowTimes.setLastRewardCpm(3000f);
        assertEquals(2, SpAdShowTimes.getRewardVideoShowTime());
        assertEquals(1, SpAdShowTimes.getRewardVideoCPMShowTime());
        assertEquals(3.5f, SpAdShowTimes.getLtv(), 0f);
        assertEquals(3000f, SpAdShowTimes.getLastRewardCpm(), 0f);

        // A fresh store gives TX as the user value.
        assertEquals("TX", SpUserValue.getUserValue());
        SpUserValue.setUserValue("A");
        SpUserValue.setTx2();
        // setTx2 sets its own flag and leaves the stored user value at A.
        assertEquals("A", SpUserValue.getUserValue());
        assertTrue(SpUserValue.useTx2());

        // All of these report and buy flags start false and are set separately below.
        assertFalse(SpAdReport.isReport() || SpAnalysisAd.isReport() || SpBindKsInfoAd.isReport() || SpBuy.isBuyRequest());
        SpAdReport.saveReport();
        SpAnalysisAd.saveReport(true);
        SpBindKsInfoAd.saveReport(true);
        SpBuy.saveBuyRequest();
        SpBuy.saveReportActivation(true);
        assertTrue(SpAdReport.isReport() && SpAnalysisAd.isReport() && SpBindKsInfoAd.isReport()
                && SpBuy.isBuyRequest() && SpBuy.isReportActivation());
        // clear resets only the SpAnalysisAd flag.
        SpAnalysisAd.clear();
        assertFalse(SpAnalysisAd.isReport());

        SpWaterfallFlowGroup.INSTANCE.saveWaterfallFlowGroup(Arrays.asList(
                new Gson().fromJson("{\"labelName\":\"high\",\"lowerBound\":30}", WaterfallFlowGroupBean.class)));
        // The saved group list comes back in order with its label names.
        assertEquals("high", SpWaterfallFlowGroup.INSTANCE.getWaterfallFlowGroup().get(0).getLabelName());
    }

    @Test
    public void rewardListKeepsTheLoginWayAndStopsAt100() {
        // The entry added before any login shows cpm=30 from 3050 and the userType 游客.
        SpAdShowTimes.addRewardCpm(3050f, "pangle", "TX");
        SpUser.saveUserInfo(new UserInfoEntity("7", "u7", "", "n", null, null, LoginPlatform.Wechat));
        // Added after a Wechat login, this entry records 微信; the Sina login that follows gives 游客
        // again, so each entry keeps the login way current when it was added.
        SpAdShowTimes.addRewardCpm(1200f, "gdt", "TX");
        SpUser.saveUserInfo(new UserInfoEntity("7", "u7", "", "n", null, null, LoginPlatform.Sina));
        SpAdShowTimes.addRewardCpm(100f, "ks", "TX");
        assertEquals("{cpm=30, adn='pangle', userValue='TX', firstOpenApp='true', userType='游客'}",
                SpAdShowTimes.getRewardCpmList().get(0).toString());
        assertTrue(SpAdShowTimes.getRewardCpmList().get(1).toString().contains("userType='微信'"));
        assertTrue(SpAdShowTimes.getRewardCpmList().get(2).toString().contains("userType='游客'"));
        // Adds 98 more after the first three, 101 tries in all, but the list stays at 100 and its
        // last entry holds cpm=0 with adn ks.
        for (int i = 3; i < 101; i++) {
            SpAdShowTimes.addRewardCpm(i, "ks", "TX");
        }
        assertEquals(100, SpAdShowTimes.getRewardCpmList().size());
        assertTrue(SpAdShowTimes.getRewardCpmList().get(99).toString().contains("cpm=0, adn='ks'"));
    }

    @Test
    public void registerDays() {
        assertFalse(SpRetained.isRegisterFirstDay() || SpRetained.isRegisterSecondDay());
        assertEquals(0, SpRetained.getRegisterDay());
        // Saving the registration time makes today the first day and the register day count 0.
        SpRetained.saveRegisterTime();
        assertTrue(SpRetained.isSaveRegisterTime() && SpRetained.isRegisterFirstDay());
        assertFalse(SpRetained.isRegisterSecondDay());
        assertEquals(0, SpRetained.getRegisterDay());
        long day = 24L * 60 * 60 * 1000;
        // REGISTER_TIME is stored as a yyyyMMdd date, so one day back gives the second day with a
        // count of 1.
        SPUtils.put("REGISTER_TIME", DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis() - day)));
        assertTrue(SpRetained.isRegisterSecondDay());
        assertFalse(SpRetained.isRegisterFirstDay());
        assertEquals(1, SpRetained.getRegisterDay());
        // Five days back counts 5 and is no longer the second day.
        SPUtils.put("REGISTER_TIME", DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis() - 5 * day)));
        assertFalse(SpRetained.isRegisterSecondDay());
        assertEquals(5, SpRetained.getRegisterDay());
    }

    @Test
    public void tfConfigAndCpmCountStrategy() {
        assertFalse(SpTouFang.haveConfig());
        // An empty active_type list counts as no config.
        SpTouFang.saveTfInfo(new Gson().fromJson("{\"active_type\":[]}", OpenAdBean.class));
        assertFalse(SpTouFang.haveConfig());
        SpTouFang.saveTfInfo(new Gson().fromJson("{\"active_type\":[\"2\",\"3\"],\"cpm_count\":4}", OpenAdBean.class));
        assertTrue(SpTouFang.haveConfig());
        // Types "2" and "3" with cpm_count 4 are a config but no cpm-count strategy; the list with
        // "1" below reports one.
        assertFalse(SpTouFang.haveCpmCountStrategy());
        assertEquals(4, SpTouFang.getTfInfo().getCpmCount());
        SpTouFang.saveTfInfo(new Gson().fromJson("{\"active_type\":[\"2\",\"1\"]}", OpenAdBean.class));
        assertTrue(SpTouFang.haveCpmCountStrategy());
    }

    @Test
    public void userStore() {
        // With no stored user, neither login nor phone binding is reported.
        assertFalse(SpUser.checkLogin());
        assertFalse(SpUser.checkBindPhone());
        SpUser.saveUserInfo(new UserInfoEntity("7", "u7", "20260101", "Li", null, null, LoginPlatform.QQ));
        assertTrue(SpUser.checkLogin());
        assertFalse(SpUser.checkBindPhone());
        // Binding the phone means saving the record again with a phone set; login alone leaves
        // checkBindPhone false.
        SpUser.saveUserInfo(SpUser.getUserInfo().setPhone("13800000000"));
        assertTrue(SpUser.checkBindPhone());
        assertEquals(LoginPlatform.QQ, SpUser.getUserInfo().getLoginPlatform());
        assertEquals("Li", SpUser.getUserInfo().getName());
        SpUser.clear();
        assertFalse(SpUser.checkLogin());
        // After clear the user record still comes back, with an empty uid.
        assertEquals("", SpUser.getUserInfo().getUid());
    }
}
