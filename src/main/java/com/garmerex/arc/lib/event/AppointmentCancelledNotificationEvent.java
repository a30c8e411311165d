package com.garmerex.arc.lib.event;

/**
 * Used to signify that an appointment was cancelled with an accompanying notification message
 */
public class AppointmentCancelledNotificationEvent
{
    /**
     * Carries no data; receiving the event is the whole signal.
     */
    public AppointmentCancelledNotificationEvent()
    {
    }
}
