/*
 * Plain holder for one vice-number entry. Setters store values without checks, so status and type
 * may hold values other than 0 and 1, and readers must not assume otherwise.
 */
package com.selteza.app.data;

/**
 * 副号码（小D秘书）：列表内顺序、号码、开关状态（0 关 1 开）、类型（0 主号 1 副号）
 */
public class ViceNumber {
    private int order;
    private String phone;
    private int status;
    private int type;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
