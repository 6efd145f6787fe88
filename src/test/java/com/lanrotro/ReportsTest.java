/*
 * Robolectric tests of the report paths, each checked by the JSON requests a local server
 * receives: eCPM uploads, activation reports, the ks account bind and the purchase activation. A
 * fresh server starts for every test and is stopped after it. Each test either waits for a request
 * on a path and reads its body, or settles and then checks that nothing, or only one request,
 * came. The channel, the static ltvReport flag and AdConfig.KS_API_ACTIVE are reset before each
 * test, because the helpers keep them between tests.
 */
package com.lanrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.cache.SpRetained;
import com.lanrotro.advertisement.cache.SpTouFang;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.ecpm_event.EcpmEventBean;
import com.lanrotro.advertisement.ecpm_event.EcpmEventHelper;
import com.lanrotro.advertisement.utils.DateUtil;
import com.lanrotro.advertisement.utils.analysis.ActivationReportHelper;
import com.lanrotro.advertisement.utils.analysis.SpAnalysisAd;
import com.lanrotro.advertisement.utils.analysis.self.BindKsInfoHelper;
import com.lanrotro.advertisement.utils.analysis.self.SpBindKsInfoAd;
import com.lanrotro.advertisement.utils.buy_activate.TouFangApiReport;
import com.lanrotro.advertisement.utils.buy_activate.TtInfoHelper;
import com.lanrotro.entity.OpenAdBean;
import com.lanrotro.utils.SPUtils;
import com.pritania.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import standin.StandInServer;

