/*
 * Binds wrong-question papers to rows of the wrong_item layout and keeps their export selection in
 * shared static maps. The constructor resets the static isSelected map to false for each position
 * and links every paper id in MyWrongActivity.subMap to one shared list. In getView, the title
 * link records a one-element "true" or "false" state in APP.selectMap and opens
 * MyWrongSubActivity. A row tap either opens WrongDetailActivity or toggles selection into
 * MyWrongActivity.exportId, depending on MyWrongActivity.mark. When MyWrongActivity.errortype is
 * "2", each bind restores the checkbox from APP.selectMap.
 */
package com.aldalio.athena_android.athmodules.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongActivity;
import com.aldalio.athena_android.athmodules.mine.activity.MyWrongSubActivity;
import com.aldalio.athena_android.athmodules.mine.activity.WrongDetailActivity;
import com.aldalio.athena_android.athmodules.mine.beans.WrongBeans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的错题适配器
 */

public class WrongPaperAdapter extends BaseAdapter {
    private List<WrongBeans.DataBean> list;
    private Context context;
    /**
     * One list per adapter, which every subMap entry made in the constructor points to.
     */
    private List<String> subList;
    private String TAG = "WrongAdapter";

    /**
     * A position-to-checked map shared by all instances; each new adapter replaces it, and
     * checkbox listeners and row taps write into it.
     */
    public static Map<Integer, Boolean> isSelected;

    public WrongPaperAdapter(List<WrongBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        subList = new ArrayList<String>();
        // Re-creating the map here drops any earlier adapter's selections; positions 0 to size-1
        // then start unchecked.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
            // Every id maps to the same subList object, so an element added through one id's entry
            // is seen under every id; a duplicate id just overwrites with the same list.
            MyWrongActivity.subMap.put(list.get(i).getId(), subList);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WrongHolder holder;
        if (convertView == null) {
            holder = new WrongHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.wrong_item, null);
            holder.wrong_item_content = (TextView) convertView.findViewById(R.id.wrong_item_content);
            holder.library_item_title = (TextView) convertView.findViewById(R.id.library_item_title);
            holder.wrong_item_rela = (RelativeLayout) convertView.findViewById(R.id.wrong_item_rela);
            holder.library_xian = (TextView) convertView.findViewById(R.id.library_xian);
            holder.wrong_item_checkbox = (CheckBox) convertView.findViewById(R.id.wrong_item_checkbox);
            holder.wrong_item_linear = (LinearLayout) convertView.findViewById(R.id.wrong_item_linear);
            convertView.setTag(holder);

        } else {
            holder = (WrongHolder) convertView.getTag();
        }
        // Row text is the title followed by the question count in parentheses, e.g. title Algebra
        // with 12 questions gives "Algebra(12)".
        holder.wrong_item_content.setText(this.list.get(position).getTitle() + "(" + this.list.get(position).getQuestion_count() + ")");

        // Only error type "1" shows the title link and its divider; both branches set visibility
        // so recycled rows are corrected.
        if (this.list.get(position).getError_type().equals("1")) {
            holder.library_xian.setVisibility(View.VISIBLE);
            holder.library_item_title.setVisibility(View.VISIBLE);
        } else {
            holder.library_xian.setVisibility(View.GONE);
            holder.library_item_title.setVisibility(View.GONE);
        }
        // A mark of "0" hides the checkbox; the row tap uses the same test to choose between
        // opening details and toggling selection.
        if (MyWrongActivity.mark.equals("0")) {
            holder.wrong_item_checkbox.setVisibility(View.GONE);
        } else {
            holder.wrong_item_checkbox.setVisibility(View.VISIBLE);
        }


