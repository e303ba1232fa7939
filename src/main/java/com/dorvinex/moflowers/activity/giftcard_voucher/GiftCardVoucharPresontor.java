/*
 * Contract for sending a gift card voucher redemption with payout account details.
 */
package com.dorvinex.moflowers.activity.giftcard_voucher;

public interface GiftCardVoucharPresontor {
    void redeemGiftCardVoucher(String gift_card_id, String payment_type, String firstName, String lastName, String account_no);

}
