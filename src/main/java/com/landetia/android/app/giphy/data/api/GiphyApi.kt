/*
 * Groups serializable request descriptors for the search, trending and random-id routes. There are
 * top-level Search and Trending classes, plus per-media copies under Gif, Stickers and Text. Each
 * class only holds parameters: limit and offset page through results, rating filters by
 * ContentRating, and random_id defaults to null. Only the nested Search variants add an optional
 * lang. The same class name, such as Search or Trending, recurs at several levels, so the nesting
 * alone picks the route.
 */
package com.landetia.android.app.giphy.data.api

import com.landetia.android.app.giphy.api.ContentRating
import kotlinx.serialization.Serializable

/**
 * Namespace for all Giphy API endpoints.
 */

public interface GiphyApi {
    /**
     * Search route.
     */

    @Serializable
    public class Search(
        public val query: String,
        public val limit: Int,
        public val offset: Int,
        public val rating: ContentRating,
        public val random_id: String? = null,
    )

    /**
     * Trending route.
     */

    @Serializable
    public class Trending(
        public val limit: Int,
        public val offset: Int,
        public val rating: ContentRating,
        public val random_id: String? = null,
    )

    /**
     * Random Id route.
     */

    @Serializable
    public class RandomId

    /**
     * GIF routes.
     */

    public object Gif {

        /**
         * Unlike the top-level Search, lang sits before limit. Positional constructor calls
         * therefore don't match between the two, so pass arguments by name.
         */
        @Serializable
        public class Search(
            public val query: String,
            public val lang: String? = null,
            public val limit: Int,
            public val offset: Int,
            public val rating: ContentRating,
            public val random_id: String? = null,
        )

        /**
         * Has the same fields as the top-level Trending. Only its place under Gif tells the two
         * apart.
         */
        @Serializable
        public class Trending(
            public val limit: Int,
            public val offset: Int,
            public val rating: ContentRating,
            public val random_id: String? = null,
        )
    }

    /**
     * Sticker routes.
     */

    public object Stickers {

        /**
         * Has the same shape as Gif.Search, with an optional lang ahead of limit and offset.
         */
        @Serializable
        public class Search(
            public val query: String,
            public val lang: String? = null,
            public val limit: Int,
            public val offset: Int,
            public val rating: ContentRating,
            public val random_id: String? = null,
        )

        /**
         * Has the same shape as Gif.Trending. It has no lang field, unlike the Search variant
         * beside it.
         */
        @Serializable
        public class Trending(
            public val limit: Int,
            public val offset: Int,
            public val rating: ContentRating,
            public val random_id: String? = null,
        )
    }

    /**
     * Text routes.
     */

    public object Text {

        /**
         * Has the same shape as Gif.Search and Stickers.Search. Pass arguments by name because of
         * the lang position.
         */
        @Serializable
        public class Search(
            public val query: String,
            public val lang: String? = null,
            public val limit: Int,
            public val offset: Int,
            public val rating: ContentRating,
            public val random_id: String? = null,
        )

        /**
         * Has the same shape as the other Trending classes, with random_id defaulting to null.
         */
        @Serializable
        public class Trending(
            public val limit: Int,
            public val offset: Int,
            public val rating: ContentRating,
            public val random_id: String? = null,
        )
    }

}
