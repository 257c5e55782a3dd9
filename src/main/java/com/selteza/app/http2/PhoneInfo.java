/*
 * Describes what is known about a phone number prefix: province, city and operator as strings,
 * plus a numeric id and date. Each field is read and written through its own getter and setter,
 * and toString prints them all.
 */
package com.selteza.app.http2;

/**
 * 手机号码信息
 */
public class PhoneInfo {
    
    /**
     * 手机号前缀
     */
    private String prefix;
    
    /**
     * 省份
     */
    private String province;
    
    /**
     * 城市
     */
    private String city;
    
    /**
     * 运营商
     */
    private String operator;
    
    /**
     * ID
     */
    private long id;
    
    /**
     * 日期
     */
    private long date;
    
    /**
     * The id and date are primitive longs, so an object whose setters were never called reports 0
     * for both rather than null.
     */
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public String getPrefix() {
        return prefix;
    }
    
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
    public String getProvince() {
        return province;
    }
    
    public void setProvince(String province) {
        this.province = province;
    }
    
    public String getCity() {
        return city;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public String getOperator() {
        return operator;
    }
    
    public void setOperator(String operator) {
        this.operator = operator;
    }
    
    public long getDate() {
        return date;
    }
    
    public void setDate(long date) {
        this.date = date;
    }
    
    @Override
    public String toString() {
        // Joins the fields as name:value pairs separated by commas, in a different order from the
        // declarations. Null strings print as null, and id and date print as plain numbers.
        StringBuilder sb = new StringBuilder();
        sb.append("prefix:").append(prefix);
        sb.append(",province:").append(province);
        sb.append(",city:").append(city);
        sb.append(",operator:").append(operator);
        sb.append(",id:").append(id);
        sb.append(",date:").append(date);
        return sb.toString();
    }
}
