/*
 * Application subclass that sets up the app's libraries once at process start and shares state
 * through public static fields and a static instance. onCreate stores the instance, then runs
 * crash handling, ad data, image loaders, the live-class helper, HTTP and download setup in a
 * fixed order. Push, the X5 web core and crash reporting start only when the stored agreement flag
 * is set, while the WeChat API is created and registered on every start. Successful push
 * registration enables push through startUm, and a ROM check picks one vendor push channel.
 */
package com.aldalio.athena_android.appmain;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.AdUtils;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseAttrSaveBean;
import com.aldalio.athena_android.athmodules.home.service.MyPushIntentService;
import com.aldalio.athena_android.athtools.utils.AppUtils;
import com.aldalio.athena_android.athtools.utils.Crash;
import com.aldalio.athena_android.athtools.utils.Parties;
import com.aldalio.athena_android.athtools.utils.RomUtil;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.beans.HomeHotBean;
import com.lanberio.common.DBYHelper;
import com.lanberio.util.LanbeRioClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class APP extends Application {


    public static final String CHAOGEDIR = "/sdcard/aldalio/";
    /**
     * Static, so their contents live for the whole process and are shared by every caller; this
     * class creates them empty and never clears them.
     */
    public static Map<Integer, List<String>> selectMap = new HashMap<>();
    public static List<String> seList = new ArrayList<>();
    public static List adList = new ArrayList<>();
    public static ArrayList<CourseAttrSaveBean> coursr_attr_list = new ArrayList<CourseAttrSaveBean>();

    public static boolean isVip = false;
    public static IWXAPI iwxapi;// IWXAPI 是第三方app和微信通信的openapi接口
    public static String pwd = "9D:1C:51:0D:C9:47:7B:34:13:67:79:28:CC:68:EB:7D:41:09:92:36";
    public static int url = 0;
    public static boolean isPay = true;
    public static int INCLASS_FLAG_NO_VIDEO = 0x0400;
    public static String Courseid;
    public static boolean isJs = true;
    public static AppCompatActivity activity;
    public static Context context;
    public static String  group_share;// 用于存推广链接信息

    /**
     * Assigned in onCreate, so getInstance returns null for anything that runs before then.
     */
    private static APP instance;
    private Bitmap mScreenCaptureBitmap;//截屏工具
    private String TAG = "mApplication";
    private SPUtils spUtils;
    private PushAgent pushAgent;
    private HomeHotBean homeHotBean;

    public HomeHotBean getHomeHotBean() {
        return homeHotBean;
    }

    public void setHomeHotBean(HomeHotBean homeHotBean) {
        this.homeHotBean = homeHotBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored after super.onCreate, so the instance is available to every initializer that
        // follows.
        instance = this;
        // Created before the agreement check below, which reads it.
        spUtils = new SPUtils(this);

        // Glide requires the tag id to be set before any ViewTarget is created, so this call comes
        // before any image loading.
        ViewTarget.setTagId(R.id.tag_glide);
        AppUtils.setApplication(this);
        Crash.getInstance().init(getApplicationContext());
        //广告适配
        setAd();
        //初始化 universalimageloader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        //初始化多贝云一些初始化设置
        DBYHelper.getInstance().initDBY(this, false, false);
       //初始化 Fresco
        Fresco.initialize(this);
        LanbeRioClient.NORMAL_DIR = "";
        /*初始化okhttputils*/
        OkHttpUtils.init(this);
        // Configures the file downloader and, when external storage is mounted, its save paths.
        downloader();
        // Push, the X5 core and crash reporting start only when this stored flag is true;
        // otherwise they stay off for the rest of the process.
        if (spUtils.isTAgree_first()) {
            //初始化友盟
            youmeng();
            //初始化X5
            tencentWeb();
            //初始化 bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
        // Runs whatever the agreement flag holds, so WeChat calls work on every launch.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp(Parties.WX_APP_ID);
        // Runs last; failures inside are caught and printed, so startup completes either way.
        closeAndroidPDialog();


    }

    private void setAd() {
        AdUtils.getInstance().setAdData();

    }


    private void tencentWeb() {
        // Set before the X5 core finishes loading, so true means initialization was started, not
        // that it succeeded.
        initTencent = true;
        //非wifi下也允许下载内核
        QbSdk.setDownloadWithoutWifi(true);
        // Both callbacks are empty, so the load result in arg0 is ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Stays false when the agreement flag was unset at startup, because tencentWeb then never
     * runs.
     */
    public static boolean initTencent = false;

    private void youmeng() {


        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        //初始化推送
        pushAgent = PushAgent.getInstance(this);
        // Set before register so that received messages go to this service.
        pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String device) {
                Log.e(TAG, device);

                startUm();
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, s + "----" + s1);
            }
        });
        // Only the first matching ROM check registers a vendor channel; a device matching none
        // gets no vendor registration.
        if (RomUtil.isEmui()) {
            //华为手机
            Log.e("当前的型号", "华为");
            HuaWeiRegister.register(this);
        } else if (RomUtil.isMiui()) {
            //小米手机
            Log.e("当前的型号", "小米");
            MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        } else if (RomUtil.isOppo()) {
            //Oppo手机 其他的同理
            Log.e("当前的型号", "oppo");
            OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

        } else if (RomUtil.isVivo()) {
            Log.e("当前的型号", "vivo");
            VivoRegister.register(this);
        } else if (RomUtil.isFlyme()) {
            Log.e("当前的型号", "meizu");
            MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
    }

    private void startUm() {
        // Both results are ignored; a failure to enable leaves no trace beyond the library.
        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    private void downloader() {
        // Connect and read timeouts are both 15,000 ms, so a stalled download waits 15 seconds for
        // each.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
        // When storage is not mounted, neither save path is set and both clients keep their own
        // defaults.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("Tag", "set path success");
            LanbeRioClient.setSavePath(LanbeRioClient.savePath);
            FileDownloadUtils.setDefaultSaveRootPath(LanbeRioClient.savePath);
            // Checked first so that repeat launches skip creation; the mkdir result is not
            // checked.
            if (!new File(LanbeRioClient.savePath, ".nomedia").exists()) {
                new File(LanbeRioClient.savePath, ".nomedia").mkdir();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context mBase) {
        // Only delegates; nothing is set up before onCreate.
        super.attachBaseContext(mBase);
    }

    private void closeAndroidPDialog() {
        // Each reflective step has its own try, so a failure here does not stop the second block.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null target and returns the
            // live ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets the flag on that instance so that the platform treats the hidden-API warning as
            // already shown; missing classes or fields end in the catch below.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取application
     */
    public static APP getInstance() {
        return instance;
    }

    /**
     * 截屏获取bitmap
     */
    public Bitmap getmScreenCaptureBitmap() {
        // Held on the application, so the bitmap stays referenced until the setter replaces it or
        // is given null.
        return mScreenCaptureBitmap;
    }

    public void setmScreenCaptureBitmap(Bitmap mScreenCaptureBitmap) {
        this.mScreenCaptureBitmap = mScreenCaptureBitmap;
    }


}
