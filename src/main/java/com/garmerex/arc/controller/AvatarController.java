/*
 * Picks the avatar with the largest pixel area and returns its source. Sorting happens in place,
 * so the caller's list order changes as a side effect.
 */
package com.garmerex.arc.controller;

import com.garmerex.arc.model.models.Avatar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AvatarController {

    private static void sortAvatarSizes(List<Avatar> avatars) {
        // Sort the avatars by area, smallest first
        Collections.sort(avatars, new Comparator<Avatar>() {
            @Override
            public int compare(Avatar lhs, Avatar rhs) {
                // Avatars of equal area compare as 0. For example, 10x10 and 20x5 both give 100.
                return (lhs.getDimensions().getWidth() * lhs.getDimensions().getHeight()) - (rhs.getDimensions().getWidth() * rhs.getDimensions().getHeight());
            }
        });
    }

    public static String getHighRes(List<Avatar> avatars) {
        // After the ascending sort, the last element has the largest area.
        if(avatars == null || avatars.size() == 0) return null;
        sortAvatarSizes(avatars);
        return avatars.get(avatars.size() - 1).getSrc();
    }
}
