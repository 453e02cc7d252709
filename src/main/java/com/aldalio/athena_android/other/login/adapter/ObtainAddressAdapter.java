/*
 * Backs the shipping address list: each row shows an address's full location, contact name and
 * number, with edit, delete and default-address controls. Edit opens AddressActivity with the
 * row's fields as extras. Delete asks for confirmation and then calls Obtain.getDeletAddress,
 * while the radio button calls Obtain.getDefault. Both requests are signed with PhoneInfo.getSign
 * over user_id, address_id and token from SPUtils, and on success both call
 * ShippingActivity.getShip(). Row views are recycled through a tag that holds an ObtainHelper.
 */
package com.aldalio.athena_android.other.login.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.beans.ObtainAddressBeans;
import com.aldalio.athena_android.other.login.setting.AddressActivity;
import com.aldalio.athena_android.other.login.setting.ShippingActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//地址列表
public class ObtainAddressAdapter extends BaseAdapter {

    private String TAG = "ObtainAddressAdapter";
    /**
     * Holds the most recent delete dialog; its cancel button dismisses through this field, so each
     * new delete tap replaces what the field points to.
     */
    private Dialog dialog;
    private SPUtils spUtils;
    private List<ObtainAddressBeans.DataBean> list;

    private int selectPosition = -1;//默认为-1，即没有选中
    /**
     * Maps each row position to the RadioButton last bound for it; because views are recycled, one
     * button can be stored under several positions.
     */
    private Map<Integer,View> isSelected = new TreeMap<>();
    /**
     * Per-position checked flags keyed by the position as a string; a tap sets every known key to
     * false and then stores the state of the tapped row.
     */
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();//用于记录每个RadioButton的状态，并保证只可选一个

    private int currentPosition;
    private ObtainHelper helper;
    private Context context;

