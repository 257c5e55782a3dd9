/*
 * Wraps one ScoreInfo in a response extending BaseResponse.
 */
package com.selteza.app.api.model;

/**
 * 用户积分Response实例
 */

public class ScoreResponse extends BaseResponse {

    private ScoreInfo scoreInfo;


    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    @Override
    public String toString() {
        // Prints only the wrapped ScoreInfo, or "null" when none is set, without super.toString().
        return "" + (scoreInfo != null ? scoreInfo.toString() : null);
    }
}
