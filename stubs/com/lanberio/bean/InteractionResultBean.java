// Stand-in for the live-class SDK's bean InteractionResultBean: the answer to a camera/microphone interaction request.
package com.lanberio.bean;

public class InteractionResultBean {
    public boolean success;
    public String reason = "";
    public String type;
}
