/*
 * Fills data_mock_item rows with a user's mock exam results: the score divided by 100, the rank,
 * and a label that names the exam kind from mock_type with the paper time in brackets. Each bind
 * also signs the stored user_id and token and passes them to Obtain.getUserClass. The student
 * string, fixed at construction, decides whether the leaderboard block shows, and any non-empty
 * value hides it. Rows are recycled through a holder kept in each view's tag.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.DataMockBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LearAdapter extends BaseAdapter {
    private Context context;
    private List<DataMockBeans.DataBean.MockListBean> list;
    /**
     * Built from the constructor's context, and read on every bind for the user id and token.
     */
    private SPUtils spUtils;
    /**
     * Null or empty means the leaderboard is shown; any other value hides it in every row.
     */
    private final String student;

    public LearAdapter(Context context, List<DataMockBeans.DataBean.MockListBean> list, String student) {
        this.context = context;
        this.list = list;
        this.student = student;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LearAdapter.DataMockHolder holder = null;
        // With no view to recycle, one is inflated and its five views are looked up once and kept
        // in a holder set as the tag.
        if (convertView == null) {
            holder = new LearAdapter.DataMockHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.data_mock_item, null);
            holder.data_center_found = (RelativeLayout) convertView.findViewById(R.id.data_center_found);
            holder.data_center_leaderboard = (RelativeLayout) convertView.findViewById(R.id.data_center_leaderboard);
            holder.data_center_mocak_fraction = (TextView) convertView.findViewById(R.id.data_center_mocak_fraction);
            holder.data_center_mocak_ranking = (TextView) convertView.findViewById(R.id.data_center_mocak_ranking);
            holder.data_center_mocak_dation = (TextView) convertView.findViewById(R.id.data_center_mocak_dation);
            convertView.setTag(holder);
        } else {
            holder = (DataMockHolder) convertView.getTag();
        }

        // user_score arrives as a string of hundredths: "8550" parses to 8550 and becomes 85.5f. A
        // null or non-integer string throws NumberFormatException here, and the row is not built.
        float usserSore = Integer.parseInt(list.get(position).getUser_score()) / 100.0f;
        DecimalFormat decimalFormat = new DecimalFormat("0.1");

        holder.data_center_mocak_fraction.setText(decimalFormat.format(usserSore));
        holder.data_center_mocak_ranking.setText(list.get(position).getUser_rank());
        String dation = TimerUtils.getDateTime(list.get(position).getPaper_time());
        // Codes 1 to 4 each pick a label prefix. Any other code leaves the text the recycled view
        // already had. A null mock_type throws at the first equals.
        if (list.get(position).getMock_type().equals("1")) {
            holder.data_center_mocak_dation.setText("公基模考成绩（" + dation + "）");
        } else if (list.get(position).getMock_type().equals("2")) {
            holder.data_center_mocak_dation.setText("教基模考成绩（" + dation + "）");
        } else if (list.get(position).getMock_type().equals("3")) {
            holder.data_center_mocak_dation.setText("行测模考成绩（" + dation + "）");
        } else if (list.get(position).getMock_type().equals("4")) {
            holder.data_center_mocak_dation.setText("学科模考成绩（" + dation + "）");
        }


        // A TreeMap keeps the keys in sorted order. user_id and token are its two entries, and
        // they are passed with their names to PhoneInfo.getSign.
        Map<String, Object> urlPersonalMessage = new TreeMap<String, Object>();
        urlPersonalMessage.put("user_id", spUtils.getUserID());
        urlPersonalMessage.put("token", spUtils.getUserToken());
        String signPersonalMessage = PhoneInfo.getSign(new String[]{"user_id", "token"}, urlPersonalMessage);
        // This call is made on every bind of a row.
        Obtain.getUserClass(spUtils.getUserID(), spUtils.getUserToken(), signPersonalMessage, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int error, String result) {

            }
        });
        // Both branches set the visibility explicitly, so a recycled row never keeps the state of
        // a row it showed before.
        if (!TextUtils.isEmpty(student)) {

            holder.data_center_leaderboard.setVisibility(View.GONE);
        } else {
            holder.data_center_leaderboard.setVisibility(View.VISIBLE);
        }

        return convertView;
    }



    /**
     * Holds the views looked up once for each inflated row.
     */
    class DataMockHolder {
        RelativeLayout data_center_found,data_center_leaderboard;
        TextView  data_center_mocak_fraction,data_center_mocak_ranking,
        data_center_mocak_dation;
    }
}
