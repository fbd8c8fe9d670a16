package app.onboarding.analyzing2

import app.account.OnboardingRepository
import app.billing.StateReducer
import app.export4.FunctionDispatcher
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.ui.EffectDispatcher
import app.base.BaseViewModel
import effects.combineEffects
import app.lookup.TaskRepository

class AnalyzingViewModel(
    val onboardingRepository: OnboardingRepository,
    val splitTestManager: TaskRepository,
) : BaseViewModel() {

    val analyticsTracker: StateReducer
    val flowCollector: FunctionDispatcher
    val stateMapper: EffectDispatcher
    val combinedState: CombinedEffect

    /**
     * stateMapper must exist before combinedState, because both actions passed to combineEffects
     * come from it.
     */
    init {
        stateMapper = EffectDispatcher(this, 20)
        flowCollector = FunctionDispatcher(20)
        analyticsTracker = StateReducer(3)

        combinedState = combineEffects(stateMapper.invoke(InsetState) as Action, stateMapper.invoke(ActionDispatcher) as Action)
    }

    /**
     * These getters hand BaseViewModel the vals set in init, so they stay fixed for the view
     * model's life.
     */
    override fun getReducer(): Function1<*, *> = this.stateMapper

    override fun getState(): Action = this.combinedState

    override fun getMapper(): Function1<*, *> = this.flowCollector

    override fun getContent(): Function3<*, *, *, *> = this.analyticsTracker
}
