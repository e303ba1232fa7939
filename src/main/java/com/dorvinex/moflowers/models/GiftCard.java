/*
 * Holds one gift card as set through its setters, plus a colour string that is set separately from
 * the card's other fields.
 */
package com.dorvinex.moflowers.models;

/**
 * One card from the giftcard reply, with the display colour the presenter gives it.
 */
public class GiftCard {
    private int id;
    private String cardType;
    private String name;
    /**
     * Point cost and price are doubles, so fractional amounts are kept as given.
     */
    private double point;
    private double price;
    private String imgUrl;
    /**
     * Stored as text. Its format is whatever the caller passes to setColor; nothing here checks or
     * parses it.
     */
    private String color;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getPoint() {
        return point;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
