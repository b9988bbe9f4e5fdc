/*
 * Event carrying an int key for refreshing a club activities list.
 */
package com.norleria.userapp.event.discovery;

public class ME_ClubActivitysRefreshList {

    public int key;

    public ME_ClubActivitysRefreshList(int key) {
        this.key = key;
    }
}
