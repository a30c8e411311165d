/*
 * Holds one Team; Lombok generates its accessors, constructor and null checks.
 */
package com.garmerex.arc.lib.event;

import com.garmerex.arc.model.models.Team;

import lombok.Data;
import lombok.NonNull;

@Data
public class JoinTeamEvent
{
    @NonNull
    private Team team;
}
