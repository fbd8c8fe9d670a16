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
import w3.h_2

// Not built (build/left-out.txt; README): the cases of the merged ConfigBlock whose names no compiled
// file holds yet: the ECS rule 6 (RuleFactory.changed, out in RuleFactoryRoles.kt), the keyword checks
// (2, 4: app.keywords.KeywordSet held nowhere). The cases built now (0 and 1 since session 47; the HTTP
// clients' default requests 3 and 5 since session 50, DefaultRequestBlock read as app.debugdump.LambdaDispatcher)
// stand in ConfigBlock.kt; join each back there when its names compile. Session 52: 2 and 4 wait on
// KeywordSet.keywords alone (a Set<String>, as LambdaDispatcherRoles' 18 reads it); no file makes 2, 4 or
// 18. The nearest, the served kotlin-reflect KeywordStringsGenerated.KEYWORDS (core/ComposeUtilsRoles'
// escapeIdentifier reads it as keywords.RenderingKeywords.all), is no sure match: nothing tells which
// words this set holds, and no lambda of the served kotlin-reflect reads its set so.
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
