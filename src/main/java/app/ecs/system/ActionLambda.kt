package app.ecs.system

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType


/**
 * Shared lambda bodies, chosen by [kind]. Built here: the navigation graph's route arguments (9-14)
 * and transitions (15, 16), and 2. The kinds whose names no compiled file holds yet (the ECS rules 0,
 * 1 and the else branch, the user and token stores 5-8, 3, 4, 17, 18) wait in ActionLambdaRoles.kt
 * (left out, README).
 */
class ActionLambda(val kind: Int) : Function1<Any?, Any?> {
    /** Dispatches on kind; a kind that waits in ActionLambdaRoles.kt throws here. */
    override fun invoke(p1: Any?): Any? {
        val boolType = NavType.BoolType
        val stringType = NavType.StringType
        return when (kind) {
            2 -> Unit
            9 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = boolType
                builder.defaultValue = true
                Unit
            }
            10 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.IntType
                builder.defaultValue = -1
                Unit
            }
            11 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = stringType
                builder.defaultValue = ""
                Unit
            }
            12 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = stringType
                builder.defaultValue = null
                builder.nullable = true
                Unit
            }
            13 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = boolType
                builder.defaultValue = false
                builder.nullable = false
                Unit
            }
            14 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = stringType
                builder.defaultValue = "home"
                Unit
            }
            15 -> fadeIn(v.e_2.r(0.0f, 1500.0f, null, 5))
            16 -> fadeOut(v.e_2.r(0.0f, 1500.0f, null, 5))
            else -> throw IllegalArgumentException("kind $kind waits in ActionLambdaRoles.kt")
        }
    }
}
