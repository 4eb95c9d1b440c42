/*
 * Mutable holder the game fills through setters before FusionSDK.pay, which copies each field into
 * an FsOrderInfo. Unset fields stay null for text and 0 for numbers, and are passed on as they
 * are.
 */
package com.welbelix.fusionsdk.entity;

/**
 * What the game asks to pay. payMoney is in yuan.
 */
public class FsPayParams {
    /**
     * The game's own data; copied into the order unchanged, as is cpOrderId.
     */
    private String cpExt;
    private String cpOrderId;
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private int goodsCount;
    /**
     * Gold per yuan. pay multiplies payMoney by it, so 30 yuan at rate 10 gives 300 gold; left at
     * 0, the gold count is 0.
     */
    private int exchangeGoldRate;
    /**
     * In yuan, as a double; FsOrderInfo.getPayMoneyLong rounds it to fen.
     */
    private double payMoney;

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(int exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
