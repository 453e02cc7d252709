package com.dorbevex.webrtc_1vn.module;

import com.lanberio.bean.AuthInfoBean;

/**
 * Keeps the authorisation of the room the user is entering.
 */
public class UserInfoModle {
    private static final UserInfoModle INSTANCE = new UserInfoModle();
    private AuthInfoBean userInfoBean;

    public static UserInfoModle getModleInstance() {
        return INSTANCE;
    }

    public void setUserInfoBean(AuthInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
