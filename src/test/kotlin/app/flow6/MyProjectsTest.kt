package app.flow6

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.categories.Template
import app.core3.Route
import app.datatypes.MediaScene
import app.itemsource.Holder
import app.media11.ResourceHolder
import app.reels6.dataStore
import app.navigation.EditorRoute
import app.navigation3.NavigateToRoute
import app.navigation3.collectRoutes
import app.permission.PermissionRequestState
import app.reel.sink.Sink
import app.templates.UserTemplatesStore
import app.testing.aReel
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.awaitStoreUpdates
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import java.time.Duration
import java.util.Collections
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My projects through the graph's view model, as the dashboard's tab runs it: a saved story and a saved reels project
 * listed (the reel's preview export started), each opened on its route (the story editor, the reels maker), and each
 * deleted from its store.
 */
@RunWith(RobolectricTestRunner::class)
class MyProjectsTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))
    private val story = MediaScene.createDefault().let { Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", it, templateVersion = 1) }
    private val reel = aReel()

    // The user's projects and the previews' states are the app's files: each case starts and leaves them without projects.
    @Before
    @After
    fun clear() = runBlocking {
        saved.collectValue { persistentListOf() }
        app.dataStore.updateData { UserReels.getDefaultInstance() }
        val previews = ResourceHolder(app)
        previews.saveList(previews.firstTemplateList().filter { it.id != story.id.toString() && it.id != reel.id.toString() })
    }

    private lateinit var viewModel: ProjectsViewModel

    @Test
    fun aSavedProjectOpensOnItsRouteAndIsDeletedFromItsStore() {
        startFirebase(app)
        viewModel = graphViewModel(appGraph(), ProjectsViewModel::class)
        runBlocking {
            saved.collectValue { persistentListOf(story) }
            viewModel.reelRepository.saveReel(reel, Holder.Persistent)
        }
        val navigation = Collections.synchronizedList(mutableListOf<Any?>())
        // The tab collects the state (which starts the store) and follows the view model's requests with its routes.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        viewModel.viewModelScope.launch { collectRoutes(viewModel, PermissionRequestState(emptyList()), Sink { navigation += it }) }
        fun items() = (viewModel.state.value as? WithData)?.items.orEmpty()
        fun route(index: Int) = ((navigation[index] as NavigateToRoute).route as Route).route
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { items().size == 2 }
            val storyItem = items().single { it is StoryItem } as BuildTemplatesState
            val reelItem = items().single { it is PageIndexResult } as BuildTemplatesState
            val sink = viewModel.state.value.provideState()
            // The reels project's preview export is started through the reel player (ReelFactory), as the stories' are.
            val previews = ResourceHolder(app)
            awaitMainLooper(500, Duration.ofMillis(10)) { runBlocking { previews.firstTemplateList().any { it.id == reel.id.toString() } } }

            sink.invoke(OpenProject(storyItem))
            awaitMainLooper(500, Duration.ofMillis(10)) { navigation.size == 1 }
            assertEquals(EditorRoute.route + "?templateId=${story.id}&context=my_projects", route(0))
            sink.invoke(OpenProject(reelItem))
            awaitMainLooper(500, Duration.ofMillis(10)) { navigation.size == 2 }
            assertEquals("reels/reels_maker?reel_id=${reel.id}&context=my_projects", route(1))

            sink.invoke(DeleteProject(storyItem))
            awaitMainLooper(500, Duration.ofMillis(10)) { items().size == 1 }
            assertEquals(listOf(reelItem), items().toList())
            sink.invoke(DeleteProject(reelItem))
            awaitMainLooper(500, Duration.ofMillis(10)) { viewModel.state.value is NoData }
        } finally {
            // The view model's work (the tab's collectors, the loader, the previews' exports) ends before the stores are
            // cleared: the stores run a pending update in its caller's context, the main thread's.
            viewModel.viewModelScope.cancel()
            awaitStoreUpdates(ResourceHolder(app).dataStore)
        }
    }
}
