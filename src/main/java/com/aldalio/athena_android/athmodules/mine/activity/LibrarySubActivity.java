/*
 * Shows the children of one outline entry, whose id and title arrive as Intent extras. initData
 * relies on the views found in initView: it puts the title in the header and attaches the adapter.
 * It then sends a signed request whose callback fills the shared list. initListener reads that
 * same list, so tapping a row opens LibraryDetaActivity with that row's id and name. The back
 * layout finishes the activity.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.mine.adapter.LibrarySubAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.LibrarySubBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Identity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

//子大纲
public class LibrarySubActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = "LibrarySubActivity";
    private ListView library_sub_listview;
    private LibrarySubAdapter adapter;
    /**
     * Backing list shared with the adapter, which was built on this same instance. Rows are
     * appended in place and shown after notifyDataSetChanged, and item clicks index into it by
     * position.
     */
    private List<LibrarySubBeans.DataBean> list;
    /**
     * delet_course_null is the empty-state layout, toggled only on a status "0" response.
     */
    private RelativeLayout library_sub_item_back,delet_course_null;
    private TextView library_sub_item_title;
    private SPUtils spUtils;
    private DialogUtils dialogUtils;
    @Override
    public void initView() {
        // These lookups must run before initData, which writes into library_sub_item_title and
        // attaches the adapter to library_sub_listview.
        library_sub_listview = (ListView) findViewById(R.id.library_sub_listview);
        library_sub_item_back = (RelativeLayout) findViewById(R.id.library_sub_item_back);
        library_sub_item_title = (TextView) findViewById(R.id.library_sub_item_title);
        delet_course_null = (RelativeLayout) findViewById(R.id.delet_course_null);

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);

        // The loading dialog opens before the request. It is closed in the success callback for
        // statuses other than "29", and in the error callback.
        dialogUtils = new DialogUtils(this,R.style.CustomDialog);
        dialogUtils.show();
        Intent intent = getIntent();
        // qaol_id is sent to the server while title is only displayed; getStringExtra returns null
        // for a missing extra.
        String qaolId = intent.getStringExtra("qaol_id");
        String title = intent.getStringExtra("title");
        library_sub_item_title.setText(title);

        list = new ArrayList<>();
        // The adapter is attached while the list is still empty, so the view stays blank until the
        // callback appends rows.
        adapter = new LibrarySubAdapter(list,this);
        library_sub_listview.setAdapter(adapter);
        // A TreeMap keeps the signed parameters sorted by key, so qaol_id comes before user_id
        // whatever order they are put in; the same two keys are named for PhoneInfo.getSign.
        TreeMap<String,Object> map = new TreeMap<>();

        map.put("qaol_id",qaolId);
        map.put("user_id",spUtils.getUserID());
        String sign = PhoneInfo.getSign(new String[]{"qaol_id", "user_id"},map);
        // The request gets the same user id and qaol id that went into the map, plus the computed
        // sign.
        Obtain.getQaolSubList(spUtils.getUserID(), qaolId, sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG,"----子大纲---"+json);
                JSONObject object = null;
                try {
                    object = new JSONObject(json);
                    String status = object.getString("status");
                    String data = object.getString("data");
                    if (status.equals("0")){
                        // Rows are parsed only when the data text is longer than four characters;
                        // for example, an empty array "[]" has two characters and is skipped,
                        // leaving the list unchanged.
                        if (data.toString().length()>4){
                            // fastjson parses the whole response a second time into
                            // LibrarySubBeans, and getData supplies the rows to append.
                            LibrarySubBeans beans = JSON.parseObject(json, LibrarySubBeans.class);
                            list.addAll(beans.getData());
                            adapter.notifyDataSetChanged();
                        }
                        // Runs whether or not parsing happened, so a short data field with an
                        // empty list shows the empty-state layout.
                        if (list.size()==0){
                            delet_course_null.setVisibility(View.VISIBLE);
                        }else {
                            delet_course_null.setVisibility(View.GONE);
                        }

                        dialogUtils.dismiss();
                    }else if (status.equals("29")) {
                        // Status "29" closes this screen first, then Identity.getIdentity is
                        // called with this activity as its context.
                        finish();
                        Identity identity = new Identity(LibrarySubActivity.this);
                        identity.getIdentity();
                    }else {
                        // Any other status closes the dialog and toasts the server's message
                        // field. getString throws JSONException if that field is absent, and the
                        // catch below only prints it.
                        dialogUtils.dismiss();
                        String message = object.getString("message");
                        ToastUtils.showfToast(LibrarySubActivity.this,message);
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; no view is updated.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                // Request errors close the dialog and toast the message supplied by the callback.
                dialogUtils.dismiss();
                ToastUtils.showfToast(LibrarySubActivity.this,msg);
            }
        });
    }

    @Override
    public void initListener() {
        library_sub_item_back.setOnClickListener(this);
        library_sub_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LibrarySubActivity.this, LibraryDetaActivity.class);
                // position indexes the same list the adapter shows, so the tapped row's id is
                // forwarded as the next screen's qaol_id extra.
                intent.putExtra("qaol_id", list.get(position).getId());
                intent.putExtra("title",list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_library_sub;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back layout registers this activity as its click listener, so this single case
        // covers every click it receives.
        switch (view.getId()){
            case R.id.library_sub_item_back:
                finish();
                break;
        }
    }
}
