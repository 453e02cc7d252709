/*
 * Shows the screen reached after finishing one step of a course chapter: it reports how many
 * videos, knowledge points and practices there are, and it offers the next step. initData reads
 * the intent extras and a counts string, then starts two requests that do not wait on each other.
 * comple loads the module lists and, based on the type extra, labels complete_next and wires its
 * click. getOLUserDid loads the user's progress flags and highlights the finished items. The three
 * module lists are written by comple's callback and read only by the click listeners that same
 * callback installs.
 */
package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseGroupAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.CourseOutlineAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.VideoKpionBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.ColCompel;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteActivity extends BaseActivity implements View.OnClickListener
{
    private RelativeLayout complete_back;
    private TextView complete_video;
    private TextView complete_point;
    private TextView complete_pen;
    private TextView complete_title;
    private TextView complete_next;
    private TextView complete_video_title;
    private TextView complete_point_title;
    private TextView complete_pen_title;
    private String TAG = "CompleteActivity";
    /**
     * Comes from the type extra: "1" after a video and "2" after a knowledge point, going by the
     * titles set in comple; "3" sets no title and only offers 返回大纲.
     */
    private String type;
    private SPUtils spUtils;
    /**
     * Filled once by comple's success callback; each click listener reads element 0, and a
     * listener is only installed on a branch where the list it reads is non-empty.
     */
    private List<VideoKpionBeans.DataBean.KpointListBean> pointList;
    private List<VideoKpionBeans.DataBean.VideoListBean> videoList;
    private List<VideoKpionBeans.DataBean.PracticeListBean> practiceList;
    /**
     * Taken from the col_id, cols_id and course_id extras and sent with both requests; col_id also
     * selects which entry of the progress response is read.
     */
    private String col_id;
    private String cols_id;
    private String courseId;
    /**
     * Holds the progress flags from getOLUserDid as strings, one per key of the response's data
     * object; a value is parsed as an int bit mask only when it is read.
     */
    private Map<String, String> map=new TreeMap<>();
    @Override
    public void initView()
    {
        complete_back = findViewById(R.id.complete_back);
        complete_title = findViewById(R.id.complete_title);
        complete_video = findViewById(R.id.complete_video);
        complete_video_title = findViewById(R.id.complete_video_title);
        complete_point_title = findViewById(R.id.complete_point_title);
        complete_point = findViewById(R.id.complete_point);
        complete_pen = findViewById(R.id.complete_pen);
        complete_pen_title = findViewById(R.id.complete_pen_title);
        complete_next = findViewById(R.id.complete_next);
    }

    @Override
    public int getViewId()
    {
        // The status bar colouring is wrapped in try, so any failure is only printed and the
        // layout id is still returned.
        try
        {
            // setStatusBarColor exists from API 21, and it only takes effect when
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first.
            if (Build.VERSION.SDK_INT >= 21)
            {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                /**
                 * 设置SDK版本大于等于21的时候的状态栏背景颜色
                 */
                window.setStatusBarColor(getResources().getColor(R.color.bg_white));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return R.layout.activity_complete;
    }

    @Override
    public void initData()
    {
        // The lists are created before comple runs, so the size checks and listeners in its
        // callback never see null.
        spUtils = new SPUtils(this);
        pointList = new ArrayList<>();
        videoList = new ArrayList<>();
        practiceList = new ArrayList<>();

        // Both requests below need these extras, so they must be read before comple and
        // getOLUserDid are called.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        col_id = intent.getStringExtra("col_id");
        cols_id = intent.getStringExtra("cols_id");
        courseId = intent.getStringExtra("course_id");
        Log.e(TAG, "---5555---" + courseId);
        // The counts string comes from CourseGroupAdapter.conts when that is non-empty, otherwise
        // from CourseOutlineAdapter.conts. Either must hold at least three comma-separated parts,
        // ordered video, knowledge point, practice. For example "3,5,2" splits into ["3","5","2"]
        // and shows 视频3个, 知识点5个 and 练习2个.
        if (TextUtils.isEmpty(CourseGroupAdapter.conts))
        {
            String cont = CourseOutlineAdapter.conts;
            Log.e(TAG, "---1111---" + cont);
            String[] split = cont.split(",");
            complete_video_title.setText("视频" + split[0] + "个");
            complete_point_title.setText("知识点" + split[1] + "个");
            complete_pen_title.setText("练习" + split[2] + "个");
        }
        else
        {
            String cont = CourseGroupAdapter.conts;
            Log.e(TAG, "----22222--" + cont);
            String[] split = cont.split(",");
            complete_video_title.setText("视频" + split[0] + "个");
            complete_point_title.setText("知识点" + split[1] + "个");
            complete_pen_title.setText("练习" + split[2] + "个");
        }

        // comple starts its request and returns at once, so the button set-up and the highlight
        // set-up can finish in either order.
        comple();
        // This sign covers only user_id and token, although the request also carries courseId and
        // col_id; the key array names the signMap entries to sign.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("user_id", spUtils.getUserID());
        signMap.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, signMap);
        Obtain.getOLUserDid(spUtils.getUserID(),spUtils.getUserToken(),sign,courseId,col_id,new NewUrlCallback(){
            @Override
            public void success(String result)
            {
                Log.e(TAG, courseId+"------"+result);
                try
                {
                    // Only status "0" is acted on; any other status leaves the items
                    // unhighlighted, and a malformed body is printed and ignored.
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0"))
                    {
                        JSONObject object=jsonObject.getJSONObject("data");
                        // Every key of the data object is copied into map as a string, whatever
                        // its JSON type, so the lookup by col_id below works directly.
                        Iterator<String> iterator=object.keys();
                        while (iterator.hasNext()){
                            String key=iterator.next();
                            String value=object.getString(key);
                            map.put(key,value);
                        }
                        // Each ColCompel constant is tested as a bit mask, and an item gets
                        // point_seci only when every bit of its constant is set. For example, a
                        // value equal to videoOut | pracOut highlights complete_video and
                        // complete_pen but leaves complete_point unchanged. When there is no entry
                        // for col_id, nothing is highlighted.
                        if (map.get(col_id)!=null){
                            // The stored value must be a decimal integer string; parseInt throws
                            // NumberFormatException otherwise, which the JSONException handler
                            // below does not catch.
                            int i = Integer.parseInt(map.get(col_id).toString());
                            if ((i & ColCompel.videoOut)==ColCompel.videoOut){
                                complete_video.setBackground( getResources().getDrawable(R.drawable.point_seci));
                            }
                            if ((i & ColCompel.pointOut)==ColCompel.pointOut){
                                complete_point.setBackground( getResources().getDrawable(R.drawable.point_seci));
                            }
                            if ((i & ColCompel.pracOut)==ColCompel.pracOut){
                                complete_pen.setBackground( getResources().getDrawable(R.drawable.point_seci));
                            }
                        }

                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // Failures leave the three items with their layout backgrounds.
            @Override
            public void error(int errCode, String errMsg)
            {

            }
        });

    }

    @Override
    public void loadData()
    {


    }

    /**
     * Loads the video, knowledge point and practice lists, then picks the next step from type.
     * After a video, knowledge points come first, then practice, then the outline. After a
     * knowledge point, practice comes first, then the outline. Type "3" always returns to the
     * outline. Until this callback succeeds, complete_next has no click listener.
     */
    private void comple()
    {
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("user_id", spUtils.getUserID());
        signMap.put("token", spUtils.getUserToken());
        signMap.put("col_id", col_id);
        signMap.put("cols_id", cols_id);
        signMap.put("course_id", courseId);
        // The key array names all five fields put into signMap, so every request parameter except
        // the callback is signed.
        String sign1 = PhoneInfo.getSign(new String[]{"user_id", "token", "col_id", "cols_id", "course_id"}, signMap);
        Obtain.getOLModulesList(spUtils.getUserID(), spUtils.getUserToken(), col_id, cols_id, courseId, sign1, new NewUrlCallback()
        {
            @Override
            public void success(String result)
            {
                Log.e(TAG, "------" + result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0"))
                    {
                        // Once the status check passes, the same body is parsed again with
                        // fastjson; data is expected to contain kpoint_list, video_list and
                        // practice_list.
                        VideoKpionBeans videoKpionBeans = JSON.parseObject(result, VideoKpionBeans.class);
                        if (videoKpionBeans.getData().getKpoint_list().size() > 0)
                        {
                            pointList.addAll(videoKpionBeans.getData().getKpoint_list());
                        }

                        if (videoKpionBeans.getData().getVideo_list().size() > 0)
                        {
                            videoList.addAll(videoKpionBeans.getData().getVideo_list());
                        }

                        if (videoKpionBeans.getData().getPractice_list().size() > 0)
                        {
                            practiceList.addAll(videoKpionBeans.getData().getPractice_list());
                        }
                        Log.e(TAG, videoList.size() + "------" + practiceList.size());
                        // type is compared with equals, so the extra must be present; any value
                        // other than "1", "2" or "3" leaves the title and button unchanged.
                        if (type.equals("1"))
                        {
                            complete_title.setText("视频已完成");
                            // Example: type "1" with an empty kpoint_list and two practices shows
                            // 进入练习, which opens the first practice.
                            if (pointList.size() == 0)
                            {
                                if (practiceList.size() == 0)
                                {
                                    complete_next.setText("返回大纲");
                                    complete_next.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            finish();
                                        }
                                    });

                                }
                                else
                                {
                                    complete_next.setText("进入练习");
                                    complete_next.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            // Opens the first practice in QuestionActivity:
                                            // paper_id goes under id, the module's own id goes
                                            // under module_id, and cols_id is taken from the
                                            // practice item rather than the intent.
                                            Intent intent2 = new Intent(CompleteActivity.this, QuestionActivity.class);
                                            intent2.putExtra("question", "2");
                                            intent2.putExtra("url", practiceList.get(0).getJson_file_url());
                                            intent2.putExtra("type", "4");//练习
                                            intent2.putExtra("id", practiceList.get(0).getPaper_id());
                                            intent2.putExtra("report", "1");
                                            intent2.putExtra("col_id", col_id);
                                            intent2.putExtra("cols_id", practiceList.get(0).getCols_id());
                                            intent2.putExtra("courseId", courseId);
                                            intent2.putExtra("module_id", practiceList.get(0).getId());
                                            startActivity(intent2);
                                            // finish removes this screen from the back stack, so
                                            // backing out of the next step does not land here
                                            // again.
                                            finish();
                                        }
                                    });

                                }
                            }
                            else
                            {
                                complete_next.setText("进入知识点");
                                complete_next.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // Opens the first knowledge point; its id is sent under
                                        // both id and moudle_id, and its kpoint_count is passed
                                        // on.
                                        Intent intent = new Intent(CompleteActivity.this, PointActivity.class);
                                        intent.putExtra("id", pointList.get(0).getId());
                                        intent.putExtra("url", pointList.get(0).getJson_file_url());
                                        intent.putExtra("col_id", col_id);
                                        intent.putExtra("cols_id", pointList.get(0).getCols_id());
                                        intent.putExtra("moudle_id", pointList.get(0).getId());
                                        intent.putExtra("kpoint_count", pointList.get(0).getKpoint_count());
                                        intent.putExtra("courseId", courseId);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        }
                        else if (type.equals("2"))
                        {
                            complete_title.setText("知识点已完成");
                            if (practiceList.size() == 0)
                            {
                                complete_next.setText("返回大纲");
                                complete_next.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        finish();
                                    }
                                });

                            }
                            else
                            {
                                complete_next.setText("进入练习");
                                complete_next.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // Uses the same practice launch as the video branch, for
                                        // when a knowledge point is done and practices exist.
                                        Intent intent2 = new Intent(CompleteActivity.this, QuestionActivity.class);
                                        intent2.putExtra("question", "2");
                                        intent2.putExtra("url", practiceList.get(0).getJson_file_url());
                                        intent2.putExtra("type", "4");//练习
                                        intent2.putExtra("id", practiceList.get(0).getPaper_id());
                                        intent2.putExtra("report", "1");
                                        intent2.putExtra("col_id", col_id);
                                        intent2.putExtra("cols_id", practiceList.get(0).getCols_id());
                                        intent2.putExtra("courseId", courseId);
                                        intent2.putExtra("module_id", practiceList.get(0).getId());
                                        startActivity(intent2);
                                        finish();
                                    }
                                });

                            }
                        }
                        else if (type.equals("3"))
                        {
                            // No title is set for this type, so complete_title keeps its layout
                            // text.
                            complete_next.setText("返回大纲");
                            complete_next.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    finish();
                                }
                            });
                        }

                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // Failures leave complete_next without any listener, so tapping it does nothing.
            @Override
            public void error(int errCode, String errMsg)
            {

            }
        });
    }

    @Override
    public void initListener()
    {
        // Only the back button is wired here; complete_next is wired inside comple's callback once
        // the next step is known.
        complete_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.complete_back)
        {
            finish();
        }
    }
}
