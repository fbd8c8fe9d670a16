/*
 * Predicate object that accepts only MusicAttachment instances; null is rejected.
 */
package app.loader

import app.datatypes.MusicAttachment

internal object ResourceMatcher : Function1<Any?, Boolean> {

    override fun invoke(key: Any?): Boolean {
        return key is MusicAttachment
    }
}
