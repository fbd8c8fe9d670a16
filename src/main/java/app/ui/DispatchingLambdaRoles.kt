/*
 * Bundles many unrelated callbacks into one function object whose invoke runs the body chosen by
 * caseIndex, casting the argument and the three captures to whatever that body expects. Most
 * bodies fill a lazy list or grid scope, others clamp an offset, set up Ktor logging, pick a video
 * track, start analytics flows or report a crop. State holders passed as captures are read when
 * invoke runs, not when the object is built, so each call sees current values. Any caseIndex
 * without its own branch, including 4, runs the final crop branch. Some branches return Unit,
 * others return the object they build.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.exoplayer.ExoPlayer
import app.flow6.ListIndexAccessor
import app.analytics.events2.Analytics
import app.analytics.events2.CropApplied
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import quiz.questions.QuestionWithAnswers
import app.billing3.PurchaseMapper
import app.catalog.EighthRowCategory
import app.catalog.FifthRowCategory
import app.catalog.FirstRowCategory
import app.catalog.FourthRowCategory
import app.catalog.NinthRowCategory
import app.catalog.PrimaryCategory
import app.catalog.SecondRowCategory
import app.catalog.SeventhRowCategory
import app.catalog.SixthRowCategory
import app.categories.TemplateCategory
import app.catalog.TenthRowCategory
import app.catalog.ThirdRowCategory
import app.category.MultiChoiceQuestion
import app.category.SingleChoiceQuestion
import app.common.CategoryHeaderContent
import app.ui4.StateValueSupplier
import selection2.SelectedCrop
import app.style.LoadDirectoriesCoroutine
import app.style.SelectDirectory
import app.disposal.SceneDisposeAction
import app.flow8.DrawOp
import ecs.commands.EntityCommands
import app.ecs.config.ComponentValue
import app.ecs.config.ConfigState
import app.coroutines.EffectContext
import app.ecs.effects.EffectLambda
import tree.Children
import app.premium.StepFunction
import query.QueryResult2
import app.flow.SystemDispatch
import transform.GlobalTransform
import app.ecs.transform.QueryHelpers
import app.editor.CropEvent
import app.editor.MediaStateRenderer
import app.editor.SessionEventsSink
import app.editor.SubmitItemAction
import app.errors.MissingVideoTrack
import app.export4.SinkHandler
import app.export4.SurfaceEncoder
import app.media4.ExtractorTrack
import app.extractor.TrackExtractor
import app.extractor.TrackSequence
import app.files.displayName
import app.functions.KeyFunction
import gallery.GalleryDirectory
import app.glrender.GraphicsContext
import app.headers.SectionHeaderContent
import app.music.ui.IndexGetterFunction
import app.lazy.CommercialUseNote
import app.lazy.IndexedMapper
import app.compose2.MappingFunction
import app.listeners.EditorDisposeAction
import app.lists.IndexedItemContent
import app.logging.TaggedLogger
import app.media.selectCompanionTrack
import muxer.MuxerSink
import music.LibraryMusicTrack
import music.Track
import app.onboarding.analyzing.OnboardingContentLambda
import pipeline.PipelineBuilder
import app.query.QueryBuilder
import app.questions.ListItemContent
import app.reel.sink.Sink
import app.reels2.ContextInfo
import app.render.RenderViewState
import app.editor3.EditorRepository
import app.callback2.SceneFactory
import app.editor.menu.Session2
import app.sessionflow.SessionRunner
import app.settings.SettingsState
import app.settings.SettingsToggles
import app.templates.templateSection
import app.tracking.AnalyticsDisposeAction
import app.ui5.TracksContent
import app.visibility.SceneBinding
import app.visibility.VisibilityConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt

// The cases of the merged DispatchingLambda that are not built yet (README): each waits on the
// classes it casts to. DispatchingLambda.kt keeps the cases the app builds.
/**
 * Several lambda bodies merged into one class; [caseIndex] selects the body and the
 * captures hold the values that body needs.
 */
