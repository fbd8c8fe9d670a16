package app.render8

/** The fallback effect, whose entry's metadata [Effects.findFallback] reads; like the processors, it is its own tag. */
object FallbackFactory : EffectTag {
    val tag: EffectTag get() = this
}
