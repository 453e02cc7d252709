/*
 * Binds the user's course entries into ListView rows. Each row shows a title, a date range, up to
 * three teacher nicknames with avatars, attribute chips, a background that depends on the pin
 * state, and a status label worked out from the current time and the course's begin and end times.
 * Each row's edit button opens a dialog with delete, pin, unpin, follow and unfollow actions. Each
 * action sends a signed request through Obtain; when the server answers status "0", it changes the
 * shared list in place and calls notifyDataSetChanged so all rows rebind. Row views are reused
 * through CourseHolder tags, so binding resets the title color and the child views that an earlier
 * row may have left behind.
 */
package com.aldalio.athena_android.athmodules.mycourse.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.aldalio.athena_android.athbase.baseview.GlideTransform;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ThreadUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCourseDetatilAdapter extends BaseAdapter {
    /**
     * Backing rows, held by reference from the constructor. The dialog actions remove items from
     * this same list or rewrite their top and follow weights, so the caller sees those changes
     * too.
     */
    private List<MyCourseItemBeans> list;
    private Context context;
    private String TAG = "MyCourseAdapter";
    /**
     * Changed only by changetShowDelImage. Each bind reads it to show or hide the
     * my_course_item_hide panel.
     */
    private boolean isShow;
    /**
     * Maps a position to the notice ImageView last bound for it. When a row view is reused, its
     * new position gets the entry, but the entry for its old position is not removed.
     */
    private Map<Integer, View> viewMap = new HashMap<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Supplies the user id and token that every dialog request sends and signs.
     */
    private SPUtils spUtils;

    public AllCourseDetatilAdapter(List<MyCourseItemBeans> list, Context context) {
        this.list = list;
        this.context = context;
        spUtils = new SPUtils(context);
    }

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
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CourseHolder holder = null;
        if (view == null) {
            holder = new CourseHolder();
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
            holder.my_course_attr_linear = view.findViewById(R.id.my_course_attr_linear);
            // Saves the title's colors as inflated. A reused view that last showed an expired
            // course still carries the expired color, and the bind below restores these colors.
            holder.titleColors = holder.my_course_listview_title.getTextColors();
            view.setTag(holder);
        }
        holder = (CourseHolder) view.getTag();
        // Overwritten on every bind, so the entry for a position always points at the view now
        // showing it.
        viewMap.put(i, holder.my_course_item_notice);
        if (isShow) {
            holder.my_course_item_hide.setVisibility(View.VISIBLE);
        } else {
            holder.my_course_item_hide.setVisibility(View.GONE);
        }
        holder.my_course_listview_title.setText(list.get(i).getCourse_name());
        holder.my_course_listview_title.setTextColor(holder.titleColors);
        Log.e("RecyclerAdapter", "------" + list.get(i).getEx_json());
        // Any ex_json longer than 4 characters is parsed as an object with an open_range field.
        // For example, "{}" has length 2 and goes to the plain begin/end branch below. A parse
        // failure or a missing open_range is only printed, and both date views then keep their
        // previous text.
        if (list.get(i).getEx_json().length() > 4) {
            JSONObject object = null;
            try {
                object = new JSONObject(list.get(i).getEx_json());
                String open_range = object.getString("open_range");
                // An open_range longer than 4 characters is shown as-is in the begin view, and the
                // end view is cleared. Otherwise the begin and end times are formatted with
                // getDate2, joined by a trailing "-".
                if (open_range.length() > 4) {
                    holder.course_item_begintime.setText(open_range);
                    holder.course_item_endtime.setText("");
                } else {
                    holder.course_item_begintime.setText(TimerUtils.getDate2(list.get(i).getBegin_time()) + "-");
                    holder.course_item_endtime.setText(TimerUtils.getDate2(list.get(i).getEnd_time()));
                }
                Log.e("RecyclerAdapter", "------" + open_range);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // This path uses getDate rather than getDate2. It sets the dates only when the begin
            // time is non-null and the end time is non-empty; otherwise both views are left
            // untouched.
            if (list.get(i).getBegin_time() != null && !TextUtils.isEmpty(list.get(i).getEnd_time())) {
                holder.course_item_begintime.setText(TimerUtils.getDate(list.get(i).getBegin_time()) + "-");
                holder.course_item_endtime.setText(TimerUtils.getDate(list.get(i).getEnd_time()));
            }
        }
        String data = list.get(i).getTeacher_intro();
        // Cleared before the null check, so a row without teacher data never shows the teachers of
        // a recycled row.
        holder.course_item_teach.removeAllViews();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray teacherArray = null;
                teacherArray = new JSONArray(data);
                Gson gson = new Gson();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Reads array entries 0, 1 and 2. When the array holds fewer than three,
                // JSONArray.get throws at the first missing index. The catch below ends the loop,
                // and the teachers already added stay.
                for (int j = 0; j < 3; j++) {
                    final TeacherIntroBeans teacherIntroBean = JSON.parseObject(teacherArray.get(j).toString(), TeacherIntroBeans.class);
                    final TextView textView = new TextView(context);//动态创建text
                    // Glide's get() blocks until the bitmap is ready, so the avatar loads on a
                    // worker thread. The bitmap is cropped and sized to 80x80 before it is
                    // wrapped.
                    ThreadUtils.runOnSubThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //                            使用Glide获取Bitmap
                                Bitmap myBitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(teacherIntroBean.getHead_url())
                                        .dontAnimate()
                                        .centerCrop()
                                        .transform(new GlideTransform(context, 0))
                                        .into(80, 80)
                                        .get();

                                //                            然后封装drawable
                                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), myBitmap);
                                //                            给设置边界，若不设置，则无法修改大小
                                drawable.setBounds(0, 0, 80, 80);
                                // The drawable is posted back to the main thread because Android
                                // views may only be changed on the UI thread. It goes on top of
                                // the nickname.
                                ThreadUtils
                                        .runOnMain(new Runnable() {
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
                    textView.setTextSize(10);
                    textView.setText(teacherIntroBean.getNick_name());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(context.getResources().getColor(R.color.bg_cache_night));
                    textView.setPadding(15, 5, 15, 5);
                    // All teacher labels share the one wrap-content LayoutParams object made
                    // before the loop.
                    textView.setLayoutParams(layoutParams);
                    holder.course_item_teach.addView(textView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String attrs_dict = list.get(i).getAttrs_dict();
        List<String> attrNames = new ArrayList<>();
        // A dict of 5 characters or fewer hides the attribute strip. A longer one is parsed, and
        // names are read from keys "1" up to the object's key count. For example,
        // {"1":{"name":"A"},"2":{"name":"B"}} has length 2 and yields the chips A then B.
        if (attrs_dict.toString().length() > 5) {
            Log.e(TAG, "---属性22--" + attrs_dict.length());
            try {
                JSONObject object = new JSONObject(attrs_dict);
                int length = object.length();
                // Only counts 1 through 4 are handled. An object with more than four keys adds no
                // names, and the strip is still cleared and shown empty.
                if (length == 1) {
                    String name1 = object.getJSONObject("1").getString("name");
                    attrNames.add(name1);
                }
                if (length == 2) {
                    String name1 = object.getJSONObject("1").getString("name");
                    String name2 = object.getJSONObject("2").getString("name");
                    attrNames.add(name1);
                    attrNames.add(name2);
                }
                if (length == 3) {
                    String name1 = object.getJSONObject("1").getString("name");
                    String name2 = object.getJSONObject("2").getString("name");
                    String name3 = object.getJSONObject("3").getString("name");
                    attrNames.add(name1);
                    attrNames.add(name2);
                    attrNames.add(name3);
                }
                if (length == 4) {
                    String name1 = object.getJSONObject("1").getString("name");
                    String name2 = object.getJSONObject("2").getString("name");
                    String name3 = object.getJSONObject("3").getString("name");
                    String name4 = object.getJSONObject("4").getString("name");
                    attrNames.add(name1);
                    attrNames.add(name2);
                    attrNames.add(name3);
                    attrNames.add(name4);
                }
                // Clears a recycled row's chips before the new ones are added.
                holder.my_course_attr_linear.removeAllViews();
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (int k = 0; k < attrNames.size(); k++) {
                    TextView textView = new TextView(context);//动态创建text
                    textView.setText(attrNames.get(k));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    textView.setTextColor(context.getResources().getColor(R.color.app_theme));
                    textView.setPadding(10, 5, 10, 5);
                    textView.setBackgroundResource(R.drawable.course_details_attr_color);
                    // Every chip is added with the same shared MarginLayoutParams.
                    holder.my_course_attr_linear.addView(textView, layoutParams);
                }
                holder.my_course_attr_linear.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "---属性--" + e.toString());
            }
        } else {
            holder.my_course_attr_linear.setVisibility(View.GONE);
        }
        // A fresh listener replaces the old one on every bind, so a reused view always acts on its
        // current position i.
        holder.course_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialog = LayoutInflater.from(context).inflate(R.layout.course_item_dialog, null);
                final TextView dialog_delete = dialog.findViewById(R.id.course_item_delet);
                final TextView dialog_top = dialog.findViewById(R.id.course_item_top);
                final TextView dialog_canner_top = dialog.findViewById(R.id.course_item_cancle);
                final TextView dialog_attent = dialog.findViewById(R.id.course_item_attent);
                final TextView dialog_canner_attent = dialog.findViewById(R.id.course_item_canner_attent);
                final TextView course_item_dialog_xian = dialog.findViewById(R.id.course_item_dialog_xian);
                final TextView edit_xian = dialog.findViewById(R.id.course_dialog_xian);
                final TextView attent_xian = dialog.findViewById(R.id.course_item_attent_xian);
                final TextView canner_attent_xian = dialog.findViewById(R.id.course_item_canner_xian);
                // Shows the inflated dialog. Each success callback below closes it with
                // CarryOutDialog.onDismiss.
                CarryOutDialog.onEditShow(dialog, context);

                String zhiding = list.get(i).getTop_weight();
                // top_weight "0" or null means not pinned, so only "pin" is offered; any other
                // value offers only "cancel pin" and hides the edit divider.
                if (zhiding == null || zhiding.equals("0")) {
                    dialog_canner_top.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.GONE);
                    dialog_top.setVisibility(View.VISIBLE);
                } else {
                    dialog_canner_top.setVisibility(View.VISIBLE);
                    dialog_top.setVisibility(View.GONE);
                    course_item_dialog_xian.setVisibility(View.VISIBLE);
                    edit_xian.setVisibility(View.GONE);
                }
                // Same pattern as the pin state: a follow weight of "0" offers only follow, and
                // any other value offers only unfollow and hides the follow divider.
                if (list.get(i).getFollow_weight().equals("0")) {
                    dialog_canner_attent.setVisibility(View.GONE);
                    canner_attent_xian.setVisibility(View.GONE);
                    dialog_attent.setVisibility(View.VISIBLE);
                } else {
                    dialog_canner_attent.setVisibility(View.VISIBLE);
                    canner_attent_xian.setVisibility(View.VISIBLE);
                    dialog_attent.setVisibility(View.GONE);
                    attent_xian.setVisibility(View.GONE);
                }
                Log.e(TAG, "------" + zhiding);
                // Names of the fields that go into the signature. All five actions sign the same
                // three keys.
                final String[] strings3 = new String[]{"user_id", "token", "course_id"};
                dialog_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The TreeMap keeps the keys sorted by name, so the signature sees them in
                        // a fixed order whatever order they are put in.
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(i).getCourse_id());
                        // The signature is sent with the same user id, token and course id that
                        // went into it.
                        String sign = PhoneInfo.getSign(strings3, treeMap);
                        Obtain
                                .delMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String data) {
                                        Log.e("MyCourseAdapter", data);
                                        // The dialog closes only on success; error() is empty, so
                                        // a failed request leaves it open. The row leaves only
                                        // when the server answers status 0.
                                        CarryOutDialog.onDismiss();
                                        if ("0".equals(JSON.parseObject(data).getString("status"))) {
                                            // Removes the row by index, and notifyDataSetChanged
                                            // then rebinds all the rows that follow it.
                                            list.remove(i);
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void error(int code, String msg) {
                                    }
                                });
                    }
                });
                // Pinning is reflected locally by setting the top weight to "1". The next bind
                // then gives the gray background and offers unpin, without reloading the list.
                dialog_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(i).getCourse_id());
                        String sign = PhoneInfo.getSign(strings3, treeMap);
                        Obtain
                                .topMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String data) {
                                        Log.e("MyCourseAdapter", data);
                                        CarryOutDialog.onDismiss();
                                        if ("0".equals(JSON.parseObject(data).getString("status"))) {
                                            list.get(i).setTop_weight("1");
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void error(int code, String msg) {

                                    }
                                });
                    }
                });
                // Unpinning resets the top weight to "0", which restores the normal background and
                // the pin option.
                dialog_canner_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(i).getCourse_id());
                        String sign = PhoneInfo.getSign(strings3, treeMap);
                        Obtain
                                .cancelTopMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String data) {
                                        Log.e("MyCourseAdapter", data);
                                        CarryOutDialog.onDismiss();
                                        if ("0".equals(JSON.parseObject(data).getString("status"))) {
                                            list.get(i).setTop_weight("0");
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void error(int code, String msg) {

                                    }
                                });
                    }
                });

                // On success, following sets the follow weight to "1", so the next dialog for this
                // row offers unfollow.
                dialog_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(i).getCourse_id());
                        String sign = PhoneInfo.getSign(strings3, treeMap);
                        Obtain
                                .followMyCourse(spUtils.getUserID(), spUtils.getUserToken(), list.get(i).getCourse_id(), sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String data) {
                                        Log.e("MyCourseAdapter", data);
                                        CarryOutDialog.onDismiss();
                                        if ("0".equals(JSON.parseObject(data).getString("status"))) {
                                            list.get(i).setFollow_weight("1");
                                            notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void error(int code, String msg) {

                                    }
                                });
                    }
                });
                // On success, unfollowing resets the follow weight to "0", so the next dialog
                // offers follow again.
                dialog_canner_attent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("user_id", spUtils.getUserID());
                        treeMap.put("token", spUtils.getUserToken());
                        treeMap.put("course_id", list.get(i).getCourse_id());
                        String sign = PhoneInfo.getSign(strings3, treeMap);
                        Obtain
                                .cancelFollowMyCourse(spUtils.getUserID(), spUtils.getUserToken(),
                                        list.get(i).getCourse_id(), sign, new NewUrlCallback() {
                                            @Override
                                            public void success(String data) {
                                                Log.e(TAG, data);
                                                CarryOutDialog.onDismiss();
                                                if ("0".equals(JSON.parseObject(data).getString("status"))) {
                                                    list.get(i).setFollow_weight("0");
                                                    notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void error(int code, String msg) {

                                            }
                                        });
                    }
                });
            }
        });
        // A non-null top weight other than "0" marks a pinned course and gets the gray background.
        // This matches the rule the dialog uses to choose between pin and unpin.
        if (list.get(i).getTop_weight() != null && !list.get(i).getTop_weight().equals("0")) {
            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back_gray));
        } else {
            holder.my_course_item_rela.setBackground(context.getResources().getDrawable(R.drawable.my_course_back));
        }
        // The status label is only recomputed when an end time exists. Otherwise a reused view
        // keeps the label and color from its earlier row.
        if (!TextUtils.isEmpty(list.get(i).getEnd_time())) {
            String timestamps = TimerUtils.getTime();
            String timestamps1 = TimerUtils.getTimestamps(list.get(i).getBegin_time());
            String timestamps2 = TimerUtils.getTimestamps(list.get(i).getEnd_time());
            // All three timestamps must parse as int, or Integer.parseInt throws out of getView.
            int tim = Integer.parseInt(timestamps);
            int startDate = Integer.parseInt(timestamps1);
            int endDate = Integer.parseInt(timestamps2);
            // Default label before the range checks. The chain below always overwrites it.
            holder.course_item_statu.setText("未开课");
            holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_not_start));
            // Worked example with begin 100 and end 200: now 50 gives "未开课", now 150 gives "开课中",
            // and now 250 gives "已结课". A now equal to 100 or 200 matches neither strict test and
            // also falls to "已结课".
            if (tim < startDate) {
                holder.course_item_statu.setText("未开课");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_not_start));
            } else if (tim > startDate && tim < endDate) {
                holder.course_item_statu.setText("开课中");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_in_theclass));
            } else {
                holder.course_item_statu.setText("已结课");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_endclass));
            }
            // An expired flag of "1" overrides the time-based label and greys the title. The reset
            // of the title color near the top of getView undoes this when the view is reused.
            if (list.get(i).getIs_expired().equals("1")) {
                holder.my_course_listview_title.setTextColor(context.getResources().getColor(R.color.course_num));
                holder.course_item_statu.setText("已过期");
                holder.course_item_statu.setTextColor(context.getResources().getColor(R.color.course_num));
            }

        }
        return view;
    }

    /**
     * Stores the flag and rebinds every row, so each row's hide panel shows or hides at once.
     */
    public void changetShowDelImage(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    /**
     * View references found once per inflated row and kept in the view's tag. titleColors holds
     * the title's inflated color state.
     */
    class CourseHolder {
        private TextView my_course_listview_title;
        private ImageView my_course_item_notice;
        private RelativeLayout my_course_item_rela;
        private TextView course_item_statu;
        private LinearLayout course_item_teacher;
        private TextView course_item_begintime;
        private TextView course_item_endtime;
        private LinearLayout course_item_teach;
        private RelativeLayout course_item_edit;
        private LinearLayout my_course_item_hide;
        private MyViewGroup my_course_attr_linear;
        private ColorStateList titleColors;
    }
}
