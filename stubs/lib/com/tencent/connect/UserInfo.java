// Stand-in for com.tencent.connect.UserInfo (QQ Connect SDK before 3.5), only getUserInfo. QQ's servers
// are not reachable from this stand-in, so the request answers onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-2, "QQ service is not available", "QQ service is not available"));
    }
}
