/*
 * Reorders a DonationType-to-Datestamp map by date and returns it as an insertion-ordered map, so
 * iterating it yields entries in sorted order. The entries are copied into a list, sorted with a
 * comparator whose direction depends on Order, and then copied into a LinkedHashMap.
 */
package com.garmerex.arc.lib.util;

import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.DonationType;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HashMapHelper {

    /**
     * With ASC, dates run from earlier to later, null dates go last, and equal dates are ordered
     * by the DonationType ordinal. For entries X (earlier), Y (later) and Z (null), ASC gives X,
     * Y, Z and DESC gives Z, Y, X.
     */
    public static HashMap<DonationType, Datestamp> sortByComparator(HashMap<DonationType, Datestamp> unsortMap, final Order order) {

        // Convert Map to List
        List<Map.Entry<DonationType, Datestamp>> list =
                new LinkedList<>(unsortMap.entrySet());

        // Sort list with comparator, to compare the Map values
        Collections.sort(list, new Comparator<Map.Entry<DonationType, Datestamp>>() {
            @Override
            public int compare(Map.Entry<DonationType, Datestamp> o1, Map.Entry<DonationType, Datestamp> o2) {

                DonationType key1, key2;
                Datestamp value1, value2;

                // DESC swaps the operands instead of negating the result, which reverses the date
                // order, the null placement and the ordinal tie-break together.
                if (order == Order.ASC) {
                    key1 = o1.getKey();
                    key2 = o2.getKey();
                    value1 = o1.getValue();
                    value2 = o2.getValue();
                } else {
                    key1 = o2.getKey();
                    key2 = o1.getKey();
                    value1 = o2.getValue();
                    value2 = o1.getValue();
                }

                // Two null dates fall back to the ordinal, so the order stays deterministic.
                if (value1 == null) {
                    if (value2 != null) {
                        return 1;
                    } else {
                        return key1.ordinal() - key2.ordinal();
                    }
                } else if (value2 == null) {
                    return -1;
                } else {
                    // Dates are compared through their LocalDate, so parts beyond the date are not
                    // considered.
                    int output = value1.getLocalDate().compareTo(value2.getLocalDate());
                    if (output != 0) {
                        return output;
                    } else {
                        return key1.ordinal() - key2.ordinal();
                    }
                }
            }
        });

        // Convert sorted list back to a Map
        Map<DonationType, Datestamp> sortedMap = new LinkedHashMap<>();
        for (Iterator<Map.Entry<DonationType, Datestamp>> it = list.iterator(); it.hasNext(); ) {
            Map.Entry<DonationType, Datestamp> entry = it.next();
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        // The cast succeeds because LinkedHashMap extends HashMap, and the returned map keeps the
        // sorted iteration order.
        return (HashMap<DonationType, Datestamp>) sortedMap;
    }

    /**
     * Enumeration class to decide order of the HashMap
     */
    public enum Order {
        DESC, ASC
    }
}
