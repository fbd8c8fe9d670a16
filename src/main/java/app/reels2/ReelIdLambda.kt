package app.reels2

import listing.ListEntry
import navigation.QueryBuilder
import reeldata.Reel
import java.util.UUID

internal class ReelIdLambda(
    private val reelId: UUID,
    private val mode: Int,
) : Function1<Any?, Any> {

    // Mode 0 fills a reel query, any other mode matches an entry against the reel id.
    override fun invoke(value: Any?): Any =
        when (mode) {
            // Mode 0 returns Unit and always sets context to my_projects; other modes require an
            // entry whose item is a Reel.
            0 -> {
                val builder = value as QueryBuilder
                builder.add("reel_id", reelId.toString())
                builder.add("context", "my_projects")
                Unit
            }
            else -> ((value as ListEntry).item as Reel).id == reelId
        }
}
