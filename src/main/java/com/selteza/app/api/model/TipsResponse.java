/*
 * Wraps one Tips object in a response extending BaseResponse.
 */
package com.selteza.app.api.model;

public class TipsResponse extends BaseResponse {

    /**
     * 小提示
     */
    private Tips tips;

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        // Appends the tips inside braces after super.toString(); a null tips gives empty braces
        // rather than "null".
        return super.toString() + ",tips:{" + ((tips == null) ? "" : tips.toString()) + "}";
    }
}
