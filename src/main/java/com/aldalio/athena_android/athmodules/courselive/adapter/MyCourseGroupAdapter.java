/*
 * Feeds a ListView of the user's courses, where each row shows the course name, class time, up to
 * three teacher avatars with nicknames, a status computed from the current time, and a notice
 * icon. getView builds a new row on every call and records that row's notice icon in viewMap by
 * position. It then fires noticeCount, whose network callback later looks that icon up and shows
 * or hides it. The edit button opens a dialog whose delete, pin, unpin, follow and unfollow
 * actions each send a request with the user id, token, course id and a signature; on success each
 * dismisses the dialog, clears MyCourseGroupActivity.list and calls downln. changetShowDelImage
 * flips the isShow flag that every row reads.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.MyCourseGroupActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeCountBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing data, kept by reference from the caller; the count, every row and every click
     * handler read it by position, so its contents must match what the ListView was last told.
     */
    private List<MyCourseItemBeans> list;
    /**
     * Set only through changetShowDelImage; true makes each row show its my_course_item_hide
     * layout, false collapses it with GONE.
     */
    private boolean isShow;
    /**
     * Source of the user id, token, exam type, exam level and province sent with every request
     * built in this adapter.
     */
    private SPUtils spUtils;
    /**
     * Maps a position to the notice icon of the latest row inflated for it, so a noticeCount reply
     * updates whichever view was most recently built for that position.
     */
    private Map<Integer, View> viewMap = new HashMap<Integer, View>();
    /**
     * Course ids gathered from notice-count replies; shared by all rows and only appended to in
     * this class, so it holds ids from every reply received so far.
     */
    private List<String> stringList = new ArrayList<>();
    private String TAG = "MyCourseAdapter";

    /**
     * Stores the caller's list rather than a copy, so the caller's changes appear after
     * notifyDataSetChanged.
     */
    public MyCourseGroupAdapter(List<MyCourseItemBeans> list, Context context) {
        this.list = list;
        this.context = context;
        spUtils = new SPUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return i;
    }

    /**
     * Static, so one holder slot is shared by every adapter instance; getView overwrites it at the
     * start of each call, and no callback reads it afterwards.
     */
    static CourseHolder holder;

    /**
     * Ignores the recycled view argument and inflates a fresh row every time, so nothing from an
     * earlier row carries over; each row draw also sends one notice-count request.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        holder = new CourseHolder();
        // Inflated with a null parent, so the layout params on the XML root are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.my_course_item, null);
        holder.my_course_listview_title = view.findViewById(R.id.my_course_listview_title);
        holder.course_item_begintime = view.findViewById(R.id.course_item_begintime);
        holder.course_item_endtime = view.findViewById(R.id.course_item_endtime);
        holder.course_item_edit = view.findViewById(R.id.course_item_edit);
        holder.my_course_item_rela = view.findViewById(R.id.my_course_item_rela);
        holder.course_item_statu = view.findViewById(R.id.course_item_statu);
        holder.course_item_teach = view.findViewById(R.id.course_item_teach);
        holder.my_course_item_hide = view.findViewById(R.id.my_course_item_hide);
        holder.my_course_item_notice = view.findViewById(R.id.my_course_item_notice);

        //记录该位置的消息提示图标
        viewMap.put(i, holder.my_course_item_notice);

        if (isShow) {
            holder.my_course_item_hide.setVisibility(View.VISIBLE);
        } else {
            holder.my_course_item_hide.setVisibility(View.GONE);
        }

        holder.my_course_listview_title.setText(list.get(i).getCourse_name());

        Log.e("RecyclerAdapter", "------" + list.get(i).getEx_json());
        // An ex_json longer than four characters is read as an object carrying open_range; a
        // shorter value, such as "{}" with two characters, falls through to the begin and end
        // dates.
        if (list.get(i).getEx_json().length() > 4) {
            try {
                JSONObject jsonObject = new JSONObject(list.get(i).getEx_json());
                // getString throws when open_range is missing, which jumps to the catch and leaves
                // both time views with their layout text.
                String open_range = jsonObject.getString("open_range");
                // An open_range of more than four characters replaces the time label outright and
                // the end view is untouched; anything shorter, for example an empty string, uses
                // the formatted begin and end dates.
                if (open_range.length() > 4) {
                    holder.course_item_begintime.setText(open_range);
                } else {
                    // The begin text ends with a dash so that, read with the end view beside it,
                    // the two show a range.
                    holder.course_item_begintime.setText("上课时间：" + TimerUtils.getDate(list.get(i).getBegin_time()) + "-");
                    holder.course_item_endtime.setText(TimerUtils.getDate(list.get(i).getEnd_time()));
                }

                Log.e("RecyclerAdapter", "------" + open_range);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else {
            holder.course_item_begintime.setText("上课时间：" + TimerUtils.getDate(list.get(i).getBegin_time()) + "-");
            holder.course_item_endtime.setText(TimerUtils.getDate(list.get(i).getEnd_time()));
        }

        //通知数量
        noticeCount(i);

        //添加老师头像和名字
        String teacher_intro = list.get(i).getTeacher_intro();
        try {
            // teacher_intro must parse as a JSON array; if it does not, the catch skips the whole
            // teacher strip.
            JSONArray jsonArray = new JSONArray(teacher_intro);
            Gson gson = new Gson();
            // One LayoutParams instance is shared by all teacher views in this row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Clears the strip first so the row holds only the views this loop adds.
            holder.course_item_teach.removeAllViews();
            // Always tries exactly three entries; with fewer, jsonArray.get throws JSONException
            // at the first missing index, ending the loop in the catch while keeping the views
            // already added; entries past the third are not shown.
            for (int c = 0; c < 3; c++) {
                // Each element is turned back into text and parsed with fastjson into
                // TeacherIntroBeans to read its head_url and nick_name.
                final TeacherIntroBeans result = JSON.parseObject(jsonArray.get(c).toString(), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                // Loads the avatar asynchronously as a circle-cropped bitmap behind a placeholder;
                // the TextView is already in the row when the bitmap arrives.
                Glide.with(context)
                        .asBitmap()
                        .load(result.getHead_url())
                        .placeholder(R.mipmap.yuan_12)
                        .transform(new GlideCircleTransform(context))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                                // 这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, 100, 100);
                                // The top slot puts the 100 by 100 avatar above the nickname.
                                textView.setCompoundDrawables(null, drawable, null, null);
                            }
                        });
                textView.setTextSize(10);
                textView.setText(result.getNick_name());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                // Padding and the avatar bounds are raw pixels, not dp.
                textView.setPadding(15, 5, 15, 5);
                textView.setLayoutParams(params);

                holder.course_item_teach.addView(textView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //点击编辑按钮
        holder.course_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog view is inflated on each click; CarryOutDialog.onEditShow displays
                // it and each action's success path closes it with CarryOutDialog.onDismiss.
                View dialog = LayoutInflater.from(context).inflate(R.layout.course_item_dialog, null);

                TextView course_item_delet = dialog.findViewById(R.id.course_item_delet);
                TextView course_item_top = dialog.findViewById(R.id.course_item_top);
                TextView cancle = dialog.findViewById(R.id.course_item_cancle);
                TextView attent = dialog.findViewById(R.id.course_item_attent);
                TextView cannerattent = dialog.findViewById(R.id.course_item_canner_attent);
                TextView course_item_dialog_xian = dialog.findViewById(R.id.course_item_dialog_xian);
                TextView course_dialog_xian = dialog.findViewById(R.id.course_dialog_xian);
                TextView attent_xian = dialog.findViewById(R.id.course_item_attent_xian);
                TextView canner_xian = dialog.findViewById(R.id.course_item_canner_xian);

                CarryOutDialog.onEditShow(dialog, context);
                // A top_weight of "0" means not pinned, so the dialog offers pin and hides unpin
                // with its divider; any other value offers unpin and hides pin and its divider.
                String top_weight = list.get(i).getTop_weight();
                //判断课程列表是否置顶
                if (top_weight.equals("0")) {
                    cancle.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.GONE);
                    course_item_top.setVisibility(View.VISIBLE);
                } else {
                    cancle.setVisibility(View.VISIBLE);
                    course_item_top.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.VISIBLE);
                    course_dialog_xian.setVisibility(View.GONE);
                }

                //判断课程列表是否关注
                if (list.get(i).getFollow_weight().equals("0")) {
                    // A follow_weight of "0" shows follow and hides unfollow with its divider; any
                    // other value shows unfollow and hides follow with its divider.
                    cannerattent.setVisibility(View.GONE);
                    canner_xian.setVisibility(View.GONE);
                    attent.setVisibility(View.VISIBLE);
                } else {
                    cannerattent.setVisibility(View.VISIBLE);
                    canner_xian.setVisibility(View.VISIBLE);
                    attent.setVisibility(View.GONE);
                    attent_xian.setVisibility(View.GONE);
                }

                Log.e(TAG, "------" + top_weight);
                //删除课程列表
                course_item_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Parameters go into a TreeMap, so they are ordered by key; the same three
                        // values are passed to the request next to the signature from
                        // PhoneInfo.getSign.
                        TreeMap<String, String> courseDel = new TreeMap<>();
                        courseDel.put("user_id", spUtils.getUserID());
                        courseDel.put("token", spUtils.getUserToken());
                        courseDel.put("course_id", list.get(i).getCourse_id());
                        String del_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, courseDel);
                        // Runs asynchronously; on success it dismisses the dialog, clears the
                        // activity's shared list and calls downln.
                        Obtain.delMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), del_sign, new NewUrlCallback() {
                            @Override
                            public void success(String response) {
                                Log.e("MyCourseAdapter", response);
                                CarryOutDialog.onDismiss();
                                MyCourseGroupActivity.list.clear();
                                MyCourseGroupActivity.downln();
                            }

                            @Override
                            public void error(int code, String errorMsg) {

                            }
                        });
                        // Redraws right after the request is sent, before any reply, so the rows
                        // reflect the list as it stands at that moment.
                        notifyDataSetChanged();
                    }
                });

                //置顶课程列表
                course_item_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same signed-request pattern as delete, against the pin call; this
                        // handler does not redraw, so the list changes only through the success
                        // path.
                        TreeMap<String, String> courseTop = new TreeMap<>();
                        courseTop.put("user_id", spUtils.getUserID());
                        courseTop.put("token", spUtils.getUserToken());
                        courseTop.put("course_id", list.get(i).getCourse_id());
                        String Top_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, courseTop);
                        Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), Top_sign, new NewUrlCallback() {
                            @Override
                            public void success(String response) {
                                Log.e("MyCourseAdapter", response);
                                CarryOutDialog.onDismiss();
                                MyCourseGroupActivity.list.clear();
                                MyCourseGroupActivity.downln();
                            }

                            @Override
                            public void error(int code, String errorMsg) {

                            }
                        });

                    }
                });

                //取消置顶课程列表
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unpin uses the same pattern and is reachable only when top_weight is not
                        // "0".
                        TreeMap<String, String> cancelTop = new TreeMap<>();
                        cancelTop.put("user_id", spUtils.getUserID());
                        cancelTop.put("token", spUtils.getUserToken());
                        cancelTop.put("course_id", list.get(i).getCourse_id());
                        String Cancle_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, cancelTop);
                        Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), Cancle_sign, new NewUrlCallback() {
                            @Override
                            public void success(String response) {
                                Log.e("MyCourseAdapter", response);
                                CarryOutDialog.onDismiss();
                                MyCourseGroupActivity.list.clear();
                                MyCourseGroupActivity.downln();
                            }

                            @Override
                            public void error(int code, String errorMsg) {

                            }
                        });
                    }
                });

                //关注课程列表
                attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Follow request, offered only when follow_weight is "0".
                        TreeMap<String, String> courseFollow = new TreeMap<>();
                        courseFollow.put("user_id", spUtils.getUserID());
                        courseFollow.put("token", spUtils.getUserToken());
                        courseFollow.put("course_id", list.get(i).getCourse_id());
                        String Follow_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, courseFollow);
                        Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), Follow_sign, new NewUrlCallback() {
                            @Override
                            public void success(String response) {
                                Log.e("MyCourseAdapter", response);
                                CarryOutDialog.onDismiss();
                                MyCourseGroupActivity.list.clear();
                                MyCourseGroupActivity.downln();
                            }

                            @Override
                            public void error(int code, String errorMsg) {

                            }
                        });
                    }
                });

                //取消关注课程列表
                cannerattent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unfollow request; success logs under TAG and then clears and reloads
                        // like the other actions.
                        TreeMap<String, String> cancelFollow = new TreeMap<>();
                        cancelFollow.put("user_id", spUtils.getUserID());
                        cancelFollow.put("token", spUtils.getUserToken());
                        cancelFollow.put("course_id", list.get(i).getCourse_id());
                        String Follow_sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, cancelFollow);
                        Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), Follow_sign, new NewUrlCallback() {
                            @Override
                            public void success(String response) {
                                Log.e(TAG, response);
                                CarryOutDialog.onDismiss();
                                MyCourseGroupActivity.list.clear();
                                MyCourseGroupActivity.downln();
                            }

                            @Override
                            public void error(int code, String errorMsg) {

                            }
                        });

                    }
                });
            }
        });

        //判断置顶课程列表背景颜色
        if (list.get(i).getTop_weight().equals("0")) {
            // Pinned rows (any top_weight other than "0") get the gray background, the rest get
            // my_course_back.
            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back));
        } else {
            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back_gray));
        }

        // Now, begin and end all become timestamp strings that are parsed as int, so each must fit
        // in an int or parseInt throws NumberFormatException.
        String timer = TimerUtils.getTime();
        String begin = TimerUtils.getTimestamps(list.get(i).getBegin_time());
        String end = TimerUtils.getTimestamps(list.get(i).getEnd_time());
        int a = Integer.parseInt(timer);
        int b = Integer.parseInt(begin);
        int c = Integer.parseInt(end);
        // Example: with begin 1000 and end 2000, a current time of 900 gives 未开课, 1500 gives 开课中
        // and 2500 gives 已结课, each in its own color.
        if (a < b) {
            holder.course_item_statu.setText("未开课");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_not_start));
        } else if (a > b && a < c) {
            holder.course_item_statu.setText("开课中");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_in_theclass));
        } else {
            holder.course_item_statu.setText("已结课");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_endclass));
        }

        return view;
    }

    //消息数量
    private void noticeCount(final int i) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("app_module", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "app_module"}, map);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getProvince(), new NewUrlCallback() {

            @Override
            public void success(String res) {
                Log.e(TAG, "---消息数量---" + res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    String status = jsonObject.getString("status");
                    // Only a status of "0" together with a msg_count other than "0" reaches the
                    // icon update; otherwise the icon keeps the visibility set by its layout.
                    if (status.equals("0")) {
                        String data = jsonObject.getJSONObject("data").getString("msg_count");
                        if (!data.equals("0")) {
                            // The whole reply is parsed again with fastjson to reach
                            // data.sub.course, the list of courses that carry notices.
                            NoticeCountBeans noticeCountBeans = JSON.parseObject(res, NoticeCountBeans.class);
                            List<NoticeCountBeans.DataBean.SubBean.CourseBean> course_list = noticeCountBeans.getData().getSub().getCourse();

                            // Looked up when the reply arrives, so it is the icon of the latest
                            // row inflated for position i.
                            final ImageView notice = (ImageView) viewMap.get(i);

                            for (int a = 0; a < course_list.size(); a++) {
                                stringList.add(course_list.get(a).getCourse_id());
                            }

                            // Built from all the ids gathered so far, not only from this reply.
                            List<String> list_diff = PhoneInfo.removeDuplicate(stringList);
                            // A refresh or a course action may have emptied the list since the row
                            // asked.
                            if (i >= list.size()) {
                                return;
                            }
                            // The icon shows only when the row's course id appears exactly once in
                            // list_diff; if the id is absent, the icon is hidden.
                            int freq = Collections.frequency(list_diff, list.get(i).getCourse_id());
                            if (freq == 1) {
                                notice.setVisibility(View.VISIBLE);
                            } else {
                                notice.setVisibility(View.GONE);
                            }
                            Log.e(TAG, list_diff.toString() + "---" + list.get(i).getCourse_id());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String errorMsg) {
            }
        });
    }

    /**
     * 决定图标是否显示
     *
     * @param b 是否显示
     */
    public void changetShowDelImage(boolean b) {
        // notifyDataSetChanged makes every visible row rebuild through getView and read the new
        // flag.
        isShow = b;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's view references; getView creates a new one on each call and fills it with
     * findViewById.
     */
    class CourseHolder {
        private TextView my_course_listview_title;
        private TextView course_item_statu;
        private TextView course_item_begintime;
        private TextView course_item_endtime;
        private RelativeLayout course_item_edit;
        private RelativeLayout my_course_item_rela;
        private LinearLayout course_item_teacher;
        private LinearLayout course_item_teach;
        private LinearLayout my_course_item_hide;
        private ImageView my_course_item_notice;
    }
}
