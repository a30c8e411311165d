/*
 * Holds Address results for a location search and serves them through the DelegateAdapter item
 * methods, with a single view type drawn by a LocationResultDelegate. setItems copies the given
 * collection into the internal list and clear empties it; neither method calls a notify method
 * itself.
 */
package com.garmerex.arc.controller.adapter;

import android.content.Context;
import android.location.Address;
import android.util.SparseArray;

import com.garmerex.arc.view.delegate.AdapterDelegate;
import com.garmerex.arc.view.delegate.LocationResultDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for location results during searching for a new location
 */
public class LocationResultsAdapter extends DelegateAdapter<Address>
{
  public static final int TYPE_NORMAL = 0;

  private List<Address> items = new ArrayList<>();

  /**
   * Constructor
   */
  public LocationResultsAdapter(Context context)
  {
    super(context);
  }

  public List<Address> getItems()
  {
    return items;
  }

  public void setItems(Collection<Address> items)
  {
    this.items.clear();
    this.items.addAll(items);
  }

  @Override
  public void getViewTypes(SparseArray<AdapterDelegate> toFill)
  {
    // Registers the one delegate under TYPE_NORMAL and passes this adapter to it.
    toFill.append(TYPE_NORMAL, new LocationResultDelegate(this));
  }

  @Override
  public int getCount()
  {
    return items.size();
  }

  @Override
  public Address getItem(int position)
  {
    return items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // getItem throws for a position outside 0 to getCount() - 1, and so does this.
    return getItem(position).hashCode();
  }

  public void clear()
  {
    items.clear();
  }
}
