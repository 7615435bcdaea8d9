/*
 * Holds one order as the game sends it inside startPay's order JSON. Gson fills it by field name,
 * so each field name is the JSON key it reads, and a missing key leaves the Java default of null,
 * 0 or 0.0. toOrderInfo copies it into the SDK's OrderInfo for Payment.pay.
 */
package com.zenvaro.txmf;

import com.quicksdk.entity.OrderInfo;

public class PaymentInfo {
    private String goodsID;
    private String goodsName;
    private String cpOrderID;
    private int count;
    /**
     * Total price of the order, not a unit price; toOrderInfo derives the unit price from it.
     */
    private double amount;
    private String goodsdesc;
    private String extrasParams;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    /**
     * 把所有的属性赋值给OrderInfo
     */
    public OrderInfo toOrderInfo() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setAmount(amount);
        // A count below 1, including a missing count read as 0, is sent as 1 and also used as the
        // divisor, so the price never divides by zero. Example: amount 30 and count 3 give price
        // 10; count 0 gives count 1 and price 30.
        orderInfo.setCount(Math.max(count, 1));
        orderInfo.setCpOrderID(cpOrderID);
        orderInfo.setExtrasParams(extrasParams);
        orderInfo.setGoodsDesc(goodsdesc);
        orderInfo.setGoodsID(goodsID);
        orderInfo.setGoodsName(goodsName);
        orderInfo.setPrice(amount / Math.max(count, 1));
        orderInfo.setQuantifier("个");
        return orderInfo;
    }
}
