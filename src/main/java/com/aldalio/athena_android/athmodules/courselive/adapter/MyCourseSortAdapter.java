/*
 * Binds a two-level course list for an ExpandableListView: each group is a title string from
 * parentList, and its lessons are the DataBean list at the same index in childData. Group rows
 * show an expand indicator and a last-learned badge when any of their lessons has is_last_play
 * "1". Child rows combine the lesson bean with the first teacher parsed from its teachers_intro
 * JSON, the global download task list and SPUtils settings, and wire clicks that open the comment,
 * handout and question screens. The homework click first fetches paper metadata through
 * Obtain.getPaperMeta and only then starts QuestionActivity. Rows are recycled through GroupHold
 * and ChildHold tags, so any view a branch does not set keeps the state of the lesson previously
 * bound to that row.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.aldalio.athena_android.athmodules.mycourse.util.RoundBackgroundSpan;
import com.aldalio.athena_android.athmodules.mycourse.view.CircularProgressView;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseSortAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList<String> parentList;
    /**
     * Indexed in step with parentList: entry i holds the lessons of group i, so both lists must
     * have the same length or getChildrenCount and the bind methods go out of range.
     */
    private final ArrayList<List<MyCourseSubBeans.DataBean>> childData;
    /**
     * Static, so it is shared by every adapter instance and emptied whenever a new adapter is
     * constructed; each child bind that parses a teacher appends that teacher's nick name, so it
     * grows on every rebind, recycled rows included.
     */
    private static List<String> stringList;
    /**
     * Read during binding for the getEvaTeacher switch and, inside the homework click, for the
     * user id sent with the paper request.
     */
    private SPUtils spUtils;

    /**
     * Keeps the caller's lists by reference rather than copying them, so later changes to them
     * show up once the caller notifies the adapter of a data change.
     */
    public MyCourseSortAdapter(Context context, ArrayList<String> parentList, ArrayList<List<MyCourseSubBeans.DataBean>> childData) {
        this.context = context;
        this.parentList = parentList;
        this.childData = childData;
        stringList=new ArrayList<>();
        spUtils=new SPUtils(context);
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition indexes childData directly, so a group with no entry in childData throws
        // here instead of reporting zero children.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int i) {
        return parentList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return childData.get(i).get(i1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are simply their positions, so they change whenever groups are inserted or
        // removed ahead of them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so the first lesson of every group reports the same id
        // 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Standard holder pattern: the holder is created and its views looked up once per inflated
        // row, then fetched back from the row's tag each time the row is recycled.
        GroupHold groupViewHold;
        if (convertView == null) {
            groupViewHold = new GroupHold();
            // Inflated without a parent, so the root layout parameters of item_mycourse_group are
            // not applied from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycourse_group, null);
            groupViewHold.tvGroupName = (TextView) convertView.findViewById(R.id.group);
            groupViewHold.last_learn = (TextView) convertView.findViewById(R.id.last_learn);
            groupViewHold.group_item_Indicator = convertView.findViewById(R.id.group_item_Indicator);
            convertView.setTag(groupViewHold);
        } else {
            groupViewHold = (GroupHold) convertView.getTag();
        }

        // The indicator image follows the expansion state passed in by the list, so it is
        // refreshed on every bind rather than stored anywhere.
        if (isExpanded) {
            groupViewHold.group_item_Indicator.setImageResource(R.mipmap.ic_lessonlist_close);
        } else {
            groupViewHold.group_item_Indicator.setImageResource(R.mipmap.ic_lessonlist_open1);
        }
        // Holds groupPosition only when some lesson in this group is the last one played, and
        // stays -1 otherwise; for example a group whose third lesson has is_last_play "1" sets it
        // to its own position and stops scanning.
        int ducontinue=-1;
        for (int j = 0; j <childData.get(groupPosition).size() ; j++) {
            // getIs_last_play must not be null here; a null value throws before the badge decision
            // is made.
            if (childData.get(groupPosition).get(j).getIs_last_play().equals("1"))
            {
                ducontinue=groupPosition;
                break;
            }
        }

        // Every pass makes the same comparison, so the outcome is just whether this group holds
        // the last-played lesson: badge visible if so, gone if not.
        for (int i = 0; i < parentList.size(); i++) {
                if (ducontinue==groupPosition)
                {
                    groupViewHold.last_learn.setVisibility(View.VISIBLE);
                }else {
                    groupViewHold.last_learn.setVisibility(View.GONE);
                }
        }



        // The title comes from parentList at the same position, so the badge and title always
        // describe the same group.
        String ss = parentList.get(groupPosition);
        groupViewHold.tvGroupName.setText(ss);

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHold childHold;
        if (convertView == null) {
            childHold = new ChildHold();
            // Inflated without a parent view, like the group row; every view lookup below runs
            // only on first inflation and is then reused through the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_course_child, null);
            childHold.coursesub_course = convertView.findViewById(R.id.coursesub_course);
            childHold.coursesub_time = convertView.findViewById(R.id.coursesub_time);
            childHold.coursesub_name = convertView.findViewById(R.id.coursesub_name);
            childHold.coursesub_comment = convertView.findViewById(R.id.coursesub_comment);
            childHold.coursesub_live = convertView.findViewById(R.id.coursesub_live);
            childHold.coursesub_handout = convertView.findViewById(R.id.coursesub_handout);
            childHold.coursesub_operation = convertView.findViewById(R.id.coursesub_operation);
            childHold.course_item_comment=convertView.findViewById(R.id.course_item_comment);
            childHold.course_item_operation=convertView.findViewById(R.id.course_item_operation);
            childHold.course_item_handout=convertView.findViewById(R.id.course_item_handout);

            childHold.course_item_down = convertView.findViewById(R.id.course_item_down);
            childHold.course_item_downs= convertView.findViewById(R.id.course_item_downs);

            childHold.pcourse_item_rela=convertView.findViewById(R.id.pcourse_item_rela);
            childHold.course_subitem_status=convertView.findViewById(R.id.course_subitem_status);
            childHold.course_subitem_img=convertView.findViewById(R.id.course_subitem_img);
            childHold.one_stars=convertView.findViewById(R.id.one_stars);
            childHold.two_stars=convertView.findViewById(R.id.two_stars);
            childHold.three_stars=convertView.findViewById(R.id.three_stars);
            childHold.four_stars=convertView.findViewById(R.id.four_stars);
            childHold.five_stars=convertView.findViewById(R.id.five_stars);
            childHold.comment_score=convertView.findViewById(R.id.comment_score);
            childHold.course_subietm_rela=convertView.findViewById(R.id.course_subietm_rela);
            childHold.course_subitem_tage=convertView.findViewById(R.id.course_subitem_tage);
            childHold.course_sub_item_notice=convertView.findViewById(R.id.course_sub_item_notice);
            childHold.shedule_num=convertView.findViewById(R.id.shedule_num);
            childHold.last_learn=convertView.findViewById(R.id.last_learn);
            childHold.comment_overview=convertView.findViewById(R.id.comment_overview);

            childHold.play_speed=convertView.findViewById(R.id.play_speed);
            childHold.play_parent=convertView.findViewById(R.id.play_parent);

            convertView.setTag(childHold);
        } else {
           childHold = (ChildHold) convertView.getTag();
        }

        final MyCourseSubBeans.DataBean bean = childData.get(groupPosition).get(childPosition);
        // The comment entry and overview are only ever switched on here; when the setting is false
        // they keep whatever visibility the layout or the recycled row already had.
        if (spUtils.getEvaTeacher())
        {
            childHold.course_item_comment.setVisibility(View.VISIBLE);
            childHold.comment_overview.setVisibility(View.VISIBLE);
        }

        String time_tips = bean.getTime_tips();

        childHold.coursesub_time.setText(time_tips);

        //上次播放到某个课
        if (bean.getIs_last_play().equals("1"))
        {
            childHold.last_learn.setVisibility(View.VISIBLE);
        }else {
            childHold.last_learn.setVisibility(View.GONE);
        }


        final String teachers_intro = bean.getTeachers_intro();
        // The progress label shows play_ratio with a percent sign, for example "45" shows as 45%.
        childHold.course_subitem_tage.setText("观看至"+bean.getPlay_ratio()+"%");
        int flag = bean.getSwitch_flag();
        // Bit test on the lesson's switch flags: when every bit of INCLASS_FLAG_NO_VIDEO is set in
        // flag, the progress ring is hidden and play_ratio is not parsed.
        if ((flag & APP.INCLASS_FLAG_NO_VIDEO) == APP.INCLASS_FLAG_NO_VIDEO)
        {
            childHold.play_parent.setVisibility(View.GONE);
        }else {
            childHold.play_parent.setVisibility(View.VISIBLE);
            // play_ratio must be an integer string for the ring; text such as "45.5" throws
            // NumberFormatException out of this bind.
            childHold.play_speed.setProgress(Integer.parseInt(bean.getPlay_ratio()));
        }

        try {
            // teachers_intro must be a JSON array string, and only its first teacher is used. An
            // empty array or malformed text lands in the catch, which hides the name, shows the
            // placeholder avatar and removes the comment click.
            final TeacherIntroBeans teacherIntroBeans = JSON.parseObject(String.valueOf(new JSONArray(teachers_intro).get(0)), TeacherIntroBeans.class);
            // The nick name is recorded even when it is empty, before the visibility check below.
            stringList.add(teacherIntroBeans.getNick_name());
            if (TextUtils.isEmpty(teacherIntroBeans.getNick_name()))
            {
                childHold.coursesub_name.setVisibility(View.GONE);
            }else {
                childHold.coursesub_name.setVisibility(View.VISIBLE);
                childHold.coursesub_name.setText(teacherIntroBeans.getNick_name());
            }
            // Decides which click behavior the comment entry gets: status "1" only shows a toast,
            // any other status opens the comment screen.
            String zhibo_status = bean.getZhibo_status();
            // The avatar is loaded as a bitmap and cropped by GlideCircleTransform, with the
            // default avatar shown until the load finishes or if head_url is missing.
            Glide.with(context)
                    .asBitmap()
                    .load(teacherIntroBeans.getHead_url())
                    .placeholder(R.mipmap.mrtx_photo2)
                    .transform(new GlideCircleTransform(context))
                    .into(childHold.course_subitem_img);


            if (zhibo_status.equals("1"))
            {
                childHold.course_item_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showfToast(context, "该课程尚未开播，无法评论!");
                    }
                });
            }else {
                // The listener captures this row's bean and teacher, so rebinding the row replaces
                // it with one for the new lesson; the screen receives course, timing and score
                // fields plus type "2" and the teacher id and avatar.
                childHold.course_item_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context, CommentActivity.class);
                        intent.putExtra("name",bean.getCourse_name());
                        intent.putExtra("course_id", bean.getId());
                        intent.putExtra("begin_time",bean.getBegin_time());
                        intent.putExtra("end_time",bean.getEnd_time());
                        intent.putExtra("score", bean.getComment_score() );
                        intent.putExtra("count", bean.getComment_count());
                        intent.putExtra("type", 2+"");
                        intent.putExtra("id", teacherIntroBeans.getId());
                        intent.putExtra("headimg", teacherIntroBeans.getHead_url());
                        context.startActivity(intent);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
            childHold.coursesub_name.setVisibility(View.GONE);
            // Cancels any avatar load still running for this recycled ImageView so a late result
            // from the previous lesson cannot overwrite the default avatar set next.
            Glide.with(context).clear(childHold.course_subitem_img);
            childHold.course_subitem_img.setImageResource(R.mipmap.mrtx_photo2);
            // Removes the listener left by an earlier lesson so tapping comment on a row without a
            // parsed teacher does nothing.
            childHold.course_item_comment.setOnClickListener(null);
        }

        // Marks the lesson as downloaded when any download task URL reduces to this lesson's
        // zhibo_url.
        List<TaskBean> allTask = TasksManager.getImpl().getAllDownloadTask();
        int listss = 0;
        for (int a = 0; a < allTask.size(); a++) {

            String url = allTask.get(a).getUrl();
            // Takes the text from the last slash onward, then strips ".zip", slashes and "_v"; for
            // example a URL ending in "/abc_v.zip" becomes "/abc_v.zip" and then "abc", which is
            // compared with zhibo_url.
            String zhibo_url = url.substring(url.lastIndexOf("/"));
            String ss = zhibo_url.replace(".zip", "").replace("/", "").replace("_v", "");

            if (bean.getZhibo_url().equals(ss))
            {
                listss = 1;
            }
        }
        // Row number shown to the user is one-based within the group, so the first lesson shows 1.
        int po = childPosition + 1;

        if (listss == 1) {
            childHold.shedule_num.setText(""+po);


            if (!TextUtils.isEmpty(bean.getCard_tag()))
            {
                String span = bean.getCard_tag();
                // The text is the three-character download label, two spaces, the card tag, two
                // spaces, then the course name, which fixes the offsets used by both spans below.
                SpannableStringBuilder builder1 = new SpannableStringBuilder("已下载  "+ bean.getCard_tag()+"  "+ bean.getCourse_name());

                // The tag starts after the three-character label and two spaces, so it spans index
                // 5 to 5 plus its length; a tag "VIP" covers 5 to 8.
                builder1.setSpan(new RoundBackgroundSpan(context.getResources().getColor(R.color.live_ident), context.getResources().getColor(R.color.white), DensityUtil.dp2px(13), 6, 8, false), 5, span.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Covers indexes 0 to 3, exactly the download label, drawn with the download color
                // for both background and text.
                builder1.setSpan(new RoundBackgroundSpan(context.getResources().getColor(R.color.course_download), context.getResources().getColor(R.color.course_download), DensityUtil.dp2px(13), 6, 8, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                childHold.coursesub_course.setText(builder1);
            }else {
                SpannableStringBuilder builders = new SpannableStringBuilder("已下载  "+ bean.getCourse_name());
                builders.setSpan(new RoundBackgroundSpan(context.getResources().getColor(R.color.course_download), context.getResources().getColor(R.color.course_download), DensityUtil.dp2px(13), 6, 8, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                childHold.coursesub_course.setText(builders);
            }

        }else {

            childHold.shedule_num.setText(""+po);
            // Only this branch hides the download view; the downloaded branch leaves it as the
            // layout or recycled row had it.
            childHold.course_item_down.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getCard_tag()))
            {
                SpannableStringBuilder builder1 = new SpannableStringBuilder(bean.getCard_tag()+" "+bean.getCourse_name() );
                // The tag is the first part of the text, so its badge spans 0 to the tag length;
                // "VIP" covers 0 to 3 and the space after it stays unstyled.
                builder1.setSpan(new RoundBackgroundSpan(context.getResources().getColor(R.color.live_ident), context.getResources().getColor(R.color.white), DensityUtil.dp2px(13), 6, 8, false), 0, String.valueOf(bean.getCard_tag() ).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                childHold.coursesub_course.setText(builder1);
            }else {
                childHold.coursesub_course.setText(bean.getCourse_name());
            }



        }

        String zhibo_status = bean.getZhibo_status();
        // Status "1" shows the not-started style and status image, "2" the live style and "3" the
        // replay style; any other value leaves the text and background from the previous lesson
        // bound to this row.
        switch (zhibo_status) {
            case "1":
                childHold.coursesub_live.setBackground(context.getResources().getDrawable(R.drawable.mycourse_subgray));
                childHold.coursesub_live.setText("未开课");

                childHold.course_subitem_status.setVisibility(View.VISIBLE);
                childHold.course_subitem_status.setImageResource(R.mipmap.grayxx);
                break;
            case "2":
                childHold.coursesub_live.setText("直播中");
                childHold.coursesub_live.setBackground(context.getResources().getDrawable(R.drawable.mycourse_subred));
                break;
            case "3":
                childHold.coursesub_live.setBackground(context.getResources().getDrawable(R.drawable.mycourse_suborge));
                childHold.coursesub_live.setText("回放课");
                break;
            default:
                break;
        }

        // The notice dot shows only for the exact string "1"; any other value hides it.
        if (bean.getNotice_red_dot().equals("1"))
        {
            childHold.course_sub_item_notice.setVisibility(View.VISIBLE);
        }else {
            childHold.course_sub_item_notice.setVisibility(View.GONE);
        }

        final String file_json = bean.getFile_json();
        final String red_dot_file_ids = bean.getRed_dot_file_ids();
        // A file_json shorter than three characters, such as an empty array "[]", is treated as
        // having no handouts, greys the label and hides the handout entry.
        if (file_json.length() < 3) {
            childHold.coursesub_handout.setTextColor(context.getResources().getColor(R.color.bg_half_55));
            childHold.coursesub_handout.setText("暂无讲义");
            childHold.course_item_handout.setVisibility(View.GONE);
            childHold.coursesub_handout.setEnabled(false);
        } else {
            childHold.coursesub_handout.setTextColor(context.getResources().getColor(R.color.bg_examresult_black));
            childHold.course_item_handout.setVisibility(View.VISIBLE);
            childHold.coursesub_handout.setText("讲义");
        }

        // The listener is set on every bind, even when the entry is hidden, so it always refers to
        // the current row's bean.
        childHold.course_item_handout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked again at click time and opens the handout screen only when file_json is
                // longer than three characters; the screen is started from APP.activity rather
                // than the adapter's context.
                if (bean.getFile_json().length()>3)
                {
                    Intent intent = new Intent(context, HandoutActivity.class);
                    intent.putExtra("file_json", bean.getFile_json());
                    intent.putExtra("red_dot_file_ids", red_dot_file_ids);
                    APP.activity.startActivity(intent);
                }


            }
        });

        // A paper_id of "0" means the lesson has no homework, so the homework entry is greyed and
        // hidden; any other id shows it.
        if (bean.getPaper_id().equals(0+""))
        {
            childHold.coursesub_operation.setTextColor(context.getResources().getColor(R.color.bg_half_55));
            childHold.course_item_operation.setVisibility(View.GONE);
        }else {
            childHold.coursesub_operation.setTextColor(context.getResources().getColor(R.color.bg_table_bar_night));
            childHold.course_item_operation.setVisibility(View.VISIBLE);
        }

        childHold.course_item_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request parameters go into a TreeMap keyed by name, and PhoneInfo.getSign
                // computes the signature from the "paper_id" key and that map before the request
                // is sent.
                TreeMap map=new TreeMap<>();
                map.put("paper_id", bean.getPaper_id());

                String sign = PhoneInfo.getSign(new String[]{"paper_id"}, map);
                Obtain.getPaperMeta(bean.getPaper_id(),sign,spUtils.getUserID(),new NewUrlCallback() {
                    @Override
                    public void success(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status=jsonObject.getString("status");

                            // The question screen opens only when the response status is "0" and
                            // the ErBeans parse of the same response also reports status 0; a JSON
                            // parse failure only prints its stack trace.
                            if (status.equals("0"))
                            {
                                JSONObject obj = jsonObject.getJSONObject("data");

                                // type, json_file_url and id must all be present in data,
                                // otherwise getString throws and the catch swallows it with no
                                // screen opened.
                                String type = obj.getString("type");
                                String json_file_url = obj.getString("json_file_url");
                                String id = obj.getString("id");
                                ErBeans answerDetailBeans = JSON.parseObject(response, ErBeans.class);
                                if (answerDetailBeans.getStatus() == 0) {
                                    Intent intent = new Intent(context, QuestionActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", type);
                                    intent.putExtra("url", json_file_url);
                                    // Marks the question screen as opened in mode "2", the same
                                    // value this adapter uses for every homework launch.
                                    intent.putExtra("question","2");
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "暂无作业", Toast.LENGTH_SHORT).show();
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
        });

        // A null score shows the no-score text and leaves the star icons exactly as the recycled
        // row had them.
        if (bean.getComment_score()==null)
        {
            childHold.comment_score.setText("无评分");
        }else {

            // Only the exact string "0.0" shows the no-score text; other zero forms such as "0"
            // show with the points suffix, yet still reach case 0 of the star switch.
            if (bean.getComment_score().equals("0.0"))
            {
                childHold.comment_score.setText("无评分");
            }else {
                childHold.comment_score.setText(bean.getComment_score()+"分");
            }

            // The score is truncated toward zero to pick the stars, so "7.8" becomes 7 and lights
            // the first four stars; each star covers two points, with 1 and 2 both giving one
            // star.
            int score = (int) Double.parseDouble(bean.getComment_score());
            // Scores 1 and 2 light one star, 3 and 4 two, 5 and 6 three, 7 and 8 four, 9 and 10
            // five, and 0 none; values outside 0 to 10 fall to default and keep the recycled
            // stars.
            switch (score) {
                case 1:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 2:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 3:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 4:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 5:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 6:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 7:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 8:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                case 9:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_2);
                    break;
                case 10:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_2);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_2);
                    break;
                case 0:
                    childHold.one_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.two_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.three_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.four_stars.setImageResource(R.mipmap.h_icon_star_1);
                    childHold.five_stars.setImageResource(R.mipmap.h_icon_star_1);
                    break;
                default:
                    break;
            }
        }
        childHold.course_subitem_status.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver click callbacks for every lesson row.
        return true;
    }

    /**
     * Holder cached in the group row's tag so getGroupView looks its views up only once per
     * inflated row.
     */
    class GroupHold {
        TextView tvGroupName;
        ImageView group_item_Indicator;
        TextView last_learn;
    }

    /**
     * Holder cached in the lesson row's tag; its fields are filled once on inflation in
     * getChildView and reused for every lesson later bound to that row.
     */
    class ChildHold {
        private TextView coursesub_course, coursesub_time, coursesub_name, coursesub_comment, coursesub_live, coursesub_handout, coursesub_operation,last_learn;
        private RelativeLayout
                course_item_comment,course_item_operation,course_item_handout,pcourse_item_rela;
        private TextView course_item_down,course_item_downs;
        private ImageView course_subitem_status,course_subitem_img,one_stars,two_stars,three_stars,four_stars,five_stars,course_sub_item_notice;
        private TextView comment_score;
        private RelativeLayout course_subietm_rela,play_parent;
        private TextView course_subitem_tage,shedule_num;
        private LinearLayout comment_overview;

        private CircularProgressView play_speed;
    }
}
