/*
 * Callbacks the credit history presenter uses to toggle loading and deliver parsed entries.
 */
package com.dorvinex.moflowers.fragment.creadit_history;

import com.dorvinex.moflowers.models.CreaditHistory;

import java.util.ArrayList;

public interface CreaditHistoryView {

    void showProgressDialog();
    void hideProgressDialog();
    void showCreaditHistory(ArrayList<CreaditHistory> creaditHistories);
}
