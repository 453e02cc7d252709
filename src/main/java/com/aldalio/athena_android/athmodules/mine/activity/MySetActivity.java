/*
 * Backs the settings screen: initView binds the rows and switches, initData seeds the switches and
 * logout button from SPUtils and shows the cache size, and initListener routes row taps to onClick
 * and switch flips back to SPUtils. Clearing cache and logging out each show a confirm view
 * through CarryOutDialog, and only its confirm handler does the work before dismissing it. The
 * about row asks the server for the latest version through Obtain.getPreload and, when the version
 * string differs, offers a DownloadManager download whose id is saved to preferences. The share
 * row opens a bottom popup whose entries pass fixed text and links to AQQShare, WXShare or
 * JetSinaShare, and onActivityResult forwards results to the Tencent SDK.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.Dropout;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.JetQQShareListener;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DataCleanManager;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.FragmentBuilder;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.athtools.utils.VersionCode;
import com.aldalio.athena_android.other.login.AgreementActivity;
import com.aldalio.athena_android.other.login.MyServiceActivity;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.suke.widget.SwitchButton;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout my_set_sweep;
    private RelativeLayout my_set_clean;
    private RelativeLayout set_feedback;
    private RelativeLayout set_about_us;
    private RelativeLayout set_about;
    private RelativeLayout my_set_agree;
    private RelativeLayout my_set_service;
    private Button my_set_out;
    private SwitchButton my_set_internet;
    private SwitchButton my_set_remind;
    private RelativeLayout my_set_back;
    private RelativeLayout set_share;
    /**
     * Replaced with a new instance on every onClick call, whatever row was tapped; the share entry
     * handlers dismiss whichever instance is current when they run.
     */
    public PopupWindow popupWindow;
    /**
     * Shows the size string from DataCleanManager.getTotalCacheSize, filled in initData and
     * refreshed after a confirmed cache clear.
     */
    private TextView my_set_cache;
    private String TAG = "MySetActivity";
    /**
     * Null until initData runs; the switch listeners, the confirm handlers and updata all
     * dereference it.
     */
    private SPUtils spUtils;

    @Override
    public void initView() {
        my_set_sweep = findViewById(R.id.my_set_sweep);
        my_set_clean = findViewById(R.id.my_set_clean);
        set_feedback = findViewById(R.id.set_feedback);
        my_set_cache = findViewById(R.id.my_set_cache);
        my_set_out = findViewById(R.id.my_set_out);
        my_set_back = findViewById(R.id.my_set_back);
        my_set_internet = findViewById(R.id.my_set_internet);
        set_about_us = findViewById(R.id.set_about_us);
        set_share = findViewById(R.id.set_share);
        my_set_remind = findViewById(R.id.my_set_remind);
        set_about = findViewById(R.id.set_about);
        my_set_agree = findViewById(R.id.my_set_agree);
        my_set_service = findViewById(R.id.my_set_service);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // The logout button is shown only for a logged-in user; GONE also removes the space it
        // would take.
        if (spUtils.isLogin()) {
            my_set_out.setVisibility(View.VISIBLE);
        } else {
            my_set_out.setVisibility(View.GONE);
        }

        Log.e(TAG, "---down_set_internet---" + spUtils.isInternet());
        // Each switch is set to the stored flag, so if its listener fires here it writes back the
        // same value.
        if (spUtils.isInternet()) {
            my_set_internet.setChecked(true);
        } else {
            my_set_internet.setChecked(false);
        }
        if (spUtils.isUmTag()) {
            my_set_remind.setChecked(true);
        } else {
            my_set_remind.setChecked(false);
        }
        cache();
    }

    @Override
    public void loadData() {
        // loadData only logs whether the activity is finishing; it loads nothing.
        if (!isFinishing()) {
            Log.e(TAG, "---未关闭----");
        } else {
            Log.e(TAG, "---关闭----");
        }
    }

    @Override
    public void initListener() {
        my_set_sweep.setOnClickListener(this);
        my_set_clean.setOnClickListener(this);
        my_set_out.setOnClickListener(this);
        set_feedback.setOnClickListener(this);
        my_set_back.setOnClickListener(this);
        set_about_us.setOnClickListener(this);
        set_share.setOnClickListener(this);
        my_set_agree.setOnClickListener(this);
        my_set_service.setOnClickListener(this);

        // Each flip writes the new state straight to SPUtils, so the setting persists at once with
        // no separate save step.
        my_set_internet.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.e(TAG, "---" + isChecked);
                    spUtils.setInternet(true);
                } else {
                    Log.e(TAG, "-sss--" + isChecked);
                    spUtils.setInternet(false);
                }
            }
        });

        my_set_remind.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.e(TAG, "---" + isChecked);
                    spUtils.setIsUmTag(true);
                } else {
                    Log.e(TAG, "-sss--" + isChecked);
                    spUtils.setIsUmTag(false);
                }
            }
        });
        // The about row gets its own listener instead of this, so onClick has no case for it and
        // only this path runs updata.
        set_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络申请更新最新版本
                updata();
            }
        });
    }

    private void cache() {
        Log.e(TAG, "----cache");
        // If getTotalCacheSize throws, the stack trace is printed and the label keeps its previous
        // text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            my_set_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The share layout and a new PopupWindow are built on every click, but only the set_share
        // case shows them.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_share, null);
        RelativeLayout rl_share = contentView.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = contentView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = contentView.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = contentView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = contentView.findViewById(R.id.qqkongjian);
        LinearLayout sina = contentView.findViewById(R.id.sina);

        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (v.getId()) {
            case R.id.my_set_out:
                outOn();
                break;

            case R.id.my_set_service:
                Intent service = new Intent(this, MyServiceActivity.class);
                // Both MyServiceActivity and AgreementActivity receive type as the String "2", not
                // an int, so a reader must use getStringExtra.
                service.putExtra("type", "2");
                startActivity(service);
                break;

            case R.id.my_set_agree:
                Intent agree = new Intent(this, AgreementActivity.class);
                agree.putExtra("type", "2");
                startActivity(agree);
                break;

            case R.id.my_set_sweep:
                sweep();
                break;
            case R.id.my_set_clean:
                cleanCache();
                break;
            case R.id.set_about_us:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.set_share:
                // Outside touch, focus and a non-null background together let a tap outside or the
                // back key dismiss the popup; the empty ColorDrawable supplies that background.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                ColorDrawable cd = new ColorDrawable();
                popupWindow.setBackgroundDrawable(cd);
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                // Shown at the bottom of the window with zero offsets, using the share animation
                // style set just above.
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.set_feedback:
                Intent feedback = new Intent(this, FeedBackActivity.class);
                startActivity(feedback);
                break;
            case R.id.my_set_back:
                finish();
                break;
        }
        // These handlers are attached after the switch for every click, to the views of the popup
        // just inflated; tapping the popup's root area dismisses it.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share entry sends the same title, icon link, page link and summary, then
                // dismisses the popup.
                AQQShare.shareToQQ(MySetActivity.this, "星辰学堂", "https://cdn.example/static/app/android_icon.png", "https://www.app.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AQQShare.shareToQQZone(MySetActivity.this, "星辰学堂", "https://cdn.example/static/app/android_icon.png", "https://www.app.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument is 0 here and 1 for pengyouquan below; it is the only
                // difference between the two WXShare calls.
                WXShare.shareToWX(MySetActivity.this, "星辰学堂", "https://cdn.example/static/app/android_icon.png", "https://www.app.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！", 0);
                popupWindow.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXShare.shareToWX(MySetActivity.this, "星辰学堂", "https://cdn.example/static/app/android_icon.png", "https://www.app.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！", 1);
                popupWindow.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JetSinaShare.shareToSina(MySetActivity.this, "星辰学堂", "https://cdn.example/static/app/android_icon.png", "https://www.app.example/share/downweb", "教师招聘、事业单位课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to Tencent.onActivityResultData first; for request code 10100
        // with one of the three listed result codes, handleResultData also runs with a new
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new JetQQShareListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, new JetQQShareListener());
            }
        }
    }

    /**
     * 清除缓存
     */
    private void cleanCache() {
        // Nothing is cleared until the user taps confirm; the cancel handler only dismisses the
        // dialog.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialogitem, null);
        TextView tui_confirm = contentView.findViewById(R.id.tui_confirm);
        TextView tui_remove = contentView.findViewById(R.id.tui_remove);
        CarryOutDialog.onShow(contentView, MySetActivity.this);
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the app cache, deletes the fixed download folder through FileUtils, then
                // reads the size again so the label shows the value after clearing.
                DataCleanManager.clearAllCache(getApplicationContext());
                String path = "/sdcard/aldalio/download";
                FileUtils.delete(new File(path).getPath());
                try {
                    Log.e(TAG, "----two");
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(MySetActivity.this);
                    my_set_cache.setText(totalCacheSize);
                    // These two keys are removed inside the try, so if getTotalCacheSize throws
                    // they stay stored.
                    spUtils.removeKey("ad_count");
                    spUtils.removeKey("ad_cycle");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the try block threw, so the dialog always closes and the
                // toast always shows after confirm.
                CarryOutDialog.onDismiss();
                Toast.makeText(MySetActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_my_set;
    }

    private void sweep() {
    }

    /**
     * 退出登陆
     */
    private void outOn() {
        // Uses the out_item layout; the confirm and cancel views have the same ids as in
        // cleanCache.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.out_item, null);
        TextView tui_confirm = contentView.findViewById(R.id.tui_confirm);//确定
        TextView tui_remove = contentView.findViewById(R.id.tui_remove);//取消
        CarryOutDialog.onShow(contentView, MySetActivity.this);
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on confirm: clear cache, post a sticky Dropout, reset FragmentBuilder,
                // mark logged out, open PerviousPageActivity, then close this screen.
                DataCleanManager.clearAllCache(getApplicationContext());
                Dropout dropout = new Dropout();
                // Posted sticky, so a subscriber that registers after this call still receives the
                // Dropout event.
                EventBus.getDefault().postSticky(dropout);
                FragmentBuilder.getInstance();
                FragmentBuilder.setInstance();//单例化清除
                spUtils.setIsLogin(false);
                Intent intent = new Intent(MySetActivity.this, PerviousPageActivity.class);
                // CLEAR_TASK works only together with NEW_TASK; the pair drops every activity in
                // the task, so back from the next screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                CarryOutDialog.onDismiss();
                finish();
            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });
    }

    /**
     * Returns null for null input; any non-null drawable must be a BitmapDrawable, since the cast
     * throws ClassCastException for other types.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    /**
     * 更新App
     */
    private void updata() {
        // province_id is the only signed field; the same province value is also passed unsigned to
        // getPreload along with exam type, level and subject.
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("province_id", spUtils.getProvince());
        String sign1 = PhoneInfo.getSign(new String[]{"province_id"}, maps);
        Obtain.getPreload(spUtils.getProvince(), sign1, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getSubject(), new NewUrlCallback() {

            @Override
            public void success(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    // Only status "0" is handled; any other status does nothing beyond the log
                    // line below.
                    if (status.equals("0")) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject data2 = data.getJSONObject("new_version");
                        String down_url = data2.getString("down_url");//下载app的链接地址
                        String force_update = data2.getString("force_update");//是否强制更新
                        String new_version = data2.getString("new_version");//新版本版号
                        if (!down_url.equals("")) {
                            // Exact string comparison, not numeric ordering: server "12" against
                            // an installed "11" shows the update dialog, while "11" against "11"
                            // shows the up-to-date toast.
                            if (!new_version.equals(VersionCode.getAppVersionCode(MySetActivity.this))) {
                                //请求更新
                                showUpdateConfirmDialog(MySetActivity.this, "星辰学堂", down_url);
                            } else {
                                ToastUtils.showfToast(MySetActivity.this, "已是最新版本");
                            }
                        } else {
                            // An empty down_url counts as up to date whatever new_version holds.
                            ToastUtils.showfToast(MySetActivity.this, "已是最新版本");
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or bad JSON stops the handler here with no user-visible
                    // message; the raw result is still logged below.
                    e.printStackTrace();
                }
                Log.e(TAG, "更新信息-------" + result);
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    private static void showUpdateConfirmDialog(final Context context, String appName, final String url) {
        // The positive button starts downLoadApp with the given url; the negative button has a
        // null listener and only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(appName)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoadApp(context, url);
                    }
                }).setNegativeButton("以后再说", null)
                .show();
    }


    public static void downLoadApp(Context context, String apkURL) {
        // The request shows a notification while running and after completion, and is not allowed
        // over roaming.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkURL));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("app更新");
        request.setDescription("app正在下载");
        request.setAllowedOverRoaming(false);
        // DIRECTORY_DOWNLOADS is "Download", so this names the same path the request targets
        // below; anything there is deleted before the download is queued.
        File file = context.getExternalFilesDir("Download/downapp");
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "downapp");
        // DOWNLOAD_SERVICE is the Context constant, reachable here because the class is a Context
        // subclass; the service is fetched from the application context.
        DownloadManager downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(DOWNLOAD_SERVICE);

        // enqueue returns the download id; commit writes it synchronously to the private
        // "downloadapp" preferences under "downloadid" so it can be read back later.
        long id = downloadManager.enqueue(request);
        //存储下载Id
        SharedPreferences preferences = context.getSharedPreferences("downloadapp", Context.MODE_PRIVATE);
        preferences.edit().putLong("downloadid", id).commit();
    }

}
