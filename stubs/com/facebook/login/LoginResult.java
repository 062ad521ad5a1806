package com.facebook.login;

import java.util.UUID;

/**
 * Stand-in for a Facebook sign-in's result: the user's id, name and business token are the same
 * at every sign-in of that user; the access token is new each time.
 */
public class LoginResult {
    private final String userId;
    private final String name;
    private final String accessToken = UUID.randomUUID().toString();

    LoginResult(String name) {
        this.name = name;
        this.userId = String.valueOf(name.hashCode() & 0x7fffffffL);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAccessToken() {
        // Facebook's getAccessToken gives an AccessToken object; here it is a random UUID string.
        return accessToken;
    }

    public String getBusinessToken() {
        return "bt" + userId;
    }

    public String getPictureUrl() {
        return "https://graph.facebook.com/" + userId + "/picture";
    }
}
