package com.garmerex.arc.lib.data;

import android.view.View;

import java.util.List;

import lombok.NonNull;

/**
 * This class simply implements the DataSource methods for the DataFragment class
 * Expects the child to pass in a data source
 */
public abstract class SimpleDataFragment extends DataFragment<SimpleDataElement> {

    @Override
    public String titleForElement(@NonNull SimpleDataElement element) {
        return element.getTitle();
    }

    @Override
    public String descriptionForElement(@NonNull SimpleDataElement element) {
        return element.getDescription();
    }

    @Override
    public SimpleDataElement elementAtPosition(int position) {
        // getElements() is called on every lookup, so it should return the same list each time
        // while the list is shown.
        return getElements().get(position);
    }

    @Override
    public int numberOfElements() {
        return getElements().size();
    }

    // Override this to provide a list of data elements
    protected abstract List<SimpleDataElement> getElements();

    @Override
    public void didClickElement(@NonNull SimpleDataElement element, @NonNull View view) {
        // Elements with no listener are shown but ignore taps.
        final View.OnClickListener clickListener = element.getOnClickListener();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
