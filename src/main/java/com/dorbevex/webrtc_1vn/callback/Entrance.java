package com.dorbevex.webrtc_1vn.callback;

import com.lanberio.bean.AuthInfoBean;

/**
 * Contract of the invite-code entrance: the presenter asks for a room's authorisation and tells
 * the view what the room's state is.
 */
public interface Entrance {

    interface ContractView {
        void classNotBegin(AuthInfoBean authInfoBean);

        void classLiving(AuthInfoBean authInfoBean);

        void classCanPlayback(AuthInfoBean authInfoBean);

        void classNoBodyJoin(AuthInfoBean authInfoBean);

        void classTransPlaybackFailed(AuthInfoBean authInfoBean);

        void classTraningPlayback(AuthInfoBean authInfoBean);

        void classNullAuthInfo(int status);

        void deal1v1Course();

        void unsupportType(int type);

        void inviteCodeError();

        void finishGetInfo();

        void serverException();
    }

    interface Presenter {
        void getRoomInfo(String inviteCode, String nickName);

        void getRoomInfo(String inviteCode);

        void setContractView(ContractView view);
    }
}
