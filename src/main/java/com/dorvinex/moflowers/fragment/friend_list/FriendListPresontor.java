/*
 * Declares the call that starts loading the friend list.
 */
package com.dorvinex.moflowers.fragment.friend_list;

public interface FriendListPresontor {

    public void getFriendList();
}
