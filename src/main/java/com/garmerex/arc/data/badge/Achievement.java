/*
 * Base for badge-backed achievements; subclasses decide completion from the badge.
 */
package com.garmerex.arc.data.badge;

import lombok.Data;

@Data
public abstract class Achievement {
    protected Badge badge;

    public abstract boolean isCompleted();

    protected Achievement(Badge badge){
        this.badge = badge;
    }
}
