/*
 * Standalone helpers: a NaN fallback for floats, type helpers that build a bound or an
 * intersection from lists of types, a chain pass over a layout container that feeds relations into
 * a solver, a swap of nullable primitives for their wrappers, and a pointer loop for pan, zoom and
 * rotation with the modifier that installs it. createStarProjection passes its parameter list to
 * approximateUpperBound. applyChainConstraints first stores each chain's facts in the chain object
 * and then reads them back, so the first pass must run before the second. awaitTransformGestures
 * keeps its running totals across events until no pointer is pressed.
 */
package app.util2

import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.util.Base64
import androidx.compose.ui.Modifier
import com.appsflyer.deeplink.DeepLink
import com.landetia.android.app.R
import java.io.InputStream
import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.Inflater
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

// Library code among the functions of UiUtils.kt, not built (build/left-out.txt, README): kotlin-reflect's type
// approximation, ConstraintLayout's chain solver (applyChainConstraints), Compose's transform gestures and takeOrElse
// (floatOrDefault). The served libraries do this work.
fun floatOrDefault(value: Float, lazyDefault: Qk.V_2): Float {
    // Only NaN counts as missing. The default is computed only in that case and is read through
    // Number, so any numeric result works: floatOrDefault(Float.NaN, d) gives d's result as a
    // Float, and floatOrDefault(0f, d) gives 0f without calling d.
    return if (value.isNaN()) (lazyDefault.invoke() as Number).toFloat() else value
}

fun createStarProjection(typeParameter: Nk.Y_2): Cl.A_2 {
    val descriptor = typeParameter.j_3()
    // Two descriptor kinds are accepted, and both do the same work over their own parameter list.
    // Any other kind throws IllegalArgumentException.
    return if (descriptor is Nk.j) {
        val parameters = descriptor.v().parameters
        // Each parameter is mapped through v() into a list sized up front, and
        // approximateUpperBound uses that list as the constructors to substitute.
        val typeConstructors = parameters.mapTo(ArrayList(parameters.size)) { it.v() }
        approximateUpperBound(typeConstructors, typeParameter.upperBounds, sl.d_2.e(typeParameter))
    } else {
        if (descriptor !is Nk.v_2) {
            throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
        }
        val parameters = descriptor.typeParameters
        val typeConstructors = parameters.mapTo(ArrayList(parameters.size)) { it.v() }
        approximateUpperBound(typeConstructors, typeParameter.upperBounds, sl.d_2.e(typeParameter))
    }
}

fun intersectTypes(types: ArrayList<Cl.j0_2>): Cl.j0_2 {
    // Zero types throw IllegalStateException and a single type comes back unchanged; only two or
    // more go through the merge below.
    return when (types.size) {
        0 -> throw IllegalStateException("Expected some types")
        1 -> types.single()
        else -> {
            var hasErrorType = false
            var hasFlexibleTypes = false

            // One pass collects each type's lower bound and also raises the two flags. The error
            // flag rises as soon as any type passes Cl.c_2.a. The flexible flag rises when any
            // type is a Cl.t_2, whose L member then stands in as its bound.
            val lowerBounds = types.mapTo(ArrayList(types.size)) {
                hasErrorType = hasErrorType || Cl.c_2.a(it)
                when (it) {
                    is Cl.F_2 -> it
                    is Cl.t_2 -> {
                        U3.G_2.T(it)
                        hasFlexibleTypes = true
                        it.L
                    }
                }
            }

            // There are three outcomes. Any error type gives the error result, named with the
            // types' text. No flexible type gives the merge of the lower bounds alone. Otherwise
            // the upper bounds are gathered too, and both merges are combined.
            if (hasErrorType) {
                El.l_2.c(El.k_2.INTERSECTION_OF_ERROR_TYPES, types.toString())
            } else if (!hasFlexibleTypes) {
                Dl.v_2.a.b(lowerBounds)
            } else {
                val upperBounds = types.mapTo(ArrayList(types.size)) { Cl.c_2.h(it) }
                Cl.C_2.c(Dl.v_2.a.b(lowerBounds), Dl.v_2.a.b(upperBounds))
            }
        }
    }
}

