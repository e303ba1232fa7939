/*
 * Callbacks a voucher screen implements to show progress and results.
 */
package com.dorvinex.moflowers.activity.giftcard_voucher;

public interface GiftCardVoucharView {

    void showProgressDialog();
    void hideProgressDialog();

    void showMessge(boolean isSuccess, String msg);
}
