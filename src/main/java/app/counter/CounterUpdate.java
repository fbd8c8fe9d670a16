/*
 * Function that updates a map from SurveyId to SurveyStats. Given the current map, or null, it
 * returns a fresh mutable copy in which the entry for key has one counter raised by one. A missing
 * entry starts from zeroed stats. The caller's map is never changed in place, because each branch
 * copies it with toMutableMap before writing.
 */
package app.counter;

import app.survey.stats.SurveyId;
import app.survey.stats.SurveyStats;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Increments one counter of the {@link SurveyStats} stored for the key; {@code kind} selects which one.
 */
public final class CounterUpdate implements Function1<Object, Object> {
    /**
     * 0 selects closed, 1 selects shown, and any other value, including negatives, selects
     * visited.
     */
    public final int kind;
    public final SurveyId key;

    public CounterUpdate(SurveyId key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object counter) {
        SurveyId id = this.key;
        // Each branch repeats the same copy, lookup, default and increment steps; the branches
        // differ only in which SurveyStats field is raised.
        switch (this.kind) {
            case 0: {
                // closed
                Map<SurveyId, SurveyStats> closedMap;
                // A null input is treated as an empty map, so the first update for any key yields
                // a map with one entry.
                if (counter != null) {
                    Map map = (Map)counter;
                    closedMap = MapsKt.toMutableMap(map);
                } else {
                    closedMap = new LinkedHashMap();
                }

                Object stats = closedMap.get(id);

                // An absent key starts from zero counts. Example: an empty input with kind 0
                // returns {key -> stats with shown 0, closed 1, visited 0}.
                if (stats == null) {
                    stats = new SurveyStats(0, 0, 0);
                }

                SurveyStats surveyStats = (SurveyStats)stats;
                // Example: stats with shown 2, closed 4 and visited 1 become shown 2, closed 5 and
                // visited 1.
                int newClosedCount = surveyStats.closed + 1;
                // Only closed takes the new value; shown and visited are kept.
                surveyStats = surveyStats.copy(surveyStats.shown, newClosedCount, surveyStats.visited);
                closedMap.put(id, surveyStats);
                // Entries for other keys are carried over unchanged from the copied input.
                return closedMap;
            }
            case 1: {
                // shown
                Map<SurveyId, SurveyStats> shownMap;
                if (counter != null) {
                    Map map = (Map)counter;
                    shownMap = MapsKt.toMutableMap(map);
                } else {
                    shownMap = new LinkedHashMap();
                }

                Object stats = shownMap.get(id);

                if (stats == null) {
                    stats = new SurveyStats(0, 0, 0);

                }

                SurveyStats surveyStats = (SurveyStats)stats;
                int newShownCount = surveyStats.shown + 1;
                // Only shown takes newShownCount; closed and visited are kept.
                surveyStats = surveyStats.copy(newShownCount, surveyStats.closed, surveyStats.visited);
                shownMap.put(id, surveyStats);
                return shownMap;
            }
            default: {
                // visited
                Map<SurveyId, SurveyStats> visitedMap;
                if (counter != null) {
                    Map map = (Map)counter;
                    visitedMap = MapsKt.toMutableMap(map);
                } else {
                    visitedMap = new LinkedHashMap();
                }

                Object stats = visitedMap.get(id);

                if (stats == null) {
                    stats = new SurveyStats(0, 0, 0);
                }

                SurveyStats surveyStats = (SurveyStats)stats;
                int newVisitedCount = surveyStats.visited + 1;
                // Only visited takes newVisitedCount; shown and closed are kept.
                surveyStats = surveyStats.copy(surveyStats.shown, surveyStats.closed, newVisitedCount);
                visitedMap.put(id, surveyStats);
                return visitedMap;
            }
        }

    }
}
