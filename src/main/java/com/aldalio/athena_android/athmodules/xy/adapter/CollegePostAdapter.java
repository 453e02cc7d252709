/*
 * Turns a list of post beans into rows of a RecyclerView with two layouts: a short pinned row and
 * a full post row. Binding a full row stores its holder in the shared postHolder field and then
 * runs a fixed chain of set* helpers that all read that field, so they must be called inside the
 * same bind. Likes, comments, favourites, deletes, pinning and highlighting each build a signed
 * TreeMap request through Obtain. When the reply succeeds, the code changes the bean in list in
 * place and calls notifyItemChanged or notifyDataSetChanged so the row is redrawn. Pinning changes
 * are also passed to an optional updateData listener.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.UploadPunchBean;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athmodules.home.beans.UploadFileBean;
import com.aldalio.athena_android.athmodules.mine.adapter.PhotoAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.PunchAudioAdapter;
import com.aldalio.athena_android.athmodules.xy.Contants;
import com.aldalio.athena_android.athmodules.xy.activity.AskQuestionDetatil;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.HomeWorkTopActivity;
import com.aldalio.athena_android.athmodules.xy.activity.TagListActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeCommentBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegePostBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeQuotesBeans;
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoComBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PostPicBeans;
import com.aldalio.athena_android.athmodules.xy.beans.PraiseBeans;
import com.aldalio.athena_android.athmodules.xy.beans.TagBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athmodules.xy.utils.UserDetatilUtils;
import com.aldalio.athena_android.athmodules.xy.view.LikesView;
import com.aldalio.athena_android.athmodules.xy.view.NoUnderlineSpan;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.qqtotal.AQQShare;
import com.aldalio.athena_android.athtools.thridtools.sinashare.JetSinaShare;
import com.aldalio.athena_android.athtools.thridtools.wxtotal.WXShare;
import com.aldalio.athena_android.athtools.utils.FileUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps the list reference it is given and changes it in place (adding comments and
 * praises, removing posts), so the caller sees the same changes. The list must not be null,
 * because the constructor calls size() on it.
 */
