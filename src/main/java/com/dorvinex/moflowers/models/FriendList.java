package com.dorvinex.moflowers.models;

/**
 * One friend in the myfriend reply: the shown name and second line.
 */
public class FriendList {
    private String strName;
    private String strEmailId;

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrEmailId(String strEmailId) {
        this.strEmailId = strEmailId;
    }

    public String getStrEmailId() {
        return strEmailId;
    }
}
