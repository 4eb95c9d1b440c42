/*
 * Carries the login result to the game: BaseAdapter.afterLoginSDK wraps the account text the
 * adapter gives.
 */
package com.welbelix.fusionsdk.entity;

public class LoginUserInfo {
    private final String accessToken;

    /**
     * @param accessToken the channel's account fields as JSON text, which the game's server verifies
     */
    public LoginUserInfo(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
