/*
 * Holds the start and end timestamps that bound a promotion's show period, as read through its two
 * getters.
 */
package com.garmerex.arc.model.models.promotions;

import com.garmerex.arc.data.DateTimestamp;

import java.io.Serializable;

public class OperativeDates implements Serializable {

    DateTimestamp from;
    DateTimestamp until;

    public DateTimestamp getFrom() {
        return from;
    }

    public DateTimestamp getUntil() {
        return until;
    }

    /**
     * Stores both timestamps as given, with no null check or ordering check between from and
     * until.
     */
    public OperativeDates(DateTimestamp from, DateTimestamp until) {
        this.from = from;
        this.until = until;
    }

}
