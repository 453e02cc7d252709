// Stand-in for the live-class SDK's callback AuthInfoCallback: the answer of a room's authorisation request.
package com.lanberio.callback.authinfo;

import com.lanberio.bean.AuthInfoBean;

public interface AuthInfoCallback {
    void getAuthInfoSuccess(AuthInfoBean authInfoBean, String response);

    void getAuthInfoFailed(Exception e);
}
