/*
 * Gson adapter that turns a JSON string into a Datestamp with Datestamp.parse and writes a
 * Datestamp out as a JSON string primitive built from getString. The date is therefore carried as
 * a single string field.
 */
package com.garmerex.arc.lib.adapter;

import com.garmerex.arc.data.Datestamp;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Handles the ensurance that data provided to the {@link Datestamp} class is converted from
 * string into this object reference.
 */
@Deprecated
public class DatestampAdapter implements JsonDeserializer<Datestamp>, JsonSerializer<Datestamp>
{
	@Override
	public Datestamp deserialize(JsonElement json,
								 Type typeOfT,
								 JsonDeserializationContext context
								)
			throws JsonParseException
	{
		// Only the element's text is used: a JSON number is passed to parse as its digits, and an
		// object element makes getAsString throw.
		return Datestamp.parse(json.getAsString());
	}

	@Override
	public JsonElement serialize(Datestamp src,
								 Type typeOfSrc,
								 JsonSerializationContext context
								)
	{
		return new JsonPrimitive(src.getString());
	}
}
