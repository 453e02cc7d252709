/*
 * Shows the user's college zones in a two-column grid that can be reordered by long-press drag.
 * Tapping a zone opens its detail screen, and the search bar opens the search screen. initData
 * builds the shared list and adapter, fetches the zones into that list, then wires the grid. Drag
 * moves reorder that same list in place, and when a held item is released the new order is sent to
 * the server as descending weights. The adapter, list and SPUtils are created in initData, and
 * initListener and every request callback rely on them already existing.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.activity.CgCollegeInfoActivity;
import com.aldalio.athena_android.athmodules.xy.activity.SeachXyActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.CollegeAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeBeans;
import com.aldalio.athena_android.athmodules.xy.beans.SortZoneBean;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CollegeFragment extends BaseFragment {
    private SwipeRecyclerView college_recycler;
    private RelativeLayout search;
    private CollegeAdapter adapter;
    /**
     * Zones backing the grid. The adapter holds this same list, so every add, swap or remove here
     * is followed by a notify call on adapter.
     */
    private List<CollegeBeans.DataBean.ZoneListBean> list;
    private SPUtils spUtils;
    /**
     * Empty-state text and panel, shown when the zone list ends up empty.
     */
    private TextView null_content;
    private RelativeLayout null_eva;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_college;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        college_recycler = view.findViewById(R.id.college_recycler);
        search = view.findViewById(R.id.search);
        null_eva = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        // list and adapter are created before getUserZoneList because its success callback adds
        // into list and notifies adapter.
        adapter = new CollegeAdapter(getContext(), list);
        getUserZoneList();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        college_recycler.setLayoutManager(layoutManager);
        college_recycler.setLongPressDragEnabled(true);//长按拖拽
        college_recycler.setAdapter(adapter);
        // Drag moves go through mItemMoveListener, which rearranges list itself and then tells the
        // adapter about the move.
        college_recycler.setOnItemMoveListener(mItemMoveListener);
        college_recycler.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                switch (actionState) {
                    // 空状态(拖拽完成之后状态)
                    case 0:
                        // State 0 is reached when a held item is released, so the order is
                        // uploaded once per release rather than on every intermediate move.
                        if (actionState == 0) {
                            sortUserZone();//修改
                        }
                        break;
                    // 拖拽状态
                    case 2:
                        break;
                    // 滑动状态
                    case 1:
                        break;
                }
            }
        });
    }

    /**
     * Sends the current on-screen order to the server. Each zone id gets a weight counting down
     * from list.size() to 1, so the first grid item has the largest weight. With three zones A, B
     * and C the payload is A=3, B=2, C=1, serialized by Gson as a JSON array.
     */
    private void sortUserZone() {
        ArrayList<SortZoneBean> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SortZoneBean zoneBean = new SortZoneBean();
            zoneBean.setZone_id(list.get(i).getId());
            arrayList.add(zoneBean);
        }
        int max = arrayList.size();
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setWeight(String.valueOf(max));
            max--;
        }
        String zoneBeans = new Gson().toJson(arrayList);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The signature covers only user_id and token. The weight payload is passed separately and
        // is not part of the signed map.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.sortUserZone(spUtils.getUserID(), spUtils.getUserToken(), sign, zoneBeans, new NewUrlCallback() {
            @Override
            public void success(String result) {
                GlobalTools.checkResult(result);
                // The list was already reordered locally during the drag, so this only redraws it
                // after the server reply.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Fetches the user's zones and appends them to list without clearing it first.
     */
    private void getUserZoneList() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getUserZoneList(spUtils.getUserID(), spUtils.getUserToken(), sign,new NewUrlCallback() {
            @Override
            public void success(String result) {

                try {
                    Log.e("学院的社区","="+result);
                    JSONObject object = new JSONObject(result);
                    // Only replies with status "0" are parsed into CollegeBeans. Any other status
                    // leaves list unchanged, but the empty-state check below still runs.
                    if(object.getString("status").equals("0")){
                        CollegeBeans collegeBeans = JSON.parseObject(result, CollegeBeans.class);
                        list.addAll(collegeBeans.getData().getZone_list());
                        adapter.notifyDataSetChanged();
                    }
                    // The empty panel reflects the whole list, not just this reply.
                    if (list.size() == 0) {
                        null_content.setText("暂无内容");
                        null_eva.setVisibility(View.VISIBLE);
                    } else {
                        null_eva.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Moves one item from fromPosition to toPosition by swapping neighbours step by step, which
     * shifts the items between them by one place. Moving index 0 to 2 in [A, B, C]: swap(0,1)
     * gives [B, A, C], then swap(1,2) gives [B, C, A]. Returning true accepts the move so the drag
     * continues.
     */
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        // Removes the swiped item from list locally only; nothing is sent to the server here.
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            list.remove(position);
            adapter.notifyItemRemoved(position);
        }
    };

    @Override
    public void initListener() {
        adapter.setItemClickListener(new CollegeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Clears the zone's update marker to "0" and redraws that cell before leaving, so
                // the marker is gone when the user comes back.
                list.get(position).setHas_updateing_post("0");
                adapter.notifyItemChanged(position);
                Intent intent = new Intent(getContext(), CgCollegeInfoActivity.class);
                intent.putExtra("zone_id", list.get(position).getId());
                // The zone bean itself is handed over through the intent alongside its id, cast to
                // Serializable.
                intent.putExtra("zone_bean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SeachXyActivity.class);
                startActivity(intent);
            }
        });
    }
}
