// Stand-in for the live-class SDK's callback QACallback: questions and answers of the room were added or removed.
package com.lanberio.callback;

import com.lanberio.bean.QABean;

import java.util.List;

public interface QACallback {
    void addQa(List<QABean> qaBeans);

    void removeQa(String id);
}
