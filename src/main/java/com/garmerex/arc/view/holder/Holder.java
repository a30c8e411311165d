package com.garmerex.arc.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A base for holders that fill a view found by the caller. The caller supplies the item view
 * directly rather than a binding.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    protected Holder(View itemView) {
        super(itemView);
    }

     /**
      * Class inheriting this abstract class should use this method to
      * populate its views with the data from the object.
      *
      * @param object The object with the data for populating the views.
      */
     public abstract void populate(T object);
}
