/*
 * Builds a test screen that sets up several independent UI experiments from onCreate: an
 * expandable list where one child per group can be chosen, text with image and tag spans, a
 * TbsReaderView, two views whose bounds swap on click, a countdown clock, a swipe-menu
 * RecyclerView, and a ViewPager of texts whose terms from PhoneInfo.newPoints2 are drawn as
 * underlined clickable spans. initView must run before initData because initData reads the
 * buttons, clock and swap views it looks up. The fields p1, p2, s and textView are shared by show,
 * gone and changeData. changeData points p1 and p2 at the selected page and swaps in that page's
 * text, and the button's touch listener switches between show (text with coloured terms in p1) and
 * gone (p1 emptied, a second copy with differently coloured terms in p2).
 */
package com.aldalio.athena_android.athmodules.test;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athmodules.courselive.adapter.LoopTransformer;
import com.aldalio.athena_android.athmodules.courselive.fragment.recite.NoReciteAdapter;
import com.aldalio.athena_android.athmodules.mycourse.util.CenterAlignImageSpan;
import com.aldalio.athena_android.athmodules.mycourse.util.RoundBackgroundSpan;
import com.aldalio.athena_android.athmodules.mycourse.view.CustomDigitalClock;
import com.aldalio.athena_android.athmodules.test.adapter.MySubAdapter;
import com.aldalio.athena_android.athmodules.test.bean.Person;
import com.aldalio.athena_android.athmodules.test.utils.UrlImageSpan;
import com.aldalio.athena_android.athtools.thridtools.duobei.activity.playback.view.PlayView;
import com.aldalio.athena_android.athtools.utils.DimenUtil;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.ToastUtils;
import com.aldalio.athena_android.view.DragViewGroup;
import com.tencent.smtt.sdk.TbsReaderView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SecordActivity extends AppCompatActivity {
    private CustomDigitalClock time;
    private NoReciteAdapter adapter;
    private TbsReaderView mTbsReaderView;
    /**
     * The two calendar permissions that initPermission checks one by one.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };
    /**
     * Cleared and refilled by each initPermission call, so it holds only the permissions not yet
     * granted at the time of the last check.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Pager pages, indexed together with myItem by changeData, so both lists must keep the same
     * length and order.
     */
    private ArrayList<View> myViews;
    private DragViewGroup draw;
    private PlayView teacher;
    private RelativeLayout pdf;
    private Button notify;
    /**
     * Kept parallel with childList: group i's title is groupList.get(i) and its children are
     * childList.get(i), which is the order addData appends them in.
     */
    private ArrayList<String> groupList;
    private List<List<Person>> childList;
    /**
     * First point at the activity layout's p1/p2 in initText, then changed by changeData to the
     * views inside the selected pager page, so show and gone work on whichever pair was set last.
     */
    private RelativeLayout p1;
    private RelativeLayout p2;
    private SwipeRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_test);
        // The field initializer for s has already run when onCreate starts, so s is not null here.
        s = s.trim();
        // initView must come first: initData reads notify, time, teacher and draw, and initText
        // reads btn, all of which are assigned in initView.
        initView();
        initPermission();
        initData();
        initPDF();
        // initText also runs inside initView, and each run replaces myViews, the pager adapter and
        // myItem with new instances.
        initText();
        initRich();
        // initBack sets text on the same R.id.richtext view as initRich, so its setText replaces
        // initRich's text.
        initBack();
        initSingle();
    }

    private void initSingle() {
        ExpandableListView mElistview;

        mElistview = (ExpandableListView) findViewById(R.id.expand_list);
        groupList = new ArrayList<String>();
        childList = new ArrayList<List<Person>>();

        // Each addData call appends one group and its children, so these two calls create groups 0
        // and 1.
        addData("幼稚园同学",new String[]{"周杰伦","江一燕 ","佟丽娅","高圆圆","刘诗诗","刘亦菲","angleBaby","张静初","张含韵"});
        addData("小学同学",new String[]{"光头强","熊大","熊二","妙蛙种子","比卡丘","双蛋瓦斯","贪吃蛇"});
         MySubAdapter myAdapter = new MySubAdapter(this,groupList, childList);

        mElistview.setAdapter(myAdapter);
        //第一次默认全部展开
        for (int i = 0; i < groupList.size(); i++) {
            mElistview.expandGroup(i);
        }
        // Returning true consumes the group click, so tapping a header never collapses the groups
        // expanded above.
        mElistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mElistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                List<Person> itemChilds=childList.get(groupPosition);

                // Clears only the first selected child found; the break assumes at most one child
                // per group is selected at a time.
                for (int i=0;i<itemChilds.size();i++){
                    if (itemChilds.get(i).isSelect()){
                        itemChilds.get(i).setSelect(false);
                        Log.e("点击子条目","取消"+childList.get(groupPosition).get(i).getName());
                        break;
                    }
                }
                itemChilds.get(childPosition).setSelect(true);
                // State codes follow addData: 1 selectable, 2 chosen, 3 blocked. With three
                // children in state 1, tapping child 1 gives [3,2,3]. Tapping child 1 again gives
                // [1,1,1], while its select flag stays true. Tapping child 0 from [3,2,3] gives
                // [2,3,3].
                if (itemChilds.get(childPosition).getState()==2){
                    for (int k=0;k<itemChilds.size();k++){
                        itemChilds.get(k).setState(1);//大家都可以选
                    }
                }else {
                    itemChilds.get(childPosition).setState(2);//已选
                    for (int k=0;k<itemChilds.size();k++){
                        if (k!=childPosition){
                            itemChilds.get(k).setState(3);//不可选
                        }
                    }
                }

                Log.e("点击子条目","设置"+childList.get(groupPosition).get(childPosition).getName());

                // Re-expands the group so it stays open after the click, and notifyDataSetChanged
                // redraws every row with its new state.
                parent.expandGroup(groupPosition);
                myAdapter.notifyDataSetChanged();

                // Returning false reports the child click as not handled.
                return false;
            }
        });

    }

    /**
     * Must run after groupList and childList are created. Every new child starts unselected and in
     * state 1.
     */
    private void addData(String parent,String[] content) {
        groupList.add(parent);
        List<Person> child = new ArrayList<>();
        for (int i=0;i<content.length;i++){
            Person person=new Person();
            person.setSelect(false);
            person.setName(content[i]);
             person.setState(1);//1可选 2 已选 3不可选
            child.add(person);

        }
        childList.add(child);

    }

    private void initBack() {


            addTagToTextView((TextView) findViewById(R.id.richtext),"线下活动 桌面共享课程-拔高说到说到开始的开始的客户是肯定会是肯定会空手道时山东考生都开始","上次学习");

    }

    /**
     * 标签+文本
     *
     * @param textView 要设置的TextView
     * @param str      TextView要显示的文字
     * @param tag      标签文字
     */
    private void addTagToTextView(TextView textView, String str, String tag) {
        // A null or empty str becomes "", so the tag still starts at index str.length() == 0 and
        // concatenation never yields "null".
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // The tag characters at the end of strAll are later covered by the bitmap span, so they
        // are not drawn as plain text.
        String strAll = str + tag;
        LinearLayout linearLayout = new LinearLayout(this);
        TextView tagTextView = new TextView(this);
        tagTextView.setText(tag);
        tagTextView.setBackground(getResources().getDrawable(R.drawable.last_learn_shape));
        tagTextView.setTextSize(12);
        tagTextView.setTextColor(getResources().getColor(R.color.white));
        tagTextView.setIncludeFontPadding(false);
        tagTextView.setHeight(DimenUtil.dp2px(this,17));
       tagTextView.setGravity(Gravity.CENTER);

        // 设置tag离左侧的距离
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DimenUtil.dp2px(this,6);
        linearLayout.addView(tagTextView, layoutParams);

        // Renders the tag off screen: it is measured with no size limit, laid out at its measured
        // size, and its drawing cache is captured as a bitmap.
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Width is the tag width plus 9dp: the 6dp left margin plus 3dp of trailing space. If
        // dp2px gives 2 px per dp and the tag measures 60 px, the layout is 78 px wide.
        linearLayout.layout(0, 0, tagTextView.getMeasuredWidth()+DimenUtil.dp2px(this,9), tagTextView.getMeasuredHeight());
        // Copies the cache before destroyDrawingCache runs, so the span keeps its own bitmap after
        // the cache is released.
        final Bitmap bmp = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();
        CenterAlignImageSpan span = new CenterAlignImageSpan(bmp);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(strAll);
        // The span runs from str.length() to strAll.length(), exactly the tag's characters.
        spannableString.setSpan(span, str.length(), strAll.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(getResources().getColor(R.color.live_ident),
                getResources().getColor(R.color.live_ident), 35, 10,
                8, true);
        // Covers characters 0 to 4, so strAll must be at least four characters long or setSpan
        // throws. When str is short or empty, this range overlaps the tag.
        spannableString.setSpan(roundBackgroundSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    private void initRich() {
        SpannableString spannableString = new SpannableString(
                "11"+
                "2020"+"教师招聘学科【语文】图书大礼包和小礼包加在一起"
        );
        TextView richtext = (TextView)findViewById(R.id.richtext);
        UrlImageSpan imageSpan = new UrlImageSpan(this,
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3097161730,3604768263&fm=26&gp=0.jpg",
                richtext);
        // The image span replaces the first two characters, "11", which are never drawn as text.
        spannableString.setSpan(imageSpan,0, 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        richtext.setText(spannableString);

    }



    @Override
    protected void onStop() {
        super.onStop();
        // Relies on initPDF having run in onCreate; otherwise mTbsReaderView would still be null.
        mTbsReaderView.onStop();
    }


    private void initPDF() {
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
                Log.d("lm", "onCallBackAction: "+integer);
            }
        });
        ViewGroup parent = (ViewGroup) findViewById(R.id.pdf);
        parent.addView(mTbsReaderView);

        // openFile is called only when preOpen accepts the "pdf" type. The reader is added to the
        // pdf container, which initView has already set to GONE.
        if (mTbsReaderView.preOpen("pdf", false)) {
            Bundle localBundle = new Bundle();
            mTbsReaderView.openFile(localBundle);
        }
    }

    /**
     * Collects every permission from permissions that checkSelfPermission does not report as
     * granted.
     */
    private void initPermission() {
        mPermissionList.clear();

        for (int i = 0; i < permissions.length; i++) {
            //检查是否拥有权限
            if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        mPermissionList.size();
    }

    private String s = "白河很长吧，是大厦并向司法机关提供证言的人凡是知道案件情况的单位和个人都[[save]]出庭作证。[[吴亦凡]]的人，不能作证。当事人申请证人作证的，由该[[胖虎]]先行垫付 ; 当事人没有申请，人民法院通知证人作证的，由先行垫付。";

    private void initData() {
        setChangePosition();
        notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.android.calendar");
                // getLaunchIntentForPackage returns null when no launchable package by that name
                // is installed, and the check prevents an ActivityNotFound crash.
                if (launchIntentForPackage != null) {
                    startActivity(launchIntentForPackage);
                }
        }});

        time.setEndTime(2082908592L);
        // When the clock reports its end, it removes itself from the layout by going GONE.
        time.setClockListener(new CustomDigitalClock.ClockListener() {
            @Override
            public void remainFiveMinutes() {

            }

            @Override
            public void timeEnd() {
                time.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Copies the view's current size into margins: with width 200, height 50, left 10 and top 20,
     * the margins become 10, 20, 210, 70. The view must already have layout params to copy from.
     */
    public static void setLayout(View view, int left, int top) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(left, top, margin.width + left, margin.height + top);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    private void setChangePosition() {
        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChange();
            }
        });
        draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChange();
            }
        });
    }

    /**
     * Both sets of bounds are read before either layout call; reading after the first call would
     * pick up the already moved position. Bounds set by layout() last only until the parent's next
     * layout pass.
     */
    private void setChange() {
        int pL = teacher.getLeft();// 传值给要移动的控件
        int pT = teacher.getTop() ;
        int pR = teacher.getRight() ;
        int pB = teacher.getBottom();
        int cL = draw.getLeft() ;
        int cT = draw.getTop() ;
        int cR = draw.getRight() ;
        int cB = draw.getBottom() ;
        draw.layout(pL, pT, pR, pB);
        teacher.layout(cL, cT, cR, cB);
    }


    /**
     * createAlarm("msg", 7, 30, id) asks the clock app to set a vibrating 07:30 alarm that repeats
     * on Monday, Tuesday and Friday, without showing its UI.
     */
    private void createAlarm(String defaultMessage, int hour, int minutes, int rescourseId) {
        Intent alarmIntent = null;
        ArrayList<Integer> alarmMethod = new ArrayList<>();
        alarmMethod.add(Calendar.MONDAY);
        alarmMethod.add(Calendar.TUESDAY);
        alarmMethod.add(Calendar.FRIDAY);
        // Builds an android.resource URI from this package and the raw resource id, used as the
        // alarm's ringtone.
        Uri alert = Uri.parse("android.resource://"+getApplication().getPackageName() + "/" +  rescourseId);
        alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
                .putExtra(AlarmClock.EXTRA_MESSAGE, defaultMessage)
                .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                .putExtra(AlarmClock.EXTRA_RINGTONE , alert)
                .putExtra(AlarmClock.EXTRA_DAYS ,alarmMethod )  //周期性重复
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        // Starts the intent only if some activity can handle ACTION_SET_ALARM, which avoids
        // ActivityNotFoundException.
        if (alarmIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(alarmIntent);
        }
    }

    private void initView() {
        btn = (Button) findViewById(R.id.btn);
        draw = (DragViewGroup) findViewById(R.id.draw);
        teacher = (PlayView) findViewById(R.id.teacher);
        initText();
        pdf = (RelativeLayout) findViewById(R.id.pdf);
        pdf.setVisibility(View.GONE);
        time = (CustomDigitalClock) findViewById(R.id.time);
        notify = (Button)findViewById(R.id.test_notifi);


        ArrayList<String> strings = new ArrayList<>();
        strings.add("1");
        strings.add("2");
        strings.add("3");
        strings.add("4");


        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<MultiItemEntity> data = generateData();
        // This local adapter hides the adapter field, which keeps holding the pager's
        // NoReciteAdapter.
        ExpanAdapter adapter = new ExpanAdapter(this,data);

        // Expands the first parent built by generateData before the adapter is attached to the
        // list.
        adapter.expand(0);
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Width is in pixels; all three right-menu items share it and differ only in
                // position.
                int width = 170;


                SwipeMenuItem top = new SwipeMenuItem(SecordActivity.this);
                top.setImage(R.mipmap.top)
                        .setBackgroundColor(getResources().getColor(R.color.my_course_select_gray))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(width);
                rightMenu.addMenuItem(top);
                SwipeMenuItem top2 = new SwipeMenuItem(SecordActivity.this);
                top2.setImage(R.mipmap.top)
                        .setBackgroundColor(getResources().getColor(R.color.my_course_select_gray))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(width);
                rightMenu.addMenuItem(top2);

                SwipeMenuItem top3 = new SwipeMenuItem(SecordActivity.this);
                top3.setImage(R.mipmap.top)
                        .setBackgroundColor(getResources().getColor(R.color.my_course_select_gray))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(width);
                rightMenu.addMenuItem(top3);
            }
        });

        // RecyclerView侧滑菜单点击监听。
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                Log.e("点击","dir"+direction+adapterPosition+menuPosition);
                // menuPosition follows the order of the addMenuItem calls above, so 0, 1 and 2 are
                // top, top2 and top3. Any other position does nothing.
                switch (menuPosition){
                    case 0:
                        ToastUtils.showToast(SecordActivity.this,"点击了置顶");
                        break;
                    case 1:
                        ToastUtils.showToast(SecordActivity.this,"点击了关心");
                        break;
                    case 2:
                        ToastUtils.showToast(SecordActivity.this,"点击了删除");
                        break;
                }

            }
        });
        recyclerView.setAdapter(adapter);

    }


    private void initText() {
        // Before any page is selected, these are the activity layout's own containers, so the
        // first show() draws there.
        p1 = (RelativeLayout) findViewById(R.id.p1);
        p2 = (RelativeLayout) findViewById(R.id.p2);
        p1.removeAllViews();
        show();
        p2.setVisibility(View.GONE);
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        myViews = new ArrayList<>();
        adapter = new NoReciteAdapter(myViews);
        // Five pages, matching the five strings added to myItem below.
        for (int i = 0; i < 5; i++) {
            View view = View.inflate(this, R.layout.activity_item, null);
            myViews.add(view);
        }
        vp.setAdapter(adapter);
        // Up to three pages on each side of the current one stay alive, so with five pages most
        // views are kept in memory.
        vp.setOffscreenPageLimit(3);
        adapter.notifyDataSetChanged();
        vp.setPageTransformer(false, new LoopTransformer());
        myItem = new ArrayList<>();
        // Entry i is the text shown on page i through changeData, and changeData indexes it with
        // the same position as myViews.
        myItem.add("证人，是指知道案件事实并向司法机关提供证言的人。凡是知道案件情况的单位和个人，[[都有义务出庭作证]]。[[不能正确表达意思]]的人，不能作证。当事人申请证人作证的，由该[[当事人]]先行垫付 ; 当事人没有申请，人民法院通知证人作证的，由[[人民法院]]先行垫付。");
        myItem.add("《民事诉讼法》规定：“当事人对自己提出的主张，有责任提供证据。”即[[“谁主张，谁举证”]]。");
        myItem.add("民事诉讼法》第 21 条规定：对公民提起的民事诉讼，由[[被告住所地]]人民法院管辖；被告住所地与经常居住地不一致的，由[[经常居住地]]人民法院管辖。对法人或者其他组织提起的民事诉讼，由被告住所地人民法院管辖。民事诉讼中，因不动产纠纷提起的诉讼，由[[不动产所在地]]人民法院管辖。因港口作业中发生纠纷提起的诉讼，由[[港口所在地]]人民法院管辖；因继承遗产纠纷提起的诉讼，由[[被继承人死亡时住所地]]或者[[主要遗产所在地]]人民法院管辖。");
        myItem.add("《民事诉讼中，法定不公开审理的案件：（1）[[涉及国家秘密的案件不公开审理]]；（2）[[涉及个人隐私的案件不公开审理]]。民事诉讼中，[[离婚案件]]和涉及当事人[[商业秘密]]的案件，经当事人申请不公开审理的以外，应当公开审理。");
        myItem.add("白河很长吧，是大厦并向司法机关提供证言的人。凡是知道案件情况的单位和个人，都[[刘聪]]出庭作证。[[吴亦凡]]的人，不能作证。当事人申请证人作证的，由该[[胖虎]]先行垫付 ; 当事人没有申请，人民法院通知证人作证的，由先行垫付。");
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // changeData runs only from here, so a page's text is filled in when that page
                // becomes selected.
                changeData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Uses the p1, p2, s and textView set by the last show() or changeData: press runs gone(),
        // release clears and hides p2 and runs show() again.
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ToastUtils.showToast(SecordActivity.this, "按下 p2 隐藏");
                        p2.setVisibility(View.VISIBLE);
                        gone();
                        break;
                    case MotionEvent.ACTION_UP:
                        ToastUtils.showToast(SecordActivity.this, "按下 p2 显示");
                        p2.removeAllViews();
                        p2.setVisibility(View.GONE);
                        show();
                        break;
                }
                // Returning false lets the button's own touch handling run. A button is clickable,
                // so it still takes the gesture and ACTION_UP also reaches this listener.
                return false;
            }
        });
    }

    ArrayList<String> myItem;

    /**
     * Points p1 and p2 at the views inside page position, loads that page's text into s, and
     * redraws it in p1.
     */
    private void changeData(int position) {
        View view = myViews.get(position);

        p1 = ((RelativeLayout) view.findViewById(R.id.p1));
        p2 = ((RelativeLayout) view.findViewById(R.id.p2));
        p1.removeAllViews();

        s = myItem.get(position);
        show();
        p2.setVisibility(View.GONE);

    }

    private TextView textView;
    private Button btn;

    /**
     * Adds a new TextView to p1 on every call and keeps it in textView so gone() can recolour it.
     * p2 must already be assigned, because it is cleared here.
     */
    private void show() {
        textView = new TextView(this);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.col_notback_fontcolor));
        p2.removeAllViews();
        p1.addView(textView);
        List<String> newPoints = PhoneInfo.newPoints2(s);
        // Each bracket is replaced by one space, so the length and positions stay the same:
        // "a[[bc]]d" becomes "a  bc  d", with "bc" still at index 3.
        String replace = s.replace("[", " ").replace("]", " ");
        SpannableStringBuilder s1 = new SpannableStringBuilder(replace);
        for (int i = 0; i < newPoints.size(); i++) {
            int length = newPoints.get(i).length();
            // indexOf finds the first occurrence only, so a term that appears twice is styled only
            // once. A term that is not found gives -1, and setSpan throws for a negative start.
            int i1 = s1.toString().indexOf(newPoints.get(i));


            s1.setSpan(new ClickableSpan() {
                           @Override
                           public void updateDrawState(TextPaint ds) {

                               super.updateDrawState(ds);
                               ds.setColor(getResources().getColor(R.color.theme_red));
                               ds.setUnderlineText(true);//设置文字为下划线 setColor为去除超链接样式
                               // Looks up a setUnderlineText(int, float) method by reflection to
                               // set underline colour and thickness 3. If the platform lacks it,
                               // the exception falls back to the plain underline already set.
                               try {
                                   TextPaint.class.getMethod("setUnderlineText",  new Class[]{int.class, float.class})
                                           .invoke(ds, getResources().getColor(R.color.theme_red), 3f) ;
                               } catch (Exception e) {
                                   ds.setUnderlineText(true);
                               }
                           }

                           @Override
                           public void onClick(View widget) {

                           }
                       }
                    , i1, i1 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        textView.setText(s1);
    }

    /**
     * Uses the same terms and spacing as show(), but draws two variants: the current textView in
     * white, and a new copy placed in p2.
     */
    private void gone() {
        List<String> newPoints = PhoneInfo.newPoints2(s);
        String replace = s.replace("[", " ").replace("]", " ");


        SpannableStringBuilder s1 = new SpannableStringBuilder(replace);
        // Changes the colour of the TextView from the last show(), which removeAllViews below then
        // detaches from p1.
        textView.setTextColor(getResources().getColor(R.color.white));
        for (int i = 0; i < newPoints.size(); i++) {
            int length = newPoints.get(i).length();
            int i1 = s1.toString().indexOf(newPoints.get(i));

            s1.setSpan(new ClickableSpan() {
                           @Override
                           public void updateDrawState(TextPaint ds) {
                               super.updateDrawState(ds);
                               ds.setColor(getResources().getColor(R.color.bg_white));
                               ds.setUnderlineText(true);//设置文字为下划线 setColor为去除超链接样式
                               try {
                                   TextPaint.class.getMethod("setUnderlineText",  new Class[]{int.class, float.class})
                                           .invoke(ds, getResources().getColor(R.color.bg_white), 1f) ;
                               } catch (Exception e) {
                                   ds.setUnderlineText(true);
                               }


                           }

                           @Override
                           public void onClick(View widget) {

                           }
                       }
                    , i1, i1 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(s1);


        // Empties p1 so that only the copy in p2 remains on screen while the button is pressed.
        p1.removeAllViews();

        // A second builder over the same bracket-free text. Its terms are drawn in
        // R.color.bg_white, while the reflective underline uses R.color.col_notback_fontcolor at
        // thickness 4, so term and underline get different colours.
        SpannableStringBuilder s2 = new SpannableStringBuilder(replace);
        for (int i = 0; i < newPoints.size(); i++) {
            int length = newPoints.get(i).length();
            int i1 = s2.toString().indexOf(newPoints.get(i));

            s2.setSpan(new ClickableSpan() {
                           @Override
                           public void updateDrawState(TextPaint ds) {
                               super.updateDrawState(ds);
                               ds.setColor(getResources().getColor(R.color.bg_white));
                               ds.setUnderlineText(true);//设置文字为下划线 setColor为去除超链接样式
                               try {
                                   TextPaint.class.getMethod("setUnderlineText",  new Class[]{int.class, float.class})
                                           .invoke(ds, getResources().getColor(R.color.col_notback_fontcolor), 4f) ;
                               } catch (Exception e) {
                                   ds.setUnderlineText(true);
                               }
                           }

                           @Override
                           public void onClick(View widget) {

                           }
                       }
                    , i1, i1 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView textView2 = new TextView(this);
        textView2.setTextColor(getResources().getColor(R.color.col_notback_fontcolor));
        textView2.setTextSize(14);
        textView2.setText(s2);
        // Released by the ACTION_UP branch, which clears p2 and hides it again.
        p2.addView(textView2);


    }


    private String setLineBlack(String org, List<String> strings) {


        for (int i = 0; i < strings.size(); i++) {
            org.replace(strings.get(i), "<font " +
                    " style= \"color:white;" +
                    "padding-bottom: 2px;" +
                    "border-bottom: black 1px solid; \"" + ">" + "<u>" + strings.get(i) + "</u></font>");

        }
        return "<font " +
                "style=\"text-decoration:underline;" +
                "text-decoration-color:red;\" >你好吗</font>";

    }

    /**
     * Returns org wrapped in html tags.
     */
    private String setRedLine(String org, List<String> strings) {
        for (int i = 0; i < strings.size(); i++) {
            org.replace(strings.get(i), "<font style=\"color:red;padding-bottom: 2px;border-bottom: red 1px solid;\">" + "<u>" + strings.get(i) + "</u></font>");

        }
        return "<html>" + org + "</html>";
    }




    private void initGone() {

    }


    /**
     * Builds two parents, each holding three children named with their index (parent 0 gets
     * children 0, 1 and 2). The returned list holds only the parents; the children are reached
     * through addSubItem.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int lv0Count = 2;
        int personCount = 3;

        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            ItemParent person = new ItemParent();
            person.setName("我是父条目" + i);
            for (int j = 0; j < personCount; j++) {
                item goods = new item();
                goods.setName("我是子条目" + j);
                person.addSubItem(goods);
            }
            res.add(person);
        }
        return res;
    }
}
