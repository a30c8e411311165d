/*
 * Serializable holder for one dated A1C reading, defaulting to an empty date and a zero value
 * until populated.
 */
package com.garmerex.arc.model.models.health;

import java.io.Serializable;

public class A1CData implements Serializable {
    String date;
    float a1c;

    public A1CData() {
        date = "";
        a1c = 0;
    }

    public String getDate() {
        return date;
    }

    public float getA1c() {
        return a1c;
    }

}
