// Stand-in for the QQ open SDK (com.tencent.tauth): a plain replacement; QQ is not available here, so sign-in and share report an error, never a token.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
