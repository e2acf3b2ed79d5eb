/*
 * Mutable message with one public int field, which stays 0 until the sender sets it.
 */
package com.beldatix.android.base.event;

/**
 * Asks the screens listening on EventBus to reload; code tells what to reload (5 = the order list
 * of the home tab).
 */
public class RefreshEvent {

    public int code;
}
