/*
 * Maps an integer selector to one of many unrelated function bodies, so one Function1 class can
 * serve as a RuleFactory filter, a query projection, an enter and exit fade pair, a constraint
 * block or a path drawing step. invoke casts p1 to the type its branch expects, so a wrong
 * argument type throws ClassCastException. Any selector outside 0 to 28 falls to the else branch.
 * Instances keep no state besides i, so one can be reused across calls.
 */
package app.ecs.system

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import animation.AnimationType
import app.crop.CropEditComponent
import app.draw.BorderDrawBlock
import app.font.model.CropMask
import app.font.model.TextAnimationCategory
import app.info.AdditionalItemInfoComponent
import app.info.ColorComponent
import app.info.GlyphInfoComponent
import app.info.TextLayoutComponent
import app.markers.IdentifierComponent
import app.markers.MovableMarkerComponent
import app.markers.PendingLayerComponent
import app.markers.ScalableMarkerComponent
import app.media.TextParameters
import app.painter.PathDrawLambda
import app.rules.RuleFactory
import app.splittest.SplitTestProto
import query.QueryResult1
import render.filter.MediaLayerComponent

/** Shared lambda bodies, chosen by [i]. */
class ModelLambda(val i: Int) : Function1<Any?, Any?> {
    /**
     * Returns whatever the chosen branch yields: the constraint branches return Unit, and the
     * others return a read field, a built object or the result of the call they end with.
     */
    override fun invoke(p1: Any?): Any? {
        return when (i) {
            // Branches 0, 1, 3 to 6 and else each return p1's with() result for one component.
            // Branches 5 and 6 pass the same component, so those two selectors give the same
            // result.
            0 -> (p1 as RuleFactory).with(ScalableMarkerComponent)
            1 -> (p1 as RuleFactory).with(CropEditComponent)
            // Reads from the first component of a one-component query result; if that component is
            // not an IdentifierComponent, the cast throws.
            2 -> ((p1 as QueryResult1<*>).firstComponent as IdentifierComponent).identifier
            3 -> (p1 as RuleFactory).with(AdditionalItemInfoComponent)
            4 -> (p1 as RuleFactory).with(ColorComponent)
            5 -> (p1 as RuleFactory).with(GlyphInfoComponent)
            6 -> (p1 as RuleFactory).with(GlyphInfoComponent)
            7 -> {
                // A null count gives 1 and a count of 4 gives 5. Int.MAX_VALUE wraps to
                // Int.MIN_VALUE.
                val count = p1 as Int?
                if (count != null) 1 + count else 1
            }
            // The fade-in passes 220 and 90 as the first two arguments to v.e_2.s, and the
            // fade-out passes 90 and 0.
            8 -> y5.a_2.R0(
                fadeIn(v.e_2.s(220, 90, null, 4)),
                fadeOut(v.e_2.s(90, 0, null, 6)),
            )
            9 -> (p1 as TextAnimationCategory).items
            // Branch 11 reads the same layer and pairs it with the query's entity, layer first.
            10 -> ((p1 as QueryResult1<*>).firstComponent as MediaLayerComponent).layer
            11 -> {
                val result = p1 as QueryResult1<*>
                val layer = (result.firstComponent as MediaLayerComponent).layer
                val id = result.entity
                Pair(layer, id)
            }
            12 -> {
                // Branches 12 to 20 each hand scope.start and scope.end, with the parent's
                // matching edges, to f1.i_2.b. They differ only in the edge pair given to
                // f1.i_2.a, in width, in height and in visibility.
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                // Branch 12 is the only one that pairs scope.bottom with parent.top, and the only
                // one that sets neither width nor height.
                f1.i_2.a(scope.bottom, parent.top, 0.0f, 6)
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                scope.visibility = androidx.constraintlayout.compose.Visibility.Invisible
                Unit
            }
            13 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.top, parent.bottom, 0.0f, 6)
                // Branches 13 to 20 all set this width. Branches 13 and 14 set no height.
                scope.width = f1.v_2(null, "spread")
                scope.visibility = androidx.constraintlayout.compose.Visibility.Invisible
                Unit
            }
            14 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.bottom, parent.bottom, 0.0f, 6)
                scope.width = f1.v_2(null, "spread")
                // Only branches 14, 17 and 19 end Visible; every other constraint branch ends
                // Invisible.
                scope.visibility = androidx.constraintlayout.compose.Visibility.Visible
                Unit
            }
            15 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.top, parent.bottom, 0.0f, 6)
                scope.width = f1.v_2(null, "spread")
                // Branches 15, 18 and 20 are identical: top to parent.bottom, height Dp(138),
                // Invisible. Branch 16 differs from them only in pairing bottom with
                // parent.bottom.
                scope.height = f1.v_2(Dp(138), null)
                scope.visibility = androidx.constraintlayout.compose.Visibility.Invisible
                Unit
            }
            16 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.bottom, parent.bottom, 0.0f, 6)
                scope.width = f1.v_2(null, "spread")
                scope.height = f1.v_2(Dp(138), null)
                scope.visibility = androidx.constraintlayout.compose.Visibility.Invisible
                Unit
            }
            17 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.bottom, parent.bottom, 0.0f, 6)
                scope.width = f1.v_2(null, "spread")
                // Branch 17 is the only one with height Dp(194); every other branch that sets a
                // height uses Dp(138).
                scope.height = f1.v_2(Dp(194), null)
                scope.visibility = androidx.constraintlayout.compose.Visibility.Visible
                Unit
            }
            18 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.top, parent.bottom, 0.0f, 6)
                scope.width = f1.v_2(null, "spread")
                scope.height = f1.v_2(Dp(138), null)
                scope.visibility = androidx.constraintlayout.compose.Visibility.Invisible
                Unit
            }
            19 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.bottom, parent.bottom, 0.0f, 6)
                // Unlike branches 15 to 18 and 20, this branch sets scope.height before scope.width.
                scope.height = f1.v_2(Dp(138), null)
                scope.width = f1.v_2(null, "spread")
                scope.visibility = androidx.constraintlayout.compose.Visibility.Visible
                Unit
            }
            20 -> {
                val scope = p1 as ConstrainScope
                val parent = scope.parent
                f1.i_2.b(scope.start, parent.start, 0.0f, 6)
                f1.i_2.b(scope.end, parent.end, 0.0f, 6)
                f1.i_2.a(scope.top, parent.bottom, 0.0f, 6)
                scope.width = f1.v_2(null, "spread")
                scope.height = f1.v_2(Dp(138), null)
                scope.visibility = androidx.constraintlayout.compose.Visibility.Invisible
                Unit
            }
            21 -> (p1 as CropMask).name
            22 -> (p1 as SplitTestProto).items
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val model = p1 as List<Nothing>
                // The cast checks only that p1 is a List, not its element types. The list is
                // wrapped with 2 as the first constructor argument.
                SplitTestProto(2, model)
            }
            24 -> {
                val cacheScope = p1 as j0.c_2
                // Every coordinate is a multiple of cacheScope.a(). For example, if a() returns 2,
                // size is 44.
                val size = cacheScope.a() * 22
                // Outer outline of the lock shape
                val outer = m0.S_2.g()
                val outerPath = outer.a_4
                outerPath.moveTo(0.0f, 0.0f)
                // With a() = 2, the outer vertices are (0,0), (44,0), (44,13), (13,13), (13,44)
                // and (0,44), an L shape that is closed back to the origin.
                outer.d(size, 0.0f)
                outer.d(size, cacheScope.a() * 6.5f)
                outer.d(cacheScope.a() * 6.5f, cacheScope.a() * 6.5f)
                outer.d(cacheScope.a() * 6.5f, size)
                outer.d(0.0f, size)
                outerPath.close()
                // Inner outline, inset from the outer one
                val inner = m0.S_2.g()
                // The inset is multiplied by a(). With a() = 2, the inner vertices are (4,4),
                // (40,4), (40,9), (9,9), (9,40) and (4,40), so the inner shape sits 4 units inside
                // the outer arm ends.
                val inset = 2f
                val startX = cacheScope.a() * inset
                val startY = cacheScope.a() * inset
                val innerPath = inner.a_4
                innerPath.moveTo(startX, startY)
                inner.d(size - cacheScope.a() * inset, cacheScope.a() * inset)
                inner.d(size - cacheScope.a() * inset, cacheScope.a() * 4.5f)
                inner.d(cacheScope.a() * 4.5f, cacheScope.a() * 4.5f)
                inner.d(cacheScope.a() * 4.5f, size - cacheScope.a() * inset)
                inner.d(cacheScope.a() * inset, size - cacheScope.a() * inset)
                innerPath.close()
                cacheScope.a()
                // Both paths go to PathDrawLambda with selector 22, and the result of cacheScope.b
                // is what this branch returns.
                cacheScope.b(PathDrawLambda(22, outer, inner))
            }
            25 -> {
                val cacheScope = p1 as j0.c_2
                // The width is twice cacheScope.a() and the radius four times it. For example, a()
                // = 3 gives width 6 and radius 12. BorderDrawBlock takes the radius before the
                // width.
                val width = cacheScope.a() * 2
                val radius = cacheScope.a() * 4
                cacheScope.b(BorderDrawBlock(radius, width, 0))
            }
            26 -> {
                val offset = p1 as l0.c_2
                // Both values come from the same field offset.a and are passed to Hm.k_2 with 0 as
                // the third argument.
                val x = l0.c_2.e(offset.a)
                val y = l0.c_2.f(offset.a)
                Hm.k_2(x, y, 0.0f)
            }
            // Returns true for every style type except SIMPLE_TEXT.
            27 -> (p1 as TextParameters).style.type != AnimationType.SIMPLE_TEXT
            // All three calls run on the same p1. The pending-layer and text-layout filters are
            // combined through and().
            28 -> (p1 as RuleFactory).and(
                (p1 as RuleFactory).with(PendingLayerComponent),
                (p1 as RuleFactory).with(TextLayoutComponent),
            )
            else -> (p1 as RuleFactory).with(MovableMarkerComponent)
        }
    }
}
