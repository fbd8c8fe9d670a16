package app.core3

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Function bodies selected by [profile].
 */
class BannerFactory(val profile: Int) : (Any?) -> Any? {
    /**
     * Each profile casts input to one fixed type, so a mismatched input throws ClassCastException.
     * Only profile 18 is built; the others wait in BannerFactoryRoles.kt.
     */
    override fun invoke(input: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (profile) {
            18 -> {
                val remove = (input as String?).run {
                    // A null string maps to 0 seconds and any non-null string maps to 1 second.
                    if (this == null) 0.toDuration(DurationUnit.SECONDS)
                    else 1.toDuration(DurationUnit.SECONDS)
                }
                remove
            }

            // The other profiles are not built yet (BannerFactoryRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
