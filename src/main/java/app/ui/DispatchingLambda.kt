package app.ui

import androidx.media3.exoplayer.ExoPlayer
import app.asset.AssetManager2
import app.asset.SessionStore
import app.sessionflow.SessionRunner
import app.asset3.AssetConfig
import app.core3.QueryBuilder
import app.export4.SinkHandler
import app.export4.SurfaceEncoder
import java.util.UUID
import muxer.MuxerSink
import pipeline.PipelineBuilder
import app.config.ComputedVisibility
import app.config.ConfigState
import app.coroutines.EffectContext
import app.flow.SystemDispatch
import app.premium.StepFunction
import app.reels2.ContextInfo
import app.ui.lazyrow.LazyRowEntityListener
import ecs.commands.EntityCommands
import Hm.e_2 as Matrix4
import query.QueryResult2
import transform.GlobalTransform
import transform.TransformComponent
import tree.Children
import u4.a

/**
 * Several lambda bodies merged into one class; [caseIndex] selects the body and the
 * captures hold the values that body needs. Built here: cases 18 and 19, the hierarchy's propagation
 * of a root's transform and visibility (SystemDispatch 5 and 6), case 5, the trim timeline's seek
 * (TrimScreenContent), case 16, the asset manager's load through a store, case 4, the reels maker's
 * route arguments (the media picker's picks, SwitchingFlowCollector 0), case 2, the video export's
 * pipelines (app.tasks.PipelineSetup), and case 3, a template's query with its optional context
 * (QueryBuilder.add is withValue, as in case 4). The other cases stand in DispatchingLambdaRoles.kt,
 * which is not built (README): each waits on the classes it casts to.
 */
class DispatchingLambda(
    val capture1: Any?,
    val capture3: Any?,
    val capture2: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {

            2 -> {
                val set = p1 as PipelineBuilder
                val surfaceEncoder = capture1 as SurfaceEncoder
                val sinkResolver1 = capture2 as MuxerSink
                // The pipeline is added to the muxer sink before the optional handler runs, so the
                // handler sees it already attached.
                set.addPipeline(set.startPipeline(surfaceEncoder.surface, surfaceEncoder.encoder), sinkResolver1)
                val handler = capture3 as SinkHandler?
                handler?.handle(set, sinkResolver1)
                Unit
            }

            3 -> {
                val parameterString = p1 as QueryBuilder
                parameterString.withValue("id", (capture1 as UUID).toString())
                // The "context" parameter is added only when a ContextInfo was captured, and
                // always between "id" and "categoryName".
                val context = capture3 as ContextInfo?
                if (context != null) {
                    parameterString.withValue("context", context.value)
                }
                parameterString.withValue("categoryName", capture2 as String)
                Unit
            }

            4 -> {
                val queryBuilder = p1 as QueryBuilder
                queryBuilder.withValue("template_id", (capture1 as UUID).toString())
                val media = capture3 as String?
                queryBuilder.withValue("media", media!!)
                // context is always "main" here, unlike case 3, where it is optional.
                queryBuilder.withValue("context", "main")
                queryBuilder.withValue("categoryName", capture2 as String)
                Unit
            }

            5 -> {
                val new = p1 as Float
                val isPlaying = capture2 as T.e0_2<Any?>
                val playing = isPlaying.value as Boolean
                val x = capture1 as ExoPlayer
                // When the flag says playing, the player pauses and the flag flips to false before
                // the seek. When not playing, it only seeks.
                if (playing) {
                    x.pause()
                    isPlaying.value = !(isPlaying.value as Boolean)
                }
                // toLong truncates toward zero. For example, new = 12.7 with an offset of 4 gives a delta
                // of 8.
                val delta = new.toLong() - (capture3 as T.j0_2).longValue
                x.seekTo(delta)
                Unit
            }

            16 -> {
                val router = p1 as AssetManager2
                val source = (capture2 as SessionStore).getRemoteAddress()
                // This case returns the router's result rather than Unit.
                router.loadAsset(source, capture1 as String, capture3 as AssetConfig?)
            }

            18 -> {
                val pair = p1 as QueryResult2
                val transform = pair.component1 as TransformComponent
                val parent = pair.component2 as Children
                val derivedTransform = Matrix4().apply { set(transform.localMatrix) }
                val commands = capture1 as EntityCommands
                // The entity gets its GlobalTransform before its children are visited, and the
                // same matrix is handed down to them through StepFunction.
                commands.of(pair.entity).addBundles(GlobalTransform(derivedTransform))
                val context = capture2 as EffectContext
                val dispatch = capture3 as SystemDispatch
                val impl = StepFunction(context, derivedTransform, commands, dispatch, 2)
                // The child list is copied into a new Children, so the visit works on its own
                // list.
                Children(parent.children).asSequence().forEach { impl(it) }
            }

            19 -> {
                val pair1 = p1 as QueryResult2
                val comp = pair1.component1 as ConfigState
                val children1 = pair1.component2 as Children
                val commands = capture1 as EntityCommands
                val boolCompo = comp.enabled
                // As in case 18, the parent's ComputedVisibility is written before the value is passed to
                // the children.
                commands.of(pair1.entity).addBundles(ComputedVisibility(boolCompo))
                val context = capture2 as EffectContext
                val dispatch = capture3 as SystemDispatch
                Children(children1.children).asSequence().forEach(
                    LazyRowEntityListener(context, boolCompo, commands, dispatch)
                )
            }

            25 -> {
                val path = p1 as u4.d_2
                val runner = capture1 as SessionRunner<*>
                path.a(runner.waiters, capture3)
                path.a(runner.exportRelease, capture2 as Function2<*, *, *>)
                Unit
            }

            // The cases not built yet (DispatchingLambdaRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Parameters arrive in a different order and are passed to the primary constructor's capture1,
     * capture3, capture2 slots.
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
     * Builds case 4. id goes to capture1, media to capture3 and categoryName to capture2. A null
     * categoryName fails its String cast when the case runs.
     */
    constructor(id: UUID, media: String?, categoryName: String?)
            : this(id, media, categoryName, 4)
}
