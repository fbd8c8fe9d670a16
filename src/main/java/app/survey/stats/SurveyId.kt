package app.survey.stats

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The surveys the backend can offer. The survey screen reads one from its "survey" argument by
 * ordinal, and the counters of SurveyStats are kept per survey. The survey opener's route (RouteLambda 5)
 * names ImproveLift2 by 1, so a first survey, which nothing offers, stands before it.
 */
@Serializable
@SerialName("com.landetia.android.app.core.model.survey.Survey")
enum class SurveyId {
    ImproveLift,
    ImproveLift2;

    companion object {
        /** The enum's serializer, made once on first use. */
        val cachedSerializer: Lazy<KSerializer<SurveyId>> = lazy(LazyThreadSafetyMode.PUBLICATION) { serializer() }
    }
}
