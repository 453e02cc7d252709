/*
 * Shows one submitted task record (the author, text, an image and video grid, an audio list and
 * the teacher's HTML review) from values passed in the launching Intent, and lets the viewer
 * comment, reply, like and rate the teacher. initView binds the views; initData reads the extras,
 * fills the views and starts the first comment fetch; initListener wires the send, like, back and
 * rating controls. Every network call builds a TreeMap of parameters, signs it with
 * PhoneInfo.getSign over a named key list, and passes the signature to an Obtain method whose
 * callback updates the UI. The reply target (pid, pNikename) is set by tapping a comment and
 * cleared after a reply is posted. The like counter num changes only when the server confirms.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.HomeListView;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.mine.adapter.AnswerCommAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.PhotoAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.PunchAudioAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCommentBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OerationCommentActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout oeration_comment_back;
    private LinearLayout oeration_comment_linear;
    private WebView oeration_item_web;
    private TextView oeration_item_review;
    private HomeListView answer_comment_listview;
    private TextView oeration_comment_num;
    private EditText answer_comment_content;
    private TextView answer_comment_send;
    private ImageView oeration_item_img;
    private TextView oeration_item_name;
    private TextView oeration_item_content;
    private TextView peration_item_time;
    private TextView oeration_item_comment;
    private CheckBox oeration_item_like;
    private RecyclerView oeration_item_img_recy;
    private RecyclerView oeration_item_audio_recy;
    private LinearLayout to_teach_comment;
    private RatingBar to_teach__comment_rating;
    private TextView post_comment;
    /**
     * Score the student already gave the teacher, read from the Intent; initData parses it with
     * Float.parseFloat, so it must be a numeric string.
     */
    private String student_comment_score;

    /**
     * Identifies the task record; it is sent with every request and is the only signed parameter
     * when fetching comments.
     */
    private String record_id;
    private String task_id;
    /**
     * The record's author. initData compares it with the current user id to decide whether the
     * rating panel appears, and it is sent as to_user_id for likes.
     */
    private String task_record_user_id;
    private PunchAudioAdapter punchAudioAdapter;

    private SPUtils spUtils;
    private AnswerCommAdapter answerCommAdapter;
    /**
     * Backing list shared with AnswerCommAdapter; fetched comments are appended here, and it is
     * emptied before the reload that follows a post.
     */
    private List<AnswerCommentBeans.DataBean.CommentsBean> list;

    private String TAG = "OerationCommentActivity";
    /**
     * Sent as the page parameter of the comment fetch; this class sets it only to 0.
     */
    private int page = 0;
    /**
     * Id and nickname of the comment being replied to; a non-null pid routes a send to
     * sendscomment instead of sendcomment.
     */
    private String pid;
    private String pNikename;
    List<String> photoList = new ArrayList<>();
    /**
     * Filled in initData with each audio entry's trans_file_url and handed to PunchAudioAdapter.
     */
    List<String> audioList = new ArrayList<>();

    private PhotoAdapter photoAdapter;
    public String nick_name;
    public String user_head;
    private String comment_count;
    public String content;
    public String update_time;
    public String praise_count;
    public String img_json;
    public String video_json;
    public String audio_json;
    public String is_praise;
    public String comment_content;
    private String comment_score;
    /**
     * Like count parsed from praise_count; it is incremented or decremented only on a status "0"
     * response, so the label follows the server's acceptance.
     */
    private int num;
    /**
     * Teacher rating on the 0–10 scale, doubled from the star value; 0 means no stars chosen, and
     * posting is refused in that state.
     */
    private float to_teacher_score = 0.0f;

    @Override
    public int getViewId() {
        return R.layout.activity_oeration_comment;
    }

    @Override
    public void initView() {
        // initData writes to these fields, so every lookup here has to run before it.
        oeration_comment_back = (RelativeLayout) findViewById(R.id.oeration_comment_back);
        oeration_comment_linear = (LinearLayout) findViewById(R.id.oeration_comment_linear);
        oeration_item_web = (WebView) findViewById(R.id.oeration_item_web);
        oeration_item_review = (TextView) findViewById(R.id.oeration_item_review);
        answer_comment_listview = (HomeListView) findViewById(R.id.answer_comment_listview);
        oeration_comment_num = (TextView) findViewById(R.id.oeration_comment_num);
        answer_comment_content = (EditText) findViewById(R.id.answer_comment_content);
        answer_comment_send = (TextView) findViewById(R.id.answer_comment_send);

        oeration_item_img = (ImageView) findViewById(R.id.oeration_item_img);
        oeration_item_name = (TextView) findViewById(R.id.oeration_item_name);
        oeration_item_content = (TextView) findViewById(R.id.oeration_item_content);
        peration_item_time = (TextView) findViewById(R.id.peration_item_time);
        oeration_item_comment = (TextView) findViewById(R.id.oeration_item_comment);
        oeration_item_like = (CheckBox) findViewById(R.id.oeration_item_like);
        oeration_item_img_recy = (RecyclerView) findViewById(R.id.oeration_item_img_recy);
        oeration_item_audio_recy = (RecyclerView) findViewById(R.id.oeration_item_audio_recy);

        to_teach_comment = (LinearLayout) findViewById(R.id.to_teach_comment);
        to_teach__comment_rating = (RatingBar) findViewById(R.id.to_teach__comment_rating);
        post_comment = (TextView) findViewById(R.id.post_comment);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // All display data arrives as String extras; any extra the caller left out stays null.
        Intent intent = getIntent();
        record_id = intent.getStringExtra("record_id");
        task_id = intent.getStringExtra("task_id");
        task_record_user_id = intent.getStringExtra("task_record_user_id");
        user_head = intent.getStringExtra("user_head");
        comment_count = intent.getStringExtra("comment_count");
        content = intent.getStringExtra("content");
        nick_name = intent.getStringExtra("nick_name");
        update_time = intent.getStringExtra("update_time");
        praise_count = intent.getStringExtra("praise_count");
        img_json = intent.getStringExtra("img_json");
        video_json = intent.getStringExtra("video_json");
        audio_json = intent.getStringExtra("audio_json");
        is_praise = intent.getStringExtra("is_praise");
        comment_content = intent.getStringExtra("comment_content");
        comment_score = intent.getStringExtra("comment_score");
        student_comment_score = intent.getStringExtra("student_comment_score");
        // Default hint for a top-level comment, shown until a comment is tapped.
        PhoneInfo.getHint("我也说一句~", answer_comment_content);
        list = new ArrayList<>();
        // The adapter holds the same list reference, so later addAll or clear calls show up after
        // notifyDataSetChanged.
        answerCommAdapter = new AnswerCommAdapter(list, this);
        answer_comment_listview.setAdapter(answerCommAdapter);
        // The fetch is asynchronous; its results are appended to list from the callback, after the
        // rest of initData has run.
        getVipComments();
        // Score is out of 10, the rating bar shows 5 stars
        float max = Float.parseFloat(student_comment_score);
        // For example, a stored score of 7 becomes 3.5 stars.
        float min = max / 2;
        to_teach__comment_rating.setRating(min);
        answer_comment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping another user's comment makes it the reply target and puts its nickname
                // in the hint. Tapping one's own comment clears the target, so the next send is a
                // top-level comment. The keyboard is opened in both cases.
                String user_id = list.get(i).getUser_id();
                openKeyboard();
                if (!user_id.equals(spUtils.getUserID())) {
                    pid = list.get(i).getId();
                    pNikename = list.get(i).getNickname();
                    PhoneInfo.getHint("回复" + list.get(i).getNickname() + ":", answer_comment_content);

                } else {
                    pid = null;
                    pNikename = null;
                    PhoneInfo.getHint("我也说一句~", answer_comment_content);
                }
            }
        });
        // The score is compared with the literal text "null". In that case only the score label is
        // set, and the review block's visibility is left as the layout defines it.
        if (comment_score.equals("null")) {

            oeration_item_review.setText("老师点评：0分");
        } else if (!comment_score.equals("0") || !TextUtils.isEmpty(comment_content)) {
            oeration_comment_linear.setVisibility(View.VISIBLE);
            if (task_record_user_id.equals(spUtils.getUserID())) {
                to_teach_comment.setVisibility(View.VISIBLE);
                oeration_item_review.setText("老师点评：" + comment_score + "分");
            }
        }
        Log.e(TAG, "------" + comment_content);
        GlideLoadUtils.getInstance().glideLoad(this, user_head, oeration_item_img,R.mipmap.head2);
        oeration_item_name.setText(nick_name);
        oeration_item_content.setText(content);
        oeration_item_comment.setText(comment_count);
        oeration_item_like.setText(praise_count);
        peration_item_time.setText(TimerUtils.getDate2(update_time));
        // praise_count must be an integer string; parseInt throws NumberFormatException otherwise.
        num = Integer.parseInt(praise_count);
        web();
        // The checkbox reflects is_praise "1"; setChecked here does not fire the OnClickListener
        // that initListener registers, so no like request is sent.
        if (is_praise.equals("1")) {
            oeration_item_like.setChecked(true);
        } else {
            oeration_item_like.setChecked(false);
        }

        // Images and then videos are appended to one punchlist, so the three-column grid shows all
        // images before any video.
        List<String> photoList = new ArrayList<>();
        List<UploadPunchBean> punchlist = new ArrayList<>();
        // A JSONException on malformed img_json stops this loop and keeps the entries already
        // added; the video block is parsed independently.
        try {
            JSONArray jsonArray = new JSONArray(img_json);
            String file_url;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Image entries carry only file_url into the bean.
                file_url = jsonObject.getString("file_url");
                photoList.add(file_url);
                UploadPunchBean bean = new UploadPunchBean();
                bean.setFile_url(file_url);
                punchlist.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray jsonArray = new JSONArray(video_json);
            String file_url;
            String trans_file_url;
            String cover_url;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                trans_file_url = jsonObject.getString("trans_file_url");
                file_url = jsonObject.getString("ori_file_url");
                cover_url = jsonObject.getString("cover_url");
                UploadPunchBean uploadPunchBean = new UploadPunchBean();
                // A video with an empty trans_file_url falls back to ori_file_url; otherwise the
                // transcoded URL is stored in the ori_file_url slot. Both keep cover_url. Setting
                // the cover after adding the bean still works because the list holds the same
                // object.
                if (TextUtils.isEmpty(trans_file_url)) {
                    photoList.add(file_url);
                    uploadPunchBean.setOri_file_url(file_url);
                    uploadPunchBean.setCover_url(cover_url);
                    punchlist.add(uploadPunchBean);
                } else {
                    uploadPunchBean.setOri_file_url(trans_file_url);
                    punchlist.add(uploadPunchBean);
                    uploadPunchBean.setCover_url(cover_url);
                    photoList.add(trans_file_url);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        photoAdapter = new PhotoAdapter(this, punchlist);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        oeration_item_img_recy.setLayoutManager(layoutManager);
        oeration_item_img_recy.setAdapter(photoAdapter);
        try {
            // Audio entries use only trans_file_url; there is no fallback to an original URL as
            // there is for video.
            JSONArray jsonArray1 = new JSONArray(audio_json);
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                String trans_file_url = jsonObject1.getString("trans_file_url");
                audioList.add(trans_file_url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        punchAudioAdapter = new PunchAudioAdapter(this, audioList);
        // Resets the new adapter's barMap and removes every callback and message from its
        // seekbarhandler before it is attached.
        punchAudioAdapter.barMap.clear();
        punchAudioAdapter.seekbarhandler.removeCallbacksAndMessages(null);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        oeration_item_audio_recy.setLayoutManager(linearLayoutManager1);
        oeration_item_audio_recy.setAdapter(punchAudioAdapter);
    }

    @Override
    protected void onStop() {
        // The audio adapter gets its ondest call each time the activity stops; the null check
        // covers a stop before initData created it.
        super.onStop();
        if (punchAudioAdapter != null) {
            punchAudioAdapter.ondest();
        }
    }

    private void web() {
        WebSettings settings = oeration_item_web.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //Web页面是否可以执行javascript
        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        // The initial scale of 5 percent works together with the wide viewport and disabled zoom
        // set below.
        oeration_item_web.setInitialScale(5);
        //        是否支持缩放
        settings.setSupportZoom(false);
        //设置字体
        settings.setDefaultFontSize(40);
        //加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        // Cached resources are used whenever present, even if stale, and the network is used only
        // on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setBlockNetworkImage(false);

        // The review HTML is wrapped with a script that, on page load, sets every img to full
        // width and auto height so pictures fit the single column; comment_content is inserted
        // as-is.
        String html = "<html><body><style type=text/css>{margin:18;}</style></head><body><script type='text/javascript'>window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%';$img[p].style.height ='auto'}}</script>"
                + comment_content + "</body></html>";
        //webView 加载html
        if (!TextUtils.isEmpty(comment_content)) {
            // Loads only when there is review text, so a record without a review leaves the web
            // view empty.
            oeration_item_web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    private void getVipComments() {
        // Only record_id is signed, although the page number is also sent.
        TreeMap<String, Object> treeMaps = new TreeMap<>();
        treeMaps.put("record_id",record_id);
        String[] params = new String[]{"record_id"};
        String sign = PhoneInfo.getSign(params,  treeMaps);
        Obtain.getVipComments(record_id,sign,  String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "----评论----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Status "0" means success. The header shows the server's total_count rather
                    // than the list size, and an empty comments page leaves list and adapter
                    // untouched. Failures reach the empty error callback and change nothing.
                    if (status.equals("0")) {
                        AnswerCommentBeans answerCommentBeans = JSON.parseObject(result, AnswerCommentBeans.class);
                        oeration_comment_num.setText("评论（" + answerCommentBeans.getData().getTotal_count() + "）");
                        if (answerCommentBeans.getData().getComments().size() != 0) {
                            list.addAll(answerCommentBeans.getData().getComments());
                            answerCommAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorcode, String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        // The send button, like checkbox and back button share this activity's onClick; rating and
        // posting use their own listeners.
        answer_comment_send.setOnClickListener(this);
        oeration_item_like.setOnClickListener(this);
        oeration_comment_back.setOnClickListener(this);
        to_teach__comment_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Log.e("状态11", "==" + v);
                // The star value is doubled to the 0–10 scale; for example, 4 stars gives 8.0 and
                // 2.5 stars gives 5.0.
                to_teacher_score = v * 2;
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A score of 0 means no stars are chosen; a toast asks for a score and no request
                // is sent.
                if (to_teacher_score == 0) {
                    ToastUtils.showToast(OerationCommentActivity.this,"请给老师打分");
                } else {
                    commentTeacher(to_teacher_score);
                }
            }
        });
    }

    private void commentTeacher(float to_teacher_score) {
        TreeMap<String, Object> treeMaps = new TreeMap<>();
        treeMaps.put("user_id", spUtils.getUserID());
        treeMaps.put("token", spUtils.getUserToken());
        treeMaps.put("record_id", record_id);
        // The score goes into the signing map as a Float and to the server as its string form; for
        // example, 8.0 is sent as "8.0".
        treeMaps.put("student_comment_score", to_teacher_score);
        String[] params = new String[]{"user_id","token","record_id","student_comment_score"};
        String sign = PhoneInfo.getSign(params,  treeMaps);
        Obtain.commentTeacher(spUtils.getUserID(), spUtils.getUserToken(), record_id, to_teacher_score + "",sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("打开", "=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only a non-zero status gives feedback, as a toast of the server's message; a
                    // successful rating is silent.
                    if (!status.equals("0")) {
                        String message = jsonObject.getString("message");
                        ToastUtils.showToast(OerationCommentActivity.this, "" + message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorcode, String msg) {

            }
        });
    }


    public void openKeyboard() {
        answer_comment_content.setFocusable(true);
        answer_comment_content.setFocusableInTouchMode(true);
        answer_comment_content.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open, so a tap while the
        // keyboard is showing can hide it.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called after a successful post to restore the default hint and hide the keyboard using the
     * input field's window token.
     */
    private void hintKbTwo() {
        PhoneInfo.getHint("我也说一句~", answer_comment_content);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(answer_comment_content.getWindowToken(), 0);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_comment_send:
                // The text is read and trimmed, and the field is cleared before validation, so
                // even an empty attempt wipes the input.
                final String content = answer_comment_content.getText().toString().trim();
                answerCommAdapter.notifyDataSetChanged();
                answer_comment_content.setText("");
                if (content.equals("")) {
                    ToastUtils.showfToast(this, "内容不能为空");
                } else {
                    // A reply target chosen by tapping a comment sends a reply; otherwise a
                    // top-level comment is sent.
                    if (pid != null) {
                        sendscomment(content);
                    } else {
                        sendcomment(content);
                    }
                }
                break;
            case R.id.oeration_item_like:
                // By the time onClick runs, isChecked already holds the new state, so checked
                // means the user just liked. The counter changes only on server success, while the
                // checkbox stays toggled either way.
                if (oeration_item_like.isChecked()) {
                    addPraise();
                } else {
                    removePraise();
                }
                break;
            case R.id.oeration_comment_back:
                finish();
                break;
        }
    }

    private void addPraise() {
        TreeMap<String, Object> treeMaps = new TreeMap<>();
        treeMaps.put("user_id",spUtils.getUserID());
        treeMaps.put("token",spUtils.getUserToken());
        treeMaps.put("record_id",record_id);
        treeMaps.put("task_id",task_id);
        treeMaps.put("to_user_id",task_record_user_id);
        // The key list matches the map keys exactly; the nickname and avatar passed to Obtain are
        // not part of the signature.
        String[] params = new String[]{"user_id","token","record_id","task_id","to_user_id"};
        String sign = PhoneInfo.getSign(params,  treeMaps);
        Obtain.addVipPraise(spUtils.getUserID(), spUtils.getUserToken(), record_id, task_id, task_record_user_id, sign,spUtils.getNickName(),spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "----点赞---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // Incrementing only on status "0" keeps num in step with the server; the
                        // label is then set from num.
                        num++;
                        oeration_item_like.setText("" + num);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorcode, String msg) {

            }
        });
    }

    private void removePraise() {
        TreeMap<String, Object> treeMaps = new TreeMap<>();
        treeMaps.put("user_id",spUtils.getUserID());
        treeMaps.put("token",spUtils.getUserToken());
        treeMaps.put("record_id",record_id);
        treeMaps.put("task_id",task_id);
        treeMaps.put("to_user_id",task_record_user_id);
        String[] params = new String[]{"user_id","token","record_id","task_id","to_user_id"};
        String sign = PhoneInfo.getSign(params,  treeMaps);
        Obtain.removeVipPraise(spUtils.getUserID(), spUtils.getUserToken(), record_id, task_id, task_record_user_id,sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "----取消点赞---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        // Mirrors addPraise: the count drops by one only after the server accepts
                        // the removal.
                        num--;
                        oeration_item_like.setText(num + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorcode, String msg) {

            }
        });
    }

    /**
     * Reply path: content, pid and pNikename are sent but not signed; the signed keys are the five
     * listed here.
     */
    private void sendscomment(String content) {
        TreeMap<String, Object> treeMaps = new TreeMap<>();
        treeMaps.put("user_id",spUtils.getUserID());
        treeMaps.put("token",spUtils.getUserToken());
        treeMaps.put("record_id",record_id);
        treeMaps.put("task_id",task_id);
        treeMaps.put("task_record_user_id",task_record_user_id);
        String[] params = new String[]{"user_id","token","record_id","task_id","task_record_user_id"};
        String sign = PhoneInfo.getSign(params,  treeMaps);
        Obtain.addVipComment(spUtils.getUserID(), spUtils.getUserToken(), record_id, task_id, task_record_user_id, sign,spUtils.getNickName(),spUtils.getUserAvatar(), content, pid, pNikename, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---添加评论---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        ToastUtils.showfToast(OerationCommentActivity.this, "评论成功");
                        hintKbTwo();
                        // The new comment is built and added, then the list is cleared, so what
                        // stays on screen is the reload from page 0 that follows.
                        AnswerCommentBeans.DataBean.CommentsBean commentsBean = new AnswerCommentBeans.DataBean.CommentsBean();
                        commentsBean.setNickname(spUtils.getNickName());
                        commentsBean.setContent(content);
                        commentsBean.setPnickname(pNikename);
                        commentsBean.setPid(pid);
                        list.add(commentsBean);
                        list.clear();
                        answerCommAdapter.notifyDataSetChanged();
                        // Clearing the reply target makes the next send a top-level comment;
                        // hintKbTwo has already restored the default hint.
                        pid = null;
                        pNikename = null;
                        page = 0;
                        getVipComments();
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(OerationCommentActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorcode, String msg) {

            }
        });
    }

    /**
     * Top-level path: empty strings for the parent id and nickname mark the comment as not being a
     * reply.
     */
    private void sendcomment(String content) {
        TreeMap<String, Object> treeMaps = new TreeMap<>();
        treeMaps.put("user_id",spUtils.getUserID());
        treeMaps.put("token",spUtils.getUserToken());
        treeMaps.put("record_id",record_id);
        treeMaps.put("task_id",task_id);
        treeMaps.put("task_record_user_id",task_record_user_id);
        String[] params = new String[]{"user_id","token","record_id","task_id","task_record_user_id"};
        String sign = PhoneInfo.getSign(params,  treeMaps);
        Obtain.addVipComment(spUtils.getUserID(), spUtils.getUserToken(), record_id, task_id, task_record_user_id, sign,spUtils.getNickName(),spUtils.getUserAvatar(), content, "", "", new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, spUtils.getNickName() + "---添加评论---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        ToastUtils.showfToast(OerationCommentActivity.this, "评论成功");
                        hintKbTwo();
                        AnswerCommentBeans.DataBean.CommentsBean commentsBean = new AnswerCommentBeans.DataBean.CommentsBean();
                        commentsBean.setNickname(spUtils.getNickName());
                        commentsBean.setContent(content);
                        commentsBean.setPid("");
                        list.add(commentsBean);
                        // As in sendscomment, the list is emptied and refilled by a fresh fetch
                        // from page 0, so the new comment appears as the server returns it.
                        list.clear();
                        answerCommAdapter.notifyDataSetChanged();
                        page = 0;
                        getVipComments();
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(OerationCommentActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorcode, String msg) {

            }
        });
    }
}
