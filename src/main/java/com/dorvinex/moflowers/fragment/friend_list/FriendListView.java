/*
 * Callbacks the friend list presenter uses to toggle a progress dialog and deliver the list.
 */
package com.dorvinex.moflowers.fragment.friend_list;

import com.dorvinex.moflowers.models.FriendList;

import java.util.ArrayList;

public interface FriendListView {
    public void showProgressDialog();

    public void hideProgressDialog();

    public void showFriendList(ArrayList<FriendList> list);

}
