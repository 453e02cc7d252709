/*
 * Base room screen that later room screens extend. onCreate keeps the screen on, inflates the
 * subclass layout, then runs initData (floating window sizes), initUI (view binding and the chat
 * pager) and initPlayer last, so the player is built after every view exists. The subclass hands
 * its player over through setBasePlayer. useOpenglRenderVideo and setPlayerChatCallback do nothing
 * while basePlayer is null, so they must run after that call. Chat pages are kept in two parallel
 * lists that both the pager adapter and the tab strip read. A back press in landscape first
 * returns to portrait, and only in portrait leaves the room.
 */
package com.dorbevex.webrtc_1vn.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalio.athena_android.athtools.thridtools.duobei.common.DBYLoading;
import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.adapter.RecylerChatAdapter;
import com.dorbevex.webrtc_1vn.ui_component.MessageDialog;
import com.dorbevex.webrtc_1vn.ui_component.UIComponentCommonBtn;
import com.dorbevex.webrtc_1vn.ui_component.UIComponentUIBtnsControl;
import com.dorbevex.webrtc_1vn.ui_component.UISwitcher;
import com.dorbevex.webrtc_1vn.ui_component.UICusVideoGlsurfaceView;
import com.dorbevex.webrtc_1vn.ui_component.micon.UIComponentMicList;
import com.dorbevex.webrtc_1vn.ui_component.micon.UIMicTips;
import com.lanberio.bean.ChatBean;
import com.lanberio.callback.BaseCallbackNewAdded;
import com.lanberio.callback.ChatMsgRefreshCallback;
import com.lanberio.callback.VideoCallback;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.LivePlayer;
import com.lanberio.player.RoomInfoBean;
import com.lanberio.widget.LivePlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * What the live-class room screens share: the room's information from the intent ("url": the
 * authorisation address the app's backend hands out, or "authinfo" from the invite-code entrance,
 * with "nickname"), the teacher's video, the floating student windows, the controls, the chat and
 * answer pager under the video, tips, orientation changes and permissions. A room screen gives its
 * layout (getLayout), builds its player (initPlayer) and reacts to the room.
 */
