package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import java.io.Serializable;

import lombok.Data;

/**
 * Base of the app's models: the server id they share, and Serializable so a model can travel in
 * a bundle. Kryo tags below 10 belong to this class; subclasses tag their fields from 10.
 */
@Data
public class Model implements Serializable {

	/**
	 * Subclasses must not reuse this tag, and changing it breaks reading models already stored.
	 */
	@Tag(1) protected String id;
}
