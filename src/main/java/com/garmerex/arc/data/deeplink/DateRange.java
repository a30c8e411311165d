/*
 * Pairs two non-null calendar dates and converts them into a date-time range using the hour bounds
 * supplied by a TimeUtils.
 */
package com.garmerex.arc.data.deeplink;

import com.garmerex.arc.lib.util.TimeUtils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Utility class that is to include all information related to a range of dates
 */
@Data
@Accessors(prefix = {})
@AllArgsConstructor
class DateRange {

    @Setter @NonNull private LocalDate startDate;
    @Setter @NonNull private LocalDate endDate;

    DateTimeRange toDateTimeRange(TimeUtils timeUtils) {
        // Index 0 gives the start hour and index 1 the end hour, both at minute zero. For example,
        // {8, 20} yields the start day at 08:00 and the end day at 20:00.
        LocalDateTime startDate = this.startDate.atTime(timeUtils.getRange()[0], 0);
        LocalDateTime endDate = this.endDate.atTime(timeUtils.getRange()[1], 0);
        return new DateTimeRange(startDate, endDate);
    }

}
