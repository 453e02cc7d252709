/*
 * Shows a user's unmastered knowledge points as swipeable cards and lets them mark the current
 * card as remembered. setParams supplies the request url and ids, initView binds the views, and
 * initData builds the shared lists and adapter before calling backed. backed loads the ids of
 * points the user has already handled and then calls point, which fetches and filters the card
 * list. Almost all state is static, so the static backed and point methods work on whatever the
 * latest initData created, and the touch listener and the report callback re-run this
 * backed-then-point chain. When the handled ids cover every fetched item, a dialog offers the next
 * point or a completion screen.
 */
package com.aldalio.athena_android.athmodules.courselive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.courselive.activity.CompleteActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.CourseOutlineActivity;
import com.aldalio.athena_android.athmodules.courselive.activity.PointActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseGroupAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseOutlineAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.GalleryAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.NotBackItemBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.NotbackBeans;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.CarryOutDialog;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未掌握
 */
public class NotbackFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static so the static point method can attach the adapter and restore the page; it holds the
     * pager from the most recent initView.
     */
    public static ViewPager notback_viewpager;
    /**
     * point appends each shown card's id here after filtering, in page order.
     */
    public  static ArrayList<String> idList=new ArrayList<>();
    private static GalleryAdapter adapter;
    /**
     * Parallel to list: index i in both comes from the same server item, with stringList holding
     * the whole item (and its id) and list the parsed content. pointreport picks the id by the
     * current page index.
     */
    public static List<NotBackItemBeans> stringList;
    private TextView notback_skip, notback_remember;
    private static List<NotbackBeans> list;
    /**
     * Toggle used by the touch listener so that ACTION_DOWN and ACTION_UP each trigger one reload
     * in turn; reset in onDestroy because the static value outlives the fragment.
     */
    public static boolean isSee=true;
    /**
     * Last page the user selected; point restores it after rebuilding the list, and ViewPager
     * clamps it if the list has shrunk.
     */
    private static int posit;
    private static String TAG="NotbackFragment";
    private int pointNum=0;
    public static String col_id;
    public static String cols_id;
    public static String courseId;
    public static String moudle_id;
    public static String id;
    private static String url;
    private static SPUtils spUtils;
    private RelativeLayout  notback_rela;
    /**
     * Ids returned by backed; point uses them to decide which items to hide and to detect when
     * every item has been handled.
     */
    private static List<String> idsList=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_notback;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        notback_viewpager = (ViewPager) view.findViewById(R.id.notback_viewpager);
        notback_rela = (RelativeLayout) view.findViewById(R.id.notback_rela);
        notback_skip = (TextView) view.findViewById(R.id.notback_skip);
        notback_remember = (TextView) view.findViewById(R.id.notback_remember);
    }

    @Override
    public void initData() {
        // spUtils must exist before backed runs, because backed reads the user id and token from
        // it.
        spUtils = new SPUtils(getContext());
        list = new ArrayList<>();
        stringList = new ArrayList<>();
        adapter = new GalleryAdapter(getContext(), list, stringList);
        // Keeps two pages on each side alive; the 30 px margin and setClipChildren(false) let
        // neighbouring cards draw beside the current one.
        notback_viewpager.setOffscreenPageLimit(2);
        notback_viewpager.setPageMargin(30);
        notback_viewpager.setClipChildren(false);
        // Starts the chain: backed loads the handled ids and only then calls point, so the filter
        // in point sees a fresh idsList.
        backed();


    }

    /**
     * 从后台获取数据
     */
    public static void point() {
        // Empty parameter map, since the card list comes from the url passed in through setParams.
        TreeMap<String, String> map = new TreeMap<>();
        HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "-----" + s);
                // Both lists are cleared together to keep them index-aligned before refilling.
                list.clear();
                stringList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(s);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String content = jsonObject.getString("content");
                        // Each element is parsed twice: the whole object into NotBackItemBeans for
                        // its id, and its content string into NotbackBeans for display.
                        NotBackItemBeans notBackItem = JSON.parseObject(jsonArray.get(i).toString(), NotBackItemBeans.class);
                        NotbackBeans notbackBeans = JSON.parseObject(content, NotbackBeans.class);
                        // 跳过已经在 idsList 中出现过一次的条目
                        int frequency = Collections.frequency(idsList, notBackItem.getId());
                        // With no handled ids, every item is shown; otherwise only an id that
                        // occurs exactly once in idsList is dropped. Example: idsList [7, 9, 9]
                        // hides item 7 but keeps items 9 and 12.
                        if(idsList.size()==0){
                            list.add(notbackBeans);
                            stringList.add(notBackItem);
                        }else{
                            if(frequency!=1){
                                list.add(notbackBeans);
                                stringList.add(notBackItem);
                            }
                        }
                    }
                    // Appends rather than replaces, so idList grows by the number of shown cards
                    // on every successful load.
                    for(int i=0;i<stringList.size();i++){
                        idList.add(stringList.get(i).getId());
                    }
                    // The adapter is set again on each load before notifying, so the pager
                    // rebuilds its pages from the refreshed lists.
                    notback_viewpager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    /**
                     * 显示第几条数据
                     */
                    notback_viewpager.setCurrentItem(posit);
                    // Compares the count of handled ids with the number of fetched items, not with
                    // the shown cards; for example, 4 handled ids and 4 fetched items open the
                    // dialog.
                    if(idsList.size()==jsonArray.length()){
                        View view1 = LayoutInflater.from(APP.context).inflate(R.layout.notback_dialog_item, null);
                        TextView confirm= (TextView) view1.findViewById(R.id.tui_confirm);
                        TextView tui_remove= (TextView) view1.findViewById(R.id.tui_remove);
                        CarryOutDialog.onShow(view1,APP.context);

                         // num is the 1-based position of this point id in the active outline
                         // list, which is also the 0-based index of the next point. Example:
                         // pointId [a, b, c] with id b gives num 2, so confirm opens
                         // pointList.get(2); with id c, num 3 equals the size and the completion
                         // screen opens instead. An id missing from the list gives num 0.
                         int num;

                        // When CourseGroupAdapter.pointId is empty the lookup uses
                        // CourseOutlineAdapter; the confirm handler makes the same test, so num
                        // indexes the same list it was computed from.
                        if(CourseGroupAdapter.pointId.size()==0){
                            num=CourseOutlineAdapter.pointId.indexOf(id)+1;
                        }else{
                            num=CourseGroupAdapter.pointId.indexOf(id)+1;
                        }


                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e(TAG,num+"----=="+CourseGroupAdapter.pointId.size());
                                if(CourseGroupAdapter.pointId.size()==0){
                                    if(num==CourseOutlineAdapter.pointId.size()){
                                        // Last point reached: the completion screen gets type 2
                                        // and the course ids, with the course id taken from
                                        // CourseOutlineActivity in this branch and from
                                        // CourseOutFragment in the group branch.
                                        Intent intent = new Intent(APP.context, CompleteActivity.class);
                                        intent.putExtra("type", "2");
                                        intent.putExtra("course_id",CourseOutlineActivity.courseId);
                                        intent.putExtra("col_id", col_id);
                                        intent.putExtra("cols_id", cols_id);
                                        APP.context.startActivity(intent);
                                        Log.e(TAG,"---222-=="+CourseOutlineActivity.courseId);

                                    }else{
                                        // Opens the next point, passing its id as both id and
                                        // moudle_id along with its url, cols_id and kpoint_count,
                                        // while col_id stays the current one.
                                        Intent intent = new Intent(APP.context, PointActivity.class);
                                        intent.putExtra("id", CourseOutlineAdapter.pointList.get(num).getId());
                                        intent.putExtra("url", CourseOutlineAdapter.pointList.get(num).getJson_file_url());
                                        intent.putExtra("col_id", col_id);
                                        intent.putExtra("cols_id", CourseOutlineAdapter.pointList.get(num).getCols_id());
                                        intent.putExtra("moudle_id", CourseOutlineAdapter.pointList.get(num).getId());
                                        intent.putExtra("kpoint_count",CourseOutlineAdapter.pointList.get(num).getKpoint_count());
                                        intent.putExtra("courseId", CourseOutlineActivity.courseId);
                                        APP.context.startActivity(intent);

                                    }

                                }else{
                                    if(num==CourseGroupAdapter.pointId.size()){
                                        Intent intent = new Intent(APP.context, CompleteActivity.class);
                                        intent.putExtra("type", "2");
                                        intent.putExtra("course_id", CourseOutFragment.courseId);
                                        intent.putExtra("col_id", col_id);
                                        intent.putExtra("cols_id", cols_id);
                                        APP.context.startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(APP.context, PointActivity.class);
                                        intent.putExtra("id", CourseGroupAdapter.pointList.get(num).getId());
                                        intent.putExtra("url", CourseGroupAdapter.pointList.get(num).getJson_file_url());
                                        intent.putExtra("col_id", col_id);
                                        intent.putExtra("cols_id", CourseGroupAdapter.pointList.get(num).getCols_id());
                                        intent.putExtra("moudle_id", CourseGroupAdapter.pointList.get(num).getId());
                                        intent.putExtra("kpoint_count",CourseGroupAdapter.pointList.get(num).getKpoint_count());
                                        intent.putExtra("courseId", CourseOutFragment.courseId);
                                        APP.context.startActivity(intent);
                                    }
                                }
                                CarryOutDialog.onDismiss();

                            }
                        });
                        tui_remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CarryOutDialog.onDismiss();
                            }
                        });

                    }


                } catch (JSONException e) {
                     Log.e(TAG,"-----"+e.toString());
                         e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    public static void backed() {
        // Cleared up front so ids from an earlier load never mix with this response.
        idsList.clear();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id",spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("list_id", id);
        // The signature covers exactly these three keys, read from the map, and the same values
        // are sent with the request.
        String[] values = new String[]{"user_id", "token", "list_id"};
        String sign = PhoneInfo.getSign(values,map);
        Obtain.getOLKpointIdsUserdid(spUtils.getUserID(),spUtils.getUserToken(),id ,sign, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"------"+s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // Only a status of 0 fills idsList and moves on to point; any other status
                    // leaves the card list as it was.
                    if(jsonObject.getString("status").equals("0")){
                        JSONArray data = jsonObject.getJSONArray("data");
                        for(int i=0;i<data.length();i++){
                            Object o = data.get(i);
                            Log.e(TAG,"------"+o.toString());
                            // Stored as strings so they compare equal to the String ids from
                            // NotBackItemBeans in point's frequency check.
                            idsList.add(o.toString());
                        }
                        point();
                    }
                } catch (JSONException e) {
                    Log.e(TAG,"------"+e.toString());
                    e.printStackTrace();
                }
            }
            @Override
            public void error(int code, String msg) {

            }
        });

    }
    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        notback_skip.setOnClickListener(this);
        notback_remember.setOnClickListener(this);
        notback_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 滑动到那一页了
             * @param i
             */
            @Override
            public void onPageSelected(int i) {
                // posit keeps the page so the next point reload returns to it, and the seekbar in
                // PointActivity mirrors the index.
                int currentItem = notback_viewpager.getCurrentItem();
                posit = currentItem;
                PointActivity.backNum();
                PointActivity.point_notback_seekbar.setProgress(currentItem);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        /**
         * 滑动时或者点击时在请求数据
         */
        notback_rela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action){
                    case  MotionEvent.ACTION_DOWN:
                        // The toggle makes one press reload once on ACTION_DOWN and once on
                        // ACTION_UP; nothing loads while the list is empty. Returning true
                        // consumes the whole gesture on notback_rela.
                        if(stringList.size()>0) {
                            if(isSee){
                                point();
                                 isSee=false;
                            }
                        }
                        break;
                    case  MotionEvent.ACTION_UP:
                        if(stringList.size()>0) {
                            if(!isSee){
                                point();
                                isSee=true;
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }


    @Override
    public void setParams(Bundle params) {
        super.setParams(params);
        // These values feed the static requests: url for point, id as list_id in backed and as the
        // lookup key for the next-point dialog, and the rest for pointreport and the completion
        // screen.
        url = params.getString("url");
        col_id = params.getString("col_id");
        cols_id = params.getString("cols_id");
        moudle_id = params.getString("moudle_id");
        id = params.getString("id");
        courseId = params.getString("courseId");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notback_skip:
                int currentItem = notback_viewpager.getCurrentItem();
                // On the last page ViewPager clamps the index, so skip leaves the page unchanged
                // there.
                notback_viewpager.setCurrentItem(currentItem + 1);
                break;
            case R.id.notback_remember:
                // Keeps pointreport from indexing an empty list.
                if(stringList.size()>0){
                    pointreport();

                }
                break;
        }
    }

    private void pointreport() {
        int currentItem = notback_viewpager.getCurrentItem();
        // Builds a one-element JSON array text, such as [15], from the current card's id.
        String jsonArray="["+stringList.get(currentItem).getId()+"]";
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The signature covers user_id and token only, matching the keys put in the map.
        String[] values = new String[]{"user_id", "token"};
        final String sign = PhoneInfo.getSign(values, map);
        Obtain.reportOLKpointResult(spUtils.getUserID(), spUtils.getUserToken(),sign,courseId, col_id, cols_id, moudle_id, jsonArray, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"----完成---"+s);
                // After a successful report, PointActivity refreshes its count, and both this list
                // and the other tab's list reload through their static backed methods.
                PointActivity.isFirst=false;
                PointActivity.backNum();
                backed();
                BackedFragment.backed();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // isSee is static, so it is reset here for the next fragment instance.
        isSee=true;
    }
}
