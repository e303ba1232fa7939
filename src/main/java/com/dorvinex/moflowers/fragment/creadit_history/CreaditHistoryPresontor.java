/*
 * Presenter contract a screen calls to request loading of its credit history.
 */
package com.dorvinex.moflowers.fragment.creadit_history;

public interface CreaditHistoryPresontor {

    void getCreaditHistoryList();
}
