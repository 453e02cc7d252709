/*
 * Runs a one-to-many live class screen. initUI builds the views and floating video windows.
 * initPlayer creates the SDK player with the PPT view, registers this activity for most player
 * callbacks, and then starts it; it dereferences uiInteraction and mLocalGLSurfaceVideo from
 * initUI, so initUI has to run first. Player events (status codes, votes, Q&A, interaction
 * invites, policy changes, video show/hide) update the views. The shared fields mSDkState,
 * forbiddenAllUsersChat and mOrientationPortrait decide play/pause toggling and which chat input
 * and banner variants appear. Outgoing chat passes a sensitive-word check that runs inline or on
 * pool threads, and mObject marks a send as pending.
 */
package com.dorbevex.webrtc_1vn.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevex.webrtc_1vn.R;
import com.dorbevex.webrtc_1vn.adapter.InteractionAdapter;
import com.dorbevex.webrtc_1vn.adapter.RecylerChatAdapter;
import com.dorbevex.webrtc_1vn.base.BaseSDKVideoActivity;
import com.dorbevex.webrtc_1vn.bean.CusTipsBean;
import com.dorbevex.webrtc_1vn.ui_component.MessageDialog;
import com.dorbevex.webrtc_1vn.ui_component.UIComponentCommonBtn;
import com.dorbevex.webrtc_1vn.ui_component.UIComponentUIBtnsControl;
import com.dorbevex.webrtc_1vn.ui_component.UICusTips;
import com.dorbevex.webrtc_1vn.ui_component.UICusVideoGlsurfaceView;
import com.dorbevex.webrtc_1vn.ui_component.UIInteraction;
import com.dorbevex.webrtc_1vn.ui_component.answer_question.UIComponentAnswerquestion;
import com.dorbevex.webrtc_1vn.ui_component.keyboard.ChatKeyboardLayout;
import com.dorbevex.webrtc_1vn.ui_component.micon.UIComponentMicList;
import com.dorbevex.webrtc_1vn.utils.EditHideUtil;
import com.dorbevex.webrtc_1vn.utils.NetHelper;
import com.dorbevex.webrtc_1vn.utils.SystemUtils;
import com.dorbevex.webrtc_1vn.utils.ToastUtils;
import com.lanberio.bean.ChatBean;
import com.lanberio.bean.InteractionResultBean;
import com.lanberio.bean.QABean;
import com.lanberio.bean.WebrtcInteractionBean;
import com.lanberio.callback.DBLocalVideoCallback;
import com.lanberio.callback.EnterRoomResultCallback;
import com.lanberio.callback.FirstVideoFrameCallback;
import com.lanberio.callback.LiveMessageCallback;
import com.lanberio.callback.MicRequestCallback;
import com.lanberio.callback.QACallback;
import com.lanberio.callback.RaiseHandCallback;
import com.lanberio.callback.RoomPolicyConfigChangeCallback;
import com.lanberio.callback.VideoPositionChange;
import com.lanberio.callback.WebrtcInteractionCallback;
import com.lanberio.callback.WebrtcVoteCallback;
import com.lanberio.opengles.GLFrameSurface;
import com.lanberio.player.LivePlayer;
import com.lanberio.util.ScreentUtils;
import com.lanberio.util.ThreadPoolManager;
import com.lanberio.util.log.LogUtils;
import com.lanberio.util.webrtc_audio_json_create.JsonObjectCreate;
import com.lanberio.widget.LivePlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Besides the keyboard listener, every implemented interface is a player callback, and initPlayer
 * hands this instance to the player for each of them, so most public methods below are driven by
 * the SDK rather than by views.
 */
