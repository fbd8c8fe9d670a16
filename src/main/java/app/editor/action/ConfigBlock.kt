/*
 * Turns an integer selector into one of several single-argument behaviours: builder configurators
 * for visibility rules, HTTP default requests, query placeholders and navigation arguments, plus
 * Float-to-Float easing curves. invoke casts p1 to the type its case expects, so a caller has to
 * pass a matching argument or get a ClassCastException. Configurator cases change the builder they
 * receive and return Unit, the rule cases return whatever RuleFactory.with gives back, and easing
 * cases return a new Float. Only `name` is stored, so one instance can serve any number of calls.
 */
package app.editor.action

import androidx.navigation.NavType
import app.animation.easing.Easings
import app.config.ComputedVisibility
import app.core3.QueryBuilder
import app.debugdump.LambdaDispatcher
import app.rules.RuleFactory
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import kotlin.math.pow
import kotlin.math.sin
import androidx.navigation.NavArgumentBuilder


/**
 * Chooses a behaviour by `name` and casts p1 to the type that case expects. Built here: the
 * visibility rules (0, 1: with ComputedVisibility), the HTTP clients' default requests (3, 5), the
 * reel routes' query placeholders (7, 17), the navigation graph's route arguments (8-16, 18-22,
 * on the served NavArgumentBuilder) and the easing curves 23-29 (29 is the merged class's else branch); the other cases wait in ConfigBlockRoles.kt (left out, README).
 */
