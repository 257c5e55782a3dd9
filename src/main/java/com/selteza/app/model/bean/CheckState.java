/*
 * Holds a single mutable checked flag, false until set.
 */
package com.selteza.app.model.bean;

public class CheckState {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
