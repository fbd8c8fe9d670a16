package commands

import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.reel.sink.UpdateBuilder

/** Effects built inside a reducer. */
object EffectCommands {
    /** Runs [effects] again, each through the screen's effect mapper, side by side. */
    fun retry(scope: UpdateBuilder, effects: List<Any?>): Action =
        CombinedEffect(effects.map { scope.effectMapper(it) as Action })
}
