// Stand-in for com.tencent.connect.auth.QQToken (QQ Connect SDK before 3.5): the session's token and open id.
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;
    private long expireTimeMillis = -1;

    /**
     * The app id is dropped here, whereas the SDK's token keeps it.
     */
    public QQToken(String appId) {
    }

    public String getOpenId() { return openId; }

    public void setOpenId(String openId) { this.openId = openId; }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        expireTimeMillis = accessToken == null ? -1 : System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
