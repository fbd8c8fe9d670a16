/*
 * Builds a paged photo flow: selector 0 creates a Pager with page size 50, uses this class with
 * selector 1 as its source factory, and caches the flow in the view model's scope.
 */
package app.editor5

import androidx.lifecycle.viewModelScope
import app.api.ApiPagingSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.unsplash.model.UnsplashPhoto

/**
 * Selector 0 builds the cached flow backed by this lambda with selector 1,
 * which creates a new [ApiPagingSource].
 */
internal class PagingSourceLambda(private val packed: EditorViewModel2, private val meshData: Int) : () -> Any {
    override fun invoke(): Any = when (meshData) {
        0 -> {
                val config = PagingConfig(50)
                @Suppress("UNCHECKED_CAST")
                Pager(
                    config,
                    null,
                    PagingSourceLambda(packed, 1) as () -> PagingSource<Int, UnsplashPhoto>,
                ).flow.cachedIn(
                    packed.viewModelScope,
                )
            }

        else -> {
                // Each call makes a new source from the factory's api, because the Pager asks for
                // a fresh instance on every refresh.
                val lambda = packed.photoFactory
                ApiPagingSource(
                    lambda.api,
                )
            }
    }
}
