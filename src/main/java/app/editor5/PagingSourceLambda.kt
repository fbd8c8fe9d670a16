package app.editor5

import androidx.lifecycle.viewModelScope
import app.api.ApiPagingSource
import y3.V_2
import y3.j
import y3.y0_2
import y3.z0_2

/**
 * Selector 0 builds the cached flow backed by this lambda with selector 1,
 * which creates a new [ApiPagingSource].
 */
internal class PagingSourceLambda(private val packed: EditorViewModel2, private val meshData: Int) : () -> Any {
    override fun invoke(): Any = when (meshData) {
        0 -> {
                val config =z0_2()
                j.a(
                    V_2(
                        y0_2(PagingSourceLambda(packed, 1), null),
                        null,
                        config,
                    ).f,
                    packed.viewModelScope,
                )
            }

        else -> {
                // Selector 1: each call creates a fresh ApiPagingSource over the factory's api;
                // this lambda never reuses a source instance.
                val lambda = packed.photoFactory
                ApiPagingSource(
                    lambda.api,
                )
            }
    }
}
