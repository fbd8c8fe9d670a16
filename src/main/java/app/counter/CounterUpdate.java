package app.counter;

import app.survey.stats.SurveyId;
import app.survey.stats.SurveyStats;
import app.util3.Counter;

import hk.MapFactoryKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Increments one counter of the {@link SurveyStats} stored for the key; {@code kind} selects which one.
 */
public final class CounterUpdate implements Function1 {
    /**
     * 0 selects closed, 1 selects shown, and any other value selects visited.
     */
    public final int kind;
    public final SurveyId key;

    public CounterUpdate(SurveyId key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    /**
     * A null counter starts a new LinkedHashMap, which keeps entries in insertion order. The
     * returned map always holds an entry for key.
     */
    @Override
    public final Object invoke(Object counter) {
        SurveyId id = this.key;
        switch (this.kind) {
            case 0: {
                // closed
                Map<SurveyId, SurveyStats> closedMap;
                if (counter != null) {
                    Map map = (Map)counter;
                    closedMap = MapFactoryKt.toMutableMap(map);
                } else {
                    closedMap = new LinkedHashMap();
                }

                Object stats = closedMap.get(id);

                // A key with no stats starts from zero counts, so its first event yields a count
                // of 1.
                if (stats == null) {
                    stats = new SurveyStats(0, 0, 0);
                }

                SurveyStats surveyStats = (SurveyStats)stats;
                // The increment wraps to Integer.MIN_VALUE if the count is already
                // Integer.MAX_VALUE.
                int newClosedCount = surveyStats.closed + 1;
                Counter.Companion companion = Counter.INSTANCE;
                // In the copy mask, a set bit keeps that argument from surveyStats. Here 5 (bits 0
                // and 2) keeps shown and visited, so only closed takes the new value.
                surveyStats = SurveyStats.copy$default(surveyStats, 0, newClosedCount, 0, 5);
                closedMap.put(id, surveyStats);
                return closedMap;
            }
            case 1: {
                // shown
                Map<SurveyId, SurveyStats> shownMap;
                if (counter != null) {
                    Map map = (Map)counter;
                    shownMap = MapFactoryKt.toMutableMap(map);
                } else {
                    shownMap = new LinkedHashMap();
                }

                Object stats = shownMap.get(id);

                if (stats == null) {
                    stats = new SurveyStats(0, 0, 0);

                }

                SurveyStats surveyStats = (SurveyStats)stats;
                int newShownCount = surveyStats.shown + 1;
                Counter.Companion companion = Counter.INSTANCE;
                // Mask 6 (bits 1 and 2) keeps closed and visited, so only shown, the first
                // argument, takes newShownCount.
                surveyStats = SurveyStats.copy$default(surveyStats, newShownCount, 0, 0, 6);
                shownMap.put(id, surveyStats);
                return shownMap;
            }
            default: {
                // visited
                Map<SurveyId, SurveyStats> visitedMap;
                if (counter != null) {
                    Map map = (Map)counter;
                    visitedMap = MapFactoryKt.toMutableMap(map);
                } else {
                    visitedMap = new LinkedHashMap();
                }

                Object stats = visitedMap.get(id);

                if (stats == null) {
                    stats = new SurveyStats(0, 0, 0);
                }

                SurveyStats surveyStats = (SurveyStats)stats;
                int newVisitedCount = surveyStats.visited + 1;
                Counter.Companion companion = Counter.INSTANCE;
                // Mask 3 (bits 0 and 1) keeps shown and closed, so only visited, the third
                // argument, takes newVisitedCount.
                surveyStats = SurveyStats.copy$default(surveyStats, 0, 0, newVisitedCount, 3);
                visitedMap.put(id, surveyStats);
                return visitedMap;
            }
        }

    }
}
