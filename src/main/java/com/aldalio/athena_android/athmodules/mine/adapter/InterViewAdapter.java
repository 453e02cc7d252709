/*
 * Shows a course's sub-modules in one of two layouts chosen by course_show_type. "1" gives a title
 * with a row of up to three teachers parsed from a JSON string. Any other value gives a card with
 * name, lesson count and cover image. Clicking a row checks the membership state kept as JSON in
 * the first entry of strings: an expired membership opens a purchase dialog, and otherwise
 * MemberCourseActivity starts with the row's data plus course_id and course_title. Teacher avatars
 * are fetched on a worker thread and applied on the main thread.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberCourseActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.activity.MemberActivity;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
import com.aldalio.athena_android.athmodules.mine.fragment.OpenMemberFragment;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.DimenUtil;
import com.aldalio.athena_android.athtools.utils.GlideRoundedCornersTransform;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//面试宝典适配器

public class InterViewAdapter extends RecyclerView.Adapter {
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;
    private Context context;
    /**
     * Membership info. Its first entry is parsed as a JSON object with an is_expired field, but
     * only when the list's text form is longer than five characters.
     */
    private List<String> strings;
    private InterViewHolder interViewHolder;
    /**
     * These three are fixed for the adapter's lifetime; course_id and course_title go into every
     * MemberCourseActivity intent, and course_title also fills the dialog text.
     */
    private final String course_id;
    private final String course_show_type;
    private final String course_title;

    public InterViewAdapter(Context context, List<OpenMemberLiveBeans.DataBean.SubModulesBean> list, List<String> strings, String course_id, String course_show_type, String course_title) {
        this.context = context;
        this.list = list;
        this.strings = strings;
        this.course_id = course_id;
        this.course_show_type = course_show_type;
        this.course_title = course_title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // Any value other than "1", null included, gets the _z card layout, so the test in
        // onBindViewHolder must match this one.
        if ("1".equals(course_show_type)) {
            inflate = LayoutInflater.from(context).inflate(R.layout.interview_recycler_item, null);
        } else if("2".equals(course_show_type)){
            inflate = LayoutInflater.from(context).inflate(R.layout.interview_recycler_item_z, null);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.interview_recycler_item_z, null);
        }
        interViewHolder = new InterViewHolder(inflate);
        return interViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        interViewHolder = (InterViewHolder) holder;
        // Same test as in onCreateViewHolder, so each branch reads the views of the layout that
        // was inflated for it.
        if ("1".equals(course_show_type)) {
            interViewHolder.interview_item_title.setText(list.get(position).getCourse_name());
            String teachers_intro = list.get(position).getTeachers_intro();
            JSONArray array = null;
            // Cleared first because holders are reused, and teachers from an earlier row would
            // otherwise pile up, or stay when teachers_intro is not a JSON array.
            interViewHolder.interview_item_lines.removeAllViews();
            try {
                // teachers_intro must be a JSON array string. A parse failure goes to the catch
                // below and the teacher row stays empty.
                array = new JSONArray(teachers_intro);
                // One params object is shared by every teacher TextView, and all of them wrap
                // their content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Exactly three entries are read. With a shorter array, array.get throws
                // JSONException at the first missing index; the catch below ends the loop and
                // keeps the teachers already added.
                for (int i = 0; i < 3; i++) {
                    // Each element is turned back into text and parsed by fastjson into a
                    // TeacherIntroBeans.
                    TeacherIntroBeans teacherIntroBeans = JSON.parseObject(array.get(i).toString(), TeacherIntroBeans.class);
                    // Final so that the worker-thread runnable can set the avatar on this view
                    // later.
                    final TextView textView = new TextView(context);
                    textView.setTextSize(8);
                    // The Glide get() below blocks until the bitmap is ready, so it runs on a
                    // worker thread. The drawable is then applied through runOnMain because views
                    // may only be changed on the main thread.
                    ThreadUtils.runOnSubThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            try {
                                // Requests a 50 by 50 pixel bitmap that is centre-cropped and made
                                // round. get() waits for the result and throws
                                // InterruptedException or ExecutionException on failure; these are
                                // only logged, so the name shows without an icon.
                                bitmap = (Bitmap) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(teacherIntroBeans.getHead_url()).centerCrop()).transform(new GlideCircleTransform(context))).into(50, 50).get();
                                final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                // The bounds must be set because setCompoundDrawables draws with
                                // the drawable's own bounds. Here they are a 20dp square placed
                                // above the text.
                                bitmapDrawable.setBounds(0, 0, DimenUtil.dp2px(context, 20), DimenUtil.dp2px(context, 20));
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        textView.setCompoundDrawables(null, bitmapDrawable, null, null);
                                    }

                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The name is set at once, while the avatar can arrive later from the worker
                    // thread.
                    textView.setText(teacherIntroBeans.getNick_name());
                    textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding(15, 5, 15, 5);
                    textView.setCompoundDrawablePadding(5);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Names wider than five ems are cut at the end with an ellipsis on a single
                    // line.
                    textView.setMaxEms(5);
                    textView.setSingleLine(true);
                    interViewHolder.interview_item_lines.addView(textView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            interViewHolder.class_name_tv.setText(list.get(position).getCourse_name());
            // Example: a sub_course_count of 12 shows 12课程.
            interViewHolder.class_count_tv.setText(list.get(position).getSub_course_count() + "课程");
            // tupian3 is both the placeholder and the error image, and the cover is drawn through
            // GlideRoundedCornersTransform with the arguments given.
            RequestOptions options = ((RequestOptions) new RequestOptions().placeholder(R.mipmap.tupian3)
                    .error(R.mipmap.tupian3)).transform(new GlideRoundedCornersTransform(20, 20, 0, 0));
            Glide.with(context).load(list.get(position).getPic_url()).apply(options).into(interViewHolder.course_pic_iv);
        }

        // Replaced on every bind. The listener captures position, so a click uses the index from
        // this holder's most recent bind.
        interViewHolder.interview_item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("interviewAdapter", strings.toString());
                // The list's text form decides the path. An empty list prints as "[]", two
                // characters, so it takes the else branch; longer text means membership data is
                // present.
                if (strings.toString().length() > 5) {
                    try {
                        // getString throws JSONException when is_expired is missing or
                        // strings.get(0) is not an object. The catch only logs, so the click then
                        // does nothing.
                        JSONObject jsonObject = new JSONObject(strings.get(0));
                        String is_expired = jsonObject.getString("is_expired");
                        // Only the exact string "1" counts as expired.
                        if (is_expired.equals("1")) {
                            //会员过期跳转到会员购买过程
                            dialog();
                        } else {
                            Log.e("说到做到", "第一个页面");
                            //会员没有过期，跳转到播放过程
                            Intent intent = new Intent(context, MemberCourseActivity.class);
                            intent.putExtra("pid", list.get(position).getId());
                            intent.putExtra("group", list.get(position).getGroup_status());
                            intent.putExtra("course_name", list.get(position).getCourse_name());
                            intent.putExtra("img", list.get(position).getPic_url());
                            intent.putExtra("teacher_intro", list.get(position).getTeachers_intro());
                            intent.putExtra("vip_course", "1");
                            // Carries whatever non-"1" value the JSON held.
                            intent.putExtra("is_expired", is_expired);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("course_title", course_title);

                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // With no membership data the course still opens, but is_expired is passed as
                    // "1".
                    Intent intent = new Intent(context, MemberCourseActivity.class);
                    intent.putExtra("pid", list.get(position).getId());
                    intent.putExtra("group", list.get(position).getGroup_status());
                    intent.putExtra("course_name", list.get(position).getCourse_name());
                    intent.putExtra("img", list.get(position).getPic_url());
                    intent.putExtra("teacher_intro", list.get(position).getTeachers_intro());
                    intent.putExtra("vip_course", "1");
                    intent.putExtra("is_expired", "1");
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("course_title", course_title);

                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the VIP prompt from vip_dialog_item and shows it through CarryOutDialog, whose
     * onDismiss closes it later. The more-info button opens MemberIntroduceActivity and leaves the
     * dialog open. Confirm opens MemberActivity and closes it. Cancel only closes it.
     */
    private void dialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.vip_dialog_item, null);
        TextView tui_confirm = inflate.findViewById(R.id.tui_confirm);
        TextView tui_remove = inflate.findViewById(R.id.tui_remove);
        Button member_more_bt = inflate.findViewById(R.id.member_more_bt);
        TextView dialog_item_title = inflate.findViewById(R.id.dialog_item_title);
        CarryOutDialog.onShow(inflate, context);
        // Example: a course_title of T gives 该课时为T专享, then a line break and 开通T.
        dialog_item_title.setText("该课时为"+course_title + "专享\n开通" + course_title);

        member_more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberIntroduceActivity.class);
                context.startActivity(intent);
            }
        });
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberActivity.class);
                // The course id is read from the static OpenMemberFragment.series_cid, not from
                // this adapter's course_id.
                intent.putExtra("course_id", OpenMemberFragment.series_cid);
                context.startActivity(intent);
                CarryOutDialog.onDismiss();
            }
        });
        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarryOutDialog.onDismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the views of both layouts. Any id absent from the inflated layout leaves its field
     * null, so each bind branch touches only the fields that belong to its layout.
     */
    class InterViewHolder extends RecyclerView.ViewHolder {
        private View interview_item_rela;
        private TextView interview_item_title;
        private LinearLayout interview_item_lines;
        private final TextView class_name_tv;		// 课程名字
        private final TextView class_count_tv;		// 课程节数
        private final ImageView course_pic_iv;		// 课程图片

        public InterViewHolder(View itemView) {
            super(itemView);
            interview_item_title = itemView.findViewById(R.id.interview_item_title);
            interview_item_lines = itemView.findViewById(R.id.interview_item_lines);
            interview_item_rela = itemView.findViewById(R.id.interview_item_rela);
            class_count_tv = itemView.findViewById(R.id.class_count_tv);	//课程节数
            class_name_tv = itemView.findViewById(R.id.class_name_tv);		//课程名称
            course_pic_iv = itemView.findViewById(R.id.course_pic_iv);		//课程封面
        }
    }
}
