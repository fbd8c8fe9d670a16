/*
 * Forwards UI callbacks to analytics, with kind choosing the mapping: kinds 0 and 1 turn font and
 * category picks into two different event pairs, and every other kind reports the media permission
 * answer.
 */
package app.ui3

import app.analytics.events2.Analytics
import analytics.FontApplied
import app.analytics.events2.FontAppliedFromCategory
import app.analytics.events2.FontCategoryOpened
import analytics.FontCategoryShown
import app.analytics.events2.MediaPopupPressed
import analytics.PermissionAnswer
import app.context.StoragePermissions
import textstyle.FontCategoryPicked
import textstyle.FontEvent
import textstyle.FontPicked

internal class PermissionCallback(private val analytics: Analytics, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            // A FontEvent that is neither FontPicked nor FontCategoryPicked throws
            // NoWhenBranchMatchedException.
            0 -> when (val event = input as FontEvent) {
                is FontPicked -> analytics.track(FontApplied(event.category, event.font))
                is FontCategoryPicked -> analytics.track(FontCategoryShown(event.category))
                else -> throw NoWhenBranchMatchedException()
            }
            // Same rules as kind 0, reported with the from-category event variants.
            1 -> when (val event = input as FontEvent) {
                is FontPicked -> analytics.track(FontAppliedFromCategory(event.category, event.font))
                is FontCategoryPicked -> analytics.track(FontCategoryOpened(event.category))
                else -> throw NoWhenBranchMatchedException()
            }
            else -> {
                // A missing key reads as null and counts as not granted; an empty
                // readMediaPermissions makes all return true, so Granted is tracked.
                @Suppress("UNCHECKED_CAST")
                val map = input as Map<String, Boolean>
                // granted only when every media permission was granted
                val granted = StoragePermissions.readMediaPermissions.all { map[it] == true }
                val answer = if (granted) PermissionAnswer.Granted else PermissionAnswer.NotGranted
                analytics.track(MediaPopupPressed(answer))
            }
        }
    }
}
