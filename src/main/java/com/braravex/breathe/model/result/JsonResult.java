/*
 * Mutable bean that fastjson fills from a server reply through its setters. When a request or a
 * parse fails, HttpUtils builds one by hand with status -2 and a message, so callers always
 * receive an instance.
 */
package com.braravex.breathe.model.result;

import java.io.Serializable;

/**
 * 服务器返回的统一结果
 */
public class JsonResult implements Serializable {

    private static final long serialVersionUID = 6421578963120463301L;

    /**
     * 状态码, 1 为成功
     */
    private int status;

    /**
     * 提示信息
     */
    private String msg;

    /**
     * 数据: 列表或对象, 按服务器返回的原样保存(fastjson 的 JSONArray / JSONObject)
     */
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
