// Stand-in for the live-class SDK's codes of a failed room authorisation (com.lanberio.type.ReqeuestAuthinfoFailedType).
package com.lanberio.type;

public class ReqeuestAuthinfoFailedType {
    public static final int REQUET_NET_ERROR = -20001;
    public static final int REQUET_AUTHINFO_RESPONSE_EMPTY = -20002;
    public static final int REQUET_AUTHINFO_RESPONSE_ERROR = -20003;
    public static final int REQUET_AUTHINFO_RESPONSE_BACK_SDK_DESTROY = -20004;
}
