/*
 * Callback for a list item click, passing the clicked item untyped.
 */
package com.garmerex.arc.lib.util;

public interface OnListItemClick
{
    void onItemClick(Object object);
}
