package app.text

import androidx.annotation.StringRes

/** A text given by its string resource (the My subscriptions buttons' labels). */
data class TextResource(@StringRes val id: Int)
