package app.account

import app.enums.ItemRef
import app.enums.OnboardingResult
import app.category.Question
import app.flow2.MappedFlow
import app.lookup.TaskRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import onboarding.config.AppConfig

class OnboardingRepository(
    val config: AppConfig,
    val splitTestManager: TaskRepository
) {
    /**
     * A new MappedFlow is built on each access.
     */
    @Suppress("UNCHECKED_CAST")
    val statusFlow: Flow<Map<Question, List<Any?>>>
        get() = MappedFlow(config.answersProperty, 15) as Flow<Map<Question, List<Any?>>>

    fun collect() = flow {
        // The split-test status is read once per collection, so later changes do not affect an
        // active collector.
        val questions = when (splitTestManager.getTaskStatus(ItemRef.ONBOARDING_TEMPLATES_AND_ANALYZING)) {
            OnboardingResult.A -> OnboardingQuestions.templatePages
            OnboardingResult.B -> OnboardingQuestions.preferencePages
            else -> OnboardingQuestions.templatePages
        }
        // mapLatest drops stale mapping work when a new account type arrives.
        // AccountTypeLambda builds the question list from the answers: the follow-up to the
        // usage-reason answer goes between the intro and interest pages, these pages last.
        @Suppress("UNCHECKED_CAST")
        emitAll(statusFlow.mapLatest(AccountTypeLambda(questions, null) as suspend (Any?) -> Any?).distinctUntilChanged())
    }
}