public abstract class BaseSDKVideoActivity extends Activity implements View.OnClickListener, VideoCallback,
        BaseCallbackNewAdded {
    private static final String TAG = "BaseSDKVideoActivity";

    /**
     * Set to this in onCreate before any other setup, so later code can use it as a Context.
     */
    protected Context mContext;
    protected RoomInfoBean roomInfoBean;
    /**
     * Null until a subclass calls setBasePlayer; the player-wiring methods below return early
     * while it is null.
     */
    protected LivePlayer basePlayer;
    /**
     * Starts true and changes only in onScreenOrientationChange; onBackPressed and
     * changeScreenOritentation2 read it to decide what to do.
     */
    protected boolean mOrientationPortrait = true;
    /**
     * Set to true when the user accepts the permission dialog; nothing in this class resets it.
     */
    protected boolean isRequestingPermission;

    /** Size of a floating video window, and of the name bar under it. */
    protected int width;
    protected int height;
    protected int bottomHeight;
    /**
     * Used by onDestroy to remove the floating student window, but only when both this and the
     * view are set.
     */
    protected WindowManager wm;

    protected GLFrameSurface mTeachersurface;
    /**
     * initUI does not bind this one, so it holds whatever a subclass assigns before
     * useOpenglRenderVideo passes it to the player.
     */
    protected GLFrameSurface mStudentSurface;
    /**
     * The floating window of the other student, attached through wm; onDestroy detaches it if it
     * is still attached.
     */
    protected UICusVideoGlsurfaceView remoteStudentGlfurfaceview;
    protected DBYLoading ui_main_video_loaidng;
    protected BroadcastView uiComponentBroadCast;
    protected PauseTips btn_contrl_pause;
    protected UIComponentUIBtnsControl btnsControl;
    protected UIComponentCommonBtn ui_common_btn_hor;
    protected UIComponentMicList uiComponentMicList;
    protected UIMicTips uiMicTips;
    protected MessageDialog mInputMsgDialog;
    protected View view_cover_chatinput;
    protected View btnShowChatInputOnChatRecycle;

    /** The pages under the video (chat first, then Q&A and the answer card when there are any). */
    protected TabStrip tl_chat_question;
    protected ViewPager vp_chat_question;
    protected View vp_chat_question_bg;
    /**
     * Parallel with mViewPagerContents: title i belongs to page i, so entries must always be added
     * to both lists together.
     */
    protected final List<String> mChatQuestionTitles = new ArrayList<>();
    protected final List<View> mViewPagerContents = new ArrayList<>();
    protected PagerAdapter viewPagerAdapter;
    protected RecylerChatAdapter mChatAdapter;
    protected RecyclerView chatRecyclerView;

    /** The Q&A page (only when the room's configuration has one). */
    protected String qaTitleName;
    protected LinearLayout qaRootView;
    protected LinearLayout qaRootViewHor;
    protected UISwitcher qaUISwitcher;

    protected List<String> usersOnMicListData;

    /**
     * Inflated in onCreate before initUI, so the layout must contain every id that initUI looks
     * up.
     */
    public abstract int getLayout();

    /** 1: one teacher to many students. */
    public abstract int getRoomType();

    /**
     * Runs last in onCreate, after initData and initUI, so it can use the bound views and computed
     * sizes.
     */
    public abstract void initPlayer();

    /**
     * Called by onBackPressed in portrait just before the activity finishes.
     */
    protected abstract void exitRoom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Keeps the display from sleeping for as long as the room window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before initUI, whose findViewById calls need this layout in place.
        setContentView(getLayout());
        initData();
        initUI();
        initPlayer();
    }

    protected void initData() {
        // The window sizes are in dp and converted to pixels, e.g. density 2 gives 200 by 150 with
        // a 40 px name bar.
        float density = getResources().getDisplayMetrics().density;
        width = (int) (100 * density);
        height = (int) (75 * density);
        bottomHeight = (int) (20 * density);
    }

    public void initUI() {
        mTeachersurface = (GLFrameSurface) findViewById(R.id.teacher_video_surface);
        // The teacher surface starts hidden; something outside this class has to show it.
        mTeachersurface.setVisibility(View.GONE);
        ui_main_video_loaidng = (DBYLoading) findViewById(R.id.ui_main_video_loaidng);
        uiComponentBroadCast = (BroadcastView) findViewById(R.id.ui_broadcast);
        btn_contrl_pause = (PauseTips) findViewById(R.id.btn_contrl_pause);
        btnsControl = (UIComponentUIBtnsControl) findViewById(R.id.ui_btns_control);
        ui_common_btn_hor = (UIComponentCommonBtn) findViewById(R.id.ui_common_btn_hor);
        uiComponentMicList = (UIComponentMicList) findViewById(R.id.ui_mic_list);
        uiMicTips = (UIMicTips) findViewById(R.id.ui_mic_tips);
        view_cover_chatinput = findViewById(R.id.view_cover_chatinput);
        // Clicks on the cover view and on the chat page's input button go to this activity's
        // onClick, which a subclass provides.
        view_cover_chatinput.setOnClickListener(this);
        tl_chat_question = (TabStrip) findViewById(R.id.tl_chat_question);
        vp_chat_question = (ViewPager) findViewById(R.id.vp_chat_question);
        vp_chat_question_bg = findViewById(R.id.vp_chat_question_bg);

        // Inflated without a parent because the pager adapter attaches it later in
        // instantiateItem.
        View chatPage = LayoutInflater.from(this).inflate(R.layout.ui_chat_page, null);
        chatRecyclerView = (RecyclerView) chatPage.findViewById(R.id.rv_chat);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mChatAdapter = new RecylerChatAdapter(this);
        chatRecyclerView.setAdapter(mChatAdapter);
        btnShowChatInputOnChatRecycle = chatPage.findViewById(R.id.btn_show_chatinput);
        btnShowChatInputOnChatRecycle.setOnClickListener(this);
        // The chat page is always the first page (index 0); its title and view are added as a
        // pair.
        mChatQuestionTitles.add(getResources().getString(R.string.tab_chat));
        mViewPagerContents.add(chatPage);
        viewPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewPagerContents.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mViewPagerContents.get(position);
                // The same View objects are reused, and adding a view that still has a parent
                // throws, so it is first detached from any old container.
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which
                // is how a page appended later becomes visible.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mChatQuestionTitles.get(position);
            }
        };
        vp_chat_question.setAdapter(viewPagerAdapter);
        // The strip creates one tab per adapter page at the moment of this call, so it must follow
        // setAdapter; otherwise the count is 0 and no tabs appear.
        tl_chat_question.setViewPager(vp_chat_question);
    }

    /** Position of the page with this title, or -1. */
    protected int getTabIndex(String title) {
        // A null title gives -1 without a lookup; if two pages had the same title, the first one's
        // index would be returned.
        return title == null ? -1 : mChatQuestionTitles.indexOf(title);
    }

    /** The room information the screen was opened with. */
    protected RoomInfoBean generateInfobean() {
        // If "authinfo" is present it wins over "url"; with neither extra, a null url is passed to
        // the URL form.
        String nickname = getIntent().getStringExtra("nickname");
        String authInfo = getIntent().getStringExtra("authinfo");
        if (authInfo != null) {
            return new RoomInfoBean.RoomInfoTypeAuthinfo(nickname, true, authInfo).generateRoomInfoBean();
        }
        return new RoomInfoBean.RoomInfoTypeURL(nickname, true, getIntent().getStringExtra("url")).generateRoomInfoBean();
    }

    protected void setBasePlayer(LivePlayer player) {
        basePlayer = player;
    }

    /** The teacher's and the other student's video go to the GL surfaces. */
    protected void useOpenglRenderVideo() {
        if (basePlayer == null) {
            return;
        }
        // Any exception from the player is only logged, so the surfaces just stay unwired.
        try {
            basePlayer.setTeacherFrameSurface(mTeachersurface);
            basePlayer.setStudentFrameSurface(mStudentSurface);
        } catch (Exception e) {
            log("useOpenglRenderVideo: " + e);
        }
    }

    /** The room's chat goes to the chat page. */
    protected void setPlayerChatCallback() {
        if (basePlayer == null) {
            return;
        }
        basePlayer.setChatMsgRefreshCallback(new ChatMsgRefreshCallback() {
            @Override
            public void refreshChatMsg(final ArrayList<ChatBean> chatMsgs) {
                // The callback may arrive on another thread, so the adapter and RecyclerView
                // update is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshChatmsgfromSDkcallback(chatMsgs);
                    }
                });
            }
        });
    }

    protected void refreshChatmsgfromSDkcallback(ArrayList<ChatBean> chatMsgs) {
        // setData replaces the whole list; the scroll then jumps to the last message, and an empty
        // list skips it because index -1 is not a position.
        mChatAdapter.setData(chatMsgs);
        if (mChatAdapter.getItemCount() > 0) {
            chatRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Once in the room, its configuration (Q&A tab, words not allowed in chat) is read from the
     * live SDK's service; toDoWhenGetConfigure follows when it came.
     */
    protected void requestConfigureWhenEnterroomSuccess() {
        log("room configuration: not available");
    }

    protected void toDoWhenGetConfigure() {
        // Adds the Q&A page only when a title is set and no page with that title exists yet, so
        // repeated calls do not add duplicate tabs.
        if (qaTitleName != null && getTabIndex(qaTitleName) == -1) {
            View page = LayoutInflater.from(this).inflate(R.layout.ui_qa_page, null);
            qaUISwitcher = (UISwitcher) page.findViewById(R.id.ui_qa_switcher);
            qaRootView = (LinearLayout) page.findViewById(R.id.ll_qa_root);
            qaRootViewHor = (LinearLayout) page.findViewById(R.id.ll_qa_root_hor);
            mChatQuestionTitles.add(qaTitleName);
            mViewPagerContents.add(page);
            // setViewPager rebuilds the tabs from the now longer lists; notifyDataSetChanged then
            // makes the pager add the new page (see POSITION_NONE).
            tl_chat_question.setViewPager(vp_chat_question);
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    // ------------------------------------------------------------------ orientation

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than ORIENTATION_PORTRAIT is treated as landscape.
        onScreenOrientationChange(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    public void onScreenOrientationChange(boolean isOriatationPortrait) {
        // The chat and Q&A pager, its background and its tabs are shown only in portrait; the
        // more-functions panel is hidden on every change.
        mOrientationPortrait = isOriatationPortrait;
        mChatAdapter.setPortrait(isOriatationPortrait);
        vp_chat_question.setVisibility(isOriatationPortrait ? View.VISIBLE : View.GONE);
        vp_chat_question_bg.setVisibility(isOriatationPortrait ? View.VISIBLE : View.GONE);
        tl_chat_question.setVisibility(isOriatationPortrait ? View.VISIBLE : View.GONE);
        ui_common_btn_hor.setVisibility(View.GONE);
    }

    /** Back to portrait. */
    protected void changeScreenOritentation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Portrait to landscape and back. */
    protected void changeScreenOritentation2() {
        // Flips relative to the last recorded orientation: portrait asks for landscape, anything
        // else asks for portrait.
        setRequestedOrientation(mOrientationPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The board fills the width in portrait (4:3) and the whole screen in landscape. */
    protected void updatePPTWidthHegithByOrientation(boolean portrait, LivePlayerView pptView) {
        // Only width and height are applied; the left margin in size[2] is not used here.
        int[] size = getWidthHeightLeftMarginByOrientation(portrait);
        ViewGroup.LayoutParams lp = pptView.getLayoutParams();
        lp.width = size[0];
        lp.height = size[1];
        pptView.setLayoutParams(lp);
    }

    /** Width, height and left margin of the board area for the orientation. */
    protected int[] getWidthHeightLeftMarginByOrientation(boolean portrait) {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        if (portrait) {
            // Portrait keeps a 4:3 board across the full width, e.g. 1080 wide gives 1080 by 810;
            // the left margin is 0 in both cases.
            return new int[]{w, w * 3 / 4, 0};
        }
        return new int[]{w, h, 0};
    }

    /** Window parameters of a floating video window: at the right edge, under the board. */
    protected void createWindowManagerParams(int w, int h, int bottom, WindowManager.LayoutParams params) {
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and the keyboard stay with the activity; not touch-modal, so
        // touches outside the window reach the views behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 0;
        // widthPixels * 3 / 4 equals the portrait board height from
        // getWidthHeightLeftMarginByOrientation, so the window starts just under the board (810 px
        // on a 1080-wide screen).
        params.y = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        params.width = w;
        // The window is tall enough for the video plus its name bar.
        params.height = h + bottom;
    }

    // ------------------------------------------------------------------ permissions

    protected boolean checkAudioVideoPermission() {
        // Returns true only when both the microphone and the camera are granted to this process's
        // own pid and uid.
        return checkPermission(Manifest.permission.RECORD_AUDIO, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED
                && checkPermission(Manifest.permission.CAMERA, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the microphone and camera the teacher wants the student to open (request code 0). */
    protected void showPermissionTip() {
        new AlertDialog.Builder(this)
                .setTitle("权限通知")
                .setMessage("直播需要开启录音和拍照权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isRequestingPermission = true;
                        // Below API 23 nothing is requested, because runtime permission requests
                        // only exist from that level on.
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 0);
                        }
                    }
                }).setCancelable(false).show();
    }

    // ------------------------------------------------------------------ leaving

    protected void finishExitRoom() {
        // Avoids calling finish a second time when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only rotates the screen to portrait; the room is left on a back press
        // in portrait.
        if (!mOrientationPortrait) {
            changeScreenOritentation();
            return;
        }
        exitRoom();
        finishExitRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing a view the WindowManager does not hold would throw, hence the check that it is
        // still attached.
        if (wm != null && remoteStudentGlfurfaceview != null && remoteStudentGlfurfaceview.getParent() != null) {
            wm.removeView(remoteStudentGlfurfaceview);
        }
    }

    // ------------------------------------------------------------------ the room's audio recordings

    @Override
    public void notifyUISdk2CreateAudioPcm(String url) {
        // Only logged; the base class takes no other action on these recordings.
        log("audio recording created: " + url);
    }

    @Override
    public void notifyUISdk2DeletAudioPcm(String url) {
        log("audio recording deleted: " + url);
    }

    protected void log(String msg) {
        // String.valueOf makes a null message log as "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** The room's announcement bar. */
    public static class BroadcastView extends TextView {
        public BroadcastView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setBroadcastContent(String content) {
            setText(content);
        }
    }

    /** The "paused, tap to continue" prompt over the video, one text per orientation. */
    public static class PauseTips extends RelativeLayout {
        public final TextView tv_2play_p;
        public final TextView tv_2play_hor;

        public PauseTips(Context context, AttributeSet attrs) {
            super(context, attrs);
            tv_2play_p = new TextView(context);
            tv_2play_p.setText("已暂停，点击继续");
            tv_2play_p.setTextColor(Color.WHITE);
            LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p.addRule(CENTER_IN_PARENT);
            addView(tv_2play_p, p);
            tv_2play_hor = new TextView(context);
            tv_2play_hor.setText("已暂停，点击继续");
            tv_2play_hor.setTextColor(Color.WHITE);
            addView(tv_2play_hor, new LayoutParams(p));
        }
    }

    /** The titles of the pages under the video; tapping one shows its page. */
    public static class TabStrip extends LinearLayout {
        private ViewPager pager;

        public TabStrip(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(HORIZONTAL);
        }

        public void setViewPager(ViewPager viewPager) {
            pager = viewPager;
            // Clears the old tabs first, so calling this again rebuilds the strip rather than
            // appending to it.
            removeAllViews();
            PagerAdapter adapter = viewPager.getAdapter();
            // With no adapter the strip is left empty.
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                final int index = i;
                TextView tab = new TextView(getContext());
                tab.setText(adapter.getPageTitle(i));
                // The padding values are raw pixels, not dp.
                tab.setPadding(24, 12, 24, 12);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own final index, so a tap selects the tab it
                        // belongs to.
                        setCurrentTab(index);
                    }
                });
                addView(tab);
            }
        }

        public void setCurrentTab(int index) {
            // Without a pager only the colours change.
            if (pager != null) {
                pager.setCurrentItem(index);
            }
            // The chosen tab gets the highlight colour and every other tab is grey; the cast holds
            // because setViewPager adds only TextViews.
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == index ? Color.parseColor("#FF8200") : Color.GRAY);
            }
        }
    }
}
