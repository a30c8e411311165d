/*
 * Null-rejecting list helpers for the first or last element, optionally filtered by an
 * ElementCondition, and for the list without its head.
 */
package com.garmerex.arc.lib.util;

import java.util.ArrayList;
import java.util.List;

public class ListExtensions {

    public static <T> T first(List<T> list) {

        return first(list, null);
    }

    /**
     * Throws on a null list. Without a condition it returns index 0 even when that element is
     * null; with a condition it skips null elements and returns the first accepted one, or null if
     * none is accepted.
     */
    public static <T> T first(List<T> list, ElementCondition<T> where) {

        if (list == null) throw new IllegalArgumentException("list should be non-null");
        if (where == null) return (list.isEmpty()) ? null : list.get(0);
        for (T element : list) {
            if (element == null) continue;
            if (where.accept(element)) return element;
        }
        return null;
    }

    public static <T> T last(List<T> list) {

        return last(list, null);
    }

    /**
     * Scans the whole list and keeps overwriting lastAccepted, so the last match wins; e.g. over
     * [1, 2, 3, 4] with an even-number test it returns 4.
     */
    public static <T> T last(List<T> list, ElementCondition<T> where) {

        if (list == null) throw new IllegalArgumentException("list should be non-null");
        if (where == null) return (list.isEmpty()) ? null : list.get(list.size() - 1);
        T lastAccepted = null;
        for (T element : list) {
            if (element == null) continue;
            if (where.accept(element)) lastAccepted = element;
        }
        return lastAccepted;
    }

    public static <T> List<T> removingFirst(List<T> list) {

        if (list == null) throw new IllegalArgumentException("list should be non-null");
        // A non-empty list yields a subList view backed by the original, so writes to either one
        // show in the other. An empty list yields a new empty ArrayList.
        return (list.isEmpty()) ? new ArrayList<>(list) : list.subList(1, list.size());
    }

    public interface ElementCondition<T> {

        boolean accept(T element);
    }
}
