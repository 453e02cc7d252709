/*
 * Shows a report web page in a WebView and lets the user share it either as a link or as a
 * full-length screenshot of the page. initData reads url, title and report_id from the intent and
 * loads the page with client and version parameters appended. It also intercepts in-page
 * navigation: addresses carrying a share_type query parameter start a link share at once, and all
 * others load in place. The share button opens a menu popup and starts a server request that fills
 * picUrl later. The menu's two entries open bottom sheets whose listeners share either a captured
 * bitmap of the page or links built from url, urls and picUrl.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.beans.HisReportBenas;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.ImgDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.SubmitDialog;
import com.aldalio.athena_android.athtools.utils.VersionCode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryReportActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "HistoryReportActivity";
    private WebView history_report_webview;
    private String url;
    /**
     * Static, so every instance shares one reference; initData replaces it each time, and it stays
     * on screen until page progress reaches 100.
     */
    private static SubmitDialog dialogUtils;
    private RelativeLayout history_report_rela;
    private RelativeLayout student_report_share;
    private RelativeLayout feed_back;
    private SPUtils spUtils;
    private String title;
    /**
     * The address actually loaded, url plus the client and version parameters; the Sina shares
     * also pass it as a link.
     */
    private String urls;
    private String report_id;
    /**
     * Share image address taken from the report info response; it stays null until the
     * getMonthReportInfo callback succeeds with status "0".
     */
    private String picUrl;
    /**
     * Image-share bottom sheet, rebuilt on every onClick; popupWindow2 is its link-share
     * counterpart.
     */
    public PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    Bitmap bitmap2;
    /**
     * Full-screen menu built once in initData from historyre_popuwindow; it holds the cancel,
     * album and camera entries.
     */
    private PopupWindow popupWindows;
    private TextView album;
    private TextView camera;
    private TextView cancel;
    /**
     * Shown after the moments image share and dismissed in onPause.
     */
    private ImgDialog imgDialog;

    @Override
    public int getViewId() {
        return R.layout.activity_history_report;
    }

    @Override
    public void initView() {

        // WebView.enableSlowWholeDocumentDraw, on API 21 and above, makes the WebView draw the
        // whole document instead of only the visible part; captureWebViewLong depends on this to
        // paint bands that are scrolled off screen.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }

        history_report_webview = (WebView) findViewById(R.id.history_report_webview);
        history_report_rela = (RelativeLayout) findViewById(R.id.history_report_rela);
        student_report_share = (RelativeLayout) findViewById(R.id.student_report_share);
        feed_back = (RelativeLayout) findViewById(R.id.feed_back);

    }

    @Override
    public void initData() {

        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        report_id = intent.getStringExtra("report_id");
        // Covers the page until onProgressChanged reports 100.
        dialogUtils = new SubmitDialog(this, R.style.CustomDialog);
        dialogUtils.show();

        imgDialog = new ImgDialog(this, R.style.CustomDialog);

        Log.e(TAG, "---" + url);

        history_report_webview.setInitialScale(5);//初始缩放比例为5%
        WebSettings settings = history_report_webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置自适应屏幕
        settings.setJavaScriptEnabled(true); // 如果访问的页面中有js，需要设置这里，否则页面显示空白
        settings.setSupportZoom(true); //支持缩放
        settings.setDefaultFontSize(40);
        settings.setBlockNetworkImage(false); // 解决图片不显示
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Cached copies are used even when stale, so a report opened again may show earlier
        // content without going to the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        history_report_webview.setHorizontalScrollBarEnabled(false);//水平不显示
        history_report_webview.setVerticalScrollBarEnabled(false); //垂直不显示

        // Requires url to already contain a query string, because parameters are joined with '&';
        // e.g. ".../r?id=7" becomes ".../r?id=7&client=android&version=N", with N from
        // VersionCode.
        urls = url + "&client=android&version=" + VersionCode.getAppVersionCode(this);
        history_report_webview.loadUrl(urls);
        history_report_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means loading finished: the overlay and dialog are hidden, and
                // WRITE_EXTERNAL_STORAGE is requested with request code 1 if it is not granted
                // yet; any other progress value shows the overlay again.
                if (newProgress == 100) {
                    history_report_rela.setVisibility(View.GONE);
                    dialogUtils.dismiss();
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(HistoryReportActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HistoryReportActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }

                } else {
                    history_report_rela.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        history_report_webview.setWebViewClient(new WebViewClient() {

            // Returns true for every address, so the WebView never navigates on its own. Share
            // addresses are consumed here, and all other addresses are reloaded into this same
            // view through loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String load) {
                Log.e(TAG, "----loading------" + load);

                String urlTotal = load;

                // For example, "...?share_type=shareWX" shares to a WeChat chat (last argument 0)
                // and "shareWZ" shares to moments (1), with the intercepted address itself as the
                // link. A share_type matching no case does nothing and loads nothing.
                String share_type = URLRequest(urlTotal).get("share_type");
                if (share_type != null) {

                    switch (share_type) {
                        case "shareWX":
                            WXShare.shareToWX(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", urlTotal, "星途为您统计的月度学习报告", 0);
                            break;
                        case "shareWZ":
                            WXShare.shareToWX(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", urlTotal, "星途为您统计的月度学习报告", 1);
                            break;
                        case "shareQQ":
                            AQQShare.shareToQQ(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", urlTotal, "星途为您统计的月度学习报告");
                            break;
                        case "shareQZ":
                            AQQShare.shareToQQZone(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", urlTotal, "星途为您统计的月度学习报告");
                            break;
                        case "shareSina":
                            // Unlike the other cases, the last argument here is urls and not the
                            // description text.
                            JetSinaShare.shareToSina(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", urlTotal, urls);
                            break;
                    }
                } else {

                    view.loadUrl(load);
                }

                Log.e(TAG, "----load2222------" + share_type);

                return true;
            }
        });

        history_report_webview.setDrawingCacheEnabled(true);

        View popupView = LayoutInflater.from(this).inflate(R.layout.historyre_popuwindow, null);
        cancel = (TextView) popupView.findViewById(R.id.cancel);
        album = (TextView) popupView.findViewById(R.id.album);
        camera = (TextView) popupView.findViewById(R.id.camera);

        popupWindows = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindows.setContentView(popupView);

        cancel.setOnClickListener(this);
        album.setOnClickListener(this);
        camera.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        student_report_share.setOnClickListener(this);
        feed_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

        // Both sheets are inflated from the same popupwindow_share layout on every click,
        // whichever view was clicked, and they replace the previous popupWindow and popupWindow2.
        // Listeners are attached only to these new instances, so a sheet shown by this click uses
        // the bitmap and fields read during this click.
        View inflate2 = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) inflate2.findViewById(R.id.popu_share);
        LinearLayout wx_share = (LinearLayout) inflate2.findViewById(R.id.weixinghaoyou);
        LinearLayout WX_FRIEND = (LinearLayout) inflate2.findViewById(R.id.pengyouquan);
        LinearLayout qq_share = (LinearLayout) inflate2.findViewById(R.id.qqhaoyou);
        LinearLayout QQ_ZONE = (LinearLayout) inflate2.findViewById(R.id.qqkongjian);
        LinearLayout sina_share = (LinearLayout) inflate2.findViewById(R.id.sina);
        popupWindow = new PopupWindow(inflate2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View update = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_shares = (RelativeLayout) update.findViewById(R.id.popu_share);
        LinearLayout wx_shares = (LinearLayout) update.findViewById(R.id.weixinghaoyou);
        LinearLayout WX_FRIENDs = (LinearLayout) update.findViewById(R.id.pengyouquan);
        LinearLayout qq_shares = (LinearLayout) update.findViewById(R.id.qqhaoyou);
        LinearLayout QQ_ZONEs = (LinearLayout) update.findViewById(R.id.qqkongjian);
        LinearLayout sina_shares = (LinearLayout) update.findViewById(R.id.sina);
        popupWindow2 = new PopupWindow(update, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        switch (v.getId()) {
            // Opens the menu and requests picUrl; link shares that read picUrl only see the value
            // after that request returns.
            case R.id.student_report_share:
                popupWindows.showAtLocation(student_report_share, Gravity.NO_GRAVITY, 0, 0);
                getMonthReportInfo();
                break;
            case R.id.feed_back:

                finish();

                break;
            case R.id.cancel:
                popupWindows.dismiss();
                break;
            // camera opens the image-share sheet, while album opens the link-share sheet.
            case R.id.camera:
                popupWindows.dismiss();
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // Together with outside-touchable and focusable, the background drawable lets a
                // tap outside close the sheet.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow.showAtLocation(inflate2, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.album:
                popupWindows.dismiss();
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(new ColorDrawable());
                popupWindow2.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow2.showAtLocation(update, Gravity.BOTTOM, 0, 0);
                break;
        }
        // The capture runs after the switch, only for the camera click once the page has content,
        // so it shows the page as it is at this moment. All image-share listeners below reuse this
        // one bitmap; before the page has content it is null and WeChat gets no image.
        Bitmap bitmap = v.getId() == R.id.camera && history_report_webview.getContentHeight() > 0
                ? captureWebViewLong(history_report_webview) : null;
        // popu_share is the sheet's root layout, so a tap on the space around the buttons closes
        // the sheet.
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareImageToQQ(bitmap, HistoryReportActivity.this);
                popupWindow.dismiss();
            }
        });

        QQ_ZONE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.sharePicQQZone(HistoryReportActivity.this, "分享", bitmap);
                popupWindow.dismiss();
            }
        });

        wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) WXShare.sharePicture(bitmap, 0);
                popupWindow.dismiss();
            }
        });

        WX_FRIEND.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) WXShare.sharePicture(bitmap, 1);
                imgDialog.show();
                popupWindow.dismiss();
            }
        });

        sina_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Sina image share passes both picUrl and the captured bitmap.
                JetSinaShare.shareToSina2(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", picUrl, "星途为您统计的月度学习报告", bitmap);
                popupWindow.dismiss();
            }
        });

        popu_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });

        QQ_ZONEs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link-share sheet uses url, the intent's address without client and version,
                // for QQ. WeChat gets picUrl and Sina gets urls.
                AQQShare.shareToQQZone(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", url, "星途为您统计的月度学习报告");
                popupWindow2.dismiss();
            }
        });

        qq_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQ(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", url, "星途为您统计的月度学习报告");
                popupWindow2.dismiss();
            }
        });

        wx_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", picUrl, "星途为您统计的月度学习报告", 0);
                popupWindow2.dismiss();
            }
        });

        WX_FRIENDs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", picUrl, "星途为您统计的月度学习报告", 1);
                popupWindow2.dismiss();
            }
        });

        sina_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina(HistoryReportActivity.this, title, "https://cdn.example/static/app/android_icon.png", urls, "星途分享");
                popupWindow2.dismiss();
            }
        });

    }

    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Returns the text between the first and second '?', or null when there is no '?' or when the
     * trimmed input is one character or shorter. For example, "p?a=1?b=2" gives "a=1".
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;
        strURL = strURL.trim();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * Renders the full content height into one RGB_565 bitmap, 2 bytes per pixel, by scrolling the
     * WebView band by band. Afterwards the view is left scrolled to the top.
     */
    private Bitmap captureWebViewLong(WebView webView) { //将webview转换成bitmap

        //the height of a WebView has become the height of the HTML content
        int h = (int) (webView.getContentHeight() * webView.getScale());
        //the width of a WebView hasn't changed
        int w = webView.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        final int top = h;
        int height = webView.getHeight();
        int startY = top;

        // 从底部向上逐屏滚动并绘制
        while (startY > 0) {
            if (startY < height) {
                startY = 0;
            } else {
                startY -= height;
            }
            canvas.save();
            canvas.clipRect(0, startY, w, startY + height);
            webView.scrollTo(0, startY);
            webView.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }


    /**
     * Fetches the report info for report_id and stores its share image address in picUrl. The
     * result arrives asynchronously through NewUrlCallback, and errors are ignored.
     */
    public void getMonthReportInfo() {

        TreeMap<String, String> param = new TreeMap<>();
        param.put("user_id", spUtils.getUserID());
        param.put("token", spUtils.getUserToken());
        param.put("report_id", report_id);

        // Key order passed to PhoneInfo.getSign along with the parameter map; the TreeMap keeps
        // its entries sorted by key.
        String[] keys = {"user_id", "token", "report_id"};

        String sign = PhoneInfo.getSign(keys, param);

        Obtain.getMonthReportInfo(spUtils.getUserID(), spUtils.getUserToken(), report_id, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----" + json);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(json);
                    String status = obj.getString("status");//返回的成功失败
                    // Status "0" marks success; any other status leaves picUrl unchanged. A
                    // response without a status field throws a JSONException, which is logged.
                    if (status.equals("0")) {
                        HisReportBenas benas = JSON.parseObject(json, HisReportBenas.class);
                        picUrl = benas.getData().getShare_img_url();//图片分享地址
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
            }
        });
    }


    /**
     * Downloads and decodes an image with a blocking HTTP request. It returns null for a malformed
     * address, an IOException, or data that BitmapFactory cannot decode.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Reads the whole stream at the given URL into memory in 2048-byte chunks, then decodes it. It
     * blocks while reading and returns null on an IOException or undecodable data.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 2048);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 2048);
            byte[] b = new byte[2048];
            int len;
            while ((len = in.read(b)) != -1) {
                out.write(b, 0, len);
            }

            // The flush pushes buffered bytes into dataStream, so toByteArray sees the complete
            // data.
            out.flush();

            final byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "---onPause---");
        // Closes the dialog shown by the moments image share once the activity leaves the
        // foreground, for example when sharing opens another app.
        if (imgDialog.isShowing()) {
            imgDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "---onDestroy---");
    }
}
