/*
 * Shows a flat list of course lessons in an ExpandableListView as group rows only, since no group
 * ever has children. The constructor puts the lesson list into static fields that all instances
 * share: mList holds the full set and list holds the rows on screen, which getRefresh narrows by
 * teacher nickname or restores. getGroupView inflates a row once per recycled view, caches its
 * widgets in a SubViewHolder, then fills it from the lesson bean: teacher name and avatar parsed
 * from JSON, download state matched against TasksManager tasks, live status, notice dot, handout
 * and homework buttons, and a score drawn as five star images. Clicks open the comment, handout or
 * question screens, and the homework click first fetches paper metadata through Obtain.
 */
package com.aldalio.athena_android.athmodules.mycourse.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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

public class MyCourseDetatilAdapter extends BaseExpandableListAdapter {
    /**
     * Rows currently displayed. It is static so the static getRefresh and setList can swap it, and
     * reassigning it does not notify the list view by itself.
     */
    private static List<MyCourseSubBeans.DataBean> list;
    /**
     * Recreated by each constructor; every successful bind of a row appends that row's first
     * teacher nickname, so names repeat as rows scroll back into view.
     */
    private static List<String> stringList;
    private static boolean isSub;
    /**
     * Full, unfiltered lesson list from the most recent constructor call; getRefresh iterates it,
     * so getRefresh needs an adapter to have been constructed first.
     */
    private static List<MyCourseSubBeans.DataBean> mList;
    private Context context;
    private SPUtils spUtils;
    /**
     * Size of the huifang list given to the constructor, or 0 when that list is null.
     */
    private int huifangCount = 0;
    private String TAG = "MyCourseSubAdapter";


    /**
     * Both static lists end up pointing at the same list object, so a later getRefresh("全部")
     * restores exactly what was passed here.
     */
    public MyCourseDetatilAdapter(List<MyCourseSubBeans.DataBean> myCourseFragmentBeanList, Context activity, List<MyCourseSubBeans.DataBean> huifang) {
        this.context = activity;
        stringList = new ArrayList<>();
        spUtils = new SPUtils(context);
        if (huifang != null) {
            huifangCount = huifang.size();
        }
        mList = myCourseFragmentBeanList;
        list = mList;
    }

    /**
     * The empty list returned for a null field is a fresh object that is not stored, so additions
     * to it never reach the adapter.
     */
    public static List<MyCourseSubBeans.DataBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Replaces only the displayed rows; mList is untouched, so the next getRefresh rebuilds list
     * from mList and discards what was set here.
     */
    public static void setList(List<MyCourseSubBeans.DataBean> list) {
        MyCourseDetatilAdapter.list = list;
    }

