/*
 * Backs a list of a user's course sessions, binding each course bean to a row that shows its
 * number and name, time, teacher, live status, download marker, handout and homework entries, and
 * a star rating. Rows come from the static list field, which starts as the same list object as the
 * full mList given to the constructor. getRefresh filters mList by teacher nick name and swaps in
 * the result; getCount, getItem and getView all read list. Because both lists are static, every
 * adapter instance and both static helpers share them, so the most recent constructor call decides
 * what getRefresh filters. Tapping a row's areas starts the comment or handout screen, or the
 * question screen after a paper metadata request.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.CommentActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.HandoutActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.ErBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseSubAdapter extends BaseAdapter {

    private String TAG = "MyCourseSubAdapter";
    private Context context;
    /**
     * Full, unfiltered list from the most recent constructor call; getRefresh builds its filtered
     * lists from it and restores it for the 全部 choice.
     */
    private static List<MyCourseSubBeans.DataBean> mList;
    private static List<String> stringList;
    private static boolean isSub;
    private SPUtils spUtils;
    /**
     * Rows actually displayed: either the same object as mList, a filtered list built by
     * getRefresh, or a list given to setList.
     */
    private static List<MyCourseSubBeans.DataBean> list;

    /**
     * Both static fields point at the same list passed in, so the adapter shows it unchanged until
     * a filter is applied. stringList is reset to a new empty list on each construction.
     */
    public MyCourseSubAdapter(List<MyCourseSubBeans.DataBean> mList, Context mContext) {
        context = mContext;
        stringList = new ArrayList<>();
        spUtils = new SPUtils(context);
        this.mList = mList;
        list = this.mList;
    }

    /**
     * Returns a new empty list instead of null when no adapter has been built or setList was given
     * null, so callers can iterate without a null check.
     */
    public static List<MyCourseSubBeans.DataBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Replaces the displayed rows for all instances while leaving mList, the source getRefresh
     * filters, untouched.
     */
    public static void setList(List<MyCourseSubBeans.DataBean> list) {
        MyCourseSubAdapter.list = list;
    }

    @Override
    public int getCount() {
        // Reads the displayed list, so after getRefresh or setList the count reflects the filtered
        // rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position in the displayed list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its child views are looked up
        // once and kept in a SubViewHolder tag, and later binds reuse them, so any view property
        // not set in this bind keeps what the recycled row last showed.
        if (convertView == null) {
            holder = new SubViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.coursesubitem, null);
            holder.coursesub_course = (TextView) convertView.findViewById(R.id.coursesub_course);
            holder.coursesub_time = (TextView) convertView.findViewById(R.id.coursesub_time);
            holder.coursesub_name = (TextView) convertView.findViewById(R.id.coursesub_name);
            holder.coursesub_comment = (TextView) convertView.findViewById(R.id.coursesub_comment);
            holder.coursesub_live = (TextView) convertView.findViewById(R.id.coursesub_live);
            holder.coursesub_handout = (TextView) convertView.findViewById(R.id.coursesub_handout);
            holder.coursesub_operation = (TextView) convertView.findViewById(R.id.coursesub_operation);
            holder.course_item_comment = (RelativeLayout) convertView.findViewById(R.id.course_item_comment);
            holder.course_item_operation = (RelativeLayout) convertView.findViewById(R.id.course_item_operation);
            holder.course_item_handout = (RelativeLayout) convertView.findViewById(R.id.course_item_handout);
            holder.course_item_down = (TextView) convertView.findViewById(R.id.course_item_down);
            holder.course_item_downs = (TextView) convertView.findViewById(R.id.course_item_downs);
            holder.pcourse_item_rela = (RelativeLayout) convertView.findViewById(R.id.pcourse_item_rela);
            holder.course_subitem_status = (ImageView) convertView.findViewById(R.id.course_subitem_status);
            holder.course_subitem_img = (ImageView) convertView.findViewById(R.id.course_subitem_img);
            holder.one_stars = (ImageView) convertView.findViewById(R.id.one_stars);
            holder.two_stars = (ImageView) convertView.findViewById(R.id.two_stars);
            holder.three_stars = (ImageView) convertView.findViewById(R.id.three_stars);
            holder.four_stars = (ImageView) convertView.findViewById(R.id.four_stars);
            holder.five_stars = (ImageView) convertView.findViewById(R.id.five_stars);
            holder.comment_score = (TextView) convertView.findViewById(R.id.comment_score);
            holder.course_subietm_rela = (RelativeLayout) convertView.findViewById(R.id.course_subietm_rela);
            holder.course_subitem_tage = (TextView) convertView.findViewById(R.id.course_subitem_tage);
            holder.course_sub_item_notice = (ImageView) convertView.findViewById(R.id.course_sub_item_notice);

            convertView.setTag(holder);
        } else {
            holder = (SubViewHolder) convertView.getTag();
        }
        holder.coursesub_time.setText(list.get(position).getTime_tips());
        String teachersIntro = list.get(position).getTeachers_intro();
        //观看比例
        holder.course_subitem_tage.setText("观看至" + list.get(position).getPlay_ratio() + "%");

        try {
            // teachers_intro is a JSON array string. Only the first teacher is shown and passed to
            // the comment screen. On bad JSON the name, avatar and comment listener are cleared
            // for this bind.
            JSONArray jsonArray = new JSONArray(teachersIntro);
            // An empty array also lands in the catch below, since get(0) on it throws
            // JSONException.
            TeacherIntroBeans teacherIntroBeans = JSON.parseObject(String.valueOf(jsonArray.get(0)), TeacherIntroBeans.class);
            stringList.add(teacherIntroBeans.getNick_name());
            holder.coursesub_name.setText(teacherIntroBeans.getNick_name());
            String zhiboStatus = list.get(position).getZhibo_status();

            //加载讲师头像
            Glide.with(context)
                    .asBitmap()
                    .load(teacherIntroBeans.getHead_url())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.course_subitem_img);
            // Status 1 is the not-started state (labelled 未开课 below); tapping the comment area
            // then only shows a toast instead of opening the comment screen.
            if (zhiboStatus.equals("1")) {
                holder.course_item_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showfToast(context, "该课程尚未开播，无法评论!");
                    }
                });
            } else {
                holder.course_item_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads list by position only when tapped, so it uses
                        // whatever list holds at that moment, together with the teacher bean
                        // captured during this bind for the id and avatar.
                        Intent intent = new Intent(context, CommentActivity.class);
                        intent.putExtra("name", list.get(position).getCourse_name());
                        intent.putExtra("course_id", list.get(position).getId());
                        intent.putExtra("begin_time", list.get(position).getBegin_time());
                        intent.putExtra("end_time", list.get(position).getEnd_time());
                        intent.putExtra("score", list.get(position).getComment_score());
                        intent.putExtra("count", list.get(position).getComment_count());
                        intent.putExtra("type", "2");
                        intent.putExtra("id", teacherIntroBeans.getId());
                        intent.putExtra("headimg", teacherIntroBeans.getHead_url());
                        context.startActivity(intent);
                    }
                });
            }

        } catch (JSONException e) {
            // The teacher name, avatar and listener are reset so a recycled row does not keep the
            // previous course's teacher or open that course's comment screen.
            e.printStackTrace();
            holder.coursesub_name.setText("");
            Glide.with(context).clear(holder.course_subitem_img);
            holder.course_subitem_img.setImageResource(R.mipmap.mrtx_photo2);
            holder.course_item_comment.setOnClickListener(null);
        }

        //下载中的课次item增加标识
        List<TaskBean> allBeans = TasksManager.getImpl().getAllDownloadTask();
        // cwCode becomes 1 when any download task's file name matches this course's zhibo_url; the
        // loop keeps scanning all tasks after a match.
        int cwCode = 0;
        for (int i = 0; i < allBeans.size(); i++) {
            String welUrl = allBeans.get(i).getUrl();
            // Takes the last path segment and strips .zip, the slash and every _v, e.g. a task URL
            // ending in /abc_v.zip yields abc, which is then compared with zhibo_url.
            String courseId = welUrl.substring(welUrl.lastIndexOf("/"));
            courseId = courseId.replace(".zip", "").replace("/", "").replace("_v", "");
            if (list.get(position).getZhibo_url().equals(courseId)) {
                cwCode = 1;
            }

        }
        // Displayed row numbers are 1-based.
        int ps = position + 1;
        if (cwCode == 1) {
            holder.course_item_down.setVisibility(View.VISIBLE);
            // Builds the label text of course_item_downs, two spaces, the row number, a space and
            // the course name; the spans below colour parts of this string by character offsets.
            SpannableStringBuilder courseStyle = new SpannableStringBuilder(holder.course_item_downs.getText().toString().trim() + "  " + ps + " " + list.get(position).getCourse_name());
            // Applies the download colour over the first label-length characters, e.g. a
            // 4-character label gives the span [0,4).
            courseStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.course_download)), 0, holder.course_item_downs.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Applies the number colour over the next 3 characters, e.g. for a 4-character label
            // and row 3, [4,7) covers the two spaces and the 3.
            courseStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.course_num)), holder.course_item_downs.getText().length(), holder.course_item_downs.getText().length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Draws the label part alone at 11; the second argument true makes that value dip.
            courseStyle.setSpan(new AbsoluteSizeSpan(11, true), 0, holder.course_item_downs.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.coursesub_course.setText(courseStyle);
        } else {
            // Without a matching download, the row shows a gray number and a dark course name
            // through HTML font tags, and the download marker is hidden.
            String subCourse = "<font color=\"#c2c2c2\">" + ps + "</font>" + "<font color=\"#333333\">" + " " + list.get(position).getCourse_name();
            holder.coursesub_course.setText(Html.fromHtml(subCourse));
            holder.course_item_down.setVisibility(View.GONE);
        }

        // zhibo_status picks the status label and background: 1 is not started (未开课), 2 is live
        // (直播中), 3 is replay (回放课).
        switch (list.get(position).getZhibo_status()) {
            case "1":
                holder.coursesub_live.setBackground(context.getResources().getDrawable(R.drawable.mycourse_subgray));
                holder.coursesub_live.setText("未开课");
                //下载状态图标
                holder.course_subitem_status.setVisibility(View.VISIBLE);
                holder.course_subitem_status.setImageResource(R.mipmap.grayxx);
                break;
            case "2":
                holder.coursesub_live.setText("直播中");
                holder.coursesub_live.setBackground(context.getResources().getDrawable(R.drawable.mycourse_subred));
                break;
            case "3":
                holder.coursesub_live.setBackground(context.getResources().getDrawable(R.drawable.mycourse_suborge));
                holder.coursesub_live.setText("回放课");
                //回放课程下载
                String zhiBo = list.get(position).getZhibo_url();
                // For replays, the download state is read from SPUtils under the key zhibo_url +
                // "ss". A value of 1 shows yibanxx and 2 shows yellowxx; 0, any other value or a
                // missing entry shows grayxx, and every branch makes the icon visible.
                if (spUtils.getDBYStatus(zhiBo + "ss") != null) {
                    if (spUtils.getDBYStatus(zhiBo + "ss").equals("0")) {
                        holder.course_subitem_status.setVisibility(View.VISIBLE);
                        holder.course_subitem_status.setImageResource(R.mipmap.grayxx);
                    } else if (spUtils.getDBYStatus(zhiBo + "ss").equals("1")) {
                        holder.course_subitem_status.setVisibility(View.VISIBLE);
                        holder.course_subitem_status.setImageResource(R.mipmap.yibanxx);
                    } else if (spUtils.getDBYStatus(zhiBo + "ss").equals("2")) {
                        holder.course_subitem_status.setVisibility(View.VISIBLE);
                        holder.course_subitem_status.setImageResource(R.mipmap.yellowxx);

                    } else {
                        holder.course_subitem_status.setVisibility(View.VISIBLE);
                        holder.course_subitem_status.setImageResource(R.mipmap.grayxx);
                    }
                } else {
                    holder.course_subitem_status.setVisibility(View.VISIBLE);
                    holder.course_subitem_status.setImageResource(R.mipmap.grayxx);
                }
                break;
        }
        //控制小红点
        if (list.get(position).getNotice_red_dot().equals("1")) {
            holder.course_sub_item_notice.setVisibility(View.VISIBLE);
        } else {
            holder.course_sub_item_notice.setVisibility(View.GONE);

        }
        //讲义
        final String file_json = list.get(position).getFile_json();
        final String red_dot_file_ids = list.get(position).getRed_dot_file_ids();
        // A file_json shorter than 3 characters counts as no handout, e.g. an empty JSON array []
        // is 2 characters. The label then reads 暂无讲义 in the dimmed colour.
        if (file_json.length() < 3) {
            holder.coursesub_handout.setTextColor(context.getResources().getColor(R.color.bg_half_55));
            holder.coursesub_handout.setText("暂无讲义");
            holder.coursesub_handout.setEnabled(false);
        } else {
            holder.coursesub_handout.setTextColor(context.getResources().getColor(R.color.bg_examresult_black));
            holder.coursesub_handout.setText("讲义");
        }
        holder.course_item_handout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click re-reads file_json from the current list and opens the handout screen
                // only when it is longer than 3 characters. It passes the red-dot ids captured at
                // bind time and starts the activity through APP.activity rather than the adapter's
                // context.
                if (list.get(position).getFile_json().length() > 3) {
                    Intent intent = new Intent(context, HandoutActivity.class);
                    intent.putExtra("file_json", list.get(position).getFile_json());
                    intent.putExtra("red_dot_file_ids", red_dot_file_ids);
                    APP.activity.startActivity(intent);
                }
            }
        });
        //作业
        if (list.get(position).getPaper_id().equals("0")) {
            holder.coursesub_operation.setTextColor(context.getResources().getColor(R.color.bg_half_55));
        } else {
            holder.coursesub_operation.setTextColor(context.getResources().getColor(R.color.bg_table_bar_night));
        }
        holder.course_item_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs the request over the single paper_id parameter, then asks for the paper's
                // metadata with the user id from SPUtils; the result arrives in the callback.
                TreeMap paperIdmap = new TreeMap<>();
                paperIdmap.put("paper_id", list.get(position).getPaper_id());
                String papersign = PhoneInfo.getSign(new String[]{"paper_id"}, paperIdmap);
                Obtain.getPaperMeta(list.get(position).getPaper_id(), papersign, spUtils.getUserID(), new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Log.e(TAG, result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            // Only a top-level status of 0 proceeds. Type, json_file_url and id
                            // are read from data; a missing key throws JSONException, which is
                            // caught and logged below.
                            if (status.equals("0")) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                String type = dataObject.getString("type");
                                String urls = dataObject.getString("json_file_url");
                                String ids = dataObject.getString("id");

                                // The same response is parsed again as ErBeans. A status of 0
                                // opens the question screen with the paper id, type, file URL and
                                // question set to 2; any other status shows a 暂无作业 toast.
                                ErBeans errBeans = JSON.parseObject(result, ErBeans.class);
                                if (errBeans.getStatus() == 0) {
                                    Intent intent = new Intent(context, QuestionActivity.class);
                                    intent.putExtra("id", ids);
                                    intent.putExtra("type", type);
                                    intent.putExtra("url", urls);
                                    intent.putExtra("question", "2");
                                    MyCourseSubAdapter.this.context.startActivity(intent);

                                } else {
                                    Toast.makeText(context, "暂无作业", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "-------" + e.toString());
                        }
                    }

                    // Request failures are not acted on, so a failed request leaves the screen
                    // unchanged.
                    @Override
                    public void error(int code, String msg) {

                    }
                });

            }
        });
        //评价星级
        if (list.get(position).getComment_score() == null) {
            // A null score shows 无评分 and skips the star update entirely.
            holder.comment_score.setText("无评分");
        } else {
            // A score of 0.0 also shows 无评分 but still continues, so case 0 sets all five stars to
            // h_icon_star_1.
            if (list.get(position).getComment_score().equals("0.0")) {
                holder.comment_score.setText("无评分");
            } else {
                holder.comment_score.setText(list.get(position).getComment_score() + "分");
            }
            // The score must be a numeric string here, because Double.parseDouble throws
            // NumberFormatException otherwise.
            double score = Double.parseDouble(list.get(position).getComment_score());

            Log.e(TAG, position + "---------" + list.get(position).getComment_score());
            // The score is truncated to an int, and each pair of points turns one more star into
            // h_icon_star_2. For example, 7.9 becomes 7, giving four h_icon_star_2 and one
            // h_icon_star_1. Values above 10 or below 0 match no case and change no star.
            switch ((int) score) {
                case 0:
                    holder.one_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 1:
                case 2:
                    holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 3:
                case 4:
                    holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 5:
                case 6:
                    holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 7:
                case 8:
                    holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 10:
                case 9:
                    holder.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holder.five_stars.setImageResource(R.mipmap.h_icon_star_2);
                    break;
            }

        }

        return convertView;
    }


    /**
     * Caches a row's child views so findViewById runs once per inflated row; getView stores the
     * holder as the row's tag.
     */
    class SubViewHolder {
        private TextView coursesub_course;
        private TextView coursesub_time;
        private TextView coursesub_name;
        private TextView coursesub_comment;
        private TextView coursesub_live;
        private TextView coursesub_handout;
        private TextView coursesub_operation;
        private RelativeLayout course_item_comment;
        private RelativeLayout course_item_operation;
        private RelativeLayout course_item_handout;
        private TextView course_item_down;
        private TextView course_item_downs;
        private RelativeLayout pcourse_item_rela;
        private ImageView course_subitem_status;
        private ImageView course_subitem_img;
        private ImageView one_stars;
        private ImageView two_stars;
        private ImageView three_stars;
        private ImageView four_stars;
        private ImageView five_stars;
        private TextView comment_score;
        private RelativeLayout course_subietm_rela;
        private TextView course_subitem_tage;
        private ImageView course_sub_item_notice;


    }

    /**
     * Filters the shared full list by teacher nick name and makes the result the displayed list,
     * while 全部 restores the full list. It needs a prior constructor call, since it reads mList.
     */
    public static void getRefresh(String name) {
        if (name.equals("全部")) {
            list = mList;
        } else {
            // Builds a new list, so filtering never changes mList itself.
            List<MyCourseSubBeans.DataBean> filterList = new ArrayList<>();
            Log.e("filter-----", "---" + name);

            for (int i = 0; i < mList.size(); i++) {
                String teachersIntro = mList.get(i).getTeachers_intro();
                try {
                    JSONArray jsonArray = new JSONArray(teachersIntro);
                    // Every teacher in the array is checked, so a course whose array holds the
                    // name twice is added twice. A course whose teachers_intro fails to parse is
                    // skipped.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        TeacherIntroBeans teacherIntroBeans = JSON.parseObject(String.valueOf(jsonArray.get(j)), TeacherIntroBeans.class);

                        if (name.equals(teacherIntroBeans.getNick_name())) {
                            filterList.add(mList.get(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            list = filterList;
        }
    }
}
