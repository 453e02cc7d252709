/*
 * Shows a PDF stored in a local file and offers a bottom share popup. The file path, the title and
 * a link all arrive as intent extras. initView binds the views. initData reads the extras, sets
 * the title and loads the file into the PDFView with vertical swiping, double-tap zoom, the first
 * page shown and annotations off. initListener routes the back and share bars to onClick, which
 * builds a fresh popup on each click and wires its entries to QQ and WeChat share helpers that
 * send the title and the link. A separate method can open the link over HTTP on a worker thread
 * and report back through a handler message.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyPdfActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener {

    private PDFView pdfView;

    private TextView tv;

    private TextView pdf_title;

    private RelativeLayout pdf_share, pdf_back;

    /**
     * urls is both the link sent by every share entry and the address initPDFview requests;
     * pdfname fills the title bar and is the share title.
     */
    private String urls, pdfname, course_id;

    private String TAG = "PDFActivity";

    /**
     * Local path of the PDF to display, taken from the "file" extra.
     */
    private String file;

    /**
     * Written by the worker thread in initPDFview once the connection is open.
     */
    InputStream stream;

    private DialogUtils dialogUtils;

    public PopupWindow popupWindow;

    Handler handler;

    @Override
    public void initView() {
        pdfView = (PDFView) findViewById(R.id.pdf2View);
        tv = (TextView) findViewById(R.id.tv);
        pdf_title = (TextView) findViewById(R.id.pdf_title);
        pdf_share = (RelativeLayout) findViewById(R.id.pdf_share);
        pdf_back = (RelativeLayout) findViewById(R.id.pdf_back);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        urls = intent.getStringExtra("url");
        pdfname = intent.getStringExtra("title");
        file = intent.getStringExtra("file");
        pdf_title.setText(pdfname);
        //从本地文件加载PDF
        File file1=new File(file);
        pdfView.fromFile(file1)
                .enableSwipe(true) // 是否允许翻页

                .swipeHorizontal(false)

                .enableDoubletap(true)// 是否允许双击缩放

                .defaultPage(0)// 设置默认显示第1页

                .enableAnnotationRendering(false) // 不渲染注解

                .password(null)

                .scrollHandle(null)

                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .load();

    }

    /**
     * Runs an HTTP GET for urls on a new thread and keeps the response stream in the field. Once
     * the stream is open it posts message 100 to the handler so the main thread can act on it. On
     * a malformed address or any I/O failure it prints the stack trace and sends no message.
     */
    private void initPDFview() {
        //网络访问要开子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建URL
                    URL url = new URL(urls);
                    //打开连接
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    //设置请求方式为"GET"
                    urlConnection.setRequestMethod("GET");
                    //通过输入流获取PDF数据
                    urlConnection.connect();
                    stream = urlConnection.getInputStream();

                    if (stream!=null){
                        Message msg = handler.obtainMessage();
                        msg.what=100;
                        handler.sendMessage(msg);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public int getViewId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void loadData() {


    }

    @Override
    public void initListener() {
        pdf_share.setOnClickListener(this);
        pdf_back.setOnClickListener(this);
    }

    /**
     * Turns the zero-based page into a one-based counter, so page 0 of 12 shows "1/12".
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

        tv.setText((page + 1) + "/" + pageCount);
    }

    @Override
    public void onClick(View v) {
        View popupView;

        // The popup view and window are rebuilt on every click, including back, so each share
        // popup starts with fresh views and listeners.
        popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) popupView.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) popupView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) popupView.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) popupView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) popupView.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) popupView.findViewById(R.id.sina);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a popup as wide as the screen and as
        // tall as its content.
        popupWindow = new PopupWindow(popupView,
                -1, -2);
        switch (v.getId()) {
            case R.id.pdf_back:
                finish();
                break;
            case R.id.pdf_share:
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // The empty background, together with outside-touchable and focusable, lets a tap
                // outside the popup close it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                break;
        }
        // The sina entry is hidden, leaving only the two QQ and two WeChat targets.
        sina.setVisibility(View.GONE);
        //弹窗消失
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //qq分享
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target passes the PDF title, a fixed icon image address, the intent's link
                // and an empty string, then closes the popup.
                AQQShare.shareToQQ(MyPdfActivity.this, pdfname, "https://atpub.oss-cn-beijing.aliyuncs.com/static/app/android_icon.png", urls, "");
                popupWindow.dismiss();
            }
        });
        //空间分享
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(MyPdfActivity.this, pdfname, "https://atpub.oss-cn-beijing.aliyuncs.com/static/app/android_icon.png", urls, "");
                popupWindow.dismiss();
            }
        });
        //微信好友分享
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both WeChat entries call the same helper and differ only in the last argument: 0
                // here and 1 for the entry below.
                WXShare.shareToWX(MyPdfActivity.this, pdfname, "https://atpub.oss-cn-beijing.aliyuncs.com/static/app/android_icon.png", urls, "", 0);
                popupWindow.dismiss();
            }
        });
        //朋友圈分享
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(MyPdfActivity.this, pdfname, "https://atpub.oss-cn-beijing.aliyuncs.com/static/app/android_icon.png", urls, "", 1);
                popupWindow.dismiss();
            }
        });

    }

}
