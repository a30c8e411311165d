// Part of the content framework stand-in: reads content JSON into models with Gson. Content
// objects are read as the model class their "class" names (ModelTypeAdapterFactory), and the
// types registered at start-up are read by the adapters registered for them.
package com.garmerex.storm.lib;

import android.net.Uri;

import com.garmerex.storm.ui.lib.resolver.ModelTypeAdapterFactory;
import com.garmerex.storm.ui.lib.resolver.ViewResolver;
import com.garmerex.storm.ui.model.App;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ViewBuilder
{
	private final FileFactory fileFactory;
	private final Gson gson;

	public ViewBuilder(FileFactory fileFactory, Map<Type, Object> typeAdapters, Map<String, ViewResolver> viewResolvers)
	{
		this.fileFactory = fileFactory;
		GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new ModelTypeAdapterFactory(viewResolvers));
		for (Map.Entry<Type, Object> adapter : typeAdapters.entrySet())
		{
			builder.registerTypeAdapter(adapter.getKey(), adapter.getValue());
		}
		gson = builder.create();
	}

	/**
	 * Reads the stream, and closes it, as the given type; null when it can't be read.
	 */
	public Object build(InputStream stream, Type type)
	{
		try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8))
		{
			return gson.fromJson(reader, type);
		}
		catch (IOException | JsonParseException e)
		{
			Debug.out(e, "Could not read content as %s", type);
			return null;
		}
	}

	public App buildApp(Uri uri)
	{
		InputStream stream = fileFactory.loadFromUri(uri);
		return stream == null ? null : (App)build(stream, App.class);
	}
}
