package app.editor.action2

import app.analytics.events2.AnalyticsValue
import app.datatypes.Resolution
import com.landetia.android.app.R
import kotlinx.collections.immutable.toImmutableList
import store.EntryStore

/**
 * Singleton that stores list of available background removal export formats.
 */
object RemoveBgFormats {
    /** Available background removal export formats, the first one selected */
    val formats = EntryStore(
        items = listOf(
            ObjectFormat(
                R.string.remove_background_format_object_fit,
                R.drawable.ic_object_fit,
                Resolution(1080, 1080),
                AnalyticsValue.ObjectFit,
            ),
            ObjectFormat(
                R.string.remove_background_format_square,
                R.drawable.ic_format_square,
                Resolution(1080, 1080),
                AnalyticsValue.Square,
            ),
            ObjectFormat(
                R.string.remove_background_format_post,
                R.drawable.ic_format_post,
                Resolution(1080, 1350),
                AnalyticsValue.Post,
            ),
            ObjectFormat(
                R.string.remove_background_format_story,
                R.drawable.ic_format_story,
                Resolution(1080, 1920),
                AnalyticsValue.Story,
            ),
        ).toImmutableList(),
        0,
    )
}
