package params

/** An age in years, as a headshots generation takes it. */
@JvmInline
value class Age(val value: Int)
