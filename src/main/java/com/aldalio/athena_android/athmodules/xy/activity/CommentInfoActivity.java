/*
 * Shows one zone post in detail and lets the viewer comment on it, like it, save it as a favorite
 * and share it. With the right role the viewer can also pin, highlight or delete it. initData
 * reads post_id and zone_id from the intent and starts two request chains. getPostInfo fills the
 * header, body, quote, media and type-specific buttons, then calls getPraiseList for the like
 * strip. getPraiseCommentidsByPostId loads the ids of comments the user liked and only then
 * getToStudentComments fills the comment list. User actions update the flag fields, which
 * closeActivity returns to the caller under result code 1.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athmodules.home.beans.UploadFileBean;
import com.aldalio.athena_android.athmodules.mine.adapter.PhotoAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.PunchAudioAdapter;
import com.aldalio.athena_android.athmodules.xy.Contants;
import com.aldalio.athena_android.athmodules.xy.adapter.CommentInfoAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.FileAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeCommentBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeQuotesBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoComBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PostPicBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBean;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBeans;
import com.aldalio.athena_android.athmodules.xy.beans.SubCommentBean;
import com.aldalio.athena_android.athmodules.xy.beans.TagBeans;
import com.aldalio.athena_android.athmodules.xy.beans.setLikeBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athmodules.xy.view.LikesView;
import com.aldalio.athena_android.athmodules.xy.view.NoUnderlineSpan;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.FileUtils;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the single onClick switch serves every view registered
 * in initListener. The comment list, the like strip and the popups are driven from the callbacks
 * below.
 */
