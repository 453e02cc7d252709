/*
 * Binds open-class course entries into a timeline-style RecyclerView, with one item_open_class row
 * per entry. onBindViewHolder fills in the date dot, the title, the time span, the live-status
 * views and the teacher avatars. It also wires three click targets: the status button, the course
 * source label and the whole row. The status button either toggles a reminder or hands the entry
 * to EnterTheDBY for live play or playback. For a reminder, the label text is flipped first and
 * setCoursePlayRemind then reads it to pick the request status. Position 0 differs from other rows
 * only in its timeline line.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mycourse.util.EnterTheDBY;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.MyHolder> {

    private final Context context;
    private final List<MyCourseSubBeans.DataBean> list;
    /**
     * View types returned by getItemViewType; the first row gets TYPE_TOP so its upper timeline
     * line can be hidden.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Set from TimerUtils.getTime each time the status button is clicked.
     */
    private String time;
    /**
     * Supplies the user id and token that go into every signed request sent from this adapter.
     */
    private final SPUtils spUtils;

    /**
     * The raw List is stored unchecked as a list of MyCourseSubBeans.DataBean, so its elements
     * must be of that type or the reads during binding fail with a cast error.
     */
    public OpenClassAdapter(Context context, List list) {
        this.context = context;
        spUtils = new SPUtils(context);
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the layout's own
        // params are kept; both view types share this layout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_open_class, parent, false);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Only row 0 hides tvTopLine so the timeline starts at its dot; other rows set it visible
        // again because a recycled holder may have been row 0.
        if (getItemViewType(position) == TYPE_TOP) {
            holder.tvTopLine.setVisibility(View.INVISIBLE);
            holder.tvDot.setTextColor(context.getResources().getColor(R.color.my_course_tab));
            holder.tvDot.setText(TimerUtils.getDateDay(list.get(position).getBegin_time()));
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            holder.tvTopLine.setVisibility(View.VISIBLE);
            holder.tvDot.setText(TimerUtils.getDateDay(list.get(position).getBegin_time()));
            holder.tvDot.setTextColor(context.getResources().getColor(R.color.my_course_tab));
        }
        holder.my_course_title.setText(list.get(position).getCourse_name());

        String begin_time = list.get(position).getBegin_time();
        String end_time = list.get(position).getEnd_time();
        // Start and end times are each passed through TimerUtils.getHour and joined with a hyphen.
        holder.tvAcceptTime.setText(TimerUtils.getHour(begin_time) + "-" + TimerUtils.getHour(end_time));


        // For status "2", "1" or "3" exactly one of the three status views is shown and the other
        // two are hidden.
        if ("2".equals(list.get(position).getZhibo_status())) {
            holder.zhibo_status2_rl.setVisibility(View.VISIBLE);
            holder.zhibo_status1.setVisibility(View.GONE);
            holder.zhibo_status3.setVisibility(View.GONE);
        } else if ("1".equals(list.get(position).getZhibo_status())) { //开播预约
            holder.zhibo_status2_rl.setVisibility(View.GONE);
            holder.zhibo_status1.setVisibility(View.VISIBLE);
            holder.zhibo_status3.setVisibility(View.GONE);

        } else if ("3".equals(list.get(position).getZhibo_status())) {
            holder.zhibo_status2_rl.setVisibility(View.GONE);
            holder.zhibo_status1.setVisibility(View.GONE);
            holder.zhibo_status3.setVisibility(View.VISIBLE);
        }
        // String.valueOf turns a null status into "null", which the switch below sends to its
        // default case, so a click then does nothing instead of throwing.
        final String zhibo_status_str = String.valueOf(list.get(position).getZhibo_status());
        TasksManager.getImpl().getAllDownloadTask();
        holder.zhibo_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time = TimerUtils.getTime();
                // Map the live status to an action: reminder, live player or playback
                int state;
                switch (zhibo_status_str) {
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 1;
                        break;
                    case "3":
                        state = 2;
                        break;
                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:
                        // The label is flipped before setCoursePlayRemind runs, and that method
                        // reads the new text. For example, a label showing 开播预约 becomes 取消提醒 and
                        // status "2" is sent; a second click restores 开播预约 and sends "1".
                        if (holder.zhibo_status1.getText().equals("开播预约")) {
                            holder.zhibo_status1.setText("取消提醒");
                        } else {
                            holder.zhibo_status1.setText("开播预约");
                        }
                        setCoursePlayRemind(list.get(position).getId(), holder.zhibo_status1);

                        break;
                    case 1:
                        // Status "2" opens the live player for this entry, and status "3" (state
                        // 2) opens playback.
                        EnterTheDBY.getEnterTheDBY().init(context).sendPlayer(list.get(position));

                        break;
                    case 2:
                        EnterTheDBY.getEnterTheDBY().init(context).sendPlayBack(list.get(position));

                        break;
                }
            }
        });

        String teachers_intro = list.get(position).getTeachers_intro();

        // Holders are recycled, so the previous entry's teacher views are removed before new ones
        // are added; otherwise avatars would pile up.
        holder.course_item_teach.removeAllViews();
        try {
            // teachers_intro is parsed as a JSON array string; a parse failure is caught below and
            // leaves the teacher container empty.
            final JSONArray jsonArray = new JSONArray(teachers_intro);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.course_item_teach.removeAllViews();
            // Each of the first three array entries is parsed by fastjson into a TeacherIntroBeans
            // and shown as a centered 12sp TextView carrying the nickname.
            for (int i2 = 0; i2 < 3; i2++) {
                TeacherIntroBeans teacherIntroBeans = JSON.parseObject(String.valueOf(jsonArray.get(i2)), TeacherIntroBeans.class);
                final TextView textView = new TextView(context);
                textView.setTextSize(12f);
                Log.e("头像", "=" + teacherIntroBeans.getHead_url());

                // Glide loads the head image asynchronously and crops it to a circle. On success
                // the image is placed above the name with 50x50 pixel bounds, which
                // setCompoundDrawables needs in order to draw it.
                Glide.with(context).asBitmap()
                        .load(teacherIntroBeans.getHead_url())
                        .error(R.mipmap.mg_mine_picture)
                        .placeholder(R.mipmap.mg_mine_picture)
                        .transform(new GlideCircleTransform(context))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
                                bitmapDrawable.setBounds(0, 0, 50, 50);
                                textView.setCompoundDrawables(null, bitmapDrawable, null, null);
                            }
                        });

                textView.setText(teacherIntroBeans.getNick_name());
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(15, 5, 15, 5);
                holder.course_item_teach.addView(textView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens the course detail screen keyed by the entry's pid rather than its id.
        holder.course_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetalisActivity.class);
                intent.putExtra("id", list.get(position).getPid());
                context.startActivity(intent);
            }
        });
        // A tap elsewhere on the row opens the live player whatever the status is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterTheDBY.getEnterTheDBY().init(context).sendPlayer(list.get(position));

            }
        });
    }

    /**
     * Sends the reminder request for one course. The TreeMap holds four parameters, and the key
     * array passed to PhoneInfo.getSign names the same four keys; the resulting sign goes to
     * Obtain.setCoursePlayRemind with the token, user id, course id and status. The result is only
     * logged and errors are ignored, so the label keeps its toggled text either way.
     */
    private void setCoursePlayRemind(String sectionId, TextView zhibo_status1) {
        String status = "";
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", sectionId);
        if (zhibo_status1.getText().equals("开播预约")) {
            status = "1";

            treeMap.put("status", status);
        } else {
            status = "2";
            treeMap.put("status", status);

        }

        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "status"}, treeMap);
        Obtain.setCoursePlayRemind(spUtils.getUserToken(), sign, spUtils.getUserID(), sectionId, status, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e("开播预约", "=" + result);
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * Builds a signed play-ratio update for a course with ratio "0" and the given play type, then
     * calls Obtain.updateUserPlayRatio with two further "0" arguments; both callbacks are empty.
     */
    private void update(String value, String videoTypeSp) {
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("course_id", value);
        treeMap.put("play_ratio", "0");
        treeMap.put("play_type", videoTypeSp);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id", "play_ratio", "play_type"}, treeMap);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), value, "0", videoTypeSp, sign, "0", "0", new NewUrlCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Position 0 is TYPE_TOP and every other position is TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Holds the row's child views, looked up once when the holder is created so that rebinding
     * does not search the view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final TextView my_course_title;
        private final TextView course_item_from;
        private final TextView zhibo_status1;
        private final RelativeLayout zhibo_status2_rl;
        private final TextView zhibo_status3;
        private final RelativeLayout my_course_item_rela;
        private final RelativeLayout zhibo_status;
        private final TextView course_from;
        public TextView tvAcceptStation;
        public TextView tvAcceptTime;
        public TextView tvDot;
        public TextView tvTopLine;
        private final LinearLayout course_item_teach;

        public MyHolder(View itemView) {
            super(itemView);
            tvAcceptTime = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            tvDot = (TextView) itemView.findViewById(R.id.tvDot);
            tvTopLine = (TextView) itemView.findViewById(R.id.tvTopLine);
            my_course_title = (TextView) itemView.findViewById(R.id.my_course_title);
            course_item_from = (TextView) itemView.findViewById(R.id.course_from);
            zhibo_status1 = (TextView) itemView.findViewById(R.id.zhibo_status1);
            zhibo_status2_rl = (RelativeLayout) itemView.findViewById(R.id.zhibo_status2_rl);
            zhibo_status3 = (TextView) itemView.findViewById(R.id.zhibo_status3);
            course_item_teach = (LinearLayout) itemView.findViewById(R.id.course_item_teach);
            my_course_item_rela = (RelativeLayout) itemView.findViewById(R.id.my_course_item_rela);
            zhibo_status = (RelativeLayout) itemView.findViewById(R.id.zhibo_status);
            course_from = (TextView) itemView.findViewById(R.id.course_from);
        }
    }

}
