/*
 * Receives results from the WeChat SDK: the activity shows an empty layout and passes its
 * launching intent, and any later one, to the IWXAPI, which calls back onReq or onResp. A login
 * result starts a chain of HTTP calls: the auth code is exchanged for tokens, the unionid is
 * stored, the nickname and avatar are fetched, and then the stored bind flag decides whether the
 * account is bound to the current user or used to log in, with registration opened when the login
 * status is not "0". A share result fires the JavaScript share callback. Token, openid and profile
 * values live in static fields, so getWxInfo reads what the token callback wrote.
 */
package com.aldalio.athena_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aldalio.athena_android.athmodules.HomeActivity;
import com.aldalio.athena_android.athmodules.home.utils.LoginDataHandle;
import com.aldalio.athena_android.athmodules.mine.beans.Login;
import com.aldalio.athena_android.athmodules.mine.beans.WXBean;
import com.aldalio.athena_android.athmodules.mine.beans.WxBind;
import com.aldalio.athena_android.athtools.httptools.HttpFactroy;
import com.aldalio.athena_android.athtools.httptools.callback.NewUrlCallback;
import com.aldalio.athena_android.athtools.thridtools.javascript.JetJavascriptCallback;
import com.aldalio.athena_android.athtools.utils.Obtain;
import com.aldalio.athena_android.athtools.utils.Parties;
import com.aldalio.athena_android.athtools.utils.PhoneInfo;
import com.aldalio.athena_android.athtools.utils.SPUtils;
import com.aldalio.athena_android.other.login.RegisteredActivity;
import com.aldalio.athena_android.other.login.beans.LoginItembeans;
import com.aldalio.athena_android.other.login.beans.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent depends on it already existing.
     */
    private IWXAPI api;
    private static final String TAG = "JetWXEntryActivity";
    private SPUtils spUtils;
    /**
     * Public and static, so it outlives this activity; it is empty until a token exchange
     * succeeds, and each later one overwrites it.
     */
    public static String unionid = "";
    private static String openid = "";
    private static String token = "";
    private static String refreshtoken = "";
    private static String nickname = "";
    private static String headimgurl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android rejects once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // An empty layout gives the activity content without showing anything.
        setContentView(new LinearLayout(this));

        api = WXAPIFactory.createWXAPI(this, Parties.WX_APP_ID);
        // handleIntent reads the SDK payload from the intent and dispatches it to onReq or onResp
        // on this handler.
        api.handleIntent(getIntent(), this);

        spUtils = new SPUtils(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest one instead
        // of the launching intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "WXEntryActivity-onReq--req=" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "WXEntryActivity-onResp");
        Log.e(TAG, "WXEntryActivity-onResp--resp.errCode=" + baseResp.errCode);
        Log.e(TAG, "WXEntryActivity-onResp--resp.errStr=" + baseResp.errStr);
        // Dispatch is by command type, not errCode, so a cancelled or denied login still reaches
        // getUserinfo.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.e(TAG, "收到微信登录resp");
            // 微信登录请求
            getUserinfo(baseResp);
            // The activity finishes right after the token request is issued; the request's
            // callbacks still use it as the Context for SPUtils and for starting the next screen.
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Log.e(TAG, "收到微信分享resp");
            // The share callback runs after finish and regardless of errCode.
            finish();
            // 微信分享请求
            JetJavascriptCallback.getInstance().doShareCallback();
        }

        // A separate if, not part of the chain above, so it is checked for every response type.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 小程序消息
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
        }
    }

    /**
     * 微信登陆
     */
    private void getUserinfo(BaseResp baseResp) {
        // A TreeMap orders parameters by key, so they go out as appid, code, grant_type, secret.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", Parties.WX_APP_ID);
        map.put("secret", Parties.WX_APP_SECRET);
        // The cast holds because getUserinfo is only called for COMMAND_SENDAUTH responses.
        map.put("code", ((SendAuth.Resp) baseResp).code);
        map.put("grant_type", "authorization_code");
        // Sends a GET to WX_TOKEN_URL; on error nothing happens, and the activity is already
        // finishing.
        HttpFactroy.getUrlType(2).doGet(Parties.WX_TOKEN_URL, map, new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.e(TAG, "onComplete");
                try {
                    // getString throws when a key is missing, e.g. a reply without unionid; the
                    // empty catch below then ends the chain with nothing stored and no login
                    // attempted.
                    JSONObject jsonRoot = new JSONObject(result);
                    openid = jsonRoot.getString("openid");
                    token = jsonRoot.getString("access_token");
                    unionid = jsonRoot.getString("unionid");
                    refreshtoken = jsonRoot.getString("refresh_token");
                    // The unionid is persisted before the sticky WxBind event, so subscribers
                    // reacting to it can read it from SPUtils.
                    spUtils.setwxUnionid(unionid);
                    // Sticky posting keeps this WxBind for subscribers that register later, not
                    // just the current ones.
                    EventBus.getDefault().postSticky(new WxBind());
                    // getWxInfo reads the static token and openid set just above, so it must run
                    // after them; it starts in parallel with the bind or login request below.
                    getWxInfo();
                    // A null bind flag goes to login by unionid; "1" binds the WeChat account to
                    // the stored user; any other value also logs in.
                    if(spUtils.getWxBind() != null){
                        if (spUtils.getWxBind().equals("1")){
                            TreeMap<String, String> map = new TreeMap<>();
                            map.put("user_id",spUtils.getUserID());
                            map.put("wx_unionid", unionid);
                            map.put("token", spUtils.getUserToken());
                            // The signature covers user_id, wx_unionid and token, in the order
                            // given by the names array.
                            String signxx = PhoneInfo.getSign(new String[]{"user_id", "wx_unionid","token"}, map);
                            Obtain.getBindWX(spUtils.getUserID(),unionid,spUtils.getUserToken(),signxx, new NewUrlCallback() {
                                @Override
                                public void success(String result) {
                                    // A successful bind moves the flag from "1" to "2", so the
                                    // next WeChat login goes to the login branch; a failed bind
                                    // leaves it at "1".
                                    spUtils.setwxBind("2");
                                }

                                @Override
                                public void error(int code, String message) {

                                }
                            });
                        }else {
                            // Any flag other than "1", such as "2" after an earlier bind, logs in
                            // by unionid with a signature over that single field.
                            TreeMap<String, String> map = new TreeMap<>();
                            map.put("wx_unionid",unionid);
                            String sign = PhoneInfo.getSign(new String[]{"wx_unionid"}, map);
                            Obtain.getWXLogin(unionid, sign, new NewUrlCallback() {
                                @Override
                                public void success(String result) {
                                    Log.e(TAG, "登录------");
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Status "0" hands the whole response to LoginDataHandle;
                                        // any other status means no account is linked, so
                                        // registration is opened carrying the unionid and type
                                        // "2". A missing status key throws and is only printed.
                                        if(jsonObject.getString("status").equals("0")){
                                            LoginDataHandle.getInstance().setData(result,WXEntryActivity.this);
                                        }else {
                                            Log.e(TAG, "----222--"+result);
                                            Login login = new Login();
                                            // The sticky Login event is posted before
                                            // RegisteredActivity starts, so it is waiting when
                                            // subscribers register.
                                            EventBus.getDefault().postSticky(login);
                                            Intent intent = new Intent(WXEntryActivity.this, RegisteredActivity.class);
                                            intent.putExtra("wx_unionid",unionid);
                                            intent.putExtra("type","2");
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void error(int code, String message) {

                                }
                            });
                        }
                    }else {
                        // With no stored bind flag the flow matches the non-"1" branch: login by
                        // unionid, then LoginDataHandle or registration.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("wx_unionid",unionid);
                        String sign = PhoneInfo.getSign(new String[]{"wx_unionid"}, map);
                        Obtain.getWXLogin(unionid, sign, new NewUrlCallback() {
                            @Override
                            public void success(String result) {
                                Log.e(TAG, "登录------");
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if(jsonObject.getString("status").equals("0")){
                                        LoginDataHandle.getInstance().setData(result,WXEntryActivity.this);
                                    }else {
                                        Log.e(TAG, "----222--"+result);
                                        Login login = new Login();
                                        EventBus.getDefault().postSticky(login);
                                        Intent intent = new Intent(WXEntryActivity.this, RegisteredActivity.class);
                                        intent.putExtra("wx_unionid",unionid);
                                        intent.putExtra("type","2");
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int code, String message) {

                            }
                        });
                    }

                }catch (Exception e){

                }

            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * 获取头像与名称
     */
    private void getWxInfo(){
        // Uses the static token and openid from the last token exchange; before any exchange both
        // are empty strings.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", token);
        map.put("openid", openid);
        HttpFactroy.getUrlType(2).doGet(Parties.WX_USERINFO_URL, map, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject responseInfo = new JSONObject(result);
                    Log.e(TAG, "JSONObject-onComplete=" + responseInfo.toString());
                    // Both fields are parsed before either is saved, so if one is missing the
                    // exception is logged and SPUtils keeps its old name and avatar.
                    nickname = responseInfo.getString("nickname");
                    Log.e(TAG, "nickname-onComplete=" + nickname);
                    headimgurl = responseInfo.getString("headimgurl");
                    Log.e(TAG, "autoRegister-onComplete=" + nickname);

                    spUtils.setWxHead(headimgurl);
                    spUtils.setwxName(nickname);
                } catch (Exception e) {
                    Log.e(TAG, "Exception=" + e.getLocalizedMessage());
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * Parses a login reply with fastjson and acts only when status is 0: it publishes name and
     * avatar, stores the user's identity and token, applies fixed exam defaults, then opens
     * HomeActivity and finishes. Only EventBusException is caught, so a reply without data fails
     * with a NullPointerException rather than the toast.
     */
    private void failure(String result) {
        try {
            LoginItembeans loginItembeans = JSON.parseObject(result, LoginItembeans.class);
            if (loginItembeans.getStatus() == 0) {
                MessageEvent loginEvent = new MessageEvent();
                loginEvent.setHeadimgurl(loginItembeans.getData().getHeadimgurl());
                loginEvent.setName(loginItembeans.getData().getNickname());
                EventBus.getDefault().postSticky(loginEvent);

                // A local SPUtils shadows the field and writes through this activity's context.
                SPUtils spUtils = new SPUtils(this);
                spUtils.setNickName(loginItembeans.getData().getNickname());
                spUtils.setUserName(loginItembeans.getData().getMobile());
                spUtils.setUserAvatar(loginItembeans.getData().getHeadimgurl());
                spUtils.setIsLogin(true);
                spUtils.setUserID(loginItembeans.getData().getId());
                spUtils.setUserToken(loginItembeans.getData().getToken());

                // Fixed default values, unlike usersettint, which copies them from the user's
                // stored settings.
                spUtils.setExamLevel("3");
                spUtils.setExamType("1");
                spUtils.setSubject("1");
                spUtils.setProvince("110000");

                Login log = new Login();
                EventBus.getDefault().postSticky(log);
                startActivity(new Intent(WXEntryActivity.this, HomeActivity.class));
                finish();
            }
        } catch (EventBusException e) {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as failure, except there is no status check, the exam level, type, subject and
     * province come from the reply's user_setting, and the activity is not finished after
     * HomeActivity starts.
     */
    private void usersettint(String result) {
        try {

            WXBean wxBean = JSON.parseObject(result, WXBean.class);

            MessageEvent loginEvent = new MessageEvent();
            loginEvent.setHeadimgurl(wxBean.getData().getHeadimgurl());
            loginEvent.setName(wxBean.getData().getNickname());
            EventBus.getDefault().postSticky(loginEvent);

            SPUtils spUtils = new SPUtils(this);
            spUtils.setNickName(wxBean.getData().getNickname());
            spUtils.setUserName(wxBean.getData().getMobile());
            spUtils.setUserAvatar(wxBean.getData().getHeadimgurl());
            spUtils.setIsLogin(true);
            spUtils.setUserID(wxBean.getData().getId());
            spUtils.setUserToken(wxBean.getData().getToken());

            spUtils.setExamLevel(wxBean.getData().getUser_setting().getExam_level());
            spUtils.setExamType(wxBean.getData().getUser_setting().getExam_type());
            spUtils.setSubject(wxBean.getData().getUser_setting().getSubject());
            spUtils.setProvince(wxBean.getData().getUser_setting().getProvince());

            Login log = new Login();
            // The sticky Login is posted before HomeActivity starts, so that screen can pick it up
            // when it registers.
            EventBus.getDefault().postSticky(log);
            startActivity(new Intent(WXEntryActivity.this, HomeActivity.class));
        } catch (EventBusException e) {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
