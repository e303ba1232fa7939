/*
 * Saves user profile fields, per-feature visibility and limit values, reward balances, ad unit
 * identifiers and app status flags as string entries in one private SharedPreferences file, and
 * reports whether Wi-Fi is connected. Each instance opens the file in its constructor and keeps
 * one SharedPreferences handle and one Editor. Each setter puts one string under its key constant
 * and commits at once, and the matching getter reads that key back, falling back to an empty
 * string. Once the object is built, the pairs can be called in any order, since they share no
 * state beyond the file. The static booleans and getWiFiStatusPhone work outside the file: the
 * booleans live only in process memory, and the Wi-Fi check asks the connectivity service
 * directly.
 */
package com.dorvinex.moflowers.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Lint flags an edit() whose Editor is not committed or applied in the same method; here the
 * Editor is created in the constructor and committed later by each setter, so the warning is
 * suppressed for the class.
 */
@SuppressLint("CommitPrefEdits")
public class Preferences {

    /**
     * Instance field initializers run before the constructor body, so mode already holds
     * MODE_PRIVATE here, even though it is declared further down.
     */
    public Preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        prefs = context.getSharedPreferences(PREF_NAME, mode);
        // One Editor is made per instance and reused by every setter; each setter commits right
        // after its put, so no change waits in this Editor between calls.
        editor = prefs.edit();
    }

    /**
     * Name of the preferences file that every instance opens; changing this string points the
     * class at a different file, and values saved under the old name are no longer read.
     */
    private static final String PREF_NAME = "CaliBurger";
    /**
     * The string values of the key constants are what is written to storage. Renaming a constant
     * is harmless, but changing its string makes earlier saved values unreachable through the
     * getters. Keys are case-sensitive, so "islogin" and "isLogin" would be separate entries.
     */
    public static final String IsAppUpdate = "IsAppUpdate";
    public static final String TodaysTask = "todaysTask";
    public static final String isInstallCount = "isInstallCount";
    public static final String UniqueId = "uniqueId";
    public static final String DeiceId = "deiceId";
    /**
     * Any other mode changes who can open the file.
     */
    int mode = Context.MODE_PRIVATE;
    /**
     * These static flags are not saved to the preferences file: they start false in each new
     * process, are lost when the process ends, and are shared by every Preferences instance and
     * any other class that reads them.
     */
    public static boolean isFeedback;
    public static boolean isRedirectHistory;
    /**
     * Handle to the file named by PREF_NAME; every getter reads through it.
     */
    SharedPreferences prefs;
    /**
     * Every setter writes through this shared Editor and then calls commit().
     */
    SharedPreferences.Editor editor;
    public static final String YouTubeLink = "youTubeLink";
    public static final String YouTubeSubscriber = "youTubeSubscriber";
    public static final String PhotoUrl = "photoUrl";
    /**
     * Key for the value saved by setIsFromWhwre; the stored text is whatever the caller passes.
     */
    public static final String IsFromWhwre = "isFromWhwre";
    public static final String IsLogin = "islogin";
    public static final String AddvertceClickRandomNo = "addvertceClickRandomNo";
    public static final String ClickTime = "clicktime";



    /**
     * Profile keys. Their setters name their parameters after these constants, which is why those
     * setters write this.X to reach the key and not the argument.
     */
    public static final String Id = "id";
    public static final String FirstName = "firstName";
    public static final String LastName = "lastName";
    public static final String MailId = "mailId";
    public static final String IpAdd = "ipAdd";
    public static final String ImeiAdd = "imeiAdd";
    /**
     * "deviceId" and the DeiceId key "deiceId" are two separate entries: setDeviceId and
     * setDevicIde each save their own value, and neither getter sees the other's.
     */
    public static final String DeviceId = "deviceId";
    public static final String AndroidId = "androidId";
    public static final String MobileNo = "mobileNo";
    public static final String Country = "country";
    public static final String UserInvitationCode = "userInvitationCode";
    public static final String UserParentCode = "userParentCode";
    /**
     * Email uses the same key string as MailId, so setEmail and setMailId overwrite one shared
     * entry, and getEmail and getMailId return the same value.
     */
    public static final String Email = "mailId";
    public static final String F_UserName = "F_userName";
    public static final String Game_Mode = "game_mode";
    public static final String Wifi_Status = "Wifi_Status";
    public static final String TaskMessage= "taskMessage";



    /**
     * Pattern used by every setter: putString stages the value and commit() writes it to storage
     * before returning, so a getter called right after sees the new value. Passing null to
     * putString removes the key, and the getter then returns "".
     */
    public void setIsAppUpdate(String IsAppUpdate1) {
        editor.putString(IsAppUpdate, IsAppUpdate1);
        // The boolean result of commit() is discarded, so the caller cannot tell whether the write
        // reached storage.
        editor.commit();
    }
    /**
     * Like isFeedback, these live only in memory and reset to false when the process restarts.
     */
    public static boolean isRedeem;
    public static boolean isUserBlock;
    public static boolean isUserTime;

    /**
     * Getter pattern: getString returns the saved text, or "" if the key was never written or was
     * removed. A caller cannot tell a missing key from a stored empty string.
     */
    public String getIsIsAppUpdate() {
        return prefs.getString(IsAppUpdate, "");
    }

    /**
     * install apps count
     */

    public void setisInstallCount(String isInstallCount1) {
        // The count is stored as text; a caller doing arithmetic must parse it, and should check
        // for "" first, since Integer.parseInt("") throws NumberFormatException.
        editor.putString(isInstallCount, isInstallCount1);
        editor.commit();
    }

    public String getisInstallCount() {
        return prefs.getString(isInstallCount, "");
    }

    public void setYouTubeLink(String YouTubeLink1) {
        editor.putString(YouTubeLink, YouTubeLink1);
        editor.commit();
    }

    public String getYouTubeLink() {
        return prefs.getString(YouTubeLink, "");
    }

    /**
     * The time is stored exactly as passed; no format is checked, so readers must agree on the
     * format the writer used.
     */
    public void setClickTime(String ClickTime1) {
        editor.putString(ClickTime, ClickTime1);
        editor.commit();
    }

    public String getClickTime() {
        return prefs.getString(ClickTime, "");
    }



    /**
     * String.valueOf calls the Uri's toString(); a null Uri is saved as the four-letter text
     * "null", not removed as putString(key, null) would do.
     */
    public void setPhotoUrl(Uri PhotoUrl1) {
        editor.putString(PhotoUrl, String.valueOf(PhotoUrl1));
        editor.commit();
    }

    /**
     * Returns text, not a Uri; a caller needs Uri.parse to get a Uri back, and must treat both ""
     * and "null" as no photo.
     */
    public String getPhotoUrl() {
        return prefs.getString(PhotoUrl, "");
    }

