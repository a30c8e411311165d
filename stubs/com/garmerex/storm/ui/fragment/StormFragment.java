// Stand-in for the content framework's page fragment: loads the page named by its "uri" argument,
// shows the page's items as a list, under the row of any sponsor of the page, and tells the
// registered event hooks (and the sponsorship hook, of each sponsor) that the page opened.
package com.garmerex.storm.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.SponsorshipSettings;
import com.garmerex.storm.ui.activity.StormActivity;
import com.garmerex.storm.ui.lib.EventHook;
import com.garmerex.storm.ui.lib.adapter.StormListAdapter;
import com.garmerex.storm.ui.lib.provider.DefaultIntentProvider;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.page.Page;
import com.garmerex.storm.ui.sponsorship.model.Sponsorship;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StormFragment extends Fragment
{
	protected RecyclerView recyclerView;
	private Page page;
	private final List<Sponsorship> sponsorships = new ArrayList<>();
	private StormListAdapter adapter;

	public Page getPage()
	{
		return page;
	}

	public RecyclerView.Adapter getAdapter()
	{
		return adapter;
	}

	/**
	 * The layout to show, holding a RecyclerView for the items; 0 shows a bare RecyclerView.
	 */
	public int getLayoutResource()
	{
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String uri = getArguments() == null ? null : getArguments().getString(DefaultIntentProvider.EXTRA_URI);
		if (uri != null)
		{
			InputStream stream = UiSettings.getInstance().getFileFactory().loadFromUri(Uri.parse(uri));
			if (stream != null)
			{
				page = (Page)UiSettings.getInstance().getViewBuilder().build(stream, Page.class);
			}
		}
		if (page != null)
		{
			loadSponsorships();
		}
	}

	@SuppressWarnings("unchecked")
	private void loadSponsorships()
	{
		SponsorshipSettings settings = SponsorshipSettings.getInstance();
		if (settings == null || settings.getSponsorshipUri() == null) return;

		InputStream stream = UiSettings.getInstance().getFileFactory().loadFromUri(settings.getSponsorshipUri());
		List<Sponsorship> all = stream == null ? null : (List<Sponsorship>)UiSettings.getInstance().getViewBuilder().build(stream, new TypeToken<ArrayList<Sponsorship>>(){}.getType());
		if (all == null) return;

		for (Sponsorship sponsorship : all)
		{
			if (sponsorship != null && sponsorship.getPages() != null && sponsorship.getPages().contains(page.getId()))
			{
				sponsorship.setPage(page);
				sponsorships.add(sponsorship);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (getLayoutResource() != 0)
		{
			View view = inflater.inflate(getLayoutResource(), container, false);
			recyclerView = findRecyclerView(view);
			return view;
		}

		recyclerView = new RecyclerView(inflater.getContext());
		recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return recyclerView;
	}

	private static RecyclerView findRecyclerView(View view)
	{
		if (view instanceof RecyclerView) return (RecyclerView)view;
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
			{
				RecyclerView found = findRecyclerView(((ViewGroup)view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		List<Model> items = new ArrayList<>(sponsorships);
		if (page != null && page.getChildren() != null) items.addAll(page.getChildren());
		adapter = new StormListAdapter(items);
		if (recyclerView != null)
		{
			if (recyclerView.getLayoutManager() == null)
			{
				recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			}
			recyclerView.setAdapter(adapter);
		}

		if (page != null)
		{
			if (getActivity() instanceof StormActivity && page.getTitle() != null)
			{
				getActivity().setTitle((CharSequence)UiSettings.getInstance().getTextProcessor().process(page.getTitle()));
			}
			for (EventHook hook : UiSettings.getInstance().getEventHooks())
			{
				hook.onPageOpened(getContext(), this, page);
			}
			for (Sponsorship sponsorship : sponsorships)
			{
				if (SponsorshipSettings.getInstance().getAnalyticHook() != null)
				{
					SponsorshipSettings.getInstance().getAnalyticHook().onSponsorViewed(page, sponsorship);
				}
			}
		}
	}
}
