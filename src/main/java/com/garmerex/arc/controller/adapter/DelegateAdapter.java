/*
 * ListView adapter that hands each row to an AdapterDelegate chosen by that item's view type.
 * Subclasses fill the type-to-delegate map in getViewTypes(SparseArray). The constructor calls it,
 * which happens before subclass field initialisers run.
 */
package com.garmerex.arc.controller.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmerex.arc.view.delegate.AdapterDelegate;

public abstract class DelegateAdapter<T> extends BaseAdapter {

    protected static final int TYPE_DEFAULT = 0;

    private Context context;
    private SparseArray<AdapterDelegate> viewTypes = new SparseArray<>(2);

    public Context getContext() {
        return context;
    }

    protected DelegateAdapter(Context context) {
        this.context = context;
        getViewTypes(viewTypes);
    }

    public abstract void getViewTypes(final SparseArray<AdapterDelegate> viewTypes);

    public SparseArray<AdapterDelegate> getViewTypes() {
        return viewTypes;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        T model = (T) getItem(position);
        // A view type with no registered delegate yields null here.
        AdapterDelegate delegate = viewTypes.get(viewType);
        return delegate.getView(model, position, convertView, parent);
    }
}
