/*
 * Results a validator returns: too short or too young, too long, wrong content, or valid.
 */
package com.garmerex.arc.lib.validator;

public enum ValidationState {
    TOO_SMALL,
    TOO_BIG,
    INVALID,
    OK
}
