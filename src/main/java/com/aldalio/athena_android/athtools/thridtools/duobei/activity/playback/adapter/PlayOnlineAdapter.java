/*
 * Builds list rows for course entries and lets the user toggle each course as a favorite. getView
 * reuses rows through a holder tag and shows only entries whose zhibo_status is "3", with a time
 * range, a teacher name and a highlight for the course matching PlayOnlineFragment's static
 * course_id. It also sets a star icon through getFav. Tapping the star calls removeCourse or
 * favCourse, which send a signed request through Obtain. On status "0" they update the star, the
 * caller-owned fav_list and fav_map, and post a sticky NoticeUpdate event. fav_map must hold a
 * course's favorite id before removal can send it.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.aldalio.athena_android.athmodules.mycourse.bean.NoticeUpdate;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayOnlinebeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.fragment.PlayOnlineFragment;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 回放-课程列表
 */

public class PlayOnlineAdapter extends BaseAdapter {

    private String TAG = "PlayOnlineAdapter";
    private Context context;
    private List<PlayOnlinebeans.DataBean> list;
    /**
     * Course ids the user has favorited; the list object belongs to the caller and is changed here
     * in place, so the caller sees each add and remove.
     */
    private final ArrayList<String> fav_list;
    /**
     * Raw map from course id to the value the add-favorite reply returned as data; removeCourse
     * looks it up to get the id it sends as fav_id.
     */
    private final TreeMap fav_map;
    private final PlayOnlineFragment playOnlineFragment;
    private SPUtils spUtils;


