// Part of the content framework stand-in: the list adapter of a content page. Each item is drawn
// by the view holder its class resolves to; items whose class has no view holder are left out.
// View types are numbered once for all lists, since the lists share one pool of recycled rows.
package com.garmerex.storm.ui.lib.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.lib.migration.LegacyViews;
import com.garmerex.storm.ui.lib.resolver.ViewResolver;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StormListAdapter extends RecyclerView.Adapter<ViewHolder>
{
	private static final List<Class<? extends ViewHolderFactory>> VIEW_TYPES = new ArrayList<>();

	private final List<Model> items = new ArrayList<>();
	private final List<Class<? extends ViewHolderFactory>> holders = new ArrayList<>();

	public StormListAdapter(List<Model> models)
	{
		if (models == null) return;

		for (Model model : models)
		{
			Class<? extends ViewHolderFactory> holder = model == null ? null : findHolder(model.getClass());
			if (holder != null)
			{
				items.add(model);
				holders.add(holder);
			}
		}
	}

	private static Class<? extends ViewHolderFactory> findHolder(Class<?> modelClass)
	{
		Map<String, ViewResolver> resolvers = UiSettings.getInstance().getViewResolvers();
		if (resolvers != null)
		{
			for (ViewResolver resolver : resolvers.values())
			{
				if (resolver.getModel() == modelClass && resolver.getHolder() != null) return resolver.getHolder();
			}
		}
		for (LegacyViews view : LegacyViews.values())
		{
			if (view.getModel() == modelClass && view.getHolder() != null) return view.getHolder();
		}
		return null;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		synchronized (VIEW_TYPES)
		{
			Class<? extends ViewHolderFactory> holder = holders.get(position);
			if (!VIEW_TYPES.contains(holder)) VIEW_TYPES.add(holder);
			return VIEW_TYPES.indexOf(holder);
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		try
		{
			Class<? extends ViewHolderFactory> holder;
			synchronized (VIEW_TYPES)
			{
				holder = VIEW_TYPES.get(viewType);
			}
			return holder.getDeclaredConstructor().newInstance().createViewHolder(parent);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create the view holder factory for view type " + viewType, e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		holder.populateView(items.get(position));
	}
}
