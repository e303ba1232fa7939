/*
 * Server calls for offer tasks, with results reported back through TodayOfferView.
 */
package com.dorvinex.moflowers.activity.todayOffer;

public interface TodayOfferPresontor {
     void appInstall(String packageName);
     void linkOpend(String tagId);
     void videoShowed();
}
