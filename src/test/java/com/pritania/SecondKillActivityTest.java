/*
 * Runs SecondKillActivity under Robolectric against a fresh StandInServer for each test. setUp
 * starts the server and picks FanFanStarClub, tearDown stops it, and open launches the screen and
 * keeps its ViewPager. The helpers read tab texts, tab selection, list rows and button images from
 * that pager. Replies arrive on the main thread later, so every check on fetched data waits behind
 * StandIn.waitFor.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrotro.advertisement.config.APP;
import com.pritania.activity.SecondKillActivity;
import com.pritania.config.ConfigManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/** J4 flash-sale screen and J5 its session rows. */
@RunWith(RobolectricTestRunner.class)
public class SecondKillActivityTest {

    private StandInServer server;
    private SecondKillActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Tests that need another app set ConfigManager.app themselves before they call open.
        ConfigManager.app = APP.FanFanStarClub;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        SecondKillActivity.launch(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SecondKillActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        pager = activity.findViewById(R.id.view_pager);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean selected(int tab) {
        return !(activity.findViewById(tab).getBackground() instanceof ColorDrawable);
    }

    /**
     * page is the pager's child index and position the list's child index; getChildAt gives null
     * while the list has fewer rows, which the wait in pageZeroRowsPutATicket relies on.
     */
    private View row(int page, int position) {
        return ((ListView) pager.getChildAt(page).findViewById(R.id.list_view)).getChildAt(position);
    }

    private static String image(View row) {
        ImageView button = row.findViewById(R.id.iv_btn);
        return row.getResources().getResourceEntryName(shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void goodReplyFillsTabsAndPages() throws Exception {
        open();
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 3);
        assertEquals("10:00 14:00 20:00", text(R.id.tv_time1) + " " + text(R.id.tv_time2) + " " + text(R.id.tv_time3));
        assertTrue(selected(R.id.ll1) && !selected(R.id.ll2));
        assertEquals(0xFF000000, ((TextView) activity.findViewById(R.id.tv_time1)).getCurrentTextColor());
        // Five marquee entries, each like 恭喜用户12****34成功兑换 X followed by four spaces: two digits,
        // four asterisks, two digits, then one space and a name with no spaces.
        assertTrue(text(R.id.tv_marquee).matches("(恭喜用户\\d\\d\\*{4}\\d\\d成功兑换 \\S+ {4}){5}"));

        activity.findViewById(R.id.ll3).performClick();
        // The looper is idled after the tab click so that any page change the click posts has run
        // before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(selected(R.id.ll3) && !selected(R.id.ll1));
        // No idle follows this line, so the tab highlight has to follow a direct page change at
        // once.
        pager.setCurrentItem(1);
        assertTrue(selected(R.id.ll2) && !selected(R.id.ll3));

        shadowOf(activity).callOnActivityResult(7, 8, null);
        // The UMShareAPI stub keeps the request code it is handed, so this checks that the
        // activity passes its results on.
        assertEquals(7, UMShareAPI.get(activity).lastRequestCode);

        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorAndOtherCodesLeaveTheLayout() throws Exception {
        ConfigManager.app = APP.DailyDismantleExpress;
        open();
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("--:--", text(R.id.tv_time1));
        assertNull(pager.getAdapter());

        // With the server stopped, the interceptor's port refuses the connection, so the second
        // open goes through the client's failure path rather than getting a reply with another
        // code.
        server.stop();
        ConfigManager.app = APP.FanFanStarClub;
        open();
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("--:--", text(R.id.tv_time2));
        assertNull(pager.getAdapter());
    }

    @Test
    public void pageZeroRowsPutATicket() throws Exception {
        open();
        StandIn.waitFor(() -> pager.getChildCount() == 3 && row(0, 1) != null);
        View first = row(0, 0);
        assertEquals("蓝牙耳机", ((TextView) first.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("bg_put_ticket", image(first));
        assertEquals("bg_put_more_ticket", image(row(0, 1)));
        assertEquals("bg_put_ticket_unenable", image(row(1, 0)));
        assertFalse(row(1, 0).findViewById(R.id.iv_btn).hasOnClickListeners());
        // Row images come from the server's /img/ path, which serves goods.png for every image.
        StandIn.waitFor(() -> ((ImageView) first.findViewById(R.id.img)).getDrawable() != null);

        // Moves the main looper clock on by one second before the taps, so delayed work already
        // queued has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.findViewById(R.id.iv_btn).performClick();
        first.findViewById(R.id.iv_btn).performClick();
        StandIn.waitFor(() -> "参与:1次".equals(((TextView) row(0, 0).findViewById(R.id.tv_num_part_in)).getText().toString()));
        // The server adds one to drawCount and allDrawCount on each accepted put, so these texts
        // show the result of a single put.
        assertEquals("共36人次参与", ((TextView) row(0, 0).findViewById(R.id.tv_num_part_in1)).getText().toString());
        assertEquals("bg_put_more_ticket", image(row(0, 0)));
        // Gives a late second request time to reach the server before the requests are counted.
        Thread.sleep(200);
        assertEquals(1, server.received.size());
        // The recorded body is the server's copy of the item, so its id names the item that the
        // first row's tap sent.
        assertEquals("101", server.received.get(0).body.get("id").getAsString());
    }
}
