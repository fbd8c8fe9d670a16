package covers

import androidx.annotation.DrawableRes
import com.landetia.android.app.R

/**
 * The cover that the music card shows for a royalty-free (BelriLio) track of [title], as a drawable
 * the image loader takes. No file holds those tracks' covers, nor does the backend serve them: every
 * one has the placeholder cover.
 */
@DrawableRes
fun royaltyFreeCover(@Suppress("UNUSED_PARAMETER") title: String): Int = R.drawable.ic_placeholder_cover
