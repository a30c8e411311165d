// Stand-in for the content framework's language settings: loads the language file the app names
// (a JSON object of localisation keys and their texts, e.g. cache://languages/usa_en.json) through
// the URI resolver registered for its scheme, and reloads it on request.
package com.garmerex.storm;

import android.content.Context;
import android.net.Uri;

import com.garmerex.storm.lib.UriResolver;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LanguageSettings
{
	private static LanguageSettings instance;

	private final Map<String, UriResolver> uriResolvers;
	private final Uri languageUri;
	private Map<String, String> language = new HashMap<>();

	private LanguageSettings(Builder builder)
	{
		uriResolvers = builder.uriResolvers;
		languageUri = builder.languageUri;
	}

	public static LanguageSettings getInstance()
	{
		return instance;
	}

	/**
	 * The loaded language: each localisation key with its text.
	 */
	public Map<String, String> getLanguage()
	{
		return language;
	}

	public void reloadLanguage(Context context)
	{
		Map<String, String> loaded = null;
		UriResolver resolver = languageUri == null ? null : uriResolvers.get(languageUri.getScheme());
		InputStream stream = resolver == null ? null : resolver.resolve(languageUri);
		if (stream != null)
		{
			try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8))
			{
				loaded = new Gson().fromJson(reader, new TypeToken<HashMap<String, String>>() {}.getType());
			}
			catch (IOException | JsonParseException e)
			{
				Debug.out(e, "Could not read the language %s", languageUri);
			}
		}
		language = loaded != null ? loaded : new HashMap<>();
	}

	public static class Builder
	{
		private final Context context;
		private final Map<String, UriResolver> uriResolvers = new HashMap<>();
		private Uri languageUri;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder registerUriResolver(String scheme, UriResolver resolver)
		{
			uriResolvers.put(scheme, resolver);
			return this;
		}

		public Builder languageUri(Uri languageUri)
		{
			this.languageUri = languageUri;
			return this;
		}

		public LanguageSettings build()
		{
			instance = new LanguageSettings(this);
			instance.reloadLanguage(context);
			return instance;
		}
	}
}
