package app.config2

import app.common.Actions
import appconfig.AppConfigRepository
import app.lambda.ViewModelLambda
import app.support.BaseViewModel
import app.util.FunctionUtils

class AppConfigViewModel(
    appConfigRepository: AppConfigRepository
) : BaseViewModel() {

    val appConfigRepository: AppConfigRepository

    /**
     * Must stay above the property initializers. Kotlin runs them in textual order, and
     * ViewModelLambda receives this.
     */
    init {
        val repository = appConfigRepository
        this.appConfigRepository = repository
    }

    val actionQueue = Actions(7)
    val initialState = PermissionDefaults.initialState
    val lazyState = FunctionUtils.wrap(ViewModelLambda(this, 2))
    /**
     * Only EffectNone, EffectBack and ScreenEffect are registered here.
     */
    val stateFlow = createEffects(arrayOf<Effect>(EffectNone, EffectBack, ScreenEffect))

    override fun stateHandler() = lazyState
    override fun defaultState() = initialState
    override fun effects() = stateFlow
    override fun actionMapper() = actionQueue
}
