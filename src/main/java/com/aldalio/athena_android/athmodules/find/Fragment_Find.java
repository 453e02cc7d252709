/*
 * Shows a two-column grid of discovery entries, parsed from a JSON string cached in SPUtils, and
 * routes each tap by the entry's type. initView binds the views, initData parses the cache into
 * list and builds the adapter, and initListener then attaches the click handlers, so initListener
 * needs initData to have run to find a non-null adapter. A tap opens a mini program through the WX
 * SDK, a web page in HomeWebActivity, or a membership or promotion screen, and every branch except
 * del records the title as seen so the adapter drops its "new" badge. onResume refreshes justlook,
 * which sends the vip and promotion entries to the login screen instead.
 */
package com.aldalio.athena_android.athmodules.find;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.HomeWebActivity;
import com.aldalio.athena_android.athmodules.find.adapter.FindAdapter;
import com.aldalio.athena_android.athmodules.find.bean.FindBeans;
import com.aldalio.athena_android.athmodules.mine.activity.MakeMoneyActivity;
import com.aldalio.athena_android.athmodules.mine.activity.OpenMenberActivity;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.Parties;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.PerviousPageActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 发现
 *
 */

public class Fragment_Find extends BaseFragment implements View.OnClickListener {
    private String TAG = "Fragment_Find";
    RelativeLayout find_recite_rela;
    RelativeLayout find_punch_rela;
    /**
     * Copied from SPUtils on every onResume; the value 1 makes the vip and promotion entries open
     * the login screen instead of their own screen.
     */
    private int justlook;//是否试看
    private RecyclerView find_recycler;
    private SPUtils spUtils;
    private FindAdapter adapter;
    /**
     * The adapter gets this same list object, so the positions it reports on a tap index straight
     * into it.
     */
    private List<FindBeans.MainConfBean> list;
    @Override
    public void initView(View view) {
        find_recite_rela = (RelativeLayout) view.findViewById(R.id.find_recite_rela);
        find_punch_rela = (RelativeLayout) view.findViewById(R.id.find_punch_rela);
        find_recycler = (RecyclerView) view.findViewById(R.id.find_recycler);


    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        // The page config is a JSON string kept in SPUtils; when it is null or empty, no adapter
        // is created and the grid stays blank.
        String findPage = spUtils.getFindPage();
        list = new ArrayList<>();
        if (!TextUtils.isEmpty(findPage)){
            // fastjson maps the JSON onto FindBeans, and only the main_conf collection feeds the
            // grid, one cell per element.
            FindBeans findBeans = JSON.parseObject(findPage, FindBeans.class);
            list.addAll(findBeans.getMain_conf());
            adapter = new FindAdapter(getContext(),list);
            // Two columns with vertical scrolling fill row by row, so five entries give rows of
            // positions 0-1, 2-3 and 4.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL,false);
            find_recycler.setLayoutManager(linearLayoutManager);
            find_recycler.setAdapter(adapter);
            Log.e(TAG,"--------"+findPage);

        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void initListener() {
        find_recite_rela.setOnClickListener(this);
        find_punch_rela.setOnClickListener(this);
        //没有发现页配置时不创建适配器
        if (adapter == null){
            return;
        }
        adapter.setItemClickListener(new FindAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The type string from the config picks the action, and any unlisted type falls
                // through to the last branch, which treats it like webpage; getType() must not
                // return null here.
                if (list.get(position).getType().equals("wxapp")){
                    // A new IWXAPI is made per tap with the app id from Parties; if the client is
                    // not installed, the tap ends at the toast and the entry is not marked as
                    // seen.
                    final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), Parties.WX_APP_ID);
                    boolean installed = api.isWXAppInstalled();                                         //判断是否安装微信
                    if (!installed){

                        Toast.makeText(getContext(),"您未安装微信客户端！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = list.get(position).getWxoriid(); // 打开小程序的username
                    if (!(TextUtils.isEmpty(list.get(position).getPage_index()))){
                        req.path = list.get(position).getPage_index();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                    // Storing the title as seen and then notifying the adapter makes the next bind
                    // hide this entry's "new" badge.
                    spUtils.setIsNew(list.get(position).getTitle(),true);
                    adapter.notifyDataSetChanged();

                }else if (list.get(position).getType().equals("webpage")){
                    // Obtain builds the final URL from the entry's URL plus the stored user id and
                    // token, and HomeWebActivity receives it with the title as the "url" and
                    // "title" extras.
                    String h5Url = Obtain.getH5Url(list.get(position).getUrl(), spUtils.getUserID(),spUtils.getUserToken());
                    Intent intent = new Intent(getContext(), HomeWebActivity.class);
                    intent.putExtra("url",h5Url);
                    intent.putExtra("title",list.get(position).getTitle());
                    startActivity(intent);
                    spUtils.setIsNew(list.get(position).getTitle(),true);
                    adapter.notifyDataSetChanged();

                }else if (list.get(position).getType().equals("del")){

                }else if (list.get(position).getType().equals("vip")){
                    if (justlook==1){                           //是否是试看
                        // A trial user goes to the login screen, yet the entry is still marked as
                        // seen below in both cases.
                        land();
                    }else {
                        spUtils.setIsNew(list.get(position).getTitle(),true);
                        Intent intent = new Intent(getContext(), OpenMenberActivity.class);
                        startActivity(intent);
                    }
                    spUtils.setIsNew(list.get(position).getTitle(),true);
                    adapter.notifyDataSetChanged();

                }else if (list.get(position).getType().equals("promotion")){
                    if (justlook==1){                           //是否是试看
                        land();
                    }else {
                        Intent intent = new Intent(getContext(), MakeMoneyActivity.class);
                        startActivity(intent);
                    }
                    spUtils.setIsNew(list.get(position).getTitle(),true);
                    adapter.notifyDataSetChanged();
                }else {
                    // Fallback for any type not matched above, handled the same way as webpage.
                    String h5Url = Obtain.getH5Url(list.get(position).getUrl(), spUtils.getUserID(),spUtils.getUserToken());
                    Intent intent = new Intent(getContext(), HomeWebActivity.class);
                    intent.putExtra("url",h5Url);
                    intent.putExtra("title",list.get(position).getTitle());
                    startActivity(intent);
                    spUtils.setIsNew(list.get(position).getTitle(),true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }


    @Override
    public void onClick(View v) {
        // The two fixed rows each launch the release build of a mini program with a hard-coded id;
        // unlike grid entries, they skip the installed check and the seen marking.
        switch (v.getId()){
            case R.id.find_recite_rela:
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), Parties.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "gh_c480c1189ce7"; // 打开小程序的username
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.find_punch_rela:
                IWXAPI punchApi = WXAPIFactory.createWXAPI(getContext(), Parties.WX_APP_ID);
                WXLaunchMiniProgram.Req punchReq = new WXLaunchMiniProgram.Req();
                punchReq.userName = "gh_03c7d199c8de"; // 打开小程序的username
                punchReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                punchApi.sendReq(punchReq);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so a value stored while another screen was on top takes
        // effect on return; spUtils must already have been created by initData.
        justlook = spUtils.getJustlook();
    }
    //试看登陆跳转
    private void land(){
        Intent intent1 = new Intent(getContext(), PerviousPageActivity.class);
        // The flag is passed as the string "1" rather than an int, so the receiving screen has to
        // read it as a string extra.
        intent1.putExtra("justlook","1");
        startActivity(intent1);
    }
}
