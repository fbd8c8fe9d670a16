package repository

import app.logging.Logger2
import com.landetia.android.app.components.network.backend.response.headshots.HeadshotsGeneration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import outcome.Outcome

/** The device's generated headshot packs, as the backend last listed them. */
class GeneratedPacksRepository(private val repository: HeadshotsRepository) {
    private val state = MutableStateFlow<List<HeadshotsGeneration>>(emptyList())
    val packs: StateFlow<List<HeadshotsGeneration>> = state

    /** Lists the packs again; a failed listing keeps the last one. */
    suspend fun updateGeneratedPacks() {
        when (val result = repository.fetchGenerations()) {
            is Outcome.Success -> state.value = result.value
            is Outcome.Failure -> Logger2.warn("Failed to list generated packs: ${result.error}", "GeneratedPacksRepository")
        }
    }
}