/**
 * is Comming form code
 */

    public void setIsFromWhwre(String IsFromWhwre1) {
        editor.putString(IsFromWhwre, IsFromWhwre1);
        editor.commit();
    }

    public String getIsFromWhwre() {
        return prefs.getString(IsFromWhwre, "");
    }

    /**
     * The login state is stored as free text; readers must compare with equals() against the same
     * string the writer used.
     */
    public void setIsLogin(String IsLogin1) {
        editor.putString(IsLogin, IsLogin1);
        editor.commit();
    }


    public String getIsLogin() {
        return prefs.getString(IsLogin, "");
    }
    /**
     * addvertce Click Random No.
     */

    public void setaddvertceClickRandomNo(String AddvertceClickRandomNo1) {
        // Saved as given; any numeric meaning is up to the caller, which has to parse the string.
        editor.putString(AddvertceClickRandomNo, AddvertceClickRandomNo1);
        editor.commit();
    }

    public String getaddvertceClickRandomNo() {
        return prefs.getString(AddvertceClickRandomNo, "");
    }

    public void setTodaysTask(String TodaysTask1) {
        editor.putString(TodaysTask, TodaysTask1);
        editor.commit();
    }

    public String getTodaysTask() {
        return prefs.getString(TodaysTask, "");
    }

    public void setYouTubeSubscriber(String YouTubeSubscriber1) {
        editor.putString(YouTubeSubscriber, YouTubeSubscriber1);
        editor.commit();
    }

    public String getYouTubeSubscriber() {
        return prefs.getString(YouTubeSubscriber, "");
    }

    public void setUniqueId(String UniqueId1) {
        editor.putString(UniqueId, UniqueId1);
        editor.commit();
    }

    /**
     * Returns "" until setUniqueId has been called in this app's data.
     */
    public String getUniqueId() {
        return prefs.getString(UniqueId, "");
    }

    public void setF_UserName(String F_UserName1) {
        editor.putString(F_UserName, F_UserName1);
        editor.commit();
    }

    public String getF_UserName() {
        return prefs.getString(F_UserName, "");
    }

    /**
     * Device Id
     */
    public void setDevicIde(String DeiceId1) {
        // Writes to the "deiceId" entry, which is separate from the "deviceId" entry used by
        // setDeviceId.
        editor.putString(DeiceId, DeiceId1);
        editor.commit();
    }

    public String getDevicIde() {
        return prefs.getString(DeiceId, "");
    }


    /**
     * Email
     */
    public void setEmail(String Email) {
        // The parameter Email hides the static key constant of the same name, so this.Email is
        // needed to reach the key; a bare Email here would be the value and would use it as the
        // key.
        editor.putString(this.Email, Email);
        editor.commit();
    }

    public String getEmail() {
        // No parameter hides the constant here, so the bare name Email is the static key "mailId".
        return prefs.getString(Email, "");
    }


    /**
     * Id
     */
    public void setId(String Id) {
        // this.Id resolves to the static key "id", because the parameter Id hides it inside the
        // method.
        editor.putString(this.Id, Id);
        editor.commit();
    }

    public String getId() {
        return prefs.getString(Id, "");
    }

    /**
     * FirstName
     */
    public void setFirstName(String FirstName) {
        editor.putString(this.FirstName, FirstName);
        editor.commit();
    }

    public String getFirstName() {
        return prefs.getString(FirstName, "");
    }

    /**
     * LastName
     */
    public void setLastName(String LastName) {
        editor.putString(this.LastName, LastName);
        editor.commit();
    }

    public String getLastName() {
        return prefs.getString(LastName, "");
    }

    /**
     * MailId
     */
    public void setMailId(String MailId) {
        // Same storage entry as setEmail, since MailId and Email both hold "mailId".
        editor.putString(this.MailId, MailId);
        editor.commit();
    }

    public String getMailId() {
        return prefs.getString(MailId, "");
    }

    /**
     * Ip Address
     */
    public void setIpAdd(String IpAdd) {
        editor.putString(this.IpAdd, IpAdd);
        editor.commit();
    }

    public String getIpAdd() {
        return prefs.getString(IpAdd, "");
    }

    /**
     * ImeiAdd
     */
    public void setImeiAdd(String ImeiAdd) {
        editor.putString(this.ImeiAdd, ImeiAdd);
        editor.commit();
    }

    public String getImeiAdd() {
        return prefs.getString(ImeiAdd, "");
    }

    /**
     * DeviceId
     */
    public void setDeviceId(String DeviceId) {
        // this.DeviceId is the key "deviceId"; the parameter holds the value.
        editor.putString(this.DeviceId, DeviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return prefs.getString(DeviceId, "");
    }

    /**
     * AndroidId
     */
    public void setAndroidId(String AndroidId) {
        editor.putString(this.AndroidId, AndroidId);
        editor.commit();
    }

    public String getAndroidId() {
        return prefs.getString(AndroidId, "");
    }

    /**
     * MobileNo
     */
    public void setMobileNo(String MobileNo) {
        editor.putString(this.MobileNo, MobileNo);
        editor.commit();
    }

    public String getMobileNo() {
        return prefs.getString(MobileNo, "");
    }

    /**
     * Country
     */
    public void setCountry(String Country) {
        editor.putString(this.Country, Country);
        editor.commit();
    }

    public String getCountry() {
        return prefs.getString(Country, "");
    }

    /**
     * UserInvitationCode
     */
    public void setUserInvitationCode(String UserInvitationCode) {
        editor.putString(this.UserInvitationCode, UserInvitationCode);
        editor.commit();
    }

    public String getUserInvitationCode() {
        return prefs.getString(UserInvitationCode, "");
    }

    /**
     * UserParentCode
     */
    public void setUserParentCode(String UserParentCode) {
        editor.putString(this.UserParentCode, UserParentCode);
        editor.commit();
    }

    public String getUserParentCode() {
        return prefs.getString(UserParentCode, "");
    }

    /**
     * Game_Mode
     */
    public void setGame_Mode(String Game_Mode) {
        editor.putString(this.Game_Mode, Game_Mode);
        editor.commit();
    }

    public String getGame_Mode() {
        return prefs.getString(Game_Mode, "");
    }



    /**
     * Wifi_Status
     */
    public void setWifi_Status(String Wifi_Status) {
        // The class never writes this key from getWiFiStatusPhone itself; a caller must pass the
        // result in for it to be saved.
        editor.putString(this.Wifi_Status, Wifi_Status);
        editor.commit();
    }

    public String getWifi_Status() {
        return prefs.getString(Wifi_Status, "");
    }
    /**
     * Task Message
     */
    public void setTaskMessage(String TaskMessage) {
        // The message is saved as given; a null argument removes the key, after which
        // getTaskMessage returns "".
        editor.putString(this.TaskMessage, TaskMessage);
        editor.commit();
    }

    public String getTaskMessage() {
        return prefs.getString(TaskMessage, "");
    }

    /**
     * From here on, most features have a pair of keys, one ending in _visible and one ending in
     * _limit. Each key of a pair is written and read on its own, so nothing keeps the two
     * consistent.
     */
    public static final String dailyCheckinVisible = "daily_checkin_visible";
    /**
     * Store
     */
    public void setdailyCheckinVisible(String daily_checkin_visible) {
        // The parameter name differs from the constant, so this. is not needed here; it still
        // resolves to the static key.
        editor.putString(this.dailyCheckinVisible, daily_checkin_visible);
        editor.commit();
    }

    public String getdailyCheckinVisible() {
        return prefs.getString(dailyCheckinVisible, "");
    }

    /**
     * The limit is kept as text; for example, after setdailyCheckinLimit("3"), a caller needs
     * Integer.parseInt(getdailyCheckinLimit()) to get 3, and must handle "" before the first set.
     */
    public static final String dailyCheckinLimit = "daily_checkin_limit";
    /**
     * Store
     */
    public void setdailyCheckinLimit(String daily_checkin_limit) {
        editor.putString(this.dailyCheckinLimit, daily_checkin_limit);
        editor.commit();
    }

    public String getdailyCheckinLimit() {
        return prefs.getString(dailyCheckinLimit, "");
    }

    public static final String fbSharingVisible = "fb_sharing_visible";
    /**
     * Store
     */
    public void setfbSharingVisible(String fb_sharing_visible) {
        editor.putString(this.fbSharingVisible, fb_sharing_visible);
        editor.commit();
    }

    public String getfbSharingVisible() {
        return prefs.getString(fbSharingVisible, "");
    }

    /**
     * The constant name and its string differ; storage uses the string "fb_sharing_limit", which
     * the getter reads through the same constant.
     */
    public static final String fbSharingVimit = "fb_sharing_limit";
    /**
     * Store
     */
    public void setfbSharingVimit(String fb_sharing_limit) {
        editor.putString(this.fbSharingVimit, fb_sharing_limit);
        editor.commit();
    }

    public String getfbSharingVimit() {
        return prefs.getString(fbSharingVimit, "");
    }

    public static final String whatsappShareVisible = "whatsapp_share_visible";
    /**
     * Store
     */
    public void setwhatsappShareVisible(String whatsapp_share_visible) {
        editor.putString(this.whatsappShareVisible, whatsapp_share_visible);
        editor.commit();
    }

    public String getwhatsappShareVisible() {
        return prefs.getString(whatsappShareVisible, "");
    }

    public static final String whatsappShareLimit = "whatsapp_share_limit";
    /**
     * Store
     */
    public void setwhatsappShareLimit(String whatsapp_share_limit) {
        editor.putString(this.whatsappShareLimit, whatsapp_share_limit);
        editor.commit();
    }

    public String getwhatsappShareLimit() {
        return prefs.getString(whatsappShareLimit, "");
    }

    public static final String ratingDoneVisible = "rating_done_visible";
    /**
     * Store
     */
    public void setratingDoneVisible(String rating_done_visible) {
        editor.putString(this.ratingDoneVisible, rating_done_visible);
        editor.commit();
    }

    public String getratingDoneVisible() {
        return prefs.getString(ratingDoneVisible, "");
    }

    public static final String ratingDoneLimit = "rating_done_limit";
    /**
     * Store
     */
    public void setratingDoneLimit(String rating_done_limit) {
        editor.putString(this.ratingDoneLimit, rating_done_limit);
        editor.commit();
    }

    public String getratingDoneLimit() {
        return prefs.getString(ratingDoneLimit, "");
    }

    public static final String friendsRedeemVisible = "friends_redeem_visible";
    /**
     * Store
     */
    public void setfriendsRedeemVisible(String friends_redeem_visible) {
        editor.putString(this.friendsRedeemVisible, friends_redeem_visible);
        editor.commit();
    }

    public String getfriendsRedeemVisible() {
        return prefs.getString(friendsRedeemVisible, "");
    }

    public static final String friendsRedeemLimit = "friends_redeem_limit";
    /**
     * Store
     */
    public void setfriendsRedeemLimit(String friends_redeem_limit) {
        editor.putString(this.friendsRedeemLimit, friends_redeem_limit);
        editor.commit();
    }

    public String getfriendsRedeemLimit() {
        return prefs.getString(friendsRedeemLimit, "");
    }

    /**
     * "quiz_visible" is a different entry from the Quiz key "quiz" and from "quiz_limit".
     */
    public static final String QuizVisible = "quiz_visible";
    /**
     * Store
     */
    public void setQuizVisible(String quiz_visible) {
        editor.putString(this.QuizVisible, quiz_visible);
        editor.commit();
    }

    public String getQuizVisible() {
        return prefs.getString(QuizVisible, "");
    }

    public static final String quizLimit = "quiz_limit";
    /**
     * Store
     */
    public void setquizLimit(String quiz_limit) {
        editor.putString(this.quizLimit, quiz_limit);
        editor.commit();
    }

    public String getquizLimit() {
        return prefs.getString(quizLimit, "");
    }

    public static final String vocuballaryVisible = "vocuballary_visible";
    /**
     * Store
     */
    public void setvocuballaryVisible(String vocuballary_visible) {
        editor.putString(this.vocuballaryVisible, vocuballary_visible);
        editor.commit();
    }

    public String getvocuballaryVisible() {
        return prefs.getString(vocuballaryVisible, "");
    }

    public static final String vocuballaryLimit = "vocuballary_limit";
    /**
     * Store
     */
    public void setvocuballaryLimit(String vocuballary_limit) {
        editor.putString(this.vocuballaryLimit, vocuballary_limit);
        editor.commit();
    }

    public String getvocuballaryLimit() {
        return prefs.getString(vocuballaryLimit, "");
    }

    public static final String parentCodeVerifyVisible = "parent_code_verify_visible";
    /**
     * Store
     */
    public void setparentCodeVerifyVisible(String parent_code_verify_visible) {
        editor.putString(this.parentCodeVerifyVisible, parent_code_verify_visible);
        editor.commit();
    }

    public String getparentCodeVerifyVisible() {
        return prefs.getString(parentCodeVerifyVisible, "");
    }

    public static final String parentCodeVerifyLimit = "parent_code_verify_limit";
    /**
     * Store
     */
    public void setparentCodeVerifyLimits(String parent_code_verify_limit) {
        // The setter's name ends in Limits but it writes the same key that
        // getparentCodeVerifyLimit reads.
        editor.putString(this.parentCodeVerifyLimit, parent_code_verify_limit);
        editor.commit();
    }

    public String getparentCodeVerifyLimit() {
        return prefs.getString(parentCodeVerifyLimit, "");
    }


    /**
     * Four spin entries exist side by side: "spin_visible", "spin_limit", "spin_value" and "spin".
     * Each has its own setter and getter and does not affect the others.
     */
    public static final String spinVisible = "spin_visible";
    /**
     * Store
     */
    public void setspinVisible(String spin_visible) {
        editor.putString(this.spinVisible, spin_visible);
        editor.commit();
    }

    public String getspinVisible() {
        return prefs.getString(spinVisible, "");
    }


    public static final String spinLimit = "spin_limit";
    /**
     * Store
     */
    public void setspinLimit(String spin_limit) {
        editor.putString(this.spinLimit, spin_limit);
        editor.commit();
    }

    public String getspinLimit() {
        return prefs.getString(spinLimit, "");
    }

    public static final String videoShowVisible = "video_show_visible";
    /**
     * Store
     */
    public void setvideoShowVisible(String video_show_visible) {
        editor.putString(this.videoShowVisible, video_show_visible);
        editor.commit();
    }

    public String getvideoShowVisible() {
        return prefs.getString(videoShowVisible, "");
    }

    public static final String videoShowLimit = "video_show_limit";
    /**
     * Store
     */
    public void setvideoShowLimit(String video_show_limit) {
        editor.putString(this.videoShowLimit, video_show_limit);
        editor.commit();
    }

    public String getvideoShowLimit() {
        return prefs.getString(videoShowLimit, "");
    }

    /**
     * The install entries are independent: setinstallApplicationVisible does not change
     * "install_application_limit", "install_duration" or "appInstallVerify".
     */
    public static final String installApplicationVisible = "install_application_visible";
    /**
     * Store
     */
    public void setinstallApplicationVisible(String install_application_visible) {
        editor.putString(this.installApplicationVisible, install_application_visible);
        editor.commit();
    }

    public String getinstallApplicationVisible() {
        return prefs.getString(installApplicationVisible, "");
    }

    public static final String installApplicationlimit = "install_application_limit";
    /**
     * Store
     */
    public void setinstallApplicationlimit(String install_application_limit) {
        editor.putString(this.installApplicationlimit, install_application_limit);
        editor.commit();
    }

    public String getinstallApplicationlimit() {
        return prefs.getString(installApplicationlimit, "");
    }

    public static final String youtubeSubscriberVisible = "youtube_subscriber_visible";
    /**
     * Store
     */
    public void setyoutubeSubscriberVisible(String youtube_subscriber_visible) {
        editor.putString(this.youtubeSubscriberVisible, youtube_subscriber_visible);
        editor.commit();
    }

    public String getyoutubeSubscriberVisible() {
        return prefs.getString(youtubeSubscriberVisible, "");
    }

    public static final String youtubeSubscriberlimit = "youtube_subscriber_limit";
    /**
     * Store
     */
    public void setyoutubeSubscriberlimit(String youtube_subscriber_limit) {
        editor.putString(this.youtubeSubscriberlimit, youtube_subscriber_limit);
        editor.commit();
    }

    public String getyoutubeSubscriberlimit() {
        return prefs.getString(youtubeSubscriberlimit, "");
    }

    public static final String parentPointVisible = "parent_point_visible";
    /**
     * Store
     */
    public void setparentPointVisible(String parent_point_visible) {
        editor.putString(this.parentPointVisible, parent_point_visible);
        editor.commit();
    }

    public String getparentPointVisible() {
        return prefs.getString(parentPointVisible, "");
    }

    /**
     * The stored key uses a capital P ("parent_Point_limit"), so a reader using a lower-case
     * spelling would get "".
     */
    public static final String parentPointlimit = "parent_Point_limit";
    /**
     * Store
     */
    public void setparentPointlimit(String parent_Point_limit) {
        editor.putString(this.parentPointlimit, parent_Point_limit);
        editor.commit();
    }

    public String getparentPointlimit() {
        return prefs.getString(parentPointlimit, "");
    }

    public static final String AppMaintainance = "appMaintainance";
    /**
     * Store
     */
    public void setAppMaintainance(String appMaintainance) {
        // The maintenance state is stored as free text; a reader must compare it with the same
        // value the writer used.
        editor.putString(this.AppMaintainance, appMaintainance);
        editor.commit();
    }

    public String getAppMaintainance() {
        return prefs.getString(AppMaintainance, "");
    }

    /**
     * Separate entry from "appMaintainance", so the message can be set or cleared without changing
     * the state.
     */
    public static final String AppMaintainanceMsg = "appMaintainanceMsg";
    /**
     * Store
     */
    public void setAppMaintainanceMsg(String appMaintainanceMsg) {
        editor.putString(this.AppMaintainanceMsg, appMaintainanceMsg);
        editor.commit();
    }

    public String getAppMaintainanceMsg() {
        return prefs.getString(AppMaintainanceMsg, "");
    }

    public static final String wapp_support = "wapp_support";
    /**
     * Store
     */
    public void setwapp_support(String wapp_support) {
        editor.putString(this.wapp_support, wapp_support);
        editor.commit();
    }

    public String getwapp_support() {
        return prefs.getString(wapp_support, "");
    }


    /**
     * "appUpdate" is a different entry from the IsAppUpdate key, so setAppUpdate and
     * setIsAppUpdate do not overwrite each other.
     */
    public static final String AppUpdate = "appUpdate";
    /**
     * Store
     */
    public void setAppUpdate(String appUpdate) {
        editor.putString(this.AppUpdate, appUpdate);
        editor.commit();
    }

    public String getAppUpdate() {
        return prefs.getString(AppUpdate, "");
    }


    public static final String AppUpdateMsg = "appUpdateMsg";
    /**
     * Store
     */
    public void setAppUpdateMsg(String appUpdateMsg) {
        editor.putString(this.AppUpdateMsg, appUpdateMsg);
        editor.commit();
    }

    public String getAppUpdateMsg() {
        return prefs.getString(AppUpdateMsg, "");
    }


    /**
     * The link is stored as plain text; it is not parsed or checked here.
     */
    public static final String AppUpdateLink = "appUpdateLink";
    /**
     * Store
     */
    public void setAppUpdateLink(String appUpdateLink) {
        editor.putString(this.AppUpdateLink, appUpdateLink);
        editor.commit();
    }

    public String getAppUpdateLink() {
        return prefs.getString(AppUpdateLink, "");
    }

    /**
     * Banner ids use five numbered keys, adMobBanner1 to adMobBanner5, each with its own setter
     * and getter; reading a slot that was never set gives "".
     */
    public static final String AdMobBanner1 = "adMobBanner1";
    /**
     * Store
     */
    public void setAdMobBanner1(String adMobBanner1) {
        editor.putString(this.AdMobBanner1, adMobBanner1);
        editor.commit();
    }

    public String getAdMobBanner1() {
        return prefs.getString(AdMobBanner1, "");
    }

    public static final String AdMobBanner2 = "adMobBanner2";
    /**
     * Store
     */
    public void setAdMobBanner2(String adMobBanner2) {
        editor.putString(this.AdMobBanner2, adMobBanner2);
        editor.commit();
    }

    public String getAdMobBanner2() {
        return prefs.getString(AdMobBanner2, "");
    }

    public static final String AdMobBanner3 = "adMobBanner3";
    /**
     * Store
     */
    public void setAdMobBanner3(String adMobBanner3) {
        editor.putString(this.AdMobBanner3, adMobBanner3);
        editor.commit();
    }

    public String getAdMobBanner3() {
        return prefs.getString(AdMobBanner3, "");
    }

    public static final String AdMobBanner4 = "adMobBanner4";
    /**
     * Store
     */
    public void setAdMobBanner4(String adMobBanner4) {
        editor.putString(this.AdMobBanner4, adMobBanner4);
        editor.commit();
    }

    public String getAdMobBanner4() {
        return prefs.getString(AdMobBanner4, "");
    }

    public static final String AdMobBanner5 = "adMobBanner5";
    /**
     * Store
     */
    public void setAdMobBanner5(String adMobBanner5) {
        editor.putString(this.AdMobBanner5, adMobBanner5);
        editor.commit();
    }

    public String getAdMobBanner5() {
        return prefs.getString(AdMobBanner5, "");
    }

    /**
     * Full-screen ids follow the same five-slot layout as the banner ids, under keys ending in 1
     * to 5.
     */
    public static final String AdMobFulScreen1 = "adMobFulScreen1";
    /**
     * Store
     */
    public void setAdMobFulScreen1(String adMobFulScreen1) {
        editor.putString(this.AdMobFulScreen1, adMobFulScreen1);
        editor.commit();
    }

    public String getAdMobFulScreen1() {
        return prefs.getString(AdMobFulScreen1, "");
    }

    public static final String AdMobFulScreen2 = "adMobFulScreen2";
    /**
     * Store
     */
    public void setAdMobFulScreen2(String adMobFulScreen2) {
        editor.putString(this.AdMobFulScreen2, adMobFulScreen2);
        editor.commit();
    }

    public String getAdMobFulScreen2() {
        return prefs.getString(AdMobFulScreen2, "");
    }


    public static final String AdMobFulScreen3 = "adMobFulScreen3";
    /**
     * Store
     */
    public void setAdMobFulScreen3(String adMobFulScreen3) {
        editor.putString(this.AdMobFulScreen3, adMobFulScreen3);
        editor.commit();
    }

    public String getAdMobFulScreen3() {
        return prefs.getString(AdMobFulScreen3, "");
    }

    public static final String AdMobFulScreen4 = "adMobFulScreen4";
    /**
     * Store
     */
    public void setAdMobFulScreen4(String adMobFulScreen4) {
        editor.putString(this.AdMobFulScreen4, adMobFulScreen4);
        editor.commit();
    }

    public String getAdMobFulScreen4() {
        return prefs.getString(AdMobFulScreen4, "");
    }

    public static final String AdMobFulScreen5 = "adMobFulScreen5";
    /**
     * Store
     */
    public void setAdMobFulScreen5(String adMobFulScreen5) {
        editor.putString(this.AdMobFulScreen5, adMobFulScreen5);
        editor.commit();
    }

    public String getAdMobFulScreen5() {
        return prefs.getString(AdMobFulScreen5, "");
    }


    /**
     * Held in the same file and with the same empty-string default as the other ad identifiers.
     */
    public static final String StartAppId = "startAppId";
    /**
     * Store
     */
    public void setStartAppId(String startAppId) {
        editor.putString(this.StartAppId, startAppId);
        editor.commit();
    }

    public String getStartAppId() {
        return prefs.getString(StartAppId, "");
    }

    /**
     * Video ids use five numbered keys that are independent of the banner and full-screen slots
     * with the same number.
     */
    public static final String AddMobVideoId1 = "addMobVideoId1";
    /**
     * Store
     */
    public void setAddMobVideoId1(String addMobVideoId1) {
        editor.putString(this.AddMobVideoId1, addMobVideoId1);
        editor.commit();
    }

    public String getAddMobVideoId1() {
        return prefs.getString(AddMobVideoId1, "");
    }

    public static final String AddMobVideoId2 = "addMobVideoId2";
    /**
     * Store
     */
    public void setAddMobVideoId2(String addMobVideoId2) {
        editor.putString(this.AddMobVideoId2, addMobVideoId2);
        editor.commit();
    }

    public String getAddMobVideoId2() {
        return prefs.getString(AddMobVideoId2, "");
    }

    public static final String AddMobVideoId3 = "addMobVideoId3";
    /**
     * Store
     */
    public void setAddMobVideoId3(String addMobVideoId3) {
        editor.putString(this.AddMobVideoId3, addMobVideoId3);
        editor.commit();
    }

    public String getAddMobVideoId3() {
        return prefs.getString(AddMobVideoId3, "");
    }

    public static final String AddMobVideoId4 = "addMobVideoId4";
    /**
     * Store
     */
    public void setAddMobVideoId4(String addMobVideoId4) {
        editor.putString(this.AddMobVideoId4, addMobVideoId4);
        editor.commit();
    }

    public String getAddMobVideoId4() {
        return prefs.getString(AddMobVideoId4, "");
    }


    public static final String AddMobVideoId5 = "addMobVideoId5";
    /**
     * Store
     */
    public void setAddMobVideoId5(String addMobVideoId5) {
        editor.putString(this.AddMobVideoId5, addMobVideoId5);
        editor.commit();
    }

    public String getAddMobVideoId5() {
        return prefs.getString(AddMobVideoId5, "");
    }

    /**
     * Native ids use five more numbered keys, separate from all the other ad slots.
     */
    public static final String AdmobNative1 = "admobNative1";
    /**
     * Store
     */
    public void setAdmobNative1(String admobNative1) {
        editor.putString(this.AdmobNative1, admobNative1);
        editor.commit();
    }

    public String getAdmobNative1() {
        return prefs.getString(AdmobNative1, "");
    }

    public static final String AdmobNative2 = "admobNative2";
    /**
     * Store
     */
    public void setAdmobNative2(String admobNative2) {
        editor.putString(this.AdmobNative2, admobNative2);
        editor.commit();
    }

    public String getAdmobNative2() {
        return prefs.getString(AdmobNative2, "");
    }

    public static final String AdmobNative3 = "admobNative3";
    /**
     * Store
     */
    public void setAdmobNative3(String admobNative3) {
        editor.putString(this.AdmobNative3, admobNative3);
        editor.commit();
    }

    public String getAdmobNative3() {
        return prefs.getString(AdmobNative3, "");
    }

    public static final String AdmobNative4 = "admobNative4";
    /**
     * Store
     */
    public void setAdmobNative4(String admobNative4) {
        editor.putString(this.AdmobNative4, admobNative4);
        editor.commit();
    }

    public String getAdmobNative4() {
        return prefs.getString(AdmobNative4, "");
    }

    public static final String AdmobNative5 = "admobNative5";
    /**
     * Store
     */
    public void setAdmobNative5(String admobNative5) {
        editor.putString(this.AdmobNative5, admobNative5);
        editor.commit();
    }

    public String getAdmobNative5() {
        return prefs.getString(AdmobNative5, "");
    }

    /**
     * The point value is saved as text, so callers must parse it before adding it to a balance.
     */
    public static final String ParentCodePointValue = "parentCodePointValue";
    /**
     * Store
     */
    public void setParentCodePointValue(String parentCodePointValue) {
        editor.putString(this.ParentCodePointValue, parentCodePointValue);
        editor.commit();
    }

    public String getParentCodePointValue() {
        return prefs.getString(ParentCodePointValue, "");
    }
    public static final String SpinValue = "spin_value";
    /**
     * Store
     */
    public void setSpinValue(String spin_value) {
        editor.putString(this.SpinValue, spin_value);
        editor.commit();
    }

    public String getSpinValue() {
        return prefs.getString(SpinValue, "");
    }
    /**
     * The duration is stored as text with no unit attached; writer and reader must agree on the
     * unit.
     */
    public static final String InstallDuration = "install_duration";
    /**
     * Store
     */
    public void setInstallDuration(String install_duration) {
        editor.putString(this.InstallDuration, install_duration);
        editor.commit();
    }
    public String getInstallDuration() {
        return prefs.getString(InstallDuration, "");
    }
    public static final String TodayRedeemTask = "todayRedeemTask";
    /**
     * Store
     */
    public void setTodayRedeemTask(String todayRedeemTask) {
        editor.putString(this.TodayRedeemTask, todayRedeemTask);
        editor.commit();
    }
    public String getTodayRedeemTask() {
        return prefs.getString(TodayRedeemTask, "");
    }
    public static final String WhatsAppSharePoint = "whatsAppSharePoint";
    /**
     * Store
     */
    public void setWhatsAppSharePoint(String whatsAppSharePoint) {
        editor.putString(this.WhatsAppSharePoint, whatsAppSharePoint);
        editor.commit();
    }
    public String getWhatsAppSharePoint() {
        return prefs.getString(WhatsAppSharePoint, "");
    }
    /**
     * The three balance entries are written independently; setting NetBalance does not recompute
     * TotalBalance or ReedemBalance.
     */
    public static final String NetBalance = "netBalance";
    /**
     * Store
     */
    public void setNetBalance(String netBalance) {
        editor.putString(this.NetBalance, netBalance);
        editor.commit();
    }

    public String getNetBalance() {
        return prefs.getString(NetBalance, "");
    }
    /**
     * Stored as given; for example setTotalBalance("120") saves the text "120", not a number.
     */
    public static final String TotalBalance = "totalBalance";
    /**
     * Store
     */
    public void setTotalBalance(String totalBalance) {
        editor.putString(this.TotalBalance, totalBalance);
        editor.commit();
    }

    public String getTotalBalance() {
        return prefs.getString(TotalBalance, "");
    }
    public static final String ReedemBalance = "reedemBalance";
    /**
     * Store
     */
    public void setReedemBalance(String reedemBalance) {
        editor.putString(this.ReedemBalance, reedemBalance);
        editor.commit();
    }
    public String getReedemBalance() {
        return prefs.getString(ReedemBalance, "");
    }

    public static final String Token = "token";
    /**
     * Token_type is a key constant in the same file, next to Token.
     */
    public static final String Token_type = "token_type";
    /**
     * Store
     */
    public void setToken(String token) {
        // The token is saved in plain text in the private file, and getToken returns "" until it
        // is set.
        editor.putString(this.Token, token);
        editor.commit();
    }
    public String getToken() {
        return prefs.getString(Token, "");
    }

    /**
     * "spin" is separate from "spin_value", "spin_visible" and "spin_limit".
     */
    public static final String Spin = "spin";
    /**
     * Store
     */
    public void setSpin(String spin) {
        editor.putString(this.Spin, spin);
        editor.commit();
    }
    public String getSpin() {
        return prefs.getString(Spin, "");
    }

    public static final String Video_show = "video_show";
    /**
     * Store
     */
    public void setVideoShow(String video_show) {
        editor.putString(this.Video_show, video_show);
        editor.commit();
    }
    public String getVideoShow() {
        return prefs.getString(Video_show, "");
    }

    public static final String Quiz = "quiz";
    /**
     * Store
     */
    public void setQuiz(String quiz) {
        editor.putString(this.Quiz, quiz);
        editor.commit();
    }
    public String getQuiz() {
        return prefs.getString(Quiz, "");
    }

    /**
     * The constant name differs from its string; the stored key is "vocuballary", distinct from
     * "vocuballary_visible" and "vocuballary_limit".
     */
    public static final String Vcuballary = "vocuballary";
    /**
     * Store
     */
    public void setvocuballary(String vocuballary) {
        editor.putString(this.Vcuballary, vocuballary);
        editor.commit();
    }

    public String getvocuballary() {
        return prefs.getString(Vcuballary, "");
    }

    public static final String ClickAd = "clickAd";
    /**
     * Store
     */
    public void setClickAd(String clickAd) {
        editor.putString(this.ClickAd, clickAd);
        editor.commit();
    }

    public String getClickAd() {
        return prefs.getString(ClickAd, "");
    }

    public static final String DailyCheckIn = "dailyCheckIn";
    /**
     * Store
     */
    public void setDailyCheckIn(String dailyCheckIn) {
        editor.putString(this.DailyCheckIn, dailyCheckIn);
        editor.commit();
    }

    public String getDailyCheckIn() {
        return prefs.getString(DailyCheckIn, "");
    }

    /**
     * Independent of "rating_done_visible" and "rating_done_limit".
     */
    public static final String RatingDone = "ratingDone";
    /**
     * Store
     */
    public void setRatingDone(String ratingDone) {
        editor.putString(this.RatingDone, ratingDone);
        editor.commit();
    }

    public String getRatingDone() {
        return prefs.getString(RatingDone, "");
    }

    public static final String FbShare = "fbShare";
    /**
     * Store
     */
    public void setFbShare(String fbShare) {
        editor.putString(this.FbShare, fbShare);
        editor.commit();
    }

    public String getFbShare() {
        return prefs.getString(FbShare, "");
    }

    public static final String WhatsAppShare = "whatsAppShare";
    /**
     * Store
     */
    public void setWhatsAppShare(String whatsAppShare) {
        editor.putString(this.WhatsAppShare, whatsAppShare);
        editor.commit();
    }

    public String getWhatsAppShare() {
        return prefs.getString(WhatsAppShare, "");
    }

    /**
     * Independent of "parent_code_verify_visible" and "parent_code_verify_limit".
     */
    public static final String ParentCodeVerify = "parentCodeVerify";
    /**
     * Store
     */
    public void setParentCodeVerify(String parentCodeVerify) {
        editor.putString(this.ParentCodeVerify, parentCodeVerify);
        editor.commit();
    }

    public String getParentCodeVerify() {
        return prefs.getString(ParentCodeVerify, "");
    }

    public static final String AppInstallVerify = "appInstallVerify";
    /**
     * Store
     */
    public void setAppInstallVerify(String appInstallVerify) {
        editor.putString(this.AppInstallVerify, appInstallVerify);
        editor.commit();
    }

    public String getAppInstallVerify() {
        return prefs.getString(AppInstallVerify, "");
    }


    /**
     * Static and not tied to the preferences file. It asks the connectivity service for the Wi-Fi
     * network and returns "1" only when it exists and is connected, otherwise "0". The app needs
     * the network-state permission for this query.
     */
    public static String getWiFiStatusPhone(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device reports no Wi-Fi network type, so the result
        // must be checked before use.
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Default result; the branches below only replace it with "1" in the connected case.
        String wifiCheck = "0";
        // No Wi-Fi network reported: "0".
        if (mWifi==null){
            wifiCheck ="0";
        }
        else if (mWifi.isConnected()){
            // Connected means a link that can pass data; while still connecting, isConnected() is
            // false and the method returns "0".
            wifiCheck ="1";
        }
        else {
            // Wi-Fi exists but is not connected, including the connecting and disconnected states.
            wifiCheck ="0";
        }
        return wifiCheck;
    }
    /**
     * Stored like the other keys, with no Javadoc; it uses the same put-then-commit setter and
     * empty-string getter.
     */
    public static final String App_ads = "app_ads";
    public void setApp_ads(String app_ads) {
        // this.App_ads reaches the static key, because the parameter app_ads has a different name
        // and does not hide it.
        editor.putString(this.App_ads, app_ads);
        editor.commit();
    }

    public String getApp_ads() {
        // Returns "" until setApp_ads has stored a value.
        return prefs.getString(App_ads, "");
    }
}
