/*
 * Shows the user's wrong questions in two pager tabs, one for exercises and one for papers, and
 * lets the user practise them, set after how many correct answers a question is removed, and
 * export chosen questions as a PDF. Selection state sits in public static fields, so it outlives
 * one instance; onDestroy resets it. An export runs in this order. The popup's export entry turns
 * on selection mode. The export button adds up the question counts of the chosen ids and may ask
 * for a block of 100. exportErrorQuestion then sends a signed request, down fetches the returned
 * PDF, and DownloadFileCallBack saves the answer to a history in SPUtils. The remove setting comes
 * from SPUtils at start and from sticky EventBus messages.
 */
package com.aldalio.athena_android.athmodules.mine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athbase.baseview.NoScrollViewPager;
import com.aldalio.athena_android.athmodules.courselive.view.XListView;
import com.aldalio.athena_android.athmodules.mine.adapter.WrongAdapter;
import com.aldalio.athena_android.athmodules.mine.adapter.WrongPaperAdapter;
import com.aldalio.athena_android.athmodules.mine.beans.WrongBeans;
import com.aldalio.athena_android.athmodules.mine.beans.WrongRemoveBean;
import com.aldalio.athena_android.athmodules.mine.fragment.WrongExerciseFragment;
import com.aldalio.athena_android.athmodules.mine.fragment.WrongPaperFragment;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.ImgDialog;
import com.aldalio.athena_android.athtools.utils.NetworkUtil;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.athtools.utils.TouchUtils;
import com.aldalio.athena_android.other.modeltest.QuestionActivity;
import com.aldalio.athena_android.other.modeltest.adapter.OptionAdapter;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts both wrong-question tabs and acts as the click listener for every view wired in
 * initListener. It also takes XListView refresh callbacks through onRefresh and onLoadMore.
 */
