/*
 * Wraps one NumberPoolEntry in a response extending BaseResponse.
 */
package com.selteza.app.api.model;

public class NumberPoolResponse extends BaseResponse {

    private NumberPoolEntry numberPool;

    public NumberPoolEntry getNumberPool() {
        return numberPool;
    }

    public void setNumberPool(NumberPoolEntry numberPool) {
        this.numberPool = numberPool;
    }

    @Override
    public String toString() {
        // Prints only the entry, or the text "null" when none is set; super.toString() is not
        // included.
        return "" + (numberPool != null ? numberPool.toString() : null);
    }
}
