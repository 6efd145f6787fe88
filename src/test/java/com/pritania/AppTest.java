/*
 * Robolectric tests of BaseApplication: what onCreate sets up with and without the stored privacy
 * consent, how score and active values reach the registered TextViews, and that exitApp finishes
 * open activities. The startup test first resets static flags on the SDK classes so it can observe
 * what each onCreate sets. It then runs onCreate twice, once without IS_KNOW and once with it.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.utils.SPUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.pritania.activity.SecondKillActivity;
import com.pritania.config.ConfigManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J1 app start, J2 score and active shown, J3 exit. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startInitsWhatThePrivacyFlagAllows() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ConfigManager.app = APP.DailyDismantleExpress;
        AdConfigManager.app = APP.DailyDismantleExpress;
        // Clears the SDK flags and ids so the assertions see only what the next onCreate sets.
        UMConfigure.preInitialized = UMConfigure.initialized = QbSdk.environmentInitialized = false;
        GMMediationAdSdk.setAppId(null);
        AppLog.setAppId(null);
        MobclickAgent.profileId = WebView.dataDirectorySuffix = null;
        OkHttpUtils.initClient(null);

        app.onCreate();
        // onCreate sets both config managers to FanFanStarClub, replacing the app set above, with
        // platform id 124.
        assertEquals(APP.FanFanStarClub, ConfigManager.app);
        assertEquals(APP.FanFanStarClub, AdConfigManager.app);
        assertEquals("124", ConfigManager.getInstance().getPLATFORM_ID());
        assertNotNull(OkHttpUtils.getInstance().getOkHttpClient());
        // Without IS_KNOW stored, only the Umeng pre-init and the HTTP client are set up; the full
        // Umeng init, the QbSdk setup and both app ids stay unset.
        assertTrue(UMConfigure.preInitialized);
        assertFalse(UMConfigure.initialized || QbSdk.environmentInitialized);
        assertNull(GMMediationAdSdk.getAppId());
        assertNull(AppLog.getAppId());

        SPUtils.put("IS_KNOW", true);
        // Stores consent and a known ANDROID_ID, so the second onCreate runs the full setup and
        // the profile id can be checked.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        app.onCreate();
        // The WebView data directory suffix is built from a fixed prefix and the platform id 124.
        assertEquals("com.sw.app124", WebView.dataDirectorySuffix);
        assertTrue(QbSdk.environmentInitialized && Boolean.TRUE.equals(QbSdk.settings.get("use_speedy_classloader")));
        assertTrue(UMConfigure.initialized);
        assertEquals("kuaishou", UMConfigure.channel);
        assertEquals("YOUR_GROMORE_APP_ID", GMMediationAdSdk.getAppId());
        assertEquals("YOUR_APPLOG_APP_ID", AppLog.getAppId());
        assertNotNull(SVGAParser.Companion.shareParser().getContext());
        // The Umeng profile id is the ANDROID_ID stored above.
        assertEquals("a1b2c3", MobclickAgent.profileId);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        // An exception thrown on a non-main thread ends up as a UMCrash custom log line with the
        // exception's text.
        assertTrue(UMCrash.customLogs.contains("UmengException: java.lang.IllegalStateException: boom"));
    }

    @Test
    public void scoreAndActiveGoToTheRegisteredViews() {
        TextView mine = new TextView(RuntimeEnvironment.getApplication());
        TextView index = new TextView(RuntimeEnvironment.getApplication());
        TextView cat = new TextView(RuntimeEnvironment.getApplication());
        BaseApplication.setMineScoreTv(mine);
        // Null views are accepted, and the updates below skip them without error.
        BaseApplication.setFreeTakeScoreTv(null);
        BaseApplication.setIndexScoreTv(index);
        BaseApplication.setTvActiveMine(null);
        BaseApplication.setTvActiveFreeTake(null);
        BaseApplication.setTvActiveCat(cat);
        SPUtils.put("SCORE", 12.50f);
        SPUtils.put("ACTIVE", 7);
        BaseApplication.updateScore();
        BaseApplication.updateActive();
        // A score of 12.50 shows as 12.5, and 300 below as 300, so trailing zeros are dropped.
        assertEquals("12.5", mine.getText().toString());
        assertEquals("12.5", index.getText().toString());
        assertEquals("7", cat.getText().toString());
        SPUtils.put("SCORE", 300f);
        BaseApplication.updateScore();
        assertEquals("300", mine.getText().toString());
    }

    @Test
    public void exitAppFinishesEveryOpenActivity() {
        ActivityController<SecondKillActivity> first = Robolectric.buildActivity(SecondKillActivity.class).setup();
        ActivityController<SecondKillActivity> second = Robolectric.buildActivity(SecondKillActivity.class).setup();
        // exitApp finishes every activity that was set up, here two of the same class.
        BaseApplication.exitApp();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
    }
}
