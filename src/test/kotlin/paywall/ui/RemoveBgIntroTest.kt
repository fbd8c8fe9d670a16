package paywall.ui

import app.testing.awaitMainLooper
import androidx.datastore.core.DataStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.asset.holder.ConfigHolder
import app.asset.holder.ObsaLinHolder
import app.datatypes.Uri2
import app.files.DataStoreRepository
import app.files.ProtoKeyMapper
import app.injection.MultiRoleWrapper
import com.landetia.android.app.AppCore
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import removebg2.RemoveBgConfig
import removebg2.RemoveBgRepository

/** The remove-background intro: it marks itself shown and plays its video; continue picks a photo for the editor. */
@RunWith(RobolectricTestRunner::class)
class RemoveBgIntroTest {
    private class MemoryStore(items: List<Any?>) : DataStore<List<Any?>> {
        private val state = MutableStateFlow(items)
        override val data: Flow<List<Any?>> = state
        override suspend fun updateData(transform: suspend (t: List<Any?>) -> List<Any?>) =
            transform(state.value).also { state.value = it }
    }

    private val video = "paywall_with_video/remove_bg_paywall.mp4"
    private val assets = MemoryStore(
        listOf(ObsaLinFile(video, AssetMetadata("video/mp4", 10, Instant.fromEpochSeconds(0), "e"), "file:///$video"))
    )
    private val config = RemoveBgConfig(ApplicationProvider.getApplicationContext<AppCore>())
    private val viewModel = RemoveBackgroundIntroViewModel(
        ObsaLinHolder(MultiRoleWrapper(DataStoreRepository(ProtoKeyMapper(assets), File("build")))),
        ConfigHolder(RemoveBgRepository(config)),
    )
    private val signals = mutableListOf<Any?>()

    @Suppress("UNCHECKED_CAST")
    private val intro get() = (viewModel.stateFlow() as StateFlow<IntroState>).value

    private fun await(done: () -> Boolean) = awaitMainLooper(300, done = done)

    @Test
    fun introIsMarkedShownAndContinuePicksAPhotoForTheEditor() {
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }

        await { intro.videoUri == "file:///$video" }
        assertEquals(true, runBlocking { config.introShown.first() })

        intro.sink(IntroContinueClicked)
        await { signals.isNotEmpty() }
        (signals[0] as ShowMediaPicker).result.complete(Uri2("content://media/photo/7"))
        await { signals.size == 2 }
        assertEquals(Editor("content://media/photo/7"), signals[1])

        // The picker closed without a photo, then the intro's close: both leave the intro.
        intro.sink(IntroContinueClicked)
        await { signals.size == 3 }
        (signals[2] as ShowMediaPicker).result.complete(null)
        intro.sink(IntroCloseClicked)
        await { signals.size == 5 }
        assertEquals(listOf(CollectFloatContinuationB, CollectFloatContinuationB), signals.drop(3))
    }
}
