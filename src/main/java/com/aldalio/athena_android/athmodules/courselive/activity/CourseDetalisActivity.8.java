package com.aldalio.athena_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athbase.basescreen.BaseActivity;
import com.aldalio.athena_android.athmodules.courselive.adapter.EthnicAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.PostAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SectionAdapter;
import com.aldalio.athena_android.athmodules.courselive.adapter.SubjectAdapter;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.CourseProBeans;
import com.aldalio.athena_android.athmodules.courselive.beans.EthnicBeans;
import com.aldalio.athena_android.athmodules.home.activity.H5UrlActivity;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Course detail screen. Its registration dialog collects personal and exam details, sends them
 * together with the course id, and moves on to payment when the server accepts them.
 */
public class CourseDetalisActivity extends BaseActivity implements View.OnClickListener {

    private TextView popu_delet;
    private String trial_id;//试听课
    private String lecture_id;//系列讲座
    private String micro_id;//微课
    private String reply_id;//答疑
    /**
     * An empty string means nothing has been chosen yet. Values chosen in the dialog overwrite it,
     * and the submit step sends it unchanged.
     */
    private String gender = "";
    private String ethnic_id = "";
    private String post_id = "";
    private String subject_id = "";
    private String section_id = "";
    private String form_id = "";

    private RelativeLayout coupon_rl;

    private AlertDialog alertDialog;
    private AppBarLayout app_bar_layout;
    private TextView cancle_gift;
    private CheckBox checkbox_lecture;
    private CheckBox checkbox_micro;
    private CheckBox checkbox_reply;
    private CheckBox checkbox_trial;
    private CourseBeans courseDetailBeans;
    private RelativeLayout course_details_attri_linear;
    private RelativeLayout course_details_back;
    private Button course_details_buy;
    private Button course_details_diately;
    private TextView course_details_member_to;
    private ImageView course_details_service;
    private TextView course_details_share;
    private Button deposit_btn;
    private Button deposit_btn_rightnow;
    private EditText details_dialog_card;
    private TextView details_dialog_ethnic;
    private RadioButton details_dialog_female;
    private ListView details_dialog_listview;
    private RadioButton details_dialog_male;
    private EditText details_dialog_name;
    private EditText details_dialog_phone;
    private TextView details_dialog_post;
    private NestedScrollView details_dialog_scrollview;
    private TextView details_dialog_section;
    private RelativeLayout details_dialog_show;
    private RelativeLayout details_dialog_shut;
    private TextView details_dialog_subject;
    private Button details_dialog_submit;
    private EditText details_dialog_ticket;
    private EditText details_dialog_written;
    private ListView details_post_listview;
    private RelativeLayout details_post_show;
    private ListView details_section_listview;
    private RelativeLayout details_section_show;
    private ListView details_subject_listview;
    private RelativeLayout details_subject_show;
    private EthnicAdapter ethnicAdapter;
    private List<EthnicBeans.NationalityBean> ethnicList;
    private RelativeLayout gift_rl;
    private String id;
    private Button makeup_btn;
    private RelativeLayout makeup_rl;
    private Button match_buy_btn;
    private LinearLayout match_buy_parent;
    private PostAdapter postAdapter;
    private List<String> postIdList;
    private List<String> postList;
    private String protocol_dict;
    private Button right_now_buy;
    private List<String> secIdList;
    private SectionAdapter sectionAdapter;
    private List<String> sectionList;
    private SPUtils spUtils;
    private List<String> subIdList;
    private SubjectAdapter subjectAdapter;
    private List<String> subjectList;
    private XTabLayout tabLayout;
    View view;
    private Map<String, String> postMap = new HashMap<>();

