/*
 * Binds a list of course beans to list rows, building a fresh row on each getView call. Each row
 * shows the course name, a date range or open-range text from ex_json, teacher avatars loaded off
 * the main thread, attribute chips parsed from attrs_dict, a status label computed from begin and
 * end times, and a notice icon set by a per-row notice-count request. The edit button opens a
 * dialog whose delete, pin, unpin, follow and unfollow actions send signed requests. On status 0
 * each action changes the shared list and calls notifyDataSetChanged, so every row is rebuilt from
 * the updated beans. The viewMap and stringList fields carry state from getView into the
 * asynchronous notice callbacks.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.baseview.GlideCircleTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NoticeCountBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.view.WeekCalendar;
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

/*
 * 课程列表Adapter
 * */
public class MyCourseAdapter extends BaseAdapter {
    private WeekCalendar weekCalendar;
    /**
     * Static, so it is shared by every instance of the adapter; each getView call replaces it with
     * the holder of the row it is building, and the rest of that call reaches the row's views
     * through it.
     */
    static CourseHolder holder;
    private String TAG = "MyCourseAdapter";

    /**
     * The list is kept by reference, so the removals and weight changes made by the dialog actions
     * also change the caller's list; the SPUtils created here supplies the user id, token and exam
     * settings for every request.
     */
    public MyCourseAdapter(List<MyCourseItemBeans> list, Context context, WeekCalendar weekCalendar) {
        this.list = list;
        this.context = context;
        spUtils = new SPUtils(context);
        this.weekCalendar = weekCalendar;
    }

    /**
     * Swaps the calendar and returns this so the call can be chained after construction.
     */
    public MyCourseAdapter initWeekCalendar(WeekCalendar weekCalendar) {
        this.weekCalendar = weekCalendar;
        return this;
    }

