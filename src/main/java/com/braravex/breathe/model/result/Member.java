/*
 * Serializable bean holding only the login token. It is filled through setToken, and the token is
 * null until something sets it.
 */
package com.braravex.breathe.model.result;

import java.io.Serializable;

/**
 * 用户信息, 由 "member" 配置项解析而来
 */
public class Member implements Serializable {

    private static final long serialVersionUID = -3390517270839563475L;

    /**
     * 登录令牌
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
