// Stand-in for the Mike channel SDK's paid-order result (not rebuilt here).
package com.mk.sdk.models.biz;

public class MKOrderIdStatusModel {
    private final int totalFee;
    private final String productName;

    public MKOrderIdStatusModel(int totalFee, String productName) {
        this.totalFee = totalFee;
        this.productName = productName;
    }

    /** In fen. */
    public int getTotalFee() {
        return totalFee;
    }

    public String getProductName() {
        return productName;
    }
}
