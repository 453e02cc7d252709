/*
 * Lists the user's favourited posts with paging and pull-to-refresh, filtered by a horizontal row
 * of college zones. initData builds a zone list that starts with a selected placeholder meaning
 * all zones, wires both RecyclerViews, then requests the zones and the first page of favourites.
 * Refresh, load-more and zone taps all go through getFavPostRoot, which appends to fav_list using
 * the current page and zone_id. Refresh and zone taps first reset page to 0 and clear the list.
 * getUserZoneList also fills the static zone_map with zone id to name pairs.
 */
package com.aldalio.athena_android.athmodules.xy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.xy.activity.CollectionActivity;
import com.aldalio.athena_android.athmodules.xy.adapter.XyCollectionAdapter;
import com.aldalio.athena_android.athmodules.xy.adapter.ZoneListAdapter;
import com.aldalio.athena_android.athmodules.xy.beans.CollegeFavBeans;
import com.aldalio.athena_android.athmodules.xy.beans.ZoneListBeans;
import com.aldalio.athena_android.athmodules.xy.utils.GlobalTools;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

public class XyCollectionFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private RecyclerView xycollection_recycler, zone_rv;
    private SmartRefreshLayout refreshLayout_story;
    private XyCollectionAdapter adapter;
    private SPUtils spUtils;
    /**
     * Page index sent with each favourites request. It starts at 0 and changes only on load-more,
     * refresh, zone taps and failed requests.
     */
    private int page = 0;
    private List<CollegeFavBeans.DataBean> fav_list;
    /**
     * Current zone filter. "0" is the value used while the placeholder entry is selected.
     */
    private String zone_id = "0";
    private List<ZoneListBeans.DataBean.ZoneListBean> zone_list;
    private ZoneListAdapter zone_list_adapter;
    /**
     * Static, so id-to-name entries build up across instances. Existing keys are overwritten
     * rather than duplicated, and insertion order is kept.
     */
    public static LinkedHashMap<String, String> zone_map = new LinkedHashMap<>();
    private RelativeLayout null_eva;
    private TextView null_content;

    @Override
    public int getLayoutId() {
        return R.layout.xycollection_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        xycollection_recycler = view.findViewById(R.id.xycollection_recycler);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        zone_rv = view.findViewById(R.id.zone_rv);
        null_eva = view.findViewById(R.id.null_eva);
        null_content = view.findViewById(R.id.null_content);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        fav_list = new ArrayList<>();
        zone_list = new ArrayList<>();
        // Placeholder entry at index 0, selected by default. No id is set on it here, so zone taps
        // recognise it by name instead.
        ZoneListBeans.DataBean.ZoneListBean bean = new ZoneListBeans.DataBean.ZoneListBean();
        bean.setIs_select(true);
        bean.setZone_name("全部学院");
        zone_list.add(bean);
        refreshLayout_story.setOnRefreshListener(this);
        refreshLayout_story.setOnLoadmoreListener(this);
        // setList must run before the requests, since both callbacks notify the adapters it
        // creates.
        setList();
        //网络请求
        getUserZoneList();
        getFavPostRoot();
    }

    private void getFavPostRoot() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getFavPostRoot(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), zone_id,new NewUrlCallback() {
            @Override
            public void success(String result) {
                CollegeFavBeans collegeFavBeans = JSON.parseObject(result, CollegeFavBeans.class);
                // A reply with status 0 and at least one item appends those items. Anything else,
                // including an empty page, counts as the end of the data and disables load-more
                // until resetNoMoreData is called.
                if (collegeFavBeans.getStatus() == 0 && collegeFavBeans.getData().size() > 0) {
                    fav_list.addAll(collegeFavBeans.getData());
                    adapter.notifyDataSetChanged();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                } else {
                    adapter.notifyDataSetChanged();
                    refreshLayout_story.finishLoadmore();
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmoreWithNoMoreData();
                }
                // The empty panel depends on the accumulated list, so an empty later page does not
                // hide items already loaded.
                if (fav_list.size() == 0) {
                    null_eva.setVisibility(View.VISIBLE);
                    null_content.setText("暂无内容");
                } else {
                    null_eva.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String error) {
                // Steps page back so the next load-more retries the failed page. A failure while
                // loading page 2 leaves page at 1, and the next load-more asks for page 2 again.
                // Page 0 is never made negative.
                if (page > 0) {
                    page--;
                }
                refreshLayout_story.finishLoadmore();
                refreshLayout_story.finishRefresh();
            }
        });
    }

    private void setList() {
        adapter = new XyCollectionAdapter(getContext(), fav_list);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        xycollection_recycler.setLayoutManager(layout);
        xycollection_recycler.setAdapter(adapter);

        zone_list_adapter = new ZoneListAdapter(getContext(), zone_list);
        LinearLayoutManager zone_layout = new LinearLayoutManager(getContext());
        zone_layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        zone_rv.setLayoutManager(zone_layout);
        zone_rv.setAdapter(zone_list_adapter);
    }

    private void getUserZoneList() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getUserZoneList(spUtils.getUserID(), spUtils.getUserToken(), sign,new NewUrlCallback() {
            @Override
            public void success(String result) {
                // Zones are read only when GlobalTools.checkResult accepts the reply, and a second
                // status check then guards the append.
                if (GlobalTools.checkResult(result)) {
                    ZoneListBeans zoneListBeans = JSON.parseObject(result, ZoneListBeans.class);
                    if (zoneListBeans.getStatus() == 0) {
                        zone_list.addAll(zoneListBeans.getData().getZone_list());
                        zone_list_adapter.notifyDataSetChanged();
                    }
                    // The loop also covers the placeholder, so zone_map gets an entry under
                    // whatever id the placeholder holds.
                    for (int i = 0; i < zone_list.size(); i++) {
                        zone_map.put(zone_list.get(i).getId(), zone_list.get(i).getZone_name());
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });

    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new XyCollectionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(), CollectionActivity.class);
                // Passes the current filter zone_id, which is "0" under the placeholder, not an id
                // taken from the tapped post.
                intent.putExtra("zone_id", zone_id);
                intent.putExtra("fav_list", (Serializable) fav_list.get(position));
                startActivity(intent);
            }
        });

        zone_list_adapter.setOnitemClickLintener(new ZoneListAdapter.OnitemClick() {
            @Override
            public void onItemClick(int position) {
                // Selects only the tapped entry and clears the flag on every other one. The
                // placeholder is matched by its name and maps to zone_id "0".
                for (int i = 0; i < zone_list.size(); i++) {
                    if (i == position) {
                        if ("全部学院".equals(zone_list.get(i).getZone_name())) {
                            zone_id = "0";
                        } else {
                            zone_id = zone_list.get(i).getId();
                        }
                        zone_list.get(position).setIs_select(true);
                    } else {
                        zone_list.get(i).setIs_select(false);
                    }
                }
                // Switching zones restarts paging from page 0 with an empty list, and load-more is
                // re-enabled before the new request.
                page = 0;
                fav_list.clear();
                refreshLayout_story.resetNoMoreData();
                getFavPostRoot();
                adapter.notifyDataSetChanged();
                zone_list_adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh starts from page 0 with an emptied list and re-enables load-more, which an
        // earlier empty or failed-status reply may have turned off.
        page = 0;
        fav_list.clear();
        adapter.notifyDataSetChanged();
        refreshLayout_story.resetNoMoreData();
        getFavPostRoot();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the request, steps back if the request fails, and goes back
        // to 0 only on a refresh or a zone change.
        page++;
        getFavPostRoot();
    }
}
