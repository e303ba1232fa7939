/*
 * Callbacks the history presenter uses to toggle a progress dialog and deliver the parsed records
 * in the order the server sent them.
 */
package com.dorvinex.moflowers.fragment.gift_card_history;

import com.dorvinex.moflowers.models.GiftCardHistory;

import java.util.ArrayList;

public interface GiftCardHistoryView {
    public void showProgressDialog();

    public void hideProgressDialog();

    public void showCreaditHistory(ArrayList<GiftCardHistory> giftCardHistories);

}