        // A new listener is attached on every bind so it captures the current position, not the
        // one a recycled row last showed.
        holder.library_item_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap stores a fresh list for this position, so other positions keep their
                // state.
                ArrayList<String> state = new ArrayList<String>();
                if (APP.selectMap.get(position) != null) {
                    // With an existing entry, a selected row is stored as ["true"]; an unselected
                    // row becomes ["false"] if its entry already held either word, else its entry
                    // is kept as is. getView stores an isSelected value for this position before
                    // this listener can fire.
                    if (isSelected.get(position)) {
                        state.add("true");
                        APP.selectMap.put(position, state);
                    } else {
                        Log.e(TAG, APP.selectMap.get(position).toString() + "-----111");
                        if (APP.selectMap.get(position).contains("false") || APP.selectMap.get(position).contains("true")) {
                            state.add("false");
                            APP.selectMap.put(position, state);
                        } else {
                            APP.selectMap.put(position, APP.selectMap.get(position));
                        }

                    }

                } else {
                    // With no entry yet, the stored state simply mirrors isSelected.
                    if (isSelected.get(position)) {
                        state.add("true");
                        APP.selectMap.put(position, state);
                    } else {
                        state.add("false");
                        APP.selectMap.put(position, state);
                    }
                    Log.e(TAG, state.toString() + "-----111");

                }
                // The position goes out as a string, alongside the paper id and the activity's
                // current right_count and mark.
                Intent intent = new Intent(context, MyWrongSubActivity.class);
                intent.putExtra("list_id", list.get(position).getId());
                intent.putExtra("right_count", MyWrongActivity.right_count);
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("mark", MyWrongActivity.mark);
                context.startActivity(intent);
            }
        });

        holder.wrong_item_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkboxes are hidden the tap opens the detail screen; otherwise it flips
                // the checkbox and updates exportId.
                if (MyWrongActivity.mark.equals("0")) {
                    Intent intent = new Intent(context, WrongDetailActivity.class);
                    intent.putExtra("list_id", list.get(position).getId());
                    intent.putExtra("error_type", list.get(position).getError_type());
                    intent.putExtra("right_count", MyWrongActivity.right_count);
                    context.startActivity(intent);

                } else {
                    if (holder.wrong_item_checkbox.isChecked()) {
                        // Unchecking fires the checkbox listener attached in the last bind, which
                        // writes false into isSelected; the paper id then leaves exportId and
                        // APP.selectMap records ["false"].
                        holder.wrong_item_checkbox.setChecked(false);
                        MyWrongActivity.exportId.remove(list.get(position).getId());

                        ArrayList<String> state = new ArrayList<String>();
                        state.add("false");
                        APP.selectMap.put(position, state);

                    } else {
                        // Before the paper id is added, every id listed in its subMap entry is
                        // removed from exportId, so the paper replaces its individual entries; a
                        // missing or empty entry just adds the paper id.
                        if (MyWrongActivity.subMap.get(list.get(position).getId()) != null) {
                            List<String> numList = MyWrongActivity.subMap.get(list.get(position).getId());
                            if (numList.size() > 0) {
                                for (int i = 0; i < numList.size(); i++) {
                                    MyWrongActivity.exportId.remove(numList.get(i));
                                }
                                MyWrongActivity.exportId.add(list.get(position).getId());
                            } else {
                                MyWrongActivity.exportId.add(list.get(position).getId());

                            }
                        } else {
                            MyWrongActivity.exportId.add(list.get(position).getId());

                        }

                        // Checking switches to the my_wrong_check background and records the
                        // selection in isSelected directly as well as through the checkbox
                        // listener.
                        holder.wrong_item_checkbox.setChecked(true);
                        holder.wrong_item_checkbox.setBackground(context.getResources().getDrawable(R.drawable.my_wrong_check));
                        isSelected.put(position, true);

                    }


                }


            }
        });

        // The listener is replaced before the setChecked call below, so restoring the state writes
        // under this position and not under the position a recycled row held before.
        holder.wrong_item_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean arg1) {
                isSelected.put(position, arg1);
            }
        });


        // Positions added after construction have no entry; defaulting to false avoids unboxing
        // null on the next line.
        if (isSelected.get(position) == null) {
            isSelected.put(position, false);
        }


        holder.wrong_item_checkbox.setChecked(isSelected.get(position));


        // Only with errortype "2" is the checkbox rebuilt from APP.selectMap on every bind, which
        // also adds or removes the paper id in exportId.
        if (MyWrongActivity.errortype.equals("2")) {
            if (APP.selectMap.get(position) != null) {
                List<String> selectMap = APP.selectMap.get(position);
                // Keys are unique, so the loop acts at most once, on the key equal to position; ==
                // unboxes the Integer and compares values.
                Iterator<Integer> iterator = APP.selectMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    Log.e(TAG, position + "-----" + selectMap.toString());
                    // The branches test the entry's text form: one containing "true" checks the
                    // row, one with neither word, such as [], unchecks it with the section
                    // background, and one containing only "false" unchecks it with the normal
                    // background.
                    if (next == position && selectMap.toString().contains("true")) {
                        isSelected.put(position, true);

                        holder.wrong_item_checkbox.setChecked(true);
                        Log.e(TAG, "----true---");
                        MyWrongActivity.exportId.add(list.get(position).getId());
                    } else if (next == position && !selectMap.toString().contains("false")) {
                        holder.wrong_item_checkbox.setBackground(context.getResources().getDrawable(R.drawable.my_wrong_check_section));
                        isSelected.put(position, false);

                        holder.wrong_item_checkbox.setChecked(false);
                        MyWrongActivity.exportId.remove(list.get(position).getId());
                        Log.e(TAG, "----false11---" + selectMap.toString());

                    } else if (next == position && selectMap.toString().contains("false")) {
                        MyWrongActivity.exportId.remove(list.get(position).getId());
                        holder.wrong_item_checkbox.setBackground(context.getResources().getDrawable(R.drawable.my_wrong_check));
                        isSelected.put(position, false);

                        holder.wrong_item_checkbox.setChecked(false);
                    }

                }
            }
        }


        return convertView;
    }


    /**
     * Caches each row's views so they are looked up once per inflated row.
     */
    class WrongHolder {

        private LinearLayout wrong_item_linear;
        private RelativeLayout wrong_item_rela;

        private TextView wrong_item_content, library_item_title, library_xian;
        private CheckBox wrong_item_checkbox;


    }


    /**
     * Returns the live static map, so callers see and change the same entries the adapter uses.
     */
    public static Map<Integer, Boolean> getchoseMap() {
        return isSelected;
    }


}
