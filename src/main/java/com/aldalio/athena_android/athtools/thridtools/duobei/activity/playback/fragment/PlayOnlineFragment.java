/*
 * Shows the sub-courses of a parent course (pid) in a list and switches the player between them.
 * initData hands the list and both favourite collections to the adapter, then getSub fills the
 * list and chains into getFavidsFav, so every later change only needs notifyDataSetChanged. A row
 * tap or an OnlineBeans event asks the server for room auth data; on status "0" the current player
 * is torn down and a sticky PlayBeans for the chosen course is posted. The static course_id
 * records the course being played and is shared by every instance of this fragment. A NoticeUpdate
 * event clears the list and favourites and reloads them.
 */
package com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseFragment;
import com.aldalio.athena_android.athmodules.home.utils.Constants;
import com.aldalio.athena_android.athmodules.mycourse.bean.NoticeUpdate;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.adapter.PlayOnlineAdapter;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.OnlineBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayBeans;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.beans.PlayOnlinebeans;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayOnlineFragment extends BaseFragment {
    private PlayOnlineAdapter adapter;
    public ListView play_fragment_listview;
    String pid;
    private Intent intent;
    /**
     * Rows shown by the adapter; the same instance is filled by getSub and emptied by updateFav.
     */
    private List<PlayOnlinebeans.DataBean> list;
    /**
     * Index into list of the course matching course_id, looked up through stringMap.
     */
    private int currentPosition;
    private String TAG = "PlayOnlineFragment";
    /**
     * Static, so it survives across fragment instances; compared with row ids to decide whether a
     * tap switches course.
     */
    public static String course_id;
    private SPUtils spUtils;
    /**
     * Every row id appended by getSub, joined into source_ids for the favourite lookup.
     */
    public List<String> ids = new ArrayList<>();
    /**
     * Source ids the server reports as favourites, read by the adapter.
     */
    final ArrayList<String> colleclist = new ArrayList<>();
    /**
     * Maps each favourite source id to its fav id; shared with the adapter.
     */
    final TreeMap favMap = new TreeMap();
    /**
     * List index to course id, only for rows whose zhibo_status is "3".
     */
    private Map<Integer, String> stringMap=new HashMap<>();
    @Override
    public int getLayoutId() {
        return R.layout.play_online_fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        play_fragment_listview= (ListView) view.findViewById(R.id.play_fragment_listview);
    }

    @Override
    public void initData() {
        // spUtils must exist before getSub, which reads user id and token from it.
        spUtils=new SPUtils(getContext());
        list=new ArrayList<>();
        // The adapter keeps these same collections, so later addAll or put calls show up after
        // notifyDataSetChanged.
        adapter=new PlayOnlineAdapter(getContext(),list,colleclist,favMap,PlayOnlineFragment.this);
        play_fragment_listview.setAdapter(adapter);
        getSub();
        intent=new Intent(getContext(), PlayOnlineActivity.class);
        // The guard matters because EventBus throws if the same subscriber registers twice when
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initListener() {
        play_fragment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //	根据课程id取房间信息
                TreeMap treeMap = new TreeMap();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                treeMap.put("course_id", list.get(position).getId());
                // The sign is built from the named keys of treeMap, so this array and the puts above
                // must stay in step.
                String sign_doBegin = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
                Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(),
                        spUtils.getUserToken(),list.get(position).getId(), sign_doBegin, new NewUrlCallback() {
                            @Override
                            public void success(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String string = jsonObject.getString("status");
                                    String msg = jsonObject.getString("message");
                                    // Only status "0" counts as success; any other status shows
                                    // the server message if it is not empty.
                                    if (string.equals("0")) {
                                        String data = jsonObject.getString("data");
                                        // Tapping the course already playing skips the switch and
                                        // only logs.
                                        if (!course_id.equals(list.get(position).getId())) {
                                            Log.e(TAG,"-----進入-----");
                                            // Players of both activities are destroyed and their
                                            // isPlay flags cleared before the new course is
                                            // announced.
                                            PlayOnlineActivity.destroyPlayer();
                                            PlayOnlineActivity.isPlay=false;
                                            NewPlayOnlineActivity.destroyPlayer();
                                            NewPlayOnlineActivity.isPlay=false;
                                            String time =TimerUtils.getTime();
                                            course_id=list.get(position).getId();
                                            PlayBeans playBeans=new PlayBeans();
                                            playBeans.setRoomId(list.get(position).getZhibo_url());
                                            playBeans.setCourse_id(list.get(position).getId());
                                            playBeans.setCourse_name(list.get(position).getCourse_name());
                                            playBeans.setPid(pid);
                                            playBeans.setJurl(data);
                                            playBeans.setTime(time);
                                            // Posted sticky so a subscriber that registers later
                                            // still receives the latest course.
                                            EventBus.getDefault().postSticky(playBeans);
                                            // Rows are redrawn after course_id has changed.
                                            adapter.notifyDataSetChanged();
                                        }
                                        Log.e(TAG,data+"--课程id---"+list.get(position).getId()+"-----"+list.get(position).getZhibo_url());
                                    }else {
                                        if (!TextUtils.isEmpty(msg))ToastUtils.showToast(getContext(),msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String msg) {

                            }
                        });

            }
        });
    }

    /**
     * Requests the sub-courses of pid; on success fills list, ids and stringMap, scrolls to the
     * current course and then fetches favourites.
     */
    public void getSub() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("pid",pid);
        String sign_party = PhoneInfo.getSign(new String[]{"user_id", "token", "pid"}, treeMap);
        Obtain.getMyCourseSub(spUtils.getUserID(), spUtils.getUserToken(),pid, sign_party,"1",spUtils.getExamType(),"0","0", new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG,"---"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String string = jsonObject.getString("status");
                    // Status is checked as a string first, then the same text is parsed with
                    // fastjson and checked again as an int.
                    if (string.equals("0")) {
                        PlayOnlinebeans onlinebeans = JSON.parseObject(s, PlayOnlinebeans.class);
                        if (onlinebeans.getStatus() == 0) {
                            // An empty result refreshes the adapter and returns early, so no
                            // favourites are requested.
                            if (onlinebeans.getData().size()==0){
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // Appends rather than replaces, so a reload depends on updateFav
                            // having cleared list first.
                            list.addAll(onlinebeans.getData());
                            // The loop walks the whole list; for statuses "3","1","3" stringMap
                            // gets keys 0 and 2 and ids gets all three ids.
                            for (int j = 0; j < list.size(); j++) {
                                ids.add(list.get(j).getId());
                                if (list.get(j).getZhibo_status().equals("3"))
                                stringMap.put(j,list.get(j).getId());
                            }
                            for(Map.Entry<Integer,String> entry:stringMap.entrySet()){
                                // If no entry matches course_id, currentPosition keeps its old
                                // value and the list is not scrolled.
                                if (entry.getValue().equals(course_id)){
                                    currentPosition=entry.getKey();
                                    play_fragment_listview.setSelection(currentPosition);
                                }
                            }
                            // Called only after ids has been filled, since source_ids is built
                            // from it.
                            getFavidsFav();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });

    }

    /**
     * Sends all row ids joined with ',' and records which of them are favourites.
     */
    public void getFavidsFav() {
        try {
            String idsString = PhoneInfo.listToString(ids, ',');
            TreeMap treeMap = new TreeMap();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("fav_type", Constants.COURSETYPE);
            treeMap.put("source_ids", idsString);
            String sign_favid = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, treeMap);
            Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.COURSETYPE, idsString, sign_favid,
                    "0", new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only an object-valued data is read; any other type leaves
                                // colleclist and favMap as they were.
                                if (jsonObject.get("data")instanceof JSONObject) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    Iterator<String> iterator = data.keys();
                                    while (iterator.hasNext()) {
                                        // Each key is a source id and its value the fav id; the
                                        // key goes into both collections.
                                        String next = iterator.next();
                                        colleclist.add(next);
                                        String fav_id = data.getString(next);
                                        favMap.put(next, fav_id);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        pid=bundle.getString("pid");
        course_id=bundle.getString("course_id");
    }
    /**
     * Because the subscription is sticky, a NoticeUpdate posted earlier is delivered as soon as
     * initData registers, which starts a second getSub after the one initData already began.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void updateFav(NoticeUpdate noticeUpdate){
        list.clear();
        colleclist.clear();
        favMap.clear();
        getSub();
    }
    /**
     * Advances playback from the course in course_id to the row after it in list.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getImg(OnlineBeans onlineBeans){
        intent=new Intent(getContext(), PlayOnlineActivity.class);
        // When several entries match, the last one found sets currentPosition.
        for(Map.Entry<Integer,String> entry:stringMap.entrySet()){
            if (entry.getValue().equals(course_id)){
                currentPosition=entry.getKey();
                Log.e(TAG,"--------"+currentPosition);
            }
        }
        // position of the next course, fixed for the request below
        final int next = currentPosition + 1;
        // next is compared with the count of status "3" rows but indexes the full list, so the
        // following row is chosen whatever its zhibo_status.
        int size = stringMap.size();
        Log.e(TAG,next+"--------"+size+"-------"+list.size());
        // Example: 5 rows all with status "3" and the current course at index 3 give next 4, which
        // passes; at index 4 next is 5, equal to size, so nothing is requested.
        if(next != size && next < list.size()){
            //	根据课程id取房间信息
            TreeMap treeMap = new TreeMap();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            treeMap.put("course_id", list.get(next).getId());
            String sign_doBegin = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, treeMap);
            Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(),
                    spUtils.getUserToken(),list.get(next).getId(), sign_doBegin, new NewUrlCallback() {
                        @Override
                        public void success(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String string = jsonObject.getString("status");
                                if (string.equals("0")) {
                                    // Only the PlayOnlineActivity player is destroyed here, unlike
                                    // the tap handler which also resets NewPlayOnlineActivity.
                                    PlayOnlineActivity.destroyPlayer();
                                    PlayOnlineActivity.isPlay=false;
                                    String time =TimerUtils.getTime();
                                    String data = jsonObject.getString("data");
                                    // course_id moves forward so the next OnlineBeans event
                                    // continues from this course.
                                    course_id=list.get(next).getId();
                                    PlayBeans playBeans=new PlayBeans();
                                    playBeans.setRoomId(list.get(next).getZhibo_url());
                                    playBeans.setCourse_id(list.get(next).getId());
                                    playBeans.setCourse_name(list.get(next).getCourse_name());
                                    playBeans.setPid(pid);
                                    playBeans.setJurl(data);
                                    playBeans.setTime(time);
                                    EventBus.getDefault().postSticky(playBeans);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
        }
    }
}
