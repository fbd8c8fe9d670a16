/*
 * MultiRoleWrapper keeps one untyped target, and each role method casts that target to the type
 * the role needs: a pending request or snapshot, a fragment host, a rope stack, a snackbar manager
 * or host, a dialog host, a continuation holder, a scale provider or a swipe-dismiss behaviour.
 * The kind constructor picks the starting target, and setRequest and setSnapshot replace it, so a
 * later call of any role reads the new value. Rope joining runs through concatenate, which pushes
 * both ropes through appendRope onto a Stack target and then folds that stack into one rope. A
 * role called while the target holds another type fails on its cast.
 */
package app.injection

import android.opengl.GLES20
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.datastore.preferences.protobuf.b0_2
import androidx.lifecycle.H_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.accessibility.UnregisterDeviceContinuation
import app.asset.DispatcherSet
import app.asset.Endpoint
import app.asset.KeyFunction
import app.asset.PriorityKeySelector
import app.asset.Session
import app.asset.SessionSource
import app.assetquery.BannerFactory
import app.datatypes.AssetPath
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.buffers.PageCache
import app.bytes.Rope
import app.bytes.RopeNode
import app.collect.CountingCollector
import app.collections.CollectionOps
import app.coroutines5.LambdaImpl
import app.core.GlState
import app.flow11.MappedFlow
import app.flow11.ObsaLinMapper
import app.coroutine3.ConfigRepository
import app.coroutines5.ContinuationHolder
import app.dismiss.DismissListener
import app.events.EventSource
import app.eventsimpl.DefaultEventSource
import app.factories.MapFactory
import app.flow11.ListOps
import app.fragment.DialogHost
import app.fragment.FragmentHostWrapper
import app.functional.Left
import app.functional.Right
import app.gl.Texture
import app.gl.buffer.GlBuffer
import app.coroutines5.LambdaBase
import app.maps.MapHolder
import app.menu.CollectFloatContinuationC
import app.menu.MenuEntry
import app.menu.MenuItemModel
import app.menu.MenuModel
import app.menu.RoleHost
import app.menu.SnackbarManager
import app.obsalin.AssetRecord
import app.obsalin.ObsaLin
import app.requests.PendingRequest
import obsalin.ObsaLinFile
import app.results.ResultBox
import app.scale.ScaleProvider
import app.collections.SequenceOps
import app.shader.ShaderProgram
import app.state.Snapshot
import app.state.StateWrapper
import app.textures.TextureMap
import app.types.Address
import app.uniform.UniformArray
import app.units.TextureUnit
import app.vertex.VertexArray
import app.video.DispatcherSession
import app.video.ImageTypeRegistry
import app.view.DelayedHoverAction
import app.widget.PeekCallback
import app.widget.SnackbarHost
import app.widget.TextAlignLeft
import com.google.android.material.behavior.SwipeDismissBehavior
import java.nio.IntBuffer
import java.util.Arrays
import java.util.Comparator
import java.util.PriorityQueue
import java.util.Stack
import kotlin.jvm.internal.I_2
import render.camera.Camera
// Not built (build/left-out.txt; README): MultiRoleWrapper's roles that wait on names no compiled file defines (the
// event counter, kind 23's asset session source and endpoint, the kind constructor) and its library roles (protobuf's
// rope balancer, appcompat's menu presenter callback, Material's swipe-dismiss, ...), which the served libraries run.

