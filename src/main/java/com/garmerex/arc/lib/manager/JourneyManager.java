/*
 * Maps a journey's numeric state onto a step list. Journeys flagged for no journey use a two-step
 * list and all others use the five-step default. The current step is the first one whose stage
 * index reaches the state.
 */
package com.garmerex.arc.lib.manager;

import com.garmerex.arc.data.JourneyStep;
import com.garmerex.arc.model.models.Journey;

import java.util.ArrayList;
import java.util.Comparator;

public class JourneyManager
{
    /**
     * Each call builds a new list, so callers can sort or change it without affecting others.
     */
    public static ArrayList<JourneyStep> getDefaultJourneySteps()
    {
        final ArrayList<JourneyStep> steps = new ArrayList<>(5);
        steps.add(JourneyStep.DONATION);
        steps.add(JourneyStep.PROCESSING);
        steps.add(JourneyStep.TESTING);
        steps.add(JourneyStep.STORAGE);
        steps.add(JourneyStep.COMPLETION);
        return steps;
    }

    public static ArrayList<JourneyStep> getNoJourneySteps()
    {
        final ArrayList<JourneyStep> steps = new ArrayList<>(2);
        steps.add(JourneyStep.DONATION_NO_JOURNEY);
        steps.add(JourneyStep.COMPLETION_NO_JOURNEY);
        return steps;
    }

    private static ArrayList<JourneyStep> getJourneySteps(Journey journey)
    {
        if (journey.shouldShowNoJourney())
        {
            return getNoJourneySteps();
        }

        return getDefaultJourneySteps();
    }

    /**
     * Sorts by stage index and returns the first step whose index is at least the state. If the
     * indices were 1, 3 and 5, state 2 would give the step at 3, and state 7 would fall back to
     * the last step.
     */
    public static JourneyStep getCurrentStepForJourney(Journey journey)
    {
        int currentIndex = journey.getState();
        ArrayList<JourneyStep> orderedSteps = getJourneySteps(journey);
        Comparator<Integer> comparator = Comparator.naturalOrder();
        orderedSteps.sort((step1, step2) -> comparator.compare(step1.getStageIndex(), step2.getStageIndex()));

        for (JourneyStep orderedStep : orderedSteps)
        {
            if (currentIndex <= orderedStep.getStageIndex())
            {
                return orderedStep;
            }
        }

        return orderedSteps.get(orderedSteps.size() - 1);
    }

}