    @Override
    public int getGroupCount() {
        Log.e("获取组的数量", "=" + list.size());
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children per group, groups have nothing to expand, which is why getChild and
        // getChildView can return null.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0; hasStableIds returning false tells the list not to rely on
        // these ids.
        return 0;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SubViewHolder holderSub = null;
        // A new row is inflated only when there is no view to recycle; its widgets are looked up
        // once and kept in the tag so later binds skip findViewById.
        if (convertView == null) {
            holderSub = new SubViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_course_child_for_play, null);
            holderSub.coursesub_course = (TextView) convertView.findViewById(R.id.coursesub_course);
            holderSub.coursesub_time = (TextView) convertView.findViewById(R.id.coursesub_time);
            holderSub.coursesub_name = (TextView) convertView.findViewById(R.id.coursesub_name);
            holderSub.coursesub_comment = (TextView) convertView.findViewById(R.id.coursesub_comment);
            holderSub.coursesub_live = (TextView) convertView.findViewById(R.id.coursesub_live);
            holderSub.coursesub_handout = (TextView) convertView.findViewById(R.id.coursesub_handout);
            holderSub.coursesub_operation = (TextView) convertView.findViewById(R.id.coursesub_operation);
            holderSub.course_item_comment = (RelativeLayout) convertView.findViewById(R.id.course_item_comment);
            holderSub.course_item_operation = (RelativeLayout) convertView.findViewById(R.id.course_item_operation);
            holderSub.operation_parent = (RelativeLayout) convertView.findViewById(R.id.operation_parent);

            holderSub.course_item_handout = (RelativeLayout) convertView.findViewById(R.id.course_item_handout);
            holderSub.course_item_down = (TextView) convertView.findViewById(R.id.course_item_down);
            holderSub.course_item_downs = (TextView) convertView.findViewById(R.id.course_item_downs);
            holderSub.pcourse_item_rela = (RelativeLayout) convertView.findViewById(R.id.pcourse_item_rela);
            holderSub.course_subitem_status = (ImageView) convertView.findViewById(R.id.course_subitem_status);
            holderSub.course_subitem_img = (ImageView) convertView.findViewById(R.id.course_subitem_img);
            holderSub.one_stars = (ImageView) convertView.findViewById(R.id.one_stars);
            holderSub.two_stars = (ImageView) convertView.findViewById(R.id.two_stars);
            holderSub.three_stars = (ImageView) convertView.findViewById(R.id.three_stars);
            holderSub.four_stars = (ImageView) convertView.findViewById(R.id.four_stars);
            holderSub.five_stars = (ImageView) convertView.findViewById(R.id.five_stars);
            holderSub.comment_score = (TextView) convertView.findViewById(R.id.comment_score);
            holderSub.course_subietm_rela = (RelativeLayout) convertView.findViewById(R.id.course_subietm_rela);
            holderSub.course_subitem_tage = convertView.findViewById(R.id.course_subitem_tage);
            holderSub.course_sub_item_notice = convertView.findViewById(R.id.course_sub_item_notice);
            holderSub.last_learn = convertView.findViewById(R.id.last_learn);
            holderSub.shedule_num = (TextView) convertView.findViewById(R.id.shedule_num);
            holderSub.zhibo_icon = convertView.findViewById(R.id.zhibo_icon);
            holderSub.zhibo_tv = convertView.findViewById(R.id.zhibo_tv);
            convertView.setTag(holderSub);
        } else {
            holderSub = (SubViewHolder) convertView.getTag();
        }
        // Recycled rows keep whatever the previous lesson set, so each bind resets state such as
        // this visibility, the name, the avatar and the comment listener before filling it in.
        holderSub.last_learn.setVisibility(View.GONE);
        String time_tip = list.get(groupPosition).getTime_tips();
        //课程开始结束时间
        holderSub.coursesub_time.setText(time_tip);
        final String object = list.get(groupPosition).getTeachers_intro();
        // Shows the play ratio as a percentage, e.g. a ratio of 45 gives "观看至45%".
        holderSub.course_subitem_tage.setText("观看至" + list.get(groupPosition).getPlay_ratio() + "%");
        //讲师名字
        holderSub.coursesub_name.setText("");
        // Cancelling the pending Glide request keeps an avatar still loading for a previously
        // bound lesson from landing in this recycled image view.
        Glide.with(context).clear(holderSub.course_subitem_img);
        holderSub.course_subitem_img.setImageResource(R.mipmap.mrtx_photo2);
        holderSub.course_item_comment.setOnClickListener(null);
        try {
            // Only the first teacher in the array is shown. If parsing fails, the name, avatar and
            // comment click handler stay cleared for this row.
            final JSONArray jsonArray = new JSONArray(object);
            // An empty teachers array makes jsonArray.get(0) throw JSONException, which the catch
            // below absorbs like any other parse failure.
            final TeacherIntroBeans teacherIntroBean = JSON.parseObject(String.valueOf(jsonArray.get(0)), TeacherIntroBeans.class);

            stringList.add(teacherIntroBean.getNick_name());
            holderSub.coursesub_name.setText(teacherIntroBean.getNick_name());

            final String zhibo_status = list.get(groupPosition).getZhibo_status();
            //添加头像
            Glide.with(context).asBitmap().load(teacherIntroBean.getHead_url())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context))
                    .into(holderSub.course_subitem_img);
            // Status "1" only shows a toast on comment click; any other status opens
            // CommentActivity.
            if (zhibo_status.equals("1")) {
                holderSub.course_item_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showfToast(context, "该课程尚未开播，无法评论!");
                    }
                });
            } else {
                holderSub.course_item_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The intent carries the lesson's name, id, time range and score data,
                        // type "2", and the first teacher's id and avatar URL.
                        Intent intent = new Intent(context, CommentActivity.class);
                        intent.putExtra("name", list.get(groupPosition).getCourse_name());
                        intent.putExtra("course_id", list.get(groupPosition).getId());
                        intent.putExtra("begin_time", list.get(groupPosition).getBegin_time());
                        intent.putExtra("end_time", list.get(groupPosition).getEnd_time());
                        intent.putExtra("score", list.get(groupPosition).getComment_score());
                        intent.putExtra("count", list.get(groupPosition).getComment_count());
                        intent.putExtra("type", "2");
                        intent.putExtra("id", teacherIntroBean.getId());
                        intent.putExtra("headimg", teacherIntroBean.getHead_url());
                        context.startActivity(intent);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A lesson counts as downloaded when some task URL reduces to its zhibo_url: for
        // ".../abc_v.zip" the text after the last slash is "/abc_v.zip", dropping ".zip" gives
        // "/abc_v", dropping "/" gives "abc_v", and dropping "_v" gives "abc", which is compared
        // for equality.
        List<TaskBean> taskBeans = TasksManager.getImpl().getAllDownloadTask();
        boolean isdown = false;
        for (int i = 0; i < taskBeans.size(); i++) {
            String allUrl = taskBeans.get(i).getUrl();
            String urlName = allUrl.substring(allUrl.lastIndexOf("/"));
            String s = urlName.replace(".zip", "");
            String replace = s.replace("/", "");
            String substring = replace.replace("_v", "");
            if (list.get(groupPosition).getZhibo_url().equals(substring)) {
                isdown = true;
            }
        }
        // Shown numbering is one-based: a current_id of 0 is displayed as 1.
        int curent_id = list.get(groupPosition).getCurrent_id() + 1;
        if (isdown == true) {

            holderSub.course_item_down.setVisibility(View.VISIBLE);
            // Builds the title as the layout's existing course_item_downs text, two spaces, the
            // lesson number, a space and the course name, so the row reads as a download label
            // followed by the lesson.
            SpannableStringBuilder spannable = new SpannableStringBuilder(holderSub.course_item_downs.getText().toString().trim() + "  " + curent_id + " " + list.get(groupPosition).getCourse_name());

            spannable.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.course_download)), 0,
                    holderSub.course_item_downs.getText().length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Colors the three characters after the prefix, i.e. the two spaces and the first
            // digit of the number; for a number of 10 or more the later digits keep the default
            // color.
            spannable.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.course_num)),
                    holderSub.course_item_downs.getText().length(),
                    holderSub.course_item_downs.getText().length() + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Only the prefix is shrunk to 11dp; the true flag makes the size density-independent.
            spannable.setSpan(
                    new AbsoluteSizeSpan(11, true), 0,
                    holderSub.course_item_downs.getText().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holderSub.coursesub_course.setText(spannable);

        } else {
            String course_name = "<font color=\"#c2c2c2\">" + curent_id + "</font>" + "<font color=\"#333333\">" + " " + list.get(groupPosition).getCourse_name();
            // Without a download the number goes into its own shedule_num view and the title holds
            // only the course name.
            holderSub.shedule_num.setText(curent_id + "");
            holderSub.coursesub_course.setText(list.get(groupPosition).getCourse_name());

            holderSub.course_item_down.setVisibility(View.GONE);
        }

        String zhibo_status = list.get(groupPosition).getZhibo_status();
        // Status "3" hides both zhibo_tv and zhibo_icon.
        switch (zhibo_status) {

            case "1":
                holderSub.zhibo_tv.setText("未开课");
                holderSub.zhibo_tv.setVisibility(View.VISIBLE);
                holderSub.zhibo_tv.setTextColor(context.getResources().getColor(R.color.course_not_start));
                holderSub.zhibo_icon.setVisibility(View.GONE);


                break;
            case "2":
                holderSub.zhibo_tv.setText("直播中");
                holderSub.zhibo_tv.setVisibility(View.VISIBLE);
                holderSub.zhibo_tv.setTextColor(context.getResources().getColor(R.color.play));
                holderSub.zhibo_icon.setVisibility(View.VISIBLE);
                break;
            case "3":
                holderSub.zhibo_tv.setVisibility(View.GONE);
                holderSub.zhibo_icon.setVisibility(View.GONE);
                break;

        }
        //通知
        if (list.get(groupPosition).getNotice_red_dot().equals("1")) {
            holderSub.course_sub_item_notice.setVisibility(View.VISIBLE);
        } else {
            holderSub.course_sub_item_notice.setVisibility(View.GONE);
        }
        //讲义
        final String file_json = list.get(groupPosition).getFile_json();
        final String red_dot_file_ids = list.get(groupPosition).getRed_dot_file_ids();
        // A file_json shorter than three characters, such as "[]" or "", is treated as having no
        // handouts and hides the handout button and its parent block.
        if (file_json.length() < 3) {
            holderSub.coursesub_handout.setTextColor(context.getResources().getColor(R.color.bg_half_55));
            holderSub.coursesub_handout.setText("暂无讲义");
            holderSub.coursesub_handout.setEnabled(false);
            holderSub.course_item_handout.setVisibility(View.GONE);
            holderSub.operation_parent.setVisibility(View.GONE);
        } else {
            holderSub.coursesub_handout.setTextColor(context.getResources().getColor(R.color.bg_examresult_black));
            holderSub.coursesub_handout.setText("讲义");
            holderSub.course_item_handout.setVisibility(View.VISIBLE);
            holderSub.operation_parent.setVisibility(View.VISIBLE);
        }
        // The click re-reads file_json from the current bean and only opens HandoutActivity when
        // it is longer than three characters, passing the handout JSON and the red-dot file ids
        // along.
        holderSub.course_item_handout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(groupPosition).getFile_json().length() > 3) {
                    Intent intent = new Intent(context, HandoutActivity.class);
                    intent.putExtra("file_json", list.get(groupPosition).getFile_json());
                    intent.putExtra("red_dot_file_ids", red_dot_file_ids);
                    // The activity is started from APP.activity rather than the adapter's context.
                    APP.activity.startActivity(intent);
                }
            }
        });
        //作业
        if (list.get(groupPosition).getPaper_id().equals("0")) {
            holderSub.coursesub_operation.setTextColor(context.getResources().getColor(R.color.bg_half_55));
            holderSub.course_item_operation.setVisibility(View.GONE);
        } else {
            holderSub.coursesub_operation.setTextColor(context.getResources().getColor(R.color.bg_table_bar_night));
            holderSub.course_item_operation.setVisibility(View.VISIBLE);
        }
        holderSub.course_item_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is signed over the single paper_id parameter; the TreeMap keeps
                // parameters in key order for PhoneInfo.getSign.
                TreeMap<String, String> params = new TreeMap<String, String>();
                params.put("paper_id", list.get(groupPosition).getPaper_id());
                String sign = PhoneInfo.getSign(new String[]{"paper_id"}, params);
                // The metadata request runs asynchronously with the stored user id, and
                // QuestionActivity is only launched from its success callback.
                Obtain.getPaperMeta(list.get(groupPosition).getPaper_id(), sign, spUtils.getUserID(), new NewUrlCallback() {
                    @Override
                    public void success(String arg0) {
                        Log.e(TAG, arg0);
                        try {
                            JSONObject object = new JSONObject(arg0);
                            String status = object.getString("status");

                            String type = "";
                            String questions_url = "";
                            String id = "";

                            // Only a response status of "0" leads anywhere; any other status, or
                            // JSON missing data, type, json_file_url or id, ends without opening a
                            // screen.
                            if (status.equals("0")) {
                                final JSONObject data_json = object.getJSONObject("data");
                                type = data_json.getString("type");
                                questions_url = data_json.getString("json_file_url");
                                id = data_json.getString("id");
                                // The whole response is parsed again into ErBeans and its numeric
                                // status checked before launching; a non-zero value shows the
                                // "暂无作业" toast instead.
                                ErBeans bean = JSON.parseObject(arg0, ErBeans.class);
                                if (bean.getStatus() == 0) {
                                    Intent intent = new Intent(context, QuestionActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", type);
                                    intent.putExtra("url", questions_url);
                                    intent.putExtra("question", "2");
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "暂无作业", Toast.LENGTH_SHORT).show();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "-------" + e.toString());
                        }
                    }

                    // Request failures are ignored, so a failed homework lookup gives the user no
                    // feedback.
                    @Override
                    public void error(int arg0, String arg1) {
                    }
                });


            }
        });
        //评论相关

        if (list.get(groupPosition).getComment_score() == null) {
            holderSub.comment_score.setText("无评分");
        } else {
            if (list.get(groupPosition).getComment_score().equals("0.0")) {
                holderSub.comment_score.setText("无评分");
            } else {
                // Any other score is shown with a suffix, e.g. "4.5" becomes "4.5分".
                holderSub.comment_score.setText(list.get(groupPosition).getComment_score() + "分");
            }
            // The score is parsed as a double and truncated, e.g. "7.9" becomes 7; a non-numeric
            // score throws NumberFormatException out of getGroupView.
            double star_count = Double.parseDouble(list.get(groupPosition).getComment_score());
            Log.e(TAG, groupPosition + "---------" + list.get(groupPosition).getComment_score() + "");
            int star_counts = (int) star_count;

            // Each two points light one more star with h_icon_star_2 and the rest use
            // h_icon_star_1: 0 lights none, 1–2 one, 3–4 two, 5–6 three, 7–8 four and 9–10 all
            // five; values outside 0–10 match no case and leave the images unchanged.
            switch (star_counts) {
                case 1:
                case 2:
                    holderSub.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 3:
                case 4:

                    holderSub.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.five_stars.setImageResource(R.mipmap.h_icon_star_1);


                    break;
                case 5:
                case 6:
                    holderSub.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 7:
                case 8:
                    holderSub.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 9:
                case 10:
                    holderSub.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    holderSub.five_stars.setImageResource(R.mipmap.h_icon_star_2);
                    break;
                case 0:
                    holderSub.one_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    holderSub.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;


            }
        }

        // The status icon is hidden on every bind regardless of the lesson's data.
        holderSub.course_subitem_status.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Never called for content because getChildrenCount is always 0.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even when list has no rows.
        return false;
    }

    /**
     * Filters by exact teacher nickname: "全部" restores the full mList, any other value keeps only
     * lessons whose teachers array contains that nickname. The caller must still refresh the list
     * view to show the new rows.
     */
    public static void getRefresh(String filter) {
        if (filter.equals("全部")) {
            list = mList;
        } else {
            List<MyCourseSubBeans.DataBean> data = new ArrayList<>();
            Log.e("filter-----", "---" + filter);
            for (int i = 0; i < mList.size(); i++) {
                String teachers_intro = mList.get(i).getTeachers_intro();
                // A lesson whose teachers_intro is not a valid JSON array is skipped instead of
                // stopping the filter.
                try {
                    JSONArray jsonAry = new JSONArray(teachers_intro);
                    // Every teacher in the array is checked, so a lesson listing the same nickname
                    // twice is added twice.
                    for (int j = 0; j < jsonAry.length(); j++) {
                        final TeacherIntroBeans teacherIntroBeans = JSON.parseObject(String.valueOf(jsonAry.get(j)), TeacherIntroBeans.class);
                        if (filter.equals(teacherIntroBeans.getNick_name())) {
                            data.add(mList.get(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            list = data;
        }
    }

    /**
     * Caches the row's widgets for reuse through the view tag; fields are filled once at inflate
     * time and rebound on every getGroupView call.
     */
    class SubViewHolder {
        private TextView coursesub_course;
        private TextView coursesub_time;
        private TextView coursesub_name;
        private TextView coursesub_comment;
        private TextView coursesub_live;
        private TextView coursesub_handout;
        private TextView coursesub_operation;
        private RelativeLayout course_item_comment, course_item_handout, course_item_operation;
        private RelativeLayout operation_parent;
        private TextView course_item_down;
        private TextView course_item_downs;
        private RelativeLayout pcourse_item_rela;
        private ImageView course_subitem_status;
        private ImageView course_subitem_img;
        private RelativeLayout course_subietm_rela;
        private ImageView four_stars, five_stars, one_stars, two_stars, three_stars;
        private TextView comment_score;
        //观看至
        private TextView course_subitem_tage;
        private TextView shedule_num;
        private ImageView zhibo_icon;
        private ImageView course_sub_item_notice;
        private TextView zhibo_tv;
        private TextView last_learn;

    }
}
