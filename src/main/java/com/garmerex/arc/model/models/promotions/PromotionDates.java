/*
 * Serializable holder for a promotion's start and end timestamps.
 */
package com.garmerex.arc.model.models.promotions;

import com.garmerex.arc.data.DateTimestamp;

import java.io.Serializable;

public class PromotionDates implements Serializable {

    DateTimestamp from;

    DateTimestamp until;

}
