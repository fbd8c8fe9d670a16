package app.counter

import app.config3.ConfigStore
import app.survey.stats.SurveyId
import app.survey.stats.SurveyStats
import com.landetia.android.app.AppCore
import work.constraints.Context2
import app.analytics.tasks.Flow2

class SurveyDataSource(context: AppCore, json: mm.c_2) :
    ConfigStore(context, "surveys"),
    SurveyDataProvider {

    companion object {
        private val STATS_KEY: X1.e_2<String> = G5.c_2.p0("stats")
    }

    /**
     * The whole map is stored as one JSON string under "stats". A missing key reads as null.
     */
    val counterStore: Flow2<MutableMap<SurveyId, SurveyStats>?> = Context2.createFlow(
        dataStore,
        { prefs ->
            prefs.c(STATS_KEY)?.let { raw ->
                runCatching {
                    // Stored JSON that cannot be parsed reads as null instead of throwing.
                    json.a(
                        lm.U_2(
                            SurveyId.serializer(),
                            SurveyStats.serializer()
                        ),
                        raw
                    )
                }.getOrNull()
            }
        },
        { value ->
            if (value == null) E5.q_2.n()
            else E5.q_2.m(
                X1.f_2(
                    STATS_KEY,
                    json.b(
                        lm.U_2(SurveyId.serializer(), SurveyStats.serializer()),
                        value
                    )
                )
            )
        }
    )

}
