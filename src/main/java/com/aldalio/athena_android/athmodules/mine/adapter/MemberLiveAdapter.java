/*
 * Lists SubModulesBean courses in one of two layouts, chosen by course_show_type. The value "1"
 * inflates member_live_item and fills teacher labels with avatars; any other value inflates
 * member_live_item_z and fills a course count and a cover picture. The same check runs in
 * onCreateViewHolder and onBindViewHolder. Because the field is final, each bind takes the branch
 * that matches the inflated layout. Taps reach the MyItemClickListener captured at holder
 * creation, so setItemClickListener must be called before holders are created.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mine.beans.OpenMemberLiveBeans;
import com.aldalio.athena_android.athtools.utils.DimenUtil;
import com.aldalio.athena_android.athtools.utils.GlideRoundedCornersTransform;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

public class MemberLiveAdapter extends RecyclerView.Adapter {

    private Context context;
    private MyItemClickListener mItemClickListener;
    private List<OpenMemberLiveBeans.DataBean.SubModulesBean> list;
    private InterViewHolder interViewHolder;
    /**
     * Fixed at construction so every holder uses the same layout; it is compared through
     * "1".equals, so null selects the picture layout.
     */
    private final String course_show_type;
    private final String course_title;



    public MemberLiveAdapter(Context context, List<OpenMemberLiveBeans.DataBean.SubModulesBean> list, String course_show_type, String title) {
        this.context = context;
        this.list = list;
        this.course_title = title;
        this.course_show_type = course_show_type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if("1".equals(course_show_type)){
             view = LayoutInflater.from(context).inflate(R.layout.member_live_item, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.member_live_item_z, null);
        }
        interViewHolder = new InterViewHolder(view, mItemClickListener);
        return interViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        interViewHolder = (InterViewHolder) holder;
        interViewHolder.interview_item_title.setText(list.get(position).getCourse_name());

        if("1".equals(course_show_type)){
            String teachers_intro = list.get(position).getTeachers_intro();
            JSONArray jsonArray = null;
            // Holders are reused, so earlier teacher labels are cleared before new ones are
            // added, even when teachers_intro is not a JSON array.
            interViewHolder.interview_item_lines.removeAllViews();
            try {
                jsonArray = new JSONArray(teachers_intro);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // At most three teachers. With fewer array entries, get throws JSONException at
                // the first missing index and the catch stops the loop, keeping the labels already
                // added; a non-array teachers_intro adds none.
                for (int j = 0; j < 3; j++) {
                    final TeacherIntroBeans teacherIntroBeans1 = JSON.parseObject(jsonArray.get(j).toString(), TeacherIntroBeans.class);
                    final TextView textView = new TextView(context);
                    textView.setTextSize(11);
                    // The blocking Glide get() runs on a worker thread. The 25dp circular avatar
                    // is then set as the label's top drawable on the main thread, so it shows up
                    // after the name text.
                    ThreadUtils.runOnSubThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            try {
                                bitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(teacherIntroBeans1.getHead_url())
                                        .centerCrop()
                                        .transform(new GlideCircleTransform(context))
                                        .into(50, 50).get();
                                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                drawable.setBounds(0, 0, DimenUtil.dp2px(context, 25), DimenUtil.dp2px(context, 25));
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        textView.setCompoundDrawables(null, drawable, null, null);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    textView.setText(teacherIntroBeans1.getNick_name());
                    textView.setTextColor(context.getResources().getColor(R.color.exercise_CricleColor_night));

                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding(15, 5, 15, 5);
                    textView.setCompoundDrawablePadding(5);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setMaxEms(5);
                    textView.setSingleLine(true);
                    interViewHolder.interview_item_lines.addView(textView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Sets the title again, as above; this layout also needs the course count and the
            // picture.
            interViewHolder.interview_item_title.setText(list.get(position).getCourse_name());
            interViewHolder.my_course_count.setText(list.get(position).getSub_course_count() +"课程");
            // The same placeholder image shows while loading and when loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.tupian3)  // 占位图
                    .error(R.mipmap.tupian3)                // 失败图
                    .transform(new GlideRoundedCornersTransform(20,20,0,0));
            // Glide loads into the ImageView asynchronously on its own, so no worker thread is
            // needed here, unlike the teacher avatars.
            Glide.with(context).load(list.get(position).getPic_url()).apply(options).into(interViewHolder.my_course_pic);

        }



    }





    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public  interface MyItemClickListener {
        public void onItemClick(View v, int position);
    }

    class InterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView interview_item_title;
        private LinearLayout interview_item_lines;
        private MyItemClickListener mListener;
        /**
         * Found with findViewById whichever layout was inflated, but read only when
         * course_show_type is not "1".
         */
        private final TextView my_course_count;
        private final ImageView my_course_pic;


        public InterViewHolder(View view, MyItemClickListener listener) {
            super(view);

            // 在构造方法里对xml里定义的控件进行初始化
            interview_item_title = view.findViewById(R.id.interview_item_title);
            interview_item_lines=view.findViewById(R.id.interview_item_lines);
            my_course_count = view.findViewById(R.id.my_course_count);
            my_course_pic = view.findViewById(R.id.my_course_pic);

            this.mListener = listener;
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition is the inherited ViewHolder method, read at click time.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