@SuppressWarnings("deprecation")
public class MyWrongActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private String TAG = "MyWrongActivity";
    private NoScrollViewPager my_wrong_viewpager;
    private TextView my_wrong_history_line,my_wrong_history;
    private TextView my_wrong_exercise_line,my_wrong_exercise;
    private ListView my_wrong_listview;
    private RelativeLayout my_wrong_no;
    private RelativeLayout my_wrong_back;
    private WrongAdapter adapter;
    private SPUtils spUtils;
    private Handler handler;
    private ImgDialog imgDialog;
    /**
     * Zero-based page number for loading; onRefresh sets it back to 0 and onLoadMore adds one.
     */
    int page = 0;
    /**
     * When true, the next tap on the select button checks every row. Opening the more popup resets
     * it to true and resets the button label too.
     */
    boolean chooseAll = true;
    /**
     * Request code sent with the storage-write permission request.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    private RelativeLayout cretificate_internet;
    private XRefreshView mRefreshCurrent;
    private SwitchButton my_set_remind;
    private TextView my_wrong_remove;
    /**
     * Static list of wrong-question items. The export case looks up each chosen id here to read
     * its question count. initData replaces it with a new empty list, and a pull-to-refresh clears
     * it.
     */
    public static List<WrongBeans.DataBean> list;
    private RelativeLayout my_set_class;
    private ImageView my_wrong_more;
    private RelativeLayout wrong_exercise;
    private PopupWindow popupWindow;
    private TextView my_wrong_cancel;
    private LinearLayout my_wrong_linear;
    private TextView my_wrong_select,my_wrong_export;
    public static ArrayList<String> idList = new ArrayList<>();
    /**
     * Set to "1" while selection mode is on, by the popup's export entry; leaveSelection and
     * onDestroy put it back to "0".
     */
    public static String mark = "0";
    /**
     * Remove-after-correct count as text: "1", "3", or "0" for any other setting. initData and
     * onMessage choose it.
     */
    public static String right_count = "0";
    /**
     * The current tab: "1" is the exercise tab at pager index 0 and "2" is the paper tab at index
     * 1. It picks which choose map select-all uses and is sent as error_type in the export
     * request.
     */
    public static String errortype = "1";
    /**
     * Ids of chosen items. It can hold duplicates, because every reader here passes it through
     * PhoneInfo.removeDuplicate first.
     */
    public static List<String> exportId = new ArrayList<>();
    /**
     * Question count of each chosen item, rebuilt on each export tap and summed into num.
     */
    public static List<Integer> numId = new ArrayList<>();
    private TouchUtils touchUtils;
    private OptionAdapter optionAdapter;
    private List<Fragment> fragmentList;
    private WrongExerciseFragment exerciseFragment;
    private WrongPaperFragment paperFragment;
    private Dialog alertDialog;
    /**
     * Total question count of the current selection. Above 100, the export asks the user for a
     * block of 100 questions.
     */
    int num = 0;
    private Dialog exportDialog;
    /**
     * Raw JSON of the last successful export answer. It is kept until the PDF download finishes
     * and is then added to the saved history.
     */
    String exportResponse;
    /**
     * Scratch list used to rebuild the saved export history; it is cleared at the start of each
     * export answer.
     */
    private List<String> titleList = new ArrayList<>();
    private String pages = "0";
    public static Map<String,List<String>> subMap = new HashMap<>();

    @Override
    public int getViewId() {
        return R.layout.activity_my_wrong;
    }

    @Override
    public void initView() {
        my_wrong_viewpager = (NoScrollViewPager)findViewById(R.id.my_wrong_viewpager);
        my_wrong_history_line = (TextView)findViewById(R.id.my_wrong_history_line);
        my_wrong_history  = (TextView)findViewById(R.id.my_wrong_history);
        my_wrong_exercise_line = (TextView)findViewById(R.id.my_wrong_exercise_line);
        my_wrong_exercise = (TextView)findViewById(R.id.my_wrong_exercise);
        my_wrong_listview = (ListView)findViewById(R.id.my_wrong_listview);
        my_wrong_no = (RelativeLayout)findViewById(R.id.my_wrong_no);
        my_wrong_back = (RelativeLayout)findViewById(R.id.my_wrong_back);
        cretificate_internet = (RelativeLayout)findViewById(R.id.cretificate_internet);
        mRefreshCurrent = (XRefreshView)findViewById(R.id.refresh_alarm_install_current);
        my_set_remind = (SwitchButton)findViewById(R.id.my_wrong_remind);
        my_wrong_remove = (TextView)findViewById(R.id.my_wrong_remove);
        my_set_class = (RelativeLayout)findViewById(R.id.my_set_class);
        my_wrong_more = (ImageView) findViewById(R.id.my_wrong_more);
        wrong_exercise = (RelativeLayout) findViewById(R.id.my_wrong_rela);
        my_wrong_cancel = (TextView) findViewById(R.id.my_wrong_cancel);
        my_wrong_linear = (LinearLayout) findViewById(R.id.my_wrong_linear);
        my_wrong_select = (TextView) findViewById(R.id.my_wrong_select);
        my_wrong_export = (TextView) findViewById(R.id.my_wrong_export);
    }

    @Override
    public void initData() {
        // Main-thread handler, used to delay refresh and load-more by one second.
        handler = new Handler();
        // Loading dialog for an export. It closes on an empty selection, a server error, a bad
        // status, a download failure or a finished download.
        imgDialog = new ImgDialog(this,R.style.CustomDialog);
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        // Restores the saved remove-after-correct setting into the label and right_count. An empty
        // stored value leaves both untouched, so right_count keeps whatever static value it
        // already held.
        if (!TextUtils.isEmpty(spUtils.getAnswerNum())){
            if (spUtils.getAnswerNum().equals("1")){
                my_wrong_remove.setText("答对1次移除");
                right_count = "1";
            }else {
                if (spUtils.getAnswerNum().equals("3")){
                    my_wrong_remove.setText("答对3次移除");
                    right_count = "3";
                }else {
                    my_wrong_remove.setText("");
                    right_count = "0";
                }
            }
        }

        //获取存储写入权限
        if (Build.VERSION.SDK_INT >= 22) {
            requestPermission();
        }

        load();
        onInternet();
        // Registering delivers any sticky WrongRemoveBean at once through onMessage, so a posted
        // setting overrides the one just read from SPUtils. onDestroy unregisters.
        EventBus.getDefault().register(this);
        //设置刚开始的界面
        my_wrong_viewpager.setCurrentItem(0);
        exerciseFragment = new WrongExerciseFragment();
        paperFragment = new WrongPaperFragment();

        // The order matters: index 0 is the exercise fragment and index 1 the paper fragment.
        // These match the pager indexes that onPageSelected and the tab clicks map to errortype
        // "1" and "2".
        fragmentList = new ArrayList<>();
        fragmentList.add(exerciseFragment);
        fragmentList.add(paperFragment);
        optionAdapter = new OptionAdapter(getSupportFragmentManager(),fragmentList);
        my_wrong_viewpager.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        my_wrong_back.setOnClickListener(this);
        // Only stores the choice. wrongExercise reads it back through spUtils.isWrong to send
        // right_del as "1" or "0".
        my_set_remind.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view,boolean isChecked) {
                if (isChecked){
                    Log.e(TAG, "---" + isChecked);
                    spUtils.setIsWrong(true);
                }else {
                    Log.e(TAG, "-sss--" + isChecked);
                    spUtils.setIsWrong(false);
                }
            }
        });
        wrong_exercise.setOnClickListener(this);
        my_set_class.setOnClickListener(this);
        my_wrong_more.setOnClickListener(this);
        my_wrong_cancel.setOnClickListener(this);
        my_wrong_select.setOnClickListener(this);
        my_wrong_export.setOnClickListener(this);
        my_wrong_exercise.setOnClickListener(this);
        my_wrong_history.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        //页面滑动事件
        my_wrong_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i){
                    case 0:
                        my_wrong_viewpager.setCurrentItem(0);
                        my_wrong_exercise.setTextColor(getResources().getColor(R.color.home_text));
                        my_wrong_history.setTextColor(getResources().getColor(R.color.txt_gray));
                        my_wrong_exercise_line.setVisibility(View.VISIBLE);
                        my_wrong_history_line.setVisibility(View.GONE);
                        errortype = "1";
                        break;
                    case 1:
                        my_wrong_viewpager.setCurrentItem(1);
                        my_wrong_history.setTextColor(getResources().getColor(R.color.home_text));
                        my_wrong_exercise.setTextColor(getResources().getColor(R.color.txt_gray));
                        my_wrong_exercise_line.setVisibility(View.GONE);
                        my_wrong_history_line.setVisibility(View.VISIBLE);
                        errortype = "2";
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //获取存储写入权限
    private void requestPermission() {
        // Asks only when the permission is not yet granted; the result comes back with
        // EXTERNAL_STORAGE_REQ_CODE.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    EXTERNAL_STORAGE_REQ_CODE);
        }
    }

    /**
     * When offline, shows the no-network banner, hides the empty-state view and stops both refresh
     * spinners so they don't keep turning. When online, it only hides the banner.
     */
    private void onInternet() {
        if (new NetworkUtil(APP.activity).isNetworkConnected()) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            cretificate_internet.setVisibility(View.VISIBLE);
            my_wrong_no.setVisibility(View.GONE);
            mRefreshCurrent.stopLoadMore();
            mRefreshCurrent.stopRefresh();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "----onRestart---");
    }

    /**
     * The static selection fields outlive this instance, so they are reset here. Otherwise a later
     * instance would open in selection mode or with old ids. APP.selectMap is emptied key by key
     * through its iterator.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mark = "0";
        finish();
        exportId.clear();
        numId.clear();
        Iterator<Integer> iterator = APP.selectMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer integer = iterator.next();
            iterator.remove();
            APP.selectMap.remove(integer);
        }
    }

    /**
     * A new popup, block-choice dialog and export-done dialog are inflated on every click, before
     * the switch, and stored in the fields. The listeners bound at the end belong to these new
     * instances, so the done dialog later shown by the download callback is the one from the
     * latest click.
     */
    @Override
    public void onClick(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.wrong_remove_popu,null);
        TextView wr_remove_popu_export = (TextView) view.findViewById(R.id.wr_remove_popu_export);
        TextView wr_remove_popu_recoding = (TextView) view.findViewById(R.id.wr_remove_popu_recoding);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view2 = LayoutInflater.from(this).inflate(R.layout.my_wrong_prompt__dialog,null);
        TextView wr_prompt_dialog_cancel = (TextView) view2.findViewById(R.id.wr_prompt_dialog_cancel);
        TextView wr_prompt_dialog_deter = (TextView) view2.findViewById(R.id.wr_prompt_dialog_deter);
        RadioGroup wrong_prompt_group = (RadioGroup) view2.findViewById(R.id.wrong_prompt_group);

        alertDialog = new AlertDialog.Builder(this).setView(view2).create();
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alertDialog.setCanceledOnTouchOutside(true);

        View view3 = LayoutInflater.from(this).inflate(R.layout.my_wrong_export_dialog,null);
        RelativeLayout wr_export_dialog_back = (RelativeLayout) view3.findViewById(R.id.wr_export_dialog_back);
        TextView wr_export_dialog_deter = (TextView) view3.findViewById(R.id.wr_export_dialog_deter);

        exportDialog = new AlertDialog.Builder(this).setView(view3).create();
        exportDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        exportDialog.setCanceledOnTouchOutside(true);

        switch (v.getId()){
            case R.id.my_wrong_back:
                finish();
                break;
            case R.id.my_set_class://移除设置
                startActivity(new Intent(this,WrongRemoveActivity.class));
                break;
            case R.id.my_wrong_more:
                // Opens the menu, which holds the export and record entries, below the more icon.
                // Outside touch plus a background drawable let a tap outside close it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOnDismissListener(new poponDismissListener());
                popupWindow.showAsDropDown(my_wrong_more);
                chooseAll = true;
                my_wrong_select.setText("全部选中");
                break;
            case R.id.my_wrong_cancel:
                leaveSelection();
                break;
            case R.id.my_wrong_select:
                // Sets keys 0 to size minus 1 of the current tab's static choose map to true and
                // refreshes that tab's fragment. The choice of map follows errortype.
                if (chooseAll){
                    chooseAll = false;
                    if (errortype.equals("1")){
                        Map<Integer, Boolean> choseMap = WrongAdapter.getchoseMap();
                        for (int i = 0;i < choseMap.size();i++){
                            choseMap.put(i,true);
                            WrongExerciseFragment.getAllFresh();
                        }
                    }else {
                        Map<Integer, Boolean> choseMap = WrongPaperAdapter.getchoseMap();
                        for (int i = 0;i < choseMap.size();i++){
                            choseMap.put(i,true);
                            WrongPaperFragment.getAllFresh();
                        }
                    }
                    my_wrong_select.setText("取消全选");
                }else {
                    // Unchecking also empties exportId and numId, so the next export starts with
                    // nothing chosen.
                    chooseAll = true;
                    if (errortype.equals("1")){
                        Map<Integer, Boolean> choseMap = WrongAdapter.getchoseMap();
                        for (int i = 0;i < choseMap.size();i++){
                            choseMap.put(i,false);
                            WrongExerciseFragment.getCancleFresh();
                        }
                    }else {
                        Map<Integer, Boolean> choseMap = WrongPaperAdapter.getchoseMap();
                        for (int i = 0;i < choseMap.size();i++){
                            choseMap.put(i,false);
                            WrongPaperFragment.getCancleFresh();
                        }
                    }
                    //清除
                    exportId.clear();
                    numId.clear();
                    my_wrong_select.setText("全部选中");
                }
                break;
            case R.id.my_wrong_export:
                // Maps each distinct chosen id to the question_count of the matching items in
                // list. An id with no match adds nothing, and an id that matches several items
                // adds each of their counts.
                numId.clear();
                List<String> ids = PhoneInfo.removeDuplicate(exportId);
                for (int i = 0; i < ids.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (ids.get(i).equals(list.get(j).getId())){
                            numId.add(Integer.valueOf(list.get(j).getQuestion_count()));
                        }
                    }
                }
                // num is set back to 0 here, so each export adds up its counts from scratch.
                num = 0;
                for (int i = 0; i < numId.size(); i++) {
                    num = num + numId.get(i);
                }

                // Number of 100-question blocks, rounded up: a num of 250 gives x 50 and a 2,
                // which is then raised to 3.
                int x = (num % 100);
                int a = (num / 100);
                if (x > 0) {
                    a = a + 1;
                }
                // Builds one radio button per block. For a num of 250 the labels are 1-100,
                // 101-200 and 201-250. The first pass only moves start to 1, later passes add 100
                // to start, and the last block ends at num instead of end plus 100.
                int start = 0,end = 100;
                for (int i = 0; i < a; i++) {
                    RadioButton radioButton = new RadioButton(MyWrongActivity.this);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    if (start == 0) {
                        start = start + 1;
                        radioButton.setText(start + "-" + end + "题");
                    } else {
                        start = start + 100;
                        if ((i + 1) == a) {
                            end = num;
                        } else {
                            end = end + 100;
                        }
                        radioButton.setText(start + "-" + end + "题");
                    }

                    Drawable drawable = getResources().getDrawable(R.drawable.pay_ment_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // The view id equals the block index, so the chosen block is also the value
                    // put into pages.
                    radioButton.setId(i);
                    radioButton.setTextSize(17);
                    radioButton.setTextColor(getResources().getColor(R.color.txt_gray_class));

                    radioButton.setCompoundDrawables(drawable, null, null, null); //设置左图标
                    radioButton.setCompoundDrawablePadding(20);  //设置间距
                    radioButton.setBackground(null);//去掉radioButton默认的背景
                    radioButton.setButtonDrawable(null);//去掉radioButton默认的指示器（圆圈）
                    wrong_prompt_group.addView(radioButton,i, layoutParams);
                    final int finalI = i;
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // pages holds the zero-based block index that is sent with the export
                            // request. It stays "0" until a button is tapped and is reset to "0"
                            // on cancel and after each export.
                            pages = finalI+"";
                        }
                    });
                }
                // Up to 100 questions are exported at once, with pages still "0"; above that, the
                // user first picks a block. With no selection num is 0, no buttons are made, and
                // exportErrorQuestion closes its loading dialog without sending a request.
                if (num > 100) {
                    alertDialog.show();
                } else {
                    exportErrorQuestion();
                }
                break;
            case R.id.my_wrong_history://切换我的错题
                my_wrong_viewpager.setCurrentItem(1);
                my_wrong_history.setTextColor(getResources().getColor(R.color.home_text));
                my_wrong_exercise.setTextColor(getResources().getColor(R.color.txt_gray));
                my_wrong_exercise_line.setVisibility(View.GONE);
                my_wrong_history_line.setVisibility(View.VISIBLE);
                errortype = "2";
                break;
            case R.id.my_wrong_exercise:
                my_wrong_viewpager.setCurrentItem(0);
                my_wrong_exercise.setTextColor(getResources().getColor(R.color.home_text));
                my_wrong_history.setTextColor(getResources().getColor(R.color.txt_gray));
                my_wrong_exercise_line.setVisibility(View.VISIBLE);
                my_wrong_history_line.setVisibility(View.GONE);
                errortype = "1";
                break;
            case R.id.my_wrong_rela:
                // Starts practice on the wrong questions.
                wrongExercise();
                break;
        }
        //记录
        wr_remove_popu_recoding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(MyWrongActivity.this, RecordActivity.class);
                startActivity(intent);
            }
        });
        //导出
        wr_remove_popu_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns on selection mode. It shows cancel and the select/export bar, hides the
                // more icon, and unchecks every row of the current tab. Tab taps and pager swiping
                // stay blocked until leaveSelection.
                mark = "1";
                popupWindow.dismiss();
                my_wrong_cancel.setVisibility(View.VISIBLE);
                my_wrong_more.setVisibility(View.GONE);
                my_wrong_linear.setVisibility(View.VISIBLE);

                //全部不勾选
                if (errortype.equals("1")){
                    Map<Integer, Boolean> choseMap = WrongAdapter.getchoseMap();
                    for (int i = 0;i < choseMap.size();i++){
                        choseMap.put(i,false);
                        WrongExerciseFragment.getCancleFresh();
                    }
                }else {
                    Map<Integer, Boolean> choseMap = WrongPaperAdapter.getchoseMap();
                    for (int i = 0;i < choseMap.size();i++){
                        choseMap.put(i,false);
                        WrongPaperFragment.getCancleFresh();
                    }
                }

                //不可点
                my_wrong_exercise.setClickable(false);
                my_wrong_exercise.setFocusable(false);
                my_wrong_history.setClickable(false);
                my_wrong_history.setFocusable(false);
                my_wrong_viewpager.setNoScroll(true);
            }
        });
        //取消
        wr_prompt_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the block dialog resets only num; the selection stays, so the user can
                // tap export again.
                num = 0;
                alertDialog.dismiss();
            }
        });
        //确认
        wr_prompt_dialog_deter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exports the block whose button was tapped last; with no tap, pages is "0", which
                // is the first block.
                alertDialog.dismiss();
                exportErrorQuestion();
            }
        });
        //取消
        wr_export_dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportDialog.dismiss();
            }
        });
        //确认
        wr_export_dialog_deter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportDialog.dismiss();
                // Opens the record screen once the PDF has been saved.
                Intent intent = new Intent(MyWrongActivity.this,RecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /*==================================错题练习============================================*/
    private void wrongExercise() {
        //排序参数
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        // Signs user_id and token; the TreeMap keeps the keys sorted for PhoneInfo.getSign. The
        // server returns a practice file. On status "0", QuestionActivity opens with the file URL
        // from data.json_file_url; any other status or an error leaves the screen as it is.
        paramsMap.put("user_id",spUtils.getUserID());
        paramsMap.put("token",spUtils.getUserToken());
        String[] array = {"user_id","token"};
        String sign = PhoneInfo.getSign(array, paramsMap);
        Obtain.generateErrorPractice(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                Log.e(TAG, "--错题url--" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equals("0")){
                        JSONObject data = object.getJSONObject("data");
                        String url = data.getString("json_file_url");
                        Intent intent = new Intent(MyWrongActivity.this, QuestionActivity.class);
                        intent.putExtra("subtitle","错题回顾");//标题

                        // right_del follows the setting stored by the remind switch.
                        if (spUtils.isWrong()){
                            intent.putExtra("right_del","1");//是否要移除已答对错题  0/1 不移除/移除
                        }else {
                            intent.putExtra("right_del","0");//是否要移除已答对错题  0/1 不移除/移除
                        }
                        intent.putExtra("url",url);//要的url
                        intent.putExtra("question","5");
                        intent.putExtra("fav_type","3");//3 错题回顾
                        startActivity(intent);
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
/*====================================下拉刷新上拉加载=====================================*/

    @Override
    public void onRefresh() {
        // After a one-second delay, starts over from page 0 with an empty list, then rechecks the
        // network and reloads.
        handler.postDelayed(new Runnable() {//下拉刷新
            @Override
            public void run() {
                list.clear();
                page = 0;
                onInternet();
                load();
                onLoad();
            }
        },1000);
    }

    @Override
    public void onLoadMore() {
        // After one second, moves to the next page, rechecks the network and reloads; list is not
        // cleared here.
        handler.postDelayed(new Runnable() {//上拉加载
            @Override
            public void run() {
                page++;
                onInternet();
                load();
                onLoad();
            }
        },1000);
    }

    /**
     * Does the same reset and paging as onRefresh and onLoadMore, but with no delay, for an
     * XRefreshView. Auto refresh is off, so nothing loads until the user pulls.
     */
    private void initRefreshView(final XRefreshView xRefreshView){
        xRefreshView.setPullRefreshEnable(true);//刷新
        xRefreshView.setPullLoadEnable(true);//加载
        xRefreshView.setAutoRefresh(false);//自动刷新
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                list.clear();
                page = 0;
                load();
                onInternet();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                page ++;
                load();
                onInternet();
            }
        });
    }

    private void load() {

    }
    private void onLoad() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Runs on the main thread and is sticky, so the last posted setting is applied at registration
     * and again on every later post. It uses the same mapping as initData: "1" and "3" set the
     * label and count, and any other value clears the label and sets "0". A null from getNum would
     * throw on equals.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessage(WrongRemoveBean wrongRemoveBean){
        if (wrongRemoveBean.getNum().equals("1")){
            my_wrong_remove.setText("答对1次移除");
            right_count = "1";
        }else {
            if (wrongRemoveBean.getNum().equals("3")){
                my_wrong_remove.setText("答对3次移除");
                right_count = "3";
            }else {
                my_wrong_remove.setText("");
                right_count = "0";
            }
        }
    }

    /*===============================导出题目===========================================*/

    private void exportErrorQuestion() {
        // The loading dialog opens before the selection is checked, so every path below must close
        // it.
        imgDialog.show();
        List<String> ids = PhoneInfo.removeDuplicate(exportId);
        Log.e(TAG, list.size()+"---id---" + ids.toString() + "---id：" + num);
        // With an empty selection the loading dialog closes at once and nothing is sent.
        if (ids.size() > 0) {
            // The ids are joined with commas, and the same string goes into both the signature and
            // the request, which keeps the two in step.
            String listToString = PhoneInfo.listToString(ids, ',');
            //排序参数
            TreeMap<String, Object> paramsMap = new TreeMap<>();
            paramsMap.put("user_id",spUtils.getUserID());
            paramsMap.put("token",spUtils.getUserToken());
            paramsMap.put("error_list_ids",listToString);
            paramsMap.put("error_type",errortype);
            paramsMap.put("mobile",spUtils.getUserName());
            // The signed key list matches the five parameters put above. pages is passed to the
            // request but is not part of the signature.
            String[] array = {"user_id","token","error_list_ids","error_type","mobile"};
            //生成签名
            String sign = PhoneInfo.getSign(array, paramsMap);

            Obtain.exportErrorQuestion(spUtils.getUserID(), spUtils.getUserToken(), listToString,
                    errortype,spUtils.getUserName(), sign,pages,new NewUrlCallback() {
                        @Override
                        public void success(String response) {
                            Log.e(TAG, "----导出---" + response);
                            titleList.clear();
                            try {
                                JSONObject object = new JSONObject(response);
                                String status = object.getString("status");
                                // On status "0" the loading dialog stays open until the PDF
                                // download reaches 100% or fails. Any other status shows the server
                                // message and closes the dialog.
                                if (status.equals("0")){
                                    JSONObject data = object.getJSONObject("data");
                                    String pdf_url = data.getString("pdf_url");
                                    exportResponse = response;
                                    down(pdf_url);
                                }else {
                                    String message = object.getString("message");
                                    Toast.makeText(MyWrongActivity.this, message + "", Toast.LENGTH_SHORT).show();
                                    imgDialog.dismiss();
                                }
                                // Selection mode ends as soon as the server answers, even while
                                // the PDF may still be downloading.
                                leaveSelection();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            imgDialog.dismiss();
                            Toast.makeText(MyWrongActivity.this, msg + "", Toast.LENGTH_SHORT).show();
                            leaveSelection();
                        }
                    });
        }else {
            imgDialog.dismiss();
        }
    }

    /**
     * Leaves selection mode, on cancel and after an export's answer or error.
     */
    private void leaveSelection() {
        my_wrong_cancel.setVisibility(View.GONE);
        my_wrong_more.setVisibility(View.VISIBLE);
        my_wrong_linear.setVisibility(View.GONE);
        //可点
        mark = "0";
        my_wrong_exercise.setClickable(true);
        my_wrong_exercise.setFocusable(true);
        my_wrong_history.setClickable(true);
        my_wrong_history.setFocusable(true);
        my_wrong_viewpager.setNoScroll(false);
        //清除
        exportId.clear();
        numId.clear();
        num = 0;
        pages = "0";
    }

    private void down(String url) {
        // The file name is the text after the last slash: ".../x/list.pdf" gives "list.pdf". A URL
        // with no slash keeps the whole string.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String foldPath = Environment.getExternalStorageDirectory() + "/" + "bDownloader";
        File file = new File(foldPath, fileName);
        // The request is tagged with this activity and saves into the bDownloader folder on
        // external storage.
        OkHttpUtils.get(url)//
                .tag(this)//
                .execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory()
                        + "/" + "bDownloader", fileName));
    }

    //下载
    private class DownloadFileCallBack extends FileCallback {
        /**
         * 需要自己定义下载的文件路径和名字
         *
         * @param destFileDir  文件路径 xxx/xx
         * @param destFileName 文件名字 xxx.apk/xxx.mp4...
         */
        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void onBefore(BaseRequest request) {
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            // Completion is detected here, when progress equals 1.0. The saved history is a JSON
            // array string: each element is copied into titleList as text, this export's answer is
            // added, and the list is written back with List.toString. If the saved text fails to
            // parse, the new answer is not saved.
            String currentSize1 = Formatter.formatFileSize(APP.activity,currentSize);
            String totalSize1 = Formatter.formatFileSize(APP.activity,totalSize);
            String networkSpeed1 = Formatter.formatFileSize(APP.activity,networkSpeed);
            Log.e(TAG, "----进度----" + progress);
            if (progress == 1.0){
                imgDialog.dismiss();
                exportDialog.show();
                if (!TextUtils.isEmpty(spUtils.getWrongPdf())){
                    try {
                        JSONArray array = new JSONArray(spUtils.getWrongPdf());
                        for (int i = 0; i < array.length(); i++) {
                            Object title = array.get(i);
                            titleList.add(String.valueOf(title));
                        }
                        titleList.add(exportResponse);
                        spUtils.setWrongPdf(titleList.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    titleList.add(exportResponse);
                    spUtils.setWrongPdf(titleList.toString());
                }

            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            // Closes the loading dialog and shows a failure toast; no history entry is written.
            super.onError(isFromCache, call, response, e);
            imgDialog.dismiss();
            Toast.makeText(MyWrongActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {

        }
    }

    /*==================================popupwindow消失监听===========================*/
    class poponDismissListener implements PopupWindow.OnDismissListener{
        public void onDismiss(){

        }
    }
}
