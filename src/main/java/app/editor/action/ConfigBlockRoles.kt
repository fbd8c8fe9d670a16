package app.editor.action

import app.animation.easing.Easings
import app.keywords.KeywordSet
import app.rules.RuleFactory
import kotlin.math.pow
import kotlin.math.sin
import transform.GlobalTransform
import transform.TransformComponent
import tree.Children
import tree.Parent
import w3.V_2
import androidx.navigation.NavArgumentBuilder

// Not built (build/left-out.txt; README): the cases of the merged ConfigBlock whose names no compiled file holds:
// the ECS rule 6 (RuleFactory.changed, out in RuleFactoryRoles.kt) and the keyword checks 2 and 4, which wait on
// app.keywords.KeywordSet.keywords (a Set<String>; no file defines it or makes 2 or 4). ConfigBlock.kt keeps the others.
/**
 * Chooses a behaviour by `name` and casts p1 to the type that case expects, so a wrong argument
 * type throws ClassCastException. Any `name` outside 0..28, negatives included, runs the bounce
 * ease-in-out branch.
 */
class ConfigBlock(val `name`: Int) :
    Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (`name`) {
      2 -> {
        val result = p1 as String
        // Cases 2 and 4 give the same result: true only when the string is in KeywordSet.keywords.
        return KeywordSet.keywords.contains(result)
      }
      4 -> {
        val result = p1 as String
        return KeywordSet.keywords.contains(result)
      }
      6 -> {
        val r = p1 as RuleFactory
        // Grouping: (changed TransformComponent or without GlobalTransform) and without Children
        // and without Parent.
        return r.and(
          r.and(
            r.or(r.changed(TransformComponent), r.without(GlobalTransform)),
            r.without(Children),
          ),
          r.without(Parent),
        )
      }
    }
  }
}
