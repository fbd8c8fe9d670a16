/*
 * Applies effects to a TextMedia given its TextMeasurements and a caller-supplied list.
 */
package render.pipeline;

import app.media13.TextMedia;
import app.textmetrics.TextMeasurements;

import java.util.ArrayList;

public interface EffectApplier {
    void applyEffects(TextMedia textMedia, TextMeasurements textMeasurements, ArrayList arrayList);
}
