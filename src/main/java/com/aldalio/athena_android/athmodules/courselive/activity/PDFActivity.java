/*
 * Downloads a document named by intent extras into a per-user folder and opens it. initData
 * creates a Handler and calls downloadPdf, which either finds the cached file or downloads it,
 * showing a progress dialog; in both cases message 100 is sent. Message 100 opens paths containing
 * ".pdf" in MuPDFActivity and finishes this screen, and other paths in the Tencent TBS reader. If
 * the reader cannot pre-open the file, it falls back to the embedded PDFView, which downloads once
 * more on a render error. Message 200 carries download progress to the dialog. The file field is
 * shared between the download, the handler and every viewer, and the share button offers the title
 * and URL to QQ, QQ Zone and WeChat.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdflib.MuPDFActivity;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.DownloadUtil;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PDFActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener {
    private TextView tv;
    private String TAG = "PDFActivity";
    private PDFView pdfView;
    /**
     * Download URL from the intent, also used as the link in every share.
     */
    private String urls;
    private SPUtils spUtils;
    /**
     * Set only by initPDFview, from the response of a GET to urls.
     */
    InputStream stream;
    private TbsReaderView mTbsReaderView;
    private RelativeLayout pdf_back;
    private RelativeLayout pdf_share;
    private DialogUtils dialogUtils;
    /**
     * The local copy of the document. downloadPdf sets it, and a finished download replaces it;
     * the handler and the viewers read it, so it must be set before message 100 is handled.
     */
    private File file;
    private TextView tv_load_dialog;
    private TextView pdf_title;
    private String pdfname;
    /**
     * The "from" extra. When it is non-empty the title is used as the file name as it is;
     * otherwise ".pdf" is appended.
     */
    private String upload_detatil;
    private String course_id;
    private RelativeLayout pdf;
    /**
     * Limits the delete-and-download-again step after a render error to one attempt per screen.
     */
    private boolean pdfRetried;

    @Override
    public int getViewId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initView() {
        pdfView = (PDFView) findViewById(R.id.pdf2View);
        tv = (TextView) findViewById(R.id.tv);
        pdf_title = (TextView) findViewById(R.id.pdf_title);
        pdf_share = (RelativeLayout) findViewById(R.id.pdf_share);
        pdf_back = (RelativeLayout) findViewById(R.id.pdf_back);
        pdf = (RelativeLayout) findViewById(R.id.pdf);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        spUtils = new SPUtils(this);
        urls = intent.getStringExtra("url");
        pdfname = intent.getStringExtra("title");
        course_id = intent.getStringExtra("course_id");
        upload_detatil = intent.getStringExtra("from");
        Log.e(TAG, "--------" + urls);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        pdf_title.setText(pdfname);
        // The no-argument Handler binds to the looper of the thread that creates it, which is the
        // UI thread here. That is why the download callbacks can post to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    // A path such as ".../pdf/notes.pdf" goes to MuPDF, while ".../pdf/notes.docx"
                    // goes to TBS. The test looks for ".pdf" anywhere in the path.
                    if (!file.getPath().contains(".pdf")) {
                        openTbs();
                    } else {
                        try {
                            // This screen finishes and MuPDF's activity takes over; any exception
                            // from openMuPdf sends the file to the TBS reader.
                            finish();
                            openMuPdf();
                        }catch (Exception e){
                            openTbs();
                        }
                    }
                } else if (msg.what == 200) {
                    Log.e("数据", "=" + msg.obj);
                    // The progress arrives as a boxed Integer from onDownloading.
                    final int progress = (int) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogUtils.setProgress(progress);
                        }
                    });
                }
            }
        };

        // An empty argument skips the delete step, so a cached file is opened directly.
        downloadPdf("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The reader view only exists after openTbs has run.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    private void openTbs() {
        // An earlier reader view is removed first, so repeated calls do not stack views in the
        // container.
        if (mTbsReaderView != null) {
            ((ViewGroup) findViewById(R.id.pdf)).removeView(mTbsReaderView);
        }
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
                Log.d("lm", "onCallBackAction: " + integer);
            }
        });
        ViewGroup viewById = (ViewGroup) findViewById(R.id.pdf);
        viewById.setVisibility(View.VISIBLE);
        viewById.addView(mTbsReaderView);
        // When preOpen returns true the file path is handed to QbSdk.openFileReader; otherwise the
        // embedded PDFView renders the file instead.
        boolean bool = mTbsReaderView.preOpen("doc", false);
        if(bool) {
            Bundle mBundle  = new Bundle();
            String pushDirs = "/sdcard/aldalio/download/"+spUtils.getUserID()+"/pdf/";
            mBundle.putString("filePath", file.getPath());//pdf路径
            mBundle.putString("tempPath", pushDirs);//保存的路径
            QbSdk.openFileReader(PDFActivity.this, file.getPath(), null, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {}
            });
        }else{
            pdfView.setVisibility(View.VISIBLE);
            openPDFview();
        }
    }

    private void openMuPdf(){
        // The Uri is parsed from a bare file path with no scheme.
        Uri uri = Uri.parse(file.getPath());
        Intent intent = new Intent(this, MuPDFActivity.class);
        intent.setAction(intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra("password", "encrypted PDF password");
        intent.putExtra("linkhighlight", true);
        intent.putExtra("idleenabled", false);
        intent.putExtra("horizontalscrolling", true);
        intent.putExtra("docname", pdfname);
        startActivity(intent);
    }
    private void openPDFview() {
        // Pages scroll vertically from page 0 with 10 dp spacing. Swipe and double tap are on, and
        // annotations are off.
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .spacing(10) // in dp
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // A render error deletes the cached file and downloads it again, once.
                        if (!pdfRetried) {
                            pdfRetried = true;
                            // "delete" makes downloadPdf remove the file first, so exists() is
                            // false and a fresh download runs.
                            downloadPdf("delete");
                        }
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .load();
    }

    /**
     * Works out the cache path, then opens the cached file or downloads a new copy. The argument
     * "delete" removes the current file first, which needs file to be set already; the
     * render-error retry only passes it after a file was opened.
     */
    private void downloadPdf(String string) {
        if ("delete".equals(string)) {
            file.delete();
        }
        if (!TextUtils.isEmpty(upload_detatil)) {
            // For example, a title "Unit 1" gives "Unit 1" when "from" is set and "Unit 1.pdf"
            // when it is not, both after localName.
            file = new File("/sdcard/aldalio/download/"+spUtils.getUserID()+"/pdf/" + localName(pdfname));
        } else {
            file = new File("/sdcard/aldalio/download/"+spUtils.getUserID()+"/pdf/" + localName(pdfname + ".pdf"));
        }
        // A cached file skips the dialog and goes straight to message 100.
        if (file.exists()) {
            Message message = handler.obtainMessage();
            message.what = 100;
            handler.sendMessage(message);
        } else {
            // The progress dialog is dismissed in the success and failure callbacks.
            dialogUtils.show();
            String name;
            if (!TextUtils.isEmpty(upload_detatil)) {
                name = localName(pdfname);
            } else {
                name = localName(pdfname + ".pdf");
            }
            String pushDirs = "/sdcard/aldalio/download/"+spUtils.getUserID()+"/pdf/";
            // Success and progress reach the UI through the handler, while failure posts its UI
            // work with runOnUiThread.
            DownloadUtil.get().download(urls, pushDirs, name,new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file1) {
                    // The returned File replaces the one computed above, and the viewers then use
                    // it.
                    file = file1;
                    Message message = handler.obtainMessage();
                    message.what = 100;
                    handler.sendMessage(message);
                    dialogUtils.dismiss();
                    Log.e("下载成功", "=" + file.getPath());
                }

                @Override
                public void onDownloading(int progress) {
                    Log.e("进度", "+" + progress);
                    Message message = new Message();
                    message.obj = progress;
                    message.what = 200;
                    handler.sendMessage(message);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogUtils.dismiss();
                            Toast.makeText(PDFActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Checks that base plus name, once canonicalized, stays inside the base folder, and if so
     * returns name as it is. Otherwise, or if canonicalization throws, it keeps only the last path
     * segment and replaces ".." with "_". For example, "a/b.pdf" is returned unchanged, while
     * "../x.pdf" resolves outside the folder and becomes "x.pdf".
     */
    private String localName(String name) {
        String base = "/sdcard/aldalio/download/" + spUtils.getUserID() + "/pdf/";
        try {
            // The canonical path drops the trailing slash, so a separator is added back. Without
            // it, a sibling folder such as ".../pdf2" would also match the prefix.
            String basePath = new File(base).getCanonicalPath() + File.separator;
            if (new File(base + name).getCanonicalPath().startsWith(basePath)) {
                return name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(String.valueOf(name)).getName().replace("..", "_");
    }

    private void initPDFview() {
        // The connection is opened on a background thread, and only a non-null stream triggers
        // message 100.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls).openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    stream = connection.getInputStream();
                    if (stream != null) {
                        Message message = handler.obtainMessage();
                        message.what = 100;
                        handler.sendMessage(message);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Recreated on every click, including a click on back.
     */
    public PopupWindow popupWindow;

    @Override
    public void initListener() {
        pdf_share.setOnClickListener(this);
        pdf_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    //页数。回调
    @Override
    public void onPageChanged(int page, int pageCount) {
        // Pages are zero-based here, so page 0 of 12 shows "1/12".
        tv.setText(page + 1 + "/" + pageCount);
    }

    Handler handler;

    @Override
    public void onClick(View v) {
        // The popup is inflated for every click, but it is only shown for the share button; its
        // listeners are attached after the switch.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) view.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) view.findViewById(R.id.weixinghaoyou);//微信好友
        LinearLayout pengyouquan = (LinearLayout) view.findViewById(R.id.pengyouquan);//朋友圈
        LinearLayout qqhaoyou = (LinearLayout) view.findViewById(R.id.qqhaoyou);//qq好友
        LinearLayout qqkongjian = (LinearLayout) view.findViewById(R.id.qqkongjian);//qq空间
        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);//微博
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (v.getId()) {
            case R.id.pdf_back:
                finish();
                break;
            case R.id.pdf_share:
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                //设置相对于父控件的位置（情景一）
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
        }
        // The weibo entry is hidden, so the popup offers four targets.
        sina.setVisibility(View.GONE);
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every share target sends the title, a fixed icon URL and the document URL, then
                // closes the popup.
                AQQShare.shareToQQ(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png", urls, "");
                popupWindow.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png", urls, "");
                popupWindow.dismiss();
            }
        });
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png",
                        urls, "", 0);  //分享到微信朋友 scene=0
                popupWindow.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png",
                        urls, "", 1);  //分享到朋友圈 scene=1
                popupWindow.dismiss();
            }
        });
    }

}
