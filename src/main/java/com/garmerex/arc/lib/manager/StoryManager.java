/*
 * Keeps one shared instance that reads a JSON list of stories from a fixed cache URI and then
 * hands out the whole list or one random entry. loadStories must succeed before getRandomStory is
 * called, because the list stays null until then.
 */
package com.garmerex.arc.lib.manager;

import android.content.Context;
import android.net.Uri;

import com.garmerex.arc.data.Story;
import com.garmerex.storm.UiSettings;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StoryManager
{
	private static final String STORY_SOURCE = "cache://data/stories.json";

	private final Random random = new Random();
	private List<Story> stories;

	/**
	 * @return List of the stories.
	 */
	public List<Story> getStories()
	{
		return stories;
	}

	private static StoryManager instance;

	public static StoryManager getInstance()
	{
		if (instance == null)
		{
			synchronized (StoryManager.class)
			{
				// The second null check, made inside the lock, stops two threads that both saw
				// null from each creating an instance.
				if (instance == null)
				{
					instance = new StoryManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Load the stories from a local file.
	 */
	public void loadStories(Context context)
	{
		String source = STORY_SOURCE;

		InputStream is = UiSettings.getInstance().getFileFactory().loadFromUri(Uri.parse(source));

		// When no stream is returned, any list loaded earlier is kept.
		if (is != null)
		{
			stories = (List) UiSettings.getInstance().getViewBuilder().build(is, new TypeToken<ArrayList<Story>>() {}.getType());
		}
	}

	public Story getRandomStory()
	{
		// The bound is exclusive, so a list of 3 gives index 0, 1 or 2; an empty list makes
		// nextInt throw IllegalArgumentException.
		int i = random.nextInt(stories.size());
		Story story = stories.get(i);
		return story;
	}
}
