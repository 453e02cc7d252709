/*
 * Backs the fourth level of the course outline list, where each row shows one SublistBean's title
 * and three status icons (pen, video, point). getView binds the title and resets the icons to the
 * drawables captured when the row was inflated. It then asks Obtain.getOLUserDid for the user's
 * progress on that row's col_id, using the stored user id and token, a sign built from them, and
 * the shared CourseOutFragment.courseId. The reply updates the icons only if the holder still
 * carries the same request map, so a row recycled before the reply arrives is left alone.
 */
package com.aldalio.athena_android.athmodules.courselive.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.beans.Coutlinebeans;
import com.aldalio.athena_android.athmodules.courselive.fragment.CourseOutFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.ColCompel;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程大纲第四级adapter
 */
public class ColFourAdapter extends BaseAdapter {
    private String TAG = "ColFourAdapter";
    private Context context;
    private List<Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX.SublistBean> list;
    /**
     * Supplies the user id and token read on every bind for the sign and the progress request.
     */
    private SPUtils spUtils;

    public ColFourAdapter(Context context, List<Coutlinebeans.DataBean.SublistBeanXX.SublistBeanX.SublistBean> list) {
        this.context = context;
        this.list = list;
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
        // Ids are plain positions, so they follow the list order rather than identifying an item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ColFourAdapter.ColFourHolder holder = null;
        // On first inflation the holder caches the views and the layout's own icon drawables, and
        // is stored as the view tag for later binds.
        if (convertView == null) {
            holder = new ColFourAdapter.ColFourHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.course_five_item, null);
            holder.child_item_title = (TextView) convertView.findViewById(R.id.child_item_title);
            holder.course_child_rela = (LinearLayout) convertView.findViewById(R.id.course_child_rela);
            holder.child_item_pen = (ImageView) convertView.findViewById(R.id.child_item_pen);
            holder.child_item_video = (ImageView) convertView.findViewById(R.id.child_item_video);
            holder.child_item_point = (ImageView) convertView.findViewById(R.id.child_item_point);
            holder.child_item_Indicator = (ImageView) convertView.findViewById(R.id.child_item_Indicator);
            holder.child_item_dian = convertView.findViewById(R.id.child_item_dian);
            // These drawables come straight from the inflated layout, before any callback has
            // changed the icons, so they serve as the "no progress" look for every later bind.
            holder.default_pen = holder.child_item_pen.getDrawable();
            holder.default_video = holder.child_item_video.getDrawable();
            holder.default_point = holder.child_item_point.getDrawable();
            convertView.setTag(holder);
        } else {
            holder = (ColFourAdapter.ColFourHolder) convertView.getTag();
        }
        holder.child_item_title.setText(list.get(position).getTitle());
        // Resetting on every bind keeps a recycled row from showing the previous item's status
        // while this row's request is pending, fails or returns nothing.
        holder.child_item_pen.setImageDrawable(holder.default_pen);
        holder.child_item_video.setImageDrawable(holder.default_video);
        holder.child_item_point.setImageDrawable(holder.default_point);
        // A fresh map per bind serves two roles: it holds the signing parameters, and its identity
        // marks which request the holder currently expects.
        final TreeMap<String, String> mapOL = new TreeMap<>();
        holder.child_item_request = mapOL;
        mapOL.put("user_id", spUtils.getUserID());
        mapOL.put("token", spUtils.getUserToken());
        // The sign is computed from the user_id and token entries of mapOL and is passed with them
        // to the request.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, mapOL);
        final ColFourHolder finalThreeholder = holder;
        Obtain
                .getOLUserDid(spUtils.getUserID(), spUtils.getUserToken(), sign, CourseOutFragment.courseId, list.get(position).getCol_id(), new NewUrlCallback() {
                    @Override
                    public void error(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void success(String s) {
                        // If the view was rebound for another position before this reply arrived,
                        // the holder now carries a newer map and this reply is dropped. For
                        // example, a view bound for position 3 and then rebound for position 9
                        // ignores the late reply for 3.
                        if (finalThreeholder.child_item_request != mapOL) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only status "0" changes anything; other statuses, the empty error()
                            // callback and JSON failures all leave the default icons.
                            if (jsonObject.getString("status").equals("0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Iterator<String> keys = data.keys();
                                // Every key of data is merged into mapOL, which already holds
                                // user_id and token, so the row's col_id is looked up in the
                                // merged map.
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    String key2 = data.getString(key);
                                    mapOL.put(key, key2);
                                }

                                // The value for this row's col_id is read as an int of bit flags;
                                // a missing key leaves the default icons.
                                if (mapOL.get(list.get(position).getCol_id()) != null) {
                                    int did = Integer.parseInt(mapOL.get(list.get(position).getCol_id()).toString());
                                    // Each icon is checked for its Sec flag and then its Out flag,
                                    // and the Out check runs last. If did carries both videoSec
                                    // and videoOut, the video icon ends as icon_list_video_yellow.
                                    if ((did & ColCompel.videoSec) == ColCompel.videoSec) {
                                        finalThreeholder.child_item_video.setImageResource(R.mipmap.icon_list_video_half);
                                    }
                                    if ((did & ColCompel.videoOut) == ColCompel.videoOut) {
                                        finalThreeholder.child_item_video.setImageResource(R.mipmap.icon_list_video_yellow);
                                    }
                                    if ((did & ColCompel.pointSec) == ColCompel.pointSec) {
                                        finalThreeholder.child_item_point.setImageResource(R.mipmap.icon_list_lamp_half);
                                    }
                                    if ((did & ColCompel.pointOut) == ColCompel.pointOut) {
                                        finalThreeholder.child_item_point.setImageResource(R.mipmap.icon_list_lamp_yellow);
                                    }
                                    if ((did & ColCompel.pracSec) == ColCompel.pracSec) {
                                        finalThreeholder.child_item_pen.setImageResource(R.mipmap.icon_list_pen_half);
                                    }
                                    if ((did & ColCompel.pracOut) == ColCompel.pracOut) {
                                        finalThreeholder.child_item_pen.setImageResource(R.mipmap.icon_list_pen_yellow);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed, so the icons keep their defaults.
                            e.printStackTrace();
                        }
                    }


                });
        return convertView;
    }

    /**
     * child_item_request holds the map of the latest bind and is compared by identity in the
     * request callback.
     */
    private class ColFourHolder {
        private TextView child_item_title;
        private ImageView child_item_pen;
        private ImageView child_item_video;
        private ImageView child_item_point;
        private ImageView child_item_Indicator;
        private LinearLayout course_child_rela;
        private View child_item_dian;
        private Drawable default_pen;
        private Drawable default_video;
        private Drawable default_point;
        private Object child_item_request;
    }
}
