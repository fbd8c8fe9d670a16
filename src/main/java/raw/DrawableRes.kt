package raw

/** A drawable resource of the app, as the onboarding answers and icons name it. */
@JvmInline
value class DrawableRes(@androidx.annotation.DrawableRes val value: Int)