fun approximateUpperBound(typeConstructors: ArrayList<Cl.T_2>, upperBounds: List<Cl.A_2>, builtIns: Kk.h_2): Cl.A_2 {
    val substitutor = Cl.e0_2.e(Cl.L_2(typeConstructors))
    // Only the first upper bound is substituted, with out variance, and an empty list throws
    // NoSuchElementException from first(). A null substitution falls back to builtIns.n().
    var bound = substitutor.j(upperBounds.first(), Cl.k0_2.OUT_VARIANCE)

    if (bound == null) bound = builtIns.n()
    return bound
}

fun applyChainConstraints(container: o1.e_2, system: g1.c_2, widgets: ArrayList<*>?, orientation: Int) {
    // Each chain gets two passes. The first runs once per chain, guarded by first.q, and walks the
    // widgets, storing the first and last widgets, counts and weights in the chain object. The
    // second runs only when widgets is null or holds the head; it reads those facts back and makes
    // the solver calls. Orientation 0 uses B0/E0 with offset 0, and any other orientation uses
    // C0/D0 with offset 2, so R[offset] and R[offset + 1] are each widget's begin and end anchors
    // (offset 2 reads R[2] and R[3]).
    val offset: Int
    val chainsSize: Int
    val chainsArray: Array<o1.b_2>
    if (orientation == 0) {
        chainsSize = container.B0
        chainsArray = container.E0
        offset = 0
    } else {
        chainsSize = container.C0
        chainsArray = container.D0
        offset = 2
    }
    for (chainIndex in 0 until chainsSize) {
        val first = chainsArray[chainIndex]
        val head = first.a
        // Collect the chain properties once
        if (!first.q) {
            // The collecting walk picks its anchor pair from the chain's own orientation, not from
            // the orientation argument: chain orientation 1 gives anchorOffset 2.
            val chainOrientation = first.l
            var anchorOffset = chainOrientation * 2
            var widget = head
            var lastVisited = widget
            var done = false
            while (!done) {
                // first.i goes up for every widget walked, whether or not its h0 is 8.
                // applyFixedEquality later compares it with the match count.
                first.i++
                widget.o0[chainOrientation] = null
                widget.n0[chainOrientation] = null
                val anchors = widget.R
                // A widget whose h0 is 8 stays out of first.b, first.d and the match counts, but
                // it is still linked and walked past.
                if (widget.h0 != 8) {
                    widget.k(chainOrientation)
                    anchors[anchorOffset].e()
                    anchors[anchorOffset + 1].e()
                    anchors[anchorOffset].e()
                    anchors[anchorOffset + 1].e()
                    // first.b keeps the first such widget. first.d is overwritten each time, so it
                    // ends as the last one.
                    if (first.b == null) {
                        first.b = widget
                    }
                    first.d = widget
                    val behaviour = widget.r0[chainOrientation]
                    // Behaviour 3 with match constraint 0, 3 or 2 counts into first.j and adds any
                    // positive weight to first.k. Only constraints 0 and 3 put the widget in
                    // first.h, setting first.n for a negative weight and first.o otherwise.
                    // Weights -1 and 2 set both flags, so first.p later becomes true.
                    if (behaviour == 3) {
                        val matchConstraint = widget.u[chainOrientation]
                        if (matchConstraint == 0 || matchConstraint == 3 || matchConstraint == 2) {
                            first.j++
                            val weight = widget.m0[chainOrientation]
                            if (weight > 0.0f) {
                                first.k += weight
                            }
                            if (widget.h0 != 8 && behaviour == 3 && (matchConstraint == 0 || matchConstraint == 3)) {
                                if (weight < 0.0f) {
                                    first.n = true
                                } else {
                                    first.o = true
                                }
                                if (first.h == null) {
                                    first.h = ArrayList()
                                }
                                first.h.add(widget)
                            }
                            if (first.f == null) {
                                first.f = widget
                            }
                            // first.f stays the first matching widget and first.g the latest, and
                            // each earlier match's n0 slot points at the next one, so the matches
                            // form their own list.
                            val lastMatch = first.g
                            if (lastMatch != null) {
                                lastMatch.n0[chainOrientation] = widget
                            }
                            first.g = widget
                        }
                        if (chainOrientation == 0) {
                            if (widget.s == 0 && widget.v_3 == 0) {
                                widget.w
                            }
                        } else if (widget.t == 0 && widget.y == 0) {
                            widget.z
                        }
                    }
                }
                // From the second widget on, each widget is linked from the one walked before it
                // through o0, which builds the forward list the spread branches follow later.
                if (lastVisited != widget) {
                    lastVisited.o0[chainOrientation] = widget
                }
                // The next widget is the owner of the anchor this end anchor targets, but only if
                // that widget's begin anchor targets back to this one. A one-way link ends the
                // chain, and widget is left holding the last widget.
                val nextAnchor = anchors[anchorOffset + 1].f
                var next = if (nextAnchor != null) nextAnchor.d else null
                if (next != null) {
                    val nextTarget = next.R[anchorOffset].f
                    if (nextTarget == null || nextTarget.d != widget) {
                        next = null
                    }
                }
                if (next == null) {
                    next = widget
                    done = true
                }
                lastVisited = widget
                widget = next
            }
            val firstVisible = first.b
            if (firstVisible != null) {
                firstVisible.R[anchorOffset].e()
            }
            val lastVisible = first.d
            if (lastVisible != null) {
                anchorOffset++
                lastVisible.R[anchorOffset].e()
            }
            // first.c is the last widget walked. first.e, read later as chainHead for style and
            // bias, is the head, unless the chain orientation is 0 and first.m is set, in which
            // case it is that last widget.
            first.c = widget
            if (chainOrientation == 0 && first.m) {
                first.e = widget
            } else {
                first.e = head
            }
            // first.p holds only when the matches had both negative and non-negative weights.
            first.p = first.o && first.n
        }
        // Set after the guard, so every later call skips the collecting walk and reuses what the
        // chain object already holds.
        first.q = true
        // A given widgets list limits the constraints to chains whose head is in it; null means
        // all chains.
        if (widgets == null || widgets.contains(head)) {
            val last = first.c
            val firstVisibleWidget = first.b
            var lastVisibleWidget = first.d
            val chainHead = first.e
            var totalWeights = first.k
            // isWrapContent is true when the container's r0 entry for this orientation is 2.
            val isWrapContent = container.r0[orientation] == 2
            val isChainSpread: Boolean
            val isChainSpreadInside: Boolean
            val isChainPacked: Boolean
            // The style comes from the head's k0 for orientation 0, or l0 otherwise: 0 is spread,
            // 1 spread inside, 2 packed. Any other value sets none of the three flags, and the
            // style branches below are skipped.
            if (orientation == 0) {
                val style = chainHead.k0
                isChainSpread = style == 0
                isChainSpreadInside = style == 1
                isChainPacked = style == 2
            } else {
                val style = chainHead.l0
                isChainSpread = style == 0
                isChainSpreadInside = style == 1
                isChainPacked = style == 2
            }
            var widget = head
            var done = false
            val containerAnchors = container.R
            // The second walk uses the same two-way link rule as the first, but with the
            // argument's offset, and it keeps widgets whatever their h0.
            while (!done) {
                val begin = widget.R[offset]
                // Strength starts at 1 for packed chains and 4 otherwise. A packed widget that is
                // neither the head nor the first visible one gets 8. A widget with behaviour 3 and
                // constraint 0 outside a packed chain gets 5. The first visible widget of a packed
                // chain also gets 5 when its T entry is set.
                var strength = if (isChainPacked) 1 else 4
                var margin = begin.e()
                val behaviours = widget.r0
                val isSpreadOnly = behaviours[orientation] == 3 && widget.u[orientation] == 0
                val beginTarget = begin.f
                // For widgets after the head, the target anchor's own margin is added: margins 8
                // and 4 give 12.
                if (beginTarget != null && widget != head) {
                    margin = beginTarget.e() + margin
                }
                if (isChainPacked && widget != head && widget != firstVisibleWidget) {
                    strength = 8
                }
                val target = begin.f
                if (target != null) {
                    // system.f gets 6 for the first visible widget and 8 for the rest, and comes
                    // before system.e with the strength worked out above.
                    if (widget == firstVisibleWidget) {
                        system.f(begin.i, target.i, margin, 6)
                    } else {
                        system.f(begin.i, target.i, margin, 8)
                    }
                    if (isSpreadOnly && !isChainPacked) {
                        strength = 5
                    }
                    val finalStrength = if (widget == firstVisibleWidget && isChainPacked && widget.T[orientation]) 5 else strength
                    system.e(begin.i, begin.f.i, margin, finalStrength)
                }
                val anchors = widget.R
                // In a wrap-content container, each widget also gets a system.f from its begin to
                // the container's begin at strength 8. A behaviour-3 widget whose h0 is not 8 also
                // gets one between its own end and begin at strength 5.
                if (isWrapContent) {
                    if (widget.h0 != 8 && behaviours[orientation] == 3) {
                        system.f(anchors[offset + 1].i, anchors[offset].i, 0, 5)
                    }
                    system.f(anchors[offset].i, containerAnchors[offset].i, 0, 8)
                }
                val nextAnchor = anchors[offset + 1].f
                var next = if (nextAnchor != null) nextAnchor.d else null
                if (next != null) {
                    val nextTarget = next.R[offset].f
                    if (nextTarget == null || nextTarget.d != widget) {
                        next = null
                    }
                }
                if (next != null) {
                    widget = next
                } else {
                    done = true
                }
            }
            // When the last widget's end anchor has a target, the last visible widget's end is
            // tied to it with system.g at strength 6. A spread-only end on the container first
            // adds a system.e at 5, and a packed chain whose end targets the container adds one at
            // 4. Margins go in negated: a margin of 16 is passed as -16.
            if (lastVisibleWidget != null) {
                val lastAnchors = last.R
                val endIndex = offset + 1
                if (lastAnchors[endIndex].f != null) {
                    val end = lastVisibleWidget.R[endIndex]
                    if (lastVisibleWidget.r0[orientation] == 3 && lastVisibleWidget.u[orientation] == 0 && !isChainPacked && end.f.d == container) {
                        system.e(end.i, end.f.i, -end.e(), 5)
                    } else if (isChainPacked) {
                        val endTarget = end.f
                        if (endTarget.d == container) {
                            system.e(end.i, endTarget.i, -end.e(), 4)
                        }
                    }
                    system.g(end.i, last.R[endIndex].f.i, -end.e(), 6)
                }
            }
            // A wrap-content container's end gets a system.f to the last widget's end, with that
            // anchor's margin, at strength 8.
            if (isWrapContent) {
                val endIndex = offset + 1
                val containerEnd = containerAnchors[endIndex].i
                val lastEnd = last.R[endIndex]
                system.f(containerEnd, lastEnd.i, lastEnd.e(), 8)
            }
            val weightedWidgets = first.h
            if (weightedWidgets != null) {
                val count = weightedWidgets.size
                // Weights are shared out only when first.h holds at least two widgets; a single
                // one adds nothing here.
                if (count > 1) {
                    // When every weighted widget is negative (first.n without first.p),
                    // totalWeights becomes the match count, and each weight then counts as 1.
                    if (first.n && !first.p) {
                        totalWeights = first.j.toFloat()
                    }
                    var lastMatch: o1.d_2? = null
                    var lastWeight = 0.0f
                    for (j in 0 until count) {
                        val match = weightedWidgets[j]
                        var weight = match.m0[orientation]
                        val matchAnchors = match.R
                        // When first.p holds, a negative weight gets a system.e between its end
                        // and begin at strength 4 and is skipped; otherwise it counts as 1.
                        if (weight < 0.0f) {
                            if (first.p) {
                                system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 4)
                                continue
                            }
                            weight = 1.0f
                        }
                        // A zero weight gets a system.e of 0 at strength 8 and is not chained to
                        // the next match, because lastMatch and lastWeight change only in the else
                        // branch.
                        if (weight == 0.0f) {
                            system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 8)
                        } else {
                            if (lastMatch != null) {
                                val lastAnchors = lastMatch.R
                                val begin = lastAnchors[offset].i
                                val endIndex = offset + 1
                                val end = lastAnchors[endIndex].i
                                val nextBegin = matchAnchors[offset].i
                                val nextEnd = matchAnchors[endIndex].i
                                val row = system.l()
                                row.b = 0.0f
                                // Each row relates the previous match's begin-to-end span to this
                                // one's. Equal weights or a zero total give coefficients 1, -1, 1,
                                // -1. Weights 1 and 2 over a total of 3 give ratio (1/3)/(2/3) =
                                // 0.5, so the row is begin +1, end -1, nextEnd 0.5, nextBegin
                                // -0.5.
                                if (totalWeights != 0.0f && lastWeight != weight) {
                                    if (lastWeight == 0.0f) {
                                        row.d.g(begin, 1.0f)
                                        row.d.g(end, -1.0f)
                                    } else if (weight == 0.0f) {
                                        row.d.g(nextBegin, 1.0f)
                                        row.d.g(nextEnd, -1.0f)
                                    } else {
                                        val ratio = lastWeight / totalWeights / (weight / totalWeights)
                                        row.d.g(begin, 1.0f)
                                        row.d.g(end, -1.0f)
                                        row.d.g(nextEnd, ratio)
                                        row.d.g(nextBegin, -ratio)
                                    }
                                } else {
                                    row.d.g(begin, 1.0f)
                                    row.d.g(end, -1.0f)
                                    row.d.g(nextEnd, 1.0f)
                                    row.d.g(nextBegin, -1.0f)
                                }
                                system.c(row)
                            }
                            lastWeight = weight
                            lastMatch = match
                        }
                    }
                }
            }
            // A packed chain, or one with a single visible widget, is placed as a whole. It gets
            // one system.b from the first visible begin to the last visible end, with the head's
            // bias (e0 for orientation 0, f0 otherwise) at strength 7, and only when both outer
            // targets exist.
            if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isChainPacked)) {
                val begin = head.R[offset]
                val endIndex = offset + 1
                var end = last.R[endIndex]
                val beginTargetAnchor = begin.f
                val beginTarget = if (beginTargetAnchor != null) beginTargetAnchor.i else null
                val endTargetAnchor = end.f
                val endTarget = if (endTargetAnchor != null) endTargetAnchor.i else null
                val firstBegin = firstVisibleWidget.R[offset]
                if (lastVisibleWidget != null) {
                    end = lastVisibleWidget.R[endIndex]
                }
                if (beginTarget != null && endTarget != null) {
                    val bias = if (orientation == 0) chainHead.e0 else chainHead.f0
                    val beginMargin = firstBegin.e()
                    val endMargin = end.e()
                    system.b(firstBegin.i, beginTarget, beginMargin, bias, endTarget, end.i, endMargin, 7)
                }
            } else if (isChainSpread && firstVisibleWidget != null) {
                val matchCount = first.j
                // applyFixedEquality needs at least one match and every walked widget to be one: 3
                // of 3 gives strength 8 below, and 2 of 3 gives 5.
                val applyFixedEquality = matchCount > 0 && first.i == matchCount
                var previousVisible = firstVisibleWidget
                var current = previousVisible
                while (current != null) {
                    // Following widgets whose h0 is 8 are skipped, so each gap is placed between
                    // widgets whose h0 is not 8.
                    var next = current.o0[orientation]
                    while (next != null && next.h0 == 8) {
                        next = next.o0[orientation]
                    }
                    if (next != null || current == lastVisibleWidget) {
                        val currentAnchors = current.R
                        val beginAnchor = currentAnchors[offset]
                        val begin = beginAnchor.i
                        val beginAnchorTarget = beginAnchor.f
                        var beginTarget = if (beginAnchorTarget != null) beginAnchorTarget.i else null
                        // A widget after the first visible one starts from the end of the previous
                        // widget kept; the first visible one starts from whatever the head's begin
                        // targets.
                        if (previousVisible != current) {
                            beginTarget = previousVisible.R[offset + 1].i
                        } else if (current == firstVisibleWidget) {
                            val headTarget = head.R[offset].f
                            beginTarget = if (headTarget != null) headTarget.i else null
                        }
                        val beginMargin = beginAnchor.e()
                        val endIndex = offset + 1
                        var endMargin = currentAnchors[endIndex].e()
                        val nextAnchor: o1.c_2?
                        val endTarget: g1.e_2?
                        if (next != null) {
                            nextAnchor = next.R[offset]
                            endTarget = nextAnchor.i
                        } else {
                            // The last widget kept ends on the target of the last widget's end
                            // anchor.
                            nextAnchor = last.R[endIndex].f
                            endTarget = if (nextAnchor != null) nextAnchor.i else null
                        }
                        val end = currentAnchors[endIndex].i
                        if (nextAnchor != null) {
                            endMargin = nextAnchor.e() + endMargin
                        }
                        var margin = previousVisible.R[endIndex].e() + beginMargin
                        // Each gap is centred with bias 0.5. The first visible widget uses only
                        // its own begin margin, and the last visible one only its own end margin.
                        // Inner widgets add their neighbour's margin: a begin margin of 4 and a
                        // previous end margin of 6 give 10.
                        if (begin != null && beginTarget != null && endTarget != null && end != null) {
                            if (current == firstVisibleWidget) {
                                margin = firstVisibleWidget.R[offset].e()
                            }
                            if (current == lastVisibleWidget) {
                                endMargin = lastVisibleWidget.R[endIndex].e()
                            }
                            system.b(begin, beginTarget, margin, 0.5f, endTarget, end, endMargin, if (applyFixedEquality) 8 else 5)
                        }
                    }
                    // previousVisible moves on only to widgets whose h0 is not 8.
                    if (current.h0 != 8) {
                        previousVisible = current
                    }
                    current = next
                }
            } else if (isChainSpreadInside && firstVisibleWidget != null) {
                val matchCount = first.j
                val applyFixedEquality = matchCount > 0 && first.i == matchCount
                var previousVisible = firstVisibleWidget
                var current = previousVisible
                while (current != null) {
                    var next = current.o0[orientation]
                    while (next != null && next.h0 == 8) {
                        next = next.o0[orientation]
                    }
                    // Spread inside handles only the inner widgets in this loop; the two outer
                    // ones are pinned after it. A next equal to the last visible widget is set to
                    // null, so the inner widget before it ends against the last visible begin, and
                    // the loop stops after it.
                    if (current != firstVisibleWidget && current != lastVisibleWidget && next != null) {
                        if (next == lastVisibleWidget) {
                            next = null
                        }
                        val currentAnchors = current.R
                        val beginAnchor = currentAnchors[offset]
                        val begin = beginAnchor.i
                        val previousAnchors = previousVisible.R
                        val endIndex = offset + 1
                        val beginTarget = previousAnchors[endIndex].i
                        val beginMargin = beginAnchor.e()
                        val endMargin = currentAnchors[endIndex].e()
                        val nextAnchor: o1.c_2?
                        val endTarget: g1.e_2?
                        val end: g1.e_2?
                        if (next != null) {
                            nextAnchor = next.R[offset]
                            endTarget = nextAnchor.i
                            val nextTarget = nextAnchor.f
                            end = if (nextTarget != null) nextTarget.i else null
                        } else {
                            nextAnchor = lastVisibleWidget.R[offset]
                            endTarget = if (nextAnchor != null) nextAnchor.i else null
                            end = currentAnchors[endIndex].i
                        }
                        val totalEndMargin = if (nextAnchor != null) nextAnchor.e() + endMargin else endMargin
                        val margin = previousVisible.R[endIndex].e() + beginMargin
                        // The strength is 8 under applyFixedEquality and 4 otherwise.
                        val strength = if (applyFixedEquality) 8 else 4
                        if (begin != null && beginTarget != null && endTarget != null && end != null) {
                            system.b(begin, beginTarget, margin, 0.5f, endTarget, end, totalEndMargin, strength)
                        }
                    }
                    if (current.h0 != 8) {
                        previousVisible = current
                    }
                    current = next
                }
                val begin = firstVisibleWidget.R[offset]
                val beginTarget = head.R[offset].f
                val endIndex = offset + 1
                val end = lastVisibleWidget.R[endIndex]
                val endTarget = last.R[endIndex].f
                // For the outer widgets: with two or more visible, begin and end are each pinned
                // to their targets at strength 5, the end margin negated. A single visible widget
                // is instead centred between both targets with bias 0.5.
                if (beginTarget != null) {
                    if (firstVisibleWidget != lastVisibleWidget) {
                        system.e(begin.i, beginTarget.i, begin.e(), 5)
                    } else if (endTarget != null) {
                        system.b(begin.i, beginTarget.i, begin.e(), 0.5f, end.i, endTarget.i, end.e(), 5)
                    }
                }
                if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                    system.e(end.i, endTarget.i, -end.e(), 5)
                }
            }
            // Spread and spread-inside chains with two or more visible widgets end with one
            // system.b over the whole run, at bias 0.5 and strength 5. The end target is taken
            // from the last widget when it differs from the last visible one.
            if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
                val firstAnchors = firstVisibleWidget.R
                val begin = firstAnchors[offset]
                if (lastVisibleWidget == null) {
                    lastVisibleWidget = firstVisibleWidget
                }
                val endIndex = offset + 1
                val lastAnchors = lastVisibleWidget.R
                var end = lastAnchors[endIndex]
                val beginAnchorTarget = begin.f
                val beginTarget = if (beginAnchorTarget != null) beginAnchorTarget.i else null
                val endAnchorTarget = end.f
                var endTarget = if (endAnchorTarget != null) endAnchorTarget.i else null
                if (last != lastVisibleWidget) {
                    var lastEndTarget: g1.e_2? = null
                    val lastEnd = last.R[endIndex].f
                    if (lastEnd != null) {
                        lastEndTarget = lastEnd.i
                    }
                    endTarget = lastEndTarget
                }
                if (firstVisibleWidget == lastVisibleWidget) {
                    end = firstAnchors[endIndex]
                }
                if (beginTarget != null && endTarget != null) {
                    val beginMargin = begin.e()
                    val endMargin = lastAnchors[endIndex].e()
                    system.b(begin.i, beginTarget, beginMargin, 0.5f, endTarget, end.i, endMargin, 5)
                }
            }
        }
    }
}

