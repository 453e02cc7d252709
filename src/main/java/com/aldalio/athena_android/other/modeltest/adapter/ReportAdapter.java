/*
 * Grid adapter for a report screen that marks each numbered cell green, red or gray. For each cell
 * it walks the rows read from the database at construction. Where a row's order equals the cell
 * text and AnswerFragment.hashmap has an entry for that order, it compares that entry with
 * QuestionActivity.answerMap's: equal gives green, anything else gives red and records the order
 * in ReportActivity's static wronglist. The nolist codes are checked last and gray the cell,
 * overriding green or red. type, set through setData, chooses the item layout.
 */
package com.aldalio.athena_android.other.modeltest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.activity.ReportActivity;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import com.aldalio.athena_android.other.modeltest.fragment.AnswerFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    private String TAG = ReportAdapter.class.getSimpleName();
    ReportHelper helper;
    private String type;
 int crt = 0;
    List<StorageBeans> storageBeanses;
    public void setCrtId(int id) {
        this.crt = id;
    }
    public ReportAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        // Rows are loaded once here with the given context; later database changes need a new
        // adapter.
        this.storageBeanses = new StorgeDao(context).selectAll();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get( i );
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ReportHelper {
        private TextView textView;


    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every bind and the recycled view is ignored, so no colour
        // carries over from another position and no reset step is needed.
        helper = new ReportHelper();
        // type is read on each bind, so only cells bound after setData receives a non-empty value
        // use the 30 layout.
        if (TextUtils.isEmpty( type )) {
            view = LayoutInflater.from( context ).inflate( R.layout.answer_gridview_item, null );
        } else {
            view = LayoutInflater.from( context ).inflate( R.layout.answer_gridview30_item, null );
        }


        helper.textView = (TextView) view.findViewById( R.id.answer_text );
        helper.textView.setText( list.get( position ) );
        String s = helper.textView.getText().toString().trim();
        ArrayList<String> answerList = QuestionActivity.answerList;
        helper.textView.setTag( position );
        Map<String, String> map = QuestionActivity.answerMap;
        Map hashmap = AnswerFragment.hashmap;
        Map<String, String> nolist = QuestionActivity.nolist;
        Log.e( TAG,storageBeanses.size() + "-----" + map.size() + "------" + hashmap.size() );
        // Every stored row is tested against this one cell; only rows whose order equals the cell
        // text have any effect.
        for (int i = 0; i < storageBeanses.size(); i++) {
            String order = String.valueOf( storageBeanses.get( i ).getOrders() );
            judgment( order, map, s, hashmap, position, nolist );
        }

        if (nolist.get( s ) != null) {
           if (nolist.get( s ).equals( "4" ) || nolist.get( s ).equals( "5" ) || nolist.get( s ).equals( "6" ) || nolist.get( s ).equals( "7" ) || nolist.get( s ).equals( "8" ) || nolist.get( s ).equals( "9" ) || nolist.get( s ).equals( "10" ) || nolist.get( s ).equals( "11" ) || nolist.get( s ).equals( "12" ) || nolist.get( s ).equals( "14" ) || nolist.get( s ).equals( "15" )) {
                unanswered();
            }
        }

        return view;
    }

    //对比答案与作答，标记正确或错误
    private void judgment(String order, Map<String, String> map, String s, Map hashmap, int position, Map<String, String> nolist) {

        // Example: cell "3", hashmap "3"->"A": answerMap "3"->"A" gives green; "B", or no
        // answerMap entry, gives red and adds "3" to wronglist. With no hashmap entry the cell
        // keeps its inflated look.
        if (order.equals( s )) {
  Log.e( TAG,map.get( order ) + "hashmap-----" + hashmap.get( order ) );
            if (hashmap.get( order ) != null) {
                if (order.equals( s ) && hashmap.get( order ).equals( map.get( order ) )) {
                    correct( position );
                } else {
                    error( position, order, s );
                }

            }
        }

    }

    //答案显示为未作答
    private void unanswered() {
        helper.textView.setBackground( APP.activity.getResources().getDrawable( R.drawable.answer_gray_shape ) );
        helper.textView.setTextColor( APP.activity.getResources().getColor( R.color.bg_white ) );
    }

    //错误
    private void error(int position, String order, String current) {
        int tag = (int) helper.textView.getTag();
      // The order is recorded unless it equals the position as a string, e.g. position 2 showing
      // "3" adds "3", but position 3 showing "3" does not.
      if (!order.equals(String.valueOf(position))) {

          ReportActivity.wronglist.add(order);
          // Deduplicating after each add keeps an order to one entry even when the cell is bound
          // again while scrolling; the static field is replaced by the new list object.
          ReportActivity.wronglist = list(ReportActivity.wronglist);
      }

        helper.textView.setBackground( APP.activity.getResources().getDrawable( R.drawable.answer_red_shape ) );
        helper.textView.setTextColor( APP.activity.getResources().getColor( R.color.bg_white ) );

    }

    //正确
    private void correct(int position) {
        int tag = (int) helper.textView.getTag();

        helper.textView.setBackground( APP.activity.getResources().getDrawable( R.drawable.answer_green_shape ) );
        helper.textView.setTextColor( APP.activity.getResources().getColor( R.color.bg_white ) );
    }

    /**
     * A null or empty argument is ignored, so the previous type stays in force.
     */
    public void setData(String questionType) {
        if (!TextUtils.isEmpty( questionType )) {
            type = questionType;
        }
    }
//去除重复值
    public static ArrayList list(ArrayList list) {
        ArrayList newList = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (newList.contains( obj )) {// 这里要使用contains这个方法，而不是=号。
                continue;
            } else {
                newList.add( obj );
            }
        }
        return newList;
    }
}