class DispatchingLambda(
    val capture1: Any?,
    val capture3: Any?,
    val capture2: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * A capture or argument of the wrong type fails its cast with ClassCastException, so each
     * caseIndex must be paired with captures of the types its branch casts to.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {

            0 -> {
                // The margins are kept only when the coordinates report a parent; otherwise bounds
                // stays null.
                val coordinates = p1 as LayoutCoordinates
                var bounds: l0.d_2? = null
                val parent = coordinates.G()
                // With no parent, null is written to the state below, clearing any earlier bounds.
                if (parent != null) {
                    val parentBounds = C0.j0_2.g(parent)
                    val padding = capture3 as B.f0_2
                    val density = capture1 as Density
                    val topPadding = density.d0(padding.d())
                    val bottomPadding = density.d0(padding.a())
                    val startPadding = density.d0(padding.b(LayoutDirection.Ltr))
                    val endPadding = density.d0(padding.c(LayoutDirection.Ltr))
                    // Inset by the padding and by a quarter of the parent's height at top and bottom
                    val quarterHeight = parentBounds.c() / 4
                    bounds = l0.d_2(
                        parentBounds.a + startPadding,
                        quarterHeight + (parentBounds.b + topPadding),
                        parentBounds.c - endPadding,
                        parentBounds.d - bottomPadding - quarterHeight,
                    )
                }
                (capture2 as T.e0_2<Any?>).setValue(bounds)
                Unit
            }

            1 -> {
                val content = p1 as LazyListScope
                ((capture1 as T.b1<Any?>).getValue() as List<*>).forEachIndexed { index, element ->
                    val category = element as TemplateCategory
                    val noTemplate = ((capture2 as T.e0_2<Any?>).getValue() as PersistentMap<Any?, Any?>)
                        .get(category) as PersistentList<*>? ?: Tl.j.M
                    // Categories whose list is empty add neither a header nor a section.
                    if (!noTemplate.isEmpty()) {
                        C.LazyListCalls.e0(content, b0.c_2(true, 433544282, CategoryHeaderContent(index, 2, category)))
                        val id = category.id
                        val session = capture3 as T.e0_2<Any?>
                        // Ids are compared in order and the first match wins; the primary category
                        // and any id outside the ten rows use ItemSectionBuilder, with variant 0
                        // and 1 respectively.
                        if (id == PrimaryCategory.id) {
                            C.LazyListCalls.e0(content, b0.c_2(true, 1010341730, ItemSectionBuilder(noTemplate, session, 0)))
                        } else if (id == FirstRowCategory.id) {
                            // The Sink is read from the session state while the list is being
                            // built, so each section holds the value current at that moment.
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == SecondRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == ThirdRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == FourthRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == FifthRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == SixthRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == SeventhRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == EighthRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == NinthRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else if (id == TenthRowCategory.id) {
                            templateSection(content, noTemplate, category, session.getValue() as Sink)
                        } else {
                            C.LazyListCalls.e0(content, b0.c_2(true, -90929671, ItemSectionBuilder(noTemplate, session, 1)))
                        }
                    }
                }
                Unit
            }

            6 -> {
                val config = p1 as Logging.Config
                // Ktor logs headers matching this predicate with their values masked.
                config.sanitizeHeader(predicate = capture1 as (String) -> Boolean)
                // The tag comes from capture3; log output goes through TaggedLogger.
                config.logger = TaggedLogger(capture3 as String, 4)
                config.level = capture2 as LogLevel
                Unit
            }

            7 -> {
                val scope = p1 as j0.c_2
                // Each size is computed from scope.a(), so the drawn shape scales with it; toX is
                // three times and barLength six times that value.
                val longerLineLength = scope.t0(I7.b_2.b(8.49f, 13f))
                val width = scope.t0(I7.b_2.b(18f, 4f))
                val toX = scope.a() * 3
                val barLength = scope.a() * 6
                val space = f1.b_2.Q(-(scope.a() * 6), scope.a() * 0, (capture1 as T.h0_2).d())
                // This branch returns the result of scope.d instead of Unit.
                scope.d(
                    DrawOp(
                        capture3 as s0.I_2,
                        capture2 as s0.I_2,
                        longerLineLength,
                        barLength,
                        space,
                        width,
                        toX,
                    )
                )
            }

            8 -> {
                // The argument is only cast; the body does not use it.
                p1 as T.J_2
                val visibilityConfig = VisibilityConfig(false, true)
                val bannerView = SceneFactory.create(
                    capture1 as Context,
                    capture3 as SceneBinding,
                    visibilityConfig
                )
                (capture2 as T.e0_2<Any?>).setValue(bannerView)
                SceneDisposeAction(bannerView, 5)
            }

            9 -> {
                val listScope = p1 as LazyListScope
                val state = capture1 as RenderViewState
                val efficientData = state.items
                val itemCount = efficientData.size
                // Keys come from IndexGetterFunction; no content type is given for these items.
                val key = IndexGetterFunction(efficientData, 3)
                val itemContent = capture3 as Function2<*, *, *>
                val lambdaItemContent = IndexedItemContent(efficientData, state, itemContent, 0)
                C.LazyListCalls.f0(listScope, itemCount, null, key, b0.c_2(true, -1091073711, lambdaItemContent))
                val item = capture2 as Function0<*>
                // One trailing item goes after the list, so it always renders below the last
                // entry.
                val lazyContent = ContentLambda2(3, state, item)
                C.LazyListCalls.d0(listScope, null, null, b0.c_2(true, -1795128248, lazyContent))
                Unit
            }

            10 -> {
                val scope2 = p1 as LazyListScope
                // Items are added in a fixed order: top toggle, the query entry, each section,
                // bottom toggle, then padding.
                C.LazyListCalls.e0(scope2, SettingsToggles.top)
                val query = capture2 as T.e0_2<Any?>
                val settings = capture1 as SettingsState
                C.LazyListCalls.e0(scope2, b0.c_2(true, 939443665, ContentLambda2(5, settings, query)))
                // Separators go only between sections: three sections get two separators and a
                // single section gets none.
                var isFirst1 = true
                for (section in settings.sections) {
                    val title = section.title
                    if (isFirst1) {
                        isFirst1 = false
                    } else {
                        C.LazyListCalls.e0(scope2, SettingsToggles.separator)
                    }
                    C.LazyListCalls.e0(scope2, b0.c_2(true, 24428122, SectionHeaderContent(title, 5)))
                    for (settingItem in section.items) {
                        // Every setting item shares the query state with the entry above, so edits
                        // there reach each item.
                        C.LazyListCalls.e0(scope2, b0.c_2(true, 24428122, ContentLambda2(6, settingItem, query)))
                    }
                }
                C.LazyListCalls.e0(scope2, SettingsToggles.bottom)
                // Padding from capture3 goes last, below the bottom toggle.
                C.LazyListCalls.e0(scope2, b0.c_2(true, -335479981, PaddingContent(capture3 as B.f0_2, 1)))
                Unit
            }

            11 -> {
                val instaLazyScope = p1 as LazyListScope
                // This fixed-key item always comes before the list items, even when the list is
                // empty.
                C.LazyListCalls.d0(instaLazyScope, "commercial use note", 0, CommercialUseNote.content)
                val keyFunction = KeyFunction(29)
                val contentTypeFunction = MappingFunction(0)
                val itemList = capture1 as PersistentList<*>
                val size = itemList.size
                val keys = IndexedMapper(1, keyFunction, itemList)
                val contentTypes = IndexedMapper(2, contentTypeFunction, itemList)
                // Each row receives the current Track and the callback from capture2 along with
                // its element.
                val content = IndexedItemContent(itemList, capture3 as Track, capture2 as Function1<*, *>, 2)
                C.LazyListCalls.f0(instaLazyScope, size, keys, contentTypes, b0.c_2(true, -632812321, content))
                Unit
            }

            12 -> {
                val offset = (p1 as l0.c_2).a
                // Both ranges are read on every call, so a range that has changed is applied to
                // the next drag.
                val xRange = (capture1 as T.b1<Any?>).getValue() as ClosedFloatingPointRange<Float>
                val yRange = (capture3 as T.b1<Any?>).getValue() as ClosedFloatingPointRange<Float>
                val x = l0.c_2.e(offset)
                val y = l0.c_2.f(offset)
                // For example, with xRange 0..100 and yRange 0..50, an offset of (130, -5) becomes
                // (100, 0); coerceIn throws if a range is empty.
                val newOffset = K6.e_2.c(x.coerceIn(xRange), y.coerceIn(yRange))
                (capture2 as T.e0_2<Any?>).setValue(l0.c_2(newOffset))
                Unit
            }

            13 -> {
                val graphicsScope = p1 as m0.U_2
                val animationState2 = capture1 as v.u0_2
                // The same animated value feeds both j and m, so they always match.
                graphicsScope.j((animationState2.T_3.getValue() as Number).toFloat())
                graphicsScope.m((animationState2.T_3.getValue() as Number).toFloat())
                graphicsScope.b(((capture3 as v.u0_2).T_3.getValue() as Number).toFloat())
                // The last input is read from the a field of the state's current value.
                graphicsScope.r(((capture2 as T.e0_2<Any?>).getValue() as m0.c0_2).a)
                Unit
            }

            14 -> {
                val instaSinkIndexed = p1 as LazyListScope
                val instaItemList = capture1 as PersistentList<*>
                val size = instaItemList.size
                // Content types come from ItemProvider; no keys are given, so items are tracked by
                // position.
                val contentType = ItemProvider(6, instaItemList)
                val content = IndexedItemContent(
                    instaItemList,
                    capture2 as T.e0_2<Any?>,
                    capture3 as T.e0_2<Any?>,
                    3
                )
                C.LazyListCalls.f0(instaSinkIndexed, size, null, contentType, b0.c_2(true, -1091073711, content))
                Unit
            }

            15 -> {
                val instaLazyScope = p1 as LazyListScope
                val tracks = (capture1 as TracksContent).tracks
                val key = MappingFunction(10)
                val contentType = MappingFunction(11)
                val size = tracks.size
                // Keys and content types are both derived from each track through separate mapping
                // functions.
                val keys = IndexedMapper(3, key, tracks)
                val contentTypes = IndexedMapper(4, contentType, tracks)
                val content = IndexedItemContent(
                    tracks,
                    capture3 as LibraryMusicTrack,
                    capture2 as Function1<*, *>,
                    4
                )
                C.LazyListCalls.f0(instaLazyScope, size, keys, contentTypes, b0.c_2(true, -632812321, content))
                Unit
            }

            17 -> {
                p1 as cc.b_2
                val registry = (capture1 as app.asset.F_2).P
                val request = capture3 as gc.r_2
                // If the registry has no entry for this request, nothing happens.
                val entry = registry.r(cc.k_2(request, 3)) as cc.c0_2?
                if (entry != null) {
                    val id = a.b_2.N(request)
                    // Stores capture2 only when entry.c gives null for the id, so an existing
                    // value is never replaced.
                    if (entry.c.invoke(id) == null) {
                        entry.a.invoke(id, capture2)
                    }
                }
                Unit
            }

            20 -> {
                val content = p1 as LazyListScope
                val multiChoiceQuestion = capture1 as MultiChoiceQuestion
                val items = multiChoiceQuestion.options
                val keyFunction = PurchaseMapper(12)
                val size = items.size
                val keys = IndexedMapper(11, keyFunction, items)
                // ListIndexAccessor sits where cases 11 and 15 pass content types.
                val checkedStates = ListIndexAccessor(1, items)
                val itemContent = ListItemContent(
                    items,
                    multiChoiceQuestion,
                    capture3 as QuestionWithAnswers,
                    capture2 as Sink
                )
                C.LazyListCalls.f0(content, size, keys, checkedStates, b0.c_2(true, -632812321, itemContent))
                Unit
            }

            21 -> {
                val gridScope = p1 as D.m_2
                val options = (capture1 as SingleChoiceQuestion).options
                val keyFunction = PurchaseMapper(14)
                val size = options.size
                val keys = IndexedMapper(12, keyFunction, options)
                val contentTypes = ListIndexAccessor(2, options)
                val itemContent = IndexedItemContent(
                    options,
                    capture3 as QuestionWithAnswers,
                    capture2 as Sink,
                    5
                )
                // Grid items pass null in the third position, between keys and content types.
                gridScope.e0(size, keys, null, contentTypes, b0.c_2(true, 699646206, itemContent))
                Unit
            }

            22 -> {
                val gh = p1 as GalleryDirectory
                // The sink is taken from the state when a directory is picked, not when the lambda
                // was built.
                val topic = (capture2 as T.e0_2<Any?>).getValue() as Sink
                topic.invoke(SelectDirectory(gh))
                val coroutine = LoadDirectoriesCoroutine(capture3 as SheetState, null)
                (capture1 as CoroutineScope).launch(block = coroutine as suspend CoroutineScope.() -> Unit)
                Unit
            }

            23 -> {
                val instaLazyScope5 = p1 as D.m_2
                val selection = capture2 as T.e0_2<Any?>
                val itemContent = OnboardingContentLambda(selection, 7)
                // This leading item comes before the grid items and shares the selection state
                // with them.
                D.m_2.d0(instaLazyScope5, null, null, b0.c_2(true, -1216687832, itemContent), 7)
                val items1 = (capture1 as T.b1<Any?>).getValue() as List<*>
                val keyFunction = PurchaseMapper(27)
                val size = items1.size
                val keys = IndexedMapper(13, keyFunction, items1)
                val contentTypes = ItemProvider(8, items1)
                // Each cell gets the list in capture3 and the selection state together with its
                // element.
                val content = IndexedItemContent(items1, capture3 as PersistentList<*>, selection, 6)
                instaLazyScope5.e0(size, keys, null, contentTypes, b0.c_2(true, 699646206, content))
                Unit
            }

            24 -> {
                val completion = capture2 as W6.j
                // The throwable may be null; it is passed on unchanged and this branch returns
                // what TasksKt.a returns.
                val function = p1 as Throwable?
                TasksKt.a(capture1 as W6.a_2, capture3 as Deferred<*>, completion, function)
            }

            26 -> {
                val extractor = p1 as TrackExtractor
                // The sequence is lazy, and firstOrNull stops at the first match, so later tracks
                // are never produced.
                val extractorTracks = sequence(
                    TrackSequence(extractor, null) as suspend SequenceScope<ExtractorTrack>.() -> Unit
                )
                val videoTrack = extractorTracks.firstOrNull { track ->
                    (track.format.getString("mime") ?: "").startsWith("video/")
                }
                if (videoTrack == null) {
                    (capture3 as q4.a_2).d(MissingVideoTrack)
                    throw NullPointerException()
                }
                (capture1 as Ref.ObjectRef<Any?>).element = videoTrack
                // The video track is selected before the companion lookup, so selectCompanionTrack
                // runs against an extractor that already has the video track selected.
                extractor.select(videoTrack)
                (capture2 as Ref.ObjectRef<Any?>).element = selectCompanionTrack(extractor)
                Unit
            }

            27 -> {
                p1 as T.J_2
                val editorRepository = capture1 as EditorRepository
                val graphicsContext = capture3 as GraphicsContext
                val text = capture2 as Function1<*, *>
                // Returns the dispose action built from the three captures; the argument is only
                // cast.
                EditorDisposeAction(editorRepository, graphicsContext, text, 3)
            }

            28 -> {
                p1 as T.J_2
                val state = capture2 as T.e0_2<Any?>
                // The flow emits the state's value on each snapshot change, and null values are
                // dropped.
                val changes = (snapshotFlow(StateValueSupplier(state, 21)) as Flow<Any?>)
                    .filterNotNull()
                    .onEach(SessionEventsSink(state, null) as suspend (Any) -> Unit)
                // Only a value followed by one second without a newer one goes on: values at 0,
                // 300 and 800 ms result in a single submission, of the 800 ms value, at 1800 ms.
                val debounced = changes.debounce(1.toDuration(DurationUnit.SECONDS))
                val analytics = capture3 as Analytics
                debounced.onEach(SubmitItemAction(analytics, null) as suspend (Any) -> Unit)
                    .launchIn(capture1 as CoroutineScope)
                AnalyticsDisposeAction(11, state, analytics)
            }

            else -> {
                val crop = p1 as SelectedCrop
                (capture1 as Function1<Any?, Any?>).invoke(CropEvent(crop))
                val mediaType = MediaStateRenderer.mediaTypeOf((capture2 as Session2).media)
                // CropApplied is tracked only when a media type is found for the session's media.
                if (mediaType != null) {
                    val name = displayName(crop.media.uri)
                    (capture3 as Analytics).track(CropApplied(mediaType, name))
                }
                Unit
            }
        }
    }

    /**
     * Takes caseIndex first and the captures in a different order, then passes them to the primary
     * constructor in its own order.
     */
    constructor(caseIndex: Int, capture2: T.e0_2<Any?>, capture1: Any?, capture3: Any?)
            : this(capture1, capture3, capture2, caseIndex)

    /**
     * This overload fits the cases that read capture1 as T.b1<Any?> and capture2 as T.e0_2<Any?>, such as 1,
     * 12 and 23.
     */
    constructor(capture2: T.e0_2<Any?>, capture1: T.b1<Any?>, capture3: Any?, caseIndex: Int)
            : this(capture1, capture3, capture2, caseIndex)

    /**
     * Passes id as capture1, media as capture3 and categoryName as capture2, and fixes caseIndex
     * at 4.
     */
    constructor(id: UUID, media: String?, categoryName: String?)
            : this(id, media, categoryName, 4)
}
