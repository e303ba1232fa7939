/*
 * Screen-side callbacks for the task-banner presenter: the progress spinner, failure and result
 * messages, and follow-up steps.
 */
package com.dorvinex.moflowers.fragment.taskbanner_mvp;

public interface TaskannerView {
    void showProgressDialog();

    void hideProgressDialog();

    void loginFailed(String message);

    void showMessge(String message, String tagId);

    void showSomethingWrong();

    void checkApplication();

    void refreshToken();
}
