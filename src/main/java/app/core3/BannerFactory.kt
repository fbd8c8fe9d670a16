package app.core3

import app.reel.sink.NoopAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger2

/**
 * Function bodies selected by [profile].
 */
class BannerFactory(val profile: Int) : (Any?) -> Any? {
    /**
     * Each profile casts input to one fixed type, so a mismatched input throws ClassCastException.
     * Profiles 1, 7, 18-20 and 28 are built; the others wait in BannerFactoryRoles.kt.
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

            1 -> {
                val url = (input as QueryBuilder)
                // Each name is stored with a literal brace value, e.g. launch_context gets
                // "{launch_context}".
                url.addPlaceholder("launch_context")
                url.addPlaceholder("export_context")
                url.addPlaceholder("premium_template")
                Unit
            }

            7 -> {
                input as String
                Logger2.logMessage(input, "BillingDataSource")
                Unit
            }

            19 -> {
                // The throwable is ignored and the branch returns Unit.
                val remove = (input as Throwable).run {

                }
                remove
            }

            20 -> Unit

            28 -> NoopAction.INSTANCE

            // The other profiles are not built yet (BannerFactoryRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