public class LiveActivity extends BaseSDKVideoActivity implements LiveMessageCallback, VideoPositionChange
		, MicRequestCallback, DBLocalVideoCallback, EnterRoomResultCallback, ChatKeyboardLayout.OnChatKeyBoardListener,WebrtcInteractionCallback ,QACallback, WebrtcVoteCallback {

/********************************************* 答题相关字段 **************************************************************/
	private int mYourChooseOptions = -1;
	/**
	 * Created in initPlayer and released and set to null in onDestroy, so most handlers check it
	 * for null before use.
	 */
	private LivePlayer mSdkPlayer;
	/**
	 * Inflated answer-card page that addJudgeChooseView appends to the chat/question pager as its
	 * own tab and removeJudgeChooseView takes out again.
	 */
	private View mJudgeChooseView;
/**************************************************************************************************************************/


	private static final int SDK_STATE_NOT_ENTERROOM = 1;
	/**
	 * The values are distinct bits but the code compares them with >=, so their numeric order
	 * matters: "mSDkState >= SDK_STATE_ENTERROOM" means entered, paused or recovering.
	 */
	private static final int SDK_STATE_ENTERROOM = 2;
	private static final int SDK_STATE_PAUSE = 4;
	private static final int SDK_STATE_RECOVER = 8;
	/**
	 * Set to ENTERROOM by enterRoomSuccess and back to NOT_ENTERROOM on enterRoomFailed or status
	 * code 300011; dealBySDkState, updateSDK2Pause and updateSDK2Revocery move it between PAUSE
	 * and RECOVER.
	 */
	private int mSDkState = SDK_STATE_NOT_ENTERROOM;

	/**
	 * GL surface taken from localVideoGlsurfaceView; initPlayer hands it to the player as the
	 * local preview target.
	 */
	protected GLFrameSurface mLocalGLSurfaceVideo;
	/**
	 * Passed to the LivePlayer constructor and resized on every orientation change by
	 * updatePPTWidthHegithByOrientation.
	 */
	private LivePlayerView mPPTView;

	/**
	 * Built lazily on the first kickoff and reused for later ones.
	 */
	private AlertDialog kickoffDialog;
	/**
	 * Written by the "denyPublicChat" room policy and by realSendmsg when sendMessage returns -2.
	 * It is read by hideShow, dealForbiddenChatUI and the interaction runnable to decide whether
	 * the input dialog may appear.
	 */
	private boolean forbiddenAllUsersChat = false;

	/**
	 * True while a non-empty announcement is active, so onScreenOrientationChange can bring the
	 * banner back in portrait after a rotation.
	 */
	private boolean hadReceiveBroadcastMsg;
	/**
	 * Stays -1 until voteStart or reset supplies a type. A non -1 value makes the landscape
	 * controls offer the answer entry, and type 301 makes voteInfo skip rendering results.
	 */
	private int answerType = -1;//答题卡类型

	/**
	 * Created lazily by the first voteStart or voteInfo; null until then, which is why orientation
	 * handling checks it.
	 */
	private UIComponentAnswerquestion uiComponentAnswerquestion;
	/**
	 * Most recent vote-result payload, replayed into the answer card after a rotation so the shown
	 * results survive it.
	 */
	private JSONObject mLastObject;
	/**
	 * Guards the second check in the vote callback so two quick taps cannot both send an option in
	 * the same round.
	 */
	private Object mLock = new Object();

	/**
	 * Floating window for the local camera preview, attached straight to the WindowManager and
	 * removed from it in onDestroy.
	 */
	private UICusVideoGlsurfaceView localVideoGlsurfaceView;
	/**
	 * Decremented each time status code 300001 arrives.
	 */
	private int teacherFirstOnlineTipsCount = 1;//第一次老师不在线提示语计数

	/**
	 * Slide-in button that jumps to the answer tab; it is hidden until a vote starts.
	 */
	private LinearLayout ll_join_answer_question; //参与答题按钮区域
	private TextView tv_join_answer_question_timer; //参与答题定时器
	/**
	 * Invite banner showing who asked the user to join by video or mic; the accept and refuse
	 * buttons inside it hide it again.
	 */
	private View ll_mic_invite;       //麦克风申请
	private TextView mic_invite_from;
	/**
	 * Portrait muted-chat notice; the landscape one is looked up from the first pager page in
	 * initUI, and dealForbiddenChatUI shows at most one of them.
	 */
	private View view_config_forbidden_chat_p;
	private View view_config_forbidden_chat_h;

	/**
	 * Audio-only overlay; its visibility is what updateOnlyReceiveAudioByOrientation and the
	 * btnsControl onclick handler test before touching the portrait and landscape variants below.
	 */
	private View viewOnlyReceiveAudio;
	private View ll_onlyaudioReceive_root_p;
	private View ll_onlyaudioReceive_root_h;
	private TextView tv_only_receive_audio_p;
	private TextView tv_only_receive_audio_h;

	/**
	 * 用户第一次上线时拉取一次数据。
	 */
	private boolean userOnlineFirst = true;
	/**
	 * Queue of transient tips; showUITips adds to it only when both the view and the bean are
	 * non-null.
	 */
	private UICusTips  uiCusTips;//UI 提示

	/**
	 * Interaction (video/mic request) panel; it is given the player in initPlayer and receives
	 * every interaction state change.
	 */
	private UIInteraction uiInteraction;


	/**
	 * Non-null while a chat send is pending. onSendButtonClicked sets it, and realSendmsg,
	 * showChatOnSelfClient and onDestroy clear it. CheckMsgFuture workers stop scanning once it
	 * becomes null, and it is volatile because those workers read it from pool threads.
	 */
	private volatile Object mObject = null;//查询是否合法的字
/**************************** 全局变量 ***********************************************/

	@Override
	public void initUI() {
		// Runs the base setup first; the lines below read fields this class never assigns, such as
		// mViewPagerContents, mChatAdapter, btnsControl and uiComponentMicList.
		super.initUI();
		mPPTView = (LivePlayerView) findViewById(R.id.pptLayout);
		findViewById(R.id.btn_close_localvideo).setOnClickListener(this);
		findViewById(R.id.btn_hand).setOnClickListener(this);


		// This landscape notice lives inside the first pager page rather than the activity layout,
		// so it is looked up there.
		view_config_forbidden_chat_h = mViewPagerContents.get(0).findViewById(R.id.view_config_forbidden_chat_h);
		ll_join_answer_question = (LinearLayout) findViewById(R.id.ll_join_answer_question);
		// Stays hidden until a vote starts; setAnswerQuestionEntranceAnimaion makes it visible and
		// slides it in.
		ll_join_answer_question.setVisibility(View.GONE);
		ll_join_answer_question.setOnClickListener(this);
		tv_join_answer_question_timer = (TextView) findViewById(R.id.tv_join_answer_question_timer);
		ll_mic_invite = findViewById(R.id.ll_mic_invite);
		mic_invite_from = (TextView) findViewById(R.id.mic_invite_from);
		findViewById(R.id.btn_mic_receive).setOnClickListener(this);
		findViewById(R.id.btn_mic_refuse).setOnClickListener(this);
		setCommonHor();
		// Creates the bottom chat input dialog once and shows it. Later callbacks call
		// mInputMsgDialog without null checks, so it must exist before they can fire.
		showMessageDialogInput();
		//初始化麦上用户点击事件
		uiComponentMicList.callback = new UIComponentMicList.Callback() {
			@Override
			public void onclickUserList() {
			}

			@Override
			public void onclickUserOnmic() {

			}
		};

		// The local and remote video windows are created here, before initPlayer runs, because
		// initPlayer passes mLocalGLSurfaceVideo to the player.
		initOnlyReceiveAudioUI();

		initLocalVideo();
		initRemoteStuentVideo();
		uiCusTips = (UICusTips)findViewById(R.id.ui_tips);
		view_config_forbidden_chat_p = findViewById(R.id.view_config_forbidden_chat_p);
		//发送者长按，对问话者@
		mChatAdapter.callback = new RecylerChatAdapter.Callback() {
			@Override
			public void onLongClick(String nickName) {
				//在edit中插入字符串
				if(mInputMsgDialog!=null)
				mInputMsgDialog.insertAtName(nickName);
			}
		};

		//下面是横竖屏切换的是
		setupBtnsControlListener();
         // Looked up here so that initPlayer can later hand it the player and the callbacks below
         // can drive volume, tips and the input dialog.
         uiInteraction = (UIInteraction)findViewById(R.id.cus_interaction);
		//设置音量控制
		uiInteraction.setChangeVoice(new InteractionAdapter.ChangeVoice() {
			@Override
			public void updateVolceByProgress(double volume) {
				btnsControl.changeVolume(volume);
			}
		});
		//交互UI的点击关闭和Input控制联动的
		uiInteraction.iClose = new UIInteraction.IClose() {
			@Override
			public void close() {
				// Closing the interaction panel brings the chat input back.
				mInputMsgDialog.show();
			}
		};
		//提示,点击请求发言,申请发普通消息的提示
		uiInteraction.uiInterceptCallback = new UIInteraction.UIInterceptCallback() {
			@Override
			public void showUiintercepterTips(CusTipsBean uiInterceptBean) {
				showUITips(uiInterceptBean);
			}
		};
		// Installs the runnable uiInteraction runs afterwards to restore either the input dialog
		// or the muted-chat notice.
		setInteractionRunnableEnable(true);

		// Applies the portrait layout as the starting state. It touches both floating video views,
		// so it has to follow initLocalVideo and initRemoteStuentVideo.
		onScreenOrientationChange(true);
	}

	/**
	 * Installs or clears the runnable on uiInteraction. When it runs, the input dialog is shown if
	 * chat is open; if everyone is muted the dialog is hidden and the orientation-specific muted
	 * notice is shown instead.
	 */
	private void setInteractionRunnableEnable(boolean enable){
		if(enable){
			uiInteraction.runnable = new Runnable() {
				@Override
				public void run() {
					//全员禁言，显示禁言区域,隐藏输入框
					if(!forbiddenAllUsersChat){
						mInputMsgDialog.show();
					}else{
						mInputMsgDialog.hide();
						dealForbiddenChatUI();
					}
				}
			};
		}else{
			uiInteraction.runnable = null;
		}
	}

	/**
	 * Drives the refusal countdown text on uiMicTips. Each run prints the prefix with
	 * tipsTimeLimit followed by "s)", decrements the counter and re-enters micTipsCountDown, which
	 * schedules the next run one second later until the counter drops below zero.
	 */
	class TipsCounntDownRunable implements Runnable{

		private String msgPre;
		/**
		 * Renders the current count right away, so the text is correct before the first delayed
		 * tick arrives.
		 */
		public void setMsgPre(String msgPre){
			this.msgPre = msgPre;
			StringBuffer msg = new StringBuffer().append(msgPre).append(tipsTimeLimit).append("s)");
			uiMicTips.updateText(msg.toString());
		}

		@Override
		public void run() {
			// Trace from 5: the text shows 5, the counter becomes 4, and micTipsCountDown
			// reschedules. After the tick that shows 0 the counter is -1, so micTipsCountDown
			// resets it to 5 and hides the tip.
			StringBuffer msg = new StringBuffer().append(msgPre).append(tipsTimeLimit).append("s)");
			uiMicTips.updateText(msg.toString());
			tipsTimeLimit --;
			micTipsCountDown(msgPre);
		}
	}

	/******************************************** 初始化地方 *******************************************************/

	private void initRemoteStuentVideo(){
		// Builds the floating view for a remote student's video, sized width by height plus
		// bottomHeight. mStudentSurface points at its GL surface, and both stay hidden until
		// showvideo(2).
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

		remoteStudentGlfurfaceview = new UICusVideoGlsurfaceView(this);
		ViewGroup.LayoutParams rllv2 = new ViewGroup.LayoutParams(
				width , height + bottomHeight);
		remoteStudentGlfurfaceview.setLayoutParams(rllv2);

		mStudentSurface = remoteStudentGlfurfaceview.glFrameSurface;
		mStudentSurface.setVisibility(View.GONE);
		//获取WindowManager
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		//设置LayoutParams(全局变量）相关参数
		createWindowManagerParams(width, height, bottomHeight,wmParams);

		remoteStudentGlfurfaceview.setWindowManager(wm, wmParams);
		// Attached to the WindowManager rather than to the activity layout, so it floats above the
		// content and is sized by the params filled in just above.
		wm.addView(remoteStudentGlfurfaceview, wmParams);

		remoteStudentGlfurfaceview.setVisibility(View.GONE);
	}


	/**
	 * Same pattern as the remote-student window, but its GL surface becomes mLocalGLSurfaceVideo,
	 * which initPlayer gives to the player for the local preview.
	 */
	private void initLocalVideo() {
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		localVideoGlsurfaceView = new UICusVideoGlsurfaceView(this);
		ViewGroup.LayoutParams rllv2 = new ViewGroup.LayoutParams(
				width , height + bottomHeight);

		localVideoGlsurfaceView.setLayoutParams(rllv2);
		mLocalGLSurfaceVideo = localVideoGlsurfaceView.glFrameSurface;

		//获取WindowManager
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		//设置LayoutParams(全局变量）相关参数
		createWindowManagerParams(width, height, bottomHeight,wmParams);

		localVideoGlsurfaceView.setWindowManager(wm, wmParams);
		wm.addView(localVideoGlsurfaceView, wmParams);

		localVideoGlsurfaceView.setVisibility(View.GONE);
	}

	/**
	 * Finds the portrait and landscape variants of the audio-only overlay. Taps on its text are
	 * also hit-tested by coordinates in the btnsControl onclick callback.
	 */
	private void initOnlyReceiveAudioUI(){
		viewOnlyReceiveAudio = findViewById(R.id.rl_receive_only_audio);
		ll_onlyaudioReceive_root_p = findViewById(R.id.ll_onlyaudioReceive_root_p);
		ll_onlyaudioReceive_root_h = findViewById(R.id.ll_onlyaudioReceive_root_h);
		tv_only_receive_audio_p = (TextView) findViewById(R.id.tv_only_receive_audio_p);
		tv_only_receive_audio_h = (TextView) findViewById(R.id.tv_only_receive_audio_h);
		tv_only_receive_audio_p.setOnClickListener(this);
		tv_only_receive_audio_h.setOnClickListener(this);
	}
/*************************** 初始化地方 *********************************************************************************/


	/************************** 视频参数点击相关 *****************************************************************************/
	private void setCommonHor(){
		// Marks the shared landscape button bar as belonging to a live room.
		ui_common_btn_hor.setRoomType(true);
		//这个只会在横屏下出现。
		ui_common_btn_hor.callbackLive = new UIComponentCommonBtn.CallbackLive() {
			@Override
			public void cancelVideoPlay(boolean isla) {
				// Passes the flag straight to the player and shows the audio-only overlay when it
				// is true, choosing the portrait or landscape variant first.
				mSdkPlayer.openVideoRec(isla);
				setOnlyReceiveAudioVisibility();
				viewOnlyReceiveAudio.setVisibility(isla?View.VISIBLE:View.GONE);
			}
		};
	}

	/**
	 * Drops the tip silently if the tips view has not been found yet or no bean is given.
	 */
	private void showUITips(CusTipsBean uiInterceptBean){
		if(uiCusTips!=null){
			if(uiInterceptBean!=null){
				uiCusTips.addShowMsg(uiInterceptBean);
			}
		}
	}

	/************************** 视频参数点击相关 *****************************************************************************/

	private void showMessageDialogInput() {
		// The dialog is built only once and reused on later calls. FLAG_NOT_TOUCH_MODAL lets
		// touches outside it reach the activity underneath, and the non-cancelable settings stop
		// back presses or outside taps from dismissing it.
		if (mInputMsgDialog == null) {
			mInputMsgDialog = new MessageDialog(LiveActivity.this);

			Window window = mInputMsgDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			mInputMsgDialog.getWindow().setFlags((WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL), (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL));
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.BOTTOM;
			mInputMsgDialog.getWindow().setAttributes(lp);
			mInputMsgDialog.setCancelable(false);
			mInputMsgDialog.setCanceledOnTouchOutside(false);
			mInputMsgDialog.activity = this;
			// Sending empty text opens the interaction entrance instead of sending. Dialog state 3
			// raises the transparent cover view, whose click in onClick hides the emoji panel and
			// the keyboard.
			mInputMsgDialog.callback = new MessageDialog.Callback() {
				@Override
				public void sendMessage(String value) {
					//点击发送消息
					if (!TextUtils.isEmpty(value)) {
						onSendButtonClicked(value);
					} else {
						showInteractionEntrance();
					}
				}

				@Override
				public void updateDialog(int state) {
					if (state == 3) {
						if (view_cover_chatinput.getVisibility() != View.VISIBLE) {
							view_cover_chatinput.setVisibility(View.VISIBLE);
						}
					}
				}
			};
		}
		mInputMsgDialog.show();
	}

	/**
	 * Works only in portrait; in landscape it shows a toast and leaves the input untouched.
	 * Otherwise it hides the chat input and animates the interaction panel in.
	 */
	private void showInteractionEntrance(){
		if(!mOrientationPortrait){
			toast(getString(R.string.orientations_portrait_request));
			return ;
		}
		hideShow(false);
		//交互UI
		 uiInteraction.trigerAni(true);
	}

	/*************************** 控制全屏联动过程 *********************************************************************************/
	private void setupBtnsControlListener() {
		//更多功能开启就关闭
		btnsControl.setMoreFuncVisibility(false);
		// The tab openers look up a tab by its title and switch to it. A result of -1 means the
		// tab is absent (for example the answer tab before any vote has started), and then nothing
		// happens.
		btnsControl.setCallback(new UIComponentUIBtnsControl.UIComponentUIBtnsControlCallback() {
			@Override
			public void back2Portrarit() {
				changeScreenOritentation();
			}

			@Override
			public void openQuesiton() {
				int index = getTabIndex(getResources().getString(R.string.tab_answer_question));
				if (index == -1) {
					return;
				}
				tl_chat_question.setCurrentTab(index);
				vp_chat_question_bg.setVisibility(View.VISIBLE);
				vp_chat_question.setVisibility(View.VISIBLE);
			}

			@Override
			public void openChatContent() {
				int index = getTabIndex(getResources().getString(R.string.tab_chat));
				if (index == -1) {
					return;
				}
				tl_chat_question.setCurrentTab(index);
				vp_chat_question_bg.setVisibility(View.VISIBLE);
				vp_chat_question.setVisibility(View.VISIBLE);
			}


			/** 点击继续或者点击暂停 或者双击触发 继续 */
			@Override
			public void trigPlay() {
				//触发播放
				dealBySDkState();
			}

			/** 请求横屏或者竖屏显示 */
			@Override
			public void requestOrientation() {
				// Passes the overlay's orientation request through to the base class's second
				// orientation toggle.
				changeScreenOritentation2();
			}

			/** 隐藏聊天等 */
			@Override
			public void hideChatContent() {
				// Applies only in landscape, where the chat pager floats over the video and can be
				// hidden.
				if (mOrientationPortrait)
					return;
				if (vp_chat_question.getVisibility() == View.VISIBLE) {
					vp_chat_question_bg.setVisibility(View.GONE);
					vp_chat_question.setVisibility(View.GONE);
				}
			}

			/** 打开更多功能*/
			@Override
			public void openMoreFunc() {
				//横屏更多功能处理
				ui_common_btn_hor.setVisibility(View.VISIBLE);
			}

			@Override
			public void onclick(float x, float y) {
				//通用 click
				if(btn_contrl_pause!=null && btn_contrl_pause.getVisibility() == View.VISIBLE){
					// Taps are hit-tested against the button for the current orientation. The
					// pause overlay is checked before the audio-only overlay, so only one of them
					// reacts to a single tap.
					boolean needDelete = mOrientationPortrait?SystemUtils.isTouchPointInView(btn_contrl_pause.tv_2play_p,x,y)
							:SystemUtils.isTouchPointInView(btn_contrl_pause.tv_2play_hor,x,y);
					if(needDelete){
						//消除对话框
						updateSDK2Revocery();
					}else{
						log("no need to deal btn_contrl_pause");
					}
				}else if(viewOnlyReceiveAudio.getVisibility() == View.VISIBLE){
					boolean needDelete = mOrientationPortrait?SystemUtils.isTouchPointInView(tv_only_receive_audio_p,x,y)
							:SystemUtils.isTouchPointInView(tv_only_receive_audio_h,x,y);
					// Hitting the audio-only text turns video reception back on, resets the
					// landscape icon and hides the overlay; taps elsewhere are only logged.
					if(needDelete){
						//界面取消
						ui_common_btn_hor.setOnlyAudioImg(false);
						mSdkPlayer.openVideoRec(true);
						viewOnlyReceiveAudio.setVisibility(View.GONE);
					}else{
						log("no need to deal viewOnlyReceiveAudio");
					}
				}
			}

			@Override
			public void openQA() {
				// The Q&A tab title comes from configuration; when no such tab exists the lookup
				// returns -1 and nothing opens.
				int index = getTabIndex(qaTitleName);
				if (index == -1) {
					return;
				}
				tl_chat_question.setCurrentTab(index);
				vp_chat_question_bg.setVisibility(View.VISIBLE);
				vp_chat_question.setVisibility(View.VISIBLE);
			}
		});
	}
	/*************************** 控制全屏联动过程 *********************************************************************************/

	/***************************** 顾名思义退出或者初始化 ************************************************************************/
	@Override
	public int getRoomType() {
		return 1;//一对多直播
	}
	@Override
	protected void onDestroy() {
		// After the base teardown, the floating local preview is taken off the WindowManager, the
		// input dialog is dismissed, and the player is released.
		super.onDestroy();
		if (wm != null && localVideoGlsurfaceView != null) {
			wm.removeView(localVideoGlsurfaceView);
		}
		if(mInputMsgDialog!=null){
			mInputMsgDialog.dismiss();
			mInputMsgDialog = null;
		}

		//销毁LivePlayer
		if (null != mSdkPlayer) {
			mSdkPlayer.release();
			mSdkPlayer = null;
		}
		// Clearing the pending-send marker makes any sensitive-word workers still running return
		// early and stops showChatOnSelfClient from echoing.
		mObject = null;
	}

	/**
	 * 横竖屏切换
	 */
	@Override
	public void onScreenOrientationChange(boolean isOriatationPortrait) {
		super.onScreenOrientationChange(isOriatationPortrait);
		if (uiComponentAnswerquestion != null) {
			uiComponentAnswerquestion.orientationP = isOriatationPortrait;
		}
		// The announcement banner is shown only in portrait and only while an announcement is
		// active.
		uiComponentBroadCast.setVisibility(hadReceiveBroadcastMsg && isOriatationPortrait ? View.VISIBLE:View.GONE);
		updatePPTWidthHegithByOrientation(isOriatationPortrait,mPPTView);
		hideShow(isOriatationPortrait);
		// The controls get the answer entry when a vote type is known (answerType != -1) and the
		// Q&A entry when a Q&A tab title is configured.
		btnsControl.updateByOrientation(isOriatationPortrait,answerType != -1, 1,!TextUtils.isEmpty(qaTitleName));
		if (uiComponentAnswerquestion != null) {
			// Replays the last vote payload so the answer card redraws its results in the new
			// layout.
			uiComponentAnswerquestion.getAnswerResult(mLastObject, answerType, mYourChooseOptions);
		}
		// These helpers read mOrientationPortrait rather than the method argument.
		updateOnlyReceiveAudioByOrientation();
		updateInviteUI();
		dealForbiddenChatUI();
		if(qaUISwitcher != null){
			if(isOriatationPortrait){
				qaUISwitcher.switcherChildByindex(0);
			}else{
				qaUISwitcher.switcherChildByindex(1);
			}
		}

		// Both floating video windows are told the new orientation so they can re-lay themselves
		// out.
		remoteStudentGlfurfaceview.setOrentation(isOriatationPortrait);
		localVideoGlsurfaceView.setOrentation(isOriatationPortrait);
	}

	/**
	 * Portrait: the portrait notice follows the mute flag, and the landscape notice and the
	 * show-input button are hidden. Landscape: the landscape notice follows the flag, and the
	 * show-input button appears only while chat is open.
	 */
	private void dealForbiddenChatUI(){
		if(mOrientationPortrait){
			view_config_forbidden_chat_p.setVisibility(forbiddenAllUsersChat?View.VISIBLE:View.GONE);
			view_config_forbidden_chat_h.setVisibility(View.GONE);
			btnShowChatInputOnChatRecycle.setVisibility(View.GONE);
		}else{
			view_config_forbidden_chat_p.setVisibility(View.GONE);
			view_config_forbidden_chat_h.setVisibility(forbiddenAllUsersChat?View.VISIBLE:View.GONE);
			btnShowChatInputOnChatRecycle.setVisibility(forbiddenAllUsersChat?View.GONE:View.VISIBLE);
		}
	}

	/**
	 * Portrait pins the invite to the bottom with 14dp side margins and a 50dp bottom margin;
	 * landscape pins it to the top right, 88dp down.
	 */
	private void updateInviteUI(){
		RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) ll_mic_invite.getLayoutParams();
		if(mOrientationPortrait){
			rllp.leftMargin = ScreentUtils.dip2px(mContext,14f);
			rllp.rightMargin = ScreentUtils.dip2px(mContext,14f);
			rllp.bottomMargin = ScreentUtils.dip2px(mContext,50f);
			rllp.topMargin = 0;
			rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// addRule with 0 clears a rule, so switching orientation never leaves both the top and
			// bottom alignments active at once.
			rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			rllp.addRule(RelativeLayout.ALIGN_RIGHT,0);
		}else{
			rllp.leftMargin = 0;
			rllp.rightMargin = 0;
			rllp.bottomMargin = 0;
			rllp.topMargin = ScreentUtils.dip2px(mContext,88f);
			rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
			rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rllp.addRule(RelativeLayout.ALIGN_RIGHT);
		}
		ll_mic_invite.setLayoutParams(rllp);
	}

	//只收音频提示区域随横竖屏调整大小
	private void updateOnlyReceiveAudioByOrientation(){
		// Nothing is resized while the overlay is hidden; it is re-laid out the next time the
		// orientation changes while it is visible.
		if(viewOnlyReceiveAudio.getVisibility() != View.VISIBLE){
			return ;
		}
		// Only the first two entries of the helper's result, used as width and height, are applied
		// to the portrait container.
		int[] sizes = getWidthHeightLeftMarginByOrientation(mOrientationPortrait);
		ViewGroup.LayoutParams lp = ll_onlyaudioReceive_root_p.getLayoutParams();
		lp.width = sizes[0];
		lp.height = sizes[1];
		ll_onlyaudioReceive_root_p.setLayoutParams(lp);
		setOnlyReceiveAudioVisibility();
	}

	private void setOnlyReceiveAudioVisibility(){
		// Exactly one of the two variants is visible, the one matching the current orientation.
		ll_onlyaudioReceive_root_h.setVisibility(mOrientationPortrait?View.GONE:View.VISIBLE);
		ll_onlyaudioReceive_root_p.setVisibility(mOrientationPortrait?View.VISIBLE:View.GONE);
	}

	/***************************** 顾名思义退出或者初始化 ************************************************************************/

	/******************************* LiveActivity初始化==》注册回调*******************************************/
	@Override
	public void initPlayer() {
		try {
			mSdkPlayer = new LivePlayer(mContext, mPPTView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setBasePlayer(mSdkPlayer);
		mSdkPlayer.setVideoCallback(this);
		//key = denyPublicChat 是否全员禁言，true表示是，false表示否
		mSdkPlayer.setRoomPolicyConfigChangeCallback(new RoomPolicyConfigChangeCallback() {
			@Override
			public void roomPolicyConfigChanged(String key, String value) {
				if ("denyPublicChat".equals(key)) {
					if ("true".equals(value)) { //老师开启了禁言功能
						forbiddenAllUsersChat = true;
						dealForbiddenChatUI();

						mInputMsgDialog.hide();
					} else { //老师关闭了禁言功能
						forbiddenAllUsersChat = false;
						dealForbiddenChatUI();
						if(mOrientationPortrait){
							setInteractionRunnableEnable(true);
							if(uiInteraction.getVisibility() == View.GONE){
								mInputMsgDialog.show();
							}
						}
					}
				}
			}
		});

		//通过这个知道老师同意或拒绝你的申请
		mSdkPlayer.setWebrtcInteractionCallback(this);
		mSdkPlayer.setVideoPositionChange(this);
		// Built before start; its uid is what statusCode 300016, isOnList and userOnMicListState
		// compare user ids against.
		roomInfoBean = generateInfobean();
		mSdkPlayer.setRoomInfoBean(roomInfoBean);
		mSdkPlayer.setLiveMessageCallback(this);
		// The first-frame callback is moved to the UI thread because it touches views. Only media
		// type 1 clears the main loading indicator that showvideo(1) turned on.
		mSdkPlayer.setFirstVideoFrameCallback(new FirstVideoFrameCallback() {
			@Override
			public void receiveVideoFirstFrame(final int mediaType, final int extra) {
				LiveActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mediaType == 1) {
							ui_main_video_loaidng.showLoading(false);
						}
					}
				});
			}
		});


		useOpenglRenderVideo();
		mSdkPlayer.setMicRequestCallback(this);
		mSdkPlayer.setNewAddedBaseCallback(this);

        //问答
		mSdkPlayer.setQaCallback(this);
		//问卷调查
		mSdkPlayer.setWebrtcVoteCallback(this);

		//hand callback
		setRaiseHandCallback();
		//本地视频预览
		try{
			// The local preview setup sits in its own try block, so a failure here is only printed
			// and the remaining callbacks are still registered.
			mSdkPlayer.setDbLocalVideoCallback(this);
			mSdkPlayer.setLocalVideoFrameSurface(mLocalGLSurfaceVideo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mSdkPlayer.setEnterRoomResultCallback(this);
		setPlayerChatCallback();
		//拿到Player一定要设置
		uiInteraction.setPlayer(mSdkPlayer);
		try {
			//设置好回调后调用start进入教室
			mSdkPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private boolean hasJoinedList;
	/**
	 * Returns true only when the current user's uid appears in the joined list; a null bean or a
	 * null joined list gives false.
	 */
	private boolean isOnList(WebrtcInteractionBean bean){
		if(bean==null) return false;
		if (bean.joined == null) return false;
		for(WebrtcInteractionBean.Bean item:bean.joined){
			if(item.userId.equals(roomInfoBean.getUid()))
				return true;
		}
		return false;
	}

	/**
	 * The first four callbacks just toast the outcome. For a camera request, API 23+ sends camera
	 * status 300012 only when audio and video permissions are already held, and otherwise shows
	 * the permission tip; earlier APIs grant permissions at install time and send it directly.
	 */
	private void setRaiseHandCallback(){
		mSdkPlayer.setRaiseHandCallback(new RaiseHandCallback() {
			@Override
			public void handSuccess() {
				toast(getResources().getString(R.string.raise_hand_success));
			}

			@Override
			public void handFail() {
				toast(getResources().getString(R.string.raise_hand_failed));
			}

			@Override
			public void downHand() {
				toast(getResources().getString(R.string.raise_hand_cancel_by_teacher));
			}

			@Override
			public void banHand() {
				toast(getResources().getString(R.string.raise_hand_deny));
			}

			@Override
			public void requestCamera() {
					if (Build.VERSION.SDK_INT >= 23 ) {
						if (checkAudioVideoPermission()) {
							pushCamera(300012);
						}else {
							//没有获取摄像头权限和麦克风权限
							showPermissionTip();
						}
					}else{
						pushCamera(300012);
					}
			}
		});
	}

	/**
	 * Silently does nothing if the player has not been created or has already been released.
	 */
	private void pushCamera(int status){
		if(mSdkPlayer!=null)
			mSdkPlayer.setUserCameraStatus(status);
	}

	//公告
	@Override
	public void handleAnnounceMessage(final String value) {
		// An empty announcement clears the flag and hides the banner. A non-empty one sets the
		// flag before posting, so a rotation in between still sees it, then updates the text and
		// shows the banner only in portrait. Both paths change the view through post.
		if(TextUtils.isEmpty(value)){
			hadReceiveBroadcastMsg = false;
			if(uiComponentBroadCast!=null)
				uiComponentBroadCast.post(new Runnable() {
					@Override
					public void run() {
						if(uiComponentBroadCast!=null && uiComponentBroadCast.getVisibility() == View.VISIBLE){
							uiComponentBroadCast.setVisibility(View.GONE);
						}
					}
				});
			return ;
		}
		hadReceiveBroadcastMsg = true;
		if(uiComponentBroadCast!=null) {
			uiComponentBroadCast.post(new Runnable() {
				@Override
				public void run() {
					if(uiComponentBroadCast!=null){
						if(uiComponentBroadCast.getVisibility() == View.GONE){
							if(mOrientationPortrait)
							uiComponentBroadCast.setVisibility(View.VISIBLE);
						}
						uiComponentBroadCast.setBroadcastContent(value);
					}
				}
			});
		}
	}

	/**
	 * Inflates the answer card and wires its vote callback. The callback checks mYourChooseOptions
	 * once without the lock and again under mLock, so only the first option chosen in a round
	 * reaches the player, and repeats return false.
	 */
	private void initAnswerQuestionUI() {
		mJudgeChooseView = LayoutInflater.from(mContext).inflate(R.layout.ui_answer_question_for_live_activity, null);
		uiComponentAnswerquestion = (UIComponentAnswerquestion) mJudgeChooseView.findViewById(R.id.ui_answer_question);
		uiComponentAnswerquestion.setQuestionAnswer(new UIComponentAnswerquestion.QuestionAnswer() {
			@Override
			public boolean vote(int options) {
				if (mYourChooseOptions != -1) {
					return false;
				}
				synchronized (mLock) {
					if (mYourChooseOptions != -1) {
						return false;
					}
					if (mSdkPlayer != null) {
						mSdkPlayer.vote(options);
						mYourChooseOptions = options;
					}
				}
				return true;
			}
		});
		addJudgeChooseView();
	}

	/**
	 * The tab is appended only if it is missing, so repeated voteStart calls do not duplicate it;
	 * the pager is rebound and notified either way.
	 */
	private void addJudgeChooseView() {
		int index = getTabIndex(getResources().getString(R.string.tab_answer_question));
		if (index == -1) {
			mChatQuestionTitles.add(getResources().getString(R.string.tab_answer_question));
			mViewPagerContents.add(mJudgeChooseView);
		}
		tl_chat_question.setViewPager(vp_chat_question);
		viewPagerAdapter.notifyDataSetChanged();
	}

	/**
	 * The pager first switches to tab 0 so the current index stays valid after removal. The same
	 * index is then removed from the title list and the page list, which keeps the two lists
	 * parallel.
	 */
	private void removeJudgeChooseView() {
		int index = getTabIndex(getResources().getString(R.string.tab_answer_question));
		if (index == -1) {
			return;
		}
		tl_chat_question.setCurrentTab(0);
		mChatQuestionTitles.remove(index);
		mViewPagerContents.remove(index);
		tl_chat_question.setViewPager(vp_chat_question);
		viewPagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void voteStart(int answerKey) {
		// Clears the previous choice, records the type, ensures the answer tab exists, resets the
		// card and slides in the join button.
		mYourChooseOptions = -1;
		answerType = answerKey;
		btnsControl.updateAnswerQuestionVisibility(!mOrientationPortrait);
		if (uiComponentAnswerquestion == null) {
			initAnswerQuestionUI();
		} else {
			addJudgeChooseView();
		}
		resetVoteView();
		showAnswerQuestionEntrance();
	}
	/**
	 * Reopens the choice view for the current answerType with no preset data.
	 */
	private void resetVoteView(){
		if (uiComponentAnswerquestion != null) {
			if(answerType == 30){
				uiComponentAnswerquestion.openChooseAnswerView(answerType,null);
			}else {
				uiComponentAnswerquestion.openChooseAnswerView(answerType, null);
			}
		}
	}

	@Override
	public void voteEnd() {
		// Ending a vote clears the choice and removes the answer tab; voteClose below only clears
		// the choice and leaves the tab in place.
		log("voteEnd:");
		mYourChooseOptions = -1;
		removeJudgeChooseView();
	}

	@Override
	public void voteClose() {
		mYourChooseOptions = -1;
	}

	@Override
	public void reset(int type) {
		// Starts a fresh round with a possibly new type; the card is redrawn only if it has been
		// created.
		mYourChooseOptions = -1;
		answerType = type;
		if (uiComponentAnswerquestion != null) {
			resetVoteView();
		}
	}

	@Override
	public void voteInfo(JSONObject data) {
		// The payload is kept even when it is not drawn, so a later rotation can replay it.
		mLastObject = data;
		// Results are not drawn for type 301; any other type creates the card if needed and
		// renders the data with the user's own choice.
		if (answerType != 301) {
			if (uiComponentAnswerquestion == null) {
				initAnswerQuestionUI();
			}
			uiComponentAnswerquestion.getAnswerResult(data, answerType, mYourChooseOptions);
		}
	}

	@Override
	public void closeMic() {
		// Hides the user's own mic entry and shows a non-closable tip.
		uiComponentMicList.setSelfMicVisibility(View.GONE);

		//通知用户您在麦上的画面已经关闭
		CusTipsBean uiInterceptBean = new CusTipsBean();
		uiInterceptBean.msg = getResources().getString(R.string.interaction_exit);
		uiInterceptBean.msgFrontDrawableId = R.drawable.iv_mic_icon;
		uiInterceptBean.showClose = false;
		showUITips(uiInterceptBean);
	}

	@Override
	public void kickoff() {
		showKickoffDialog();
	}
/******************************* LiveActivity初始化==》注册回调*******************************************/


	/***************************设置布局xml及包括*****************************************/
	@Override
	public int getLayout() {
		return R.layout.activity_liveplay;
	}
	/***************************设置布局xml及包括*****************************************/


	/***************************初始化数据(视频编码或用户列表等)****************************************/
	@Override
	protected void initData() {
		super.initData();
		// A fresh, empty list of on-mic users for each activity instance.
		usersOnMicListData = new ArrayList<>();
	}
	/***************************初始化数据(视频编码或用户列表等)****************************************/


	/***************************处理信令信息 ********************************************/
	@Override
	public void statusCode(int code, String codeDesc) {
		// The 300015 check sits outside the else-if chain, so after exiting the room the chain
		// below still runs for the same code. Code 15 exits and returns immediately, and 300006
		// only nulls the local description.
		log("code:" + code + ",msg:" + codeDesc);
		if (300015 == code) {
			ToastUtils.showLongToast(getApplicationContext(), getString(R.string.teacher_end_class));
			exitRoom();
		}
		if (code == 150) {
			//不处理
		} else if (code == 300009) {
			log("code:" + code + ",没有相机权限");
		} else if (code == 300010) {
			log("code:" + code + ",音频播放权限");
		} else if (code == 300014) {//因为学生不在麦上，不需要特别操作。
		} else if (code == 15) {
			exitRoom();
			return;
		} else if (code == 300001 ) {
			teacherFirstOnlineTipsCount--;
		} else if (code == 300006){
			codeDesc = null;//丢弃了
		} else if (code == 300016) {
			// Only when the event carries the current user's uid: the camera and audio interaction
			// lists are refreshed every time, but the uid hand-off and the Q&A pull happen only
			// the first time, guarded by userOnlineFirst.
			if(mSdkPlayer!= null && roomInfoBean.getUid().equals(codeDesc)) {
				mSdkPlayer.getWebrtcInteractionCameraList();
				mSdkPlayer.getWebrtcInteractionAudioList();
				if(!userOnlineFirst){
					return ;
				}
			    userOnlineFirst =false;
				//通知UI当前用户的uid
				uiInteraction.setUserUid(roomInfoBean.getUid());
				startPullQaData();
			}
		}
		// Resets the state to not-entered, then releases the player and finishes the exit, all
		// without waiting for any user action.
		if (code == 300011) {
			mSDkState = SDK_STATE_NOT_ENTERROOM;
			if(mSdkPlayer != null){
				mSdkPlayer.release();
				finishExitRoom();
			}
		}
	}

	@Override
	public void onlineUserCount(int i) {

	}

	@Override
	public void pptMessage(int uId, int type) {

	}

	@Override
	public void showvideo(int mediaType) {
		// Type 1 shows the teacher surface with a loading indicator, which the first-frame
		// callback later clears. Type 2 labels the remote-student window with the username the
		// player reports for the uid that is being rendered.
		if (mediaType == 1) {
			// 展示老师视频
			ui_main_video_loaidng.showLoading(true);
			mTeachersurface.setVisibility(View.VISIBLE);
			mTeachersurface.onResume();
		} else if (mediaType == 2) {// 展示远端学生视频
			String uid = remoteStudentGlfurfaceview.glFrameSurface.getRenderInfo().uid;
			HashMap<String, String> userInfo = (HashMap<String, String>) mSdkPlayer.getUserInfoByUid(uid, 1);
			String username 	= getResources().getString(R.string.default_name);
			try{
				username = userInfo.get("username");
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			remoteStudentGlfurfaceview.setNickname(username);
			remoteStudentGlfurfaceview.setVisibility(View.VISIBLE);

			mStudentSurface.setVisibility(View.VISIBLE);
			mStudentSurface.onResume();
		}
	}

	@Override
	public void hidenVideo(int mediaType) {
		// Any media type other than 1 is treated as the remote student. The GONE checks keep
		// repeated hide events from pausing a surface twice.
		if (mediaType == 1) {
			if (mTeachersurface.getVisibility() != View.GONE) {
				mTeachersurface.setVisibility(View.GONE);
				mTeachersurface.onPause();
				ui_main_video_loaidng.showLoading(false);
			}
		} else {
			if (mStudentSurface.getVisibility() != View.GONE) {
				remoteStudentGlfurfaceview.setVisibility(View.GONE);
				mStudentSurface.setVisibility(View.GONE);
				mStudentSurface.onPause();
			}
		}
	}

	@Override
	public void showLocalVideo() {
		// Labels the preview with the user's own nickname before showing both the window and its
		// surface.
		localVideoGlsurfaceView.setNickname(roomInfoBean.getNickname());
		localVideoGlsurfaceView.setVisibility(View.VISIBLE);
		mLocalGLSurfaceVideo.setVisibility(View.VISIBLE);
	}

	@Override
	public void closeLocalVideo() {
		// Hides the preview window and its surface, then posts an exit tip to the UI thread.
		localVideoGlsurfaceView.setVisibility(View.GONE);
		mLocalGLSurfaceVideo.setVisibility(View.GONE);
		//关闭视频 提示信息给客户端
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CusTipsBean uiInterceptBean = new CusTipsBean();
				uiInterceptBean.msg = getResources().getString(R.string.interaction_exit_video);
				uiInterceptBean.msgFrontDrawableId = R.drawable.rtc_raise_hand;
				uiInterceptBean.showClose = false;
				showUITips(uiInterceptBean);
			}
		});
	}

	protected void setTeacherName(String name,int type,int role){
		if(TextUtils.isEmpty(name)){
			return ;
		}
		// Names longer than four characters keep their first two characters plus "...", so
		// "Alexander" becomes "Al..." while "Anna" stays whole.
		String teacherName = name.length() > 4 ? (name.substring(0, 2) + "...") : name;
		// Role 1 selects the teacher label and any other role the assistant label; type 0 selects
		// the video wording and any other type the audio wording.
		int roleId = role ==1?R.string.id_teacher:R.string.id_assint;
		int typeId = type==0?R.string.type_video:R.string.type_audio;
		StringBuffer stringBuffer = new StringBuffer(getResources().getString(roleId)).append(teacherName).append(getResources().getString(typeId));
		mic_invite_from.setText(stringBuffer.toString());
	}

/***************************处理信令信息****************************************/


	@Override
	public void enterRoomSuccess() {
		// Marks the room as entered so pause and recovery become possible, then asks the base
		// class to load the room configuration.
		mSDkState = SDK_STATE_ENTERROOM;
		// 连接服务器成功
		requestConfigureWhenEnterroomSuccess();
	}

	@Override
	public void enterRoomFailed(int code) {
		// Returning to not-entered makes the next play tap call start() again, and the controls
		// show the stopped state.
		log("进入教室失败:"+code);
		mSDkState = SDK_STATE_NOT_ENTERROOM;
		btnsControl.updatePlayingState(false);
	}

/********************************* 默认提示文字动画，踢出弹出对话框 ***********************************************************************/
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_hand) {
			// raiseHand and closeLocalAudioVideo return 0 when the request was accepted; any other
			// value is only logged.
			int success = mSdkPlayer.raiseHand();
			if (0 == success) {
				log("举手消息发送到服务器");
			}else {
				log("点击频率太过频繁");
			}

		} else if (viewId == R.id.btn_close_localvideo) {
			int handsState = mSdkPlayer.closeLocalAudioVideo();
			if (0 == handsState) {
				log("btn_close_localvideo 点击成功");
			} else {
				log("btn_close_localvideo 点击频繁");
			}
		} else if (viewId == R.id.ll_join_answer_question) {
			showAnswerQuestionTab();
		} else if (viewId == R.id.btn_show_chatinput) {
			hideShow(true);

		} else if (viewId == R.id.btn_mic_receive) {
			// Accept and refuse both answer for the invite type stored by the most recent
			// receiveInteractionInvite.
			mSdkPlayer.acceptWebrtcInteraction(receiveInviteType);
			ll_mic_invite.setVisibility(View.GONE);
		} else if (viewId == R.id.btn_mic_refuse) {
			mSdkPlayer.refuseWebrtcInteraction(receiveInviteType);
			ll_mic_invite.setVisibility(View.GONE);
			// Cancels any countdown still pending on the shared runnable before resetting to 5, so
			// two countdowns never run at once.
			uiMicTips.removeCallbacks(runnable);
			resetMicTipsTimeCount();
			uiMicTips.updateIcon2Mic();
			String refuseTips = getResources().getString(receiveInviteType==0?R.string.refesu_invite_tips_video:R.string.refesu_invite_tips);
			runnable.setMsgPre(refuseTips);
			uiMicTips.setVisibility(View.VISIBLE);
			micTipsCountDown(refuseTips);
		} else if (viewId == R.id.view_cover_chatinput) {//背景覆盖图 透明
			//横屏
			if(mInputMsgDialog != null && !mOrientationPortrait) {
				mInputMsgDialog.hide();
			}
			// In both orientations the emoji panel and the soft keyboard are dismissed before the
			// transparent cover is hidden.
			if (mInputMsgDialog != null) {
				if (mInputMsgDialog.isEmojiShowing()) {
					mInputMsgDialog.hideEmoji();
				}
				EditHideUtil.hideInputMethod(getApplicationContext(), mInputMsgDialog.mInputMessage);
			}
			view_cover_chatinput.setVisibility(View.GONE);

		}
	}

	/*********************************  通用Adapter 处理点击信息***********************************************************************/


	/********************************* 通用处理SDKSate  Pause、继续***********************************************************************/
	private void dealBySDkState() {
		// Toggle trace: after entering (ENTERROOM) a tap pauses and moves to RECOVER; the next tap
		// recovers and moves to PAUSE; the next pauses again and moves to RECOVER. PAUSE therefore
		// means playing and RECOVER means paused, waiting to resume.
		switch (mSDkState) {
			case SDK_STATE_NOT_ENTERROOM:
				try {
					mSdkPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case SDK_STATE_ENTERROOM:
				updateSDK2Pause();
				mSDkState = SDK_STATE_RECOVER;
				break;
			case SDK_STATE_PAUSE:
				updateSDK2Pause();
				mSDkState = SDK_STATE_RECOVER;
				break;
			case SDK_STATE_RECOVER:
				updateSDK2Revocery();
				mSDkState = SDK_STATE_PAUSE;
				break;
		}
	}

	/**
	 * Does nothing if no vote has added the answer tab. In landscape it also reveals the floating
	 * pager, since there the pager may be hidden.
	 */
	private void showAnswerQuestionTab() {
		int index = getTabIndex(getResources().getString(R.string.tab_answer_question));
		if (index == -1) {
			return;
		}
		tl_chat_question.setCurrentTab(index);
		ll_join_answer_question.setVisibility(View.GONE);
		if (!mOrientationPortrait) {
			vp_chat_question_bg.setVisibility(View.VISIBLE);
			vp_chat_question.setVisibility(View.VISIBLE);
		}
	}

	/*********************************  退出或者结束处理***********************************************************************/
	@Override
	protected void exitRoom() {
		// Leaves any interaction before stopping. If the user is pushing video, local audio and
		// video are closed; otherwise the user leaves both queues, 0 and 1. A stopApi result of -1
		// is not treated as success.
		if (null == mSdkPlayer) {
			return;
		}
		boolean outsideStar = mSdkPlayer.isStarStudentVideoPushing();
		//先退出连麦
		if(outsideStar){
			mSdkPlayer.closeLocalAudioVideo();
		}else{
			mSdkPlayer.leaveWebrtcInteractionQueue(0);
			mSdkPlayer.leaveWebrtcInteractionQueue(1);
		}
		int i = mSdkPlayer.stopApi();
		if (-1 != i) {
			log("执行退出教室成功");
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Lets the screen turn off again while the activity is in the background.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		if(mSdkPlayer == null){
			return ;
		}
		//请求权限返回后恢复
		if(isRequestingPermission && mSDkState >=SDK_STATE_ENTERROOM){
			// Used when returning from the permission screen: the state is set to PAUSE, meaning
			// playing in dealBySDkState's terms, playback recovers, and the interaction lists are
			// fetched again.
			mSDkState = SDK_STATE_PAUSE;
			mSdkPlayer.recovery();
			mSdkPlayer.getWebrtcInteractionCameraList();
			mSdkPlayer.getWebrtcInteractionAudioList();
			btnsControl.updatePlayingState(false);
		}
	}



	@Override
	public void onSendButtonClicked(String s) {
		// An empty message is ignored here, before the pending-send marker is set.
		if(TextUtils.isEmpty(s)){
				return ;
		}
		// Setting a fresh marker marks this send as pending. A legal result sends through the
		// player and an illegal result is echoed only locally. For the checking result the
		// multi-thread path has already sent or echoed before returning. In landscape the input is
		// then hidden.
		mObject = new Object();
		int state = checkChatMsgLegalityState(s);
		if (null != mSdkPlayer && state == CHAT_MSG_STATE_LEGALITY) {
				realSendmsg(s);
		}else if(state == CHAT_MSG_STATE_UNLEGALITY){
			showChatOnSelfClient(s);
		}
		//横屏时隐藏输入框
		if(!mOrientationPortrait){
			hideShow(false);
		}
	}

	/**
	 * Sends through the player and clears the pending marker afterwards.
	 */
	private void realSendmsg(String s){
		if (null != mSdkPlayer) {
			int slice = mSdkPlayer.sendMessage(s);
			// A result of -2 turns the room-wide mute flag on, and any other result turns it off.
			forbiddenAllUsersChat = slice == -2;
			if(slice == -3){
				//用户禁言,在我们这个地方显示用户受到的内容
				showChatOnSelfClient(s);
			}
			mObject = null;
		}
	}

	/**
	 * 敏感词超过3000个时异步计算，如果处于计算状态，不允许发送消息
	 */
	static final int CHAT_MSG_STATE_LEGALITY  = 0;//可以发送
	/**
	 * Results of checkChatMsgLegalityState: 0 send, 1 show only on this client, 2 checked on
	 * worker threads.
	 */
	static final int CHAT_MSG_STATE_UNLEGALITY = 1;//自己显示
	static final int CHAT_MSG_STATE_CHECKING = 2;//正在计算
	/**
	 * With no word list every message is legal.
	 */
	private int checkChatMsgLegalityState(String chatMsg){
		if(NetHelper.LiveHelper.sensitiveWords == null){
			return CHAT_MSG_STATE_LEGALITY;
		}
		// Lists of up to 3000 words are scanned inline with a plain substring test; a list of 2500
		// words is checked here.
		if (NetHelper.LiveHelper.sensitiveWords.size() <= SensitiveWordsMutliThreadCheckThreshold) {
			for(String word: NetHelper.LiveHelper.sensitiveWords){
			 	if(chatMsg.contains(word)){
			 		return CHAT_MSG_STATE_UNLEGALITY;
				}
			}
		}else{
			// Larger lists go to the pool; that call waits for the workers and sends or echoes the
			// message itself before this method returns CHECKING.
			checkChatMsgLegalityMutliThread(chatMsg);
			return CHAT_MSG_STATE_CHECKING;
		}
		return CHAT_MSG_STATE_LEGALITY;
	}

	/**
	 * Serves both as the inline limit and as the size of each chunk given to a worker.
	 */
	public static final int SensitiveWordsMutliThreadCheckThreshold = 3000;
	private void checkChatMsgLegalityMutliThread(String chatMsg) {
		// Rounds up so the last partial chunk gets its own worker: 7000 words gives ceil(2.33) = 3
		// chunks, [0,3000), [3000,6000) and [6000,7000).
		int threadCount = (int)Math.ceil(NetHelper.LiveHelper.sensitiveWords.size()*1.0f/SensitiveWordsMutliThreadCheckThreshold);
		ArrayList<Future<Boolean>> futures = new ArrayList<>();
		for(int index = 0 ; index < threadCount ; index ++){
			int from = index*SensitiveWordsMutliThreadCheckThreshold;
			int to = (index+1)*SensitiveWordsMutliThreadCheckThreshold;
			to = to > NetHelper.LiveHelper.sensitiveWords.size() ? NetHelper.LiveHelper.sensitiveWords.size():to;
			List<String> subSensitiveWords = NetHelper.LiveHelper.sensitiveWords.subList(from,to);
			CheckMsgFuture checkMsgFuture = new CheckMsgFuture(subSensitiveWords,chatMsg);
			// Each chunk is a subList view of the shared list, not a copy.
			futures.add(ThreadPoolManager.getInstance().submit(checkMsgFuture));
		}

		try {
			boolean has = false;
			// Waits on the futures in submission order, blocking the calling thread. The first
			// true result marks the message as caught, and every later future is cancelled rather
			// than waited on.
			for(Future<Boolean> future:futures){
				if(!has && future.get()){
					has = true;
					continue;
				}
				if(has)
					future.cancel(true);
			}
			// The message is sent only when no chunk reported a match.
			if(!has){
				realSendmsg(chatMsg);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scans one chunk of sensitive words for a single message. On a hit it echoes the message
	 * locally and returns true. It also returns true if the pending marker was already null on
	 * entry; if the marker becomes null mid-scan it returns the current result, false.
	 */
	class CheckMsgFuture implements Callable<Boolean>{

		private List<String> sensitiveWords;
		private String msg ;
		/**
		 * Result flag; true means the caller must not send the message.
		 */
		private boolean cancelLeftTask ;

		private CheckMsgFuture(List<String> sensitiveWords,String msg){
			this.sensitiveWords = sensitiveWords;
			this.msg = msg;
			this.cancelLeftTask = false;
		}
		@Override
		public Boolean call() throws Exception {
			// A null marker at the start means the send is no longer pending, so the worker
			// reports true, which stops the caller from sending.
			if(mObject == null){
				cancelLeftTask = true;
				return cancelLeftTask;
			}
			if(sensitiveWords != null){
				for(String word:sensitiveWords){
					if(mObject == null){
						return cancelLeftTask;
					}
					if(msg.contains(word)){
						cancelLeftTask = true;
						showChatOnSelfClient(msg);
						break;
					}
				}
			}
			return cancelLeftTask;
		}
	}

	@Override
	public void handleContent(ChatBean bean) {

	}

	@Override
	public void handleContent(ArrayList<ChatBean> beans) {

	}

	@Override
	public void handleClearChat() {

	}

	@Override
	public void addQa(List<QABean> qaBeans) {
		// Adds each bean in list order; an empty list changes nothing.
		for(QABean qaBean:qaBeans){
			addQa(qaBean);
		}
	}

	private void addQa(QABean qaBean) {
		// The portrait container is null when the room configuration failed to load, and then the
		// Q&A items are dropped.
		if(qaRootView == null){
			//就是拉取配置文件失败
			log("拉取配置文件失败 : 不处理拉取房间信息");
			return ;
		}

		// Every pair is added to both the portrait and the landscape containers, keeping the two
		// index-aligned, which removeQa depends on.
		realAddQaitemView(qaBean,true);
		realAddQaitemView(qaBean,false);
	}

	private void realAddQaitemView(QABean qaBean,boolean isPortriat){
		// Only the first item in a container gets the Q&A heading text; later items get a blank
		// title.
		boolean empy = (isPortriat?qaRootView.getChildCount() == 0:qaRootViewHor.getChildCount()==0);
		View itemView= LayoutInflater.from(mContext).inflate(R.layout.qa_tab_item, null);
		((TextView) itemView.findViewById(R.id.tv_qa_title)).setText(empy?getString(R.string.qa_title_tips):" ");
		LinearLayout llv_root = ((LinearLayout) itemView.findViewById(R.id.item_root_view));
		LinearLayout linearLayout = ((LinearLayout) itemView.findViewById(R.id.ll_item_title));

		for(int index = 0,count = linearLayout.getChildCount() ; index< count ;index ++){
			TextView tv = (TextView) linearLayout.getChildAt(index);
			tv.setTextColor(getResources().getColor(isPortriat?R.color.color_365142:R.color.keyboard_white));
		}

		// The question uses the received-message layout and the answer the sent-message layout, so
		// they render as a conversation pair.
		View  questionView  = LayoutInflater.from(mContext).inflate(R.layout.uncuschat_item_receive, null);
		View  answerView  = LayoutInflater.from(mContext).inflate(R.layout.uncuschat_item_send, null);

		llv_root.addView(questionView);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = ScreentUtils.dip2px(getApplicationContext(),6f);
		llv_root.addView(answerView,layoutParams);

		RecylerChatAdapter.ChatViewHolder  questionVH = new RecylerChatAdapter.ChatViewHolder(questionView, RecylerChatAdapter.ItemViewType.TYPE_RECEIVE);
		questionVH.viewType = RecylerChatAdapter.ItemViewType.TYPE_RECEIVE;

		RecylerChatAdapter.ChatViewHolder  answerVH = new RecylerChatAdapter.ChatViewHolder(answerView, RecylerChatAdapter.ItemViewType.TYPE_RECEIVE);
		answerVH.viewType = RecylerChatAdapter.ItemViewType.TYPE_SEND;

		// The role strings must be numeric, because Integer.parseInt throws NumberFormatException
		// on anything else.
		RecylerChatAdapter.fillView(questionVH,mChatAdapter.showBadge,Integer.parseInt(qaBean.questionInfo.role),
				mChatAdapter.badgeMaps, getApplicationContext(),
				mChatAdapter.roomConfigure, null,qaBean.questionInfo.username,
				qaBean.questionInfo.msg,isPortriat);

		RecylerChatAdapter.fillView(answerVH,mChatAdapter.showBadge,Integer.parseInt(qaBean.answerInfo.role),
				mChatAdapter.badgeMaps, getApplicationContext(),
				mChatAdapter.roomConfigure, null, qaBean.answerInfo.username,
				ridDivider(qaBean.answerInfo.msg),isPortriat);
		// Tagged with the Q&A id so that removeQa can find the item again.
		itemView.setTag(qaBean.id);

		if(isPortriat){
			qaRootView.addView(itemView);
		}else{
			qaRootViewHor.addView(itemView);
		}

	}

	/**
	 * Marker separating a quoted part from the answer text.
	 */
	private static final String splitFlag = "[:分割线]";
	private String ridDivider(String msg){
		// Everything up to and including the first marker is dropped, so "x" + splitFlag + "y"
		// yields "y"; text without the marker is returned unchanged.
		if(msg.contains(splitFlag)){
			return msg.substring(msg.indexOf(splitFlag)+splitFlag.length(),msg.length());
		}
		return msg;
	}

	@Override
	public void removeQa(String id) {
		if(qaRootView != null){
			// Scans the portrait container for the first child tagged with the id; ids that are
			// not found leave both containers untouched.
			int count = qaRootView.getChildCount();
			for(int index = 0 ;index < count ;index++){
				View v = qaRootView.getChildAt(index);
				// The landscape copy is removed by position rather than by tag, which relies on
				// addQa having inserted into both containers in the same order.
				if(id.equals(v.getTag())){
					qaRootView.removeView(v);
					//横屏按相同位置移除
					qaRootViewHor.removeView(qaRootViewHor.getChildAt(index));
					break;
				}
			}
		}
	}

	/********************************* 默认提示文字动画，踢出弹出对话框 ***********************************************************************/

	private int answerQuestionEntranceTimerCount = 3;

	/**
	 * Echoes a blocked message into this client's chat list only. It runs on the UI thread and
	 * re-checks the pending marker there. It clears the marker afterwards, so each send is echoed
	 * at most once.
	 */
	private void showChatOnSelfClient(final String chatMsg) {
		if(mObject == null){
			return ;
		}
		// Worker threads call this method, so the chat list is updated on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mObject == null){
					return ;
				}
				// Locks on the current marker object while the chat module is updated and the list
				// is refreshed from it.
				synchronized(mObject) {
					if (null != mSdkPlayer) {
						//手动显示
						ChatBean bean = new ChatBean(roomInfoBean.getNickname(), 2, chatMsg, System.currentTimeMillis(), true);
						ArrayList<ChatBean> data = new ArrayList<>();
						data.add(bean);
						mSdkPlayer.getChatModule().upateAllMsg(data);
						refreshChatmsgfromSDkcallback(mSdkPlayer.getChatModule().getAllChatMsg());
					}
				}
				mObject = null;
			}
		});

	}

	@Override
	public void onTrigTochDown() {
		// Touching the video in landscape closes the chat input.
		if (!mOrientationPortrait) {
			hideShow(false);
		}
	}

	@Override
	public void onKeyboardHeightChanged(int height, int oldHeight) {

	}

	@Override
	public boolean onLeftIconClicked(View view) {
		return false;
	}

	@Override
	public boolean onRightIconClicked(View view) {
		return false;
	}


	private void showAnswerQuestionEntrance() {
		// Slides the join button in and starts its countdown when the animation ends.
		setAnswerQuestionEntranceAnimaion(true);
	}

	private void hideAnswerQuestionEntrance() {
		setAnswerQuestionEntranceAnimaion(false);
	}

	/**
	 * Animates the button's right margin over 600 ms with linear timing. Showing goes from -224dp,
	 * off the right edge, to 0; hiding goes the other way.
	 */
	private void setAnswerQuestionEntranceAnimaion(final boolean show) {
		int max = ScreentUtils.dip2px(mContext, 224f);
		// ObjectAnimator.ofInt with no target acts as a plain ValueAnimator, and the listener
		// below applies each value to the layout.
		ValueAnimator va = ObjectAnimator.ofInt(new int[]{show ? max : 0, show ? 0 : max});
		va.setDuration(600);
		va.setInterpolator(new LinearInterpolator());
{
			va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) ll_join_answer_question.getLayoutParams();
					rllp.rightMargin = -(Integer) animation.getAnimatedValue();
					ll_join_answer_question.setLayoutParams(rllp);
				}
			});
		}

		va.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Showing starts the countdown at 3; hiding sets it to 0 so the visible text does
				// not keep counting.
				answerQuestionEntranceTimerCount = show ? 3 : 0;
				tv_join_answer_question_timer.setText(String.format(getResources().getString(R.string.tab_answer_question_tips), answerQuestionEntranceTimerCount));
				ll_join_answer_question.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The button is hidden only once the slide-out finishes; after a slide-in the
				// countdown starts.
				if (!show) {
					ll_join_answer_question.setVisibility(View.GONE);
				} else {
					startAnswerQuestionEntranceTimerCount();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		va.start();
	}

	/**
	 * Counts down on the join button, then slides it out. It stops early if the button has already
	 * been hidden, for example when the user tapped it.
	 */
	private void startAnswerQuestionEntranceTimerCount() {
		// Trace: at 3 the first tick runs at once and shows 3. Ticks one second apart then show 2,
		// 1 and 0. When the count reaches -1 the button slides out, about three seconds after the
		// slide-in.
		if (answerQuestionEntranceTimerCount >= 0 && ll_join_answer_question.getVisibility() == View.VISIBLE) {
			int ext = answerQuestionEntranceTimerCount == 3 ? 0 : 1000;
			ll_join_answer_question.postDelayed(new Runnable() {
				@Override
				public void run() {
					tv_join_answer_question_timer.setText(String.format(getResources().getString(R.string.tab_answer_question_tips), answerQuestionEntranceTimerCount));
					answerQuestionEntranceTimerCount--;
					startAnswerQuestionEntranceTimerCount();
				}
			}, ext);
			return;
		}
		if (ll_join_answer_question.getVisibility() == View.VISIBLE) {
			hideAnswerQuestionEntrance();
		}
	}

