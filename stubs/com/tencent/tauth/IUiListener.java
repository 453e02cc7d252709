// Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: told how a request to QQ ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
