/*
 * Survey effect that carries the SurveyId to close; equality and hashing depend only on that id.
 */
package survey.screen;

import app.survey.stats.SurveyId;

public final class CloseAction implements SurveyEffect {
    public final SurveyId survey;

    public CloseAction(SurveyId surveyId) {
        this.survey = surveyId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseAction)) {
            return false;
        }
        // Ids are compared by reference, so two actions match only when they share one SurveyId
        // instance or both hold null.
        return this.survey == ((CloseAction) obj).survey;
    }

    @Override
    public final int hashCode() {
        SurveyId surveyId = this.survey;
        // A null survey hashes to 0.
        return surveyId == null ? 0 : surveyId.hashCode();
    }

    @Override
    public final String toString() {
        return "Close(survey=" + this.survey + ')';
    }
}
