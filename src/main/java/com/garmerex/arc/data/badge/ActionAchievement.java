/*
 * Treats a fixed set of badge ids as action achievements and asks the achievement manager whether
 * each is complete; any other badge counts as incomplete.
 */
package com.garmerex.arc.data.badge;

import com.garmerex.arc.lib.manager.AchievementManager;

import lombok.Data;

@Data
public class ActionAchievement extends Achievement {

    public ActionAchievement(Badge badge){
        super(badge);
    }

    @Override
    public boolean isCompleted(){

        String[] ids = new String[]{
                "986291",
                "986321",
                "986339",
                "986345",
                "986219"
        };

        for (String id:ids){
            // With a null badge, no id matches, so the method returns false.
            if(badge != null && badge.getId().equals(id)) {
                return AchievementManager.getInstance().isCompleted(id);
            }
        }
        return false;
    }
}