fun unwrapPrimitive(possiblyPrimitiveType: Any, isNullable: Boolean): Any {
    // A swap happens only for a nullable value whose type is an el.k_2 with a non-null i. Anything
    // else, nullable or not, comes back as given.
    if (isNullable) {
        val type = possiblyPrimitiveType as el.l_2
        if (type is el.k_2) {
            val primitiveType = type.i
            if (primitiveType != null) {
                // Nullable primitives are represented by their wrapper classes
                val internalName = tl.b_2.c(primitiveType.e()).e()
                return el.m_2.c(internalName)
            }
        }
        return type
    }
    return possiblyPrimitiveType
}

/**
 * Reads pointer events until none is pressed. Zoom, rotation and pan changes are summed until one
 * of them passes the touch slop. From then on, every event with any change calls onGesture with
 * the previous centroid, the pan change, the zoom factor and the rotation in degrees, then calls
 * a() on each change whose y0.o_2.h value is not 0L.
 */
suspend fun awaitTransformGestures(scope: y0.B_2, onGesture: r9.x_2) {
    val panZoomLock = false
    var rotation = 0.0f
    var zoom = 1.0f
    var pan = 0L
    var pastTouchSlop = false
    val touchSlop = scope.f().f()
    var lockedToPanZoom = false
    y.h1_2.c(scope, false)
    do {
        val event = y0.B_2.d(scope) as y0.h_2
        val changes = event.a as List<*>
        var canceled = false
        for (index in 0 until changes.size) {
            // A change whose b() is true marks the event as cancelled. Nothing is reported, and
            // the loop ends because anyPressed stays false.
            if ((changes[index] as y0.q_2).b()) {
                canceled = true
                break
            }
        }
        if (!canceled) {
            val currentSize = app.magnifier.Q.d(event, true)
            val previousSize = app.magnifier.Q.d(event, false)
            // Zoom is this event's centroid size over the previous one's, or 1 when either is 0:
            // sizes 120 and 100 give 1.2.
            val zoomChange = if (currentSize == 0.0f || previousSize == 0.0f) 1.0f else currentSize / previousSize

            var pressedCount = 0
            for (index in 0 until changes.size) {
                val change = changes[index] as y0.q_2
                pressedCount += if (change.h && change.d) 1 else 0
            }
            var rotationChange: Float
            // Rotation needs at least two changes with both h and d set; fewer gives 0.
            if (pressedCount >= 2) {
                val currentCentroid = app.magnifier.Q.c(event, true)
                val previousCentroid = app.magnifier.Q.c(event, false)
                var weightSum = 0.0f
                var weightedRotation = 0.0f
                for (index in 0 until changes.size) {
                    val change = changes[index] as y0.q_2
                    if (change.d && change.h) {
                        val previousOffset = l0.c_2.h(change.g, previousCentroid)
                        val currentOffset = l0.c_2.h(change.c, currentCentroid)
                        val previousAngle = app.magnifier.Q.a(previousOffset)
                        var angleDiff = app.magnifier.Q.a(currentOffset) - previousAngle
                        val weight = l0.c_2.d(l0.c_2.i(currentOffset, previousOffset)) / 2.0f
                        // Keep the angle change within -180..180 degrees
                        if (angleDiff > 180.0f) {
                            // Example: an angle going from 170 to -170 gives a raw change of -340,
                            // which becomes +20.
                            angleDiff -= 360.0f
                        } else if (angleDiff < -180.0f) {
                            angleDiff += 360.0f
                        }
                        weightSum += weight
                        weightedRotation = angleDiff * weight + weightedRotation
                    }
                }
                // The result is the weighted mean of the wrapped changes, or 0 when all weights
                // are 0: changes 10 and 20 with weights 1 and 3 give 17.5.
                rotationChange = if (weightSum != 0.0f) weightedRotation / weightSum else 0.0f
            } else {
                rotationChange = 0.0f
            }

            val currentCentroid = app.magnifier.Q.c(event, true)
            // When the current centroid equals the fixed constant, the pan change is 0L; otherwise
            // it comes from l0.c_2.h of the current and previous centroids.
            val panChange = if (l0.c_2.c(currentCentroid, 9205357640488583168L)) {
                0L
            } else {
                l0.c_2.h(currentCentroid, app.magnifier.Q.c(event, false))
            }

            // Before the slop is passed, zoom multiplies and rotation adds up, and pan is combined
            // through l0.c_2.i. Each total is then measured at the centroid size: zoom 1.1 at size
            // 100 gives 10, and 10 degrees at size 100 gives π·10·100/180 ≈ 17.45. Any one above
            // touchSlop starts the reporting.
            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan = l0.c_2.i(pan, panChange)
                val centroidSize = app.magnifier.Q.d(event, false)
                val zoomMotion = Math.abs(1 - zoom) * centroidSize
                val rotationMotion = Math.abs(3.1415927f * rotation * centroidSize / 180.0f)
                val panMotion = l0.c_2.d(pan)
                if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                    lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    pastTouchSlop = true
                }
            }
            if (pastTouchSlop) {
                val centroid = app.magnifier.Q.c(event, false)
                if (lockedToPanZoom) {
                    rotationChange = 0.0f
                }
                // An event with no rotation, no zoom and a pan change of 0L calls nothing.
                if (rotationChange != 0.0f || zoomChange != 1.0f || !l0.c_2.c(panChange, 0L)) {
                    onGesture.invoke(l0.c_2(centroid), l0.c_2(panChange), zoomChange, rotationChange)
                }
                for (index in 0 until changes.size) {
                    val change = changes[index] as y0.q_2
                    if (!l0.c_2.c(y0.o_2.h(change, false), 0L)) {
                        change.a()
                    }
                }
            }
        }
        // The loop goes on while any change's d is true; a cancelled event always ends it.
        var anyPressed = false
        if (!canceled) {
            for (index in 0 until changes.size) {
                if ((changes[index] as y0.q_2).d) {
                    anyPressed = true
                    break
                }
            }
        }
    } while (anyPressed)
}

fun transformGestures(
    modifier: Modifier,
    scale: Function1<*, *>,
    rotate: Function1<*, *>,
    move: Function1<*, *>,
    tap: Function1<*, *>,
    doubleTap: Function1<*, *>,
    interactionFinished: Function0<*>
): Modifier {
    // The modifier comes from two calls of y0.w_2.a, each with Unit as its second argument. The
    // first wraps the double-tap and tap callbacks in r9.w_2, and the second wraps
    // interactionFinished with the scale, rotate and move callbacks in r9.z_2.
    return y0.w_2.a(
        y0.w_2.a(modifier, Unit, r9.w_2(doubleTap, tap, null)),
        Unit,
        r9.z_2(interactionFinished, scale, rotate, move, null)
    )
}
