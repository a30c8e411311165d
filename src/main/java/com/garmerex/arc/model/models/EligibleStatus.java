/*
 * Boxed eligibility flag, so it can also be null when unset.
 */
package com.garmerex.arc.model.models;

import lombok.Data;

@Data
public class EligibleStatus {
    Boolean eligible;
}
