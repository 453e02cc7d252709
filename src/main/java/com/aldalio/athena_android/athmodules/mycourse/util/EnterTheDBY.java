/*
 * Turns a course bean into the right player screen. A caller gets the shared instance, calls init
 * with a Context, then calls sendTodayPlayer, sendPlayer or sendPlayBack. The two send-player
 * methods make a signed room-auth request; a status "0" reply carries a second URL, which is
 * fetched, and that reply's status picks a live room, a playback player or a toast. sendPlayBack
 * first looks through download tasks for a package matching the course's room and opens an offline
 * player, otherwise it falls back to sendPlayer or the on-demand player. Entering a live room is
 * followed by a play-progress report.
 */
package com.aldalio.athena_android.athmodules.mycourse.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athmodules.courselive.activity.MyHuiActivity;
import com.aldalio.athena_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.aldalio.athena_android.athmodules.home.beans.TodayCourseBean;
import com.aldalio.athena_android.athmodules.mycourse.activity.One2OneActivity;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.download.PlayOfflineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.live.CustomizedLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewLiveActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOfflineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.newedition.NewPlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.PlayOnlineActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.specplayback.SpacPlayActivity;
import com.aldalio.athena_android.athtools.thridtools.duobei.beans.TaskBean;
import com.aldalio.athena_android.athtools.thridtools.duobei.utils.TasksManager;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.dorbevex.webrtc_1vn.activity.LiveActivity;
import com.dorbevex.webrtc_1vn.bean.LiveInfo;
import com.lanberio.common.DBYHelper;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the caller's state, so each init replaces the Context and preferences
 * that every later call uses, whichever caller made it.
 */
public class EnterTheDBY {
    private String TAG = "dby";

    /**
     * Created eagerly when the class loads; getEnterTheDBY returns this same object every time.
     */
    private static EnterTheDBY enterTheDBY = new EnterTheDBY();
    /**
     * Set only by init. The send methods call spUtils right away, so init must run before them or
     * they throw NullPointerException.
     */
    private Context context;
    private SPUtils spUtils;
    /**
     * Each send method takes its own dataBean parameter, which shadows this field inside it.
     */
    private MyCourseSubBeans.DataBean dataBean;
    /**
     * Evaluated once, when the shared instance is constructed, so every launch passes this same
     * value under the "time" extra.
     */
    String time = TimerUtils.getTime();
    /**
     * Fetched once, at construction. sendPlayBack scans this list for a package whose file name
     * matches the course's room.
     */
    final List<TaskBean> allDownloadTask = TasksManager.getImpl().getAllDownloadTask();
    /**
     * Set by sendPlayBack to the URL of the matching download task. It is read only on the path
     * where a match was found in the same call, to check whether the file name contains "_v".
     */
    private String click_url;


    public static EnterTheDBY getEnterTheDBY() {
        return enterTheDBY;
    }

    /**
     * Returns the singleton rather than this; both are the same object once the class has loaded,
     * so chaining works either way. Calling it again replaces the Context and preferences for all
     * callers.
     */
    public EnterTheDBY init(Context context) {
        this.context = context;
        spUtils = new SPUtils(context);
        return enterTheDBY;
    }

