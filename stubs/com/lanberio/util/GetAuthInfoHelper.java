// Stand-in for the live-class SDK's invite-code service (com.lanberio.util.GetAuthInfoHelper). That service can't be
// reached here: every code is answered with a failure.
package com.lanberio.util;

import com.lanberio.callback.authinfo.AuthInfoCallback;

public class GetAuthInfoHelper {
    public static void getAuthInfoByCode(String code, String nickname, AuthInfoCallback callback) {
        callback.getAuthInfoFailed(new Exception("邀请码服务无法连接: " + code));
    }
}
