// Stand-in for com.tencent.tauth.UiError (QQ Connect SDK before 3.5): an error passed to IUiListener.onError.
package com.tencent.tauth;

public class UiError {
    private final int errorCode;
    private final String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
