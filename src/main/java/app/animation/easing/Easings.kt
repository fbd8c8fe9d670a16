/*
 * Builds a fixed catalogue of named easing interpolators and exposes it through ALL, a map from
 * each interpolator's name to the interpolator. Most entries come from IconPainter.cubicBezier
 * with a name and four numbers. LINEAR and the Elastic and Bounce families come from
 * QueryHelper.functionInterpolator with a ConfigBlock instead. Every entry is gathered into
 * elements, and SwitchFunction1(0) turns each one into a (name, interpolator) pair. toMap then
 * collects these pairs and keeps the array order for iteration.
 */
package app.animation.easing

import animation3.InterpolatorName
import app.editor.action.ConfigBlock
import app.ui.paywall.IconPainter
import app.ui.paywall.QueryHelper

/**
 * Functions
 *
 * x = time
 * y = percentage
 */
public object Easings {
    public val LINEAR = QueryHelper.functionInterpolator("Linear", ConfigBlock(23))

    /**
     * Only LINEAR, easeInLinear, easeInOutSine, easeInQuad, easeInQuint and easeOutBounce are
     * public; every other entry can be reached only as a value in ALL, looked up by its name.
     */
    public val easeInLinear = IconPainter.cubicBezier("EaseInLinear", 0.0, 0.42, 1.0, 1.0)
    private val easeOutLinear = IconPainter.cubicBezier("EaseOutLinear", 0.0, 0.0, 0.58, 1.0)
    private val easeInOutLinear = IconPainter.cubicBezier("EaseInOutLinear", 0.0, 0.42, 0.58, 1.0)

    private val easeInSine = IconPainter.cubicBezier("EaseInSine", 0.12, 0.0, 0.39, 0.0)
    private val easeOutSine = IconPainter.cubicBezier("EaseOutSine", 0.61, 1.0, 0.88, 1.0)
    public val easeInOutSine = IconPainter.cubicBezier("EaseInOutSine", 0.37, 0.0, 0.63, 1.0)

    public val easeInQuad = IconPainter.cubicBezier("EaseInQuad", 0.11, 0.0, 0.5, 0.0)
    private val easeOutQuad = IconPainter.cubicBezier("EaseOutQuad", 0.5, 1.0, 0.89, 1.0)
    private val easeInOutQuad = IconPainter.cubicBezier("EaseInOutQuad", 0.45, 0.0, 0.55, 1.0)

    private val easeInCubic = IconPainter.cubicBezier("EaseInCubic", 0.32, 0.0, 0.67, 0.0)
    private val easeOutCubic = IconPainter.cubicBezier("EaseOutCubic", 0.33, 1.0, 0.68, 1.0)
    private val easeInOutCubic = IconPainter.cubicBezier("EaseInOutCubic", 0.65, 0.0, 0.35, 1.0)

    private val easeInQuart = IconPainter.cubicBezier("EaseInQuart", 0.5, 0.0, 0.75, 0.0)
    private val easeOutQuart = IconPainter.cubicBezier("EaseOutQuart", 0.25, 1.0, 0.5, 1.0)
    private val easeInOutQuart = IconPainter.cubicBezier("EaseInOutQuart", 0.76, 0.0, 0.24, 1.0)

    public val easeInQuint = IconPainter.cubicBezier("EaseInQuint", 0.64, 0.0, 0.78, 0.0)
    private val easeOutQuint = IconPainter.cubicBezier("EaseOutQuint", 0.22, 1.0, 0.36, 1.0)
    private val easeInOutQuint = IconPainter.cubicBezier("EaseInOutQuint", 0.83, 0.0, 0.17, 1.0)

    private val easeInExpo = IconPainter.cubicBezier("EaseInExpo", 0.7, 0.0, 0.84, 0.0)
    private val easeOutExpo = IconPainter.cubicBezier("EaseOutExpo", 0.16, 1.0, 0.3, 1.0)
    private val easeInOutExpo = IconPainter.cubicBezier("EaseInOutExpo", 0.87, 0.0, 0.13, 1.0)

    private val easeInCirc = IconPainter.cubicBezier("EaseInCirc", 0.55, 0.0, 1.0, 0.45)
    private val easeOutCirc = IconPainter.cubicBezier("EaseOutCirc", 0.0, 0.55, 0.45, 1.0)
    private val easeInOutCirc = IconPainter.cubicBezier("EaseInOutCirc", 0.85, 0.0, 0.15, 1.0)

    /**
     * The Back entries are the only ones whose numbers leave the 0..1 range (-0.56, 1.56, -0.6 and
     * 1.6); every other bezier entry keeps all four numbers within 0..1.
     */
    private val easeInBack = IconPainter.cubicBezier("EaseInBack", 0.36, 0.0, 0.66, -0.56)
    private val easeOutBack = IconPainter.cubicBezier("EaseOutBack", 0.34, 1.56, 0.64, 1.0)
    private val easeInOutBack = IconPainter.cubicBezier("EaseInOutBack", 0.68, -0.6, 0.32, 1.6)

    private val easeInElastic = QueryHelper.functionInterpolator("EaseInElastic", ConfigBlock(24))
    private val easeOutElastic = QueryHelper.functionInterpolator("EaseOutElastic", ConfigBlock(25))
    private val easeInOutElastic = QueryHelper.functionInterpolator("EaseInOutElastic", ConfigBlock(26))

    /**
     * Bounce lists Out before In, unlike the other families, and elements keeps that order, so ALL
     * iterates EaseOutBounce before EaseInBounce.
     */
    public val easeOutBounce = QueryHelper.functionInterpolator("EaseOutBounce", ConfigBlock(27))
    private val easeInBounce = QueryHelper.functionInterpolator("EaseInBounce", ConfigBlock(28))
    private val easeInOutBounce = QueryHelper.functionInterpolator("EaseInOutBounce", ConfigBlock(29))

    /**
     * Holds 34 entries, LINEAR plus eleven families of three. The position here sets ALL's
     * iteration order, and an interpolator declared above but left out of this array is absent
     * from ALL.
     */
    private val elements = arrayOf<Interpolator2>(
        LINEAR,

        easeInLinear,
        easeOutLinear,
        easeInOutLinear,

        easeInSine,
        easeOutSine,
        easeInOutSine,

        easeInQuad,
        easeOutQuad,
        easeInOutQuad,

        easeInCubic,
        easeOutCubic,
        easeInOutCubic,

        easeInQuart,
        easeOutQuart,
        easeInOutQuart,

        easeInQuint,
        easeOutQuint,
        easeInOutQuint,

        easeInExpo,
        easeOutExpo,
        easeInOutExpo,

        easeInCirc,
        easeOutCirc,
        easeInOutCirc,

        easeInBack,
        easeOutBack,
        easeInOutBack,

        easeInElastic,
        easeOutElastic,
        easeInOutElastic,

        easeOutBounce,
        easeInBounce,
        easeInOutBounce,
    )

    // Keyed by interpolator name; SwitchFunction1(0) maps each interpolator to (name, interpolator)
    @Suppress("UNCHECKED_CAST")
    public val ALL = (elements.asSequence().map(SwitchFunction1(0)) as Sequence<Pair<InterpolatorName, Interpolator2>>).toMap()
}
