/*
 * Carries no fields, so an instance's class is its only information.
 */
package com.garmerex.arc.lib.event;

public class ProfileChangedEvent
{
    public ProfileChangedEvent()
    {
    }
}
