package app.templates

import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.data.Batch
import app.data.TemplateFilter
import app.files.DataStoreRepository
import app.files.ProtoKeyMapper
import app.injection.MultiRoleWrapper
import com.google.common.collect.ImmutableSet
import com.landetia.android.app.AppCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TemplateRepositoryImplTest {

    // The remote assets' store, in memory, kept sorted by path as ProtoKeyMapper keeps it.
    private class MemoryStore(items: List<Any?>) : DataStore<List<Any?>> {
        private val state = MutableStateFlow(items)
        override val data: Flow<List<Any?>> = state
        override suspend fun updateData(transform: suspend (t: List<Any?>) -> List<Any?>) =
            transform(state.value).also { state.value = it }
    }

    private fun file(path: String) =
        ObsaLinFile(path, AssetMetadata("video/mp4", 10, Instant.fromEpochSeconds(0), "e"), "file:///$path")

    @Test
    fun storedPreviewsStandForTheTemplatesNamedLikeThem() = runBlocking {
        val store = MemoryStore(listOf(file("fonts/blank_story.ttf"), file("story_templates/preview/blank_story.mp4")))
        val storage = DataStoreRepository(ProtoKeyMapper(store), File("build"))
        val templates = CompositeRepository(
            ImmutableSet.of(TemplateRepository(ApplicationProvider.getApplicationContext<AppCore>(), Dispatchers.IO))
        )
        val previews = TemplateRepositoryImpl(MultiRoleWrapper(storage), templates)

        // The bundled "Blank story" template; a font of the same name lies outside the previews.
        assertEquals(listOf("0c7b9f3e-5d2a-4e1b-8f60-2a9d4c1e7b01"), previews.observe(TemplateFilter).first())
        // A batch without that template leaves the preview under its file name.
        assertEquals(listOf("blank_story"), previews.observe(Batch(emptyList<Any>())).first())
    }
}
