/*
 * Wraps one Badge given at construction and returns that reference from getBadge.
 */
package com.garmerex.arc.lib.event;

import com.garmerex.arc.data.badge.Badge;

public class BadgeAchievedEvent
{
    public Badge getBadge() {
        return badge;
    }

    private Badge badge;

    public BadgeAchievedEvent(Badge badge) {
        this.badge = badge;
    }
}
