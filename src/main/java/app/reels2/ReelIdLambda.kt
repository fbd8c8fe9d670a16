package app.reels2

import app.core3.QueryBuilder
import java.util.UUID

internal class ReelIdLambda(
    private val reelId: UUID,
    private val mode: Int,
) : Function1<Any?, Any> {

    // Mode 0 fills a reel query, any other mode matches an entry against the reel id (not built yet:
    // ReelIdLambdaRoles.kt).
    override fun invoke(value: Any?): Any =
        when (mode) {
            // Mode 0 returns Unit and always sets context to my_projects.
            0 -> {
                val builder = value as QueryBuilder
                builder.withValue("reel_id", reelId.toString())
                builder.withValue("context", "my_projects")
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
}