class ConfigBlock(val `name`: Int) :
    Function1<Any?, Any?> {
  /**
   * The branch is chosen on every call from the fixed `name`. Any value without a branch, such as
   * 2, 4 or 6, throws IllegalArgumentException instead of returning.
   */
  override fun invoke(p1: Any?): Any? {
    when (`name`) {
      // Cases 0 and 1 are identical: both attach ComputedVisibility to the passed RuleFactory and
      // return its result rather than Unit.
      0 -> {
        val result = p1 as RuleFactory
        return result.with(ComputedVisibility)
      }
      1 -> {
        val result = p1 as RuleFactory
        return result.with(ComputedVisibility)
      }
      3 -> {
        val r = p1 as HttpClientConfig<*>
        // Cases 3 and 5 differ only in the argument to LambdaDispatcher: 16 here, 17 there.
        r.defaultRequest(LambdaDispatcher(16) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
        return Unit
      }
      5 -> {
        val r = p1 as HttpClientConfig<*>
        r.defaultRequest(LambdaDispatcher(17) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
        return Unit
      }
      // Case 7 registers three placeholders. Case 17 registers five, putting reel_id, template_id
      // and media ahead of the same context and categoryName pair.
      7 -> {
        val r = p1 as QueryBuilder
        r.addPlaceholder("id")
        r.addPlaceholder("context")
        r.addPlaceholder("categoryName")
        return Unit
      }
      17 -> {
        val r = p1 as QueryBuilder
        r.addPlaceholder("reel_id")
        r.addPlaceholder("template_id")
        r.addPlaceholder("media")
        r.addPlaceholder("context")
        r.addPlaceholder("categoryName")
        return Unit
      }
      // The cases from 8 through 22, apart from 17, only set type and nullability on the argument
      // builder; none of them sets a default value. Nullable is true for 14, 18, 19, 20 and 22 and
      // false for the rest.
      8 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      9 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      10 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      11 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      12 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      13 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      14 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = true
        return Unit
      }
      15 -> {
        val r = p1 as NavArgumentBuilder
        // Only this case is an int argument; every other NavArgumentBuilder case is a string.
        r.type = NavType.IntType
        r.nullable = false
        return Unit
      }
      16 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      18 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = true
        return Unit
      }
      19 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = true
        return Unit
      }
      20 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = true
        return Unit
      }
      21 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = false
        return Unit
      }
      22 -> {
        val r = p1 as NavArgumentBuilder
        r.type = NavType.StringType
        r.nullable = true
        return Unit
      }
      // Linear easing: the Float goes to Double and back, so the input comes back as given, e.g.
      // 0.3f yields 0.3f.
      23 -> {
        val result = p1 as Float
        return (result.toDouble()).toFloat()
      }
      24 -> {
        // elastic ease-in
        val result = p1 as Float
        // The exact endpoints 0 and 1 are returned directly instead of going through the
        // exponential formula, so the curve starts and ends exactly at 0 and 1.
        return (
          if (result == 0f) {
            0f
          } else if (result == 1f) {
            1f
          } else {
            // Scaling to v = 10t makes the factor 2^(v-10) run from 2^-10 near the start up to 1
            // at t = 1, so the oscillation grows toward the end; d carries the minus sign.
            val v = result * 10f
            val d = (-(2f.toDouble().pow((v - 10f).toDouble()).toFloat())).toDouble()
            (sin((v - 10.75f) * 2.0943951023931953) * d)
              .toFloat()
          }
          )
      }
      25 -> {
        // elastic ease-out
        val result = p1 as Float
        return (
          if (result == 0f) {
            0f
          } else if (result == 1f) {
            1f
          } else {
            // This mirrors case 24: the factor 2^(-10t) decays from 1, so the swing around 1
            // shrinks as t rises; at t = 0.5 the amplitude is 2^-5 = 0.03125.
            2f.toDouble().pow((-10f * result).toDouble()).toFloat() * sin((result * 10f - 0.75f) * 2.0943951023931953).toFloat() + 1f
          }
          )
      }
      26 -> {
        // elastic ease-in-out
        val result = p1 as Float
        return (
          if (result == 0f) {
            0f
          } else {
            if (result == 1f) {
              1f
            } else {
              // The curve splits at 0.5. The first half runs the ease-in with t = 20·result, and
              // the second runs the ease-out with exponent 10 - 20·result. Each half is divided by
              // 2, and the second then adds 1 so that it ends near 1. An input of exactly 0.5
              // takes the second branch.
              if (result < 0.5f) {
                val t = result * 20.0f
                -(2f.toDouble().pow((t - 10f).toDouble()).toFloat() * sin((t - 11.125f) * 1.3962634015954636).toFloat()) / 2f
              } else {
                val d = 2f.toDouble().pow((-20.0f * result + 10f).toDouble()).toFloat().toDouble()
                (
                  (
                    sin((result * 20.0f - 11.125f) * 1.3962634015954636) * d
                    )
                    .toFloat() / 2f
                  ) + 1f
              }
            }
          }
          )
      }
      27 -> {
        // bounce ease-out
        val result = p1 as Float
        return (
          (
            if (result.toDouble() < 1f.toDouble() / 2.75f) {
              7.5625f.toDouble() * result.toDouble() * result
            } else {
              if (result.toDouble() < 2f.toDouble() / 2.75f) {
                val t = result.toDouble() - 1.5f.toDouble() / 2.75f
                (7.5625f.toDouble() * t) * t + 0.75f
              } else {
                if (result.toDouble() < 2.5f.toDouble() / 2.75f) {
                  val t = result.toDouble() - 2.25f.toDouble() / 2.75f
                  (7.5625f.toDouble() * t) * t + 0.9375f
                } else {
                  // At t = 1, t' = 1 - 2.625/2.75 ≈ 0.04545, and 7.5625·t'^2 = 0.015625, so the
                  // result is 0.984375 + 0.015625 = 1.
                  val t = result.toDouble() - 2.625f.toDouble() / 2.75f
                  (7.5625f.toDouble() * t) * t + 0.984375f
                }
              }
            }
            )
            .toFloat().toDouble()
          )
          .toFloat()
      }
      28 -> {
        // bounce ease-in
        val result = p1 as Float
        // Bounce-in is easeOutBounce reflected on both axes, so its value at t mirrors that
        // curve's value at 1 - t.
        return 1f - Easings.easeOutBounce.interpolate(1f - result)
      }
      29 -> {
        // bounce ease-in-out
        val result = p1 as Float
        // Below 0.5 the input is stretched to 2t and fed, reflected, into easeOutBounce; from 0.5
        // up it is stretched to 2t - 1. Both halves are divided by 2, and the upper half is first
        // lifted by 1 so that it lands in the upper range.
        return (
          if (result < 0.5f) {
            val b = 1.0f - Easings.easeOutBounce.interpolate(1f - result * 2f)
            b / 2f
          } else {
            val b = Easings.easeOutBounce.interpolate(result * 2f - 1f) + 1.0f
            b / 2f
          }
          )
      }
      else -> throw IllegalArgumentException("name ${`name`} waits in ConfigBlockRoles.kt")
    }
  }
}
