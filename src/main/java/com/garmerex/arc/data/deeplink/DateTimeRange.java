package com.garmerex.arc.data.deeplink;

import org.threeten.bp.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Utility class that is to include all information related to a range of date times
 */
@Data
@Accessors(prefix = {})
@AllArgsConstructor
class DateTimeRange {
    // Lombok @NonNull makes the generated constructor and setters throw on null, so both ends are
    // always present.
    @Setter @NonNull private LocalDateTime startDate;
    @Setter @NonNull private LocalDateTime endDate;
}
