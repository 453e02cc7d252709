package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.mine.beans.StudentReBeans;
import com.aldalio.athena_android.athmodules.mine.beans.StudentReportBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentReportAdapter extends BaseAdapter {

    private Context context;
    private List<StudentReportBeans.DataBean.ReportListBean> listBeen;
    private String TAG = "StudentReportAdapter";
    private Map<Integer, View> viewMap = new HashMap<Integer, View>();
    private SPUtils spUtils;
    private List<String> stringList = new ArrayList<>();

    public StudentReportAdapter(Context context, List<StudentReportBeans.DataBean.ReportListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;

        spUtils = new SPUtils(context);
    }

    @Override
    public int getCount() {
        return listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        StudentReportHolder holder;
        if (convertView == null) {
            holder = new StudentReportHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.history_report_item, null);
            holder.history_item_content = convertView.findViewById(R.id.history_item_content);
            holder.notice_list_item_num = convertView.findViewById(R.id.notice_list_item_num);
            convertView.setTag(holder);

            //将控件保存到map中
            viewMap.put(position, holder.notice_list_item_num);
        } else {
            holder = (StudentReportHolder) convertView.getTag();
        }
        holder.notice_list_item_num.setTag(position);

        holder.history_item_content.setText(listBeen.get(position).getTitle());

        //未读消息个数
        noticeCount(position);


        return convertView;
    }

    private void noticeCount(final int position) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("app_module", "2");
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "app_module"}, treeMap);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(), "2", sign,spUtils.getExamType(),spUtils.getExamLevel(),spUtils.getProvince(), new NewUrlCallback() {
            @Override
            public void success(String s) {

                Log.e(TAG, "----" + s);

                try {

                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {

                        JSONObject object = jsonObject.getJSONObject("data");
                        String msg_count = object.getString("msg_count");

                        if (!msg_count.equals("0")) {

                            StudentReBeans beans = JSON.parseObject(s, StudentReBeans.class);
                            List<StudentReBeans.DataBean.SubBean.MonthDataReportBean> subBeans = beans.getData().getSub().getMonth_data_report();

                            ImageView image = (ImageView) viewMap.get(position);
                            if (image != null && !Integer.valueOf(position).equals(image.getTag())) {
                                return;
                            }


                            for (int i = 0; i < subBeans.size(); i++) {

                                stringList.add(subBeans.get(i).getReport_id());

                            }


                            // A refresh or load-more may have emptied the list since the row asked.
                            if (position >= listBeen.size()) {
                                return;
                            }
                            //再进行数字判断
                            if (Collections.frequency(PhoneInfo.removeDuplicate(stringList), listBeen.get(position).getId()) == 1) {
                                if (image != null) {
                                    image.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (image != null) {
                                    image.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    class StudentReportHolder {

        private TextView history_item_content;
        private ImageView notice_list_item_num;

    }

}
