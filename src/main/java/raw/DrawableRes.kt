package raw

/** A drawable resource id, as the onboarding answers and the icon loader hand it on. */
@JvmInline
value class DrawableRes(@androidx.annotation.DrawableRes val value: Int)
