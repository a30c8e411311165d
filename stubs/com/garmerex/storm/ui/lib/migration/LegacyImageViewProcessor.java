// Stand-in for the content framework's reader of image lists in their older forms: a list of
// image objects, one image object, an object whose "src" maps sizes to URIs, or a bare URI.
package com.garmerex.storm.ui.lib.migration;

import com.garmerex.storm.ui.model.property.ImageProperty;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class LegacyImageViewProcessor implements JsonDeserializer<ArrayList<ImageProperty>>
{
	@Override
	public ArrayList<ImageProperty> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		ArrayList<ImageProperty> images = new ArrayList<>();
		if (json == null || json.isJsonNull()) return images;

		if (json.isJsonArray())
		{
			for (JsonElement element : json.getAsJsonArray())
			{
				images.addAll(deserialize(element, typeOfT, context));
			}
		}
		else if (json.isJsonPrimitive())
		{
			images.add(new ImageProperty(json.getAsString()));
		}
		else if (json.isJsonObject())
		{
			JsonElement src = ((JsonObject)json).get("src");
			if (src != null && src.isJsonObject())
			{
				for (Map.Entry<String, JsonElement> size : src.getAsJsonObject().entrySet())
				{
					images.add(new ImageProperty(size.getValue().getAsString()));
				}
			}
			else if (src != null && src.isJsonPrimitive())
			{
				images.add(new ImageProperty(src.getAsString()));
			}
		}

		return images;
	}
}
