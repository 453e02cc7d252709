/*
 * Shows one Q&A item as a web page in a Tencent X5 WebView, with a paged comment list, like and
 * favourite toggles and a comment box below it. initData reads the page URL and item id from the
 * launching Intent and loads the page. Each time the page finishes loading, onPageFinished calls
 * comment() to fetch the current page of comments and details() to fill the counts and toggle
 * states. details() also stores qaol_id, fav_id and num, which the favourite and like requests use
 * later. The fields pid and pNikename hold the comment being replied to; tapping a row sets them,
 * and hiding the keyboard or pressing the popup's comment button clears them.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerCommAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollecEvent;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCommentBeans;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerDetailsBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCommentActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener,OnRefreshListener, View.OnLayoutChangeListener{
    /**
     * like_num, answer_comment_popucomm and answer_comment_populike live in the inflated popup
     * layout, not in the activity layout.
     */
    private TextView like_num,answer_comment_send,answer_comment_popucomm,answer_comment_time,answer_comment_browsing;
    private EditText answer_comment_content;
    private RelativeLayout library_sub_item_back,activity_answer_comment,answer_comment_date;
    private ProgressBar answer_comment_progress;
    private WebView answer_comment_webview;
    private ImageView answer_comment_more;
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent params used both to place a fullscreen video inside its holder and to
     * place the holder on the window's decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * weburl and item_id come from the Intent. pid and pNikename are the reply target, with pid ==
     * null meaning a top-level comment. qaol_id and fav_id are filled by details() and read by
     * collection() and removecollcetion().
     */
    private String TAG = AnswerCommentActivity.class.getSimpleName(), weburl,item_id,pid,pNikename,qaol_id,fav_id;
    private HomeListView answer_comment_listview;
    private AnswerCommAdapter answerCommAdapter;
    private List<AnswerCommentBeans.DataBean.CommentsBean> list;
    private CheckBox answer_comment_coll,answer_comment_thumbs,answer_comment_populike;
    private View popuView;
    private PopupWindow popupWindow;
    private SPUtils spUtils;
    private SmartRefreshLayout refreshLayout_story;
    /**
     * Zero-based comment page sent to getComments. Page 0 replaces the list and higher pages
     * append to it; error() in comment() rolls it back by one.
     */
    private int page = 0;
    /**
     * Local copy of the like count, seeded from praise_count in details() and moved by ±1 after
     * each successful like or unlike, so the label updates without refetching.
     */
    private int num;
    /**
     * Set only while details() sets the favourite box, so the checked-change listener can skip
     * sending a request.
     */
    private boolean settingFav;

    @Override
    public void initView() {
        // Binds views from the activity layout; the three popup controls further down come from
        // popuView, which is inflated separately.
        answer_comment_date = (RelativeLayout) findViewById(R.id.answer_comment_date);
        answer_comment_progress = (ProgressBar) findViewById(R.id.answer_comment_progress);
        answer_comment_listview = (HomeListView) findViewById(R.id.answer_comment_listview);
        answer_comment_send = (TextView) findViewById(R.id.answer_comment_send);
        answer_comment_content = (EditText) findViewById(R.id.answer_comment_content);
        library_sub_item_back = (RelativeLayout) findViewById(R.id.library_sub_item_back);
        answer_comment_coll = (CheckBox) findViewById(R.id.answer_comment_coll);
        answer_comment_thumbs = (CheckBox) findViewById(R.id.answer_comment_thumbs);
        answer_comment_webview = (WebView) findViewById(R.id.answer_comment_webview);
        answer_comment_more = (ImageView) findViewById(R.id.answer_comment_more);
        activity_answer_comment = (RelativeLayout) findViewById(R.id.activity_answer_comment);
        answer_comment_time = (TextView) findViewById(R.id.answer_comment_time);
        answer_comment_browsing = (TextView) findViewById(R.id.answer_comment_browsing);
        //popuwindow
        popuView = LayoutInflater.from(this).inflate(R.layout.answer_comment_popu,null);
        // These are looked up on popuView, because the popup's content is not part of the
        // activity's view tree.
        answer_comment_populike = popuView.findViewById(R.id.answer_comment_populike);
        like_num = popuView.findViewById(R.id.like_num);
        answer_comment_popucomm = popuView.findViewById(R.id.answer_comment_popucomm);

        // The refresh and load-more listeners are attached in initData, not here.
        refreshLayout_story = (SmartRefreshLayout) findViewById(R.id.refreshLayout_story);//上拉加载下拉刷新
    }

    @Override
    public int getViewId() {
        // Keeps the soft keyboard hidden when the activity first shows, even though the comment
        // EditText could take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return R.layout.activity_answer_comment;
    }
    private int screenHeight =0;//屏幕高度
    private int keyHeight =0;//软件盘弹出的高度

    @Override
    public void initData() {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Example: on a 1920-pixel-high screen, keyHeight is 640, so onLayoutChange treats a jump
        // of more than 640 pixels in the root's bottom edge as the keyboard opening or closing.
        keyHeight = screenHeight/3;//阀值设置为屏幕高度的1/3
        spUtils = new SPUtils(this);
        // The popup is built once around popuView and reused each time the more icon is tapped.
        popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //传过来的数据
        Intent intent = getIntent();
        weburl = intent.getStringExtra("weburl");
        item_id = intent.getStringExtra("item_id");
        list = new ArrayList<>();
        // JavaScript, database and DOM storage are switched on for the loaded page.
        answer_comment_webview.getSettings().setJavaScriptEnabled(true);
        answer_comment_webview.getSettings().setDatabaseEnabled(true);
        answer_comment_webview.getSettings().setDomStorageEnabled(true);
        // 设置WebView是否使用预览模式加载界面。
        answer_comment_webview.getSettings().setLoadWithOverviewMode(true);
        answer_comment_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 开启 Application Caches 功能
        answer_comment_webview.getSettings().setAppCacheEnabled(true);
        // 设置 缓存模式
        answer_comment_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        answer_comment_webview.getSettings().setUseWideViewPort(true);//打开网页时不放大页面,自适应手机屏幕
        answer_comment_webview.getSettings().setAllowFileAccess(true);
        answer_comment_webview.getSettings().setLoadsImagesAutomatically(true);
        answer_comment_webview.getSettings().setSupportZoom(false);//设置放大和缩小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a user tap; this setting only exists from API 17
            // onward.
            answer_comment_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        PhoneInfo.getHint("我也说一句~",answer_comment_content);
        answerCommAdapter = new AnswerCommAdapter(list,AnswerCommentActivity.this);
        // The adapter is bound to the same list instance that comment() clears and refills, so a
        // notifyDataSetChanged() is enough to redraw it.
        answer_comment_listview.setAdapter(answerCommAdapter);
        answerCommAdapter.notifyDataSetChanged();
        // Tapping another user's comment stores its id and nickname so the next send goes out as a
        // reply. Tapping your own comment resets the hint and clears any reply target.
        answer_comment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "---数量----"+position);
                // position is used directly as an index into list to read the tapped comment's
                // author.
                String user_id = list.get(position).getUser_id();
                // The keyboard is opened in both branches, so tapping any row starts typing.
                openKeyboard();
                if (!user_id.equals(spUtils.getUserID())){
                    // pid and pNikename are kept until something clears them, and onClick sends a
                    // reply while pid is non-null.
                    pid = list.get(position).getId();//评论ID
                    pNikename = list.get(position).getNickname();//被评论人的昵称
                    PhoneInfo.getHint("回复"+list.get(position).getNickname()+":",answer_comment_content);
                }else {
                    pid = null;
                    PhoneInfo.getHint("我也说一句~",answer_comment_content);
                }
            }
        });

        // This activity handles both gestures through onLoadmore and onRefresh below.
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // comment() and details() are not called here; they run from onPageFinished once the page
        // has loaded.
        weburls(weburl);//网页加载
    }

    //详情
    private void details() {
        // The request is signed over item_id only; the user id is passed to getItemInfo but is not
        // part of the signature.
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("item_id",item_id);
        String sign = PhoneInfo.getSign(new String[]{"item_id"}, treeMap);
        Obtain.getItemInfo(spUtils.getUserID(), item_id, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---详情--" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    String dats = object.getString("data");
                    // A non-zero status is dropped without any message, so the counts and toggles
                    // keep their old values.
                    if (status.equals("0")){
                        // The raw data field is checked by string length. For example, "[]" (2
                        // characters) or "null" (4) counts as no item and shows the deleted toast,
                        // while any real item array is longer than 4.
                        if (dats.toString().length()>4){
                            AnswerDetailsBeans answerDetailsBeans = JSON.parseObject(json, AnswerDetailsBeans.class);
                            // Only the first element of data is read, and qaol_id from it is
                            // needed by collection().
                            qaol_id = answerDetailsBeans.getData().get(0).getQaol_id();
                            SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
                            Date parse = null;
                            try {
                                // Only a yyyy-MM-dd prefix of update_time is parsed. On a
                                // ParseException the time label keeps its previous text.
                                parse = simp.parse(answerDetailsBeans.getData().get(0).getUpdate_time());
                                String timess = TimerUtils.getTimeFormatText(parse);
                                answer_comment_time.setText(timess);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            answer_comment_browsing.setText(answerDetailsBeans.getData().get(0).getView_count());//浏览数
                            answer_comment_thumbs.setText(answerDetailsBeans.getData().get(0).getPraise_count());//点赞数
                            // num starts from the same praise_count shown on the like box, so
                            // later ±1 updates begin from the server value.
                            num = Integer.parseInt(answerDetailsBeans.getData().get(0).getPraise_count());
                            answer_comment_popucomm.setText(answerDetailsBeans.getData().get(0).getComent_count());//评论数
                            String is_fav = answerDetailsBeans.getData().get(0).getIs_fav();//判断是否收藏：0=否，1=是
                            String is_praise = answerDetailsBeans.getData().get(0).getIs_praise();//判断是否点赞：0=否, 1=是
                            // setChecked here fires the checked-change listener registered in
                            // initListener, which sends no request while settingFav is set.
                            // The like box uses a click listener instead, so
                            // setting it here sends no request.
                            settingFav = true;
                            // setChecked(false) on a box that is already unchecked does not fire
                            // the listener; either way settingFav blocks the request.
                            if (is_fav.equals("1")){
                                answer_comment_coll.setChecked(true);
                            }else {
                                answer_comment_coll.setChecked(false);
                            }
                            // Reset right after the favourite box is set, so later taps by the
                            // user do send requests.
                            settingFav = false;
                            if (is_praise.equals("1")){
                                answer_comment_thumbs.setChecked(true);
                            }else {
                                answer_comment_thumbs.setChecked(false);
                            }
                            // fav_id identifies the current favourite record, and
                            // removecollcetion() sends it to delete that record.
                            fav_id = answerDetailsBeans.getData().get(0).getFav_id();
                        }else {
                            ToastUtils.showfToast(AnswerCommentActivity.this,"此答疑已删除");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }

    private void weburls(String url) {
        // The URL is loaded first and the two clients are attached right after, on the same call.
        answer_comment_webview.loadUrl(url);
        Log.e(TAG, "---url22--"+url );
        // The chrome client sends fullscreen video requests to showCustomView and hideCustomView,
        // and drives the progress bar.
        answer_comment_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View videoview, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(videoview, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                //判断进度条加载进度，如果加载完成就隐藏progressBar并显示列表，否则显示进度条
                if (newProgress == 100) {
                    answer_comment_progress.setVisibility(View.GONE);
                    answer_comment_listview.setVisibility(View.VISIBLE);
                    answer_comment_date.setVisibility(View.VISIBLE);
                } else {
                    answer_comment_progress.setVisibility(View.VISIBLE);
                    answer_comment_progress.setProgress(newProgress);//进度条
                }
                super.onProgressChanged(webView, newProgress);

            }
        });
        // Every navigation from inside the page is caught here instead of being followed in the
        // WebView.
        answer_comment_webview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                Log.e(TAG, "----loading------"+url);

                View inflate = LayoutInflater.from(AnswerCommentActivity.this).inflate(R.layout.big_img, null);
                PhotoView photoView = inflate.findViewById(R.id.big_imgs);

                AlertDialog.Builder dialog = new AlertDialog.Builder(AnswerCommentActivity.this)
                        .setView(inflate);

                AlertDialog show = dialog.create();
                // The requested URL goes to HotImgActivity as file_url, and returning true keeps
                // the WebView on the current page.
                Intent intent = new Intent(AnswerCommentActivity.this, HotImgActivity.class);
                intent.putExtra("file_url",url);
                startActivity(intent);
                // Passing 0, 0 turns off the open animation for the activity held in APP.activity.
                APP.activity.overridePendingTransition(0, 0);

                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                //评论接口
                super.onPageFinished(webView, s);
                // Runs on every page-finished event. comment() loads the current page; page 0
                // replaces the rows.
                comment();
                // details() runs after comment() on each page-finished event, so the counts and
                // toggles refresh together with the list.
                details();
            }
        });
    }

    /**
     * Black, full-size container for a fullscreen video.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so that taps on the video area never reach the activity views
            // underneath.
            return true;
        }

    }

    /**
     * Puts the web view's video view inside a FullscreenHolder, adds it to the window's decor view
     * over everything else, and hides the status bar. The callback is kept for hideCustomView.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Calling the new callback at once tells the web view its request was refused, so only
            // one fullscreen view exists at a time.
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(AnswerCommentActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Undoes showCustomView. It does nothing when no custom view is showing, so a second hide
     * request is harmless.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The holder must come off the decor view before the fields are nulled, because it is the
        // only reference used to remove it.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Tells the web view that fullscreen has ended so it can take the video back.
        customViewCallback.onCustomViewHidden();
        answer_comment_webview.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // FLAG_FULLSCREEN is the mask, so a flag of 0 clears fullscreen and shows the status bar,
        // while FLAG_FULLSCREEN sets it and hides the bar.
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {//加载
        // page goes up before the request, and comment()'s error handler lowers it again so the
        // next pull retries the same page.
        page++;
        comment();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//刷新
        // comment() replaces the rows with page 0 once it arrives, so a failed refresh keeps them.
        page = 0;
        comment();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the root layout's bottom edge before and after. Zero values, as in the first
        // layout pass, are ignored. Example with keyHeight 640: the bottom moving from 1100 to
        // 1920 is a rise of 820, so the second branch treats it as the keyboard closing.
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)){
            //软键盘弹起
        }else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)){
            //软键盘收起
            pid = null;
            // Closing the keyboard drops any reply target, so the next send is a top-level
            // comment.
            PhoneInfo.getHint("我也说一句~",answer_comment_content);
        }
    }

    @Override
    public void initListener() {
        answer_comment_send.setOnClickListener(this);
        library_sub_item_back.setOnClickListener(this);
        answer_comment_more.setOnClickListener(this);
        // The like box uses a click listener, so only user taps send like requests; details() can
        // set its state freely.
        answer_comment_thumbs.setOnClickListener(this);
        // The favourite box reacts to any checked change, so details() guards its own setChecked
        // calls with settingFav.
        answer_comment_coll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settingFav){
                    return;
                }
                if (isChecked){
                    collection();//收藏接口
                }else {
                    Log.e(TAG, "----收藏---" );
                    removecollcetion();//取消收藏接口
                }
            }
        });

        //监听软件盘起起伏伏
        activity_answer_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping empty space on the root layout hides the keyboard, which also clears the
                // reply target.
                hintKbTwo();
            }
        });
        // Registering here is what makes onLayoutChange run for keyboard detection.
        activity_answer_comment.addOnLayoutChangeListener(this);
        answer_comment_popucomm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint and the reply target are reset here.
                pid = null;
                PhoneInfo.getHint("我也说一句~",answer_comment_content);
                // The popup is dismissed before the keyboard opens, so typing goes into the
                // comment box.
                popupWindow.dismiss();
                openKeyboard();
            }
        });
    }

    //取消赞
    private void removePraise() {
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", item_id);
        // The TreeMap keeps the keys sorted, and the same three keys are listed for the signature.
        String sing = PhoneInfo.getSign(new String[]{"user_id","token","item_id"}, treeMap);
        Obtain.removePraise(spUtils.getUserID(), spUtils.getUserToken(), item_id, sing, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----取消点赞---"+json );
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    // The count only moves when the server returns status 0; the box's checked
                    // state was already flipped by the tap.
                    if (status.equals("0")){
                        popupWindow.dismiss();
                        // Example: with num at 12, a successful unlike shows 11.
                        num = num - 1;
                        answer_comment_thumbs.setText(""+num);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });

    }
    //添加点赞
    private void addPraise() {
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", item_id);
        String sing = PhoneInfo.getSign(new String[]{"user_id","token","item_id"}, treeMap);
        // Unlike removePraise, the current nickname and avatar are sent along with the like.
        Obtain.addPraise(spUtils.getUserID(), spUtils.getUserToken(), item_id, sing,spUtils.getNickName(),spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if (status.equals("0")){
                        popupWindow.dismiss();
                        // Example: with num at 12, a successful like shows 13.
                        num = num + 1;
                        answer_comment_thumbs.setText(""+ num);//点赞数
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }
    //取消收藏
    private void removecollcetion() {
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // fav_id comes from the last successful details() call, so removal needs details() to have
        // run first.
        treeMap.put("fav_id", fav_id);
        String sing = PhoneInfo.getSign(new String[]{"user_id","token","fav_id"}, treeMap);
        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(), fav_id, sing, new NewUrlCallback() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if (status.equals("0")){
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        // A sticky event is kept by EventBus, so subscribers that register later
                        // still receive it.
                        EventBus.getDefault().postSticky(answerCollecEvent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---取消---"+json );
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.answer_comment_send://发送评论
                // The text is trimmed first, so input made only of spaces counts as empty.
                String content = answer_comment_content.getText().toString().trim();
                answerCommAdapter.notifyDataSetChanged();
                // The box is cleared before the empty check, so it is emptied whether or not
                // anything is sent.
                answer_comment_content.setText("");
                if (content.equals("")){
                    ToastUtils.showfToast(this,"内容不能为空");
                }else {
                    // A non-null pid means the user last tapped another person's comment, so the
                    // text goes out as a reply.
                    if (pid != null){
                        sendscomment(content);
                    }else {
                        sendcomment(content);
                    }
                }
                break;
            case R.id.library_sub_item_back:
                finish();
                break;
            case R.id.answer_comment_more:

                int popupWidth = popuView.getMeasuredWidth();    //  获取测量后的宽度
                int popupHeight = popuView.getMeasuredHeight();
                int [] location = new int[2];
                //获取在整个屏幕内的绝对坐标
                answer_comment_more.getLocationOnScreen(location);

                // INPUT_METHOD_NEEDED lets the popup take keyboard input, and together with
                // outside-touchable, focusable and a background drawable, a tap outside dismisses
                // it.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());

                // Places the popup under the more icon, moved 40 pixels left and 50 pixels up from
                // the icon's bottom-left corner.
                popupWindow.showAsDropDown(answer_comment_more,-40,-50);
                break;
            case R.id.answer_comment_thumbs://点赞
                // By the time onClick runs, the tap has already toggled the box, so checked means
                // the user just liked the item.
                boolean checked = answer_comment_thumbs.isChecked();
                if (checked){
                    addPraise();
                }else {
                    removePraise();
                }
                break;
        }
    }
    //发送子评论
    private void sendscomment(String content) {
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", item_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","item_id"}, treeMap);
        // Sends the reply with pid and pNikename as the parent comment's id and nickname, signed
        // over user_id, token and item_id only.
        Obtain.addComment(spUtils.getUserID(), spUtils.getUserToken(), item_id, sign, spUtils.getNickName(), spUtils.getUserAvatar(), content, pid, pNikename, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---添加评论---"+json );
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    // On status 0 the keyboard is hidden, and that also resets pid and the hint.
                    if (status.equals("0")){
                        ToastUtils.showfToast(AnswerCommentActivity.this,"评论成功");
                        hintKbTwo();//隐藏软键盘
                        AnswerCommentBeans.DataBean.CommentsBean commentsBean = new AnswerCommentBeans.DataBean.CommentsBean();
                        commentsBean.setNickname(spUtils.getNickName());
                        commentsBean.setContent(content);
                        commentsBean.setPnickname(pNikename);
                        commentsBean.setPid(pid);
                        //假数据，可能没用
                        list.add(commentsBean);
                        list.clear();
                        // Resetting page to 0 makes comment() fetch the first page and replace the
                        // list, so the new comment appears as the server stores it.
                        page = 0;
                        comment();//评论接口保证数据正确
                    }else {
                        // On a non-zero status the server's message is shown and the text typed
                        // earlier is not restored.
                        String message = object.getString("message");
                        ToastUtils.showfToast(AnswerCommentActivity.this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }
    //发送评论
    private void sendcomment(String content) {
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("item_id", item_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id","token","item_id"}, treeMap);
        // Empty strings for the parent id and nickname mark this as a top-level comment.
        Obtain.addComment(spUtils.getUserID(), spUtils.getUserToken(), item_id, sign, spUtils.getNickName(), spUtils.getUserAvatar(), content,"","", new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---添加评论---"+json );
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if (status.equals("0")){
                        ToastUtils.showfToast(AnswerCommentActivity.this,"评论成功");
                        hintKbTwo();//隐藏软键盘
                        AnswerCommentBeans.DataBean.CommentsBean commentsBean = new AnswerCommentBeans.DataBean.CommentsBean();
                        commentsBean.setNickname(spUtils.getNickName());
                        commentsBean.setContent(content);
                        commentsBean.setPid("");
                        //假数据，可能没用
                        list.add(commentsBean);
                        list.clear();
                        // Same reload as after a reply: page 0 replaces the whole list with fresh
                        // server data.
                        page = 0;
                        comment();//评论接口保证数据正确
                    }else {
                        String message = object.getString("message");
                        ToastUtils.showfToast(AnswerCommentActivity.this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }
    //添加收藏
    private void collection() {
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // qaol_id is only set by details(), so favouriting relies on details() having succeeded
        // first.
        treeMap.put("qaol_id", qaol_id);
        treeMap.put("item_id", item_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "qaol_id", "item_id"}, treeMap);
        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(), qaol_id, item_id, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "---收藏--"+json );
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if (status.equals("0")){
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent();
                        EventBus.getDefault().postSticky(answerCollecEvent);
                        // details() is called again so fav_id picks up the new favourite record,
                        // which removecollcetion() needs. Its setChecked runs under settingFav, so
                        // it does not send another request.
                        details();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }
    //评论
    private void comment() {
        Map<String,String> treeMap = new TreeMap<>();
        treeMap.put("item_id", item_id);
        // Only item_id is signed; the page number is passed to getComments but is not part of the
        // signature.
        String sing = PhoneInfo.getSign(new String[]{"item_id"}, treeMap);
        Obtain.getComments(item_id, sing, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "----评论----"+json );
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    if (status.equals("0")){
                        AnswerCommentBeans answerCommentBeans = JSON.parseObject(json, AnswerCommentBeans.class);
                        // Page 0 clears the rows only after a successful response, so a failed
                        // refresh keeps the list that is already shown.
                        if (page == 0){
                            list.clear();
                            answerCommAdapter.notifyDataSetChanged();
                        }
                        // An empty page finishes both gestures and turns off further load-more, so
                        // pulling up at the end sends no more requests.
                        if (answerCommentBeans.getData().getComments().size() != 0){
                            list.addAll(answerCommentBeans.getData().getComments());
                            answerCommAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();//下拉刷新完毕
                            refreshLayout_story.finishLoadmore();//上拉加载完毕
                        }else {
                            refreshLayout_story.finishRefresh();//下拉刷新完毕
                            refreshLayout_story.finishLoadmore();//上拉加载完毕
                            refreshLayout_story.finishLoadmoreWithNoMoreData();//避免重复上拉
                        }
                    }else {
                        refreshLayout_story.finishRefresh();//下拉刷新完毕
                        refreshLayout_story.finishLoadmore();//上拉加载完毕
                        refreshLayout_story.finishLoadmoreWithNoMoreData();//避免重复上拉
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String message) {
                refreshLayout_story.finishRefresh();//下拉刷新完毕
                refreshLayout_story.finishLoadmore();//上拉加载完毕
                // Only a load-more attempt is rolled back; a failed refresh stays at page 0.
                if (page > 0){
                    page--;
                }
            }
        });
    }

    //打开虚拟键盘
    public void openKeyboard() {
        answer_comment_content.setFocusable(true);
        answer_comment_content.setFocusableInTouchMode(true);
        answer_comment_content.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state instead of simply showing it, after
        // focus has been moved to the comment box.
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() so the WebView is released after the activity
        // has shut down.
        answer_comment_webview.removeAllViews();
        answer_comment_webview.destroy();
    }

    //隐藏软键盘
    private void hintKbTwo() {
        // Hiding the keyboard also restores the top-level comment hint and clears the reply target.
        pid = null;
        PhoneInfo.getHint("我也说一句~",answer_comment_content);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the comment box's window token, and does nothing if it is
        // already hidden.
        imm.hideSoftInputFromWindow(answer_comment_content.getWindowToken(),0);
    }
}
