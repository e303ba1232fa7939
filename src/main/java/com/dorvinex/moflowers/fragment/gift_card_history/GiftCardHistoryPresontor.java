/*
 * Declares the call that starts loading gift card history.
 */
package com.dorvinex.moflowers.fragment.gift_card_history;

public interface GiftCardHistoryPresontor {
    public void getGiftCardHistory();
}
