package app.rateus

import app.stats.RepositoryBinderSource

/** Records a finished export in the rate-us store; the export, reel and remove-bg screens call it. */
class RateUsExportedUseCase(val repository: RepositoryBinderSource) {
    suspend operator fun invoke(exported: Boolean) = repository.setExported(exported)
}
