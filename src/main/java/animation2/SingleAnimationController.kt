package animation2

import app.coroutines.EffectContext
import app.timeline2.Time
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import strings.HashUtils
import systems.draberex.ClickListener
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.Duration

/**
 * The scene's single animation (the selected layer's animation, played once as a preview): a
 * system of the world that drains its queued commands once a frame and moves [elapsedMark] along
 * the world's clock ([Time]) until the mark of the last [PlayUntil].
 */
class SingleAnimationController : ClickListener, AnimationControl {
    private val commandQueue = ConcurrentLinkedQueue<Command>()
    override val commands: Queue<Command> get() = commandQueue

    private val elapsed = MutableStateFlow(Duration.ZERO)
    @JvmField
    val elapsedMark: StateFlow<Duration> = elapsed.asStateFlow()

    // The mark the animation plays to and the clock's elapsed time when it started; null while stopped.
    private var mark: Duration? = null
    private var startedAt = Duration.ZERO

    /** What is left to play up to the mark; zero while stopped. */
    fun getRemainingDuration(): Duration =
        mark?.let { (it - elapsed.value).coerceAtLeast(Duration.ZERO) } ?: Duration.ZERO

    override fun update(context: EffectContext) {
        val key = Time.logger
        val time = (context.resolve(key)
            ?: throw IllegalStateException(HashUtils.withClassName(key.type as Class<*>, "No such resource: "))) as Time
        var command = commandQueue.poll()
        while (command != null) {
            when (command) {
                // The animation starts again from its beginning.
                is PlayUntil -> {
                    mark = kotlin.time.a_2.box(command.duration)
                    startedAt = time.elapsed
                    elapsed.value = Duration.ZERO
                }
                // A smooth stop ends the animation at its mark; otherwise it stops where it stands.
                is Stop -> {
                    if (command.stopAnimationSmoothly) mark?.let { elapsed.value = it }
                    mark = null
                }
            }
            command = commandQueue.poll()
        }
        val target = mark ?: return
        val played = time.elapsed - startedAt
        // Past the mark the animation rests at the mark and stops.
        if (target < played) {
            elapsed.value = target
            mark = null
        } else {
            elapsed.value = played
        }
    }
}
