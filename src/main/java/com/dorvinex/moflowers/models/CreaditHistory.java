/*
 * Holds one credit history entry, filled field by field through its setters. Only the tag name,
 * the credit and the date have getters for reading back.
 */
package com.dorvinex.moflowers.models;

/**
 * One credit history row from the tagpoint_history reply.
 */
public class CreaditHistory {
    private int id;
    private String uniqueId;
    private String tagName;
    private int tagId;
    /**
     * The credit is a double, so fractional values are kept as set.
     */
    private double tagCredit;
    /**
     * The date stays as the text given, with no parsing.
     */
    private String date;

    public void setId(int id) {
        this.id = id;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagCredit(double tagCredit) {
        this.tagCredit = tagCredit;
    }

    public double getTagCredit() {
        return tagCredit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
