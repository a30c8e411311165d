/*
 * Common contract for the field validators, each mapping one input value to a ValidationState.
 */
package com.garmerex.arc.lib.validator;

public interface Validation<T> {

    ValidationState validate(T t);
}
