/*
 * Declares an empty final class with no fields, methods or state, so this file adds no behaviour
 * of its own.
 */
package com.garmerex.arc.blood.journey.fragment;

public final class BloodJourneyListFragment$$ExternalSyntheticBackportWithForwarding0 {
}
