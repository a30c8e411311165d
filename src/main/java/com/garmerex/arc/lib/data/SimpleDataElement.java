package com.garmerex.arc.lib.data;

import android.view.View;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

/**
 * Basic data class to represent simple data
 */
@Data
@AllArgsConstructor
public class SimpleDataElement {

    /**
     * Lombok adds a null check for the title in the constructor and setter; description and
     * listener may be null.
     */
    private @NonNull String title;
    private String description;
    private View.OnClickListener onClickListener;
}
