/*
 * Lets the user view and change their exam profile (exam name, level, subject, province, city and
 * occupation) and save it to the server. initData fills the labels by looking up codes stored in
 * SPUtils in static code-to-name maps held by RegisteredActivity, RegisteActivity or HomeActivity,
 * chosen by the "type" intent extra. Each row opens ExamGetActivity with its own "type" value, and
 * the choice comes back as a sticky EventBus event whose handler updates a label, row visibility
 * and a pending code. The save button writes pending codes into SPUtils, sends the profile through
 * Obtain.getUpdateuseer and, on success, finishes or moves on by type, refreshing Umeng push tags
 * for types 3 and 4. The EventBus registration in initView is paired with the unregister in
 * onDestroy.
 */
package com.aldalio.athena_android.other.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.R;
import com.aldalio.athena_android.ad.bean.HomeNotice;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.ExamGetActivity;
import com.aldalio.athena_android.other.login.beans.CityBeans;
import com.aldalio.athena_android.other.login.beans.ExamEventBeans;
import com.aldalio.athena_android.other.login.beans.JobBeans;
import com.aldalio.athena_android.other.login.beans.LevelBean;
import com.aldalio.athena_android.other.login.beans.ProvinceBeans;
import com.aldalio.athena_android.other.login.beans.SubjectBean;
import com.aldalio.athena_android.other.show.Notifition;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener: one onClick switch handles every row and the save
 * button, while the back row gets a separate listener that just finishes.
 */
