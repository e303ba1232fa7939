/*
 * Holds one redeem request as set through its setters. Apart from the int historyId, every field
 * is a String. Amounts, dates and status are therefore kept as the text given, and any numeric or
 * date handling is left to whoever reads them.
 */
package com.dorvinex.moflowers.models;

/**
 * One redeem request from the redeemhistory reply.
 */
public class GiftCardHistory {
    private int historyId;
    private String uniqueId;
    private String firstName;
    private String lastName;
    private String cardType;
    private String payTM;
    private String payPal;
    /**
     * price and point stay text here, while GiftCard holds them as doubles, so comparing the two
     * needs a conversion.
     */
    private String price;
    private String point;
    private String date;
    /**
     * Status is free text; no set of allowed values is checked here.
     */
    private String status;
    /**
     * The getter and setter for this field use the same spelling. Renaming it means changing both,
     * along with every caller.
     */
    private String resion;
    private String brandName;

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setPayTM(String payTM) {
        this.payTM = payTM;
    }

    public String getPayTM() {
        return payTM;
    }

    public void setPayPal(String payPal) {
        this.payPal = payPal;
    }

    public String getPayPal() {
        return payPal;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setResion(String resion) {
        this.resion = resion;
    }

    public String getResion() {
        return resion;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }
}
