/*
 * Base for row renderers that a BaseAdapter hands a model of type T; each returns a ready row view
 * and keeps the owning adapter, which can be swapped later.
 */
package com.garmerex.arc.view.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AdapterDelegate<T>
{
    public BaseAdapter getAdapter()
    {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter)
    {
        this.adapter = adapter;
    }

    private BaseAdapter adapter;

    protected AdapterDelegate(BaseAdapter adapter)
    {
        this.adapter = adapter;
    }

    public abstract View getView(T model, int position, View convertView, ViewGroup parent);
}
