// Stand-in for the live-class SDK's bean WebrtcInteractionBean: the queue and the joined users of a WebRTC room's
// camera or microphone interaction.
package com.lanberio.bean;

import java.util.ArrayList;

public class WebrtcInteractionBean {
    /** "video" or "audio" (see JsonObjectCreate.getTypeInteraction). */
    public String type;
    public ArrayList<Bean> inqueue = new ArrayList<>();
    public ArrayList<Bean> joined = new ArrayList<>();

    public static class Bean {
        public String userId;
        public String userName;
        public String fromUserId;
        public String fromUserName;
        public String fromUserRole;
        public boolean isJoined;
    }
}
