/*
 * Builds the province step of a multi-screen profile flow. It reads a profile holder and an option
 * bundle from the launching Intent, then shows a grid of hot provinces and a full province list
 * grouped under header rows. When a chosen province has a city list, a city grid replaces the
 * lists. Each tap single-selects one row, copies the name into the profile holder and stores the
 * id through SPUtils. Picking a city, or a list province with no hot-province match, starts
 * LookOther3 and passes both Intent extras on. initData must run before initListener, because the
 * click handlers are attached to the adapters that initData creates.
 */
package com.aldalio.athena_android.athmodules.home.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.adapter.CityAdapter;
import com.aldalio.athena_android.athmodules.home.adapter.SubjectAdapter;
import com.aldalio.athena_android.athmodules.home.beans.CollectUserInfo;
import com.aldalio.athena_android.athmodules.home.beans.ProvinceSortBeans;
import com.aldalio.athena_android.athmodules.home.beans.UserIdentityBean;
import com.aldalio.athena_android.athmodules.home.utils.LoginUtils;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 第二步    选择地址
 */
public class LookOther2 extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private RelativeLayout just_kook_back;
    private TextView skip;
    private RelativeLayout index;
    /**
     * Option bundle received as "user_identity". Its province groups and hot provinces feed both
     * grids, and the same object is handed on to the next step.
     */
    private UserIdentityBean.DataBean userIdentity;
    private RecyclerView address_rv;
    private RecyclerView top_rv;
    private SubjectAdapter subjectAdapter;
    private SPUtils spUtils;
    /**
     * Profile being built across the steps. It comes from the "user_info" extra and is passed
     * forward once the province name is set.
     */
    private CollectUserInfo collectUserInfo;
    /**
     * Flattened province list: each group header row followed by its selectable provinces, in
     * source order.
     */
    private ArrayList<ProvinceSortBeans> tabs_province;
    private SubjectAdapter top_adapter;
    private RelativeLayout special_address_rl;
    private TextView province;
    /**
     * Cities of the currently revealed hot province. The province handlers fill it, the
     * province_rl handler empties it, and cityAdapter holds this same list.
     */
    private List<UserIdentityBean.DataBean.HotProvinceBean.CityListBean> tabCity;
    private RecyclerView city_rv;
    private RelativeLayout province_rl;
    private CityAdapter cityAdapter;


    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        just_kook_back = (RelativeLayout) findViewById(R.id.just_kook_back);
        skip = (TextView) findViewById(R.id.skip);
        address_rv = (RecyclerView) findViewById(R.id.address_rv);
        special_address_rl = (RelativeLayout) findViewById(R.id.special_address_rl);
        province = (TextView) findViewById(R.id.province);
        city_rv = (RecyclerView) findViewById(R.id.city_rv);
        top_rv = (RecyclerView) findViewById(R.id.top_rv);
        province_rl = (RelativeLayout) findViewById(R.id.province_rl);
        index = (RelativeLayout) findViewById(R.id.index);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // Both extras must be present, because getProvince and getHotProvince read from
        // userIdentity straight away.
        collectUserInfo = (CollectUserInfo) getIntent().getSerializableExtra("user_info");
        userIdentity = (UserIdentityBean.DataBean) getIntent().getSerializableExtra("user_identity");
        getProvince();
        getHotProvince();
    }

    private void getHotProvince() {
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        top_rv.setLayoutManager(manager);
        top_adapter = new SubjectAdapter(this, userIdentity.getHot_province());
        top_rv.setAdapter(top_adapter);

        // cityAdapter is built over an empty list here and attached to city_rv only when a
        // province with cities is picked. Later addAll calls fill this same list.
        tabCity = new ArrayList<>();
        cityAdapter = new CityAdapter(this, tabCity);

    }

    private void getProvince() {
        tabs_province = new ArrayList<>();
        // Flattens each group into one header entry plus one entry per province. Headers carry
        // only a name; provinces also carry an id.
        for (int i = 0; i < userIdentity.getProvince().size(); i++) {
            ProvinceSortBeans provinceSortBeans = new ProvinceSortBeans();
            provinceSortBeans.setName(userIdentity.getProvince().get(i).getName());
            provinceSortBeans.setIsletter(true);
            tabs_province.add(provinceSortBeans);
            int size = userIdentity.getProvince().get(i).getList().size();
            for (int j = 0; j < userIdentity.getProvince().get(i).getList().size(); j++) {
                ProvinceSortBeans provinceSortBeans2 = new ProvinceSortBeans();
                provinceSortBeans2.setName(userIdentity.getProvince().get(i).getList().get(j).getName());
                provinceSortBeans2.setId(userIdentity.getProvince().get(i).getList().get(j).getId());
                provinceSortBeans2.setIsletter(false);
                tabs_province.add(provinceSortBeans2);
            }
        }
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Header rows fill the whole three-column row and provinces take one cell. For example,
        // groups A{a1,a2} and B{b1} give [A,a1,a2,B,b1]; positions 0 and 3 span 3, so the rows are
        // A / a1 a2 / B / b1.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (tabs_province.get(position).isIsletter()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        address_rv.setLayoutManager(manager);
        subjectAdapter = new SubjectAdapter(this, tabs_province);
        address_rv.setAdapter(subjectAdapter);
    }

    @Override
    public void initListener() {
        skip.setOnClickListener(this);
        just_kook_back.setOnClickListener(this);
        top_adapter.setOnItemClickListener(new SubjectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int potion, boolean isSelect) {
                // Only the tapped index is marked selected and stored, and every other entry is
                // cleared, so at most one hot province stays selected.
                for (int i = 0; i < userIdentity.getHot_province().size(); i++) {
                    if (i == potion) {
                        userIdentity.getHot_province().get(i).setSelect(true);
                        collectUserInfo.setProvince(userIdentity.getHot_province().get(i).getName());
                        spUtils.setProvince(userIdentity.getHot_province().get(i).getId());
                    } else {
                        userIdentity.getHot_province().get(i).setSelect(false);
                    }
                }
                top_adapter.notifyDataSetChanged();

                // Finds the first hot province whose name equals the tapped one and shows its
                // cities. The break stops at that first match.
                for (int i = 0; i < userIdentity.getHot_province().size(); i++) {
                    if (userIdentity.getHot_province().get(potion).getName().equals(userIdentity.getHot_province().get(i).getName())) {
                        special_address_rl.setVisibility(View.VISIBLE);
                        address_rv.setVisibility(View.GONE);
                        index.setVisibility(View.GONE);
                        province.setText(userIdentity.getHot_province().get(potion).getName());
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        // The cities are appended, not replaced. The province_rl handler empties
                        // tabCity, so cities from different choices do not end up in one grid.
                        tabCity.addAll(userIdentity.getHot_province().get(i).getCity_list());
                        city_rv.setLayoutManager(manager);
                        city_rv.setAdapter(cityAdapter);
                        break;
                    }
                }
            }
        });
        // Returns to the full list. It hides the city panel, clears the selection flags in both
        // province lists, empties the city list and refreshes both adapters.
        province_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address_rv.setVisibility(View.VISIBLE);
                index.setVisibility(View.VISIBLE);
                special_address_rl.setVisibility(View.GONE);
                for (int i = 0; i < tabs_province.size(); i++) {
                    tabs_province.get(i).setSelect(false);
                }
                for (int i = 0; i < userIdentity.getHot_province().size(); i++) {
                    userIdentity.getHot_province().get(i).setSelect(false);
                }
                tabCity.clear();
                subjectAdapter.notifyDataSetChanged();
                top_adapter.notifyDataSetChanged();
            }
        });
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int potion, boolean isSelect) {
                // Single-selects the tapped city and stores its id as a string. The city goes only
                // to SPUtils, not into collectUserInfo.
                for (int i = 0; i < tabCity.size(); i++) {
                    if (i == potion) {
                        tabCity.get(i).setSelect(true);
                        spUtils.setCity(String.valueOf(tabCity.get(i).getId()));
                    } else {
                        tabCity.get(i).setSelect(false);
                    }
                }
                cityAdapter.notifyDataSetChanged();
                // Every city tap moves on to the next step with the same two extras.
                Intent intent = new Intent(LookOther2.this, LookOther3.class);
                intent.putExtra("user_identity", userIdentity);
                intent.putExtra("user_info", collectUserInfo);
                startActivity(intent);
            }
        });
        subjectAdapter.setOnItemClickListener(new SubjectAdapter.OnItemClickListener() {
            @Override
            public void onClick(int potion, boolean isSelect) {
                // Header entries are part of tabs_province, so the adapter position maps directly
                // onto this flattened list.
                for (int i = 0; i < tabs_province.size(); i++) {
                    if (i == potion) {
                        tabs_province.get(i).setSelect(true);
                        collectUserInfo.setProvince(tabs_province.get(i).getName());
                        spUtils.setProvince(tabs_province.get(i).getId());
                    } else {
                        tabs_province.get(i).setSelect(false);
                    }
                }
                subjectAdapter.notifyDataSetChanged();

                // If the picked province's name also appears among the hot provinces, its cities
                // are shown and the method returns without navigating. For example, a match with
                // the second hot entry shows that entry's city list.
                for (int i = 0; i < userIdentity.getHot_province().size(); i++) {
                    if (tabs_province.get(potion).getName().equals(userIdentity.getHot_province().get(i).getName())) {
                        special_address_rl.setVisibility(View.VISIBLE);
                        address_rv.setVisibility(View.GONE);
                        index.setVisibility(View.GONE);
                        province.setText(tabs_province.get(potion).getName());
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        tabCity.addAll(userIdentity.getHot_province().get(i).getCity_list());
                        city_rv.setLayoutManager(manager);
                        city_rv.setAdapter(cityAdapter);
                        return;
                    }
                }

                // Reached only when no hot-province name matched, so LookOther3 starts with no
                // city stored by this step.
                Intent intent = new Intent(LookOther2.this, LookOther3.class);
                intent.putExtra("user_identity", userIdentity);
                intent.putExtra("user_info", collectUserInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes only this step. Skip calls LoginUtils.AnonymousLogin directly.
            case R.id.just_kook_back:
                finish();
                break;
            case R.id.skip:
                LoginUtils.AnonymousLogin(this);
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_look_other2;
    }
}
