/*
 * Binds a list of HandoutBeans to rows that show a name, a download control or percent label, a
 * notice marker and a share icon. getView takes each item's file extension and looks for the
 * matching file in bDownloader under external storage. If the file is missing, the download
 * control stays visible, and tapping it starts an OkHttpUtils GET whose DownloadFileCallBack
 * writes the file there and updates the row. The callbacks find that row through view maps filled
 * during binding, keyed by position and looked up with the downloadPosition field set on the last
 * click. Each row's share icon opens a popup whose QQ and WX entries share the item at
 * sharePosition.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.activity.HandoutActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.HandoutBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyNotice;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HandoutAdapter extends BaseAdapter {
    private List<HandoutBeans> list;
    private Context context;
    /**
     * Reassigned on every getView call, so it refers to the row being bound only while that call
     * runs.
     */
    private HandHolder handHolder;
    /**
     * Null until a share icon is tapped; the share click sets it to that row's popup, and the
     * popup's outer layout and every share entry dismiss it.
     */
    public PopupWindow popupWindow;
    /**
     * Set by the share icon click before its popup is shown; the share entries read it instead of
     * their own position.
     */
    private int sharePosition;
    private String TAG = "HandoutAdapter";
    /**
     * Row views keyed by position. Entries are written each time a row is bound, so a lookup
     * returns the view that last drew that position.
     */
    HashMap<Integer, View> lmap = new HashMap<>();
    /**
     * Percent labels keyed by position, filled alongside lmap and read by downloadProgress.
     */
    HashMap<Integer, View> tvMap = new HashMap<>();
    /**
     * Shared across calls: each bind resets it, and the open listeners in the found-file branch
     * reassign it on click.
     */
    private File file;
    /**
     * Position of the last download click. Every pending DownloadFileCallBack reads this one
     * field, so progress and completion update the row of the most recent click.
     */
    private int downloadPosition;
    private final String type;

    /**
     * Stores the list reference, which getCount and getView read each time they run, so later
     * changes show once the view rebinds.
     */
    public HandoutAdapter(List<HandoutBeans> list, Context context, String type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views looked up once; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            handHolder = new HandHolder();
            // TextUtils.isEmpty treats null as empty, so both null and "" select handout_item; any
            // other type selects handout_item_course.
            if (!TextUtils.isEmpty(type)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.handout_item_course, null);
            }else {
                convertView = LayoutInflater.from(context).inflate(R.layout.handout_item, null);
            }
            handHolder.handout_item_name = ((TextView) convertView.findViewById(R.id.handout_item_name));
            handHolder.handout_item_download = ((TextView) convertView.findViewById(R.id.handout_item_download));
            handHolder.handout_item_share = (ImageView) convertView.findViewById(R.id.handout_item_share);
            handHolder.handout_item_notice = (ImageView) convertView.findViewById(R.id.handout_item_notice);
            handHolder.handout_item_percent = ((TextView) convertView.findViewById(R.id.handout_item_percent));
            convertView.setTag(handHolder);
        } else {
            handHolder = (HandHolder) convertView.getTag();
        }
        // Recorded on every bind, so the download callbacks can reach this row's button and
        // percent label by position.
        lmap.put(position, handHolder.handout_item_download);
        tvMap.put(position, handHolder.handout_item_percent);

        handHolder.handout_item_name.setText(list.get(position).getName());

        // Directory used for every downloaded type.
        final String pdfname = Environment.getExternalStorageDirectory() + "/bDownloader";
        String substring = list.get(position).getPath();

        // Extension is the text after the last dot, lowercased: ".../Unit3.PDF" gives "pdf". With
        // no dot, lastIndexOf returns -1, so the whole path is taken and matches none of the four
        // types.
        final String end = substring.substring(substring.lastIndexOf(".") + 1, substring.length()).toLowerCase();

        // Local name is item name + id + extension. Extensions other than these four leave file
        // null.
        file = null;
        if (end.equals("doc")) {
            file = new File(pdfname, list.get(position).getName() + list.get(position).getId() + ".doc");
        }else if(end.equals("docx")){
            file = new File(pdfname, list.get(position).getName() + list.get(position).getId() + ".docx");
        }
       else if (end.equals("pdf")) {
            file = new File(pdfname, list.get(position).getName() + list.get(position).getId() + ".pdf");
            
        } else if(end.equals("xlsx")){
            file = new File(pdfname, list.get(position).getName() + list.get(position).getId() + ".xlsx");
        }

        // Also reached for an unsupported extension; its click then matches no branch and starts
        // no request.
        if (file == null || !file.exists()) {
            handHolder.handout_item_download.setVisibility(View.VISIBLE);
            handHolder.handout_item_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.get(position).getId();
                    String name = list.get(position).getName();
                    // Slashes become dashes so the name forms a single file name inside
                    // bDownloader.
                    if (name.contains("/")) {
                        name = name.replace("/", "-");
                    }
                    // Recorded before the request starts so the callback can find this row's views
                    // in lmap and tvMap.
                    downloadPosition = position;
                    if (end.equals("doc")){
                        OkHttpUtils.get(list.get(position).getPath()).tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader",name + list.get(position).getId() + ".doc"));
                    }else if(end.equals("docx")){
                        OkHttpUtils.get(list.get(position).getPath()).tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader",name + list.get(position).getId() + ".docx"));
                    }else if (end.equals("pdf")){
                        Log.e("链接", "=" + list.get(position).getPath());
                        OkHttpUtils.get(list.get(position).getPath()).tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader",name + list.get(position).getId() + ".pdf"));
                    }else if(end.equals("xlsx")) {
                        OkHttpUtils.get(list.get(position).getPath()).tag(this)
                                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/bDownloader",name + list.get(position).getId() + ".xlsx"));
                    }
                }

            });
        } else {

           // File present: the download control is hidden and gets an open listener only when one
           // of the name checks below matches.
           handHolder.handout_item_download.setVisibility(View.GONE);
           // The local file name is name + id + extension, so for item "Week1" with id "42" the
           // file "Week142.pdf" strips to "Week142" and matches only when id is empty. The .doc
           // test runs before .docx, but "Notes.docx" stripped of ".doc" gives "Notesx", so docx
           // files fall through to their own branch.
           if(file.getName().replace(".pdf","").equals(list.get(position).getName())){
               handHolder.handout_item_download.setOnClickListener(new View.OnClickListener() {

                   @Override
                   public void onClick(View v) {
                       // The click rebuilds the path as name + extension without the id and opens
                       // it through FileUtils.openFile, passing the item's remote path, only if
                       // that file exists.
                       file = new File(pdfname, list.get(position).getName() + ".pdf");
                       if (file.exists()) {
                           FileUtils.openFile(context, file,list.get(position).getPath());
                       }
                   }
               });
           }else if(file.getName().replace(".xlsx","").equals(list.get(position).getName())){
               handHolder.handout_item_download.setOnClickListener(new View.OnClickListener() {

                   @Override
                   public void onClick(View v) {
                       file = new File(pdfname, list.get(position).getName() + ".xlsx");
                       if (file.exists()) {
                           FileUtils.openFile(context, file,list.get(position).getPath());
                       }
                   }
               });
           }else if(file.getName().replace(".doc","").equals(list.get(position).getName())){
               handHolder.handout_item_download.setOnClickListener(new View.OnClickListener() {

                   @Override
                   public void onClick(View v) {
                       file = new File(pdfname, list.get(position).getName() + ".doc");
                       if (file.exists()) {
                           FileUtils.openFile(context, file,list.get(position).getPath());
                       }
                   }
               });
           }else if(file.getName().replace(".docx","").equals(list.get(position).getName())){
               handHolder.handout_item_download.setOnClickListener(new View.OnClickListener() {

                   @Override
                   public void onClick(View v) {
                       file = new File(pdfname, list.get(position).getName() + ".docx");
                       if (file.exists()) {
                           FileUtils.openFile(context, file,list.get(position).getPath());
                       }
                   }
               });
           }
        }

        /**
         * 判断是否出现小红点
         */
        String fid = list.get(position).getId();
        // fid decides whether the notice marker shows.
        boolean isEmpty = TextUtils.isEmpty(fid);
        Log.e(TAG,isEmpty+"-----"+fid+"------");
        if (!isEmpty) {
            // The marker shows when fid occurs in red_dot_file_ids. contains is a substring test,
            // so "4" also matches inside "14". When fid is empty, no branch runs and a reused row
            // keeps its previous marker state.
            if (!TextUtils.isEmpty(HandoutActivity.red_dot_file_ids)){
                if (HandoutActivity.red_dot_file_ids.contains(fid)) {
                    handHolder.handout_item_notice.setVisibility(View.VISIBLE);
                    MyNotice handout_notice = new MyNotice();
                    // A sticky MyNotice is posted each time a flagged row is bound, so EventBus
                    // keeps it for subscribers that register later.
                    EventBus.getDefault().postSticky(handout_notice);
                } else {
                    handHolder.handout_item_notice.setVisibility(View.GONE);
                }

            }else {
                handHolder.handout_item_notice.setVisibility(View.GONE);

            }
        }
        //分享的popwindow
        final View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        final RelativeLayout relativeLayout = ((RelativeLayout) view.findViewById(R.id.popu_share));
        LinearLayout weixinghaoyou = ((LinearLayout) view.findViewById(R.id.weixinghaoyou));
        LinearLayout pengyouquan = ((LinearLayout) view.findViewById(R.id.pengyouquan));
        LinearLayout qqhaoyou = ((LinearLayout) view.findViewById(R.id.qqhaoyou));
        LinearLayout qqkongjian = ((LinearLayout) view.findViewById(R.id.qqkongjian));
        LinearLayout sina = ((LinearLayout) view.findViewById(R.id.sina));
        // A new popup is built on every getView call; the field takes it when its share icon is
        // tapped, so the field holds the popup of the last tapped row.
        final PopupWindow rowPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        handHolder.handout_item_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sharePosition and popupWindow are set before the popup is shown, so the entries
                // and the dismiss calls inside it act on this row.
                sharePosition = position;
                popupWindow = rowPopup;
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());//否则点击外部不消失
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        // The Sina entry is always hidden.
        sina.setVisibility(View.GONE);
        // Tapping the popup's outer layout closes it; popupWindow already holds this popup,
        // because only the share click shows it.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ share passes the item's name and remote path with a fixed icon URL, then
                // closes the popup.
                AQQShare.shareToQQ(context, list.get(sharePosition).getName(), "https://assets.example/static/app/android_icon.png", list.get(sharePosition).getPath(), "");
                popupWindow.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same arguments as the QQ entry, sent through shareToQQZone.
                AQQShare.shareToQQZone(context, list.get(sharePosition).getName(), "https://assets.example/static/app/android_icon.png", list.get(sharePosition).getPath(), "");
                popupWindow.dismiss();
            }
        });
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two WX entries send the same name, icon and path and differ only in the last
                // argument, 0 here and 1 below.
                WXShare.shareToWX(context, list.get(sharePosition).getName(), "https://assets.example/static/app/android_icon.png", list.get(sharePosition).getPath(), "", 0);
                popupWindow.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(context, list.get(sharePosition).getName(), "https://assets.example/static/app/android_icon.png", list.get(sharePosition).getPath(), "", 1);

                popupWindow.dismiss();
            }
        });
        return convertView;
    }

    /**
     * Returns null for a null drawable; any other drawable is cast, so one that is not a
     * BitmapDrawable throws ClassCastException.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap;
    }

    /**
     * View holder kept in each row's tag; the adapter reads its private fields directly because
     * this is an inner class.
     */
    class HandHolder {
        private TextView handout_item_name, handout_item_download, handout_item_percent;
        private ImageView handout_item_share, handout_item_notice;
    }

    /**
     * Built in the download click handler with the bDownloader directory and the file name it
     * computed; every hook resolves its row through downloadPosition.
     */
    private class DownloadFileCallBack extends FileCallback {
        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void onBefore(BaseRequest request) {

        }

        @Override
        public void onResponse(boolean isFromCache, final File file, Request request, Response response) {
            try {
                TextView textView = (TextView) lmap.get(downloadPosition);
                textView.setVisibility(View.GONE);
                if (file.exists()) {
                    if(file.getName().replace(".pdf","").equals(list.get(downloadPosition).getName())){
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (file.exists()) {
                                    // The listener captures the downloaded file itself, so it
                                    // opens the file at its actual name rather than a rebuilt
                                    // path.
                                    FileUtils.openFile(context, file,list.get(downloadPosition).getPath());
                                }
                            }
                        });
                    }else if(file.getName().replace(".xlsx","").equals(list.get(downloadPosition).getName())){
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (file.exists()) {
                                    FileUtils.openFile(context, file,list.get(downloadPosition).getPath());
                                }
                            }
                        });
                    }else if(file.getName().replace(".doc","").equals(list.get(downloadPosition).getName())){
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (file.exists()) {
                                    FileUtils.openFile(context, file,list.get(downloadPosition).getPath());
                                }
                            }
                        });
                    }else if(file.getName().replace(".docx","").equals(list.get(downloadPosition).getName())){
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (file.exists()) {
                                    FileUtils.openFile(context, file,list.get(downloadPosition).getPath());
                                }
                            }
                        });
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            try {
                // These three results are not assigned to anything.
                Formatter.formatFileSize(APP.activity, currentSize);
                Formatter.formatFileSize(APP.activity, totalSize);
                Formatter.formatFileSize(APP.activity, networkSpeed);
                // While bytes arrive, the download control is hidden and the percent label shown
                // in its place.
                View textView1 = lmap.get(downloadPosition);
                textView1.setVisibility(View.GONE);
                TextView textView = (TextView) tvMap.get(downloadPosition);
                textView.setVisibility(View.VISIBLE);
                // progress is a fraction from 0 to 1, rounded to two decimals of a percent:
                // 0.12345 times 10000 is 1234.5, which rounds to 1235, divided by 100 to give
                // "12.35%".
                float v = Math.round(progress * 10000) * 1.0f / 100;
                textView.setText(v + "%");
                Log.e(TAG, "----进度----" + progress);
                // Only an exact 1.0 hides the label; the download control stays hidden, and
                // onResponse hides it as well.
                if (progress == 1.0) {
                    textView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            // Only the parent handler runs; the row is not updated, so the percent label keeps its
            // last value.
            super.onError(isFromCache, call, response, e);
        }
    }

}
