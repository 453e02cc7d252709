/*
 * Shows a post's comments as rows with avatar, name, content, a praise toggle and a nested list of
 * replies, and lets the user add a reply through a bottom popup. Praise state is the shared
 * comment_praise id list: binding reads it to pick the icon, and the server callbacks add or
 * remove ids before rebinding the row. A tap on a comment's content or on one of its replies opens
 * the same popup; a new reply is sent with the tapped item as its parent and is inserted at the
 * head of the top-level comment's reply list. Local state changes only inside the success
 * callbacks of the Obtain requests.
 */
package com.aldalio.athena_android.athmodules.xy.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.xy.activity.CommentInfoActivity;
import com.aldalio.athena_android.athmodules.xy.beans.CommentInfoComBeans;
import com.aldalio.athena_android.athmodules.xy.beans.SubCommentBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.GlideLoadUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CommentInfoAdapter extends RecyclerView.Adapter {
    private CommentInfoActivity context;
    private List<CommentInfoComBeans.DataBean.CommentListBean> list;
    /**
     * Scratch reference reassigned on every create and bind call; code reads it only right after
     * assigning it in onBindViewHolder.
     */
    private CommentInfoComHolder infoComHolder;
    /**
     * Rebuilt as a new copy on each bind, so the field holds only the last row's replies.
     * setListener receives its own reference so that each row's listener keeps its own copy.
     */
    private List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> subList;
    /**
     * The popup and the views below are replaced on every commentPop call, so they refer only to
     * the latest popup opened.
     */
    private PopupWindow addCommentPop;
    private EditText add_comment_et;
    private TextView send_comment;
    private TextView add_comment_close;
    private View add_comment_view;
    /**
     * Ids of comments the user has praised, also handed to every CommentSubAdapter. Adds and
     * removes here change the list the caller passed in.
     */
    private final ArrayList<String> comment_praise;
    private final String post_id;
    private final SPUtils spUtils;
    /**
     * Set to "y" after a successful comment and forwarded to the activity along with the new
     * reply.
     */
    private String isComment;

    public CommentInfoAdapter(CommentInfoActivity context, List<CommentInfoComBeans.DataBean.CommentListBean> list, ArrayList<String> comment_praise, String post_id, String isComment) {
        spUtils = new SPUtils(context);
        this.context = context;
        this.list = list;
        this.comment_praise = comment_praise;
        this.post_id = post_id;
        this.isComment = isComment;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the row's XML root params are not applied, so RecyclerView's default
        // params are used instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.com_info_item, null);
        infoComHolder = new CommentInfoComHolder(inflate);
        return infoComHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        // Captures the bound index p. The row-click callback is optional, and taps do nothing
        // while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(p);
                }


            }
        });
        infoComHolder = (CommentInfoComHolder) holder;
        final int position = p;
        GlideLoadUtils.getInstance().glideLoad(context, list.get(position).getUser_head(), infoComHolder.com_info_item_avator, R.mipmap.head2);
        infoComHolder.com_info_item_name.setText(list.get(position).getNickname());
        infoComHolder.com_info_item_content.setText(list.get(position).getContent());
        // The icon is orange when the comment's id is in comment_praise (a String equals match)
        // and gray otherwise. It is set on every bind so that recycled rows don't keep the old
        // state.
        if (comment_praise.contains(list.get(position).getId())) {
            infoComHolder.praise_tips.setBackground(context.getResources().getDrawable(R.mipmap.ic_comment_number_orange));
        } else {
            infoComHolder.praise_tips.setBackground(context.getResources().getDrawable(R.mipmap.ic_comment_number_gray));

        }
        infoComHolder.praise_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made when tapped from the current list contents, so a tap on a
                // praised comment sends a remove and any other tap sends an add.
                if (comment_praise.contains(list.get(position).getId())) {
                    removeCommentPraise(position);
                } else {
                    addCommentPraise(position);
                }
            }
        });
        // The reply list must be non-null here. For example, a comment with 3 replies gets a new
        // CommentSubAdapter over a 3-item copy and a visible nested list, while 0 replies hides
        // the nested list.
        if (list.get(position).getSub_comment_list().size() > 0) {
            subList = new ArrayList<>();
            subList.addAll(list.get(position).getSub_comment_list());
            CommentSubAdapter subAdapter = new CommentSubAdapter(context, subList, comment_praise, post_id, "1");
            //设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            //设置为垂直布局，这也是默认的
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            //设置布局管理器
            infoComHolder.com_info_item_recycler.setLayoutManager(layoutManager);
            //设置Adapter
            infoComHolder.com_info_item_recycler.setAdapter(subAdapter);
            infoComHolder.com_info_item_recycler.setVisibility(View.VISIBLE);
            // Wires reply taps in the nested list to the comment popup for this row.
            setListener(position, subAdapter, subList);
        } else {
            infoComHolder.com_info_item_recycler.setVisibility(View.GONE);
        }
        //点击评论
        infoComHolder.com_info_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null reply bean makes the popup and the request target the top-level comment
                // at this position.
                commentPop(position, position, null);
            }
        });
    }

    /**
     * The row index and this row's reply copy arrive as final parameters, so the listener captures
     * them rather than the subList field, which later binds overwrite.
     */
    private void setListener(final int position, CommentSubAdapter subAdapter, final List<CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean> subList) {
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int subPosition) {
                // Passes the tapped reply bean so the new reply is addressed to that reply's
                // author.
                commentPop(position, subPosition, subList.get(subPosition));
            }
        });
    }

    /**
     * Builds a fresh full-screen popup each time. initAddCommentPop must run before
     * initAddCommentListener, because the listeners are set on the send_comment and
     * add_comment_close fields it looks up.
     */
    private void commentPop(int position, int subPosition, CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean subCommentListBean) {
        add_comment_view = View.inflate(context, R.layout.pop_add_tag, null);
        addCommentPop = new PopupWindow(add_comment_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the keyboard open and the popup's content
        // resize above it.
        addCommentPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        addCommentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addCommentPop.setOutsideTouchable(true);
        addCommentPop.setFocusable(true);
        // A background drawable is set so that outside touches can dismiss the popup together with
        // setOutsideTouchable.
        addCommentPop.setBackgroundDrawable(new ColorDrawable());
        initAddCommentPop(position, subPosition, subCommentListBean);
        initAddCommentListener(position, subPosition, subCommentListBean);
        addCommentPop.showAtLocation(add_comment_view, Gravity.BOTTOM, 0, 0);

    }

    private void initAddCommentListener(final int position, final int subPosition, final CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean subCommentListBean) {
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = add_comment_et.getText().toString();
                // Empty text shows a toast and sends nothing. Text made only of spaces passes this
                // check and is sent trimmed.
                if (!TextUtils.isEmpty(content)) {
                    addComment(content, position, subCommentListBean, subPosition);
                } else {
                    ToastUtils.showToast(context, "请输入评论内容");
                }
            }
        });
        add_comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCommentPop.dismiss();
            }
        });
    }

    /**
     * 添加评论
     */
    private void addComment(String content, final int position, CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean subCommentListBean, int subPosition) {
        // TreeMap keeps the keys sorted. The signature covers only user_id, token and post_id, so
        // content and parent fields are sent outside it.
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("user_id", spUtils.getUserID());
        hashMap.put("token", spUtils.getUserToken());
        hashMap.put("post_id", post_id);
        String[] str_array = new String[]{"user_id", "token", "post_id"};
        String sign = PhoneInfo.getSign(str_array, hashMap);
        // The parent defaults to the top-level comment. A non-null reply bean switches the parent
        // id and nickname to that reply, but the result is still inserted into the top-level
        // comment's reply list.
        String parent_id = list.get(position).getId();
        String parent_nikename = list.get(position).getNickname();
        if (subCommentListBean != null) {
            parent_id = subCommentListBean.getId();
            parent_nikename = subCommentListBean.getNickname();
        }


        Obtain.xyAddComment(spUtils.getUserID(), spUtils.getUserToken(), post_id, sign, spUtils.getNickName(),
                spUtils.getUserAvatar(), content.toString().trim(), parent_id, parent_nikename, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        // Parsing happens only when checkResult passes. The reply is inserted at
                        // index 0, so the newest shows first, and notifyItemChanged rebinds the
                        // row, which rebuilds its nested adapter from the updated list.
                        if (GlobalTools.checkResult(result)) {
                            try {
                                SubCommentBean subCommentBean = JSON.parseObject(result, SubCommentBean.class);
                                list.get(position).getSub_comment_list().add(0, subCommentBean.getData());
                                notifyItemChanged(position);
                                isComment = "y";
                                context.setComment(subCommentBean, isComment);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Dismissed after any success callback, even when checkResult fails. The
                        // error callback leaves the popup open.
                        addCommentPop.dismiss();
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });

    }

    private void initAddCommentPop(int position, int subPosition, CommentInfoComBeans.DataBean.CommentListBean.SubCommentListBean subCommentListBean) {
        add_comment_et = add_comment_view.findViewById(R.id.add_tag_et);
        send_comment = add_comment_view.findViewById(R.id.send_tag);
        add_comment_close = add_comment_view.findViewById(R.id.add_tag_close);
        // Focus is requested here, before showAtLocation, and the delayed task in showSoftKeyboard
        // opens the keyboard once the popup is on screen.
        showSoftKeyboard(add_comment_et, context);
        TextView tips = add_comment_view.findViewById(R.id.tips);
        // The header shows the target's nickname after the prefix, either the reply's author or
        // the comment's author.
        if (subCommentListBean != null) {
            tips.setText("评论" + subCommentListBean.getNickname());
        } else {
            tips.setText("评论" + list.get(position).getNickname());
        }
    }


    /**
     * 打开软键盘
     *
     * @param editText 输入框
     * @param context  上下文
     */
    private void showSoftKeyboard(final EditText editText, final Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus(); //设置获取焦点

        // The 200 ms delay lets commentPop finish showAtLocation, so the EditText is in a shown
        // window before showSoftInput runs. The cursor is then moved to the end of any text.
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
     * 添加赞
     */
    private void addCommentPraise(final int position) {
        // The signature covers user_id, token, post_id and comment_id. Nickname and avatar are
        // sent unsigned.
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("user_id", spUtils.getUserID());
        hashMap.put("token", spUtils.getUserToken());
        hashMap.put("post_id", post_id);
        hashMap.put("comment_id", list.get(position).getId());
        String[] str_array = new String[]{"user_id", "token", "post_id", "comment_id"};
        String sign = PhoneInfo.getSign(str_array, hashMap);
        Obtain.addCommentPraise(spUtils.getUserID(), spUtils.getUserToken(), post_id, list.get(position).getId(), sign, spUtils.getNickName(), spUtils.getUserAvatar(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                // The return value of checkResult is not used, so the id is added whenever the
                // success callback runs.
                GlobalTools.checkResult(result);
                // Adding the id and then rebinding turns this row's icon orange on the next bind.
                comment_praise.add(0, list.get(position).getId());
                notifyItemChanged(position);

            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 删除赞
     */
    private void removeCommentPraise(final int position) {
        TreeMap<String, String> hashMap = new TreeMap<>();
        hashMap.put("user_id", spUtils.getUserID());
        hashMap.put("token", spUtils.getUserToken());
        hashMap.put("post_id", post_id);
        hashMap.put("comment_id", list.get(position).getId());
        String[] str_array = new String[]{"user_id", "token", "post_id", "comment_id"};
        String sign = PhoneInfo.getSign(str_array, hashMap);
        Obtain.removeCommentPraise(spUtils.getUserID(), spUtils.getUserToken(), post_id, list.get(position).getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                GlobalTools.checkResult(result);
                // remove(Object) drops the first matching id string, and the rebind turns the icon
                // gray.
                comment_praise.remove(list.get(position).getId());
                notifyItemChanged(position);
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views, including the nested RecyclerView for replies.
     */
    class CommentInfoComHolder extends RecyclerView.ViewHolder {
        private ImageView com_info_item_avator;
        private TextView com_info_item_name;
        private TextView com_info_item_content;
        private RecyclerView com_info_item_recycler;
        private ImageView praise_tips;

        public CommentInfoComHolder(View inflate) {
            super(inflate);
            com_info_item_avator = inflate.findViewById(R.id.com_info_item_avator);
            com_info_item_name = inflate.findViewById(R.id.com_info_item_name);
            com_info_item_content = inflate.findViewById(R.id.com_info_item_content);
            com_info_item_recycler = inflate.findViewById(R.id.com_info_item_recycler);
            praise_tips = inflate.findViewById(R.id.praise_tips);
        }
    }

    /**
     * Optional row-tap callback set by the owner; it receives the bound position.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
