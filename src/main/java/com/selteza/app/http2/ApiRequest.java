/*
 * Holds the fields of one outgoing API request (path, token, time, version, salt, body and phone
 * number) as mutable strings set and read one by one. toString prints all of them on one line.
 */
package com.selteza.app.http2;

/**
 * 请求数据
 */
public class ApiRequest {
    
    /**
     * 请求的路径
     */
    private String url;
    
    /**
     * 接口请求令牌
     */
    private String token;
    
    /**
     * 接口请求时间
     */
    private String time;
    
    /**
     * 接口版本号
     */
    private String version;
    
    /**
     * 盐值
     */
    private String salt;
    
    /**
     * 请求内容
     */
    private String data;
    
    /**
     * 请求的手机号
     */
    private String msisdn;
    
    public String getUrl() {
        return url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getToken() {
        return token;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public String getTime() {
        return time;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
    
    public String getVersion() {
        return version;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }
    
    public String getSalt() {
        return salt;
    }
    
    public void setSalt(String salt) {
        this.salt = salt;
    }
    
    public String getData() {
        return data;
    }
    
    public void setData(String data) {
        this.data = data;
    }
    
    public String getMsisdn() {
        return msisdn;
    }
    
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
    
    @Override
    public String toString() {
        // Joins every field as name:value, comma-separated and in declaration order. A null field
        // prints as the text null, so an empty request gives url:null,token:null and so on. The
        // token and salt values are included as they are.
        StringBuilder sb = new StringBuilder();
        sb.append("url:").append(url);
        sb.append(",token:").append(token);
        sb.append(",time:").append(time);
        sb.append(",version:").append(version);
        sb.append(",salt:").append(salt);
        sb.append(",data:").append(data);
        sb.append(",msisdn:").append(msisdn);
        return sb.toString();
    }
}
