package com.garmerex.arc.lib.adapter;

import com.garmerex.arc.data.Timestamp;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Handles the ensurance that data provided to the {@link Timestamp} class is converted from
 * string into this object reference.
 */
public class TimestampAdapter implements JsonDeserializer<Timestamp>, JsonSerializer<Timestamp>
{
	@Override
	public Timestamp deserialize(JsonElement json,
								 Type typeOfT,
								 JsonDeserializationContext context
								)
			throws JsonParseException
	{
		// The value must be a JSON primitive; an object or array makes getAsString throw.
		return Timestamp.parse(json.getAsString());
	}

	@Override
	public JsonElement serialize(Timestamp src,
								 Type typeOfSrc,
								 JsonSerializationContext context
								)
	{
		// Written as the string form, so a round trip relies on Timestamp.parse accepting what
		// getString returns.
		return new JsonPrimitive(src.getString());
	}
}
