/*
 * Drives SecondKillActivity by hand against StandInServer and prints what it shows. run waits with
 * StandIn.waitFor, which turns the main looper until a condition holds, because replies reach the
 * main thread later. print reads the three tabs, every page the ViewPager has created and the
 * marquee, and uses text to turn each view it finds into a string.
 */
package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanrotro.utils.SPUtils;
import com.pritania.activity.SecondKillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Not a test (surefire's patterns skip the name): mvn -q test -Dtest=Launcher starts the stand-in
 * server and the app from its manifest, accepts the privacy policy, opens the flash-sale screen and
 * prints it, then taps the second tab and a page-0 button and prints it again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        // StandIn.start replaces the shared OkHttp client with one whose interceptor sends every
        // request to this server, so it has to run before the app makes its first request.
        StandInServer server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put("IS_KNOW", true);
        BaseApplication.initSDK();

        SecondKillActivity.launch(app);
        // Under Robolectric, launch only records the started intent; getNextStartedActivity takes
        // that intent back, so the activity is built with whatever extras launch put into it.
        SecondKillActivity activity = Robolectric.buildActivity(SecondKillActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Waits until the reply has set an adapter and the pager holds a child for every page,
        // since print walks the pager's children and would skip any page not yet created.
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == pager.getAdapter().getCount());
        print(activity, "Flash-sale screen");

        activity.findViewById(R.id.ll2).performClick();
        // A condition that is already true idles the main looper once, so the work the tab click
        // posted runs before page 0 is read.
        StandIn.waitFor(() -> true);
        ListView page0 = (ListView) pager.getChildAt(0).findViewById(R.id.list_view);
        page0.getChildAt(0).findViewById(R.id.iv_btn).performClick();
        // The put-ticket reply comes back asynchronously, so the row's counter is polled until it
        // reads 参与:1次 instead of being read at once.
        StandIn.waitFor(() -> "参与:1次".equals(text(page0.getChildAt(0).findViewById(R.id.tv_num_part_in))));
        print(activity, "After a tap on the second tab and on page 1's first button");
        server.stop();
    }

    private static void print(SecondKillActivity activity, String title) {
        System.out.println("== " + title);
        int[] tabs = {R.id.ll1, R.id.ll2, R.id.ll3};
        int[] times = {R.id.tv_time1, R.id.tv_time2, R.id.tv_time3};
        int[] states = {R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3};
        for (int i = 0; i < 3; i++) {
            // A tab counts as selected when its background is anything other than a plain
            // ColorDrawable.
            boolean selected = !(activity.findViewById(tabs[i]).getBackground() instanceof ColorDrawable);
            System.out.println("tab " + (i + 1) + ": " + text(activity.findViewById(times[i])) + " "
                    + text(activity.findViewById(states[i])) + (selected ? "  [selected]" : ""));
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        System.out.println("pager shows page " + (pager.getCurrentItem() + 1));
        for (int p = 0; p < pager.getChildCount(); p++) {
            ListView list = pager.getChildAt(p).findViewById(R.id.list_view);
            System.out.println("page " + (p + 1) + ":");
            for (int r = 0; r < list.getChildCount(); r++) {
                View row = list.getChildAt(r);
                ImageView button = row.findViewById(R.id.iv_btn);
                // The button's image is named by the resource Robolectric recorded for its
                // drawable, and a button with no click listener is marked disabled.
                System.out.println("  " + text(row.findViewById(R.id.tv_goods_title)) + " | "
                        + text(row.findViewById(R.id.tv_num_part_in1)) + " | " + text(row.findViewById(R.id.tv_num_part_in))
                        + " | button " + activity.getResources().getResourceEntryName(shadowOf(button.getDrawable()).getCreatedFromResId())
                        + (button.hasOnClickListeners() ? "" : " (disabled)"));
            }
        }
        System.out.println("marquee: " + text(activity.findViewById(R.id.tv_marquee)));
    }

    private static String text(View view) {
        // Throws ClassCastException when the id finds a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
