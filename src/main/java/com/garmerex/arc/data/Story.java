/*
 * Serializable holder of a named story with images and text; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.garmerex.arc.data;

import com.garmerex.storm.ui.model.property.ImageProperty;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data public class Story implements Serializable
{
	protected String name;

	protected ArrayList<ImageProperty> image;

	protected TextProperty story;
}
