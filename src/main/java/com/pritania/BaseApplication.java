/*
 * Application entry point that prepares shared helpers when the process starts and picks the app
 * variant from the package name. It runs third-party SDK setup in initSDK only when
 * SpFirst.isKnow() is true; initSDK is public static so other code can run it later. It keeps
 * static references to the score and activity TextViews that screens register, so updateScore and
 * updateActive can refresh every registered view from anywhere. It also keeps the lifecycle
 * callbacks object, which exitApp uses.
 */
package com.pritania;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.utils.buy_activate.RangersAppLogHelper;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.toast.ToastUtil;
import com.lanrotro.toast.style.BlackToastStyle;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.lanrotro.utils.SPUtils;
import com.pritania.app.MyActivityLifecycleCallbacks;
import com.pritania.cache.first.SpFirst;
import com.pritania.config.ConfigManager;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.bugly.BuglyPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.AppUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.NeverCrash;
import com.pritania.util.ProcessUtil;
import com.pritania.util.log.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;

public class BaseApplication extends Application {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色 并指定全局 Header
            layout.setPrimaryColorsId(R.color.transparent, R.color.black);
            // Registered once when the class loads, before onCreate. Every pull-to-refresh header
            // is a ClassicsHeader that does not show the last update time.
            return new ClassicsHeader(context).setEnableLastTime(false);//是否开启最后更新时间
        });
    }

    /**
     * Null until onCreate runs. getAppContext and the static setup helpers all reach the context
     * through this field.
     */
    private static BaseApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Set only in onCreate; exitApp relies on it having been registered there.
     */
    private static MyActivityLifecycleCallbacks mActivityLifecycleHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because initSDK, initTbs and initWebView are static and
        // use this field for their context.
        instance = this;

        SPUtils.initContext(this);
        ToastUtil.init(this);
        ToastUtil.setStyle(new BlackToastStyle());

        KLog.init(false, "SILAS");
        // Runs before the HTTP and SDK setup, so the app selection is already in place when those
        // steps run.
        initApp();
        new HttpConfig().initHttp();
        // Pre-init runs on every launch, while initSDK returns without doing anything until
        // SpFirst.isKnow() is true.
        preInitSDK();
        initSDK();


        // Registered last and stored in the static field that exitApp delegates to.
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper = new MyActivityLifecycleCallbacks());
    }

    /**
     * Order inside the gate: the WebView data directory suffix is set before the X5 kernel setup,
     * then the plugins and ad, crash and statistics helpers start. Nothing here stops a second
     * call from running all of it again.
     */
    public static void initSDK() {
        if (SpFirst.isKnow()) {
            initWebView();
            initTbs();

            UmSharePlug.getInstance().init(instance);
            BuglyPlug.getInstance().init(instance);
            AdManage.getInstance().init(instance);
            RangersAppLogHelper.getInstance().init(instance);
            // Both the main-thread handler and the uncaught-exception handler report the same way:
            // a Umeng custom log tagged "UmengException" plus a Bugly caught-exception report.
            NeverCrash.getInstance()
                    .setDebugMode(AdConfig.IS_DEBUG)
                    .setMainCrashHandler((thread, throwable) -> {
                        UMCrash.generateCustomLog(throwable, "UmengException");
                        CrashReport.postCatchedException(throwable);
                    })
                    .setUncaughtCrashHandler((thread, throwable) -> {
                        UMCrash.generateCustomLog(throwable, "UmengException");
                        CrashReport.postCatchedException(throwable);
                    })
                    .register(instance);

            StatisticsHelper.init(DeviceUtils.getDeviceId(instance));//初始化集成了友盟统计平台
            SVGAParser.Companion.shareParser().init(instance);
        }
    }

    private void preInitSDK() {
        UmSharePlug.getInstance().preInit(this);
    }

    private static void tbsDisableSensitiveApi() {
        // 禁止腾讯x5拉起应用市场(需要在x5内核初始化之前设置此参数才能生效)
        QbSdk.disableSensitiveApi();
    }

    private static void initTbs() {
        // TBS: 在预加载内核前禁用腾讯X5的敏感api
        if (!SpFirst.isKnow()) {
            tbsDisableSensitiveApi();
        }
        // Both settings are set to true and passed through initTbsSettings before the environment
        // is created.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // No callback is given, so the result of the X5 setup is not observed here.
        QbSdk.initX5Environment(getAppContext(), null);  //初始化X5内核环境
    }

    private static void initWebView() {
        // setDataDirectorySuffix exists only from API 28 (P), so older versions skip it. The
        // suffix is the current process name and is applied only when ProcessUtil.isMainProgress
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (ProcessUtil.isMainProgress(instance)) {
                WebView.setDataDirectorySuffix(ProcessUtil.getCurrentProcessName(instance));
            }
        }
    }

    private void initApp() {
        // Both managers always get the same APP value. Any other package name leaves both fields
        // unchanged.
        switch (AppUtils.getPackageName(instance)) {
            case "com.sw.app124":
                ConfigManager.app = APP.FanFanStarClub;
                AdConfigManager.app = APP.FanFanStarClub;
                break;
            case "com.sw.app149":
                ConfigManager.app = APP.DailyDismantleExpress;
                AdConfigManager.app = APP.DailyDismantleExpress;
                break;
        }
    }

    /**
     * Screens register these through the setters. Each one stays referenced until it is replaced,
     * and a null slot is skipped by updateScore.
     */
    private static TextView freeTakeScoreTv,    //免费领积分
            indexScoreTv;     //主页积分

    public static TextView getFreeTakeScoreTv() {
        return freeTakeScoreTv;
    }

    public static TextView getIndexScoreTv() {
        return indexScoreTv;
    }

    public static void setFreeTakeScoreTv(TextView freeTakeScoreTv) {
        BaseApplication.freeTakeScoreTv = freeTakeScoreTv;
    }

    public static void setIndexScoreTv(TextView indexScoreTv) {
        BaseApplication.indexScoreTv = indexScoreTv;
    }

    private static TextView mineScoreTv; //“我的”积分

    public static TextView getMineScoreTv() {
        return mineScoreTv;
    }

    public static void setMineScoreTv(TextView mineScoreTv) {
        BaseApplication.mineScoreTv = mineScoreTv;
    }

    //同步更新积分
    public static void updateScore() {
        // Each registered view gets the same string from SpScore.getNoZeroScoreStr(), read again
        // for each view. If no view is registered, the call does nothing.
        TextView mine = getMineScoreTv();
        if (mine != null) {
            mine.setText(SpScore.getNoZeroScoreStr());
        }
        TextView freeTake = getFreeTakeScoreTv();
        if (freeTake != null) {
            freeTake.setText(SpScore.getNoZeroScoreStr());
        }
        TextView indexScoreTv = getIndexScoreTv();
        if (indexScoreTv != null) {
            indexScoreTv.setText(SpScore.getNoZeroScoreStr());
        }
    }

    private static TextView tvActiveMine, //“我的”活跃
            tvActiveFreeTake, //免费取活跃
            tvActiveCat;      //抓娃娃活跃

    //同步更新活跃
    public static void updateActive() {
        // Same pattern as updateScore: each non-null view shows SpActive.getActive() turned into
        // text with String.valueOf.
        TextView mine = getTvActiveMine();
        if (mine != null) {
            mine.setText(String.valueOf(SpActive.getActive()));
        }
        TextView freeTake = getTvActiveFreeTake();
        if (freeTake != null) {
            freeTake.setText(String.valueOf(SpActive.getActive()));
        }
        TextView cat = getTvActiveCat();
        if (cat != null) {
            cat.setText(String.valueOf(SpActive.getActive()));
        }
    }

    public static TextView getTvActiveMine() {
        return tvActiveMine;
    }

    public static void setTvActiveMine(TextView tvActiveMine) {
        BaseApplication.tvActiveMine = tvActiveMine;
    }

    public static TextView getTvActiveFreeTake() {
        return tvActiveFreeTake;
    }

    public static void setTvActiveFreeTake(TextView tvActiveFreeTake) {
        BaseApplication.tvActiveFreeTake = tvActiveFreeTake;
    }

    public static TextView getTvActiveCat() {
        return tvActiveCat;
    }

    public static void setTvActiveCat(TextView tvActiveCat) {
        BaseApplication.tvActiveCat = tvActiveCat;
    }

    public static void exitApp() {
        // Delegates to the lifecycle callbacks object registered in onCreate.
        mActivityLifecycleHelper.exitApp();
    }
}
