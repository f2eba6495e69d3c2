/*
 * Prefixes every path with the account API base and narrows put's return type so calls chain on
 * this class, e.g. new AccountHttpRequest("check").put(...).put(...).
 */
package com.ixtefen.gamecenter.network.request.account;

import com.ixtefen.gamecenter.network.request.FormRequest;

/**
 * A form posted to the account server's API (sign-up, captcha, one-time codes, checks).
 */
public class AccountHttpRequest extends FormRequest {
    static final String BASE = "https://connect.example/api/account/";

    public AccountHttpRequest(String path) {
        super(BASE + path);
    }

    @Override
    public AccountHttpRequest put(String name, String value) {
        super.put(name, value);
        return this;
    }
}
