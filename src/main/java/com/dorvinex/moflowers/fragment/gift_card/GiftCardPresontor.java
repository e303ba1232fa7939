package com.dorvinex.moflowers.fragment.gift_card;

/**
 * Entry point through which the gift card screen asks for its cards.
 */
public interface GiftCardPresontor {
    public   void getGiftCardsList();
}