// Shared holder: each role reads the target as the type it works with.
class MultiRoleWrapper(@JvmField var target: Any?) :
    UnregisterDeviceContinuation,
    ConfigRepository,
    H_2,
    DismissListener,
    SessionSource,
    Endpoint,
    TextAlignLeft,
    CollectFloatContinuationC,
    PeekCallback {


    /**
     * The target is not read; the session is built only from the set's dispatcher.
     */
    override fun createSession(dispatchers: DispatcherSet): Session {
        return DispatcherSession(dispatchers.dispatcher)
    }

    /**
     * The counter's field is set to 1 before collecting, and the value the collector leaves in it
     * is returned.
     */
    suspend fun countEvents(): Int {
        val count = I_2(0)
        count.e = 1
        val events = ((target as EventSource) as DefaultEventSource).events
        events.collect(CountingCollector(count, 14))
        return count.e
    }

    /**
     * True only for a null target; a non-null target of another type throws on the cast instead of
     * giving false.
     */
    fun isEmpty(): Boolean = (target as PendingRequest?) == null

    fun executePending() {
        (target as FragmentHostWrapper).manager.executePending()
    }

    /**
     * Both setters overwrite the shared target, so every role reads the new value afterwards.
     */
    fun setRequest(request: PendingRequest?) {
        target = request
    }

    fun setSnapshot(snapshot: Snapshot?) {
        target = snapshot
    }

    /**
     * A balanced rope is pushed, merging first with shorter tops. An unbalanced RopeNode is split,
     * and its left then right half are appended in that order, which keeps the content's order.
     */
    fun appendRope(rope: Rope) {
        if (rope.isBalanced()) {
            val size = rope.size()
            val lengths = RopeNode.MIN_LENGTHS
            // A missing size gives -(insertion point)-1, and the two steps turn it into insertion
            // point minus 1, the slot just below. For a table 1, 2, 3, 5, 8 and size 4: -4, then
            // -3, then 2, so lengths[2] is 3 and upperLength is 5.
            var binarySearch = Arrays.binarySearch(lengths, size)
            if (binarySearch < 0) {
                // Not found: step to the slot just below the insertion point
                binarySearch++
                binarySearch = -binarySearch - 1
            }
            val upperLength = lengths[binarySearch + 1]
            val stack = target as Stack<Rope>
            // A top shorter than the next table entry is too small to stand beside the new rope,
            // so it is merged in; otherwise the rope is pushed as it is.
            if (!stack.isEmpty() && stack.peek().size() < upperLength) {
                val lowerLength = lengths[binarySearch]
                var prefix = stack.pop()
                // Each further top shorter than the lower entry is popped and made the left child,
                // since it holds earlier content than the prefix.
                while (!stack.isEmpty() && stack.peek().size() < lowerLength) {
                    val popped = stack.pop()
                    prefix = RopeNode(popped, prefix)
                }
                var merged = RopeNode(prefix, rope)
                // The merged rope keeps absorbing the stack's tops while each is shorter than the
                // table entry just above the merged length's slot.
                while (!stack.isEmpty()) {
                    val mergedLengths = RopeNode.MIN_LENGTHS
                    var mergedSearch = Arrays.binarySearch(mergedLengths, merged.totalLength)
                    if (mergedSearch < 0) {
                        mergedSearch++
                        mergedSearch = -mergedSearch - 1
                    }
                    // Steps from the slot at or below the merged length to the entry above it.
                    mergedSearch++
                    val limit = mergedLengths[mergedSearch]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val popped = stack.pop()
                    merged = RopeNode(popped, merged)
                }
                stack.push(merged)
            } else {
                stack.push(rope)
            }
        } else if (rope !is RopeNode) {
            // Only a RopeNode may be unbalanced; any other rope type ends the append with an
            // exception naming its class.
            val typeName = rope.javaClass.toString()
            val message = b0_2.o(StringBuilder(typeName.length + 49), "Has a new type of ByteString been created? Found ", typeName)
            throw IllegalArgumentException(message)
        } else {
            appendRope(rope.left)
            appendRope(rope.right)
        }
    }

    /**
     * A RoleHost's root menu is closed first, and the host's callback, if any, is told after that.
     */
    override fun onDismiss(menu: MenuModel?, closing: Boolean) {
        if (menu is RoleHost) {
            menu.parentMenu.root().close(false)
        }
        (target as SnackbarHost).callback?.onDismiss(menu, closing)
    }

    /**
     * Removes only the callbacks posted with this menu as their token.
     */
    override fun cancelPendingDismiss(menu: MenuModel?, item: MenuItemModel?) {
        (target as SnackbarManager).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Every pending callback is cleared first. A menu with no entry posts nothing. Otherwise the
     * hover action gets the following entry, or null for the last one, and runs 200 ms later with
     * the menu as its token, so cancelPendingDismiss can remove it.
     */
    override fun postDelayedDismiss(menu: MenuModel?, item: MenuItemModel?) {
        with(target as SnackbarManager) {
            handler.removeCallbacksAndMessages(null)
            val index = entries.indexOfFirst { menu === (it as MenuEntry).menu }
            if (index == -1) return
            val nextEntry = entries.getOrNull(index + 1) as MenuEntry?
            val action = DelayedHoverAction(this@MultiRoleWrapper, nextEntry, item, menu, 7)
            handler.postAtTime(action, menu, SystemClock.uptimeMillis() + 200)
        }
    }

    /**
     * The host's root menu never peeks, and without a callback no menu does.
     */
    override fun canPeek(menu: MenuModel?): Boolean {
        val host = target as SnackbarHost
        if (menu === host.rootMenu) {
            return false
        }
        return host.callback?.canPeek(menu) ?: false
    }

    /**
     * The page callbacks ignore every event.
     */
    override fun onPageScrolled(i1: Int, f: Float) {}

    override fun onPageSelected(i1: Int) {}

    override fun onPageScrollStateChanged(i1: Int) {}

    /**
     * Work happens only for a non-null owner while the host shows a dialog. The view must not
     * already sit in a container before it becomes the dialog's content.
     */
    override fun l(o: Any?) {
        if ((o as LifecycleOwner?) != null) {
            val dialogHost = target as DialogHost
            if (dialogHost.showsDialog) {
                val view = dialogHost.requireView()
                if (view.parent != null) {
                    throw IllegalStateException("DialogFragment can not be attached to a container view")
                }
                val dialog = dialogHost.dialog
                if (dialog != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment $this setting the content view on $dialog")
                    }
                    dialog.setContentView(view)
                }
            }
        }
    }

    /**
     * Success resumes with a Left and failure with a Right, so the waiting side tells them apart
     * by the side.
     */
    fun resumeSuccess(result: ResultBox) {
        (target as ContinuationHolder).resumeWith(Left(result))
    }

    fun resumeFailure(error: ObsaLinFile) {
        (target as ContinuationHolder).resumeWith(Right(error))
    }

    /**
     * The provider's result is narrowed to Float.
     */
    fun applyScale(value: Float): Float = (target as ScaleProvider).scale(value).toFloat()

    /**
     * The target must be an Int or null here, a Snapshot for createStateWrapper.
     */
    fun createSnapshot(): Snapshot = Snapshot(target as Int?)

    fun createStateWrapper(): StateWrapper = StateWrapper(target as Snapshot)

    /**
     * Always false. Both addresses are the registry's fixed values, whatever the target holds.
     */
    override fun isConnected(): Boolean {
        return false
    }

    override fun getRemoteAddress(): Address {
        return ImageTypeRegistry.REMOTE_ADDRESS
    }

    override fun getLocalAddress(): Address {
        return ImageTypeRegistry.LOCAL_ADDRESS
    }

    override fun swipeDismiss(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // Direction 0 under RTL, or 1 under LTR, moves the view left by its full width; otherwise
        // it moves right. Alpha 0 then hides it, and the behaviour's listener is told of the dismissal.
        if (behavior.r(view)) {
            val rtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.d
            view.offsetLeftAndRight(
                if ((direction == 0 && rtl) || (direction == 1 && !rtl)) {
                    -view.width
                } else {
                    view.width
                },
            )
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Kind 12 leaves the target null, 14 a map holder, 23 the registry instance and 29 an empty
     * Stack, the target concatenate needs. Any other kind, say 5, gives a priority queue ordered
     * by the key function over the selector.
     */
    constructor(kind: Int) : this(null as Any?) {
        when (kind) {
            12 -> {}
            14 -> target = MapHolder(MapFactory.create())
            23 -> target = ImageTypeRegistry.INSTANCE
            29 -> target = Stack<Any?>()
            else -> {
                val selector = PriorityKeySelector(2)
                val comparator = Comparator.comparing(KeyFunction(0, selector))
                target = PriorityQueue(comparator)
            }
        }
    }

    /**
     * The lambda itself becomes the target.
     */
    constructor(block: LambdaBase) : this(block as LambdaImpl as Any?)


    companion object {
        @JvmStatic
        fun concatenate(wrapper: MultiRoleWrapper, first: Rope, second: Rope): Rope {
            wrapper.appendRope(first)
            wrapper.appendRope(second)
            val stack = wrapper.target as Stack<Rope>
            var result = stack.pop()
            while (!stack.isEmpty()) {
                val next = stack.pop()
                result = RopeNode(next, result)
            }
            return result
        }
    }
}
