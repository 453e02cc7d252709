/*
 * Manages the tag list of one zone. It loads the tags, lets the user reorder them by drag in edit
 * mode and adds new tags through a bottom popup. xy_tag_list is the list tagManagerAdapter shows,
 * and the load, move and dismiss handlers change it in place. After each drag step the new full
 * order is sent to the server as weights. Adding a tag calls the server and, on status "0",
 * reloads the whole list.
 */
package com.aldalio.athena_android.athmodules.xy.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.TagManagerAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeTagBeans;
import com.aldalio.athena_android.athmodules.xy.beans.SortTagBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 标签管理
 */
public class CollegeTagManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Drag by long press is turned on only while edit mode is active.
     */
    private SwipeRecyclerView tag_rv;
    private TextView edit;
    /**
     * Tags in display order; an index here is the adapter position used by the move and dismiss
     * handlers.
     */
    private List<CollegeTagBeans.DataBean> xy_tag_list;
    private TagManagerAdapter tagManagerAdapter;
    private RelativeLayout add_tag_parent;
    private RelativeLayout college_back;
    /**
     * Each tap on add builds a new PopupWindow and view; these fields point at the newest one.
     */
    private PopupWindow addTagPop;
    private View add_tag_view;
    private EditText add_tag_et;
    private Button send_tag;
    private TextView add_tag_close;
    private SPUtils spUtils;
    private String zone_id;

    @Override
    public int getViewId() {
        return R.layout.activity_college_tag_manager;
    }

    @Override
    public void initView() {
        tag_rv = (SwipeRecyclerView) findViewById(R.id.tag_rv);
        edit = (TextView) findViewById(R.id.edit);
        add_tag_parent = (RelativeLayout) findViewById(R.id.add_tag_parent);
        college_back = (RelativeLayout) findViewById(R.id.college_back);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        zone_id = getIntent().getStringExtra("zone_id");
        xy_tag_list = new ArrayList<>();
        tag_rv.setLayoutManager(new LinearLayoutManager(this));
        tagManagerAdapter = new TagManagerAdapter(xy_tag_list, this, zone_id, spUtils);
        tag_rv.setAdapter(tagManagerAdapter);
        tag_rv.setOnItemMoveListener(mItemMoveListener);

        getIndexTag();
    }

    /**
     * Keeps xy_tag_list in step with drag and swipe gestures on tag_rv.
     */
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Both positions are read before the swap, so they refer to the order before this
            // step.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // Each callback swaps only the two given rows, and each one also sends a full sort
            // request.
            Collections.swap(xy_tag_list, fromPosition, toPosition);
            tagManagerAdapter.notifyItemMoved(fromPosition, toPosition);
            sortIndexTag();

            // Returning true accepts the move, so the row keeps following the drag.
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // Removes the row only from the local list and the adapter; no request is made here.
            int position = srcHolder.getAdapterPosition();
            xy_tag_list.remove(position);
            tagManagerAdapter.notifyItemRemoved(position);
        }
    };

    /**
     * 标签重新排序
     */
    private void sortIndexTag() {
        // Sends the current order of xy_tag_list as a JSON array of tag ids with weights. Weights
        // count down from the list size, so the top row gets the highest: tags A, B, C become A=3,
        // B=2, C=1. Only user_id, token and zone_id are signed; the array is sent outside the
        // sign.
        ArrayList<SortTagBean> tag_list = new ArrayList<>();
        for (int i = 0; i < xy_tag_list.size(); i++) {
            SortTagBean sortTagBean = new SortTagBean();
            sortTagBean.setTag_id(xy_tag_list.get(i).getId());
            tag_list.add(sortTagBean);
        }
        // size starts at the tag count and drops by one per row, so the last row always gets
        // weight 1.
        int size = tag_list.size();
        for (int i = 0;i<tag_list.size();i++){
            int nextWeight = size - 1;
            tag_list.get(i).setWeight(String.valueOf(size));
            size = nextWeight;
        }
        Gson gson = new Gson();
        String list = gson.toJson(tag_list);

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("zone_id", zone_id);
        String[] keys = {"user_id", "token", "zone_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.sortIndexTag(spUtils.getUserID(), spUtils.getUserToken(), zone_id, sign, list, new NewUrlCallback() {
            @Override
            public void success(String s) {
                // The result is only checked; a failed sort leaves the order as it was dragged on
                // screen.
                GlobalTools.checkResult(s);
            }

            @Override
            public void error(int i, String errorText) {

            }
        });
    }

    /**
     * Reloads every tag for zone_id. Only zone_id is signed and no user id or token is sent.
     */
    private void getIndexTag() {
        // The list is emptied before the request, and the rows shown go with it; a non-empty
        // result fills it again.
        xy_tag_list.clear();
        tagManagerAdapter.notifyDataSetChanged();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("zone_id", zone_id);
        String[] keys = {"zone_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.getIndexTagList(zone_id, sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e("学院标签", "=" + s);
                CollegeTagBeans tagBeans = new Gson().fromJson(s, CollegeTagBeans.class);
                // Rows are added only when status is 0 and the data is non-empty; otherwise the
                // list stays empty after the clear above.
                if (tagBeans.getStatus() == 0) {
                    if (tagBeans.getData().size() > 0) {
                        xy_tag_list.addAll(tagBeans.getData());
                        tagManagerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void error(int i, String errorText) {

            }
        });
    }

    @Override
    public void initListener() {
        // edit and add_tag_parent go to this activity's onClick, while the back button finishes
        // directly.
        edit.setOnClickListener(this);
        add_tag_parent.setOnClickListener(this);
        college_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                // The label's text holds the mode: while it reads "编辑" a tap turns edit mode on
                // and sets "完成", and any other text turns it off.
                if ("编辑".equals(edit.getText())) {
                    edit.setText("完成");
                    tagManagerAdapter.setEdit(true);
                    tag_rv.setLongPressDragEnabled(true);
                } else {
                    tagManagerAdapter.setEdit(false);
                    edit.setText("编辑");
                    tag_rv.setLongPressDragEnabled(false);
                }
                // Rebinds every row so each picks up the new edit state.
                tagManagerAdapter.notifyDataSetChanged();
                break;
            case R.id.add_tag_parent:
                addTagPop();
                break;
        }
    }

    /**
     * 添加标签
     */
    private void addTagPop() {
        // A new view is built on each open, so text typed earlier does not carry over.
        add_tag_view = View.inflate(this, R.layout.pop_add_tag, null);
        addTagPop = new PopupWindow(add_tag_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes the soft keyboard and the window resizes for it, so the input stays
        // visible above it.
        addTagPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        addTagPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addTagPop.setOutsideTouchable(true);
        // Focus lets the EditText receive typing, and the background drawable below lets a touch
        // outside close the popup.
        addTagPop.setFocusable(true);
        addTagPop.setBackgroundDrawable(new ColorDrawable());
        // The popup's views are looked up first, because the listeners are attached to them.
        initAddTagPop();
        initAddTagListener();
        // Shown along the bottom of the screen at full width.
        addTagPop.showAtLocation(add_tag_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 添加标签监听
     */
    private void initAddTagListener() {
        send_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and sends nothing; text of only spaces is not empty and
                // still goes to the server.
                String tag_txt = add_tag_et.getText().toString();
                if (!TextUtils.isEmpty(tag_txt)) {
                    addIndexTag(tag_txt);
                } else {
                    ToastUtils.showToast(CollegeTagManagerActivity.this, "请输入标签");
                }
            }
        });

        add_tag_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTagPop.dismiss();
            }
        });
    }

    /**
     * 添加标签接口
     */
    private void addIndexTag(final String tag_txt) {

        // Creates a tag named tag_txt in zone_id, signing user_id, token, tag_name and zone_id. On
        // status "0" the whole list is reloaded instead of the tag being inserted locally. The
        // popup closes whenever the success callback runs, even when parsing throws; on error it
        // stays open with the typed text.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("tag_name", tag_txt);
        treeMap.put("zone_id", zone_id);
        String[] keys = {"user_id", "token", "tag_name", "zone_id"};
        String sign = PhoneInfo.getSign(keys, treeMap);
        Obtain.addIndexTag(spUtils.getUserID(), spUtils.getUserToken(), tag_txt, zone_id, sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                try {
                    // The returned flag is ignored; the status is read again from the JSON below.
                    GlobalTools.checkResult(s);
                    JSONObject jsonObject = new JSONObject(s);
                    // Compared as text: getString turns a numeric 0 into "0", so either form
                    // matches.
                    if ("0".equals(jsonObject.getString("status"))) {
                        getIndexTag();
                    }
                    addTagPop.dismiss();
                } catch (Exception e) {
                    addTagPop.dismiss();
                }
            }

            @Override
            public void error(int i, String errorText) {

            }
        });
    }

    private void initAddTagPop() {
        add_tag_et = (EditText) add_tag_view.findViewById(R.id.add_tag_et);
        send_tag = (Button) add_tag_view.findViewById(R.id.send_tag);
        add_tag_close = (TextView) add_tag_view.findViewById(R.id.add_tag_close);
        // Called last so the keyboard goes to the field of the popup just built.
        showSoftKeyboard(add_tag_et, this);
    }

    /**
     * Focuses editText at once, then opens the keyboard for it after the delay and moves the
     * cursor to the end of any text.
     */
    public void showSoftKeyboard(final EditText editText, final Context mContext) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The 200 ms delay gives the popup time to show and take focus before the keyboard is
        // requested. It runs on the UI thread, which owns the field.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());  //让光标移动到末尾
            }
        }, 200);
    }
}
