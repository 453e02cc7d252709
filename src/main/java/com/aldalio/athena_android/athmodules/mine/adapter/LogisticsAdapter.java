/*
 * Shows the delivery state of course orders in logistics_listview_item rows. For each
 * MyCourseItemBeans it sets the course name and delivery time, maps kd100_state (together with
 * delivery_code when the state is 0) to a status label, and turns the attrs_dict JSON into tag
 * TextViews added to a MyViewGroup. Tapping a row opens MyLogisticsActivity with the course name,
 * picture URL, list position and course id; it is started through APP.activity, not the adapter's
 * context. Rows are reused through a holder in the view's tag, so every bind resets what the row
 * shows.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseItemBeans;
import com.aldalio.athena_android.athmodules.courselive.view.MyViewGroup;
import com.aldalio.athena_android.athmodules.mine.activity.MyLogisticsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<MyCourseItemBeans> list;

    public LogisticsAdapter(List<MyCourseItemBeans> list, Context context) {
        this.list = list;
        this.context = context;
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
        LogisticsAdapter.LogisticsHolder holder = null;
        // With no view to recycle, a row is inflated and its five views are cached in a holder set
        // as its tag.
        if (convertView == null) {
            holder = new LogisticsAdapter.LogisticsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_listview_item, null);
            holder.logistics_listview_content = (TextView) convertView.findViewById(R.id.logistics_listview_content);
            holder.logistics_listview_status = (TextView) convertView.findViewById(R.id.logistics_listview_status);
            holder.logistics_listview_rela = (RelativeLayout) convertView.findViewById(R.id.logistics_listview_rela);
            holder.logistics_listview_descri = (TextView) convertView.findViewById(R.id.logistics_listview_descri);
            holder.logistics_attr_linear = (MyViewGroup) convertView.findViewById(R.id.logistics_attr_linear);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsAdapter.LogisticsHolder) convertView.getTag();
        }
        holder.logistics_listview_content.setText(list.get(position).getCourse_name());
        holder.logistics_listview_descri.setText(list.get(position).getDelivery_time());
        // The listener is set again on each bind so the tap uses this bind's position. The "type"
        // extra is that list position, not a field of the item.
        holder.logistics_listview_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyLogisticsActivity.class);

                intent.putExtra("course_name", list.get(position).getCourse_name());
                intent.putExtra("img", list.get(position).getPic_url());
                intent.putExtra("type", position);
                intent.putExtra("course_id", list.get(position).getCourse_id());
                APP.activity.startActivity(intent);
            }
        });

        // Both codes are compared as strings, and a null in either throws NullPointerException at
        // the first equals.
        String delivery_code = list.get(position).getDelivery_code();
        String kd100_state = list.get(position).getKd100_state();
        // State 0 depends on delivery_code: with code "1" the row shows the not-shipped label, and
        // with any other code it shows the in-transit label. States 1 to 7 each have their own
        // label. Any other value leaves the label the recycled view last showed.
        if (kd100_state.equals("0") && delivery_code.equals("1")) {
            holder.logistics_listview_status.setText("未发货");
        } else if (kd100_state.equals("0")) {
            holder.logistics_listview_status.setText("在途中");
        } else if (kd100_state.equals("1")) {
            holder.logistics_listview_status.setText("已揽收");
        } else if (kd100_state.equals("2")) {
            holder.logistics_listview_status.setText("疑难");
        } else if (kd100_state.equals("3")) {
            holder.logistics_listview_status.setText("已签收");
        } else if (kd100_state.equals("4")) {
            holder.logistics_listview_status.setText("退签");
        } else if (kd100_state.equals("5")) {
            holder.logistics_listview_status.setText("同城派送中");
        } else if (kd100_state.equals("6")) {
            holder.logistics_listview_status.setText("退回");
        } else if (kd100_state.equals("7")) {
            holder.logistics_listview_status.setText("转单");
        }


        // A null attrs_dict throws here. Strings of 5 characters or fewer, such as "{}" or "[]",
        // skip the whole block and leave the row with no tags.
        String attrs_dict = list.get(position).getAttrs_dict();
        List<String> stringList = new ArrayList<>();
        holder.logistics_attr_linear.removeAllViews();
        if (attrs_dict.toString().length() > 5) {

            try {
                JSONObject jsonObject = new JSONObject(attrs_dict);

                // The key count picks the JSON shape. With one key, "1" maps to an array whose
                // third element (index 2) is the tag text. With two to four keys, keys "1" up to
                // that count each map to an object whose "name" is the tag. Zero keys or more than
                // four add no tags. For example, {"1":{"name":"A"},"2":{"name":"B"}} gives the
                // tags A and B.
                int leng = jsonObject.length();
                if (leng == 1) {
                    // With a single key, key "1" must hold an array of at least three entries, or
                    // a JSONException is thrown.
                    JSONArray jsonArray = jsonObject.getJSONArray("1");
                    String one = jsonArray.getString(2);
                    stringList.add(one);
                }
                if (leng == 2) {
                    String one = jsonObject.getJSONObject("1").getString("name");
                    String two = jsonObject.getJSONObject("2").getString("name");
                    stringList.add(one);
                    stringList.add(two);
                }
                if (leng == 3) {
                    String one = jsonObject.getJSONObject("1").getString("name");
                    String two = jsonObject.getJSONObject("2").getString("name");
                    String three = jsonObject.getJSONObject("3").getString("name");
                    stringList.add(one);
                    stringList.add(two);
                    stringList.add(three);
                }
                if (leng == 4) {
                    String one = jsonObject.getJSONObject("1").getString("name");
                    String two = jsonObject.getJSONObject("2").getString("name");
                    String three = jsonObject.getJSONObject("3").getString("name");
                    String four = jsonObject.getJSONObject("4").getString("name");
                    stringList.add(one);
                    stringList.add(two);
                    stringList.add(three);
                    stringList.add(four);
                }
                // Old tags are cleared before adding so a recycled row does not accumulate tags. A
                // JSONException thrown above leaves the row with no tags, as they were cleared earlier.
                holder.logistics_attr_linear.removeAllViews();
                // One wrap-content params object is shared by every tag view added in this loop.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                for (int i = 0; i < stringList.size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setText(stringList.get(i));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    textView.setTextColor(context.getResources().getColor(R.color.app_theme));
                    // The padding is in pixels while the text size is 11 dip, so the padding does
                    // not scale with screen density.
                    textView.setPadding(10, 5, 10, 5);
                    textView.setBackgroundResource(R.drawable.course_details_attr_color);
                    holder.logistics_attr_linear.addView(textView, params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }


    /**
     * Caches a row's views; the holder sits in the row view's tag.
     */
    class LogisticsHolder {
        private MyViewGroup logistics_attr_linear;
        private TextView logistics_listview_content, logistics_listview_status, logistics_listview_descri;
        private RelativeLayout logistics_listview_rela;

    }
}
