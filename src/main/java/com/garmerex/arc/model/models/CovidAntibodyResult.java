/*
 * Holds an antibody test with its score and a second test with its score as Kryo-tagged fields;
 * equality also compares the parent's fields.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CovidAntibodyResult extends Model implements Serializable {

	@Tag(10) protected CovidAntibody cvdaTest;
	@Tag(11) protected String       cvdaScore;

	@Tag(12) protected SickleCell futureCvdaTest;
	@Tag(13) protected String     futureCvdaScore;
}
