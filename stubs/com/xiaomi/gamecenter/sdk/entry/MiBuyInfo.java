// Stand-in for the Xiaomi game center SDK's purchase (not rebuilt here).
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private int amount;
    private int count;
    private String cpUserInfo;
    private String cpOrderId;

    /** In whole yuan. */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " count=" + count + " cpUserInfo=" + cpUserInfo + " cpOrderId=" + cpOrderId;
    }
}
