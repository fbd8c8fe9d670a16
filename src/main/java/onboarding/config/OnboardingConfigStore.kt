package onboarding.config

import androidx.datastore.preferences.core.stringPreferencesKey
import app.config3.ConfigStore
import app.preferences.valueProperty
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
         * Key under which the whole Answers value is kept as one JSON string.
         */
        @JvmField
        val ANSWERS_KEY = stringPreferencesKey("answers")
    }

    // endregion

    // region custom config properties

    val answersProperty: Context2<Answers> =
        valueProperty(dataStore,
            AnswersPrefsCodec(ANSWERS_KEY, dataStore, Json),
            AnswersPrefsCodec(ANSWERS_KEY, Json))

    // endregion
}
