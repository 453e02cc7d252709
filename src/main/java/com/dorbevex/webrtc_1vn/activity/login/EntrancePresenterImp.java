/*
 * Asks NetHelper for auth info for an invite code, reads the success flag from the raw JSON, and
 * routes the bean to one view callback according to success, course type and status. Both request
 * overloads share the single callback field. The view is supplied later through setContractView,
 * and each view call checks it for null, so results that arrive before it is set are dropped. On
 * the success path finishGetInfo follows the routed call; on failure it follows serverException.
 */
package com.dorbevex.webrtc_1vn.activity.login;

import android.content.Context;

import com.dorbevex.webrtc_1vn.callback.Entrance;
import com.dorbevex.webrtc_1vn.module.UserInfoModle;
import com.dorbevex.webrtc_1vn.utils.NetHelper;
import com.lanberio.bean.AuthInfoBean;
import com.lanberio.callback.authinfo.AuthInfoCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class EntrancePresenterImp implements Entrance.Presenter {
    /**
     * Stays null until setContractView is called.
     */
    private Entrance.ContractView mView;
    private Context context;

    public EntrancePresenterImp(Context context){
        this.context = context;
    }

    @Override
    public void getRoomInfo(String inviteCode, String nickName) {
        NetHelper.getAuthinfo(inviteCode, nickName, callback);
    }

    @Override
    public void getRoomInfo(String inviteCode) {
        NetHelper.getAuthinfo(inviteCode, callback);
    }

    /**
     * As a field initializer, this callback exists before the constructor body runs, so it is
     * ready for either getRoomInfo call.
     */
    private AuthInfoCallback callback = new AuthInfoCallback() {

        @Override
        public void getAuthInfoSuccess(AuthInfoBean response, String jsonStr) {
            boolean success = false;
            try {
                // Boolean.parseBoolean returns true only for "true", ignoring case. A missing
                // "success" key or malformed JSON throws JSONException, which leaves success
                // false, so realDeal(null) reports an invite code error.
                success = Boolean.parseBoolean(new JSONObject(jsonStr)
                        .getString("success"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (success) {
                // When the flag is true but the bean is null, nothing is routed and only
                // finishGetInfo below fires.
                if (response != null) {
                    response.setResponse(jsonStr);
                    realDeal(response);
                    UserInfoModle.getModleInstance().setUserInfoBean(response);
                }
            } else {
                realDeal(null);
            }
            if (mView != null) {
                mView.finishGetInfo();
            }
        }

        @Override
        public void getAuthInfoFailed(Exception e) {
            // On a request failure the view gets serverException first and then finishGetInfo.
            if (mView != null) {
                mView.serverException();
                mView.finishGetInfo();
            }
        }
    };


    private void dealNullAuthInfo(int status) {
        if (mView != null) {
            mView.classNullAuthInfo(status);
        }
    }

    private void deal1v1Course() {
        if (mView != null) {
            mView.deal1v1Course();
        }
    }

    /**
     * A null bean gives inviteCodeError. A bean whose success field is "false" gives
     * classNullAuthInfo(0). Otherwise course type "1", "2" or "5" picks the branch; for example,
     * type "5" with status 3 calls classCanPlayback.
     */
    private void realDeal(AuthInfoBean response) {
        if(response == null){
            if (mView != null) {
                mView.inviteCodeError();
            }
            return;
        }
        if ("false".equals(response.getSuccess())) {
            dealNullAuthInfo(0);
        } else {
            if ("1".equals(response.getCourseType())) {
                deal1v1Course();
            } else if ("2".equals(response.getCourseType())) {
                if (mView != null) {
                    mView.unsupportType(2);
                }
            } else if ("5".equals(response.getCourseType())) {
                // Statuses outside 1 to 6 match no case, and course types other than "1", "2" and
                // "5" match no branch. Either way no view callback fires here.
                switch (response.getStatus()) {
                    case 1:
                        if (mView != null) {
                            mView.classNotBegin(response);
                        }

                        break;
                    case 2:
                        if (mView != null) {
                            mView.classLiving(response);
                        }

                        break;
                    case 3:
                        if (mView != null) {
                           mView.classCanPlayback(response);
                       }

                        break;
                    case 4:
                        if (mView != null) {
                            mView.classNoBodyJoin(response);
                        }
                        break;
                    case 5:
                        if (mView != null) {
                            mView.classTransPlaybackFailed(response);
                        }
                        break;
                    case 6:
                        if (mView != null) {
                            mView.classTraningPlayback(response);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void setContractView(Entrance.ContractView mView) {
        this.mView = mView;
    }
}
