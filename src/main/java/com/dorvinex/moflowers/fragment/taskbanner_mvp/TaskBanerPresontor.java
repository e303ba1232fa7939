/*
 * Actions the task-banner screen can ask its presenter to perform, one per task or reward.
 */
package com.dorvinex.moflowers.fragment.taskbanner_mvp;

public interface TaskBanerPresontor {
    void UserRegistration();

    void dailyCheckIn();

    void hotOffer();

    void rateUs();

    void vocabulary();

    void quiz();

    void shareSuccess(String tagId);

}
