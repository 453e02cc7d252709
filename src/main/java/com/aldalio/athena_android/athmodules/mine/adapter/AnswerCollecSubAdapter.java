/*
 * Shows collected question items as rows with a title, a content preview and a checkbox, and turns
 * checkbox changes into favourite requests. Checking a row sends an add request built from the
 * item's source module id and source id, while unchecking sends a remove request with the item's
 * own id. Each request is signed over the user id, the token and its own parameters. A "0" status
 * shows a toast and posts a sticky AnswerCollecEvent on the default EventBus. The adapter
 * remembers each row's checked state by item id, so recycled rows show the right box.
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
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollSubBeans;
import com.aldalio.athena_android.athmodules.mine.beans.AnswerCollecEvent;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCollecSubAdapter extends BaseAdapter {
    private SPUtils spUtils;
    private List<AnswerCollSubBeans.DataBean> list;
    private Context context ;
    /**
     * Holds checkbox states set by the user, keyed by item id. A row with no entry falls back to
     * its holder's defaultChecked. Entries are written before any request is sent and stay the
     * same whatever the server answers.
     */
    private Map<String, Boolean> checkedStates = new HashMap<>() ;
    public AnswerCollecSubAdapter( List<AnswerCollSubBeans.DataBean> list, Context context ) {
        this.list = list ;
        this.context = context ;
        // Supplies the user id and token, which are read again each time a request is built.
        spUtils = new SPUtils(context) ;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem( int i ) {
        return this.list.get( i );
    }
    @Override
    public long getItemId( int i ) {
        return i;
    }
    @Override
    public View getView( final int i , View convertView, ViewGroup viewGroup ) {
        AnswerCollecSubHolder holder ;
        if (convertView ==null){
            holder = new AnswerCollecSubHolder();
            convertView = LayoutInflater.from( context ).inflate( R.layout.answer_collec_item, null);
            holder.answer_collec_item_title =  convertView.findViewById( R.id.answer_collec_item_title ) ;
            holder.answer_collec_item_content =  convertView.findViewById( R.id.answer_collec_item_content ) ;
            holder.answer_collec_item_check =  convertView.findViewById( R.id.answer_collec_item_check ) ;
            // Recorded once, right after inflation, so it holds the layout's initial checkbox
            // state before any binding changes it.
            holder.defaultChecked = holder.answer_collec_item_check.isChecked() ;

            convertView.setTag( holder );
        }else {
            holder = (AnswerCollecSubHolder) convertView.getTag() ;
        }
        String source_data = list.get( i ).getSource_data() ;
        Log.e( "AnswerCollecSubAdapter","----"+source_data  );
        // Needs both "title" and "content_preview"; both lookups run before either setText, so if
        // either key is missing or parsing fails, neither text view is updated.
        try {
            JSONObject jsonObject = new JSONObject(source_data) ;
            String title = jsonObject.getString( "title" );
            String content = jsonObject.getString( "content_preview" );
            holder.answer_collec_item_title.setText( title );
            holder.answer_collec_item_content.setText( content );
        } catch( JSONException e ) {
            e.printStackTrace();
        }

        // The listener is cleared first so that setChecked during binding, including on a recycled
        // row, does not fire an add or remove request.
        holder.answer_collec_item_check.setOnCheckedChangeListener( null );
        Boolean checked = checkedStates.get( list.get( i ).getId() );
        // Example: an item toggled on earlier has true in the map and shows checked, while an item
        // never touched shows the layout's default state.
        holder.answer_collec_item_check.setChecked( checked != null ? checked : holder.defaultChecked );
        holder.answer_collec_item_check.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton compoundButton, boolean b ) {
                // i is captured per binding, so the click acts on the item the row shows now. The
                // state is stored before the request so that a later rebind reflects the click at
                // once.
                checkedStates.put( list.get( i ).getId(), b );
                if(b){
                    collection(list.get( i ).getSource_module_id(),list.get( i ).getSource_id()) ;
                }else {
                    removecollcetion(list.get( i ).getId());
                }

                Log.e("AnswerCollecSubAdapter","----"+list.get( i ).getSource_id());
            }
        } );

        return convertView;
    }

    /**
     * Removes a favourite by its id. The sign is computed from the TreeMap, whose keys are kept
     * sorted, together with the names listed in needSign; the same three values are then sent
     * again along with the sign. Error callbacks and non-"0" statuses do nothing, so the box stays
     * unchecked either way.
     */
    private void removecollcetion(String id) {
        TreeMap<String, String> treeMap = new TreeMap<>() ;
        treeMap.put( "user_id",spUtils.getUserID() );
        treeMap.put( "token",spUtils.getUserToken() );
        treeMap.put( "fav_id",id );

        String needSign[] = { "user_id", "token","fav_id" } ;
        String sign = PhoneInfo.getSign(needSign,treeMap) ;

        Obtain.removeFavQAL(spUtils.getUserID(), spUtils.getUserToken(),id,sign, new NewUrlCallback() {
            @Override
            public void success( String s ) {
                try {
                    JSONObject jsonObject = new JSONObject(s) ;
                    String status = jsonObject.getString( "status" );
                    if (status.equals( "0" )){
                        ToastUtils.showfToast( context ,"取消收藏");
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent() ;
                        // A sticky post keeps the last event, so a subscriber that registers later
                        // still receives it.
                        EventBus.getDefault().postSticky( answerCollecEvent );
                    }
                } catch( JSONException e ) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error( int i, String s ) {

            }
        });
    }

    /**
     * Adds a favourite for qaolId and itemId, which are the item's source module id and source id.
     * Signing and response handling are the same as for removal, and only status "0" gives
     * feedback.
     */
    private void collection(String qaolId,String itemId) {
        TreeMap<String, String> treeMap = new TreeMap<>() ;
        treeMap.put( "user_id",spUtils.getUserID() );
        treeMap.put( "token",spUtils.getUserToken() );
        treeMap.put( "qaol_id",qaolId );
        treeMap.put( "item_id",itemId );

        String needSign[] = { "user_id", "token","qaol_id", "item_id" } ;
        String sign = PhoneInfo.getSign(needSign,treeMap) ;

        Obtain.addFavQAL(spUtils.getUserID(), spUtils.getUserToken(),qaolId,itemId,sign, new NewUrlCallback() {
            @Override
            public void success( String s ) {
                try {
                    JSONObject jsonObject = new JSONObject(s) ;
                    String status = jsonObject.getString( "status" );
                    if (status.equals( "0" )){
                        ToastUtils.showfToast( context ,"收藏成功");
                        AnswerCollecEvent answerCollecEvent = new AnswerCollecEvent() ;
                        EventBus.getDefault().postSticky( answerCollecEvent );
                    }
                } catch( JSONException e ) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error( int i, String s ) {

            }
        });
    }

    class AnswerCollecSubHolder {

        private TextView answer_collec_item_title;
        private TextView answer_collec_item_content;
        private CheckBox answer_collec_item_check ;
        private boolean defaultChecked ;
    }
}
