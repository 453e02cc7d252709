/*
 * Shows a list of comments on a comment-detail screen, where each row is either a top-level
 * comment or a reply to another user, and sends new comments from that screen's input box.
 * onBindViewHolder fills each row and repeatedly rebinds the send button and input field, which
 * CourseComDetailsActivity holds statically, so whichever row was bound or tapped last decides
 * what a send does. Sending goes through one of two addCommentToStudent overloads; both sign the
 * same five request fields and post through Obtain. On success the reply overload empties the list
 * and asks the activity to reload it, while the top-level overload puts a locally built comment at
 * the top and refreshes.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.CommentBeans;
import com.aldalio.athena_android.athmodules.mine.activity.CourseComDetailsActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OtherInfoActivity;
import com.aldalio.athena_android.athmodules.mine.beans.CommentComBeans;
import com.aldalio.athena_android.athmodules.mine.beans.OtherBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseComAdapter extends RecyclerView.Adapter {
    private Context context;
    private MyItemClickListener mItemClickListener;
    /**
     * Held by reference, not copied, so the caller's list changes when the adapter clears it or
     * inserts into it.
     */
    private List<OtherBeans.DataBean.CommentListBean> list;
    /**
     * Overwritten on every create and bind, so it only points at the most recent holder and is
     * used as a local variable.
     */
    private OtherHolder otherHolder;
    private String TAG = "CourseComAdapter";
    private SPUtils spUtils;

    public CourseComAdapter(List<OtherBeans.DataBean.CommentListBean> list, Context context) {
        this.list = list;
        this.context = context;
        spUtils = new SPUtils(context);
    }

    /**
     * 填充onCreateViewHolder方法返回的holder中的布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // Inflating with a null parent means the root view's layout_* attributes from other_item
        // are not applied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.other_item, null);
        // Each holder keeps the listener that was set when the holder was created, so
        // setItemClickListener must be called before rows are created or existing rows keep the
        // old one.
        otherHolder = new OtherHolder(view, mItemClickListener);
        return otherHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        otherHolder = (OtherHolder) viewHolder;
        Log.e(TAG, "--大小--" + list.size());
        // A pid of "0" marks a top-level comment; getPid() must be non-null or this throws.
        if (list.get(position).getPid().equals("0")) {
            // For example, nick "Ann" and content "hi" render as a white "Ann" followed by "：hi".
            // The content is concatenated into the HTML, so markup in it is interpreted too.
            String str = "<font color=\"#FFFFFF\">" + list.get(position).getNick_name() + "</font>：" + list.get(position).getContent();
            otherHolder.other_item_content.setText(Html.fromHtml(str));
            otherHolder.other_item_name.setText(list.get(position).getNick_name());
            otherHolder.other_item_tv.setVisibility(View.GONE);
            otherHolder.other_item_other_name.setVisibility(View.GONE);
        } else {
            // Renders as "replier  回复  target：content", with the replier in blue and the label and
            // target name in white; the separate name views and the label become visible for
            // replies only.
            String str = "<font color=\"#5AA0E1\">" + list.get(position).getNick_name() + "</font>"
                    + "<font color=\"#FFFFFF\">  回复  </font>"
                    + "<font color=\"#FFFFFF\">" + list.get(position).getPnick_name() + "</font>"
                    + "：" + list.get(position).getContent();
            otherHolder.other_item_content.setText(Html.fromHtml(str));
            otherHolder.other_item_name.setText(list.get(position).getNick_name());
            otherHolder.other_item_other_name.setText(list.get(position).getPnick_name());
            otherHolder.other_item_tv.setVisibility(View.VISIBLE);
            otherHolder.other_item_other_name.setVisibility(View.VISIBLE);
        }
        // Every bind replaces the activity's send handler. Until a row is tapped, sending posts a
        // top-level comment (pid "0") using the thread ids of the row bound last.
        CourseComDetailsActivity.answer_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseComDetailsActivity.answer_comment_content.setHint("我也说一句");
                addCommentToStudent(position, "0");
            }
        });
        //点击内容框得到当前的position
        otherHolder.other_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own comment leaves the box in plain-comment mode, so you cannot
                // reply to yourself. Tapping anyone else's comment sets a "回复@name" hint and
                // routes the next send to the reply overload for this row.
                if (spUtils.getUserID().equals(list.get(position).getUser_id())) {
                    CourseComDetailsActivity.answer_comment_content.setHint("我也说一句");
                    CourseComDetailsActivity.answer_comment_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addCommentToStudent(position, "0");
                        }
                    });
                } else {
                    CourseComDetailsActivity.answer_comment_content.setHint("回复@" + list.get(position).getNick_name());
                    CourseComDetailsActivity.answer_comment_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addCommentToStudent(position);
                        }
                    });
                }

            }
        });


        // Tapping the author's name opens their profile, passing the author's id as the "user_id"
        // extra.
        otherHolder.other_item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherInfoActivity.class);
                intent.putExtra("user_id", list.get(position).getUser_id());
                context.startActivity(intent);
            }
        });
        // Same as above, but for the user being replied to, so it uses getPuser_id().
        otherHolder.other_item_other_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OtherInfoActivity.class);
                intent.putExtra("user_id", list.get(position).getPuser_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list, so clearing or inserting only shows on
        // screen after a notify call or a reload.
        return list.size();
    }

    /**
     * Affects only holders created after this call; see onCreateViewHolder.
     */
    public void setItemClickListener(MyItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    /**
     * Posts a reply to the comment at position, passing that comment's id as the parent. The user
     * id and token come from SPUtils, and the content is the trimmed text of the activity's input
     * box.
     */
    private void addCommentToStudent(int position) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("teacher_comment_id", list.get(position).getTeacher_comment_id());
        treeMap.put("teacher_comment_user_id", list.get(position).getTeacher_comment_user_id());
        treeMap.put("content", CourseComDetailsActivity.answer_comment_content.getText().toString().trim());
        // The same five names and values go to the sign helper; the TreeMap keeps the keys in
        // sorted order no matter what order they were added in.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "teacher_comment_id", "teacher_comment_user_id", "content"}, treeMap);
        Obtain.addCommentToStudent(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getTeacher_comment_id()
                , list.get(position).getTeacher_comment_user_id(), CourseComDetailsActivity.answer_comment_content.getText().toString().trim(),
                sign, list.get(position).getId(), list.get(position).getNick_name(), list.get(position).getPuser_id(),
                spUtils.getUserAvatar(), spUtils.getNickName(), new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject objects = new JSONObject(response);
                            // A status of "0" means accepted; any other status shows the server's
                            // message. A malformed body or a missing key raises JSONException,
                            // which is only printed, so the typed text stays in the box.
                            if (objects.getString("status").equals("0")) {
                                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                CourseComDetailsActivity.answer_comment_content.setText("");
                                CourseComDetailsActivity.answer_comment_content.setHint("我也说一句");
                                CommentBeans.DataBean.SubCommentListBean dataBeans = com.alibaba.fastjson.JSON.parseObject(response, CommentBeans.DataBean.SubCommentListBean.class);
                                // The list is emptied and the activity reloads the whole thread,
                                // so the new reply appears with fields filled in by the server.
                                list.clear();
                                CourseComDetailsActivity.getToStudentComments();
                            } else {
                                String message = objects.getString("message");
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int StatusCode, String StatusDes) {

                    }
                });
    }

    /**
     * Posts a comment whose parent id is the given pid ("0" for top level), using the row only for
     * its thread ids and names. Unlike the reply overload, on success it inserts the comment
     * locally instead of reloading.
     */
    private void addCommentToStudent(int position, String pid) {
        Toast.makeText(context, "2222", Toast.LENGTH_SHORT).show();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("teacher_comment_id", list.get(position).getTeacher_comment_id());
        treeMap.put("teacher_comment_user_id", list.get(position).getTeacher_comment_user_id());
        treeMap.put("content", CourseComDetailsActivity.answer_comment_content.getText().toString().trim());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "teacher_comment_id", "teacher_comment_user_id", "content"}, treeMap);
        // Read now and captured as finals so the callback uses this row's thread ids even if the
        // list changes before the response arrives.
        final String teacherCommentId = list.get(position).getTeacher_comment_id();
        final String teacherCommentUserId = list.get(position).getTeacher_comment_user_id();
        Obtain.addCommentToStudent(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getTeacher_comment_id()
                , list.get(position).getTeacher_comment_user_id(), CourseComDetailsActivity.answer_comment_content.getText().toString().trim(),
                sign, pid, list.get(position).getNick_name(), list.get(position).getPuser_id(),
                spUtils.getUserAvatar(), spUtils.getNickName(), new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e(TAG, "-------" + response);
                        try {
                            JSONObject objects = new JSONObject(response);
                            if (objects.getString("status").equals("0")) {
                                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                CourseComDetailsActivity.answer_comment_content.setText("");
                                CourseComDetailsActivity.answer_comment_content.setHint("我也说一句");
                                // Content, both nick names and pid are copied from the
                                // response; the user id and comment ids are set from the current
                                // user and the thread. Other fields keep their defaults until the
                                // list is reloaded.
                                OtherBeans.DataBean.CommentListBean commentListBean = new OtherBeans.DataBean.CommentListBean();
                                // fastjson maps the same response body into CommentComBeans; the
                                // values copied below are read from its data object.
                                CommentComBeans commentComBeans = com.alibaba.fastjson.JSON.parseObject(response, CommentComBeans.class);
                                commentListBean.setContent(commentComBeans.getData().getContent());
                                commentListBean.setNick_name(commentComBeans.getData().getNick_name());
                                commentListBean.setPnick_name(commentComBeans.getData().getPnick_name());
                                commentListBean.setPid(commentComBeans.getData().getPid());
                                commentListBean.setUser_id(spUtils.getUserID());
                                commentListBean.setTeacher_comment_id(teacherCommentId);
                                commentListBean.setTeacher_comment_user_id(teacherCommentUserId);
                                // Inserting at index 0 puts the newest comment first.
                                // notifyDataSetChanged rebinds every visible row, which also
                                // resets the send button to the last bound row's plain-comment
                                // handler.
                                list.add(0,commentListBean);
                                notifyDataSetChanged();
                            } else {
                                String message = objects.getString("message");
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int StatusCode, String StatusDes) {

                    }
                });
    }


    /**
     * Callback for a click on a whole row, giving the clicked view and its position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class OtherHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * other_item_tv is the view shown between the two names on reply rows and hidden on
         * top-level rows.
         */
        private TextView other_item_content, other_item_name, other_item_other_name, other_item_tv;
        private MyItemClickListener mListener;

        public OtherHolder(View view, MyItemClickListener listener) {
            super(view);
            other_item_content = view.findViewById(R.id.other_item_content);
            other_item_name = view.findViewById(R.id.other_item_name);
            other_item_other_name = view.findViewById(R.id.other_item_other_name);
            other_item_tv = view.findViewById(R.id.other_item_tv);
            mListener = listener;
            // The whole row forwards clicks to mListener. The content and name views set their own
            // click listeners during binding, so taps on them are normally handled there and do
            // not reach this listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No listener was set before this holder was created, so the click is ignored.
            if (mListener != null) {
                // The position is read when the click happens rather than stored, so it stays
                // correct after rows shift.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