public class CommentInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initData. The network callbacks, popups and adapters read it, so nothing that
     * uses it may run before initData.
     */
    private Context context;
    private TextView add_comment_close;
    private TextView send_comment;
    private View add_comment_view;
    private PopupWindow addCommentPop;
    private EditText add_comment_et;

    /**
     * Vertical list of top-level comments, bound to infoAdapter in initData.
     */
    private RecyclerView comment_info_recycler;
    /**
     * Top-level comments shown by infoAdapter. The adapter is given this same list object, so
     * getToStudentComments and addComment change it in place and then call notifyDataSetChanged to
     * redraw.
     */
    private List<CommentInfoComBeans.DataBean.CommentListBean> commentList;
    /**
     * The list item the caller passed as "post_list_bean", or an empty bean when none was passed.
     * The like, unlike and highlight handlers edit its praise list, praise count and highlight
     * weight.
     */
    private CollegePostBeans.DataBean.PostListBean postListBean;
    /**
     * Ids of the comments the current user has liked. getPraiseCommentidsByPostId fills it before
     * any comment is loaded. It is shared with infoAdapter by reference.
     */
    private ArrayList<String> comment_praise;
    private CommentInfoAdapter infoAdapter;

    /**
     * The pic grid holds the post's own images and videos (setPhoto); the ask grid holds media of
     * the quoted post (getPostInfo).
     */
    private RecyclerView comment_info_pic_recycler, comment_info_ask_recycler;
    /**
     * Media entries of the quoted post or posts. getPostInfo appends to it, and picAdapter, which
     * holds the same list, displays it.
     */
    private ArrayList<UploadPunchBean> photo_bean;
    private PhotoAdapter picAdapter;

    /**
     * Both come from the intent extras. post_id keys nearly every request and signature here;
     * zone_id is forwarded to other screens and to the management requests.
     */
    private String post_id, zone_id;
    private TextView comment_info_job_list, comment_info_quotes, comment_info_count, comment_info_write_operation, ask_username, comment_info_assignment;
    private CheckBox comment_info_like, comment_info_coll;
    private RelativeLayout comment_info_back, comment_info_more;
    /**
     * Last comment, sub-comment or pin change to report back. It stays null until addComment,
     * setComment, topPost or cancelTopPost succeeds, and closeActivity then sends it as
     * "commentBeans".
     */
    private CollegeCommentBeans commentBeans;
    /**
     * Built when a like succeeds and returned by closeActivity as "praiseBean". It stays null
     * otherwise.
     */
    private PraiseBeans praiseBean;

    private ImageView comment_info_avator;
    private LikesView comment_info_like_name;
    private LinearLayout comment_info_like_linear, comment_info_quotes_linear;
    private TextView comment_info_name, comment_info_isteacher, comment_info_time, comment_pop;
    /**
     * Parsed detail response. It is null until getPostInfo succeeds, yet onClick, showPop,
     * initAddCommentPop and every management request read its data, so those paths depend on the
     * detail having loaded.
     */
    CommentInfoBeans collegePostBeans;
    private MyViewGroup comment_info_content;
    /**
     * Supplies the user id, token, nickname, avatar and manager flag used both in requests and in
     * the role checks of getPostInfo and showPop.
     */
    private SPUtils spUtils;

    private String TAG = "CommentInfoActivity";
    private List<PraiseBeans> praiseList = new ArrayList<>();
    String isLike = "o";       //当前点赞状态        o代表没有进行操作，y代表点赞，n代表取消点赞
    String isFav = "o";        //当前收藏状态
    String isComment = "o";    //当前评论状态
    String setTop = "o";       //置顶状态   置顶y  取消置顶n

    private TextView tips, homework;
    private RelativeLayout comment_parent;
    /**
     * Users who liked the post. Each getPraiseList response replaces it wholesale, and it is
     * handed with its size to LikesView.
     */
    private List<PraiseBeans> praise_list = new ArrayList<>();
    private ScrollView detatil_scroll;
    /**
     * Stays "0" until a favorite added on this screen succeeds, then holds the server's data
     * value. closeActivity returns it as "favId".
     */
    private String favId = "0";
    private RecyclerView pdf_rv;
    private RecyclerView audio_rv;
    /**
     * Created by setAudio once the detail has loaded; onStop releases it through ondest when it
     * exists.
     */
    private PunchAudioAdapter punchAudioAdapter;
    private ExpandableTextView publist_content;

    /**
     * Resolves each img tag for Html.fromHtml by parsing its src attribute as an integer drawable
     * resource id. A non-numeric src makes Integer.parseInt throw NumberFormatException.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // source 为资源 id
            int i = Integer.parseInt(source);
            Drawable drawable = context.getResources().getDrawable(i);

            // A Drawable starts with empty bounds and would draw nothing in the text span, so its
            // bounds are set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            return drawable;
        }
    };

    /**
     * Binds every view field from the layout returned by getViewId. findViewById returns null for
     * an id that is not in that layout, and the later setters would then fail.
     */
    @Override
    public void initView() {
        comment_info_more = (RelativeLayout) findViewById(R.id.comment_info_more);
        detatil_scroll = (ScrollView) findViewById(R.id.detatil_scroll);
        homework = (TextView) findViewById(R.id.homework);
        tips = (TextView) findViewById(R.id.tips);
        comment_parent = (RelativeLayout) findViewById(R.id.comment_parent);
        comment_info_coll = (CheckBox) findViewById(R.id.comment_info_coll);
        comment_info_like = (CheckBox) findViewById(R.id.comment_info_like);
        comment_info_count = (TextView) findViewById(R.id.comment_info_count);
        comment_info_recycler = (RecyclerView) findViewById(R.id.comment_info_recycler);
        //点赞
        comment_info_like_name = (LikesView) findViewById(R.id.comment_info_like_name);
        comment_info_like_linear = (LinearLayout) findViewById(R.id.comment_info_like_linear);
        //作业
        comment_info_job_list = (TextView) findViewById(R.id.comment_info_job_list);
        comment_info_write_operation = (TextView) findViewById(R.id.comment_info_write_operation);
        comment_info_assignment = (TextView) findViewById(R.id.comment_info_assignment);

        comment_info_back = (RelativeLayout) findViewById(R.id.comment_info_back);
        comment_pop = (TextView) findViewById(R.id.comment_pop);
        //头像
        comment_info_avator = (ImageView) findViewById(R.id.comment_info_avator);
        comment_info_name = (TextView) findViewById(R.id.comment_info_name);
        comment_info_isteacher = (TextView) findViewById(R.id.comment_info_isteacher);
        comment_info_time = (TextView) findViewById(R.id.comment_info_time);
        comment_info_quotes = (TextView) findViewById(R.id.comment_info_quotes);
        ask_username = (TextView) findViewById(R.id.ask_username);

        comment_info_content = (MyViewGroup) findViewById(R.id.comment_info_content);
        comment_info_quotes_linear = (LinearLayout) findViewById(R.id.comment_info_quotes_linear);

        //图片
        comment_info_ask_recycler = (RecyclerView) findViewById(R.id.comment_info_ask_recycler);
        comment_info_pic_recycler = (RecyclerView) findViewById(R.id.comment_info_pic_recycler);
        audio_rv = (RecyclerView) findViewById(R.id.audio_rv);
        pdf_rv = (RecyclerView) findViewById(R.id.pdf_rv);
        publist_content = (ExpandableTextView) findViewById(R.id.publist_content);
    }

    /**
     * The order of steps matters. picAdapter exists before getPostInfo, because that callback
     * binds it. commentList, comment_praise and infoAdapter exist before
     * getPraiseCommentidsByPostId, because its callback fills comment_praise and chains to
     * getToStudentComments, which fills commentList. This holds whether the callbacks run at once
     * or later.
     */
    @Override
    public void initData() {
        context = this;
        spUtils = new SPUtils(this);
        //intent
        Intent intent = getIntent();
        post_id = intent.getStringExtra("post_id");
        zone_id = intent.getStringExtra("zone_id");
        postListBean = (CollegePostBeans.DataBean.PostListBean) intent.getSerializableExtra("post_list_bean");
        // A null bean is replaced by an empty one so the like, unlike and highlight handlers can
        // write to postListBean without a null check.
        if (postListBean == null) {
            postListBean = new CollegePostBeans.DataBean.PostListBean();
        }
        //图片
        photo_bean = new ArrayList<>();
        picAdapter = new PhotoAdapter(context, photo_bean);
        //初始化内容详情
        getPostInfo();

        //评论列表
        commentList = new ArrayList<>();
        comment_praise = new ArrayList<>();

        // The adapter gets the value isComment holds now, which is "o". Java strings are
        // immutable, so later assignments to the field do not reach the adapter.
        infoAdapter = new CommentInfoAdapter(this, commentList, comment_praise, post_id, isComment);
        // Started after the adapter exists because its callback ends by loading comments into
        // commentList.
        getPraiseCommentidsByPostId();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        comment_info_recycler.setLayoutManager(manager);
        comment_info_recycler.setAdapter(infoAdapter);


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The signature covers user_id, token and post_id; the TreeMap keeps them in sorted key order
     * for PhoneInfo.getSign. The response's data field is read as a JSON array of string ids. Any
     * failure during parsing is swallowed and the ids added so far are kept. The error callback
     * does nothing, so on a failed request getToStudentComments is not called and the comment list
     * stays empty.
     */
    private void getPraiseCommentidsByPostId() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("post_id", post_id);
        String[] strings1 = {"user_id", "token", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.getPraiseCommentidsByPostId(spUtils.getUserID(), spUtils.getUserToken(), post_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                GlobalTools.checkResult(data);
                try {
                    JSONObject object = new JSONObject(data);

                    String data1 = object.getString("data");
                    JSONArray array = new JSONArray(data1);
                    for (int i = 0; i < array.length(); i++) {
                        // A non-string element throws ClassCastException. The catch below swallows
                        // it, the loop stops, and the ids collected before that element are kept.
                        String o = (String) array.get(i);
                        comment_praise.add(o);
                    }
                } catch (Exception e) {
                }
                // Called after the try/catch, so comments load even when the id parsing failed.
                // Chaining the call here guarantees comment_praise is filled before the adapter
                // draws any comment.
                getToStudentComments();
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * Signed over post_id alone and passes "0" as the third argument. A status of "0" means
     * success, and the parsed comments are appended to commentList. Any other status, or an
     * unparsable body, leaves the list unchanged.
     */
    private void getToStudentComments() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("post_id", post_id);
        String[] strings1 = {"post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.xyGetComments(post_id, sign, "0", new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        CommentInfoComBeans comBeans = JSON.parseObject(data, CommentInfoComBeans.class);
                        commentList.addAll(comBeans.getData().getComment_list());
                        infoAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }


    /**
     * Loads the post detail and renders the whole header and body from the callback. Only status
     * "0" is handled. Any other status, a JSONException or the empty error callback leaves
     * collegePostBeans null, so the click handlers that read it cannot work yet.
     */
    private void getPostInfo() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("post_id", post_id);
        String[] strings1 = {"post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.getPostInfo(post_id, sign, spUtils.getUserID(), zone_id, new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        collegePostBeans = JSON.parseObject(data, CommentInfoBeans.class);
                        // A success status with no data is treated as a deleted post: it shows a
                        // toast and the screen finishes before anything else is bound.
                        if (collegePostBeans.getData() == null) {
                            ToastUtils.showToast(context, "已删除");
                            finish();
                            return;
                        }
                        // Fills the comment label from comment_count, so a count of 12 reads
                        // "评论（12）".
                        comment_info_count.setText("评论（" + collegePostBeans.getData().getComment_count() + "）");
                        GlideLoadUtils.getInstance().glideLoad(CommentInfoActivity.this, collegePostBeans.getData().getUser_head(), comment_info_avator, R.mipmap.head2);
                        comment_info_name.setText(collegePostBeans.getData().getUser_nickname());
                        // Shows the bottom comment bar to any viewer who is not the author. The
                        // scroll view gets 90 dp of bottom padding so its last content can scroll
                        // clear of the bar.
                        if (!spUtils.getUserID().equals(collegePostBeans.getData().getUser_id())) {
                            comment_parent.setVisibility(View.VISIBLE);
                            detatil_scroll.setPadding(0, 0, 0, PhoneInfo.dip2px(context, 90));
                        }
                        // On a question post, the user being asked (ask_user_id equals the viewer)
                        // also gets the bar, relabeled "回答TA". onClick compares the label with
                        // this exact literal to choose answering over commenting, so the two
                        // strings must stay identical.
                        if (collegePostBeans.getData().getType().equals(Contants.putquestionsto) && spUtils.getUserID().equals(collegePostBeans.getData().getAsk_user_id())) {
                            //被提问者可以回答
                            comment_pop.setText("回答TA");
                            comment_parent.setVisibility(View.VISIBLE);
                            detatil_scroll.setPadding(0, 0, 0, PhoneInfo.dip2px(context, 90));
                        }

                        // is_praise, is_fav and is_teacher count as true only when they equal "1";
                        // every other value, including "0", selects the off branch.
                        if (collegePostBeans.getData().getIs_praise().equals("1")) {
                            comment_info_like.setChecked(true);
                        } else {
                            comment_info_like.setChecked(false);
                        }
                        if (collegePostBeans.getData().getIs_fav().equals("1")) {
                            comment_info_coll.setChecked(true);
                            comment_info_coll.setText("已收藏");
                        } else {
                            comment_info_coll.setChecked(false);
                            comment_info_coll.setText("收藏");
                        }
                        if (collegePostBeans.getData().getIs_teacher().equals("1")) {
                            comment_info_isteacher.setVisibility(View.VISIBLE);
                        } else {
                            comment_info_isteacher.setVisibility(View.GONE);
                        }
                        // add_time must match "yyyy-MM-dd HH:mm:ss". TimerUtils turns the parsed
                        // date into display text. On a ParseException the time view keeps whatever
                        // text the layout gave it.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date d = sdf.parse(collegePostBeans.getData().getAdd_time());
                            String time = TimerUtils.getTimeFormatText(d);
                            comment_info_time.setText(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Fills publist_content with the tag markup followed by the body text.
                        setTag();
                        // Question posts show a header naming the asked user, built as "向" +
                        // nickname + "提问".
                        if (collegePostBeans.getData().getType().equals(Contants.putquestionsto)) {//提问
                            tips.setVisibility(View.VISIBLE);
                            tips.setText("向" + collegePostBeans.getData().getAsk_user_nickname() + "提问");
                        }
                        //判断是否有引用，没有内容长度小于4
                        if (collegePostBeans.getData().getQuotes_post_info().toString().length() > 4) {
                            comment_info_quotes_linear.setVisibility(View.VISIBLE);
                            // Handles each quote in turn. The name and text views are overwritten
                            // on every pass, so only the last quote's name and content stay
                            // visible. The media of every quote build up in photo_bean.
                            for (int i = 0; i < collegePostBeans.getData().getQuotes_post_info().size(); i++) {
                                CollegeQuotesBeans quotesBeans = JSON.parseObject(collegePostBeans.getData().getQuotes_post_info().get(i).toString(), CollegeQuotesBeans.class);
                                ask_username.setText(quotesBeans.getUser_nickname());
                                StringBuilder sb = new StringBuilder();
                                sb.append("提问：");
                                sb.append(quotesBeans.getPost_content());
                                comment_info_quotes.setText(sb);
                                // The quote's post_file_json is parsed with fastjson into
                                // PostPicBeans. Images become entries carrying only a file_url;
                                // videos carry id, cover, transcoded and original URLs. For each
                                // quote, images are added before videos.
                                String post_file_json = quotesBeans.getPost_file_json();
                                Log.e(TAG, "---图片--" + post_file_json);
                                PostPicBeans picBeans = JSON.parseObject(post_file_json, PostPicBeans.class);
                                List<PostPicBeans.ImgListBean> img_list = picBeans.getImg_list();
                                for (int a = 0; a < img_list.size(); a++) {
                                    Log.e("图片URL", "==" + img_list.get(a).getFile_url());
                                    UploadPunchBean upload = new UploadPunchBean();
                                    String file_url = img_list.get(a).getFile_url();
                                    upload.setFile_url(file_url);
                                    photo_bean.add(upload);
                                }
                                List<PostPicBeans.VideoListBean> video_list = picBeans.getVideo_list();
                                for (int a = 0; a < video_list.size(); a++) {
                                    UploadPunchBean upload = new UploadPunchBean();
                                    String trans_file_url = video_list.get(a).getTrans_file_url();
                                    String ori_file_url = video_list.get(a).getOri_file_url();
                                    String video_id = video_list.get(a).getVideo_id();
                                    String cover_url = video_list.get(a).getCover_url();
                                    upload.setVideo_id(video_id);
                                    upload.setCover_url(cover_url);
                                    upload.setTrans_file_url(trans_file_url);
                                    upload.setOri_file_url(ori_file_url);
                                    photo_bean.add(upload);
                                }
                            }
                            // The grid has 3 columns, so seven media entries fill rows of 3, 3 and
                            // 1. The adapter is attached after the list is filled, and
                            // notifyDataSetChanged redraws it.
                            GridLayoutManager pic_manager = new GridLayoutManager(CommentInfoActivity.this, 3);
                            comment_info_ask_recycler.setLayoutManager(pic_manager);
                            comment_info_ask_recycler.setAdapter(picAdapter);
                            picAdapter.notifyDataSetChanged();
                        } else {//没有引用提问
                            // With no quote, both the quote block and its media grid are hidden.
                            comment_info_quotes_linear.setVisibility(View.GONE);
                            comment_info_ask_recycler.setVisibility(View.GONE);
                        }
                        //内容图片部分
                        setPhoto();
                        setAudio();
                        setPdf();

                        // The post type chooses the buttons. A "dothehomework" post shows the link
                        // to the assignment it quotes. An "assignwork" post shows the write-answer
                        // and answer-list buttons. Every other type hides all three. The homework
                        // header is set only in the first two cases.
                        if (collegePostBeans.getData().getType().equals(Contants.dothehomework)) {
                            comment_info_assignment.setVisibility(View.VISIBLE);
                            homework.setText("作业");
                            homework.setVisibility(View.VISIBLE);
                        } else if (collegePostBeans.getData().getType().equals(Contants.assignwork)) {
                            comment_info_write_operation.setVisibility(View.VISIBLE);
                            comment_info_job_list.setVisibility(View.VISIBLE);
                            comment_info_assignment.setVisibility(View.GONE);
                            homework.setText("作业题目");
                            homework.setVisibility(View.VISIBLE);
                        } else {
                            comment_info_write_operation.setVisibility(View.GONE);
                            comment_info_job_list.setVisibility(View.GONE);
                            comment_info_assignment.setVisibility(View.GONE);
                        }

                        // Called last, so the like strip is fetched only after the detail has been
                        // bound.
                        getPraiseList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorContext) {

            }
        });
    }

    /**
     * Builds the body text shown by ExpandableTextView. Each tag is written as "[#name  ](id)"
     * ahead of post_content. For example, one tag named "abc" with id "7" and content "hi" give
     * "[#abc  ](7)hi". The view is hidden only when the combined string is empty.
     */
    private void setTag() {
        String tag_string = "";
        if (collegePostBeans.getData().getTag_list().size() > 0) {
            for (int i = 0; i < collegePostBeans.getData().getTag_list().size(); i++) {
                TagBeans tagBeans = collegePostBeans.getData().getTag_list().get(i);
                tag_string = tag_string + "[#" + tagBeans.getTag_name() + "  ](" + tagBeans.getId() + ")";

            }
        }

        String content = tag_string + collegePostBeans.getData().getPost_content();
        if (TextUtils.isEmpty(content)) {
            publist_content.setVisibility(View.GONE);
        } else {
            publist_content.setVisibility(View.VISIBLE);
            publist_content.setContent(content);
        }
        // Link clicks are routed by type. A web link opens HomeWebActivity with the URL, started
        // from the application context. A mention does nothing. A custom tag rebuilds a TagBeans
        // from the clicked span, so "#abc" with selfContent "7" becomes tag "abc" with id "7", and
        // opens TagListActivity for the current zone.
        publist_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                if (type.equals(LinkType.LINK_TYPE)) {
                    //可以识别链接
                    Intent web = new Intent(APP.context, HomeWebActivity.class);
                    web.putExtra("url", content);
                    APP.context.startActivity(web);
                } else if (type.equals(LinkType.MENTION_TYPE)) {
                    //识别AT
                } else if (type.equals(LinkType.SELF)) {
                    //自定义标签，【】
                    Intent tag_list = new Intent(context, TagListActivity.class);
                    tag_list.putExtra("zone_id", zone_id);
                    TagBeans tagBean = new TagBeans();
                    tagBean.setId(selfContent);
                    tagBean.setTag_name(content.replace("#", ""));
                    tag_list.putExtra("tag_bean", tagBean);
                    context.startActivity(tag_list);

                }
            }
        });
    }

    private void setUrlMore() {
        TextView dynamicText = new TextView(context);
        dynamicText.setTextSize(14);
        dynamicText.setTextColor(context.getResources().getColor(R.color.text_color));
        String[] arrText = FileUtils.linkString(collegePostBeans.getData().getPost_content());
        //内容中不含链接
        if (arrText.length == 0) {
            dynamicText.setText(collegePostBeans.getData().getPost_content());
            comment_info_content.addView(dynamicText);
        } else {
            String dynamicStr = collegePostBeans.getData().getPost_content();

            int length = arrText.length;
            if (length > 0) {
                for (int i = 0; i < arrText.length; i++) {
                    if (StringUtils.isNotBlank(arrText[i])) {
                        dynamicStr = dynamicStr.replace(arrText[i], "<img src=\"2131558750\"/>" +
                                "<font color='#5A80C0'>" +
                                " " + "<a href=" + arrText[i] + ">" + "网页链接" + "</a>" +
                                "</font>");
                    }
                }

                Spanned spanned = Html.fromHtml(dynamicStr, imgGetter, null);
                dynamicText.setMovementMethod(LinkMovementMethod.getInstance());
                dynamicText.setText(spanned);
                //去除下划线
                NoUnderlineSpan.setSpan(dynamicText, R.color.link_color);
            }
            comment_info_content.addView(dynamicText);
        }
    }

    private void setOnLineClick(TextView text, TagBeans bean) {
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent tag_list = new Intent(context, TagListActivity.class);
                tag_list.putExtra("zone_id", zone_id);
                tag_list.putExtra("tag_bean", bean);
                context.startActivity(tag_list);
            }
        });
    }

    /**
     * Signed over post_id. The response is parsed with fastjson without a status check, and its
     * praise list replaces praise_list. The like strip is shown with the whole list when it has at
     * least one entry and hidden otherwise. addPraise and removePraise also call it to redraw the
     * strip after a change.
     */
    private void getPraiseList() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("post_id", post_id);
        String[] strings1 = {"post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.getPostPraiseList(post_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e("当前点赞的", "=" + data);
                PraiseBean bean = JSON.parseObject(data, PraiseBean.class);
                praise_list = bean.getData().getPraise_list();
                if (praise_list != null && praise_list.size() > 0) {
                    comment_info_like_linear.setVisibility(View.VISIBLE);
                    comment_info_like_name.setList(praise_list, praise_list.size());
                    comment_info_like_name.notifyDataSetChanged();
                } else {
                    comment_info_like_linear.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String errorContext) {

            }
        });
    }

    private void setLikeUi() {
        if(praise_list !=null && praise_list.size() >0){
            comment_info_like_linear.setVisibility(View.VISIBLE);
            comment_info_like_name.setList(praise_list, praise_list.size());
            comment_info_like_name.notifyDataSetChanged();
        }else{
            //隐藏控件
            comment_info_like_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Calls ondest on the audio adapter every time the screen stops. The null check covers a stop
     * before setAudio has run, that is, before the detail loaded.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (punchAudioAdapter != null) {
            punchAudioAdapter.ondest();
        }
    }

    /**
     * Collects one UploadFileBean per file_list entry that has a non-empty file_url. An exception
     * inside the loop is caught, and the entries collected so far are kept. The file list is made
     * visible only when at least one entry exists and is never set GONE here.
     */
    private void setPdf() {
        ArrayList<UploadFileBean> pdf_list = new ArrayList<>();
        String post_file_json = collegePostBeans.getData().getPost_file_json();
        PostPicBeans picBeans = JSON.parseObject(post_file_json, PostPicBeans.class);
        try {
            for (int a = 0; a < picBeans.getFile_list().size(); a++) {
                if (!TextUtils.isEmpty(picBeans.getFile_list().get(a).getFile_url())) {
                    UploadFileBean DynamicFileBean = new UploadFileBean();
                    String path = picBeans.getFile_list().get(a).getFile_url();
                    DynamicFileBean.setPath(path);
                    pdf_list.add(DynamicFileBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileAdapter fileAdapter = new FileAdapter(this, pdf_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        pdf_rv.setLayoutManager(linearLayoutManager);
        pdf_rv.setAdapter(fileAdapter);

        if (pdf_list.size() > 0) {
            pdf_rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks one URL per audio entry and prefers the transcoded one. An entry with an empty
     * trans_file_url and ori_file_url "a.mp3" yields "a.mp3"; one with trans_file_url "b.m4a"
     * yields "b.m4a". An exception inside the loop is caught, and the URLs gathered so far are
     * still shown.
     */
    private void setAudio() {
        List<String> url_list = new ArrayList<>();
        String post_file_json = collegePostBeans.getData().getPost_file_json();
        PostPicBeans bean = JSON.parseObject(post_file_json, PostPicBeans.class);
        try {
            for (int a = 0; a < bean.getAudio_list().size(); a++) {
                if (TextUtils.isEmpty(bean.getAudio_list().get(a).getTrans_file_url())) {
                    url_list.add(bean.getAudio_list().get(a).getOri_file_url());
                } else {
                    url_list.add(bean.getAudio_list().get(a).getTrans_file_url());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        punchAudioAdapter = new PunchAudioAdapter(this, url_list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        audio_rv.setLayoutManager(manager);
        audio_rv.setAdapter(punchAudioAdapter);
        if (url_list.size() > 0) {
            audio_rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh list and PhotoAdapter for the post's own media on each call: every image
     * first, then every video with its id, cover and both URLs. The grid has 3 columns and is
     * shown only when the list is not empty.
     */
    private void setPhoto() {

        //读取post_file_json内图片和视频的url
        String post_file_json = collegePostBeans.getData().getPost_file_json();
        List<UploadPunchBean> url_list = new ArrayList<>();
        Log.e(TAG, "---图片--" + post_file_json);
        PostPicBeans picBeans = JSON.parseObject(post_file_json, PostPicBeans.class);
        List<PostPicBeans.ImgListBean> img_list = picBeans.getImg_list();
        for (int a = 0; a < img_list.size(); a++) {
            String file_url = img_list.get(a).getFile_url();

            UploadPunchBean upload = new UploadPunchBean();
            upload.setFile_url(file_url);
            url_list.add(upload);
        }
        List<PostPicBeans.VideoListBean> video_list = picBeans.getVideo_list();
        for (int a = 0; a < video_list.size(); a++) {
            UploadPunchBean upload = new UploadPunchBean();
            String trans_file_url = video_list.get(a).getTrans_file_url();
            String ori_file_url = video_list.get(a).getOri_file_url();
            String video_id = video_list.get(a).getVideo_id();
            String cover_url = video_list.get(a).getCover_url();
            upload.setVideo_id(video_id);
            upload.setCover_url(cover_url);
            upload.setTrans_file_url(trans_file_url);
            upload.setOri_file_url(ori_file_url);
            url_list.add(upload);
        }
        PhotoAdapter punchAdapter = new PhotoAdapter(context, url_list);
        GridLayoutManager pic_manager = new GridLayoutManager(this, 3);
        comment_info_pic_recycler.setLayoutManager(pic_manager);
        comment_info_pic_recycler.setAdapter(punchAdapter);

        if (url_list.size() > 0) {
            comment_info_pic_recycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes every clickable header and bottom-bar view to onClick. It dereferences infoAdapter,
     * so it needs initData to have run first.
     */
    @Override
    public void initListener() {
        comment_info_name.setOnClickListener(this);
        ask_username.setOnClickListener(this);
        comment_info_avator.setOnClickListener(this);

        comment_pop.setOnClickListener(this);
        comment_info_back.setOnClickListener(this);
        comment_info_like.setOnClickListener(this);
        comment_info_coll.setOnClickListener(this);
        comment_info_more.setOnClickListener(this);

        comment_info_assignment.setOnClickListener(this);
        comment_info_write_operation.setOnClickListener(this);
        comment_info_job_list.setOnClickListener(this);
        infoAdapter.setOnItemClickListener(new CommentInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, CommentDetatilActivity.class);
                // position indexes commentList, the same list the adapter draws. Positions
                // therefore match as long as every change to it is followed by
                // notifyDataSetChanged.
                intent.putExtra("comment", (Serializable) commentList.get(position));
                intent.putExtra("post_id", post_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    /**
     * Consumes the back key and routes it to closeActivity, so the result bundle is set before the
     * screen finishes. Returning true skips the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Packs the change flags, favId and the two beans into the result intent and finishes. The
     * result code is always 1, and an untouched screen returns "o" flags with null beans, so the
     * caller has to read the flags to learn what changed.
     */
    private void closeActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //1.点赞，取消
        bundle.putString("isLike", isLike);
        //2.收藏，取消
        bundle.putString("isFav", isFav);
        //3.收藏id
        bundle.putString("favId", favId);
        //4.评论
        bundle.putString("isComment", isComment);
        bundle.putSerializable("commentBeans", commentBeans);
        //5.置顶，取消
        bundle.putString("setTop", setTop);
        bundle.putSerializable("praiseBean", praiseBean);


        CommentInfoActivity.this.setResult(1, intent.putExtras(bundle));
        CommentInfoActivity.this.finish();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_comment_info;
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked in the like and
     * favorite cases is already the state the user chose.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_info_assignment://作业
                // Opens another instance of this screen for the post this homework quotes, in the
                // same zone. No "post_list_bean" is passed, so that instance works with an empty
                // bean.
                Intent job_info = new Intent(context, CommentInfoActivity.class);
                job_info.putExtra("post_id", collegePostBeans.getData().getQuotes_post_id());
                job_info.putExtra("zone_id", zone_id);
                context.startActivity(job_info);

                break;
            case R.id.comment_info_avator:
            case R.id.comment_info_name:
                UserDetatilUtils.getInstance().jumpDetatil(CommentInfoActivity.this, collegePostBeans.getData().getUser_id());
                break;
            case R.id.ask_username:
                // Opens the profile of the first quote's author only. Parse or index errors, such
                // as a post with no quote, are caught, and nothing opens.
                try {
                    CollegeQuotesBeans quotesBeans = JSON.parseObject(collegePostBeans.getData().getQuotes_post_info().get(0).toString(), CollegeQuotesBeans.class);
                    UserDetatilUtils.getInstance().jumpDetatil(CommentInfoActivity.this, quotesBeans.getUser_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.comment_pop:
                //回答TA时进入回答页面，否则评论
                if (comment_pop.getText().equals("回答TA")) {
                    Intent detatil = new Intent(context, AskQuestionDetatil.class);
                    detatil.putExtra("post_type", 3);
                    detatil.putExtra("zone_id", zone_id);
                    detatil.putExtra("answer", collegePostBeans.getData());
                    startActivity(detatil);
                } else {
                    commentPop();
                }
                break;
            case R.id.comment_info_back:
                closeActivity();
                break;
            case R.id.comment_info_like:
                if (comment_info_like.isChecked()) {
                    addPraise();
                } else {
                    removePraise();
                }
                break;
            case R.id.comment_info_coll:
                if (comment_info_coll.isChecked()) {
                    // A favorite is requested only when the post has an outline_id other than "0";
                    // otherwise a toast shows. Unchecking removes the favorite using the post's
                    // fav_id.
                    if (!collegePostBeans.getData().getOutline_id().equals("0")) {
                        collection();
                    } else {
                        Toast.makeText(this, "暂不支持收藏", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    removecollcetion();
                }
                break;
            case R.id.comment_info_more:
                showPop();
                break;
            // The answer list screen receives a new PostListBean that carries only the post id,
            // together with the zone.
            case R.id.comment_info_job_list:
                Intent job_list = new Intent(context, HomeWorkTopActivity.class);
                CollegePostBeans.DataBean.PostListBean postListBean = new CollegePostBeans.DataBean.PostListBean();
                postListBean.setId(collegePostBeans.getData().getId());
                job_list.putExtra("post_bean", postListBean);
                job_list.putExtra("zone_id", zone_id);
                context.startActivity(job_list);
                break;
            // Opens AskQuestionDetatil with post_type 5 and a bean that carries only the post id,
            // so the user can write an answer to this assignment.
            case R.id.comment_info_write_operation:
                Intent job_topic = new Intent(context, AskQuestionDetatil.class);
                job_topic.putExtra("post_type", 5);
                CollegePostBeans.DataBean.PostListBean jobTopicBean = new CollegePostBeans.DataBean.PostListBean();
                jobTopicBean.setId(collegePostBeans.getData().getId());
                job_topic.putExtra("post_bean", jobTopicBean);
                job_topic.putExtra("zone_id", zone_id);
                context.startActivity(job_topic);
                break;
            default:
                break;
        }
    }

    /**
     * Each call inflates a new comment popup and replaces the view and popup fields. The listeners
     * and addComment's dismiss therefore act on the latest one. The views must be bound by
     * initAddCommentPop before initAddCommentListener attaches listeners to them, and both run
     * before the popup is shown.
     */
    private void commentPop() {
        add_comment_view = View.inflate(this, R.layout.pop_add_tag, null);
        addCommentPop = new PopupWindow(add_comment_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置输入法模式
        addCommentPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        addCommentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        addCommentPop.setOutsideTouchable(true);
        addCommentPop.setFocusable(true);
        // PopupWindow handles outside touches through its background, so a plain ColorDrawable is
        // set for setOutsideTouchable to take effect.
        addCommentPop.setBackgroundDrawable(new ColorDrawable());
        initAddCommentPop();
        initAddCommentListener();
        addCommentPop.showAtLocation((View) add_comment_view, Gravity.BOTTOM, 0, 0);
    }

    private void initAddCommentListener() {
        //关闭
        add_comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCommentPop.dismiss();
            }
        });
        //发布评论
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check runs on the raw text. Whitespace-only input such as "   "
                // passes it, and addComment then trims it before sending.
                String comment = add_comment_et.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    addComment(comment);
                } else {
                    ToastUtils.showToast(context, "请输入评论内容");
                }
            }
        });
    }

    private void initAddCommentPop() {
        add_comment_et = add_comment_view.findViewById(R.id.add_tag_et);
        send_comment = add_comment_view.findViewById(R.id.send_tag);
        add_comment_close = add_comment_view.findViewById(R.id.add_tag_close);
        //1.编辑框软键盘
        showSoftKeyboard(add_comment_et, this);
        // This local tips shadows the activity's tips field. It labels the popup with "评论"
        // followed by the post author's nickname.
        TextView tips = add_comment_view.findViewById(R.id.tips);
        tips.setText("评论" + collegePostBeans.getData().getUser_nickname());
    }

    /**
     * Focuses the field at once but shows the soft keyboard 200 ms later. commentPop calls this
     * before showAtLocation, so the delay lets the popup window appear first. The cursor is then
     * moved to the end of any existing text.
     */
    private void showSoftKeyboard(final EditText editText, final CommentInfoActivity context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                //设置光标到最后
                editText.setSelection(editText.getText().length());
            }

        }, 200);
    }

    /**
     * Builds the share and manage sheet each time it is opened. A college manager sees pin,
     * highlight and delete. The post's author sees delete only. Everyone else gets no management
     * row. The manager check comes first, so a manager who wrote the post still gets all three.
     */
    private void showPop() {
        View view_top = LayoutInflater.from(context).inflate(R.layout.pop_utils, null);
        View cancel = view_top.findViewById(R.id.cancel);
        LinearLayout weixinghaoyou = (LinearLayout) view_top.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) view_top.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) view_top.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) view_top.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) view_top.findViewById(R.id.sina);
        //删除
        LinearLayout delete = (LinearLayout) view_top.findViewById(R.id.delete);
        //置顶
        LinearLayout top = (LinearLayout) view_top.findViewById(R.id.top);
        //精华
        LinearLayout cream = (LinearLayout) view_top.findViewById(R.id.cream);
        TextView cream_set = view_top.findViewById(R.id.cream_set);
        TextView top_set = view_top.findViewById(R.id.top_set);

        RelativeLayout teacher_operation_parent = (RelativeLayout) view_top.findViewById(R.id.teacher_operation_parent);
        //达人管理置顶加精
        if (spUtils.getCollegeManager()) {
            teacher_operation_parent.setVisibility(View.VISIBLE);
            top.setVisibility(View.VISIBLE);
            cream.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        } else if (collegePostBeans.getData().getUser_id().equals(spUtils.getUserID())) {//用户自己可删除
            teacher_operation_parent.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        } else {
            teacher_operation_parent.setVisibility(View.GONE);
        }

        PopupWindow addToPop = new PopupWindow(view_top, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置输入法模式
        addToPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        addToPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        addToPop.setOutsideTouchable(true);
        addToPop.setFocusable(true);
        addToPop.setBackgroundDrawable(new ColorDrawable());
        addToPop.showAtLocation(view_top, Gravity.BOTTOM, 0, 0);

        // Labels follow the current weights. A highlight weight of "1" offers to cancel and any
        // other value offers to set. A top weight of "0" offers to pin and any other value, null
        // included, offers to unpin, since "0".equals(null) is false.
        if ("1".equals(collegePostBeans.getData().getHighlight_weight())) {
            cream_set.setText("取消精华");
        } else {
            cream_set.setText("设为精华");
        }
        if ("0".equals(collegePostBeans.getData().getTop_weight())) {
            top_set.setText("设为置顶");
        } else {
            top_set.setText("取消置顶");
        }
        // Question posts are deleted through deleteQuestion and all other posts through delPost.
        // The sheet closes right after the request is sent.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collegePostBeans.getData().getType().equals(Contants.putquestionsto)) {
                    //提问删除
                    deleteQuestion(collegePostBeans.getData());
                } else {
                    delPost(collegePostBeans.getData());
                }
                addToPop.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToPop.dismiss();
                // The choice is re-read from the detail at click time. topPost and cancelTopPost
                // update top_weight on success, so the next sheet shows the matching label.
                if ("0".equals(collegePostBeans.getData().getTop_weight())) {
                    topPost(collegePostBeans.getData());
                } else {
                    cancelTopPost(collegePostBeans.getData());
                }
            }
        });
        cream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToPop.dismiss();
                if ("1".equals(collegePostBeans.getData().getHighlight_weight())) {
                    cancelPostHighlight(collegePostBeans.getData());
                } else {
                    setPostHighlight(collegePostBeans.getData());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                addToPop.dismiss();
            }
        });
        // Every share button passes the detail's share title, a fixed icon URL, the share URL and
        // the description. The two WXShare buttons differ only in their last argument, 0 or 1.
        // Each closes the sheet after calling its share helper.
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQ(context, collegePostBeans.getData().getShare_title(), "https://cdn.example/static/app/android_icon.png", collegePostBeans.getData().getShare_url(), collegePostBeans.getData().getShare_desc());
                addToPop.dismiss();
            }
        });
        //分享至QQ空间
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(context, collegePostBeans.getData().getShare_title(), "https://cdn.example/static/app/android_icon.png", collegePostBeans.getData().getShare_url(), collegePostBeans.getData().getShare_desc());
                addToPop.dismiss();
            }
        });
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WXShare.shareToWX(context, collegePostBeans.getData().getShare_title(), "https://cdn.example/static/app/android_icon.png", collegePostBeans.getData().getShare_url(), collegePostBeans.getData().getShare_desc(), 0);
                addToPop.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WXShare.shareToWX(context, collegePostBeans.getData().getShare_title(), "https://cdn.example/static/app/android_icon.png", collegePostBeans.getData().getShare_url(), collegePostBeans.getData().getShare_desc(), 1);
                addToPop.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina2(context, collegePostBeans.getData().getShare_title(), "https://cdn.example/static/app/android_icon.png", collegePostBeans.getData().getShare_url(), collegePostBeans.getData().getShare_desc(), null);

                addToPop.dismiss();
            }
        });
    }

    /**
     * Signed over user_id, token, zone_id and question_post_id. On success it only runs
     * GlobalTools.checkResult; unlike delPost it does not finish the screen.
     */
    private void deleteQuestion(CommentInfoBeans.DataBean data) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("question_post_id", data.getId());
        String[] strings1 = {"user_id", "token", "zone_id", "question_post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.delQuestionPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, data.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                GlobalTools.checkResult(data);
            }

            @Override
            public void error(int code, String errorContext) {

            }
        });
    }

    /**
     * Signed over user_id, token, zone_id and the detail's post id. On success it marks both the
     * caller's bean and the detail as highlighted ("1"), so the next sheet offers to cancel.
     */
    private void setPostHighlight(CommentInfoBeans.DataBean data) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", collegePostBeans.getData().getId());
        String[] strings1 = {"user_id", "token", "zone_id", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.setPostHighlight(spUtils.getUserID(), spUtils.getUserToken(), zone_id, collegePostBeans.getData().getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                GlobalTools.checkResult(data);
                postListBean.setHighlight_weight("1");
                collegePostBeans.getData().setHighlight_weight("1");
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * Mirrors setPostHighlight against the cancel endpoint and sets both highlight weights back to
     * "0".
     */
    private void cancelPostHighlight(CommentInfoBeans.DataBean data) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", collegePostBeans.getData().getId());
        String[] strings1 = {"user_id", "token", "zone_id", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.cancelPostHighlight(spUtils.getUserID(), spUtils.getUserToken(), zone_id, collegePostBeans.getData().getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                GlobalTools.checkResult(data);
                postListBean.setHighlight_weight("0");
                collegePostBeans.getData().setHighlight_weight("0");
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * Once checkResult accepts the response, it sets the detail's top_weight to "0" and setTop to
     * "n". It also records the post id and content in commentBeans so the caller can locate the
     * post that was unpinned.
     */
    private void cancelTopPost(CommentInfoBeans.DataBean data) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", collegePostBeans.getData().getId());
        String[] strings1 = {"user_id", "token", "zone_id", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.cancelTopPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, collegePostBeans.getData().getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                if (GlobalTools.checkResult(data)) {
                    collegePostBeans.getData().setTop_weight("0");
                    setTop = "n";
                    commentBeans = new CollegeCommentBeans();
                    commentBeans.setId(collegePostBeans.getData().getId());
                    commentBeans.setContent(collegePostBeans.getData().getPost_content());
                }
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * Mirrors cancelTopPost: on an accepted response it sets top_weight to "1" and setTop to "y",
     * and records the post id and content for the caller.
     */
    private void topPost(CommentInfoBeans.DataBean data) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", collegePostBeans.getData().getId());
        String[] strings1 = {"user_id", "token", "zone_id", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.topPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, collegePostBeans.getData().getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                if (GlobalTools.checkResult(data)) {
                    setTop = "y";
                    collegePostBeans.getData().setTop_weight("1");
                    commentBeans = new CollegeCommentBeans();
                    commentBeans.setId(collegePostBeans.getData().getId());
                    commentBeans.setContent(collegePostBeans.getData().getPost_content());
                }
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * Once the server accepts the delete, it calls finish directly instead of closeActivity, so no
     * result bundle is set on this path.
     */
    private void delPost(CommentInfoBeans.DataBean data) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", collegePostBeans.getData().getId());
        String[] strings1 = {"user_id", "token", "zone_id", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.delPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, collegePostBeans.getData().getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                if (GlobalTools.checkResult(data)) {
                    finish();
                }
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * The signature covers user_id, token and post_id only, although the request also sends the
     * nickname, avatar, trimmed text, "0" and the author's nickname. On an accepted response the
     * returned comment goes to the top of the list and isComment becomes "y". The popup is
     * dismissed on every success callback, whatever checkResult decides, and stays open when the
     * request fails.
     */
    private void addComment(String msg) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("post_id", post_id);
        String[] strings1 = {"user_id", "token", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.xyAddComment(spUtils.getUserID(), spUtils.getUserToken(), post_id, sign, spUtils.getNickName(), spUtils.getUserAvatar(), msg.toString().trim(), "0", collegePostBeans.getData().getUser_nickname(), new NewUrlCallback() {
            @Override
            public void success(String data) {
                if (GlobalTools.checkResult(data)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        String resultString = object.getString("data");
                        CommentInfoComBeans.DataBean.CommentListBean commentListBean = JSON.parseObject(resultString, CommentInfoComBeans.DataBean.CommentListBean.class);
                        CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean subCommentListBean = new CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean();
                        ArrayList<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> sub_comment_list = new ArrayList<>();
                        // The new comment starts with an empty, non-null sub-comment list before
                        // it is inserted at index 0.
                        commentListBean.setSub_comment_list(sub_comment_list);
                        commentList.add(0, commentListBean);
                        // Copies the new comment's id, content, post id, nickname and pid into
                        // commentBeans for closeActivity to return.
                        commentBeans = new CollegeCommentBeans();
                        commentBeans.setId(commentListBean.getId());
                        commentBeans.setContent(commentListBean.getContent());
                        commentBeans.setPost_id(commentListBean.getPost_id());
                        commentBeans.setNickname(commentListBean.getNickname());
                        commentBeans.setPid(commentListBean.getPid());
                        infoAdapter.notifyDataSetChanged();
                        isComment = "y";

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                addCommentPop.dismiss();
            }

            @Override
            public void error(int code, String errorContext) {

            }
        });
    }

    /**
     * Signed over user_id, token and post_id, and also sends the nickname and avatar. Only status
     * "0" counts as success. It then builds praiseBean from the user's name and id and prepends it
     * to the caller's praise list when that list exists. It reloads the like strip through setLike
     * and sets isLike to "y".
     */
    private void addPraise() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("post_id", post_id);
        String[] strings1 = {"user_id", "token", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.addPostPraise(spUtils.getUserID(), spUtils.getUserToken(), post_id, sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "---点赞--" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.getString("status");
                    String data1 = object.getString("data");
                    if (status.equals("0")) {
                        Toast.makeText(CommentInfoActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        setLikeBean likeBean = JSON.parseObject(data, setLikeBean.class);
                        if (postListBean != null) {
                            praiseBean = new PraiseBeans();
                            praiseBean.setPost_id(post_id);
                            praiseBean.setNickname(spUtils.getUserName());
                            praiseBean.setUser_id(spUtils.getUserID());
                            if (postListBean.getPraise_list() != null) {
                                postListBean.getPraise_list().add(0, praiseBean);
                            }
                        }
                        setLike(data1);
                        isLike = "y";

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * Ignores its argument and reloads the like strip from the server.
     */
    private void setLike(String str) {
        getPraiseList();
    }

    /**
     * Signed over user_id, token and post_id. On status "0" it shows a toast, updates the local
     * bean and reloads the strip through removeLike, and sets isLike to "n". Other statuses leave
     * everything unchanged.
     */
    private void removePraise() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("post_id", post_id);
        String[] strings1 = {"user_id", "token", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.removePostPraise(spUtils.getUserID(), spUtils.getUserToken(), post_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        Toast.makeText(CommentInfoActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                        removeLike();
                        isLike = "n";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * Updates the caller's bean by hand: is_praise becomes "0" and praise_count drops by one, so 5
     * becomes 4. When that bean is this post, the user's entries are removed from its praise list.
     * The strip on this screen is then reloaded from the server.
     */
    private void removeLike() {
        // 删除点赞列表中自己的点赞
        if (postListBean != null) {
            postListBean.setIs_praise("0");
            int praise_count = postListBean.getPraise_count();
            postListBean.setPraise_count(praise_count - 1);
            if (post_id.equals(postListBean.getId())) {
                for (int i = 0; i < postListBean.getPraise_list().size(); i++) {
                    if (postListBean.getPraise_list().get(i).getUser_id().equals(spUtils.getUserID())) {
                        postListBean.getPraise_list().remove(postListBean.getPraise_list().get(i));
                    }
                }
            }
        }
        getPraiseList();
    }

    /**
     * Signed over user_id, token, outline_id, zone_id and post_id. outline_id and zone_id come
     * from the post detail, not from the intent. Only status "0" changes the label and the flags.
     */
    private void collection() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("outline_id", collegePostBeans.getData().getOutline_id());
        treeMap.put("zone_id", collegePostBeans.getData().getZone_id());
        treeMap.put("post_id", post_id);
        String[] strings1 = {"user_id", "token", "outline_id", "zone_id", "post_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.addFavPost(spUtils.getUserID(), spUtils.getUserToken(), collegePostBeans.getData().getOutline_id(), collegePostBeans.getData().getZone_id(), post_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                Log.e(TAG, "---收藏--" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.getString("status");
                    String data1 = object.getString("data");
                    // favId takes the server's "data" value so the caller can identify the new
                    // favorite, and the post's fav_id takes it so that removing it here sends it.
                    if (status.equals("0")) {
                        ToastUtils.showfToast(CommentInfoActivity.this, "收藏成功");
                        comment_info_coll.setText("已收藏");
                        isFav = "y";
                        favId = data1;
                        collegePostBeans.getData().setFav_id(Integer.parseInt(data1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorContext) {
            }
        });
    }

    /**
     * The raw TreeMap holds the numeric fav_id unconverted for signing, while the request itself
     * receives String.valueOf of the same value. On status "0" the label reverts and isFav becomes
     * "n". Any other status leaves the label as it was.
     */
    private void removecollcetion() {
        TreeMap treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // The fav_id removed here is the one returned with the post details, or the one a favorite
        // added on this screen returned.
        treeMap.put("fav_id", collegePostBeans.getData().getFav_id());
        String[] strings1 = {"user_id", "token", "fav_id"};
        String sign = PhoneInfo.getSign(strings1, treeMap);
        Obtain.removeFavPost(spUtils.getUserID(), spUtils.getUserToken(), String.valueOf(collegePostBeans.getData().getFav_id()), sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        ToastUtils.showfToast(CommentInfoActivity.this, "取消收藏");
                        comment_info_coll.setText("收藏");
                        isFav = "n";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "---取消---" + data);
            }

            @Override
            public void error(int code, String errorContext) {

            }
        });
    }

    /**
     * Public entry point that takes the caller's comment flag and copies the given sub-comment's
     * pid, nicknames, content, id and post id into commentBeans. closeActivity returns both to the
     * screen that opened this one.
     */
    public void setComment(SubCommentBean subCommentBean, String isComment) {

        this.isComment = isComment;
        commentBeans = new CollegeCommentBeans();
        commentBeans.setPid(subCommentBean.getData().getPid());
        commentBeans.setNickname(subCommentBean.getData().getNickname());
        commentBeans.setPnickname(subCommentBean.getData().getPnickname());
        commentBeans.setContent(subCommentBean.getData().getContent());
        commentBeans.setId(subCommentBean.getData().getId());
        commentBeans.setPost_id(subCommentBean.getData().getPost_id());

    }
}
