/*
 * Contract that a DataAdapter reads rows from: element count, element by position, its texts and
 * click handling.
 */
package com.garmerex.arc.lib.data;

import android.view.View;

import androidx.annotation.NonNull;

public interface DataSource<T> {

    T elementAtPosition(int position);
    int numberOfElements();

    String titleForElement(@NonNull T element);
    String descriptionForElement(@NonNull T element);
    void didClickElement(@NonNull T element, @NonNull View view);

}