/********************************* 默认提示文字动画，踢出弹出对话框 ***********************************************************************/

	/********************************* SDKState 处理的updateSdkstate2Pause、***********************************************************************/

	private void updateSDK2Pause() {
		// On API 24+ in multi-window mode the pause is skipped so playback keeps running alongside
		// the other app. It is also skipped while a permission request is open.
		if (Build.VERSION.SDK_INT >= 24 && isInMultiWindowMode()) {
			log("onPause continue");
		} else {
			if(isRequestingPermission){
				return ;
			}
			// Requires an entered room and a live player. It closes the local audio and video,
			// pauses the player, hides the mic lists and shows the pause overlay, then sets
			// RECOVER so the next toggle resumes.
			if (mSDkState >= SDK_STATE_ENTERROOM && null != mSdkPlayer) {
				mSDkState = SDK_STATE_RECOVER;
				//离开教室 不退出
				mSdkPlayer.closeLocalAudioVideo();
				mSdkPlayer.pause();
				btnsControl.updatePlayingState(false);
				uiComponentMicList.setUserListVisibility(View.GONE);
				uiComponentMicList.setSelfMicVisibility(View.GONE);
				btn_contrl_pause.setVisibility(View.VISIBLE);
			}
		}
	}

/********************************* SDKState 处理的updateSdkstate2Pause、***********************************************************************/
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only request code 0 is handled, and only where runtime permissions exist (API 23+).
		if (0 == requestCode) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean granted = true;
				// A single denied permission marks the whole request as denied.
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						granted = false;
					}
				}
				// Clearing this flag lets updateSDK2Pause and onRestart go back to their normal
				// behaviour.
				isRequestingPermission = false;
				if (granted) {
					pushCamera(300012);
				}else {
					//请求的时候权限被拒绝
					pushCamera(200014);
					log("请到setting中手动给予权限");
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void updateSDK2Revocery() {
		// Requires an entered room. It sets PAUSE, which dealBySDkState treats as playing, resumes
		// the player and hides the pause overlay.
		if (null != mSdkPlayer && mSDkState >= SDK_STATE_ENTERROOM) {
			mSDkState = SDK_STATE_PAUSE;
			mSdkPlayer.recovery();
			btnsControl.updatePlayingState(true);
			btn_contrl_pause.setVisibility(View.GONE);
		}
	}

	private int receiveInviteType; //receiveInviteType=0视频接管邀请 =1是麦克风的
	/**
	 * Handles an interaction invite. An empty role defaults to "1", the teacher label. An empty
	 * sender name leaves the previous invite text in place, because setTeacherName returns on
	 * empty input. The invite type is stored for the accept and refuse buttons.
	 */
	@Override
	public void receiveInteractionInvite(int type,String role,String sendName) {
		LogUtils.e("receiveInteractionInvite","receiveInteractionInvite:"+type);
		role = TextUtils.isEmpty(role)?"1":role;
		sendName = TextUtils.isEmpty(sendName)?"":sendName;
		receiveInviteType = type;
		setTeacherName(sendName,type,Integer.parseInt(role));
		ll_mic_invite.setVisibility(View.VISIBLE);
		uiInteraction.updateInteractionType(type);
		uiInteraction.updateInteractionState(1);
	}
/*************************** 问答只有点击直播间 才有下面的操作  ******************************************************************************/

	private void startPullQaData(){
		// statusCode calls this once per session, the first time the user's own online event
		// arrives.
		if(mSdkPlayer != null)
			mSdkPlayer.startPullQA();
	}


	@Override
	protected void toDoWhenGetConfigure() {
		super.toDoWhenGetConfigure();
	}

	/**
	 * Returns 0 for a null bean, 1 when there is no queue list, 2 when the current user is in the
	 * queue, and 3 when the queue exists without the user.
	 */
	private int userOnMicListState(WebrtcInteractionBean bean){
		if(bean==null) return 0;
		if (bean.inqueue == null) return 1;
		for(WebrtcInteractionBean.Bean item:bean.inqueue){
			if(item.userId.equals(roomInfoBean.getUid()))
				return 2;
		}
		return 3;
	}
	@Override
	public void onVideoSateChange(WebrtcInteractionBean interaction) {
		// Refreshes the panel state, the input dialog's entrance and the removal tip, then routes
		// the bean to the mic list when its type maps to 1 and to the video list otherwise.
		if(uiInteraction!=null) {
			uiInteraction.updateInteractionState(interaction,roomInfoBean);
		}
		updateMsgDialogTips();
		updateRemoveInqueueTips(interaction);
		//麦上用户
		if(JsonObjectCreate.getTypeInteraction(interaction.type) == 1  ){
			uiInteraction.updateMicList(interaction);
		}else{
			uiInteraction.updateVideoList(interaction);
		}
	}

	/**
	 * The dialog's interaction entrance is enabled unless the panel reports an ongoing
	 * interaction; a null panel counts as not interacting.
	 */
	private void updateMsgDialogTips(){
		if(mInputMsgDialog!=null){
			mInputMsgDialog.updateInteractionEntranceState(!(uiInteraction!=null && uiInteraction.isInInteraction()));
		}
	}

	private void updateRemoveInqueueTips(WebrtcInteractionBean interaction){
		if(uiInteraction != null && uiInteraction.removeFromRequestQueue() ){
			// Type 0 selects the video wording and the hand icon; anything else selects the audio
			// wording and the mic icon.
			boolean typeNotMic = JsonObjectCreate.getTypeInteraction(interaction.type) == 0;
			CusTipsBean uiInterceptBean = new CusTipsBean();
			int strRes = typeNotMic?R.string.remove_request_type_video:R.string.remove_request_type_audio;
			uiInterceptBean.msg = getResources().getString(strRes);
			uiInterceptBean.msgFrontDrawableId = typeNotMic?R.drawable.rtc_raise_hand:R.drawable.iv_mic_icon;
			uiInterceptBean.showClose = true;
			showUITips(uiInterceptBean);
			mInputMsgDialog.updateInteractionEntranceState(true);
		}
	}

	@Override
	public void dealInteractionResult(int requestType, InteractionResultBean interactionResultBean) {
		uiInteraction.dealInteractionResult(requestType,interactionResultBean);
		// The entrance is re-enabled only when the panel has returned to state 0.
		mInputMsgDialog.updateInteractionEntranceState(uiInteraction.state == 0);
	}

	@Override
	public void hasJoinedInteraction(int type) {
			// Moves the panel to state 3 whatever the interaction type is.
			uiInteraction.updateInteractionState(3);
	}



	/******************************* 处理点击对话框背景灰色，消息发送等 *************************************************/
/*************************** Hide Show *******************************************************************************/
	public void hideShow(boolean show) {
		// Requires the input dialog to exist, since initUI creates it and onDestroy nulls it.
		// Showing is refused while everyone is muted.
		if (show) {
			if(!forbiddenAllUsersChat){
				showMessageDialogInput();
			}else {
				mInputMsgDialog.hideKeyboard(true);
				mInputMsgDialog.hide();
			}
		} else {
			//横屏
			mInputMsgDialog.hideKeyboard(true);
			mInputMsgDialog.hide();
		}
	}

	private void resetMicTipsTimeCount(){
		// Restores the countdown start value of 5 seconds and hides the tip.
		tipsTimeLimit = 5;
		uiMicTips.setVisibility(View.GONE);
	}

	private void showKickoffDialog() {
		// Built only once. It is not cancelable, so the user has to choose between logging in
		// again and exiting.
		if (null == kickoffDialog) {
			View v = LayoutInflater.from(this).inflate(R.layout.dailog_kick_off, null);
			View btnLoginAgain = v.findViewById(R.id.btn_login_again);
			btnLoginAgain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (null != mSdkPlayer) {
						try {
							mSdkPlayer.start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Logging in again restarts the player if it still exists, then dismisses the
					// dialog.
					kickoffDialog.dismiss();
				}
			});
			View btnExit = v.findViewById(R.id.btn_exit);
			btnExit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Exit leaves the room through exitRoom and does not dismiss the dialog.
					exitRoom();

				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ui_component_chatinputdialog);
			builder.setView(v);
			builder.setCancelable(false);
			kickoffDialog = builder.create();
		}
		kickoffDialog.show();
	}

	/**
	 * These interface callbacks need no handling on this screen and are left empty.
	 */
	@Override
	public void loading() {

	}

	@Override
	public void connected() {

	}

	@Override
	public void connectFail(String msg) {

	}

	@Override
	public void networkNotConnected() {

	}

	@Override
	public void teacherOnline() {

	}

	@Override
	public void videoPositionChange(int position) {

	}

	@Override
	public void startSendMic() {
	}

	@Override
	public void startPushLocalAudio() {
	}

	@Override
	public void stopPushLocalAudio() {
	}


	/**
	 * Seconds left on the mic tip countdown; TipsCounntDownRunable decrements it and
	 * resetMicTipsTimeCount restores it.
	 */
	private int tipsTimeLimit = 5;//提示时间
	/**
	 * A single shared instance, so removeCallbacks(runnable) in onClick cancels any tick still
	 * pending.
	 */
	private TipsCounntDownRunable runnable = new TipsCounntDownRunable();
	/**
	 * Re-renders the prefix with the current count on each call.
	 */
	private void micTipsCountDown(String tipsPrefix){
		runnable.setMsgPre(tipsPrefix);
		// Reschedules only while the count is non-negative and the tip is still visible; hiding
		// the tip elsewhere stops the loop.
		if(tipsTimeLimit>=0 && uiMicTips.getVisibility() == View.VISIBLE){
			uiMicTips.postDelayed(runnable,1000);
			return ;
		}
		// The loop ends by restoring the count to 5 and hiding the tip.
		resetMicTipsTimeCount();
		uiMicTips.setVisibility(View.GONE);
	}


}
