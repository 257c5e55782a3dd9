/*
 * Pairs an action name with a data string, printed by toString as act=…,dat=…; Actions holds the
 * PROFILE_CALL action name constant.
 */
package com.selteza.app.model.bean;

public class ActionData {
    private String action;
    private String data;

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "act=" + this.action + ",dat=" + this.data;
    }

    public static final class Actions {
        public static final String PROFILE_CALL_ACTION = "PROFILE_CALL";
    }
}
