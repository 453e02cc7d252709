/*
 * Binds a list of favorited course entries into rows that show the course name, a time tip, the
 * first teacher's name and round avatar, and a checkbox shown only in edit mode. Selection is kept
 * in two places that bind and checkbox clicks keep in step: each bean's is_select flag and the
 * static check_list of selected ids, which is shared by every instance of the adapter. Row taps go
 * to an optional listener along with the row position.
 */
package com.aldalio.athena_android.athmodules.mycourse.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mycourse.activity.MyCollectionActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseCollectAdapter extends RecyclerView.Adapter<CourseCollectAdapter.MyHolder> {
    private final MyCollectionActivity context;
    private final List<MyCourseSubBeans.DataBean> fav_list;
    private OnItemClickListener mOnItemClickListener;
    private boolean isEdit;
    /**
     * Ids of the selected entries. Because the list is static, it outlives any one adapter, and
     * nothing in this class clears it.
     */
    public static ArrayList check_list = new ArrayList();

    /**
     * The listener is optional; while it is null, row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClicked(int position);
    }

    /**
     * The list is kept by reference, so the is_select changes made here show up in the caller's
     * list too.
     */
    public CourseCollectAdapter(List<MyCourseSubBeans.DataBean> fav_list, MyCollectionActivity context){
        this.fav_list = fav_list;
        this.context = context;
    }
    @Override
    public CourseCollectAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating with a null parent means the layout params on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect_course, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseCollectAdapter.MyHolder holder, final int position) {
        // The checkbox state is taken again from the bean on every bind, because a recycled holder
        // still shows the previous row's check. check_list is brought in line with the flag at the
        // same time.
        if(fav_list.get(position).isIs_select()){
            holder.checkBox.setChecked(true);
            if(!check_list.contains(fav_list.get(position).getId())){
                check_list.add(fav_list.get(position).getId());
            }
        }else {
            // When the entry is not selected, any matching id is taken out of check_list.
            for (int i = 0; i < check_list.size(); i++) {
                if (check_list.get(i) == fav_list.get(position).getId()){
                    check_list.remove(check_list.get(i));
                }
            }
            holder.checkBox.setChecked(false);
        }
        // isEdit is only read during bind, so after setEdit the visible rows keep their old
        // visibility until they are bound again.
        if (isEdit){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else {
            holder.checkBox.setVisibility(View.GONE);
        }
        String url = fav_list.get(position).getTeachers_intro();
        holder.course_name.setText(fav_list.get(position).getCourse_name());
        holder.course_time.setText(fav_list.get(position).getTime_tips());
        // teachers_intro is a JSON array string and only its first element is used. On malformed
        // JSON or an empty array, get(0) throws JSONException, and the teacher name and avatar
        // are cleared.
        try {
            JSONArray array = new JSONArray(url);
            TeacherIntroBeans introBeans = JSON.parseObject(array.get(0).toString(), TeacherIntroBeans.class);
            holder.teacher_name.setText(introBeans.getNick_name());

            // The avatar is loaded into a SimpleTarget that sets the drawable on the holder's head
            // view, with a placeholder shown while loading and a circle transform applied.
            Glide.with(context)
                    .load(introBeans.getHead_url())
                    .placeholder(R.mipmap.mg_mine_picture)
                    .transform(new GlideCircleTransform(context))
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.head.setImageDrawable(resource);
                        }
                    });
        } catch (JSONException e) {
            holder.teacher_name.setText("");
            holder.head.setImageDrawable(null);
            e.printStackTrace();
        }


        // position is captured at bind time. By the time onClick runs, the checkbox has already
        // toggled, so isChecked() is the new state. For example, checking the row whose id is 7
        // adds 7 to check_list and sets is_select to true.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.checkBox.isChecked()){
                    if (!check_list.contains(fav_list.get(position).getId())){
                        check_list.add(fav_list.get(position).getId());
                        fav_list.get(position).setIs_select(true);
                    }
                }else {
                    // On uncheck, the bean is cleared only if its id is found in check_list.
                    for (int i = 0; i < check_list.size(); i++) {
                        if (check_list.get(i) == fav_list.get(position).getId()){
                            check_list.remove(check_list.get(i));
                            fav_list.get(position).setIs_select(false);
                        }
                    }

                }
            }
        });
        // The listener receives the position captured at bind, not a position looked up at tap
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fav_list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private TextView course_name,teacher_name,course_time;
        private ImageView head;
        public MyHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check);
            course_name = itemView.findViewById(R.id.course_name);
            head = itemView.findViewById(R.id.head);
            teacher_name = itemView.findViewById(R.id.teacher_name);
            course_time = itemView.findViewById(R.id.course_time);

        }
    }
    /**
     * Turns the checkbox column on or off on the next bind of each row.
     */
    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
    }
}
