/*
 * Pairs a Survey with a required surveyId, built from a presence bitmask that rejects a missing id
 * and defaults an absent Survey.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.LiftBackendResources;

import serialization.ControllerFactory;

import org.jetbrains.annotations.NotNull;

public final class SurveyById {

    @NotNull
    public static final LiftBackendResources.Survey.ById.Companion Companion =
            new LiftBackendResources.Survey.ById.Companion();

    public final Survey survey;

    public final int surveyId;

    public SurveyById(int seen, Survey survey, int surveyId) {
        // surveyId is required, survey falls back to a new instance
        if (2 != (seen & 2)) {
            ControllerFactory.reportMissingField(SurveyByIdSerializer.descriptor, seen, 2);
            throw null;
        }
        if ((seen & 1) == 0) {
            this.survey = new Survey();
        }
        else {
            this.survey = survey;
        }
        this.surveyId = surveyId;
    }
}
