/*
 * Robolectric tests for AdManage and for the waterfall group helper, driven on a real Activity and
 * a FrameLayout that takes the ad views. Every callback appends a word to the shared heard buffer,
 * so one string compare checks both which callbacks ran and their order. The GMMediationAdSdk app
 * id and segment are cleared before each test so the assertions see only what that test's init
 * set. AdConfig.OPEN_AD is static, so the teardown puts it back after the gate test turns it off.
 */
package com.lanrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.gson.Gson;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.cache.SpUserValue;
import com.lanrotro.advertisement.cache.SpWaterfallFlowGroup;
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.waterfall_flow_group.WaterfallFlowGroupBean;
import com.lanrotro.advertisement.utils.waterfall_flow_group.WaterfallFlowGroupHelper;
import com.pritania.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

/** J6 ads through GroMorePlug and J13 the waterfall segment. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Collects callback words in the order they fire; each test starts with a new, empty buffer.
     */
    private final StringBuilder heard = new StringBuilder();
    private Activity activity;
    private FrameLayout container;

    /**
     * One callback object serves the banner, reward-video and insert ads, so their words mix in
     * heard in call order.
     */
    private final RewardVideoAdCallBack reward = new RewardVideoAdCallBack() {
        @Override
        public void onAdShow() {
            heard.append("show ");
        }

        @Override
        public void onReward() {
            heard.append("reward ");
        }

        @Override
        public void onAdClose() {
            heard.append("close ");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        GMMediationAdSdk.setAppId(null);
        GMMediationAdSdk.setSegment(null);
    }

    @After
    public void tearDown() {
        // Restores the static ad switch, because gatesStopAdsAsWritten leaves it false at one
        // point and later tests in the same run would see it.
        AdConfig.OPEN_AD = true;
    }

    @Test
    public void eachAdReachesItsCallback() {
        AdManage ads = AdManage.getInstance();
        ads.init(activity);
        assertEquals("YOUR_GROMORE_APP_ID", GMMediationAdSdk.getAppId());

        ads.showSplashAd(activity, container, () -> heard.append("dismissed "));
        ads.showBannerAd(activity, "b1", container, AdManage.BANNER_BIG_HEIGHT, reward);
        // BANNER_BIG_HEIGHT yields a banner whose layout height is 200, and the banner is the
        // first child of the container.
        assertEquals(200, container.getChildAt(0).getLayoutParams().height);
        ads.showRewardVideoAd(activity, reward);
        ads.showInsertAd(activity, reward);
        // Order read from the string: splash dismissed, banner shown, reward video shown, rewarded
        // and closed, then insert shown, rewarded and closed.
        assertEquals("dismissed show show reward close show reward close ", heard.toString());
        // Only one reward-video show is counted, so the insert ad's show and reward do not add to
        // this counter.
        assertEquals(1, SpAdShowTimes.getRewardVideoShowTime());

        View[] flow = new View[1];
        // The requested 300 by 150 size comes back as the delivered view's layout width of 300.
        ads.showInfoFlowAd(activity, (InfoFlowAdCallBack) view -> flow[0] = view, 300, 150);
        assertEquals(300, flow[0].getLayoutParams().width);
        container.addView(flow[0]);
        ads.preloadAds(activity, Collections.singletonList("r1"), Collections.singletonList("f1"), 2, 5);
        assertTrue(GMMediationAdSdk.getPreloaded().containsAll(Arrays.asList("r1", "f1")));
        ads.releaseInfoFlowAd();
        // releaseInfoFlowAd takes the flow view out of the container and leaves the one other
        // child in place.
        assertEquals(1, container.getChildCount());
        ads.release();
        // release empties the container of the remaining child too.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void gatesStopAdsAsWritten() {
        // With OPEN_AD off, init sets no app id and the reward video fires nothing, but the splash
        // still calls its dismiss callback.
        AdConfig.OPEN_AD = false;
        AdManage.getInstance().init(activity);
        AdManage.getInstance().showSplashAd(activity, container, () -> heard.append("dismissed "));
        AdManage.getInstance().showRewardVideoAd(activity, reward);
        assertNull(GMMediationAdSdk.getAppId());
        assertEquals("dismissed ", heard.toString());

        AdConfig.OPEN_AD = true;
        // Under this generic userdebug fingerprint init again leaves the app id unset, the splash
        // still dismisses and the info-flow callback never runs.
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:14/UE1A/1:userdebug/dev-keys");
        AdManage.getInstance().init(activity);
        assertNull(GMMediationAdSdk.getAppId());
        AdManage.getInstance().showSplashAd(activity, container, () -> heard.append("dismissed "));
        AdManage.getInstance().showInfoFlowAd(activity, view -> heard.append("flow "), 300, 150);
        assertEquals("dismissed dismissed ", heard.toString());

        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A/1:user/release-keys");
        AdManage.getInstance().init(activity);
        // Even with a release-keys fingerprint, a finishing activity gets no reward-video
        // callbacks.
        activity.finish();
        AdManage.getInstance().showRewardVideoAd(activity, reward);
        assertEquals("dismissed dismissed ", heard.toString());
    }

    @Test
    public void waterfallSegmentFollowsTheEcpm() {
        // With no groups saved, a check at 5000 changes nothing: the user value stays TX, no
        // segment is set and checkNext returns false.
        WaterfallFlowGroupHelper.INSTANCE.checkWaterfallFlowGroup(activity, 5000f);
        assertFalse(WaterfallFlowGroupHelper.INSTANCE.checkNextWaterfallFlowGroup(activity));
        assertEquals("TX", SpUserValue.getUserValue());
        assertNull(GMMediationAdSdk.getSegment());

        StandIn.channel("kuaishou", "k1");
        SpWaterfallFlowGroup.INSTANCE.saveWaterfallFlowGroup(Arrays.asList(
                new Gson().fromJson("{\"labelName\":\"high\",\"lowerBound\":30}", WaterfallFlowGroupBean.class),
                new Gson().fromJson("{\"labelName\":\"mid\",\"lowerBound\":10}", WaterfallFlowGroupBean.class)));
        // Against the saved groups high (lower bound 30) and mid (lower bound 10), an eCPM of 1500
        // lands in mid.
        WaterfallFlowGroupHelper.INSTANCE.checkWaterfallFlowGroup(activity, 1500f);
        assertEquals("mid", SpUserValue.getUserValue());
        // The segment's channel joins channel and sub-channel with an underscore, and its custom
        // UserValue carries the chosen group.
        assertEquals("kuaishou_k1", GMMediationAdSdk.getSegment().getChannel());
        assertEquals("mid", GMMediationAdSdk.getSegment().getCustomInfos().get("UserValue"));

        SpUserValue.setUserValue("high");
        SpAdShowTimes.setLastRewardCpm(3500f);
        // From high with a last reward cpm of 3500, checkNext returns true and steps the user
        // value down to mid.
        assertTrue(WaterfallFlowGroupHelper.INSTANCE.checkNextWaterfallFlowGroup(activity));
        assertEquals("mid", SpUserValue.getUserValue());
        SpAdShowTimes.setLastRewardCpm(900f);
        // From mid with a last reward cpm of 900, checkNext returns false.
        assertFalse(WaterfallFlowGroupHelper.INSTANCE.checkNextWaterfallFlowGroup(activity));
    }
}
