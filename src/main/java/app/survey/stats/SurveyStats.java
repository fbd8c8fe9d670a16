/*
 * Holds three immutable counts, shown, closed and visited, and builds equality, hashing and text
 * from all three. Instances come from three places: the plain constructor; a mask constructor that
 * reads each count from a Counter holder, or zeroes it when its bit is clear; and copy, which
 * takes the existing value for each set bit.
 */
package app.survey.stats;

import app.format.StringFormatter;

import androidx.datastore.preferences.protobuf.b0_2;

import com.landetia.android.app.core.model.survey.SurveyStats$Companion;

import app.util3.Counter;

import serialization.BannerFactory;

import org.jetbrains.annotations.NotNull;

@BannerFactory
public final class SurveyStats {
    @NotNull
    public static final SurveyStats$Companion Companion = new SurveyStats$Companion();
    /**
     * Shared instance with every count zero; the mask constructor called with mask 0 yields an
     * equal object.
     */
    public static final SurveyStats EMPTY = new SurveyStats(0, 0, 0);
    public final int shown;
    public final int closed;
    public final int visited;

    // Deserialization constructor: each bit of the mask marks a field that is present.
    public SurveyStats(int i, Counter counter, Counter counter2, Counter counter3) {
        // For example, mask 5 (bits 1 and 4) takes shown and visited from their counters and
        // leaves closed at 0; a counter whose bit is clear is never read.
        if ((i & 1) == 0) {
            this.shown = 0;
        } else {
            this.shown = counter.value;
        }
        if ((i & 2) == 0) {
            this.closed = 0;
        } else {
            this.closed = counter2.value;
        }
        if ((i & 4) == 0) {
            this.visited = 0;
        } else {
            this.visited = counter3.value;
        }
    }

    /**
     * Bits of i4 pick which arguments are replaced by current values: copy(s, 9, 0, 0, 6) keeps 9
     * as shown and takes closed and visited from s.
     */
    public static SurveyStats copy(SurveyStats surveyStats, int i, int i2, int i3, int i4) {
        if ((i4 & 1) != 0) {
            i = surveyStats.shown;
        }
        if ((i4 & 2) != 0) {
            i2 = surveyStats.closed;
        }
        if ((i4 & 4) != 0) {
            i3 = surveyStats.visited;
        }
        return new SurveyStats(i, i2, i3);
    }

    public final int getClosed() {
        return this.closed;
    }

    public final int getVisited() {
        return this.visited;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurveyStats)) {
            return false;
        }
        SurveyStats surveyStats = (SurveyStats) other;
        if (this.shown != surveyStats.shown || this.closed != surveyStats.closed || this.visited != surveyStats.visited) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Counter.Companion companion = Counter.Companion;
        // Multiplies the hash of shown by 31, folds in closed through mixHash, then adds the hash
        // of visited.
        return Integer.hashCode(this.visited) + StringFormatter.mixHash(this.closed, Integer.hashCode(this.shown) * 31, 31);
    }

    @Override
    public final String toString() {
        return b0_2.o(b0_2.u("SurveyStats(shown=", Counter.format(this.shown), ", closed=", Counter.format(this.closed), ", visited="), Counter.format(this.visited), ")");
    }

    public SurveyStats(int shown, int closed, int visited) {
        this.shown = shown;
        this.closed = closed;
        this.visited = visited;
    }
}