/** J9 eCPM events, J10 activation report, J11 KS bind, J12 ad-purchase activation. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Not final, because the eCPM test stops this server and starts a new one midway.
     */
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.channel("kuaishou", null);
        // A static flag that the ltv activation test turns on; it is cleared here so plain
        // activations in other tests carry no _ltv suffix.
        ActivationReportHelper.ltvReport = false;
        AdConfig.KS_API_ACTIVE = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the first request to path since the last clear of the server's list. */
    private JsonObject await(String path) throws InterruptedException {
        StandIn.waitFor(() -> server.received.stream().anyMatch(r -> r.path.equals(path)));
        // Returns the body of the first match only; tests clear server.received before waiting on
        // a path that has already been hit.
        return server.received.stream().filter(r -> r.path.equals(path)).findFirst().get().body;
    }

    /**
     * Gives background requests time to arrive, so an assertion that nothing was sent is not
     * passed just because a request is late.
     */
    private void settle() throws InterruptedException {
        Thread.sleep(300);
        StandIn.waitFor(() -> true);
    }

    @Test
    public void ecpmEventsAreUploadedWithTheTokenAndTrimmed() throws Exception {
        EcpmEventHelper.INSTANCE.addPointEvent(new EcpmEventBean(1, "", "pangle", "true", "TX"));
        // An event whose cpm is an empty string is dropped and never enters the list.
        assertTrue(EcpmEventHelper.INSTANCE.getPointEventList().isEmpty());
        EcpmEventHelper.INSTANCE.addPointEvent(new EcpmEventBean(1, "1200", "pangle", "true", "TX"));
        EcpmEventHelper.INSTANCE.addPointEvent(new EcpmEventBean(4, "300", "gdt", "true", "TX"));
        EcpmEventHelper.updateToken("tk");

        // With the server down the upload fails, and both events are still kept afterwards for a
        // later try.
        server.stop();
        EcpmEventHelper.INSTANCE.uploadEcpmEvent();
        settle();
        assertEquals(2, EcpmEventHelper.INSTANCE.getPointEventList().size());

        server = StandIn.start();
        // Stores a registration date three days back, in the yyyyMMdd form REGISTER_TIME uses.
        SPUtils.put("REGISTER_TIME", DateUtil.format("yyyyMMdd", new Date(System.currentTimeMillis() - 3 * 86400000L)));
        EcpmEventHelper.INSTANCE.initBuriedPointsConfig(true, 60, 2);
        settle();
        // With registration three days back, a last argument of 2 sends nothing, while 3 below
        // triggers the upload.
        assertTrue(server.received.isEmpty());
        EcpmEventHelper.INSTANCE.initBuriedPointsConfig(true, 60, 3);
        JsonObject upload = await("/miniapp/app/addCpm");
        // The token given to updateToken is sent with the upload request.
        assertEquals("tk", server.received.get(0).token);
        // The cpm is sent as the string it was added as, and the first event added comes first in
        // the list.
        assertEquals("1200", upload.getAsJsonArray("list").get(0).getAsJsonObject().get("cpm").getAsString());
        assertEquals(2, upload.getAsJsonArray("list").size());
        // After a successful upload the list is emptied, and release leaves no timer behind.
        StandIn.waitFor(() -> EcpmEventHelper.INSTANCE.getPointEventList().isEmpty());
        EcpmEventHelper.INSTANCE.release();
        assertEquals(null, EcpmEventHelper.INSTANCE.getTimer());
    }

    @Test
    public void activationGoesToTheChannelsUrlOnce() throws Exception {
        // A channel starting with bytedance_ reports to the jl_v2 path with the app id passed to
        // init.
        ActivationReportHelper.init("bytedance_a", "124");
        ActivationReportHelper.reportActivation(app);
        assertEquals("124", await("/behaviors/jl_v2/active").get("appId").getAsString());
        StandIn.waitFor(SpAnalysisAd::isReport);
        ActivationReportHelper.reportActivation(app);
        settle();
        // Once SpAnalysisAd records the report, a second reportActivation sends nothing, so the
        // server holds only the first request.
        assertEquals(1, server.received.size());

        // Clears the stored report flag so the next channel can report again.
        SpAnalysisAd.clear();
        server.received.clear();
        ActivationReportHelper.init("huawei", "124");
        ActivationReportHelper.reportActivation(app);
        // The channel field carries the current app channel, not the name passed to init.
        assertEquals("kuaishou", await("/behaviors/app_store/active").get("channel").getAsString());

        SpAnalysisAd.clear();
        StandIn.channel("kuaishou", "k1");
        ActivationReportHelper.init("kuaishou", "124");
        ActivationReportHelper.ltvReport = true;
        ActivationReportHelper.reportActivation(app);
        JsonObject body = await("/behaviors/ks/active");
        // With ltvReport on, both channel and childChannel get an _ltv suffix, and the flag is
        // cleared once the report is done.
        assertEquals("kuaishou_ltv", body.get("channel").getAsString());
        assertEquals("k1_ltv", body.get("childChannel").getAsString());
        StandIn.waitFor(() -> !ActivationReportHelper.ltvReport);
    }

    @Test
    public void ksBindOnlyOnTheKsChannel() throws Exception {
        StandIn.channel("bytedance", null);
        BindKsInfoHelper.report(app, "124", "tk");
        settle();
        // On a channel other than ks, report sends nothing.
        assertTrue(server.received.isEmpty());
        StandIn.channel("kuaishou", null);
        BindKsInfoHelper.report(app, "124", "tk");
        assertEquals("124", await("/miniapp/app/bindKsInfo").get("appId").getAsString());
        assertEquals("tk", server.received.get(0).token);
        // A successful bind is recorded in SpBindKsInfoAd.
        StandIn.waitFor(SpBindKsInfoAd::isReport);
    }

    private void config(String json) {
        // Saves the parsed config as the stored purchase settings that checkTfParams reads.
        SpTouFang.saveTfInfo(new Gson().fromJson(json, OpenAdBean.class));
    }

    @Test
    public void purchaseActivationPicksTheFirstMetType() throws Exception {
        // With no stored config, the check makes no buy request.
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        assertFalse(SpBuy.isBuyRequest());
        TouFangApiReport.getInstance().initParams("124", "dev", "7", "u7", "20260101");
        SpAdShowTimes.addRewardVideoShowTime();
        SpAdShowTimes.addRewardVideoShowTime();
        SpAdShowTimes.addRewardVideoCPMShowTime();
        SpAdShowTimes.addLtv(60000f);

        config("{\"active_type\":[\"1\",\"2\"],\"cpm_count\":2,\"ltv_group\":[{\"lowerBound\":1,\"upperBound\":3,\"ltv\":0.5}]}");
        SpBuy.saveBuyRequest();
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        settle();
        // Even with a saved buy request, nothing goes out until report activation is saved as
        // true.
        assertTrue(server.received.isEmpty());
        SpBuy.saveReportActivation(true);
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        JsonObject body = await("/behaviors/ks/behavior");
        // Type "1" is listed first but strategy "2" is sent, so with these counters it is not met;
        // the count of 2 matches the two reward-video shows added above.
        assertEquals("2 2 2 124 u7", body.get("strategy").getAsString() + " " + body.get("count").getAsString() + " "
                + body.get("type").getAsString() + " " + body.get("appId").getAsString() + " " + body.get("uid").getAsString());
        StandIn.waitFor(() -> (boolean) SPUtils.get("AD_REPORT_NEW", false));
        // After the report sets AD_REPORT_NEW, a further check sends nothing, leaving one request.
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        settle();
        assertEquals(1, server.received.size());

        SPUtils.remove("AD_REPORT_NEW");
        server.received.clear();
        config("{\"active_type\":[\"3\",\"1\"],\"cpm_count\":1,\"all_ltv\":0.7}");
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        body = await("/behaviors/ks/behavior");
        // With cpm_count 1 the single CPM show meets type "1", so it is sent ahead of the
        // earlier-listed "3", with count 1.
        assertEquals("1 1", body.get("strategy").getAsString() + " " + body.get("count").getAsString());

        SPUtils.remove("AD_REPORT_NEW");
        server.received.clear();
        SpAnalysisAd.saveReport(true);
        ActivationReportHelper.init("kuaishou", "124");
        config("{\"active_type\":[\"3\"],\"all_ltv\":0.5}");
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        // Strategy "3" on the ks channel also sends a ks activation with the _ltv channel,
        // although SpAnalysisAd already holds a report.
        assertEquals("kuaishou_ltv", await("/behaviors/ks/active").get("channel").getAsString());
        assertEquals("3", await("/behaviors/ks/behavior").get("strategy").getAsString());
    }

    @Test
    public void theDrawRunsOnceAndActivatesAtItsPercent() {
        // A random_new_count of 100 makes the draw succeed, so one check sets both the buy request
        // and report activation.
        config("{\"active_type\":[\"1\"],\"cpm_count\":0,\"random_new_count\":100}");
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        assertTrue(SpBuy.isBuyRequest());
        assertTrue(SpBuy.isReportActivation());
        SPUtils.remove("REPORT_ACTIVATION");
        TtInfoHelper.INSTANCE.checkTfParams(app, 1500f);
        // The draw is not repeated: with the activation flag removed, a second check leaves it
        // false.
        assertFalse(SpBuy.isReportActivation());
    }
}