public class ExamTypeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout exam_type_relatwo, exam_type_relathree, exam_type_relafour, exam_type_relafive;
    private TextView exam_type_exam, exam_type_exam_section, exam_type_exam_area, exam_type_subject;
    private Button exam_type_carry;
    /**
     * Entry mode from the "type" extra. It picks which static maps fill the labels, the save
     * button text, and where a successful save leads.
     */
    private int type;
    private RelativeLayout exam_type_back;
    private String TAG = "ExamTypeActivity";
    /**
     * Display name from the most recent picker event of any kind. It is shared scratch space that
     * every handler overwrites.
     */
    private String item;
    private RelativeLayout exam_city_parent;
    private RelativeLayout job_parent;
    private TextView job_detatil;
    private TextView exam_city;
    private int position;
    /**
     * Label texts captured when save is pressed. Of these, updataUser stores only exam, through
     * setExamTypeNum.
     */
    private String exam;
    private String section;
    private String area;
    private String subject;
    /**
     * Pending codes from picker events. They stay null until the matching event arrives, and
     * updataUser writes each one into SPUtils only when it is non-null.
     */
    private String coding_area;
    private String coding_exam_type;
    private String coding_subject;
    private String Level;
    private SPUtils spUtils;
    private PushAgent pushAgent;


    @Override
    public int getViewId() {
        return R.layout.activity_exam_type;
    }

    @Override
    public void initView() {
        exam_type_relatwo = findViewById(R.id.exam_type_relatwo);
        exam_type_relathree = findViewById(R.id.exam_type_relathree);
        exam_type_relafour = findViewById(R.id.exam_type_relafour);
        exam_type_relafive = findViewById(R.id.exam_type_relafive);
        exam_type_exam = findViewById(R.id.exam_type_exam);
        exam_type_exam_section = findViewById(R.id.exam_type_exam_section);
        exam_type_exam_area = findViewById(R.id.exam_type_exam_area);
        exam_type_subject = findViewById(R.id.exam_type_subject);
        exam_type_carry = findViewById(R.id.exam_type_carry);
        exam_type_back = findViewById(R.id.exam_type_back);
        exam_city_parent = findViewById(R.id.exam_city_parent);
        job_parent = findViewById(R.id.job_parent);
        job_detatil = findViewById(R.id.job_detatil);
        exam_city = findViewById(R.id.exam_city);
        // The city row starts hidden. The handlers and initData show it only when the province
        // label is 山东 or 河南.
        exam_city_parent.setVisibility(View.GONE);
        // Registering makes EventBus deliver any already-posted sticky picker events to the
        // @Subscribe handlers below straight away, so labels may already be set from earlier
        // picks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        pushAgent = PushAgent.getInstance(this);
        spUtils = new SPUtils(this);
        // A missing extra gives 0, which falls through to the last branch and uses HomeActivity's
        // maps.
        type = getIntent().getIntExtra("type", 0);
        // In type 4 the back row is hidden, so saving is the only on-screen way forward from this
        // screen.
        if (type == 4) {
            exam_type_back.setVisibility(View.GONE);
        }
        if(type==1){
            // Type 1 takes the exam, subject and level maps from RegisteredActivity, but the city
            // and job maps from RegisteActivity.
            final Map<String, String> examMap = RegisteredActivity.examMap;
            Map<String, String> subMap = RegisteredActivity.subMap;
            Map<String, String> levelMap = RegisteredActivity.levelMap;
            Map<String, String> cityMap = RegisteActivity.cityMap;
            Map<String, String> jobMap = RegisteActivity.jobMap;
            //考试名称
            Log.e(TAG, "--类型---" + spUtils.getExamType());
            // An empty stored code means nothing was chosen, so the label keeps its layout text.
            if (!spUtils.getExamType().equals("")) {
                Log.e(TAG, "map---" + (examMap.get(spUtils.getExamType())));
                exam_type_exam.setText(examMap.get(spUtils.getExamType()));
            }
            //获取传过来的省份
            if (!spUtils.getProvince().equals("")) {
                exam_type_exam_area.setText(examMap.get(spUtils.getProvince()));
            }//否则则为空
            // Unlike the other branches, this one never makes the city row visible. It only fills
            // the city label, and the city label is set again below from cityMap when a city code
            // is stored.
            if (exam_type_exam_area.getText().equals("山东") || exam_type_exam_area.getText().equals("河南")) {
                exam_city.setText(examMap.get(spUtils.getCity()));
            }
            //科目
            if (!spUtils.getSubject().equals("")) {
                exam_type_subject.setText(subMap.get(spUtils.getSubject()));
            }
            if(!spUtils.getOccupation().equals("")){
                job_detatil.setText(jobMap.get(spUtils.getOccupation()));
            }
            //获取传过来的等级
            exam_type_exam_section.setText(levelMap.get(spUtils.getExamLevel()));

            // 城市名称
            if (!spUtils.getCity().equals("")) {
                exam_city.setText(cityMap.get(spUtils.getCity()));
            }
        }else {
            // Types 2 and 4 both read from RegisteActivity's maps.
            if(type==2 ||type==4){
                final Map<String, String> examMap = RegisteActivity.examMap;
                Map<String, String> subMap = RegisteActivity.subMap;
                Map<String, String> levelMap = RegisteActivity.levelMap;
                Map<String, String> cityMap = RegisteActivity.cityMap;
                Map<String, String> jobMap = RegisteActivity.jobMap;
                //考试名称
                Log.e(TAG, "--类型---" + spUtils.getExamType());
                if (!spUtils.getExamType().equals("")) {
                    Log.e(TAG, "map---" + (examMap.get(spUtils.getExamType())));
                    exam_type_exam.setText(examMap.get(spUtils.getExamType()));
                }
                //获取传过来的省份
                if (!spUtils.getProvince().equals("")) {
                    exam_type_exam_area.setText(examMap.get(spUtils.getProvince()));
                  // The city row is offered only for these two provinces, and it is hidden again
                  // for any other province.
                  if(exam_type_exam_area.getText().equals("山东") || exam_type_exam_area.getText().equals("河南")){
                      exam_city_parent.setVisibility(View.VISIBLE);
                  }else {
                      exam_city_parent.setVisibility(View.GONE);
                  }
                }
                //科目
                if (!spUtils.getSubject().equals("")) {
                    exam_type_subject.setText(subMap.get(spUtils.getSubject()));
                }

                // 城市名称
                if (!spUtils.getCity().equals("")) {
                    exam_city.setText(cityMap.get(spUtils.getCity()));
                }
                if(!spUtils.getOccupation().equals("")){
                    job_detatil.setText(jobMap.get(spUtils.getOccupation()));
                }
                //获取传过来的等级
                exam_type_exam_section.setText(levelMap.get(spUtils.getExamLevel()));


            }else {
                // Any other type, including 0 and 3, reads from HomeActivity's maps.
                final Map<String, String> examMap = HomeActivity.examMap;
                Map<String, String> subMap = HomeActivity.subMap;
                Map<String, String> levelMap = HomeActivity.levelMap;
                Map<String, String> cityMap = HomeActivity.cityMap;
                Map<String, String> jobMap = HomeActivity.jobMap;
                //考试名称
                Log.e(TAG, "--类型---" + spUtils.getExamType());
                if (!spUtils.getExamType().equals("")) {
                    Log.e(TAG, "map---" + (examMap.get(spUtils.getExamType())));
                    exam_type_exam.setText(examMap.get(spUtils.getExamType()));
                }
                //获取传过来的省份
                if (!spUtils.getProvince().equals("")) {
                    exam_type_exam_area.setText(examMap.get(spUtils.getProvince()));
                    if(exam_type_exam_area.getText().equals("山东") || exam_type_exam_area.getText().equals("河南")){
                        exam_city_parent.setVisibility(View.VISIBLE);
                    }else {
                        exam_city_parent.setVisibility(View.GONE);
                    }
                }
                //科目
                if (!spUtils.getSubject().equals("")) {
                    exam_type_subject.setText(subMap.get(spUtils.getSubject()));
                }
                // 城市名称
                if (!spUtils.getCity().equals("")) {
                    exam_city.setText(cityMap.get(spUtils.getCity()));
                }
                if(!spUtils.getOccupation().equals("")){
                    job_detatil.setText(jobMap.get(spUtils.getOccupation()));
                }
                //获取传过来的等级
                exam_type_exam_section.setText(levelMap.get(spUtils.getExamLevel()));
            }

        }
        // Row visibility depends on the filled-in labels. Branches are tested in order, and
        // "公务员国考" must come before "公务员" because it also contains "公务员". For example, "公务员国考"
        // hides rows three, four and five, while "公务员" hides only three and four. Only the final
        // else makes rows visible; the earlier branches only hide.
        String exams=exam_type_exam.getText().toString().trim();
        String levels=exam_type_exam_section.getText().toString().trim();
        if (exams.contains("事业单位")) {
            exam_type_relafour.setVisibility(View.GONE);
            exam_type_relathree.setVisibility(View.GONE);
        }else if (exams.contains("公务员国考")) {
            exam_type_relafour.setVisibility(View.GONE);
            exam_type_relafive.setVisibility(View.GONE);
            exam_type_relathree.setVisibility(View.GONE);
        }else if (exams.contains("公务员")) {
            exam_type_relafour.setVisibility(View.GONE);
            exam_type_relathree.setVisibility(View.GONE);
        }else if(levels.contains("幼儿园")){
            exam_type_relafour.setVisibility(View.GONE);
        } else {
            exam_type_relafour.setVisibility(View.VISIBLE);
            exam_type_relathree.setVisibility(View.VISIBLE);
            exam_type_relafive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // Types other than 1 and 2 keep the button text from the layout.
        switch (type) {
            case 1:
                exam_type_carry.setText("完成");
                break;
            case 2:
                exam_type_carry.setText("确认");
                break;
        }
    }

    @Override
    public void initListener() {
        exam_type_relatwo.setOnClickListener(this);
        exam_type_relathree.setOnClickListener(this);
        exam_type_relafour.setOnClickListener(this);
        exam_type_relafive.setOnClickListener(this);

        exam_city_parent.setOnClickListener(this);
        job_parent.setOnClickListener(this);

        exam_type_carry.setOnClickListener(this);
        exam_type_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row opens ExamGetActivity with a different type: 1 exam name, 2 subject, 3 level, 4
        // from row five, 5 city, 0 occupation. The result comes back as a sticky event handled by
        // the matching @Subscribe method.
        switch (v.getId()) {
            case R.id.exam_type_relatwo:
                //考试名称
                Intent intentexamname = new Intent(this, ExamGetActivity.class);
                intentexamname.putExtra("type", 1);
                startActivity(intentexamname);
                break;
            case R.id.exam_type_relathree:
                //科目
                Intent intentsubject = new Intent(this, ExamGetActivity.class);
                intentsubject.putExtra("type", 2);
                startActivity(intentsubject);
                break;
            case R.id.exam_type_relafour:
                //等级
                Intent intenttest = new Intent(this, ExamGetActivity.class);
                intenttest.putExtra("type", 3);
                startActivity(intenttest);
                break;
            case R.id.exam_type_relafive:
                //请求城市
                exam_city.setText("");
                Intent intentcity = new Intent(this, ExamGetActivity.class);
                intentcity.putExtra("type", 4);
                startActivity(intentcity);
                break;
            case R.id.exam_city_parent:
                //请求城市
                Intent intentcitys = new Intent(this, ExamGetActivity.class);
                intentcitys.putExtra("type", 5);
                startActivity(intentcitys);
                break;
            case R.id.job_parent:
                //请求职业设置
                Intent intentjob = new Intent(this, ExamGetActivity.class);
                intentjob.putExtra("type", 0);
                startActivity(intentjob);
                break;
            case R.id.exam_type_carry:
                // Label texts are captured just before saving. Only exam is later used, as the
                // value passed to setExamTypeNum.
                exam = exam_type_exam.getText().toString().trim();
                section = exam_type_exam_section.getText().toString().trim();
                subject = exam_type_subject.getText().toString().trim();
                area = exam_type_exam_area.getText().toString().trim();
                String carry =exam_type_carry.getText().toString().trim();
                // All three branches call updataUser, so the button text does not change what is
                // saved. What happens after success depends on type.
                if (carry.equals("完成")) {
                    updataUser();
                } else if (carry.equals("确认")) {
                    updataUser();
                } else {
                    updataUser();
                }
                // The sticky HomeNotice is posted as soon as the request is started, whether or
                // not the save later succeeds.
                EventBus.getDefault().postSticky(new HomeNotice());
                break;

        }
    }

    private void updataUser() {
        // Writes the pending picker codes into SPUtils, then sends the whole stored profile to the
        // server. The success callback then decides where the user goes next.
        Log.e(TAG, "-----position----" + position);
        Log.e(TAG, spUtils.getExamLevel()+"" );
       spUtils.setExamLevel(spUtils.getExamLevel());
        Log.e("AAA", spUtils.getExamType() + "----" + spUtils.getSubject() + "-----" + spUtils.getProvince()+"----"
                +spUtils.getExamLevel());
//        取值  地区
        if(spUtils.getProvince()!= coding_area){
            if(coding_area!=null){
                spUtils.setProvince(coding_area);
            }

        }  //  考试名称
        if(spUtils.getExamType()!= coding_exam_type){
            if(coding_exam_type!=null){
                spUtils.setExamType(coding_exam_type);
                // Along with the code, the exam label text captured at click time is stored.
                spUtils.setExamTypeNum(exam);
            }
        }// 科目
        if(spUtils.getSubject()!= coding_subject){
            if(coding_subject!=null){
                spUtils.setSubject(coding_subject);
            }
        }// 等级
        if(spUtils.getExamLevel()!= Level){
            if(Level!=null){
                Log.e(TAG, "position----" + spUtils.getExamLevel());
                spUtils.setExamLevel(Level);
            }

        }
        Log.e(TAG, "sp---3 " + spUtils.getProvince() + "-" + spUtils.getExamType());
        Log.e("AAA", spUtils.getExamType() + "----" + spUtils.getSubject() + "-----" + spUtils.getProvince()
                +"----"+spUtils.getExamLevel());

        // The request is signed from user_id and token. The TreeMap keeps the keys in sorted order
        // for PhoneInfo.getSign.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        // City and occupation are sent as already stored in SPUtils. This activity never writes
        // them, so a city or job picked here changes only its label, not what is sent. Level is
        // turned into a String by adding "".
        Obtain.getUpdateuseer(spUtils.getUserID(),spUtils.getUserToken(),sign,spUtils.getProvince()
                ,spUtils.getExamType(),spUtils.getExamLevel()+"",
                spUtils.getSubject(),spUtils.getCity(),spUtils.getOccupation(),
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        Toast.makeText(ExamTypeActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "sp--4 " + spUtils.getProvince() + "-" + spUtils.getExamType());
                        Notifition notifition = new Notifition();
                        // Types 1 and default just finish. Type 3 opens HomeActivity and type 4
                        // opens SignInActivity; both first refresh push tags and post a sticky
                        // Notifition.
                        switch (type) {
                            case 1:
                                finish();
                                break;
                            case 3:
                                umTag();//打标签
                                Intent intent1 = new Intent(ExamTypeActivity.this, HomeActivity.class);
                                EventBus.getDefault().postSticky(notifition);
                                startActivity(intent1);
                                finish();
                                break;
                            case 4:
                                umTag();//打标签
                                Intent intent2 = new Intent(ExamTypeActivity.this, SignInActivity.class);
                                EventBus.getDefault().postSticky(notifition);
                                startActivity(intent2);
                                finish();
                                break;
                            default:
                                finish();
                                break;
                        }
                        Log.e("AAAresult", result);
                    }

                    @Override
                    public void error(int code, String msg) {
                        Log.e("AAAresult", code + "----" + msg);
                    }
                });
    }

    private void umTag(){
        //        umeng标签
        final TreeMap<String, String> mapumeng = new TreeMap<>();
        // Signs a request that has no parameters, using an empty key list and map.
        String signumeng = PhoneInfo.getSign(new String[]{}, mapumeng);
        Obtain.getUsertype(signumeng, new NewUrlCallback() {
            @Override
            public void success(final String json) {
                Log.e(TAG, "-----" + json);
                try {
                    JSONObject jsonObjectData = new JSONObject(json);
                    // The server flag is read from data.umeng_tag.full_compose.each_province. A
                    // missing object or key throws JSONException, which is caught below, and no
                    // tags change.
                    JSONObject jsonObjectTag = jsonObjectData.getJSONObject("data").getJSONObject("umeng_tag");
                    JSONObject jsonObjectCom = jsonObjectTag.getJSONObject("full_compose");
                    final Boolean each_province = (Boolean) jsonObjectCom.get("each_province");
                    String sectype = spUtils.getExamType();
                    String area = spUtils.getProvince();
                    Log.e(TAG, area + "---" + sectype);
                    // With province P and exam type E, the three tags are "P-E", "all-E" and
                    // "P-all". Only the first is saved in SPUtils; it is used to detect changes.
                    final String UMTag = area + "-" + sectype;
                    String province = "all-" + sectype;
                    String examType = area + "-all";
                    String Tag = spUtils.getUMTag();
                    //先删除标签
                    if(Tag==null || Tag.isEmpty()){
                        addUMTags(each_province, UMTag, province, examType);
                    }else if(!Tag.equals(UMTag)){
                        // The old tags are rebuilt by splitting the saved tag at its first '-'.
                        // For example, "P-E" gives "all-E" and "P-all". If there is no '-', split
                        // is 0: the old exam type becomes "-all" and the old province becomes
                        // "all-" plus the tag without its first character.
                        int split = Math.max(Tag.indexOf("-"), 0);
                        String oldProvince = "all-" + Tag.substring(split + 1);
                        String oldExamType = Tag.substring(0, split) + "-all";
                        // New tags are added only after deletion succeeds. If it fails, nothing is
                        // added and the saved tag stays the old one, so the next call tries again.
                        pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                if(isSuccess){
                                    addUMTags(each_province, UMTag, province, examType);
                                }
                            }
                        },Tag, oldProvince, oldExamType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, e.toString() + "");
                }
            }
            @Override
            public void error(int code, String msg) {
            }
        });
    }
    private void addUMTags(boolean each_province, String UMTag, String province, String examType) {
        // The tag is saved before each_province is checked, so it is recorded even when no tags
        // are added, and later calls compare against it.
        spUtils.setUMTag(UMTag);
        // Tags are added only when the server flag is true; otherwise the call is just logged.
        if (each_province) {
            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.e(TAG, isSuccess + "------" + result.toString());
                }
            }, UMTag, province, examType);
        } else {
            Log.e(TAG, "---false---");
        }
    }

    //考试名称
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getImg(ExamEventBeans examEventBeans) {
        // Exam-name pick. It stores the pending exam-type code and applies the same row-hiding
        // order as initData, this time tested on the picked name.
        item = examEventBeans.getItem();
        coding_exam_type = examEventBeans.getCoding_exam_type();
        exam_type_exam.setText(item);
        if (item.contains("事业单位")) {
            exam_type_relafour.setVisibility(View.GONE);
            exam_type_relathree.setVisibility(View.GONE);
        }else if (item.contains("公务员国考")) {
            Toast.makeText(this, "true", Toast.LENGTH_SHORT).show();
            exam_type_relafour.setVisibility(View.GONE);
            exam_type_relafive.setVisibility(View.GONE);
            exam_type_relathree.setVisibility(View.GONE);
        }else if (item.contains("公务员")) {
            exam_type_relafour.setVisibility(View.GONE);
            exam_type_relathree.setVisibility(View.GONE);
        } else if(item.contains("幼儿园")){
            exam_type_relafour.setVisibility(View.GONE);
        }else {
            exam_type_relafour.setVisibility(View.VISIBLE);
            exam_type_relathree.setVisibility(View.VISIBLE);
            exam_type_relafive.setVisibility(View.VISIBLE);
        }
    }

    //地区
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getArea(ProvinceBeans provinceBeans) {
        // Province pick. It stores the pending area code and shows the city row only for 山东 or 河南.
        coding_area = provinceBeans.getCoding_area();
        item = provinceBeans.getItem();
        exam_type_exam_area.setText(item);
        if ("山东".equals(item)) {
            exam_city_parent.setVisibility(View.VISIBLE);
        } else if ("河南".equals(item)) {
            exam_city_parent.setVisibility(View.VISIBLE);
        } else {
            exam_city_parent.setVisibility(View.GONE);
        }
    }

    //    科目
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubject(SubjectBean subjectBean) {
        // Subject pick. The code comes from getSubject and is kept until save.
        coding_subject = subjectBean.getSubject();
        item = subjectBean.getItem();
        exam_type_subject.setText(item);
    }

    //    等级
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLevel(LevelBean levelBean) {
        // Level pick. The code goes into Level, and a "幼儿园" label hides row four while any other
        // level shows it again.
        Level = levelBean.getSubject();
        item = levelBean.getItem();
        exam_type_exam_section.setText(item);
        if (exam_type_exam_section.getText().toString().trim().equals("幼儿园")) {
            exam_type_relafour.setVisibility(View.GONE);
        } else {
            exam_type_relafour.setVisibility(View.VISIBLE);
        }
    }

    //    城市
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCity(CityBeans cityBeans) {
        // City pick. Only the label changes; no code is kept for saving.
        item = cityBeans.getName();
        exam_city.setText(item);
    }

    //    职业
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getJob(JobBeans jobBeans) {
        // Occupation pick. Only the label changes; no code is kept for saving.
        item = jobBeans.getName();
        job_detatil.setText(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sticky events are not removed here, so a later instance gets the last picks again when
        // it registers in initView.
        EventBus.getDefault().unregister(this);
    }
}
