/*
 * Shows, in a ViewPager, the point items of a list that the user has recorded, and keeps the pager
 * in step with PointActivity. initData builds the lists and the adapter and calls backed(), which
 * clears idList and sends a signed request with the user id, token and list id. When the response
 * status is "0", backed() fills idList from the response's data array and calls point(). point()
 * fetches url, keeps only the entries whose id is in idList, and rebinds the pager at the saved
 * position posit. Nearly all state is static, so PointActivity and the fragment share one set of
 * lists and one pager.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.PointActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.BackedAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.NotBackItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackBeans;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackedFragment extends BaseFragment implements View.OnClickListener {


    public static String TAG = "BackedFragment";

    /**
     * Static so that the static point() and PointActivity can reach the pager; it refers to the
     * view of whichever fragment ran initView last.
     */
    public static ViewPager back_viewpager;
    private RelativeLayout backRela;

	public static String id;
    public static String url;
    public static List<NotbackBeans> list;
    public static SPUtils spUtils;
    public static BackedAdapter adapter;
    public static List<NotBackItemBeans> stringList;

    /**
     * Filled by backed(); point() keeps a fetched entry only when its id appears here.
     */
    public static List<String> idList = new ArrayList<>();

    /**
     * point() appends the ids of the entries it keeps here, in pager order.
     */
    public static ArrayList<String> idsList = new ArrayList<>();
    /**
     * The last selected page, recorded on each page change and restored by point() after it
     * rebinds the adapter.
     */
    public static int posit;
    public static String moudle_id;
    public static String col_id;
    public static String courseId;

    public static String cols_id;
    /**
     * True between a press on backRela and its release, so each press and each release triggers
     * exactly one refetch.
     */
    public static boolean isSee;


    @Override
    public void initView(View view) {
        back_viewpager = (ViewPager) view.findViewById(R.id.back_viewpager);
        backRela = (RelativeLayout) view.findViewById(R.id.back_rela);

    }

    @Override
    public void setParams(Bundle bundle) {
        // backed() sends id as list_id and point() requests url, so both must be set here before
        // initData triggers them.
        super.setParams(bundle);
        id = bundle.getString("id");
        url = bundle.getString("url");

        col_id = bundle.getString("col_id");
        cols_id = bundle.getString("cols_id");
        moudle_id = bundle.getString("moudle_id");
        courseId = bundle.getString("courseId");

    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        stringList = new ArrayList<>();

        adapter = new BackedAdapter(getContext(), list,stringList);
        // Keeps two pages alive on each side of the current one; with the 30 px margin and
        // setClipChildren(false), pages may draw outside the pager's bounds.
        back_viewpager.setOffscreenPageLimit(2);
        back_viewpager.setPageMargin(30);
        back_viewpager.setClipChildren(false);
        Log.e(TAG, "-----" + url);
        backed();
    }

    @Override
    public void initListener() {

        back_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                int currentitem = back_viewpager.getCurrentItem();
                // posit lets point() return to this page after a refetch; the seek bar in
                // PointActivity is moved to the same index, so its progress counts pages.
                posit = currentitem;
                PointActivity.backNum();

                PointActivity.point_seekbar.setProgress(currentitem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backRela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A press with loaded items while isSee is false refetches and sets isSee; the
                // matching release refetches again and clears it. Nothing happens while stringList
                // is empty.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        Log.e(TAG, "----长按----");
                        if (stringList.size() > 0 && isSee == false) {

                            point();

                            isSee = true;

                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        Log.e(TAG, "----放开----");

                        if (stringList.size() > 0 && isSee == true) {

                            point();

                            isSee = false;

                        }
                        break;
                }

                // Returning true consumes ACTION_DOWN, which is what lets this view receive the
                // later ACTION_UP.
                return true;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_backed;
    }


    public static void point() {


        // An empty parameter map is passed with the GET to url.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();


        HttpFactroy.getUrlType(2).doGetJson(url, stringStringTreeMap, new NewUrlCallback() {
            @Override
            public void success(String response) {




                Log.e(TAG, "-----" + response);

                // Both lists are cleared before parsing, and they are the same instances the
                // adapter was built with, so the adapter sees the new contents without being
                // recreated.
                list.clear();
                stringList.clear();
                try {

                    JSONArray array = new JSONArray(response);

                    for (int i = 0; i < array.length(); i++) {


                        JSONObject jsonObject = array.getJSONObject(i);
                        String content = jsonObject.getString("content");
                        jsonObject.getString("type");

                        Log.e(TAG, "--1111---" + idList.size());

                        NotBackItemBeans notBackItemBeans = JSON.parseObject(array.get(i).toString(), NotBackItemBeans.class);

                        NotbackBeans notbackBeans = JSON.parseObject(content, NotbackBeans.class);

                            // An entry is added once for each matching id in idList, so the two
                            // lists stay index-aligned. For example, idList ["a","c"] with fetched
                            // ids a, b and c keeps a and c, in response order.
                            for (int i1 = 0; i1 < idList.size(); i1++) {

                                if (idList.get(i1).equals(notBackItemBeans.getId())){

                                    list.add(notbackBeans);
                                    stringList.add(notBackItemBeans);
                                }
                            }


                    }

                    for (int i = 0; i <stringList.size() ; i++) {

                        idsList.add(stringList.get(i).getId());
                    }
                    Log.e(TAG, stringList.size() + "--内容---" + list.size()+"------"+idList.toString());




                    // The adapter is set again on each refetch so the pager rebuilds its pages,
                    // then setCurrentItem(posit) returns to the page the user was on.
                    back_viewpager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    back_viewpager.setCurrentItem(posit);

                } catch (JSONException e) {
                    Log.e(TAG, "-----" + e.toString());
                    e.printStackTrace();
                }


            }

            @Override
            public void error(int code, String msg) {

            }
        });


    }


    public static void backed() {


        // Cleared before the request so ids from an earlier call are not mixed in; until the
        // response arrives, a point() call filters against an empty list.
        idList.clear();

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("list_id",id);

        // The signature covers the three keys in the map, and the same values are passed alongside
        // it to Obtain.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token","list_id"},
                treeMap);

        Obtain.getOLKpointIdsUserdid(spUtils.getUserID(), spUtils.getUserToken(),id,sign, new NewUrlCallback() {
            @Override
            public void success(String response) {

                Log.e(TAG, "------" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");

                    // Only status "0" fills idList and calls point(); any other status, and the
                    // error callback, leave the pager as it was.
                    if (status.equals("0")){

                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {

                            Object o = array.get(i);

                            idList.add(o.toString());
                        }

                        Log.e(TAG, "--2222---" + idList.size());


                         point();
                    }
                } catch (JSONException e) {

                    Log.e(TAG, "------"+e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
}
