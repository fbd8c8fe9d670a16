package app.effects

/** The effects menu's tabs, in their order; each lists its effects (EffectsMenuContent). */
enum class EffectCategory {
    Popular,
    Glow,
    Parallax,
    Decorative,
}