    public PlayOnlineAdapter(Context context, List<PlayOnlinebeans.DataBean> list, ArrayList<String> fav_list, TreeMap fav_map, PlayOnlineFragment playOnlineFragment) {
        this.context = context;
        this.list = list;
        this.fav_list = fav_list;
        // Supplies the user id and token for every signed request.
        spUtils = new SPUtils(context);
        this.fav_map = fav_map;
        this.playOnlineFragment = playOnlineFragment;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayOnHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PlayOnHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.play_online_fragment_item, null);
            viewHolder.play_fragment_title = convertView.findViewById(R.id.play_fragment_title);
            viewHolder.play_fragment_name = convertView.findViewById(R.id.play_fragment_name);
            viewHolder.play_fragment_time = convertView.findViewById(R.id.play_fragment_time);
            viewHolder.play_online_fragment_rela = convertView.findViewById(R.id.play_online_fragment_rela);
            viewHolder.online_fragment_tea = convertView.findViewById(R.id.online_fragment_tea);
            viewHolder.online_fragment_time = convertView.findViewById(R.id.online_fragment_time);
            viewHolder.play_fragment_item_selected = convertView.findViewById(R.id.play_fragment_item_selected);
            viewHolder.fav = convertView.findViewById(R.id.fav);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlayOnHolder) convertView.getTag();
        }
        // Sets the star icon for every row, including rows that are later hidden as GONE.
        getFav(position, viewHolder);
        final PlayOnHolder holder = viewHolder;
        // A new listener is attached on every bind, so a recycled star acts on the current
        // position; the click re-reads the favorite state through getFav instead of using a cached
        // value.
        viewHolder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFav(position, holder)) {
                    removeCourse(position, holder.fav);
                } else {
                    favCourse(position, holder.fav);
                }
                // The redraw is requested at once, before any network reply; the reply later
                // updates the captured star and the shared collections itself.
                notifyDataSetChanged();
            }
        });
        if (list.get(position).getZhibo_status().equals("3")) {
            viewHolder.play_online_fragment_rela.setVisibility(View.VISIBLE);
            String begin_time = list.get(position).getBegin_time();
            String date3 = TimerUtils.getDate3(begin_time);
            String end_time = list.get(position).getEnd_time();
            String hour = TimerUtils.getHour(end_time);
            // The start time formatted by getDate3 and the end time formatted by getHour are
            // joined with a dash into one label.
            viewHolder.play_fragment_time.setText(date3 + "-" + hour);
            // The highlight compares against PlayOnlineFragment's static course_id, which must be
            // non-null here because equals is called on it.
            String course_id = PlayOnlineFragment.course_id;
            Log.e(TAG, "-----" + course_id);
            // Both branches assign every styled view and the selected marker, because a recycled
            // row keeps the styling from its previous position.
            if (course_id.equals(list.get(position).getId())) {
                viewHolder.play_fragment_title.setTextColor(context.getResources().getColor(R.color.app_theme));
                viewHolder.online_fragment_tea.setTextColor(context.getResources().getColor(R.color.app_theme));
                viewHolder.online_fragment_time.setTextColor(context.getResources().getColor(R.color.app_theme));
                viewHolder.play_fragment_time.setTextColor(context.getResources().getColor(R.color.app_theme));
                viewHolder.play_fragment_name.setTextColor(context.getResources().getColor(R.color.app_theme));
                viewHolder.play_fragment_item_selected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.play_fragment_title.setTextColor(context.getResources().getColor(R.color.txt_youhuiquan_desc_night));
                viewHolder.online_fragment_tea.setTextColor(context.getResources().getColor(R.color.color_line));
                viewHolder.online_fragment_time.setTextColor(context.getResources().getColor(R.color.color_line));
                viewHolder.play_fragment_time.setTextColor(context.getResources().getColor(R.color.color_line));
                viewHolder.play_fragment_name.setTextColor(context.getResources().getColor(R.color.color_line));
                viewHolder.play_fragment_item_selected.setVisibility(View.GONE);
            }
            viewHolder.play_fragment_title.setText(list.get(position).getCourse_name());
            String teachers_intro = list.get(position).getTeachers_intro();
            // teachers_intro is parsed as a JSON array, and each element's nick name is written
            // into the same view, so the last one shows: teachers A then B display B. An empty
            // array, or text that is not a JSON array, leaves whatever text the row already had.
            try {
                JSONArray jsonArray = new JSONArray(teachers_intro);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String s = String.valueOf(jsonArray.get(i));
                    TeacherIntroBeans beans = JSON.parseObject(s, TeacherIntroBeans.class);
                    viewHolder.play_fragment_name.setText(beans.getNick_name());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.play_online_fragment_rela.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns true and sets the orange star only when the course id occurs exactly once in
     * fav_list; otherwise it sets the gray star and returns false. For example, ["7","7"] gives a
     * frequency of 2 for id "7", so that course counts as not favorited.
     */
    private boolean getFav(int position, PlayOnHolder holder) {
        if (fav_list.size() != 0) {
            if (Collections.frequency(fav_list, list.get(position).getId()) == 1) {
                holder.fav.setBackground(context.getResources().getDrawable(R.mipmap.ic_recite_star_orange));
                return true;
            } else {
                holder.fav.setBackground(context.getResources().getDrawable(R.mipmap.ic_recite_star_gray));
                return false;
            }
        } else {
            holder.fav.setBackground(context.getResources().getDrawable(R.mipmap.ic_recite_star_gray));
            return false;
        }
    }

    /**
     * 收藏
     */
    private void favCourse(final int position, final ImageView fav) {
        // Keys go into a TreeMap, which keeps them sorted, and PhoneInfo.getSign signs the
        // user_id, token and course_id entries; the same values are then passed to
        // Obtain.addCourseFav.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", list.get(position).getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        Obtain.addCourseFav(spUtils.getUserID(), sign, list.get(position).getId(), spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e("获取收藏信息", "=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status "0" changes anything, and data is the value later sent as
                    // fav_id. A missing field throws, and the empty catch swallows it, so that
                    // reply changes nothing.
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    if ("0".equals(status)) {
                        //请求成功
                        ToastUtils.showToast(context, "收藏成功");
                        fav.setBackground(context.getResources().getDrawable(R.mipmap.ic_recite_star_orange));
                        fav_map.put(list.get(position).getId(), data);
                        // The contains check keeps one entry per id, which getFav relies on
                        // because it requires a count of exactly one.
                        if (!fav_list.contains(list.get(position).getId())) {
                            fav_list.add(list.get(position).getId());
                        }
                        // EventBus keeps a sticky event, so subscribers that register later still
                        // receive the latest NoticeUpdate.
                        EventBus.getDefault().postSticky(new NoticeUpdate());
                    }
                } catch (Exception e) {
                }
            }

            // A failed request does nothing, so the icon and both collections stay as they were.
            @Override
            public void error(int oNetCode, String errorStr) {

            }
        });
    }

    /**
     * 取消收藏
     */
    private void removeCourse(final int position, final ImageView fav) {
        // For a course that was never added through favCourse or filled in by the caller, this
        // lookup yields null, and that null becomes fav_id.
        String s = (String) fav_map.get(list.get(position).getId());
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("fav_id", s);
        // The signature covers user_id, token and fav_id, in the same way favCourse signs its
        // three keys.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, map);

        Obtain.removeFavCourse(spUtils.getUserID(), sign, s, spUtils.getUserToken(), new NewUrlCallback() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // On status "0" both fav_map and fav_list drop the course id;
                    // List.remove(Object) removes only the first occurrence.
                    if ("0".equals(status)) {
                        ToastUtils.showToast(context, "取消收藏");
                        fav.setBackground(context.getResources().getDrawable(R.mipmap.ic_recite_star_gray));
                        fav_map.remove(list.get(position).getId());
                        fav_list.remove(list.get(position).getId());

                        EventBus.getDefault().postSticky(new NoticeUpdate());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the star and both collections unchanged.
            @Override
            public void error(int oNetCode, String errorStr) {

            }
        });
    }

    /**
     * Holds one row's child views as the row view's tag, so rebinding a recycled row skips
     * findViewById.
     */
    class PlayOnHolder {
        private TextView play_fragment_title, play_fragment_name, play_fragment_time, online_fragment_tea, online_fragment_time;
        private RelativeLayout play_online_fragment_rela;
        private ImageView play_fragment_item_selected, fav;
    }
}
