package app.onboarding.analyzing2

import app.account.OnboardingRepository
import app.billing.StateReducer
import app.export4.FunctionDispatcher
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.ui.EffectDispatcher
import base.BaseViewModel
import callback.Callback
import app.lookup.TaskRepository

class AnalyzingViewModel(
    val onboardingRepository: OnboardingRepository,
    val splitTestManager: TaskRepository,
) : BaseViewModel() {

    /** Builds the first AnalyzingState from the store's sink (FunctionDispatcher kind 20). */
    override val stateMapper: Function1<Any?, Any?> = FunctionDispatcher(20)

    /** The analyzing screen's reducer: the goal and the animation flag (StateReducer variant 3). */
    override val effectChannel: Callback = StateReducer(3)

    /** Maps LoadGoal and LoadAnalyzingState to the actions that run them (EffectDispatcher kind 20). */
    override val effectMapper: Function1<Any?, Any?> = EffectDispatcher(this, 20)

    /**
     * effectMapper must exist before this, because both actions passed to the combined effect
     * come from it.
     */
    override val initialEffect: Action =
        CombinedEffect(listOf(effectMapper(LoadGoal) as Action, effectMapper(LoadAnalyzingState) as Action))
}
