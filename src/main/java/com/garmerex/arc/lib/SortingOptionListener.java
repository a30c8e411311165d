/*
 * Callback reporting the SortingOption that was picked.
 */
package com.garmerex.arc.lib;

public interface SortingOptionListener {
    void optionSelected(SortingOption sortingOption);
}
