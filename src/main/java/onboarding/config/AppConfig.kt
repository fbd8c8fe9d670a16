package onboarding.config

import app.analytics.tasks.Flow2

/**
 * The onboarding config as the graph hands it on (index 84, [OnboardingConfigStore]): the saved
 * questionnaire answers, read and updated as one value.
 */
interface AppConfig {
    val answersProperty: Flow2<Answers?>
}
