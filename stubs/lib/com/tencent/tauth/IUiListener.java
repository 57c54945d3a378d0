// Stand-in for com.tencent.tauth.IUiListener (QQ Connect SDK before 3.5): the result listener of QQ sign-in and share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