    @Override
    public void initListener() {

        // These views share this activity as their click handler.
        deposit_btn.setOnClickListener(this);
        deposit_btn_rightnow.setOnClickListener(this);
        makeup_btn.setOnClickListener(this);
        makeup_rl.setOnClickListener(this);
        right_now_buy.setOnClickListener(this);
        match_buy_btn.setOnClickListener(this);
        course_details_buy.setOnClickListener(this);
        course_details_back.setOnClickListener(this);
        course_details_share.setOnClickListener(this);
        course_details_diately.setOnClickListener(this);
        course_details_member_to.setOnClickListener(this);
        coupon_rl.setOnClickListener(this);
        gift_rl.setOnClickListener(this);
        cancle_gift.setOnClickListener(this);
        popu_delet.setOnClickListener(this);
        match_buy_parent.setOnClickListener(this);

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is only logged. Nothing on the page reacts to it.
                Log.e("偏移", verticalOffset + "");
            }
        });

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab's custom view must contain R.id.course_detatil_tab. Since unselect does
                // nothing, a tab stays black after its first selection.
                View view = tab.getCustomView();
                TextView tv_tab = (TextView) view.findViewById(R.id.course_detatil_tab);
                tv_tab.setTextColor(Color.BLACK);

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        /**
         * 课程属性
         */
        course_details_attri_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attribute();
            }
        });

        details_dialog_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog must already exist when the close button is tapped.
                alertDialog.dismiss();
            }
        });

        details_dialog_male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // gender is only ever set, never reset. It stays "" until one radio button is
                // checked.
                if (b) {
                    gender = "1";
                }
            }
        });

        details_dialog_female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    gender = "2";
                }
            }
        });

        checkbox_lecture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each box writes its fixed code "1" to "4" or the text "null". The submit step
                // strips "null" when it builds form_id.
                if (b) {
                    lecture_id = "1";
                } else {
                    lecture_id = "null";
                }
            }
        });
        checkbox_trial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    trial_id = "2";
                } else {
                    trial_id = "null";
                }
            }
        });
        checkbox_micro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    micro_id = "3";
                } else {
                    micro_id = "null";
                }
            }
        });
        checkbox_reply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    reply_id = "4";
                } else {
                    reply_id = "null";
                }
            }
        });

        details_dialog_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the NestedScrollView is kept from taking the gesture so
                // the inner list can scroll. Only ACTION_UP hands scrolling back. Returning false
                // lets the ListView still handle the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指离开的时候，
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 禁止父view截获事件
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        details_subject_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指离开的时候，
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 禁止父view截获事件
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        details_section_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指离开的时候，
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 禁止父view截获事件
                    details_dialog_scrollview.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        details_dialog_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE and GONE are toggled. A list set to INVISIBLE would not react to
                // this click.
                if (details_dialog_listview.getVisibility() == View.VISIBLE) {
                    details_dialog_listview.setVisibility(View.GONE);
                } else if (details_dialog_listview.getVisibility() == View.GONE) {
                    details_dialog_listview.setVisibility(View.VISIBLE);
                    // The nationality list is reparsed from ethnic.json on every open and replaces
                    // the previous contents.
                    ethnicList.clear();
                    String json = PhoneInfo.getJson("ethnic.json", CourseDetalisActivity.this);
                    EthnicBeans ethnicBeans = JSON.parseObject(json, EthnicBeans.class);
                    ethnicList.addAll(ethnicBeans.getNationality());
                    ethnicAdapter.notifyDataSetChanged();
                }
            }
        });

        details_post_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_post_listview.getVisibility() == View.VISIBLE) {
                    details_post_listview.setVisibility(View.GONE);
                } else if (details_post_listview.getVisibility() == View.GONE) {
                    details_post_listview.setVisibility(View.VISIBLE);
                    // Both lists are cleared before refilling because the list is rebuilt each
                    // time it opens. Without the clear, entries would repeat.
                    postList.clear();
                    postIdList.clear();
                    // Code 5 selects the post entries from protocol_dict. Each open rebuilds the
                    // list from that text.
                    List<CourseProBeans.SubBean> postBeans = sub(protocol_dict, 5);//职位
                    // postList and postIdList are filled in step so the same index gives a name
                    // and its id. The item click reads both lists with the adapter position.
                    for (int i = 0; i < postBeans.size(); i++) {
                        postList.add(postBeans.get(i).getName());
                        postIdList.add(postBeans.get(i).getId());
                        // postMap is keyed by id and is never cleared, so reopening the list
                        // overwrites entries rather than duplicating them.
                        postMap.put(postBeans.get(i).getId(),postBeans.get(i).getName());
                    }
                    postAdapter.notifyDataSetChanged();
                }
            }
        });

        details_subject_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_subject_listview.getVisibility() == View.VISIBLE) {
                    details_subject_listview.setVisibility(View.GONE);
                } else if (details_subject_listview.getVisibility() == View.GONE) {
                    details_subject_listview.setVisibility(View.VISIBLE);
                    subjectList.clear();
                    subIdList.clear();
                    // Code 6 selects the subject entries, and the same code is used by status()
                    // when an item is picked.
                    List<CourseProBeans.SubBean> subBeans = sub(protocol_dict, 6);//学科
                    for (int i = 0; i < subBeans.size(); i++) {
                        subjectList.add(subBeans.get(i).getName());
                        subIdList.add(subBeans.get(i).getId());
                    }
                    subjectAdapter.notifyDataSetChanged();
                }
            }
        });

        details_section_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_section_listview.getVisibility() == View.VISIBLE) {
                    details_section_listview.setVisibility(View.GONE);
                } else if (details_section_listview.getVisibility() == View.GONE) {
                    details_section_listview.setVisibility(View.VISIBLE);
                    sectionList.clear();
                    secIdList.clear();
                    // Code 7 selects the section entries for this list.
                    List<CourseProBeans.SubBean> sectionBeans = sub(protocol_dict, 7);
                    for (int i = 0; i < sectionBeans.size(); i++) {
                        sectionList.add(sectionBeans.get(i).getName());
                        secIdList.add(sectionBeans.get(i).getId());
                    }
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        });

        details_dialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // ethnicList is the adapter's backing list, so position i indexes it directly. The
                // black text colour marks that a value has been chosen.
                String nation = ethnicList.get(i).getName();
                String nation_id = ethnicList.get(i).getId();
                ethnic_id = nation_id;
                details_dialog_ethnic.setText(nation);
                details_dialog_ethnic.setTextColor(Color.BLACK);
                details_dialog_listview.setVisibility(View.GONE);
            }
        });

        details_post_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String posttxt = postList.get(i);
                String postid = postIdList.get(i);
                // The same code (5) must be passed to sub() when the list is built and to status()
                // here. When status returns "0", post_id is blanked while the chosen name is still
                // shown and still passed to isExamination.
                String post_status = status(protocol_dict, 5);
                if(post_status.equals("0")){
                    post_id = "";
                }else{
                    post_id = postid;
                }


                details_dialog_post.setText(posttxt);
                details_dialog_post.setTextColor(Color.BLACK);
                details_post_listview.setVisibility(View.GONE);
            }
        });

        details_subject_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String subjecttxt = subjectList.get(i);
                String subjectid = subIdList.get(i);

                // Same rule as the post list, with code 6. A "0" status keeps the displayed
                // subject but sends an empty subject_id.
                String subject_status = status(protocol_dict, 6);
                if(subject_status.equals("0")){
                    subject_id = "";
                }else{
                    subject_id = subjectid;
                }

                details_dialog_subject.setText(subjecttxt);
                details_dialog_subject.setTextColor(Color.BLACK);
                details_subject_listview.setVisibility(View.GONE);
            }
        });

        details_section_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String sectiontxt = sectionList.get(i);
                String sectionid = secIdList.get(i);

                // Same rule with code 7 for the section list.
                String sec_status = status(protocol_dict, 7);
                if(sec_status.equals("0")){
                    section_id = "";
                }else{
                    section_id = sectionid;
                }


                details_dialog_section.setText(sectiontxt);
                details_dialog_section.setTextColor(Color.BLACK);
                details_section_listview.setVisibility(View.GONE);
            }
        });

        /**
         * 选择框提交
         */
        details_dialog_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String name = details_dialog_name.getText().toString().trim();
                String phone = details_dialog_phone.getText().toString().trim();
                String card = details_dialog_card.getText().toString().trim();
                String ticket = details_dialog_ticket.getText().toString().trim();
                String ethnic = details_dialog_ethnic.getText().toString().trim();
                String post = details_dialog_post.getText().toString().trim();
                String subject = details_dialog_subject.getText().toString().trim();
                String section = details_dialog_section.getText().toString().trim();
                String written = details_dialog_written.getText().toString().trim();

                // Example: lecture checked, trial unchecked, micro checked, reply never touched
                // gives "1,null,3,null". Removing "null," leaves "1,3,null" and removing ",null"
                // leaves "1,3". A field never toggled is Java null, and concatenation turns it
                // into the same "null" text as an unchecked box.
                String form_id_repalace = (lecture_id + "," + trial_id + "," + micro_id + "," + reply_id).replace("null,", "").replace(",null", "");
                // The last pass catches a lone "null" the first two cannot reach. With all four
                // unchecked, "null,null,null,null" shrinks to "null" and then to "", so form_id is
                // empty when nothing is chosen.
                form_id = form_id_repalace.replace("null", "");

                // The check gets the displayed texts of ethnic, post, subject and section, but the
                // request sends the ids. A visible choice can therefore pass here while its id is
                // empty.
                boolean isExam = isExamination(name, phone, card, ticket, gender, ethnic, written, post, subject, section, form_id);
                PhoneInfo.checkPhoneNumber(phone);
                if (isExam) {
                    // Only user_id, token and course_id are put into the map and the key array for
                    // the sign. The form fields are sent alongside but are not part of it.
                    TreeMap mpAbout = new TreeMap();
                    mpAbout.put("user_id", spUtils.getUserID());
                    mpAbout.put("token", spUtils.getUserToken());
                    mpAbout.put("course_id", id);
                    String[] array = {"user_id", "token", "course_id"};
                    final String signAbout = PhoneInfo.getSign(array, mpAbout);
                    // The ids for ethnic, subject, section and post are sent, not their display
                    // names. form_id carries the checked options as a comma list.
                    Obtain.agreeProtocolV2(spUtils.getUserID(), spUtils.getUserToken(), id, signAbout, name, phone, card, ticket,
                            gender, ethnic_id, written, subject_id, section_id, form_id, post_id,new NewUrlCallback() {
                                @Override
                                public void success(String data) {
                                    Log.e("examination", "---" + data);
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String status = jsonObject.getString("status");
                                        // getString throws JSONException when "data" is absent. A
                                        // response without it then skips both branches below, so
                                        // neither payment nor a message follows.
                                        jsonObject.getString("data");
                                        // Only status "0" leads on to payment. The dialog is
                                        // dismissed after jumpPayMent, and on any other status it
                                        // stays open with the server message shown.
                                        if(status.equals("0")){
                                            jumpPayMent(courseDetailBeans);
                                            alertDialog.dismiss();
                                        }else{
                                            String message = jsonObject.getString("message");
                                            Toast.makeText(CourseDetalisActivity.this,message,Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(int code, String msg) {
                                    // Errors are only logged. The dialog stays open and the user
                                    // sees nothing.
                                    Log.e("examination", code + "---" + msg);
                                }
                            });
                }
            }
        });

        course_details_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_details_service = new Intent(CourseDetalisActivity.this, H5UrlActivity.class);
                // The "url" extra is given the course id held in id.
                intent_details_service.putExtra("url", id);
                CourseDetalisActivity.this.startActivity(intent_details_service);
            }
        });

    }
}
