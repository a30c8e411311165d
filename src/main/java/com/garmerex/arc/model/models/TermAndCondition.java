/*
 * Holds a titled term-and-condition text with a display window, plus a comparator that orders
 * items by when that window starts.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.model.models.promotions.OperativeDates;

import java.io.Serializable;
import java.util.Comparator;

import lombok.Data;

@Data
public class TermAndCondition implements Serializable {

    private String title = "";
    private String body = "";
    OperativeDates show;

    public static class TermAndConditionDateComparator implements Comparator<TermAndCondition> {

        @Override
        public int compare(TermAndCondition event, TermAndCondition event2) {
            // When either start date is null, the pair counts as equal instead of putting undated
            // items first or last.
            if(event.getShow().getFrom() != null && event2.getShow().getFrom() != null){
                return event.getShow().getFrom().getLocalDate().compareTo(event2.getShow().getFrom().getLocalDate());
            } else{
                return 0;
            }
        }
    }


}
