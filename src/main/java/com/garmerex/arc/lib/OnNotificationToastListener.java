/*
 * Callback with one method, signalling that a notification toast has ended.
 */
package com.garmerex.arc.lib;

public interface OnNotificationToastListener {

    void onNotificationToastEnd();
}
