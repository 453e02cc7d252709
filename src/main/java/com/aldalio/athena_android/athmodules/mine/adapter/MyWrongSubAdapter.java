/*
 * Lists the wrong-question groups of one sub-page as rows that show a title and the question count
 * in parentheses, each with a checkbox whose state lives in the static isSelected map keyed by row
 * position. The constructor fills that map with false for every row. getView reads the map to set
 * each checkbox and writes back on every toggle. On a row's first display it also applies the
 * saved picks that APP.selectMap holds for MyWrongSubActivity.position. Callers read the picks
 * through getchoseMap.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongSubActivity;
import com.aldalio.athena_android.athmodules.mine.beans.MyWrongSubBeans;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyWrongSubAdapter extends BaseAdapter {

    private String TAG = "MyWrongSubAdapter";

    private List<MyWrongSubBeans.DataBean> list;
    private Context context;
    /**
     * Positions that have already had their saved picks applied. HashSet.add returns false on a
     * repeat, so each row restores only once per adapter instance.
     */
    private Set<Integer> restoredPositions = new HashSet<Integer>();
    /**
     * Static, so every reader sees the map of the most recent instance. Each constructor call
     * replaces it with all-false entries.
     */
    public  static Map<Integer, Boolean> isSelected;

    public MyWrongSubAdapter(Context context, List<MyWrongSubBeans.DataBean> list) {
        this.context = context;
        this.list = list;
        isSelected = new HashMap<Integer, Boolean>();
        for (int i=0; i<list.size(); i++){
            isSelected.put(i, false);
        }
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
    public View getView(int positions, View convertView, ViewGroup parent) {

        MyWrongSubHolder holder;
        if (convertView==null){
            holder = new MyWrongSubHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mywrong_sub, null);
            holder.my_wrong_sub_title = convertView.findViewById(R.id.my_wrong_sub_title);
            holder.my_wrong_sub_num = convertView.findViewById(R.id.my_wrong_sub_num);
            holder.wrong_sub_checkbox = (CheckBox) convertView.findViewById(R.id.wrong_sub_checkbox);
            convertView.setTag(holder);
        }else {
            holder = (MyWrongSubHolder) convertView.getTag();
        }

        holder.my_wrong_sub_title.setText(list.get(positions).getTitle());
        holder.my_wrong_sub_num.setText("("+list.get(positions).getQuestion_count() +")");
        // The checkbox is hidden while MyWrongActivity.mark is "0" and shown for any other value.
        if (MyWrongActivity.mark.equals("0")){
            holder.wrong_sub_checkbox.setVisibility(View.GONE);
        }else {
            holder.wrong_sub_checkbox.setVisibility(View.VISIBLE);
        }

        // The listener is replaced before setChecked below, so the check set for this row is
        // written under this position, not under the position the recycled view showed last.
        holder.wrong_sub_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isSelected.put(positions, b);
            }
        });

        // Rows beyond the size seen by the constructor get a false entry here, so unboxing in
        // setChecked never meets null.
        if (isSelected.get(positions)==null){
            isSelected.put(positions, false);
        }

        holder.wrong_sub_checkbox.setChecked(isSelected.get(positions));

        // An entry for the current sub-page restores saved checks the first time each row is
        // shown. If the list's text contains
        // "true", every row is checked. Otherwise only rows whose position appears as a string are
        // checked; for example ["0","2"] checks rows 0 and 2.
        if (APP.selectMap.get(MyWrongSubActivity.position)!=null && restoredPositions.add(positions)){
            List<String> list = APP.selectMap.get(MyWrongSubActivity.position);
            if (list.toString().contains("true")){
                for (int j=0; j<isSelected.size(); j++){
                    isSelected.put(positions, true);
                    holder.wrong_sub_checkbox.setChecked(true);
                }


            }else {
                for (int i=0; i<list.size(); i++){
                    if (list.get(i).equals(String.valueOf(positions))){

                        isSelected.put(positions, true);
                        holder.wrong_sub_checkbox.setChecked(true);
                        Log.e(TAG, "---wrong_sub_checkbox----");
                    }

                }
            }



        }

        return convertView;
    }

    public Map<Integer, Boolean> getchoseMap(){
        return isSelected;
    }

    /**
     * Caches the three row views in the view's tag so recycled rows skip findViewById.
     */
    public class MyWrongSubHolder{
        private TextView my_wrong_sub_title;
        private TextView my_wrong_sub_num;
        public CheckBox wrong_sub_checkbox;
    }
}