public class CollegePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as Activity rather than Context because JumpDetatil calls startActivityForResult,
     * which only an Activity provides.
     */
    private Activity context;
    /**
     * Row data, indexed by adapter position. Click listeners read it with the position captured at
     * bind time, so a listener reads whatever bean sits at that index when it fires.
     */
    private List<CollegePostBeans.DataBean.PostListBean> list;
    private SPUtils spUtils;
    private String TAG = "CollegePostAdapter";
    /**
     * The holder of the full row bound most recently. onBindViewHolder sets it before calling any
     * set* helper, and those helpers read only this field, never the holder argument. Calling a
     * helper outside a bind would therefore update whichever row was bound last.
     */
    public CollegePostHolder postHolder;
    private List<String> praiseList = new ArrayList<>();
    private CollegeCommentAdapter commentAdapter;
    /**
     * Scratch list shared by all rows. setComment clears and refills it on each bind, and only its
     * size decides whether the "more" label shows. The nested comment adapter is handed the bean's
     * full comment list, not this one.
     */
    List<CollegeCommentBeans> commentList = new ArrayList<>();
    /**
     * Views of the comment popup. commentPop replaces all of them each time it opens, and
     * initAddCommentListener and addComment read them afterwards, so they always refer to the
     * newest popup.
     */
    private View add_comment_view;
    private PopupWindow addCommentPop;
    private EditText add_comment_et;
    private TextView add_comment_close;
    private TextView send_comment;
    private OnitemClick onitemClick;
    /**
     * Starts as the constructor argument. Each full-row bind overwrites it with that row's zone
     * id, so later requests and intents that use it carry the zone of the row bound last.
     */
    private String zone_id;
    /**
     * A non-empty value turns on the pinned layout for rows whose top_weight is not "0". When it
     * is empty or null, every row uses the full post layout.
     */
    private final String showTop;
    /**
     * Filled by the constructor with one false entry per index of the list as it was then. Rows
     * added later get no entry.
     */
    HashMap<Integer, Boolean> collMap = new HashMap<>();
    private boolean defulat = false;
    /**
     * Resolves an img src attribute to a drawable resource. The src must be a decimal resource id,
     * since Integer.parseInt throws NumberFormatException on anything else. The bounds are set to
     * the drawable's intrinsic size so Html.fromHtml can lay it out inline.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            int resId = Integer.parseInt(source);
            drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
    /**
     * The last view and holder that onCreateViewHolder created. They are kept in fields rather
     * than locals.
     */
    private View view;
    private RecyclerView.ViewHolder holder;
    /**
     * Optional listener told about pin and unpin results. If it is null, topPost and cancelTopPost
     * skip the callback.
     */
    private updateData updateflag;
    /**
     * zone_id and showTop are fixed here. Only zone_id is later changed during binding.
     */
    public CollegePostAdapter(Activity context, List<CollegePostBeans.DataBean.PostListBean> list, String zone_id, String showTop) {
        this.context = context;
        this.list = list;
        spUtils = new SPUtils(context);
        this.zone_id = zone_id;
        this.showTop = showTop;
        // Gives each initial index a false entry in collMap. Example: a list of 3 posts yields
        // {0=false, 1=false, 2=false}.
        for (int i = 0; i < list.size(); i++) {
            collMap.put(i, defulat);
        }
    }

    /**
     * Rows bound before this is called get no whole-row click handler, because onBindViewHolder
     * checks onitemClick when it binds.
     */
    public void setOnitemClickLintener(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    public void setUpdateData(updateData updateflag) {
        this.updateflag = updateflag;
    }

    /**
     * ordinal() of these values is used as the RecyclerView view type: ITEM1 is 0 (pinned row) and
     * ITEM2 is 1 (full row).
     */
    public enum ItemType {
        ITEM1, ITEM2
    }

    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private String post_type;

    /**
     * The stored post_type is passed back unchanged through updateData.setTop when a pin or unpin
     * succeeds.
     */
    public void setPostType(String post_type) {
        this.post_type = post_type;
    }

    /**
     * Inflates the layout for the view type that getItemViewType returned. getItemViewType only
     * yields the two ItemType ordinals, so one of the two branches always runs.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM1.ordinal()) {
            view = LayoutInflater.from(context).inflate(R.layout.college_top_item, parent, false);
            holder = new CollegeTopHolder(view);
        } else if (viewType == ItemType.ITEM2.ordinal()) {
            view = LayoutInflater.from(context).inflate(R.layout.college_post_item, parent, false);
            holder = new CollegePostHolder(view);
        }
        return holder;
    }

    /**
     * A row is pinned only when top_weight is not "0" and showTop is non-empty. Example:
     * top_weight "2" with showTop "1" gives 0 (ITEM1); top_weight "0" gives 1 (ITEM2) whatever
     * showTop holds. getTop_weight() must not be null.
     */
    @Override
    public int getItemViewType(int position) {
        if (!list.get(position).getTop_weight().equals("0") && !TextUtils.isEmpty(showTop)) {
            return ItemType.ITEM1.ordinal();
        } else {
            return ItemType.ITEM2.ordinal();
        }
    }

    /**
     * Repeats the exact condition of getItemViewType. The cast to CollegeTopHolder or
     * CollegePostHolder is only valid while the two tests agree, so a change to one must be made
     * to the other.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!list.get(position).getTop_weight().equals("0") && !TextUtils.isEmpty(showTop)) {
            CollegeTopHolder topHolder = (CollegeTopHolder) holder;
            topHolder.college_top_item_content.setText(list.get(position).getPost_content());
            // Tapping a pinned row opens the post detail screen and passes the post id, zone id,
            // praise list and the whole bean as extras.
            topHolder.top_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommentInfoActivity.class);
                    intent.putExtra("post_id", list.get(position).getId());
                    intent.putExtra("zone_id", list.get(position).getZone_id());
                    intent.putExtra("praise_list", (Serializable) list.get(position).getPraise_list());
                    intent.putExtra("post_list_bean", (Serializable) list.get(position));
                    context.startActivity(intent);
                }
            });
        } else {
            Log.e("组装 当前的数据", "=" + list.get(position).getPost_content());
            // Must be assigned before the set* helpers below, because every one of them writes
            // through postHolder.
            postHolder = (CollegePostHolder) holder;
            // The listener is attached only when onitemClick is already set. Otherwise the
            // recycled view keeps whatever click listener it had before.
            if (onitemClick != null) {
                postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onitemClick.onItemClick(position);
                    }
                });
            }
            // Updates the shared zone_id, so later delete, pin and highlight requests use this
            // row's zone.
            zone_id = list.get(position).getZone_id();
            // Loads the avatar through the GlideTransform variant with argument 0. The default
            // image is shown while loading and when loading fails. dontAnimate stops the recycled
            // image view from cross-fading.
            Glide.with(context).load(list.get(position).getUser_head())
                    .error(R.mipmap.mg_mine_picture)//异常显示头像图片
                    .dontAnimate()
                    .transform(new GlideTransform(context, 0))
                    .placeholder(R.mipmap.mg_mine_picture).into(postHolder.post_item_avator);
            postHolder.post_item_name.setText(list.get(position).getUser_nickname());

            postHolder.post_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击跳转到对应的页面
                    UserDetatilUtils.getInstance().jumpDetatil(context, list.get(position).getUser_id());
                }
            });
            // Only the string "1" shows the teacher badge; any other value hides it.
            if (list.get(position).getIs_teacher().equals("1")) {
                postHolder.post_item_isteacher.setVisibility(View.VISIBLE);
            } else {
                postHolder.post_item_isteacher.setVisibility(View.GONE);
            }
            // Order of the helpers: time, tag text, share menu, like state, praise names, media
            // grids, comments, type-specific views, click events. Each one sets the visibility of
            // its own views, so their order does not matter, but all must run after postHolder is
            // set.
            setTime(position);
            setTag(position);
            setOperation(position);
            setLike(position);
            localPraiseList(position);
            setMediaData(position);
            setComment(position);
            setItem(position);
            setEvent(position);
            // Chooses between add and remove from the bean's current is_praise. The row is redrawn
            // at once, and again once the request's success callback has changed the bean.
            postHolder.post_item_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!list.get(position).getIs_praise().equals("1")) {
                        notifyItemChanged(position);
                        addPraise(position);
                    } else {
                        notifyItemChanged(position);
                        removePraise(position);
                    }
                }
            });

            // Sets the favourite checkbox state and label and its click handler, which adds or
            // removes the favourite.
            setFav(position);
        }
    }

    /**
     * Shows the row of praising users when the bean has at least one praise and hides it when the
     * list is empty. The full list and its size are passed to the LikesView.
     */
    private void localPraiseList(int position) {
        if (list.get(position).getPraise_list().size() > 0) {
            postHolder.post_item_like_linear.setVisibility(View.VISIBLE);
            postHolder.post_item_like_name.setLikeList(list.get(position).getPraise_list(), list.get(position).getPraise_list().size());
            postHolder.post_item_like_name.notifyDataSetChanged();
        } else {
            postHolder.post_item_like_linear.setVisibility(View.GONE);
        }
    }

    /**
     * The comment count text always shows. The nested list and "more" label show only when the
     * bean has comments. Tapping the count opens the popup as a direct reply to the post, with no
     * parent comment.
     */
    private void setComment(final int position) {
        postHolder.post_item_comment.setText(list.get(position).getComment_count() + "");
        if (list.get(position).getComment_list().size() > 0) {
            // Copies up to six comments. The size is checked before each add, so the loop stops
            // once six are held. Example: 10 comments leave 6 in commentList and show "more"; 3
            // comments leave 3 and hide it.
            commentList.clear();
            try {
                List<CollegeCommentBeans> comment_list = list.get(position).getComment_list();
                for (int i = 0; i < comment_list.size(); i++) {
                    if (commentList.size() > 5) {
                        break;
                    }
                    commentList.add(comment_list.get(i));
                }
            } catch (Exception e) {
                Log.e("评论", "一场");
                e.printStackTrace();
            }

            if (commentList.size() > 5) {
                postHolder.other_item_more.setVisibility(View.VISIBLE);
            } else {
                postHolder.other_item_more.setVisibility(View.GONE);
            }
            // A new nested adapter and layout manager are made on each bind, fed with the bean's
            // full comment list rather than the capped copy.
            CollegeCommentAdapter commentAdapter = new CollegeCommentAdapter(context, list.get(position).getComment_list());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            postHolder.post_item_recycler.setLayoutManager(layoutManager);
            postHolder.post_item_recycler.setAdapter(commentAdapter);
            postHolder.post_item_recycler.setVisibility(View.VISIBLE);
            // A tap on a nested comment opens the popup as a reply to that comment.
            setCommentItemListener(list.get(position).getComment_list(), commentAdapter, position);
        } else {
            postHolder.other_item_more.setVisibility(View.GONE);
            postHolder.post_item_recycler.setVisibility(View.GONE);
        }
        postHolder.post_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹窗
                commentPop(position, null);
            }
        });
    }

    /**
     * commentList here is the parameter, the bean's own comment list, not the field of the same
     * name. The index the nested adapter reports is looked up in it.
     */
    private void setCommentItemListener(final List<CollegeCommentBeans> commentList, CollegeCommentAdapter commentAdapter, final int position) {

        commentAdapter.setOnItemClickListener(new CollegeCommentAdapter.OnItemClickListener() {
            @Override
            public void onClick(int commentPosition) {
                commentPop(position, commentList.get(commentPosition));
            }
        });
    }

    /**
     * Puts a copy of the bean's id, content, post id, nicknames and pid at index 0 of the post's
     * comment list, so it is listed first, and adds one to the count. Example: count 3 becomes 4.
     */
    public void setCommentData(int position, CollegeCommentBeans bean) {
        CollegeCommentBeans collectBeans = new CollegeCommentBeans();
        //封装数据返回
        collectBeans.setId(bean.getId());
        collectBeans.setContent(bean.getContent());
        collectBeans.setPost_id(bean.getPost_id());
        collectBeans.setNickname(bean.getNickname());
        collectBeans.setPnickname(bean.getPnickname());
        collectBeans.setPid(bean.getPid());
        int count = list.get(position).getComment_count();
        count++;
        list.get(position).setComment_count(count);
        list.get(position).getComment_list().add(0, collectBeans);

        notifyItemChanged(position);
    }

    /**
     * Each call builds a new full-screen popup. collegeCommentBean null means a reply to the post
     * itself; non-null means a reply to that comment.
     */
    private void commentPop(final int position, CollegeCommentBeans collegeCommentBean) {
        add_comment_view = View.inflate(context, R.layout.pop_add_tag, null);
        // Focusable with INPUT_METHOD_NEEDED and ADJUST_RESIZE so the keyboard can open and the
        // window resizes above it. The ColorDrawable background lets outside touches close the
        // popup.
        addCommentPop = new PopupWindow(add_comment_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addCommentPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        addCommentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addCommentPop.setOutsideTouchable(true);
        addCommentPop.setFocusable(true);
        addCommentPop.setBackgroundDrawable(new ColorDrawable());
        // initAddCommentPop must run first because it looks up add_comment_et, send_comment and
        // add_comment_close, which the listeners then use.
        initAddCommentPop(position, collegeCommentBean);
        initAddCommentListener(position, collegeCommentBean);
        // Anchored at the bottom with no offset. Because it is MATCH_PARENT in both directions, it
        // covers the screen.
        addCommentPop.showAtLocation(add_comment_view, Gravity.BOTTOM, 0, 0);

        notifyItemChanged(position);
    }

    private void initAddCommentListener(final int position, final CollegeCommentBeans collegeCommentBean) {
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is rejected with a toast and no request is sent. Whitespace-only text
                // is passed on and trimmed in addComment.
                String content = add_comment_et.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    addComment(content, position, collegeCommentBean);
                } else {
                    ToastUtils.showToast(context, "请输入评论内容");
                }

            }
        });
        add_comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCommentPop.dismiss();
            }
        });
    }

    /**
     * tagName is the comment text. pid "0" and the post author's nickname stand for a reply to the
     * post. Replying to a comment uses that comment's id and nickname instead, for example pid
     * "42" with that commenter's nickname.
     */
    private void addComment(String tagName, int position, CollegeCommentBeans bean) {
        String post_id = list.get(position).getId();

        String pid = "0";
        String pnickname = list.get(position).getUser_nickname();
        if (bean != null) {
            pid = bean.getId();
            pnickname = bean.getNickname();
        }
        // Only user_id, token and post_id are put in the map and named in the sign key array. The
        // nickname, avatar, text, pid and pnickname go to the request alongside the sign.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("post_id", post_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "post_id"}, treeMap);
        Obtain.xyAddComment(spUtils.getUserID(), spUtils.getUserToken(), post_id, sign, spUtils.getNickName(), spUtils.getUserAvatar(), tagName.toString().trim(), pid, pnickname, new NewUrlCallback() {
            @Override
            public void success(String responseNew) {
                // The new comment is read from the response's "data" object, its fields are copied
                // into a CollegeCommentBeans, and setCommentData puts it at the top of the row.
                if (GlobalTools.checkResult(responseNew)) {
                    try {
                        JSONObject object1 = new JSONObject(responseNew);
                        String data = object1.getString("data");
                        Log.e("评论", "" + data);
                        CommentInfoComBeans.DataBean.CommentListBean bean = JSON.parseObject(data, CommentInfoComBeans.DataBean.CommentListBean.class);
                        CollegeCommentBeans collectBeans = new CollegeCommentBeans();
                        //封装数据返回
                        collectBeans.setId(bean.getId());
                        collectBeans.setContent(bean.getContent());
                        collectBeans.setPost_id(bean.getPost_id());
                        collectBeans.setNickname(bean.getNickname());
                        collectBeans.setPnickname(bean.getPnickname());
                        collectBeans.setPid(bean.getPid());
                        setCommentData(position, collectBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The popup closes after every success callback, whether checkResult passed or the
                // JSON failed to parse. In error callbacks it stays open.
                addCommentPop.dismiss();
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * The tip text names whoever is being replied to: the comment's author when replying to a
     * comment, otherwise the post's author.
     */
    private void initAddCommentPop(int position, CollegeCommentBeans collegeCommentBean) {
        add_comment_et = (EditText) add_comment_view.findViewById(R.id.add_tag_et);
        send_comment = (TextView) add_comment_view.findViewById(R.id.send_tag);
        add_comment_close = (TextView) add_comment_view.findViewById(R.id.add_tag_close);

        showSoftKeyboard(add_comment_et, context);
        TextView view = (TextView) add_comment_view.findViewById(R.id.tips);
        if (collegeCommentBean != null) {
            view.setText("评论" + collegeCommentBean.getNickname());
        } else {
            view.setText("评论" + list.get(position).getUser_nickname());
        }
    }

    /**
     * This is called from initAddCommentPop, which runs before showAtLocation. The 200 ms delay
     * lets the popup be shown and the field focused before the keyboard is requested. It runs
     * on the UI thread, which owns the field.
     */
    private void showSoftKeyboard(final EditText editText, final Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());

            }
        }, 200);
    }

    /**
     * The parse step only checks that add_time matches "yyyy-MM-dd HH:mm:ss". Its result is
     * discarded and TimerUtils formats the raw string. On ParseException the time view keeps its
     * previous text.
     */
    private void setTime(int position) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            simpleDateFormat.parse(list.get(position).getAdd_time());
            String time = TimerUtils.getTime(list.get(position).getAdd_time());
            postHolder.post_item_time.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the praise count and checks the box only when is_praise is exactly "1".
     */
    public void setLike(final int position) {
        postHolder.post_item_praise.setText(list.get(position).getPraise_count() + "");
        if (list.get(position).getIs_praise().equals("1")) {
            postHolder.post_item_praise.setChecked(true);
        } else {
            postHolder.post_item_praise.setChecked(false);
        }
    }

    /**
     * The label and check state follow is_fav. "1" means the post is already a favourite, and
     * tapping removes it.
     */
    private void setFav(final int position) {
        if (list.get(position).getIs_fav().equals("1")) {
            postHolder.post_item_collect.setChecked(true);
            postHolder.post_item_collect.setText("已收藏");
        } else {
            postHolder.post_item_collect.setChecked(false);
            postHolder.post_item_collect.setText("收藏");
        }

        postHolder.post_item_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a favourite needs a non-"0" outline_id, because collection sends that id.
                // Posts with outline_id "0" only get a toast.
                if (!list.get(position).getIs_fav().equals("1")) {
                    if (!list.get(position).getOutline_id().equals("0")) {
                        collection(position);
                    } else {
                        Toast.makeText(context, "暂不支持收藏", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    removecollcetion(position);

                }
            }
        });
    }

    /**
     * The share button opens the menu that holds the share, delete, pin and highlight actions.
     */
    private void setOperation(final int position) {
        postHolder.share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(position);
            }
        });
    }


    /**
     * Builds a bottom menu on each tap. Which manage actions show depends on the user's role, and
     * the pin and highlight labels depend on the post's current flags.
     */
    private void showPop(final int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_utils, null);
        View cancel = inflate.findViewById(R.id.cancel);
        LinearLayout weixinghaoyou = (LinearLayout) inflate.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) inflate.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) inflate.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) inflate.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) inflate.findViewById(R.id.sina);
        LinearLayout delete = (LinearLayout) inflate.findViewById(R.id.delete);
        LinearLayout top = (LinearLayout) inflate.findViewById(R.id.top);
        LinearLayout cream = (LinearLayout) inflate.findViewById(R.id.cream);
        TextView creamSet = (TextView) inflate.findViewById(R.id.cream_set);
        TextView topSet = (TextView) inflate.findViewById(R.id.top_set);
        RelativeLayout teacher_operation_parent = (RelativeLayout) inflate.findViewById(R.id.teacher_operation_parent);
        // A college manager gets delete, pin and highlight. The post's own author gets only
        // delete, and pin and highlight keep the visibility the layout gives them. Anyone else
        // gets no manage section at all.
        if (spUtils.getCollegeManager()) {
            teacher_operation_parent.setVisibility(View.VISIBLE);
            top.setVisibility(View.VISIBLE);
            cream.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        } else if (list.get(position).getUser_id().equals(spUtils.getUserID())) {//自己发的贴子

            teacher_operation_parent.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        } else {
            teacher_operation_parent.setVisibility(View.GONE);
        }
        // Same popup setup as the comment popup: full screen and focusable, and outside touches
        // close it.
        final PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        // highlight_weight "1" means the post is highlighted, so the label offers to remove it.
        // Any other value, null included, offers to set it.
        if ("1".equals(list.get(position).getHighlight_weight())) {
            creamSet.setText("取消精华");

        } else {
            creamSet.setText("设为精华");

        }

        // top_weight "0" means not pinned and offers to pin. Any other value offers to unpin. The
        // top click handler below uses the same test.
        if ("0".equals(list.get(position).getTop_weight())) {
            topSet.setText("设为置顶");

        } else {
            topSet.setText("取消置顶");

        }
        pop.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        // Question posts and ordinary posts use different delete endpoints, chosen by comparing
        // the post type with Contants.putquestionsto.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Contants.putquestionsto.equals(list.get(position).getType())) {
                    delQuestionPost(position);
                } else {
                    delPost(position);
                }
                pop.dismiss();
            }
        });

        // The menu closes before the request starts. The pin direction is chosen again from
        // top_weight at click time.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                if ("0".equals(list.get(position).getTop_weight())) {
                    topPost(list.get(position));
                } else {
                    cancelTopPost(list.get(position));
                }


            }
        });
        // The highlight request gets the bean and its position so the success callback can flip
        // the flag and redraw that row.
        cream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                if ("1".equals(list.get(position).getHighlight_weight())) {
                    cancelPostHighlight(list.get(position), position);
                } else {
                    setPostHighlight(list.get(position), position);
                }


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Each share entry passes the post's share title, URL and description with a fixed icon
        // URL, then closes the menu.
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AQQShare.shareToQQ(context, list.get(position).getShare_title(), "https://static.example/app/android_icon.png", list.get(position).getShare_url(), list.get(position).getShare_desc());

                pop.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AQQShare.shareToQQZone(context, list.get(position).getShare_title(), "https://static.example/app/android_icon.png", list.get(position).getShare_url(), list.get(position).getShare_desc());

                pop.dismiss();
            }
        });
        // The two WX entries differ only in their last int argument.
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(context, list.get(position).getShare_title(), "https://static.example/app/android_icon.png", list.get(position).getShare_url(), list.get(position).getShare_desc(), 0);
                pop.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(context, list.get(position).getShare_title(), "https://static.example/app/android_icon.png", list.get(position).getShare_url(), list.get(position).getShare_desc(), 1);
                pop.dismiss();
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina2(context, list.get(position).getShare_title(), "https://static.example/app/android_icon.png", list.get(position).getShare_url(), list.get(position).getShare_desc(), null);
                pop.dismiss();
            }
        });

    }

    /**
     * 删除帖子
     */
    private void delQuestionPost(final int position) {
        // Signs user_id, token, zone_id and question_post_id. zone_id is the shared field, so it
        // holds the zone of the row bound last.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("question_post_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "question_post_id"}, treeMap);
        Obtain.delQuestionPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                if (GlobalTools.checkResult(response)) {
                    // The row is removed only when checkResult passes, but the whole list is
                    // redrawn in every success callback. position is the index captured when the
                    // menu opened.
                    list.remove(position);
                }
                notifyDataSetChanged();
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * 删除帖子
     */
    private void delPost(final int position) {
        // Same as delQuestionPost but signs and sends the id under post_id and calls the ordinary
        // delete endpoint.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "post_id"}, treeMap);
        Obtain.delPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                if (GlobalTools.checkResult(response)) {
                    list.remove(position);
                }
                notifyDataSetChanged();
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * checkResult's return value is not tested here. Any success callback sets highlight_weight to
     * "0" and redraws that row.
     */
    private void cancelPostHighlight(final CollegePostBeans.DataBean.PostListBean postListBean, final int position) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", postListBean.getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "post_id"}, treeMap);
        Obtain.cancelPostHighlight(spUtils.getUserID(), spUtils.getUserToken(), zone_id, postListBean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                GlobalTools.checkResult(response);
                postListBean.setHighlight_weight("0");
                notifyItemChanged(position);
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * Sets highlight_weight to "1" in every success callback, whatever checkResult returns, then
     * redraws that row.
     */
    private void setPostHighlight(final CollegePostBeans.DataBean.PostListBean postListBean, final int position) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", postListBean.getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "post_id"}, treeMap);
        Obtain.setPostHighlight(spUtils.getUserID(), spUtils.getUserToken(), zone_id, postListBean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                GlobalTools.checkResult(response);
                postListBean.setHighlight_weight("1");
                notifyItemChanged(position);
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * The bean's top_weight is not changed here. The updateData listener gets the post when
     * checkResult passes, and the list is redrawn in every success callback.
     */
    private void cancelTopPost(final CollegePostBeans.DataBean.PostListBean postListBean) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", postListBean.getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "post_id"}, treeMap);
        Obtain.cancelTopPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, postListBean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                if (GlobalTools.checkResult(response)) {
                    if (updateflag != null) {
                        updateflag.setTop(post_type, postListBean);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * When checkResult passes, the post goes to the updateData listener. This method does not call
     * notify itself, so any redraw comes from that listener.
     */
    private void topPost(final CollegePostBeans.DataBean.PostListBean postListBean) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        treeMap.put("post_id", postListBean.getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "zone_id", "post_id"}, treeMap);
        Obtain.topPost(spUtils.getUserID(), spUtils.getUserToken(), zone_id, postListBean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                if (GlobalTools.checkResult(response)) {
                    if (updateflag != null) {
                        updateflag.setTop(post_type, postListBean);
                    }
                }
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * Each tag is written before the post text in the form "[#name  ](id)". The link listener
     * reads that form back as a SELF link, with the tag name as its text and the id as
     * selfContent.
     */
    private void setTag(int position) {
        int tagSize = list.get(position).getTag_list().size();

        String tag_content = "";

        if (tagSize > 0) {
            for (int j = 0; j < list.get(position).getTag_list().size(); j++) {
                // Example: tags "math" with id 7 and "art" with id 9 give "[#math  ](7)[#art
                // ](9)". The post text is then appended.
                tag_content += "[#" + list.get(position).getTag_list().get(j).getTag_name() + "  " + "]" + "(" + list.get(position).getTag_list().get(j).getId() + ")";
            }
        }

        String content = tag_content + list.get(position).getPost_content();
        // Hidden only when both tag text and post text are empty.
        if (TextUtils.isEmpty(content)) {
            postHolder.publist_content.setVisibility(View.GONE);

        } else {
            postHolder.publist_content.setVisibility(View.VISIBLE);
            //超过250字折叠
            if (content.length() > 250) {
                // The 250-character limit counts the tag prefix too. Example: a combined
                // 300-character string keeps its first 250 characters plus "...", and the "read
                // all" label appears.
                content = content.substring(0, 250) + "...";
                postHolder.query_all.setVisibility(View.VISIBLE);
            } else {
                postHolder.query_all.setVisibility(View.GONE);
            }
            postHolder.publist_content.setContent(content);
        }
        // Web links open HomeWebActivity with the URL. SELF links open TagListActivity with a
        // TagBeans built from the link's id and its text with "#" removed. MENTION links do
        // nothing.
        postHolder.publist_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {


                if (type.equals(LinkType.LINK_TYPE)) {
                    // Uses the application context, not the Activity, to start the web page
                    // screen.
                    Intent intent = new Intent(APP.context, HomeWebActivity.class);
                    intent.putExtra("url", content);
                    APP.context.startActivity(intent);

                    //执行网页链接跳转


                } else if (!type.equals(LinkType.MENTION_TYPE) && type.equals(LinkType.SELF)) {
                    // Example: content "#math  " with selfContent "7" gives a tag bean with id "7"
                    // and name "math  "; the trailing spaces are kept.
                    Intent intent = new Intent(context, TagListActivity.class);
                    intent.putExtra("zone_id", zone_id);
                    TagBeans tagBeans = new TagBeans();
                    tagBeans.setId(selfContent);
                    tagBeans.setTag_name(content.replace("#", ""));
                    intent.putExtra("tag_bean", tagBeans);
                    context.startActivity(intent);
                    //执行#话题# 跳转
                }
            }
        });
    }

    /**
     * Builds a plain TextView and adds it to content_parent. When the post text contains URLs,
     * each one becomes an inline icon plus a link, and the result is shortened with a "read all"
     * label.
     */
    private void setUrlMore(int position) {
        TextView tv = new TextView(context);
        tv.setTextSize(14);
        tv.setTextColor(context.getResources().getColor(R.color.text_color));
        String[] urls = FileUtils.linkString(list.get(position).getPost_content());

        // No URLs found: the raw text is added as is.
        if (urls.length == 0) {
            tv.setText(list.get(position).getPost_content());
            postHolder.content_parent.addView(tv);

        } else {
            String newContent = list.get(position).getPost_content();
            if (urls.length > 0) {
                for (int i = 0; i < urls.length; i++) {
                    if (StringUtils.isNotBlank(urls[i])) {
                        // Every non-blank URL is replaced wherever it appears with an img tag
                        // (drawn through imgGetter) and an anchor pointing at that URL.
                        String temp = "<img src=\"2131558750\"/><font color='#5A80C0'> <a href=" + urls[i] + ">网页链接</a></font>";
                        newContent = newContent.replace(urls[i], temp);
                    }
                }
                //显示 查看全文
                String showstring = "<font color='#5A80C0'>查看全文</font>";
                // Past 100 characters the HTML is cut to its first 99 characters before "..." and
                // the label are appended. The cut counts markup characters as well as visible
                // text.
                if (newContent.length() > 100) {
                    newContent = newContent.subSequence(0, 99).toString() + "..." + showstring;
                }
                Spanned htmlText = Html.fromHtml(
                        newContent,
                        imgGetter, null);
                // LinkMovementMethod makes the anchors clickable. NoUnderlineSpan then applies
                // link_color to the links.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(htmlText);
                NoUnderlineSpan.setSpan(tv, R.color.link_color);

                postHolder.content_parent.addView(tv);
            }
        }

    }

    /**
     * Opens the post detail screen for a result with request code 1, so the hosting Activity's
     * onActivityResult receives the outcome.
     */
    private void JumpDetatil(int position) {
        Intent intent = new Intent(context, CommentInfoActivity.class);
        intent.putExtra("post_id", list.get(position).getId());
        intent.putExtra("zone_id", zone_id);
        intent.putExtra("post_list_bean", list.get(position));
        context.startActivityForResult(intent, 1);
    }

    /**
     * Wires the avatar, quoted-post, do-homework and homework-list clicks of the row.
     */
    private void setEvent(final int position) {
        postHolder.post_item_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserDetatilUtils.getInstance().jumpDetatil(context, list.get(position).getUser_id());
            }
        });
        // 引用题目

        postHolder.post_item_assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the quoted post through its quotes_post_id, not this post's id.
                Intent intent = new Intent(context, CommentInfoActivity.class);
                intent.putExtra("post_id", list.get(position).getQuotes_post_id());
                intent.putExtra("zone_id", zone_id);
                context.startActivity(intent);
            }
        });

        postHolder.post_item_write_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到做作业页面
                Intent intent = new Intent(context, AskQuestionDetatil.class);
                // The post bean, a fixed post_type extra and the zone go to the homework screen.
                intent.putExtra("post_type", 5);
                intent.putExtra("post_bean", (Serializable) list.get(position));
                intent.putExtra("zone_id", zone_id);
                context.startActivity(intent);
            }
        });

        postHolder.post_item_job_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the list of homework replies for this assignment post.
                Intent intent = new Intent(context, HomeWorkTopActivity.class);
                intent.putExtra("post_bean", (Serializable) list.get(position));
                intent.putExtra("zone_id", zone_id);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Each of the three grids parses post_file_json on its own, and each shows or hides itself
     * depending on whether it found entries.
     */
    private void setMediaData(int position) {
        setPhoto(position);
        setAudio(position);
        setPdf(position);
    }

    /**
     * Collects file URLs from file_list and skips empty ones. If the JSON is null or has no
     * file_list, the caught exception leaves the list empty and the grid hidden.
     */
    private void setPdf(int position) {
        ArrayList<UploadFileBean> beans = new ArrayList<>();
        CollegePostBeans.DataBean.PostListBean bean = list.get(position);
        String fileJson = bean.getPost_file_json();
        PostPicBeans parseObject = JSON.parseObject(fileJson, PostPicBeans.class);

        try {
            for (int i = 0; i < parseObject.getFile_list().size(); i++) {
                if (!TextUtils.isEmpty(parseObject.getFile_list().get(i).getFile_url())) {
                    UploadFileBean fileBean = new UploadFileBean();
                    fileBean.setPath(parseObject.getFile_list().get(i).getFile_url());
                    beans.add(fileBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter is set even when the list is empty, so a recycled row never shows the
        // previous post's files.
        FileAdapter fileAdapter = new FileAdapter(context, beans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        postHolder.pdf_rv.setLayoutManager(linearLayoutManager);
        postHolder.pdf_rv.setAdapter(fileAdapter);
        if (beans.size() > 0) {
            postHolder.pdf_rv.setVisibility(View.VISIBLE);
        } else {
            postHolder.pdf_rv.setVisibility(View.GONE);
        }
    }

    /**
     * Collects one URL per audio entry: the transcoded URL when it is non-empty, otherwise the
     * original. A missing audio_list is caught and leaves the list empty.
     */
    private void setAudio(int position) {
        List<String> audioList = new ArrayList<>();
        CollegePostBeans.DataBean.PostListBean bean = list.get(position);
        String fileJson = bean.getPost_file_json();
        PostPicBeans parseObject = JSON.parseObject(fileJson, PostPicBeans.class);


        try {
            for (int i = 0; i < parseObject.getAudio_list().size(); i++) {
                if (!TextUtils.isEmpty(parseObject.getAudio_list().get(i).getTrans_file_url())) {
                    audioList.add(parseObject.getAudio_list().get(i).getTrans_file_url());
                } else {
                    audioList.add(parseObject.getAudio_list().get(i).getOri_file_url());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PunchAudioAdapter punchAudioAdapter = new PunchAudioAdapter(context, audioList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        postHolder.audio_rv.setLayoutManager(linearLayoutManager);
        postHolder.audio_rv.setAdapter(punchAudioAdapter);
        if (audioList.size() > 0) {
            postHolder.audio_rv.setVisibility(View.VISIBLE);
        } else {
            postHolder.audio_rv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a three-column grid with images first and then videos, in JSON order. Unlike the file
     * and audio helpers, this one has no try/catch, so the parse result and both lists must be
     * present.
     */
    private void setPhoto(final int position) {
        ArrayList<UploadPunchBean> dataBeans = new ArrayList<>();

        String post_file_json = list.get(position).getPost_file_json();
        Log.e(TAG, "---图片--" + post_file_json);
        PostPicBeans parseObject = JSON.parseObject(post_file_json, PostPicBeans.class);
        List<PostPicBeans.ImgListBean> img_list = parseObject.getImg_list();
        // Image entries carry only file_url.
        for (int i = 0; i < img_list.size(); i++) {
            Log.e("图片URL", "==" + img_list.get(i).getFile_url());
            String file_url = img_list.get(i).getFile_url();
            UploadPunchBean bean = new UploadPunchBean();
            bean.setFile_url(file_url);
            dataBeans.add(bean);
        }

        // Video entries carry the video id, cover URL and both transcoded and original URLs, and
        // PhotoAdapter decides which to use.
        List<PostPicBeans.VideoListBean> video_list = parseObject.getVideo_list();
        for (int i = 0; i < video_list.size(); i++) {
            UploadPunchBean bean = new UploadPunchBean();
            String trans_file_url = video_list.get(i).getTrans_file_url();
            String ori_file_url = video_list.get(i).getOri_file_url();
            String video_id = video_list.get(i).getVideo_id();
            String cover_url = video_list.get(i).getCover_url();
            bean.setVideo_id(video_id);
            bean.setCover_url(cover_url);
            bean.setTrans_file_url(trans_file_url);
            bean.setOri_file_url(ori_file_url);
            dataBeans.add(bean);
        }
        PhotoAdapter photoAdapter = new PhotoAdapter(context, dataBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        postHolder.post_item_pic_recycler.setLayoutManager(gridLayoutManager);
        postHolder.post_item_pic_recycler.setAdapter(photoAdapter);
        if (dataBeans.size() > 0) {
            postHolder.post_item_pic_recycler.setVisibility(View.VISIBLE);
        } else {
            postHolder.post_item_pic_recycler.setVisibility(View.GONE);
        }
        // ACTION_UP on the grid also fires the whole-row click. Returning false leaves the touch
        // unconsumed, so the grid and its children still handle it.
        postHolder.post_item_pic_recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (onitemClick != null) {
                        onitemClick.onItemClick(position);
                    }
                }
                return false;
            }
        });


    }

    /**
     * Makes a text view open TagListActivity for the given tag, using the shared zone_id.
     */
    private void setOnLineClick(TextView itemTextView, final TagBeans tagBeans) {
        itemTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TagListActivity.class);
                intent.putExtra("zone_id", zone_id);
                intent.putExtra("tag_bean", tagBeans);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows the views that belong to the post's type. The homework, assignment, reply and question
     * types each set their own views; any other type hides all of them through hideTypeViews.
     */
    private void setItem(int position) {
        // A homework answer shows the "homework" label and the link to its assignment, and hides
        // the write and list actions.
        if (list.get(position).getType().equals(Contants.dothehomework)) {
            postHolder.ask_teacher.setVisibility(View.GONE);
            postHolder.post_item_assignment.setVisibility(View.VISIBLE);
            postHolder.homework.setText("作业");
            postHolder.post_item_write_operation.setVisibility(View.GONE);
            postHolder.homework.setVisibility(View.VISIBLE);
            postHolder.post_item_job_list.setVisibility(View.GONE);
            postHolder.post_item_quotes_linear.setVisibility(View.GONE);
            postHolder.post_item_ask_recycler.setVisibility(View.GONE);
        } else if (list.get(position).getType().equals(Contants.assignwork)) {
            // An assignment shows the "homework question" label with the write and homework-list
            // actions. The link to a quoted assignment is hidden.
            postHolder.ask_teacher.setVisibility(View.GONE);
            postHolder.homework.setText("作业题目");
            postHolder.homework.setVisibility(View.VISIBLE);
            postHolder.post_item_write_operation.setVisibility(View.VISIBLE);
            postHolder.post_item_job_list.setVisibility(View.VISIBLE);
            postHolder.post_item_assignment.setVisibility(View.GONE);
            postHolder.post_item_quotes_linear.setVisibility(View.GONE);
            postHolder.post_item_ask_recycler.setVisibility(View.GONE);
        } else if (Contants.reply.equals(list.get(position).getType())) {
            // Reply posts hide everything first, then show the quote block only when there is
            // quote data.
            hideTypeViews();
            List<TagBeans> beans = new ArrayList<>();
            // A quotes_post_info string of 4 characters or fewer counts as no quote, and the quote
            // views stay hidden. It must not be null.
            if (list.get(position).getQuotes_post_info().length() > 4) {
                postHolder.post_item_ask_recycler.setVisibility(View.VISIBLE);
                postHolder.post_item_quotes_linear.setVisibility(View.VISIBLE);
                CollegeQuotesBeans post_quotes_info = JSON.parseObject(list.get(position).getQuotes_post_info().toString(), CollegeQuotesBeans.class);
                // The asker's nickname and the quoted text are shown in two different font
                // colours, followed by the quoted post's media grid.
                String content = "<font color=\"#5A80C0\">" + post_quotes_info.getUser_nickname() + "</font><font color=\"#808080\">" + "提问：" + post_quotes_info.getPost_content();
                Log.e("字体", "" + content);
                postHolder.post_item_quotes.setText(Html.fromHtml(content));
                String post_file_json = post_quotes_info.getPost_file_json();
                Log.e(TAG, "---图片--" + post_file_json);

                // Same image-then-video build as setPhoto, but read from the quoted post's file
                // JSON and shown in post_item_ask_recycler.
                ArrayList<UploadPunchBean> dataBeans = new ArrayList<>();
                Log.e(TAG, "---图片--" + post_file_json);
                PostPicBeans parseObject = JSON.parseObject(post_file_json, PostPicBeans.class);
                List<PostPicBeans.ImgListBean> img_list = parseObject.getImg_list();
                for (int i = 0; i < img_list.size(); i++) {
                    Log.e("图片URL", "==" + img_list.get(i).getFile_url());
                    String file_url = img_list.get(i).getFile_url();
                    UploadPunchBean bean = new UploadPunchBean();
                    bean.setFile_url(file_url);
                    dataBeans.add(bean);
                }

                List<PostPicBeans.VideoListBean> video_list = parseObject.getVideo_list();
                for (int i = 0; i < video_list.size(); i++) {
                    UploadPunchBean bean = new UploadPunchBean();
                    String trans_file_url = video_list.get(i).getTrans_file_url();
                    String ori_file_url = video_list.get(i).getOri_file_url();
                    String video_id = video_list.get(i).getVideo_id();
                    String cover_url = video_list.get(i).getCover_url();
                    bean.setVideo_id(video_id);
                    bean.setCover_url(cover_url);
                    bean.setTrans_file_url(trans_file_url);
                    bean.setOri_file_url(ori_file_url);
                    dataBeans.add(bean);
                }


                PhotoAdapter photoAdapter = new PhotoAdapter(context, dataBeans);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                postHolder.post_item_ask_recycler.setVisibility(View.VISIBLE);
                postHolder.post_item_ask_recycler.setLayoutManager(gridLayoutManager);
                postHolder.post_item_ask_recycler.setAdapter(photoAdapter);


            }
        } else if (Contants.putquestionsto.equals(list.get(position).getType())) {
            // A question post shows "ask" plus the nickname of the user asked. It hides the
            // homework, assignment and quote views and the ask grid.
            postHolder.post_item_ask_recycler.setVisibility(View.GONE);
            postHolder.ask_teacher.setVisibility(View.VISIBLE);
            postHolder.ask_teacher.setText("向" + list.get(position).getAsk_user_nickname() + "提问");
            postHolder.homework.setVisibility(View.GONE);
            postHolder.post_item_write_operation.setVisibility(View.GONE);
            postHolder.post_item_job_list.setVisibility(View.GONE);
            postHolder.post_item_assignment.setVisibility(View.GONE);
            postHolder.post_item_quotes_linear.setVisibility(View.GONE);
        } else {
            hideTypeViews();
        }
    }

    /** Hides every view that only some post types show. */
    private void hideTypeViews() {
        postHolder.post_item_ask_recycler.setVisibility(View.GONE);
        postHolder.homework.setVisibility(View.GONE);
        postHolder.ask_teacher.setVisibility(View.GONE);
        postHolder.post_item_write_operation.setVisibility(View.GONE);
        postHolder.post_item_job_list.setVisibility(View.GONE);
        postHolder.post_item_assignment.setVisibility(View.GONE);
        postHolder.post_item_quotes_linear.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the full row's views. Every set* helper reaches them through the postHolder field.
     */
    public class CollegePostHolder extends RecyclerView.ViewHolder {

        private final TextView query_all;
        public RecyclerView post_item_pic_recycler;
        private RelativeLayout post_item_all_rela;
        private TextView post_item_job_list;
        private TextView post_item_write_operation;
        private ImageView post_item_avator;
        private TextView post_item_name;
        private TextView post_item_isteacher;
        private TextView post_item_time;
        private LinearLayout post_item_quotes_linear;
        private TextView post_item_quotes;
        private TextView post_item_content;
        private LinearLayout post_item_like_linear;
        private LikesView post_item_like_name;
        private CheckBox post_item_praise;
        private TextView post_item_comment;
        private CheckBox post_item_collect;
        private RecyclerView post_item_recycler;
        private TextView post_item_assignment;
        private RecyclerView post_item_ask_recycler;
        private TextView other_item_more;
        private final TextView ask_teacher;
        private final TextView homework;
        public MyViewGroup content_parent;
        public final RecyclerView audio_rv;
        public final RecyclerView pdf_rv;
        private final RelativeLayout post_item_rela;
        private final ImageView share_post;
        private final ExpandableTextView publist_content;

        public CollegePostHolder(View itemView) {
            super(itemView);
            post_item_all_rela = (RelativeLayout) itemView.findViewById(R.id.post_item_all_rela);
            query_all = (TextView) itemView.findViewById(R.id.query_all);
            post_item_pic_recycler = (RecyclerView) itemView.findViewById(R.id.post_item_pic_recycler);
            post_item_job_list = (TextView) itemView.findViewById(R.id.post_item_job_list);
            post_item_write_operation = (TextView) itemView.findViewById(R.id.post_item_write_operation);
            post_item_avator = (ImageView) itemView.findViewById(R.id.post_item_avator);
            post_item_name = (TextView) itemView.findViewById(R.id.post_item_name);
            post_item_isteacher = (TextView) itemView.findViewById(R.id.post_item_isteacher);
            post_item_time = (TextView) itemView.findViewById(R.id.post_item_time);
            post_item_quotes_linear = (LinearLayout) itemView.findViewById(R.id.post_item_quotes_linear);
            post_item_quotes = (TextView) itemView.findViewById(R.id.post_item_quotes);
            post_item_content = (TextView) itemView.findViewById(R.id.post_item_content);
            post_item_like_name = (LikesView) itemView.findViewById(R.id.post_item_like_name);
            post_item_like_linear = (LinearLayout) itemView.findViewById(R.id.post_item_like_linear);
            post_item_praise = (CheckBox) itemView.findViewById(R.id.post_item_praise);
            post_item_comment = (TextView) itemView.findViewById(R.id.post_item_comment);
            post_item_collect = (CheckBox) itemView.findViewById(R.id.post_item_collect);
            post_item_recycler = (RecyclerView) itemView.findViewById(R.id.comment_item);
            post_item_assignment = (TextView) itemView.findViewById(R.id.post_item_assignment);
            post_item_ask_recycler = (RecyclerView) itemView.findViewById(R.id.post_item_ask_recycler);
            other_item_more = (TextView) itemView.findViewById(R.id.other_item_more);
            ask_teacher = (TextView) itemView.findViewById(R.id.ask_teacher);
            homework = (TextView) itemView.findViewById(R.id.homework);
            content_parent = (MyViewGroup) itemView.findViewById(R.id.content_parent);
            audio_rv = (RecyclerView) itemView.findViewById(R.id.audio_rv);
            pdf_rv = (RecyclerView) itemView.findViewById(R.id.pdf_rv);
            post_item_rela = (RelativeLayout) itemView.findViewById(R.id.post_item_rela);
            share_post = (ImageView) itemView.findViewById(R.id.share_post);
            publist_content = (ExpandableTextView) itemView.findViewById(R.id.publist_content);
            // Turns off the view's own expand and collapse, so long text is cut only by setTag's
            // 250-character rule and the query_all label.
            publist_content.setNeedExpend(false);
        }
    }

    /**
     * Called with the bound position on a row tap or on ACTION_UP over the photo grid.
     */
    public interface OnitemClick {
        void onItemClick(int position);
    }

    /**
     * Holds the pinned row's text and the click target for opening the post.
     */
    class CollegeTopHolder extends RecyclerView.ViewHolder {

        private TextView college_top_item_content;
        private final RelativeLayout top_parent;

        public CollegeTopHolder(View top) {
            super(top);
            college_top_item_content = (TextView) top.findViewById(R.id.college_top_item_content);
            top_parent = (RelativeLayout) top.findViewById(R.id.top_parent);
        }
    }

    /**
     * Signs user_id, token and post_id. The user's nickname and avatar are sent as well so the
     * server can record who praised.
     */
    private void addPraise(final int position) {

        TreeMap<String, Object> nameValuePair = new TreeMap<>();
        nameValuePair.put("user_id", spUtils.getUserID());
        nameValuePair.put("token", spUtils.getUserToken());
        nameValuePair.put("post_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "post_id"}, nameValuePair);
        Obtain.addPostPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String responseNew) {
                Log.e(TAG, "---点赞--" + responseNew);
                try {
                    JSONObject object = new JSONObject(responseNew);
                    String status = object.getString("status");
                    String data = object.getString("data");
                    JSONObject dataCon;
                    PraiseBeans praiseBean = new PraiseBeans();
                    // An empty data string leaves praiseBean without fields. With status "0" that
                    // empty bean is still added to the praise list.
                    if (!TextUtils.isEmpty(data)) {
                        dataCon = new JSONObject(data);
                        String collUserId = dataCon.getString("user_id");
                        String id = dataCon.getString("id");
                        String collectName = dataCon.getString("nickname");
                        praiseBean.setId(id);
                        praiseBean.setPost_id(list.get(position).getId());
                        praiseBean.setNickname(collectName);
                        praiseBean.setUser_id(collUserId);
                    }
                    // Only status "0" changes the bean. The row is redrawn either way.
                    if (status.equals("0")) {
                        setLikeData(position, praiseBean);
                    }

                    notifyItemChanged(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String message) {

            }
        });

    }

    /**
     * Sets is_praise to "1" and adds one to the count. Example: 4 becomes 5. The bean is added to
     * the list only when not null.
     */
    public void setLikeData(int position, PraiseBeans bean) {
        list.get(position).setIs_praise("1");
        int praise_count = list.get(position).getPraise_count();
        praise_count++;
        list.get(position).setPraise_count(praise_count);
        if (bean != null) {
            list.get(position).getPraise_list().add(bean);
        }

        notifyItemChanged(position);
    }

    /**
     * fav_id must be a numeric string, since Integer.parseInt throws NumberFormatException
     * otherwise. removecollcetion later sends this id.
     */
    public void setFavData(int position, String fav_id) {
        list.get(position).setIs_fav("1");
        list.get(position).setFav_id(Integer.parseInt(fav_id));
        notifyItemChanged(position);
    }

    public void removeFavData(int position) {
        list.get(position).setIs_fav("0");
        notifyItemChanged(position);
    }

    /**
     * Sets is_praise to "0" and takes one from the count (5 becomes 4). Praise entries are removed
     * only when id equals this post's id, and then only those whose user_id matches the logged-in
     * user.
     */
    public void removeData(int position, String id) {
        list.get(position).setIs_praise("0");
        int praise_count = list.get(position).getPraise_count();
        praise_count--;
        list.get(position).setPraise_count(praise_count);
        if (list.get(position).getId().equals(id)) {
            for (int i = 0; i < list.get(position).getPraise_list().size(); i++) {
                if (list.get(position).getPraise_list().get(i).getUser_id().equals(spUtils.getUserID())) {
                    list.get(position).getPraise_list().remove(list.get(position).getPraise_list().get(i));
                }
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Signs the same three keys as addPraise but sends no nickname or avatar.
     */
    private void removePraise(final int position) {
        TreeMap<String, Object> nameValuePair = new TreeMap<>();
        nameValuePair.put("user_id", spUtils.getUserID());
        nameValuePair.put("token", spUtils.getUserToken());
        nameValuePair.put("post_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "post_id"}, nameValuePair);
        Obtain.removePostPraise(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String responseNew) {
                Log.e("移除赞", "=" + responseNew);
                JSONObject object = null;
                try {
                    object = new JSONObject(responseNew);
                    // On status "0", removeData changes the bean and redraws, and the row is
                    // redrawn once more here.
                    if (object.getString("status").equals("0")) {
                        removeData(position, list.get(position).getId());
                        notifyItemChanged(position);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * is_fav is set to "1" and the row redrawn before the request goes out, so the checkbox
     * changes at once. A failed status leaves it set.
     */
    private void collection(final int position) {

        // The request signs user_id, token, outline_id, zone_id and post_id, all taken from this
        // row's bean rather than the shared zone_id.
        list.get(position).setIs_fav("1");
        notifyItemChanged(position);
        TreeMap<String, Object> nameValuePair = new TreeMap<>();
        nameValuePair.put("user_id", spUtils.getUserID());
        nameValuePair.put("token", spUtils.getUserToken());
        nameValuePair.put("outline_id", list.get(position).getOutline_id());
        nameValuePair.put("zone_id", list.get(position).getZone_id());
        nameValuePair.put("post_id", list.get(position).getId());

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "outline_id", "zone_id", "post_id"}, nameValuePair);
        Obtain.addFavPost(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getOutline_id(), list.get(position).getZone_id(), list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String responseNew) {
                Log.e(TAG, "---收藏--" + responseNew);
                try {
                    JSONObject object = new JSONObject(responseNew);
                    String status = object.getString("status");
                    String data = object.getString("data");
                    if (status.equals("0")) {
                        ToastUtils.showfToast(context, "收藏成功");
                        // data must be a numeric string when status is "0", and
                        // the stored fav_id is what removecollcetion later sends.
                        list.get(position).setFav_id(Integer.parseInt(data));
                    }

                    notifyItemChanged(position);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * is_fav is set to "0" and the row redrawn before the request. The toast only appears when
     * status is "0".
     */
    private void removecollcetion(final int position) {
        list.get(position).setIs_fav("0");
        notifyItemChanged(position);
        TreeMap<String, Object> nameValuePair = new TreeMap<>();
        nameValuePair.put("user_id", spUtils.getUserID());
        nameValuePair.put("token", spUtils.getUserToken());
        // fav_id goes into the map as an int but is sent to Obtain as a string. It is the value
        // collection or setFavData stored.
        nameValuePair.put("fav_id", list.get(position).getFav_id());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, nameValuePair);
        Obtain.removeFavPost(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getFav_id() + "", sign, new NewUrlCallback() {
            @Override
            public void success(String responseNew) {
                try {
                    JSONObject jsonObject = new JSONObject(responseNew);
                    if (jsonObject.getString("status").equals("0")) {

                        ToastUtils.showfToast(context, "取消收藏");
                    }

                    notifyItemChanged(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String message) {

            }
        });
    }

    /**
     * Implemented by the host to react to pin changes. It receives the adapter's post_type and the
     * bean that was pinned or unpinned.
     */
    public interface updateData {
        void setTop(String post_type, CollegePostBeans.DataBean.PostListBean postList);

    }


}
