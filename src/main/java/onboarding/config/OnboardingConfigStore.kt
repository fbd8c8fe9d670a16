/*
 * Keeps the onboarding answers in a preferences store named onboarding_config. They are exposed as
 * a Flow2 built from a reading and a writing AnswersPrefsCodec on the same key.
 */
package onboarding.config

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.analytics.tasks.Flow2
import app.config3.ConfigStore
import com.landetia.android.app.AppCore
import kotlinx.serialization.json.Json
import work.constraints.Context2

/**
 * Config for onboarding components.
 */
class OnboardingConfigStore(context: AppCore) : ConfigStore(context, "onboarding_config"), AppConfig {
    // region name keys

    companion object {
        /**
         * The single key under which both codecs store and read the Answers JSON string.
         */
        @JvmField
        val ANSWERS_KEY = stringPreferencesKey("answers")
    }

    // endregion

    // region custom config properties

    @Suppress("UNCHECKED_CAST")
    override val answersProperty: Flow2<Answers?> =
        Context2.createFlow(dataStore,
            AnswersPrefsCodec(ANSWERS_KEY, dataStore, Json) as (Preferences) -> Answers?,
            AnswersPrefsCodec(ANSWERS_KEY, Json) as (Answers?) -> Preferences)

    // endregion
}
