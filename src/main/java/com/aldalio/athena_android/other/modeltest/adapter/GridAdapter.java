/*
 * Grid adapter that draws one numbered cell per string in the list and colours it from two
 * sources: question orders stored in the local database, and QuestionActivity's static nolist map
 * keyed by cell text. Each bind first resets the cell to the background and text colour it was
 * inflated with. It turns the cell green when its text matches any stored order, then gray when
 * nolist marks the text with one of the listed codes, so gray wins over green. The helper field
 * points at the holder of the cell being bound, and the private colouring methods draw on it.
 */
package com.aldalio.athena_android.other.modeltest.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;

import java.util.List;
import java.util.Map;

public class GridAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    private String TAG = GridAdapter.class.getSimpleName();
    GridHelper helper;
    /**
     * The stored rows are read once, when the adapter is created, with APP.activity as context;
     * rows saved later are not seen until a new adapter is built.
     */
    List<StorageBeans> storageBeanses = new StorgeDao( APP.activity ).selectAll();

    public GridAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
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

    class GridHelper {
        private TextView textView;
        private Drawable defaultBackground;
        private ColorStateList defaultTextColors;


    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        helper = new GridHelper();
        if (view == null) {
            view = LayoutInflater.from( context ).inflate( R.layout.answer_gridview_item, null );
            helper.textView = (TextView) view.findViewById( R.id.answer_text );
            // Defaults are captured only on first inflation, so a recycled view can be restored to
            // them before it is recoloured.
            helper.defaultBackground = helper.textView.getBackground();
            helper.defaultTextColors = helper.textView.getTextColors();
            view.setTag( helper );
        } else {
            helper = (GridHelper) view.getTag();
        }
        Map<String, String> nolist = QuestionActivity.nolist;
        // Without this reset a recycled cell would keep the green or gray of the position it
        // showed before.
        helper.textView.setBackground( helper.defaultBackground );
        helper.textView.setTextColor( helper.defaultTextColors );
        helper.textView.setText( list.get( position ) );
        // The cell text is matched as a string, e.g. a cell showing "7" matches a stored row whose
        // orders is 7, since String.valueOf(7) is "7".
        String s = helper.textView.getText().toString().trim();
        for (int i = 0; i < storageBeanses.size(); i++) {
            int order = storageBeanses.get( i ).getOrders();
            String answers = storageBeanses.get( i ).getAnswer();

            judgment( order, s, nolist );
        }
        // 这些题型的答案颜色置灰
        if (nolist.get( s ) != null) {
            // Runs after the green pass, so a listed code overrides a match against a stored
            // order.
            if (nolist.get( s ).equals( "4" ) || nolist.get( s ).equals( "5" ) || nolist.get( s ).equals( "6" ) || nolist.get( s ).equals( "7" ) || nolist.get( s ).equals( "8" ) || nolist.get( s ).equals( "9" ) || nolist.get( s ).equals( "10" ) || nolist.get( s ).contains( "11" ) || nolist.get( s ).equals( "12" ) || nolist.get( s ).equals( "14" ) || nolist.get( s ).equals( "15" )) {
                unanswered();
            }
        }
        return view;
    }

    /**
     * Turns the current cell green when the order, written as a decimal string, equals the cell
     * text.
     */
    private void judgment(int order, String s, Map<String, String> nolist) {
        String order1 = String.valueOf( order );

        if (order1.equals( s )) {
            set();
        }

    }

    //答案显示为未作答
    private void unanswered() {
        helper.textView.setBackground( APP.activity.getResources().getDrawable( R.drawable.answer_gray_shape ) );
        helper.textView.setTextColor( APP.activity.getResources().getColor( R.color.bg_white ) );
    }

    /**
     * Green shape with white text, drawn on whichever holder helper currently points at.
     */
    private void set() {
        helper.textView.setBackground( APP.activity.getResources().getDrawable( R.drawable.result_green_shape ) );
        helper.textView.setTextColor( APP.activity.getResources().getColor( R.color.bg_white ) );
    }


}
