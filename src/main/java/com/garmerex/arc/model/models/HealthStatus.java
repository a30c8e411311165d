/*
 * Carries three status values, siebel and facebook as ints and amazon as a boolean, through plain
 * getters and setters; nothing restricts their ranges.
 */
package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer;

import java.io.Serializable;

public class HealthStatus implements Serializable
{
    /**
     * Tags 1 to 3 key each field in Kryo's tagged format and must not be renumbered while stored
     * data exists.
     */
    @TaggedFieldSerializer.Tag(1)
    private int siebel;

        @TaggedFieldSerializer.Tag(2)
        private int facebook;

        @TaggedFieldSerializer.Tag(3)
        private boolean amazon;

        public int getSiebel()
        {
            return siebel;
        }

        public void setSiebel(final int siebel)
        {
            this.siebel = siebel;
        }

        public int getFacebook()
        {
            return facebook;
        }

        public void setFacebook(final int facebook)
        {
            this.facebook = facebook;
        }

        public boolean isAmazon()
        {
            return amazon;
        }

        public void setAmazon(final boolean amazon)
        {
            this.amazon = amazon;
        }

}
