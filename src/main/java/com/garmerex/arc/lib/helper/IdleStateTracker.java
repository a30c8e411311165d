/*
 * Callback through which code reports whether it is idle (true) or busy (false).
 */
package com.garmerex.arc.lib.helper;

public interface IdleStateTracker {
    void setIdleState( boolean isIdle );
}
