/*
 * Single callback that shows a task result message and its success flag.
 */
package com.dorvinex.moflowers.activity.todayOffer;

public interface TodayOfferView {
    void showMessge(String msg,boolean isSuccess);
}
