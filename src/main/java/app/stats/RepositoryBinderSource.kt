package app.stats

/**
 * The rate-us store (component index 83): records that the user has saved or shared a result.
 * ServiceFactory hands it to the session manager and to [app.rateus.RateUsExportedUseCase].
 */
interface RepositoryBinderSource {
    suspend fun setExported(exported: Boolean)
}
