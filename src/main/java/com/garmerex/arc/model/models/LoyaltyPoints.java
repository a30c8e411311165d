/*
 * Wraps a points count; null means no value was given.
 */
package com.garmerex.arc.model.models;

import lombok.Data;

@Data
public class LoyaltyPoints
{
    private Integer points = null;
}
