/*
 * Root of all response bodies: holds the return code and its description, which callers check
 * before reading subclass fields.
 */
package com.selteza.app.api.model;

/**
 * 响应基类
 */
public class BaseResponse {

    /**
     * 返回码, "000000" 表示成功
     */
    private String returncode;

    /**
     * 返回描述
     */
    private String description;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Example: code 000000 with no description prints returncode:000000,description:null.
        return "returncode:" + returncode + ",description:" + description;
    }
}