    /**
     * When true, every row shows its my_course_item_hide area; it defaults to false and is changed
     * only through changetShowDelImage.
     */
    private boolean isShow;
    private List<MyCourseItemBeans> list;
    private Context context;
    private SPUtils spUtils;
    /**
     * Maps a position to the notice ImageView of the latest row built for it, so the noticeCount
     * callback, which only knows the position, can find the icon; building the same position again
     * overwrites the entry.
     */
    private Map<Integer, View> viewMap = new HashMap<Integer, View>();
    /**
     * Collects course ids from every notice-count response; ids are only appended, so ids from
     * earlier responses stay in it across rows and refreshes.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down by one for rows after a deleted
        // course.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder and a new row view are made on every call, and the incoming convertView is
        // replaced, so nothing from an earlier row carries over.
        holder = new CourseHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.my_course_item, null);
        holder.my_course_listview_title = (TextView) convertView.findViewById(R.id.my_course_listview_title);
        holder.course_item_begintime = (TextView) convertView.findViewById(R.id.course_item_begintime);
        holder.course_item_endtime = (TextView) convertView.findViewById(R.id.course_item_endtime);
        holder.course_item_edit = (RelativeLayout) convertView.findViewById(R.id.course_item_edit);
        holder.my_course_item_rela = (RelativeLayout) convertView.findViewById(R.id.my_course_item_rela);
        holder.course_item_statu = (TextView) convertView.findViewById(R.id.course_item_statu);
        holder.course_item_teach = (LinearLayout) convertView.findViewById(R.id.course_item_teach);
        holder.my_course_item_hide = (LinearLayout) convertView.findViewById(R.id.my_course_item_hide);
        holder.my_course_item_notice = (ImageView) convertView.findViewById(R.id.my_course_item_notice);
        holder.my_course_attr_linear = (MyViewGroup) convertView.findViewById(R.id.my_course_attr_linear);
        // Registered before noticeCount runs below, so the callback for this position finds this
        // row's icon.
        viewMap.put(position, holder.my_course_item_notice);
        if (isShow) {
            holder.my_course_item_hide.setVisibility(View.VISIBLE);
        } else {
            holder.my_course_item_hide.setVisibility(View.GONE);
        }

        holder.my_course_listview_title.setText(list.get(position).getCourse_name());
        Log.e("RecyclerAdapter", "------" + list.get(position).getEx_json());
        // A value longer than four characters is treated as a JSON object to parse; shorter ones
        // fall through to the plain begin and end times.
        if (list.get(position).getEx_json().length() > 4) {
            try {
                JSONObject object = new JSONObject(list.get(position).getEx_json());
                // getString throws JSONException when open_range is missing; the catch only logs,
                // leaving both time views as inflated.
                String open_range = object.getString("open_range");
                // An open_range longer than four characters is shown as-is in the begin view.
                // Otherwise the begin view gets the getDate2 form of begin_time plus "-", and the
                // end view gets the getDate2 form of end_time.
                if (open_range.length() > 4) {
                    holder.course_item_begintime.setText(open_range);
                } else {
                    holder.course_item_begintime.setText(TimerUtils.getDate2(list.get(position).getBegin_time()) + "-");
                    holder.course_item_endtime.setText(TimerUtils.getDate2(list.get(position).getEnd_time()));
                }
                Log.e("RecyclerAdapter", "------" + open_range);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Times are filled only when begin_time is not null and end_time is not empty, and
            // this path formats them with getDate instead of getDate2.
            if (list.get(position).getBegin_time() != null && !TextUtils.isEmpty(list.get(position).getEnd_time())) {
                holder.course_item_begintime.setText(TimerUtils.getDate(list.get(position).getBegin_time()) + "-");
                holder.course_item_endtime.setText(TimerUtils.getDate(list.get(position).getEnd_time()));
            }
        }

        // Starts one notice-count request per getView call; its answer arrives later and only
        // changes the visibility of the icon registered in viewMap.
        noticeCount(position);

        String teacher_intro = list.get(position).getTeacher_intro();
        if (!TextUtils.isEmpty(teacher_intro)) {
            try {
                JSONArray array = new JSONArray(teacher_intro);
                Gson gson = new Gson();    //创建Gson实例
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.course_item_teach.removeAllViews();
                // Reads array entries 0, 1 and 2. Each is parsed by fastjson into a bean giving
                // the nickname for the text and the head image URL for the avatar.
                for (int i = 0; i < 3; i++) {
                    final TeacherIntroBeans teacherIntroBean = JSON.parseObject(array.get(i).toString(), TeacherIntroBeans.class);
                    final TextView textView = new TextView(context);
                    // The avatar is fetched on a worker thread because the Glide request ending in
                    // into(80, 80).get() blocks until the bitmap is ready.
                    ThreadUtils.runOnSubThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap = Glide.with(context).asBitmap().load(teacherIntroBean.getHead_url()).centerCrop().transform(new GlideCircleTransform(context)).into(80, 80).get();
                                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                // setCompoundDrawables draws a drawable at the bounds it already
                                // has, so the 80 by 80 bounds must be set before it is handed
                                // over.
                                drawable.setBounds(0, 0, 80, 80);
                                // Views may only be touched on the main thread, so the finished
                                // drawable is posted there and placed above the nickname text.
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        textView.setCompoundDrawables(null, drawable, null, null); //传递Drawable对象
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The text view is styled and added right away; the avatar appears later when
                    // the worker thread posts it.
                    textView.setTextSize(10);
                    textView.setText(teacherIntroBean.getNick_name());
                    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textView.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                    textView.setPadding(15, 5, 15, 5);
                    textView.setLayoutParams(layoutParams);
                    holder.course_item_teach.addView(textView);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String attrs_dict = list.get(position).getAttrs_dict();
        List<String> attr_list = new ArrayList<>();
        // Only strings longer than five characters are parsed; a failure anywhere in parsing or
        // chip building is caught and logged.
        if (attrs_dict.toString().length() > 5) {
            try {
                JSONObject jsonObject = new JSONObject(attrs_dict);
                // The number of top-level keys picks how many names to read from keys "1" upward.
                // For example {"1":{"name":"A"},"2":{"name":"B"}} has length 2 and yields chips A
                // and B. Any length other than 1 to 4 leaves attr_list empty, so no chips are
                // added.
                int length = jsonObject.length();
                String name1, name2, name3, name4;
                if (length == 1) {
                    name1 = jsonObject.getJSONObject("1").getString("name");
                    attr_list.add(name1);
                }
                if (length == 2) {
                    name1 = jsonObject.getJSONObject("1").getString("name");
                    name2 = jsonObject.getJSONObject("2").getString("name");
                    attr_list.add(name1);
                    attr_list.add(name2);

                }
                if (length == 3) {
                    name1 = jsonObject.getJSONObject("1").getString("name");
                    name2 = jsonObject.getJSONObject("2").getString("name");
                    name3 = jsonObject.getJSONObject("3").getString("name");

                    attr_list.add(name1);
                    attr_list.add(name2);
                    attr_list.add(name3);
                }
                if (length == 4) {
                    name1 = jsonObject.getJSONObject("1").getString("name");
                    name2 = jsonObject.getJSONObject("2").getString("name");
                    name3 = jsonObject.getJSONObject("3").getString("name");
                    name4 = jsonObject.getJSONObject("4").getString("name");

                    attr_list.add(name1);
                    attr_list.add(name2);
                    attr_list.add(name3);
                    attr_list.add(name4);
                }
                holder.my_course_attr_linear.removeAllViews();
                // One params object is shared by every chip added to the MyViewGroup container.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < attr_list.size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setText(attr_list.get(i));
                    // Chip text is sized in dip, while the teacher names above use the
                    // single-argument setTextSize, which takes scaled pixels.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    textView.setTextColor(context.getResources().getColor(R.color.app_theme));
                    textView.setPadding(10, 5, 10, 5);
                    textView.setBackgroundResource(R.drawable.course_details_attr_color);
                    holder.my_course_attr_linear.addView(textView, layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "---属性--" + e.toString());
            }
        }


        // Each row gets its own listener that captures this row's position; notifyDataSetChanged
        // rebuilds the rows, so later clicks use fresh positions.
        holder.course_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog view is inflated on each click and passed to
                // CarryOutDialog.onEditShow before its options are set.
                View inflate = LayoutInflater.from(context).inflate(R.layout.course_item_dialog, null);
                TextView course_item_delet = (TextView) inflate.findViewById(R.id.course_item_delet);
                TextView course_item_top = (TextView) inflate.findViewById(R.id.course_item_top);
                TextView course_item_cancle = (TextView) inflate.findViewById(R.id.course_item_cancle);
                TextView course_item_attent = (TextView) inflate.findViewById(R.id.course_item_attent);
                TextView course_item_canner_attent = (TextView) inflate.findViewById(R.id.course_item_canner_attent);
                TextView course_item_dialog_xian = inflate.findViewById(R.id.course_item_dialog_xian);
                TextView course_dialog_xian = inflate.findViewById(R.id.course_dialog_xian);
                TextView course_item_attent_xian = inflate.findViewById(R.id.course_item_attent_xian);
                TextView course_item_canner_xian = inflate.findViewById(R.id.course_item_canner_xian);
                CarryOutDialog.onEditShow(inflate, context);
                // A top_weight of "0" means the course is not pinned: the dialog offers pin and
                // hides unpin and its divider. Any other value offers unpin and hides pin and the
                // course_dialog_xian divider.
                String is_top = list.get(position).getTop_weight();
                if (is_top.equals("0")) {
                    course_item_cancle.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.GONE);
                    course_item_top.setVisibility(View.VISIBLE);
                } else {
                    course_item_cancle.setVisibility(View.VISIBLE);
                    course_item_top.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.VISIBLE);
                    course_dialog_xian.setVisibility(View.GONE);
                }
                // Same pattern for following. A follow_weight of "0" offers follow and hides
                // unfollow with its divider. Any other value offers unfollow and hides follow and
                // its divider.
                if (list.get(position).getFollow_weight().equals("0")) {
                    course_item_canner_attent.setVisibility(View.GONE);
                    course_item_canner_xian.setVisibility(View.GONE);
                    course_item_attent.setVisibility(View.VISIBLE);

                } else {
                    course_item_canner_attent.setVisibility(View.VISIBLE);
                    course_item_canner_xian.setVisibility(View.VISIBLE);
                    course_item_attent.setVisibility(View.GONE);
                    course_item_attent_xian.setVisibility(View.GONE);

                }

                Log.e(TAG, "------" + is_top);
                course_item_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three request values are put in a TreeMap and passed with the key
                        // names to PhoneInfo.getSign. The returned sign is sent with the same
                        // values to the server. The other four actions build their sign the same
                        // way.
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String[] key = new String[]{"user_id", "token", "course_id"};
                        String sign = PhoneInfo.getSign(key, treeMap);
                        Obtain.delMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                // The dialog is dismissed once the server answers, and the row
                                // leaves only when it answers status 0. The error callback does
                                // nothing, so after a network failure the dialog stays open.
                                CarryOutDialog.onDismiss();
                                if ("0".equals(JSON.parseObject(result).getString("status"))) {
                                    // The captured position indexes the shared list, so this
                                    // removes the caller's element as well before the refresh.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(int i, String error) {

                            }
                        });
                    }
                });
                // Pins the course. After a status-0 answer the dialog is dismissed and top_weight
                // becomes "1". The rebuilt row then gets the gray background, and the next dialog
                // offers unpin.
                course_item_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String[] key = new String[]{"user_id", "token", "course_id"};
                        String sign = PhoneInfo.getSign(key, treeMap);
                        Obtain.topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                CarryOutDialog.onDismiss();
                                if ("0".equals(JSON.parseObject(result).getString("status"))) {
                                    // Only the local bean changes here; no list reload happens, so
                                    // the row keeps its place in the list.
                                    list.get(position).setTop_weight("1");
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(int i, String error) {

                            }
                        });
                    }
                });
                // Unpins the course: on status 0 top_weight returns to "0", restoring the normal
                // background and the pin option. A network error leaves the dialog open.
                course_item_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String[] key = new String[]{"user_id", "token", "course_id"};
                        String sign = PhoneInfo.getSign(key, treeMap);
                        Obtain.cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                CarryOutDialog.onDismiss();
                                if ("0".equals(JSON.parseObject(result).getString("status"))) {
                                    list.get(position).setTop_weight("0");
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(int i, String error) {

                            }
                        });
                    }
                });
                // Follows the course; on status 0 follow_weight becomes "1", so the next dialog
                // offers unfollow instead. The error callback does nothing.
                course_item_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String[] key = new String[]{"user_id", "token", "course_id"};
                        String sign = PhoneInfo.getSign(key, treeMap);
                        Obtain.followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e("MyCourseAdapter", result);
                                CarryOutDialog.onDismiss();
                                if ("0".equals(JSON.parseObject(result).getString("status"))) {
                                    list.get(position).setFollow_weight("1");
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(int i, String error) {

                            }
                        });
                    }
                });
                // Unfollows the course; on status 0 follow_weight returns to "0", so the next
                // dialog offers follow again.
                course_item_canner_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(position).getCourse_id());
                        String[] key = new String[]{"user_id", "token", "course_id"};
                        String sign = PhoneInfo.getSign(key, treeMap);
                        Obtain.cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(position).getCourse_id(), sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e(TAG, result);
                                CarryOutDialog.onDismiss();
                                if ("0".equals(JSON.parseObject(result).getString("status"))) {
                                    list.get(position).setFollow_weight("0");
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(int i, String error) {

                            }
                        });

                    }
                });


            }
        });

        // Pinned rows, with any top_weight other than "0", get the gray background drawable;
        // unpinned rows get the normal one.
        if (list.get(position).getTop_weight().equals("0")) {
            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back));
        } else {
            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back_gray));
        }

        // The status label is computed only when end_time is present; otherwise it keeps the text
        // from the layout.
        if (!TextUtils.isEmpty(list.get(position).getEnd_time())) {
            String time = TimerUtils.getTime();
            String timestamps = TimerUtils.getTimestamps(list.get(position).getBegin_time());
            String timestamps1 = TimerUtils.getTimestamps(list.get(position).getEnd_time());
            // TimerUtils returns the current time and the begin and end times as numeric strings,
            // which are parsed to int and compared.
            int truetime = Integer.parseInt(time);
            int start_time = Integer.parseInt(timestamps);
            int end_time = Integer.parseInt(timestamps1);
            // The not-started text and color are set first as a default, then replaced by the
            // checks below.
            holder.course_item_statu.setText("未开课");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_not_start));
            // For example, with start 100 and end 200, now 50 shows 未开课, now 150 shows 开课中 and now
            // 250 shows 已结课.
            if (truetime < start_time) {
                holder.course_item_statu.setText("未开课");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_not_start));
            } else if (truetime > start_time && truetime < end_time) {
                holder.course_item_statu.setText("开课中");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_in_theclass));
            } else {
                holder.course_item_statu.setText("已结课");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_endclass));
            }

            // An is_expired value of "1" overrides whatever status was chosen above. It sets the
            // text to 已过期 and colors both the status and the title with course_num.
            if (list.get(position).getIs_expired().equals("1")) {
                holder.my_course_listview_title.setTextColor(context.getResources().getColor(R.color.course_num));
                holder.course_item_statu.setText("已过期");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_num));
            }
        }
        return convertView;
    }

    /**
     * Requests the notice counts for module "2" with the user's exam type, level and province.
     * When any count is pending, it shows or hides the notice icon of the row at this position.
     */
    private void noticeCount(final int position) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // The module value "2" appears both in the signed map and as a direct request argument, so
        // the two must stay equal.
        treeMap.put("app_module", "2");
        String[] key = new String[]{"user_id", "token", "app_module"};
        String sign = PhoneInfo.getSign(key, treeMap);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", sign, spUtils.getExamType(), spUtils.getExamLevel(), spUtils.getProvince(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "---消息数量---" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Parsing stops unless status is "0" and data.msg_count is not "0". With a
                    // zero count, the icon keeps its inflated visibility.
                    if (json.getString("status").equals("0")) {
                        JSONObject data = json.getJSONObject("data");
                        String msg_count = data.getString("msg_count");
                        if (!msg_count.equals("0")) {
                            NoticeCountBeans noticeCountBeans = JSON.parseObject(result, NoticeCountBeans.class);
                            // The per-course entries come from data.sub.course; the whole response
                            // is parsed again with fastjson into NoticeCountBeans.
                            List<NoticeCountBeans.DataBean.SubBean.CourseBean> mNoticeBeans = noticeCountBeans.getData().getSub().getCourse();
                            // Looks up the icon registered for this position in getView; if that
                            // position was rebuilt since, this is the newer row's icon.
                            ImageView img = (ImageView) viewMap.get(position);
                            for (int i=0;i<mNoticeBeans.size();i++){
                                // Ids are appended to the shared stringList, which also holds ids
                                // from every earlier response.
                                stringList.add(mNoticeBeans.get(i).getCourse_id());
                            }
                            List<String> result_new = null;
                            try {
                                result_new = PhoneInfo.removeDuplicate(stringList);
                                // The icon is shown only when this row's course id occurs exactly
                                // once in the list returned by PhoneInfo.removeDuplicate. Any
                                // other count, including zero, hides it.
                                int frequency = Collections.frequency(result_new, list.get(position).getCourse_id());
                                if (frequency == 1) {
                                    img.setVisibility(View.VISIBLE);
                                } else {
                                    img.setVisibility(View.GONE);
                                }
                                Log.e(TAG, result_new.toString() + "---" + list.get(position).getCourse_id());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String error) {

            }
        });
    }

    /**
     * Stores the flag and refreshes, so every rebuilt row shows or hides its my_course_item_hide
     * area to match.
     */
    public void changetShowDelImage(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }


    /**
     * Holds the views found in one inflated row; getView fills it and reads from it through the
     * static holder field.
     */
    class CourseHolder {
        private TextView my_course_listview_title,course_item_begintime,course_item_endtime, course_item_statu;
        private ImageView my_course_item_notice;
        private MyViewGroup my_course_attr_linear;
        private LinearLayout course_item_teacher, my_course_item_hide, course_item_teach;
        private RelativeLayout course_item_edit, my_course_item_rela;

    }

}
