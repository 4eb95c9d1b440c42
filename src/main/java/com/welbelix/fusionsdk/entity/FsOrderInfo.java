/*
 * Immutable order that FusionSDK.pay builds from FsPayParams and hands to the adapter. Only the
 * money, goods fields and bill number have getters.
 */
package com.welbelix.fusionsdk.entity;

/**
 * An order as the adapters see it. payMoney is in yuan; usBillNo is the bill number made on the device.
 */
public class FsOrderInfo {
    private final double payMoney;
    private final String goodsName;
    private final String goodsDesc;
    private final String goodsId;
    private final int goodsCount;
    private final String cpOrderId;
    private final String cpExt;
    /**
     * A random UUID without dashes, made new for each pay call.
     */
    private final String usBillNo;
    private final int exchangeGoldRate;
    /**
     * payMoney times exchangeGoldRate, cut to an int by FusionSDK.pay.
     */
    private final int goldCount;
    private final String sdkName;
    /**
     * System.currentTimeMillis at the moment of the pay call.
     */
    private final long createTime;

    public FsOrderInfo(double payMoney, String goodsName, String goodsDesc, String goodsId, int goodsCount,
                       String cpOrderId, String cpExt, String usBillNo, int exchangeGoldRate, int goldCount,
                       String sdkName, long createTime) {
        this.payMoney = payMoney;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        this.goodsCount = goodsCount;
        this.cpOrderId = cpOrderId;
        this.cpExt = cpExt;
        this.usBillNo = usBillNo;
        this.exchangeGoldRate = exchangeGoldRate;
        this.goldCount = goldCount;
        this.sdkName = sdkName;
        this.createTime = createTime;
    }

    /** In yuan. */
    public double getPayMoney() {
        return payMoney;
    }

    /** In fen, rounded to the nearest fen. */
    public long getPayMoneyLong() {
        // Times 100 can land just off a whole number: 0.29 * 100 is 28.999999999999996 as a
        // double, which rounding turns into 29 where a cast would give 28. 6.5 gives 650.
        return Math.round(payMoney * 100);
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getUsBillNo() {
        return usBillNo;
    }
}
