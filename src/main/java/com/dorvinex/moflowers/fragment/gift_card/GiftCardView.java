package com.dorvinex.moflowers.fragment.gift_card;

import com.dorvinex.moflowers.models.GiftCard;

import java.util.ArrayList;

/**
 * Callbacks the gift card presenter uses to update its screen.
 */
public interface GiftCardView {
    public  void showProgressDialog();

    public  void hideProgressDialog();

    public void showList(ArrayList<GiftCard> giftCards);

}