    /**
     * Two-step entry for a course from today's list: a signed auth request, then a GET of the
     * returned URL, whose "status" chooses the screen. Unlike sendPlayer, it attaches no bean to
     * the Intents and has no separate toast for status "1". An is_col_course that is empty rather
     * than "0" goes to the collection player here, but to the online players in sendPlayer.
     */
    public void sendTodayPlayer(TodayCourseBean.DataBean.LivingCourseListBean dataBean) {

        // TreeMap keeps the parameters ordered by key. The same three values and key names go to
        // getSign, and the resulting sign goes with the request.
        TreeMap<String, String> parms = new TreeMap<>();
        parms.put("user_id", spUtils.getUserID());
        parms.put("token", spUtils.getUserToken());
        parms.put("course_id", dataBean.getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, parms);

        // All further work, including opening any screen, happens inside this callback. The error
        // callback does nothing.
        Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), dataBean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "------" + json);
                try {
                    JSONObject j = new JSONObject(json);
                    String status = j.getString("status");
                    // Status "0" means the auth step succeeded and "data" holds the URL (jurl) to
                    // fetch next. Any other status shows the server's "message" text as a toast.
                    if (status.equals("0")) {
                        final String jurl = j.getString("data");
                        final TreeMap<String, String> par2 = new TreeMap<>();
                        // Fetches jurl with an empty parameter map. The reply's "status" decides
                        // the branch: "2" opens a live room, "3" opens a playback player, and any
                        // other value shows a toast. A reply with no "status" key shows the
                        // failure toast.
                        HttpFactroy.getUrlType(2).doGetJson(jurl, par2, new NewUrlCallback() {
                            @Override
                            public void success(String json) {
                                try {
                                    JSONObject j = new JSONObject(json);
                                    if (j.has("status")) {
                                        String info_status = j.getString("status");
                                        if (info_status.equals("2")) {
                                            // Room type "5" opens the newer live room, and "1"
                                            // opens the one-to-one room. Every other type opens
                                            // the customised live room, which also receives
                                            // begin_time.
                                            if (dataBean.getRoom_type().equals("5")) {
                                                Intent intent = new Intent(context, NewLiveActivity.class);
                                                intent.putExtra("roomid", dataBean.getZhibo_url());
                                                intent.putExtra("jurl", jurl);
                                                intent.putExtra("course_id", dataBean.getId());
                                                intent.putExtra("course_name", dataBean.getCourse_name());
                                                intent.putExtra("time", time);
                                                intent.putExtra("hands_up", dataBean.getIs_allow_hands_up());
                                                context.startActivity(intent);
                                            } else {
                                                if (dataBean.getRoom_type().equals("1")) {
                                                    Intent intent3 = new Intent(context, One2OneActivity.class);
                                                    // The one-to-one room gets its room id, the stored
                                                    // nickname and the user id packed into one LiveInfo
                                                    // object instead of separate extras; jurl is its
                                                    // only other extra.
                                                    LiveInfo liveInfo = new LiveInfo();
                                                    liveInfo.setRoomId(dataBean.getZhibo_url());
                                                    liveInfo.setNickname(spUtils.getNickName());
                                                    liveInfo.setUuid(spUtils.getUserID());
                                                    intent3.putExtra("liveInfo", liveInfo);
                                                    intent3.putExtra("jurl", jurl);
                                                    context.startActivity(intent3);
                                                } else {
                                                    Intent intent = new Intent(context, CustomizedLiveActivity.class);
                                                    intent.putExtra("roomid", dataBean.getZhibo_url());
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("hands_up", dataBean.getIs_allow_hands_up());
                                                    intent.putExtra("begin_time", dataBean.getBegin_time());
                                                    context.startActivity(intent);
                                                }
                                            }
                                            // Only the live branch reports progress, with play
                                            // type "1"; it runs after startActivity, whichever of
                                            // the three rooms was opened.
                                            update(dataBean.getId(), "1");
                                        } else if (info_status.equals("3")) {
                                            // A value of exactly "0" counts as a non-collection
                                            // course and goes to the online players. Any other
                                            // value goes to SpacPlayActivity.
                                            if (dataBean.getIs_col_course().equals("0")) {
                                                String zhibo_url = dataBean.getZhibo_url();
                                                if (dataBean.getRoom_type().equals("5")) {
                                                    // switchDomain(true) on the helper singleton runs
                                                    // before the room-type-5 online player only;
                                                    // PlayOnlineActivity is started without it.
                                                    DBYHelper.getInstance().switchDomain(true);
                                                    Intent intent = new Intent(context, NewPlayOnlineActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("time", time);
                                                    context.startActivity(intent);

                                                } else {
                                                    Intent intent = new Intent(context, PlayOnlineActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("time", time);
                                                    context.startActivity(intent);
                                                }
                                            } else {
                                                String zhibo_url = dataBean.getZhibo_url();
                                                if (dataBean.getRoom_type().equals("5")) {
                                                    // Both collection branches open the same player with
                                                    // the same extras, except that room type "5" also
                                                    // adds a "room_type" extra of "5".
                                                    Intent intent = new Intent(context, SpacPlayActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("sec_title", dataBean.getCol_second_title());
                                                    intent.putExtra("room_type", "5");
                                                    context.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(context, SpacPlayActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("sec_title", dataBean.getCol_second_title());
                                                    context.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            ToastUtils.showfToast(context, "回放课程转换中~");
                                        }
                                    } else {
                                        ToastUtils.showfToast(context, "课程信息获取失败~");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String e) {

                            }
                        });


                    } else {
                        // getString throws if "message" is missing, which leads to the catch below
                        // and no toast.
                        String message = j.getString("message");
                        Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String e) {

            }
        });
    }

    /**
     * Same two-step flow as sendTodayPlayer for a bean from the user's course list, with three
     * differences. The bean itself travels with most started Intents, as "playBean" or
     * "playOnline". A reply status of "1" gets its own toast. The collection test checks for
     * emptiness first, so a null or empty is_col_course goes to the online players instead of the
     * collection player.
     */
    public void sendPlayer(MyCourseSubBeans.DataBean dataBean) {
        TreeMap<String, String> parms = new TreeMap<>();
        parms.put("user_id", spUtils.getUserID());
        parms.put("token", spUtils.getUserToken());
        parms.put("course_id", dataBean.getId());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, parms);

        Obtain.getEnterRoomAuthInfoUrl(spUtils.getUserID(), spUtils.getUserToken(), dataBean.getId(), sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                Log.e(TAG, "------" + json);
                try {
                    JSONObject j = new JSONObject(json);
                    String status = j.getString("status");
                    if (status.equals("0")) {
                        final String jurl = j.getString("data");
                        final TreeMap<String, String> par2 = new TreeMap<>();
                        HttpFactroy.getUrlType(2).doGetJson(jurl, par2, new NewUrlCallback() {
                            @Override
                            public void success(String json) {
                                try {
                                    JSONObject j = new JSONObject(json);
                                    if (j.has("status")) {
                                        String info_status = j.getString("status");
                                        if (info_status.equals("2")) {
                                            // Putting the literal first makes a null room type
                                            // compare as false here instead of throwing.
                                            if (("5").equals(dataBean.getRoom_type())) {
                                                Intent intent = new Intent(context, NewLiveActivity.class);
                                                intent.putExtra("roomid", dataBean.getZhibo_url());
                                                intent.putExtra("jurl", jurl);
                                                intent.putExtra("course_id", dataBean.getId());
                                                intent.putExtra("course_name", dataBean.getCourse_name());
                                                intent.putExtra("time", time);
                                                intent.putExtra("hands_up", dataBean.getIs_allow_hands_up());
                                                // putExtra accepts the bean only because its type is
                                                // Serializable or Parcelable; the started live room
                                                // can read the whole bean back.
                                                intent.putExtra("playBean", dataBean);
                                                context.startActivity(intent);

                                                Intent intent1 = new Intent(context, LiveActivity.class);
                                                intent1.putExtra("url", jurl);
                                                intent1.putExtra("nickname", "aa");

                                            } else {
                                                if (dataBean.getRoom_type().equals("1")) {
                                                    Intent intent3 = new Intent(context, One2OneActivity.class);
                                                    LiveInfo liveInfo = new LiveInfo();
                                                    liveInfo.setRoomId(dataBean.getZhibo_url());
                                                    liveInfo.setNickname(spUtils.getNickName());
                                                    liveInfo.setUuid(spUtils.getUserID());
                                                    intent3.putExtra("liveInfo", liveInfo);
                                                    intent3.putExtra("jurl", jurl);
                                                    context.startActivity(intent3);
                                                } else {
                                                    Intent intent = new Intent(context, CustomizedLiveActivity.class);
                                                    intent.putExtra("roomid", dataBean.getZhibo_url());
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("hands_up", dataBean.getIs_allow_hands_up());
                                                    intent.putExtra("begin_time", dataBean.getBegin_time());
                                                    intent.putExtra("playBean", dataBean);
                                                    context.startActivity(intent);
                                                }
                                            }

                                            // Runs after any of the three live rooms has been
                                            // started, reporting play type "1" and a ratio of "0".
                                            update(dataBean.getId(), "1");
                                        } else if (info_status.equals("3")) {
                                            // Collection courses are those whose is_col_course is
                                            // non-empty and not "0". For example, "2" opens
                                            // SpacPlayActivity, while null, "" or "0" fall through
                                            // to the online players below.
                                            if (!TextUtils.isEmpty(dataBean.getIs_col_course()) && !dataBean.getIs_col_course().equals("0")) {
                                                String zhibo_url = dataBean.getZhibo_url();
                                                if (("5").equals(dataBean.getRoom_type())) {

                                                    Intent intent = new Intent(context, SpacPlayActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("sec_title", dataBean.getCol_second_title());
                                                    intent.putExtra("room_type", "5");
                                                    context.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(context, SpacPlayActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("sec_title", dataBean.getCol_second_title());
                                                    context.startActivity(intent);
                                                }
                                            } else {
                                                String zhibo_url = dataBean.getZhibo_url();
                                                if (dataBean.getRoom_type().equals("5")) {
                                                    // Only the room-type-5 online player is preceded by
                                                    // switchDomain(true). PlayOnlineActivity instead
                                                    // receives the bean's switch_flag, and both online
                                                    // players get the bean as "playOnline".
                                                    DBYHelper.getInstance().switchDomain(true);
                                                    Intent intent = new Intent(context, NewPlayOnlineActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("playOnline", dataBean);
                                                    context.startActivity(intent);

                                                } else {
                                                    Intent intent = new Intent(context, PlayOnlineActivity.class);
                                                    intent.putExtra("roomId", zhibo_url);
                                                    intent.putExtra("course_id", dataBean.getId());
                                                    intent.putExtra("course_name", dataBean.getCourse_name());
                                                    intent.putExtra("pid", dataBean.getPid());
                                                    intent.putExtra("jurl", jurl);
                                                    intent.putExtra("time", time);
                                                    intent.putExtra("switch_flag", dataBean.getSwitch_flag());
                                                    intent.putExtra("playOnline", dataBean);
                                                    context.startActivity(intent);
                                                }
                                            }
                                        } else if (info_status.equals("1")) {
                                            ToastUtils.showfToast(context, "该课程还未直播~");
                                        } else {
                                            ToastUtils.showfToast(context, "课程回放转换中~");
                                        }
                                    } else {
                                        ToastUtils.showfToast(context, "课程信息获取失败~");
                                    }
                                } catch (JSONException e) {
                                    // A missing key or malformed JSON in the second reply ends
                                    // here with only a stack trace.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String e) {

                            }
                        });


                    } else {
                        String message = j.getString("message");
                        Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String e) {

            }
        });
    }

    /**
     * Prefers a downloaded copy. Each download task URL is reduced to a room id and compared with
     * the course's room; a match opens an offline player with no network call. With no match, or
     * no tasks at all, is_dianbo "0" goes through sendPlayer, and any other value opens the
     * on-demand player. is_dianbo must not be null, because equals is called on it.
     */
    public void sendPlayBack(MyCourseSubBeans.DataBean dataBean) {
        boolean is_down = false;
        // The size check only skips the loop; the fallback in the outer else repeats the no-match
        // fallback exactly.
        if (allDownloadTask.size() != 0) {
            for (int j = 0; j < allDownloadTask.size(); j++) {
                String url = allDownloadTask.get(j).getUrl();
                //截取url得到Roomid
                String substring = url.substring(url.lastIndexOf("/"));
                String replace = substring.replace(".zip", "");
                String replace1 = replace.replace("/", "");
                String roomid = replace1.replace("_v", "");
                Log.e(TAG, "--roomid---" + roomid);

                // The loop does not stop at a match, so when several tasks match, click_url ends
                // up holding the last one's URL.
                if (roomid.equals(dataBean.getZhibo_url())) {
                    click_url = url;
                    is_down = true;
                }
            }
            Log.e(TAG, "--roomid---" + is_down);
            if (is_down) {
                String url = dataBean.getZhibo_url();
                // Most offline launches below get the room id with "_v" appended. The final
                // PlayOfflineActivity fallback passes the bare id instead.
                String zhibo_url = url + "_v";
                String is_share_video = dataBean.getIs_share_video();
                // Room type "5" uses the newer offline player. Its last argument is
                // "is_col_course" for a collection course (non-empty and not "0") and ""
                // otherwise.
                if (dataBean.getRoom_type().equals("5")) {
                    if (!(TextUtils.isEmpty(dataBean.getIs_col_course())) && !(dataBean.getIs_col_course().equals("0"))) {
                        NewPlayOfflineActivity.startCustomizedOffinePlayBackActivity
                                (context, zhibo_url, dataBean.getId(), "1", dataBean.getCourse_name(), time, "is_col_course");
                    } else {
                        NewPlayOfflineActivity.startCustomizedOffinePlayBackActivity
                                (context, zhibo_url, dataBean.getId(), "1", dataBean.getCourse_name(), time, "");
                    }

                } else {
                    // A shared video (is_share_video non-empty and not "0") plays the "_v" id with
                    // a last argument of "1". These "_v" launches pass the application Context
                    // APP.context rather than the Context given to init.
                    if (!TextUtils.isEmpty(is_share_video) && !is_share_video.equals("0")) {
                        PlayOfflineActivity.startCustomizedOffinePlayBackActivity(APP.context, zhibo_url, dataBean.getId(), "1", dataBean.getCourse_name(), time, "1");
                    } else {
                        // The matched file name decides the variant. For example,
                        // ".../room42_v.zip" plays "room42_v" with "1", while ".../room42.zip"
                        // plays "room42" with "0".
                        if (click_url.contains("_v")) {
                            PlayOfflineActivity.startCustomizedOffinePlayBackActivity(APP.context, zhibo_url, dataBean.getId(), "1", dataBean.getCourse_name(), time, "1");
                        }else {
                            PlayOfflineActivity.startCustomizedOffinePlayBackActivity(context, dataBean.getZhibo_url(), dataBean.getId(), "1", dataBean.getCourse_name(), time, "0");
                        }
                    }
                }
            } else {
                if (dataBean.getIs_dianbo().equals("0")) {//直播回放
                    // Re-inits the shared instance with the same Context, then runs the two-step
                    // live or playback lookup.
                    getEnterTheDBY().init(context).sendPlayer(dataBean);
                } else {//点播回放
                    // On-demand playback opens MyHuiActivity directly, with fixed appKey and
                    // partner extras plus the room id, the stored user id and nickname, and the
                    // course name as title.
                    Intent intent = new Intent(context, MyHuiActivity.class);
                    intent.putExtra("appKey", "YOUR_APP_KEY");
                    intent.putExtra("nickname", spUtils.getNickName());
                    intent.putExtra("partner", "YOUR_PARTNER_ID");
                    intent.putExtra("roomId", dataBean.getZhibo_url());
                    intent.putExtra("uid", spUtils.getUserID());
                    intent.putExtra("title", dataBean.getCourse_name());
                    context.startActivity(intent);
                }
            }
        } else {
            if (dataBean.getIs_dianbo().equals("0")) {//直播回放
                // Same fallback as in the no-match case above: re-init with the same Context and
                // run sendPlayer.
                getEnterTheDBY().init(context).sendPlayer(dataBean);
            } else {//点播回放
                Intent intent = new Intent(context, MyHuiActivity.class);
                intent.putExtra("appKey", "YOUR_APP_KEY");
                intent.putExtra("nickname", spUtils.getNickName());
                intent.putExtra("partner", "YOUR_PARTNER_ID");
                intent.putExtra("roomId", dataBean.getZhibo_url());
                intent.putExtra("uid", spUtils.getUserID());
                intent.putExtra("title", dataBean.getCourse_name());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Reports play progress for a course with play_ratio "0" and the given play type. The sign
     * covers the five keys placed in the map; the two trailing "0" arguments passed to
     * updateUserPlayRatio are not among them. Both callbacks are empty, so the result is never
     * used.
     */
    private void update(final String course_id, final String playtype) {
        TreeMap<String, String> parms = new TreeMap<>();
        parms.put("user_id", spUtils.getUserID());
        parms.put("token", spUtils.getUserToken());
        parms.put("course_id", course_id);
        parms.put("play_ratio", "0");
        parms.put("play_type", playtype);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id","play_ratio","play_type"}, parms);
        Obtain.updateUserPlayRatio(spUtils.getUserID(), spUtils.getUserToken(), course_id, "0", playtype, sign, "0", "0", new NewUrlCallback() {
            @Override
            public void error(int code, String e) {

            }

            @Override
            public void success(String json) {

            }
        });
    }
}
