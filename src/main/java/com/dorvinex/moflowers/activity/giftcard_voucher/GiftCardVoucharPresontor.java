package com.dorvinex.moflowers.activity.giftcard_voucher;

public interface GiftCardVoucharPresontor {
    void redeemGiftCardVoucher(String gift_card_id, String payment_type, String amount, String ifsc_code, String account_no);

}
