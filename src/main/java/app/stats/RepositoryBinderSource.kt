package app.stats

import kotlinx.coroutines.flow.Flow

/**
 * The rate-us store (component index 83): records that the user has saved or shared a result.
 * ServiceFactory hands it to the session manager and to [app.rateus.RateUsExportedUseCase].
 */
interface RepositoryBinderSource {
    /** Whether a result was saved or shared since the rate-us service last asked for a review. */
    val exported: Flow<Boolean>

    suspend fun setExported(exported: Boolean)
}
