// Part of the content framework stand-in: lets Gson read content models by their "class" field.
// A JSON object whose "class" names a resolver is read as the resolver's model class when that
// class fits the declared type; otherwise as the declared type (null if that type is abstract).
package com.garmerex.storm.ui.lib.resolver;

import com.garmerex.storm.ui.lib.migration.LegacyViews;
import com.garmerex.storm.ui.model.Model;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ModelTypeAdapterFactory implements TypeAdapterFactory
{
	private final Map<String, ViewResolver> resolvers = new HashMap<>();

	public ModelTypeAdapterFactory(Map<String, ViewResolver> resolvers)
	{
		for (LegacyViews view : LegacyViews.values())
		{
			this.resolvers.put(view.name(), new DefaultViewResolver(view.getModel(), view.getHolder()));
		}
		if (resolvers != null)
		{
			this.resolvers.putAll(resolvers);
		}
	}

	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type)
	{
		final Class<? super T> declared = type.getRawType();
		if (!Model.class.isAssignableFrom(declared)) return null;

		final TypeAdapterFactory skipPast = this;
		final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
		final TypeAdapter<T> declaredAdapter = gson.getDelegateAdapter(this, type);

		return new TypeAdapter<T>()
		{
			@Override
			public void write(JsonWriter out, T value) throws IOException
			{
				declaredAdapter.write(out, value);
			}

			@Override
			@SuppressWarnings("unchecked")
			public T read(JsonReader in) throws IOException
			{
				JsonElement element = elementAdapter.read(in);
				if (element == null || element.isJsonNull()) return null;

				Class<?> target = declared;
				if (element.isJsonObject() && element.getAsJsonObject().has("class"))
				{
					ViewResolver resolver = resolvers.get(element.getAsJsonObject().get("class").getAsString());
					if (resolver != null && resolver.getModel() != null && declared.isAssignableFrom(resolver.getModel()))
					{
						target = resolver.getModel();
					}
				}

				if (target == declared)
				{
					if (Modifier.isAbstract(declared.getModifiers())) return null;
					return declaredAdapter.fromJsonTree(element);
				}
				return (T)gson.getDelegateAdapter(skipPast, TypeToken.get(target)).fromJsonTree(element);
			}
		};
	}
}
