// Stand-in for the live-class SDK's callback WebrtcInteractC_Callback: what the room client reports about WebRTC
// interaction lists, results and Q&A.
package com.lanberio.callback;

import com.lanberio.bean.WebrtcInteractionBean;

public interface WebrtcInteractC_Callback {
    void parseCarmeListCallback(WebrtcInteractionBean bean);

    void dealInteractionResult(int type, String json);

    void parseQACallback(int type, String content);
}