    //传递一个集合
    public ObtainAddressAdapter(List<ObtainAddressBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Built from the passed context; it supplies the user id and token for both requests.
        spUtils=new SPUtils(context);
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
        //记录当前的位置
        currentPosition = position;

        // A fresh row looks up its views once and keeps them in an ObtainHelper tag, and recycled
        // rows reuse that holder. The helper field is overwritten on every bind, so listeners rely
        // on the captured position, not on the field.
        if (convertView == null) {
            helper = new ObtainHelper();
            convertView = LayoutInflater.from(context).inflate(R.layout.shipping_listview_item, null);

            //获取控件
            helper.ship_listview_address = (TextView) convertView.findViewById(R.id.ship_listview_address);
            helper.ship_listview_people = (TextView) convertView.findViewById(R.id.ship_listview_people);
            helper.ship_listview_phone = (TextView) convertView.findViewById(R.id.ship_listview_phone);
            helper.ship_item_edit = (LinearLayout) convertView.findViewById(R.id.ship_item_edit);
            helper.ship_item_delet = (LinearLayout) convertView.findViewById(R.id.ship_item_delet);

            convertView.setTag(helper);

        } else {
            helper = (ObtainHelper) convertView.getTag();
        }
        final String postaddress = list.get(position).getPostaddress();
        final String postcity = list.get(position).getPostcity();
        final String postdist = list.get(position).getPostdist();
        final String postprovince = list.get(position).getPostprovince();

        // Province, city, district and street are joined with spaces for display. For example "A",
        // "B", "C" and "12 Road" give "A B C 12 Road", while area joins only the first three with
        // no separator, giving "ABC".
        final String address = postprovince + " " + postcity + " " + postdist + " " + postaddress;
        final String area=postprovince+postcity+postdist;

        helper.ship_listview_address.setText(address);
        helper.ship_listview_people.setText(list.get(position).getContact_name());
        helper.ship_listview_phone.setText(list.get(position).getContact_number());

        //编辑地址
        helper.ship_item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("contactname",list.get(position).getContact_name() );
                intent.putExtra("contactnumber",list.get(position).getContact_number() );
                intent.putExtra("area",area);
                intent.putExtra("postprovince",postprovince);
                intent.putExtra("postcity",postcity);
                intent.putExtra("postdist",postdist);
                intent.putExtra("postaddress",postaddress);
                intent.putExtra("addressid",list.get(position).getId() );
                intent.putExtra("areaid", list.get(position).getArea_id());
                context.startActivity(intent);

            }
        });

        //删除地址
        helper.ship_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from the position captured for this binding of the
                // row.
                final String address_id = list.get(position).getId();
                Log.e(TAG,address_id);
                dialog = new AlertDialog.Builder(context)
                        .setMessage("是否确认删除")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The signature is computed from the same three values that are
                                // sent in the request, taken in the key order given.
                                TreeMap<String, String> map = new TreeMap<>();
                                map.put("user_id", spUtils.getUserID());
                                map.put("address_id", address_id);
                                map.put("token", spUtils.getUserToken());
                                String sign = PhoneInfo.getSign(new String[]{"user_id", "address_id", "token"}, map);
                                Log.e("AAAaddress_id",address_id);
                                Obtain.getDeletAddress(spUtils.getUserID(),  address_id, spUtils.getUserToken(), sign, new NewUrlCallback() {
                                    @Override
                                    public void success(String response) {
                                        Log.e("AAA",response);
                                        // Emptying the shared list drops getCount to 0 until the
                                        // list is filled again; only then is
                                        // ShippingActivity.getShip() called.
                                        list.clear();
                                        ShippingActivity.getShip();
                                    }

                                    // Errors are ignored, so a failed delete leaves the list as it
                                    // was and shows nothing.
                                    @Override
                                    public void error(int code, String msg) {

                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                // Dismisses through the adapter's field, which holds the dialog
                                // that was just shown.
                                ObtainAddressAdapter.this.dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }
        });

        //判断默认地址
        final RadioButton radio = (RadioButton) convertView.findViewById(R.id.id_select);
        // The radio is looked up from the row view on every bind instead of being cached at
        // creation. It is then stored both in the holder and in isSelected for this position.
        helper.id_select = radio;
        isSelected.put(position,helper.id_select);
        helper.id_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置，确保最多只有一项被选中
                for (String key: states.keySet()) {
                    states.put(key, false);
                }
                // Records the button's checked state after the tap for this position only.
                states.put(String.valueOf(position),  radio.isChecked());
                //发起请求
                TreeMap<String, String> map = new TreeMap<>();
                map.put("user_id", spUtils.getUserID());
                map.put("address_id", list.get(position).getId());
                map.put("token", spUtils.getUserToken());
                String sign = PhoneInfo.getSign(new String[]{"user_id", "address_id", "token"}, map);
                // Passes "2" as the extra argument; rows whose status equals "2" are drawn checked
                // further down. Errors are ignored.
                Obtain.getDefault(spUtils.getUserID(),list.get(position).getId() , spUtils.getUserToken(), sign,"2", new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        Log.e(TAG,"---true-----");
                        ShippingActivity.getShip();
                    }
                    @Override
                    public void error(int code, String msg) {
                    }
                });
            }
        });
        boolean res=false;
        // A missing or false flag is stored as false, so the position is present in states and
        // gets cleared by later taps. For example, position 3 that was never tapped gets "3" set
        // to false and res stays false.
        if(states.get(String.valueOf(position)) == null || states.get(String.valueOf(position))== false){
            res = false;
            states.put(String.valueOf(position), false);
        }else {
            res = true;
        } 
        helper.id_select.setChecked(res);
        // temp is the same button put into isSelected above for this position, so this status
        // check runs last and decides what is shown: status "2" is checked and any other status is
        // unchecked, whatever res was.
        RadioButton temp = (RadioButton) isSelected.get(position);
        if (list.get(position).getStatus().equals("2")) {
            temp.setChecked(true);
        }else{
            temp.setChecked(false);
        }
        return convertView;
    }
    
    
    
    /**
     * Saved as the row view's tag; id_select is filled on each bind, not when the holder is
     * created.
     */
    private class ObtainHelper {
        private TextView ship_listview_address;
        private TextView ship_listview_people;
        private TextView ship_listview_phone;
        private LinearLayout ship_item_edit;
        private LinearLayout ship_item_delet;
        private RadioButton id_select;
    }
}
