// Stand-in for the live-class SDK's callback AnswerCallback: whether a vote answer was sent.
package com.lanberio.callback;

public interface AnswerCallback {
    void answerSuccess();

    void answerFial();
}
