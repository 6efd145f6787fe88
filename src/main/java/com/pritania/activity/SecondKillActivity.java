/*
 * Shows a flash-sale screen with three time-slot tabs above a ViewPager and a scrolling
 * congratulation banner. initLayout reads an "id" extra and requests the sale details. It shows an
 * interstitial ad when AdConfig.OPEN_AD is set, then fills the banner. When the reply arrives, the
 * first three goods entries set the tab time labels and the whole list feeds a MiaoshaAdapter for
 * the pager. Tab taps and page swipes both end in resetTab, so the highlighted tab follows the
 * visible page. initMarquee uses tvMarquee without a null check, so the bound views are needed by
 * the time initLayout runs.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.http.ClassCallBack;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MiaoshaAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MarqueeHelper;
import com.pritania.util.log.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SecondKillActivity extends BaseActivity {

    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;

    /**
     * Assigned only on the success path of getData, from the full goods list.
     */
    private MiaoshaAdapter adapter;
    private int id;
    private List<String> marList=new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity. No extras are
     * added, so initLayout reads id as -1 when the screen is opened this way.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SecondKillActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_second_kill;
    }

    @Override
    protected void initLayout() {
        setStatusBarDarkFont(false);

        id = getIntent().getIntExtra("id", -1);

        // The request is asynchronous, so the pager stays empty until onResponse fills it.
        getData();

        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
        }

        initMarquee();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to UmSharePlug after the default handling.
        UmSharePlug.onActivityResult(this, requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onclick(View view) {
        // Drops the click when FastClickUtil flags a repeat for this view id; this check comes on
        // top of the binding's own listener.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back: {
                // Result code 1000 is reported to the caller before the screen closes.
                setResult(1000);
                finish();
            }
            break;
            case R.id.ll1: {
                // Highlights the tab first, then scrolls with animation. onPageSelected then calls
                // resetTab again with the same index, which repeats the same styling.
                resetTab(0);
                viewPager.setCurrentItem(0, true);
            }
            break;
            case R.id.ll2: {
                resetTab(1);
                viewPager.setCurrentItem(1, true);
            }
            break;
            case R.id.ll3: {
                resetTab(2);
                viewPager.setCurrentItem(2, true);
            }
            break;
        }
    }

    /**
     * Styles the three tabs by index: the tab at pos gets black text on the bg_miaosha_time image,
     * and the others get white text on a transparent background. For pos 1, tab 2 is black and
     * tabs 1 and 3 are white. A pos outside 0..2 leaves all three unhighlighted.
     */
    private void resetTab(int pos) {
        TextView[] tvTabs = new TextView[]{tvTime1, tvTime2, tvTime3};
        TextView[] tvBtns = new TextView[]{tvBtn1, tvBtn2, tvBtn3};
        LinearLayout[] linearLayouts = new LinearLayout[]{ll1, ll2, ll3};

        for (int i = 0; i < 3; i++) {
            if (i == pos) {
                tvTabs[i].setTextColor(getResources().getColor(R.color.black));
                tvBtns[i].setTextColor(getResources().getColor(R.color.black));
                linearLayouts[i].setBackground(getResources().getDrawable(R.mipmap.bg_miaosha_time));
            } else {
                tvTabs[i].setTextColor(getResources().getColor(R.color.white));
                tvBtns[i].setTextColor(getResources().getColor(R.color.white));
                linearLayouts[i].setBackground(getResources().getDrawable(R.color.transparent));
            }
        }
    }

    private void getData() {
        // The dialog is cancelled in both callbacks, including the early return on an empty reply.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        // The only query parameter is the platform id from ConfigManager.
        params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        MyHttpUtil.getWithToken("snapUpNew/getNewDetails", params)
                .execute(new ClassCallBack<SnapUpDetailsBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(SnapUpDetailsBean response, int id) {
                        try {
                            loadingDialog.cancel();
                            // A missing part, a code other than 1, or an empty list ends here
                            // after the dialog is closed, leaving the tabs and pager untouched.
                            if (response == null || response.getCode() != 1 || response.getData()==null || response.getData().getList()==null || response.getData().getList().size()==0){
                                KLog.d("onResponse1111 33 ");
                                return;
                            }
                            // 设置秒杀时间
                            TextView[] tvs = new TextView[]{tvTime1, tvTime2, tvTime3};
                            // Fills at most three labels even when more goods come back; the extra
                            // entries still reach the adapter.
                            for (int i = 0; i < response.getData().getList().size();i++) {
                                if (i>=3)break;
                                SnapUpDetailsBean.Goods data = response.getData().getList().get(i);
                                // getTime is treated as seconds and split into hours and minutes
                                // within the hour: 37800 gives 10 and 30, shown as 10:30. Leftover
                                // seconds are dropped, and a value of 360000 or more shows three
                                // hour digits.
                                if (tvs[i] != null && data != null)
                                    tvs[i].setText(String.format("%02d:%02d", data.getTime() / 3600, data.getTime() % 3600 / 60));
                            }

                            // The whole list, not only the first three entries, becomes the
                            // pager's pages.
                            adapter = new MiaoshaAdapter(getSupportFragmentManager(),response.getData().getList());
                            // viewPager is null if the bindings were cleared before the reply
                            // arrived, and then nothing is shown.
                            if (viewPager != null) {
                                viewPager.setAdapter(adapter);
                                viewPager.setCurrentItem(0);
                                // The page listener is added only after this call, so the first
                                // tab is highlighted directly here.
                                resetTab(0);
                                // Keeps up to three pages on each side alive, so the pages for the
                                // three slots stay created while switching.
                                viewPager.setOffscreenPageLimit(3);
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        resetTab(position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                if (viewPager.getAdapter() != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while filling the views is printed and swallowed,
                            // leaving whatever was already set.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Builds one long line from MarqueeHelper's goods. Each item is paired with a name made by
     * DesensitizationUtils.getShowName from CommonUtil.genUid, and entries are separated by four
     * spaces. With items A and B the text reads "恭喜用户<name>成功兑换 A    恭喜用户<name>成功兑换 B    ". An
     * empty array gives empty text, but the view is still made visible.
     */
    private void initMarquee() {
        StringBuilder sb = new StringBuilder();
        String[] goods = MarqueeHelper.getMarqueeArray();

        for (int i = 0; i < goods.length; i++) {
            sb.append(String.format("恭喜用户%s成功兑换 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), goods[i]));
            sb.append("    ");
        }

        tvMarquee.setVisibility(View.VISIBLE);
        tvMarquee.setText(sb.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
