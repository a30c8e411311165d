package com.garmerex.arc.lib.event;

/**
 * Signifies that a team has been left
 */
public class LeaveTeamEvent
{
}
