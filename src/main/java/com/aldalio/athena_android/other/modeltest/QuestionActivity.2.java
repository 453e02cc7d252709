package com.aldalio.athena_android.other.modeltest;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListBeans;
import com.aldalio.athena_android.athmodules.home.beans.QuestionListItemBeans;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.ColCompel;
import com.aldalio.athena_android.athtools.utils.DialogUtils;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TimerUtils;
import com.aldalio.athena_android.other.modeltest.beans.MoBeans;
import com.aldalio.athena_android.other.modeltest.db.StorgeDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    public static int currentIndex;
    public static CheckedTextView question_time;
    int startime, end_time, entertime;
    int nowtime;
    int now;
    private String url;
    private String type;
    private List<Fragment> list;
    private ViewPager viewPager;
    private String question;
    private DialogUtils dialogUtils;
    private String TAG = "QuestionActivity";

    private int select_position;
    private SPUtils spUtils;
    private String redo;
    private String source;
    /**
     * Shared through static fields rather than passed to the fragments, so each new instance must
     * clear them before use.
     */
    public static ArrayList<String> keylist = new ArrayList<>();  //作答题的集合
    public static ArrayList<String> unlist = new ArrayList<>();  //未作答题的集合
    public static Map<String, String> idMap = new HashMap<>();   //保存id
    public static ArrayList<String> orlist = new ArrayList<>();
    public static Map<String, String> nolist = new HashMap<>();
    public static ArrayList<String> answerList = new ArrayList<>();   //作答答案
    public static Map<String, String> answerMap = new HashMap<>();  //保存答案
    public static ArrayList<String> idList = new ArrayList<>();

    /**
     * One JSON string per page, index-aligned with list, read by getQuestionId.
     */
    final ArrayList<String> values = new ArrayList<>();
    private String question_id;
    private String olsid;
    private String right_del;
    private String paid;
    private String ol_type;
    private String col_id;
    private String cols_id;
    private String module_id;
    private String courseId;
    private String fav_type;
    private String drill_id;
    private String drill_outline_id;   //考纲
    /**
     * A TreeMap of chapter key to status flags, filled by judge.
     */
    private Map<String, String> map = new TreeMap<>();

    private RelativeLayout activity_question;
    private String bukao;
    LocalBroadcastManager lbm;
    private RelativeLayout my_course_prompt;
    private String pid;
    private RadioButton popu_mode_big;
    private RadioButton popu_mode_day;
    private RadioButton popu_mode_eye;
    private RadioButton popu_mode_in;
    private RadioButton popu_mode_night;
    private RadioButton popu_mode_small;
    private ImageView question_answer;
    private TextView question_answer1;
    private ImageView question_back_retrn;
    private RelativeLayout question_canvas;
    private ImageView question_canvas_img;
    private CheckBox question_collection;
    private RelativeLayout question_collections;
    private RelativeLayout question_countdown;
    private LinearLayout question_linea;
    private TextView question_minor;
    private TextView question_minutes;
    private ImageView question_more;
    private TextView question_overall;
    private RelativeLayout question_remaining;
    private TextView question_seconds;
    private TextView question_title;
    private int remaining;
    private String report;
    private String sid;
    private String subtitle;
    /**
     * 1 night, 2 day, 3 eye, 0 when no saved mode matched.
     */
    int status = 0;
    Handler handlers = new Handler();
    Handler handlerss = new Handler();


    @Override
    public void initData() {
        setSwipeBackEnable(false);
        Log.e("AnswerFragment", "--------initData--------");
        //先清除全局变量中的数据
        keylist.clear();
        unlist.clear();
        idMap.clear();
        nolist.clear();
        orlist.clear();
        answerList.clear();
        answerMap.clear();
        idList.clear();
        spUtils = new SPUtils(QuestionActivity.this);
        dialogUtils = new DialogUtils(QuestionActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        list = new ArrayList<Fragment>();
        Intent intent1 = getIntent();
        question = intent1.getStringExtra("question");
        url = intent1.getStringExtra("url");
        type = intent1.getStringExtra("type");
        bukao = intent1.getStringExtra("bukao");
        paid = intent1.getStringExtra("id");
        drill_id = intent1.getStringExtra("drill_id");
        now = intent1.getIntExtra("now", 0);
        fav_type = intent1.getStringExtra("fav_type");
        startime = intent1.getIntExtra("startime", 0);
        end_time = intent1.getIntExtra("end_time", 0);
        entertime = intent1.getIntExtra("entertime", 0);
        // startime, end_time and entertime come as int extras and are compared directly with this
        // value, so all must use the same scale. A non-numeric time string throws
        // NumberFormatException.
        nowtime = Integer.parseInt(TimerUtils.getTime());
        subtitle = intent1.getStringExtra("subtitle");
        pid = intent1.getStringExtra("pid");
        sid = intent1.getStringExtra("sid");
        ol_type = intent1.getStringExtra("ol_type");
        right_del = intent1.getStringExtra("right_del");
        redo = intent1.getStringExtra("redo");
        report = intent1.getStringExtra("report");
        col_id = intent1.getStringExtra("col_id");
        cols_id = intent1.getStringExtra("cols_id");
        courseId = intent1.getStringExtra("courseId");
        module_id = intent1.getStringExtra("module_id");
        source = intent1.getStringExtra("source");
        drill_outline_id = intent1.getStringExtra("outline_id");
        Log.e(TAG, "url--" + url);
        StorgeDao storgeDao = new StorgeDao(QuestionActivity.this);
        storgeDao.remove();

        // Positive while the start is ahead. For example, startime 1000 and nowtime 940 give 60.
        remaining = startime - nowtime;
        // Switching on a null question throws NullPointerException. Values other than 1, 2, 3, 4,
        // 5, 8 and 9 load nothing, but the rest of setup still runs.
        switch (question) {
            case "1":
                exercise();
                break;
            case "2":
                exams();
                break;
            case "3":
                question_time.setVisibility(View.GONE);
                question_countdown.setVisibility(View.VISIBLE);
                // Three windows, checked in order: before entertime the answer card is hidden;
                // after both entertime and startime the card shows and runnable starts; otherwise,
                // if the start is still ahead, the countdown starts. A nowtime equal to entertime
                // can only reach the third test.
                if (nowtime < entertime) {
                    question_answer.setVisibility(View.GONE);
                } else if (nowtime > entertime && nowtime > startime) {
                    question_answer.setVisibility(View.VISIBLE);
                    handlers.postDelayed(runnable, 1000);
                } else if (startime > nowtime) {
                    Intent intent = new Intent("com.leyikao.remaining");
                    lbm.sendBroadcast(intent);
                    question_remaining.setVisibility(View.VISIBLE);
                    handlerss.postDelayed(runnables, 1000);
                    // The duration is split on the full-width colon "：", not ":". Part 1 is
                    // minutes and part 2 is seconds, padded below 10: parts 0, 5, 30 show "05" and
                    // "30". Part 0 is not shown. With fewer than three parts the fields stay
                    // unset. A non-numeric part throws NumberFormatException.
                    String durationStr = formatLongToTimeStr(Long.valueOf(end_time - startime));
                    String[] split = durationStr.split("：");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 1) {
                            if (Integer.parseInt(split[1]) < 10) {
                                question_minutes.setText("0" + split[1]);
                            } else {
                                question_minutes.setText(split[1]);
                            }
                        }
                        if (i == 2) {
                            if (Integer.parseInt(split[2]) < 10) {
                                question_seconds.setText("0" + split[2]);
                            } else {
                                question_seconds.setText(split[2]);
                            }
                        }
                    }
                }

                model();
                break;
            case "4":
                exams();
                break;
            case "5":
                wrong();
                break;
            case "8":
                exams();
                break;
            case "9":
                exams();
                break;
        }
        Jdcollection();
        //根据保存的模式和字号设置选中状态
        int getmode = spUtils.getmode();
        int size = spUtils.getSize();
        if (getmode == 1) {
            //夜间模式
            popu_mode_night.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(2);
        } else if (getmode == 2) {
            //日间模式
            popu_mode_day.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(1);
        } else if (getmode == 3) {
            //护眼模式
            popu_mode_eye.setChecked(true);
            PhoneInfo.changeStatusBarTextImgColor(3);
        }
        if (size == 1) {
            popu_mode_small.setChecked(true);
        } else if (size == 2) {
            popu_mode_in.setChecked(true);
        } else if (size == 3) {
            popu_mode_big.setChecked(true);
        }
        // Each checked size sends its own broadcast so pages already built adopt the saved size.
        if (popu_mode_small.isChecked()) {
            Intent intent = new Intent("com.leyikao.small");
            lbm.sendBroadcast(intent);
        }
        if (popu_mode_in.isChecked()) {
            Intent intent = new Intent("com.leyikao.in");
            lbm.sendBroadcast(intent);
        }
        if (popu_mode_big.isChecked()) {
            Intent intent = new Intent("com.leyikao.big");
            lbm.sendBroadcast(intent);
        }
        // The prompt is shown once, and the flag is set at once so later launches skip it.
        if (!spUtils.isQuestion_first()) {
            my_course_prompt.setVisibility(View.VISIBLE);
            spUtils.setQuestion_first(true);
        }
        // status remembers the mode so onPageSelected can reapply it. It stays 0 when no mode was
        // saved, and then nothing is reapplied.
        if (popu_mode_night.isChecked()) {
            status = 1;
            Intent intent = new Intent("com.leyikao.night");
            lbm.sendBroadcast(intent);
            activity_question.setBackgroundColor(getResources()
                    .getColor(R.color.them_back));
            question_title.setTextColor(getResources()
                    .getColor(R.color.them_zi));
            question_overall.setTextColor(getResources()
                    .getColor(R.color.them_zi));
            question_minor.setTextColor(getResources()
                    .getColor(R.color.them_zi));
            viewPager.setBackgroundColor(getResources().getColor(R.color.them_back));
            question_answer.setImageResource(R.mipmap.datika_icon_white);
            question_more.setImageResource(R.mipmap.icon_exam_more_night);
            question_canvas_img.setImageResource(R.mipmap.canvas_menu_night);
            question_collection.setBackground(getResources().getDrawable(R.drawable.question_collections));
            question_back_retrn.setImageResource(R.mipmap.icon_return_write);
        }
        if (popu_mode_day.isChecked()) {
            status = 2;
            Intent intent = new Intent("com.leyikao.day");
            lbm.sendBroadcast(intent);
        }
        if (popu_mode_eye.isChecked()) {
            status = 3;
            activity_question.setBackgroundColor(getResources()
                    .getColor(R.color.eye));
            question_answer.setImageResource(R.mipmap.icon_exam_card_day);
            question_canvas_img.setImageResource(R.mipmap.canvas_menu);
            question_collection.setBackground(getResources().getDrawable(R.drawable.question_collection));
            question_more.setImageResource(R.mipmap.icon_exam_more_day);

            Intent intent = new Intent("com.leyikao.eye");
            lbm.sendBroadcast(intent);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                int nowtime1 = Integer.parseInt(TimerUtils.getTime());
                // Fires on every scroll callback, but only while page 0 is being scrolled. It
                // rebroadcasts whether the start is still ahead.
                switch (i) {
                    case 0:
                        if (startime > nowtime1) {
                            Intent intent = new Intent(
                                    "com.leyikao.remaining");
                            lbm.sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent(
                                    "com.leyikao.remainings");
                            lbm.sendBroadcast(intent);
                        }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // 处于哪个状态
                if (status == 1) {
                    activity_question.setBackgroundColor(getResources()
                            .getColor(R.color.them_back));
                    question_title.setTextColor(getResources()
                            .getColor(R.color.them_zi));
                    question_overall.setTextColor(getResources()
                            .getColor(R.color.them_zi));
                    question_minor.setTextColor(getResources()
                            .getColor(R.color.them_zi));

                    question_answer.setImageResource(R.mipmap.icon_exam_card_night);
                    question_collection.setBackground(getResources()
                            .getDrawable(R.drawable.question_collections));
                    question_more.setImageResource(R.mipmap.icon_exam_more_night);
                    question_back_retrn.setImageResource(R.mipmap.icon_return_write);

                    Intent intent = new Intent("com.leyikao.night");
                    lbm.sendBroadcast(intent);
                } else if (status == 2) {
                    Intent intent = new Intent("com.leyikao.day");
                    lbm.sendBroadcast(intent);
                } else if (status == 3) {
                    activity_question.setBackgroundColor(getResources()
                            .getColor(R.color.eye));

                    question_answer.setImageResource(R.mipmap.icon_exam_card_day);

                    question_collection.setBackground(getResources()
                            .getDrawable(R.drawable.question_collection));
                    question_more.setImageResource(R.mipmap.icon_exam_more_day);

                    Intent intent = new Intent("com.leyikao.eye");
                    lbm.sendBroadcast(intent);
                }
                Log.e(
                        "payment", "---" + status);
                // The last fragment in list is always the non-question page. It hides the question
                // toolbar and shows question_linea and question_answer1. With an empty list,
                // size() - 1 is -1 and never matches.
                if (i == list.size() - 1) {
                    question_collection.setVisibility(View.GONE);
                    question_time.setVisibility(View.GONE);
                    question_countdown.setVisibility(View.GONE);
                    question_title.setVisibility(View.GONE);
                    question_minor.setVisibility(View.GONE);
                    question_overall.setVisibility(View.GONE);
                    question_linea.setVisibility(View.VISIBLE);
                    question_more.setVisibility(View.GONE);
                    question_answer.setVisibility(View.GONE);
                    question_answer1.setVisibility(View.VISIBLE);
                    question_canvas.setVisibility(View.GONE);
                } else {
                    // Type 3 uses the countdown in place of the elapsed-time view.
                    if (question.equals("3")) {
                        question_time.setVisibility(View.GONE);
                        question_countdown.setVisibility(View.VISIBLE);
                    } else {
                        question_time.setVisibility(View.VISIBLE);
                        question_countdown.setVisibility(View.GONE);
                    }
                    question_collection.setVisibility(View.VISIBLE);
                    question_title.setVisibility(View.VISIBLE);
                    question_minor.setVisibility(View.VISIBLE);
                    question_overall.setVisibility(View.VISIBLE);
                    question_linea.setVisibility(View.GONE);
                    question_more.setVisibility(View.VISIBLE);
                    question_answer.setVisibility(View.VISIBLE);
                    question_answer1.setVisibility(View.GONE);
                    question_canvas.setVisibility(View.VISIBLE);


                }
                // Repeated on every selection so pages created after startup also get the saved
                // size.
                int size = spUtils.getSize();
                if (size == 1) {
                    Intent intent = new Intent("com.leyikao.small");
                    lbm.sendBroadcast(intent);
                } else if (size == 2) {
                    Intent intent = new Intent("com.leyikao.in");
                    lbm.sendBroadcast(intent);
                } else if (size == 3) {
                    Intent intent = new Intent("com.leyikao.big");
                    lbm.sendBroadcast(intent);
                }
                int nowtime = Integer.parseInt(TimerUtils.getTime());
                if (startime > nowtime) {
                    Intent intent = new Intent("com.leyikao.remaining");
                    lbm.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.leyikao.remainings");
                    lbm.sendBroadcast(intent);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Stores the ViewPager scroll state (idle 0, dragging 1, settling 2) given to this
                // callback, not a page position.
                currentIndex = i;
            }
        });

        // All four option flags are reset to "0" before the first page shows.
        spUtils.setOptionA("0");
        spUtils.setOptionB("0");
        spUtils.setOptionC("0");
        spUtils.setOptionD("0");
        // The second listener is added only after this jump, so the jump never reaches it.
        viewPager.setCurrentItem(0, false);

        // Added alongside the listener set above, so both run on every page change. A later
        // setOnPageChangeListener call replaces only that first one; this one stays.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select_position = position;
                // The last page is excluded from numbering and id lookup. Position 4 shows "05/"
                // and position 11 shows "12/".
                if (position < list.size() - 1) {
                    if ((position + 1) > 9) {
                        question_minor.setText((position + 1) + "/");
                    } else {
                        question_minor.setText("0" + (position + 1) + "/");

                    }
                    try {
                        getQuestionId(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every page, including the last one.
                pdCollection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The chapter status check only runs when a courseId was passed.
        if (!TextUtils.isEmpty(courseId)) {
            judge();
        }

    }

    /**
     * values holds one JSON string per page at the same index as list. An index past its end
     * throws, and the catch in onPageSelected swallows it. question_id then keeps the previous
     * page's value.
     */
    private void getQuestionId(int position) {
        try {
            JSONObject jsonObject = new JSONObject(values.get(position));
            // Throws JSONException when item_list is absent. It is caught below, leaving
            // question_id and olsid unchanged.
            Object item_list = jsonObject.get("item_list");
            if (item_list instanceof JSONObject) {
                JSONObject jsonObject1 = (JSONObject) item_list;
                question_id = JSON.parseObject(values.get(position), QuestionListItemBeans.class).getId();
            } else {
                // For types other than 1, 2, 8 and 9, question_id is not touched.
                if (question.equals("1")) {
                    question_id = JSON.parseObject(values.get(position), QuestionListBeans.class).getId();
                } else if (question.equals("2")) {
                    question_id = JSON.parseObject(values.get(position), MoBeans.class).getId();
                } else if ("8".equals(question)) {
                    question_id = JSON.parseObject(values.get(position), MoBeans.class).getId();
                } else if ("9".equals(question)) {
                    question_id = JSON.parseObject(values.get(position), MoBeans.class).getId();
                }
                // olsid is only overwritten when the key exists, so a page without it keeps the
                // last page's olsid.
                if (jsonObject.has("olsid")) {
                    olsid = jsonObject.getString("olsid");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询章节状态，练习未完成时上报章节练习完成
     */
    private void judge() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The sign covers only user_id and token, in that order. courseId and col_id are passed
        // outside it.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getOLUserDid(spUtils.getUserID(), spUtils.getUserToken(), sign, courseId, col_id, new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, courseId + "---322---" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String aBoolean = jsonObject.getString("status");
                    if (aBoolean.equals("0")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        for (Iterator it = jsonObject1.keys(); it.hasNext(); ) {
                            String key = (String) it.next();
                            String value = (String) jsonObject1.getString(key);
                            // The local map above shadows the field, so the field is named
                            // explicitly. Entries accumulate and are never cleared between calls.
                            QuestionActivity.this.map.put(key, value);
                        }
                        // A report is sent only when the status map has an entry for col_id and
                        // its ColCompel.pracOut bits are not all set. With no entry for col_id,
                        // nothing is reported.
                        if (QuestionActivity.this.map.get(col_id) != null && (Integer.parseInt(QuestionActivity.this.map.get(col_id).toString()) & ColCompel.pracOut) != ColCompel.pracOut) {
                            section();
                        }
                    } else {
                        // Any status other than "0" also reports the practice as finished.
                        section();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so nothing is reported.
            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * 章节练习完成
     */
    private void section() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("course_id", courseId);
        map.put("col_id", col_id);
        map.put("cols_id", cols_id);
        map.put("token", spUtils.getUserToken());
        map.put("module_id", module_id);
        map.put("finish_status", "2");
        // The key array must list the same seven keys put into map; the sign is built from it.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"}, map);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), module_id, "2", sign, "2", new NewUrlCallback() {
            @Override
            public void success(String s) {
                Log.e(TAG, "----部分视频完成---" + s);
            }

            @Override
            public void error(int code, String msg) {
                Log.e(TAG, "----练习完成---" + msg);
            }
        });
    }

    /*根据list获取字符串*/
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
