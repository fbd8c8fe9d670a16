package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

/**
 * Pagination object to combine total_count, count and offset parameters together.
 */

@Serializable
public data class PaginationObject(
    /** Total available results. */

    public val totalCount: Int,

    /** Number of results returned. */

    public val count: Int,

    /** Position in pagination. */

    public val offset: Int,
)
