/*
 * Packs many unrelated callbacks into one function object: switchId picks a branch of invoke, and
 * receiver, fixed at construction, is the object that branch works on. The branches move focus
 * between Android views and Compose, turn hardware key events into committed text or editing
 * commands on a text field, pass codec buffers to a mediator's coroutine scope or channels, resume
 * a continuation holder with a Layer or UUID, read values and enum names through proto accessors,
 * and delete a stored event. The class keeps no mutable state of its own, so calls share only the
 * receiver's state. switchId and receiver must match, since every branch casts the receiver to its
 * own expected type and a mismatch throws ClassCastException.
 */
package app.ui.focus

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import app.bridge.KeyEventType
import app.bridge.KeyEventUtils
import app.review.KeyEventWrapper
import app.codec.CallbackOutputBuffer
import app.codec.QueueOnlyBuffer
import app.codec.ReleaseOnlyBuffer
import app.collections.ListBuilder
import app.collections.ListUtils
import app.coroutines4.BufferMediator
import app.coroutines4.ClearAndSendTask
import app.coroutines4.InputBufferMediator
import app.coroutines4.SendBufferTask
import app.coroutines5.ContinuationHolder
import app.coroutines5.ContinuationResume
import app.coroutines5.SafeContinuationHolder
import app.datatypes.Layer
import bridge.EventStore
import app.input.CommitTextCommand
import music.Category
import app.music.select.SelectionState
import app.ranges.TextRange
import app.remote.ComposeHostView
import app.selection.InputConnectionState
import app.stories.KeyEventAction
import app.stories.KeyInputHandler
import app.support.EnumDescriptorHolder
import app.support.ProtoBooleanSource
import app.support.ProtoFieldAccessor
import app.support.ProtoValueGetter
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import app.ui.nav.FocusUtils
import app.ui.node.LayoutNodeUtils
import java.nio.Buffer
import java.util.UUID
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

/**
 * switchId selects the branch of invoke; arity, receiver, owner, name, signature and flags go
 * straight to FunctionReferenceImpl, and invoke reads receiver back as the object to act on.
 */
class FocusDispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Binds an AndroidComposeView with switchId 0, the branch that searches the Android view tree
     * for the next focus target.
     */
    constructor(view: AndroidComposeView) : this(
        1,
        view,
        AndroidComposeView::class.java,
        "onMoveFocusInChildren",
        "onMoveFocusInChildren-3ESFkO8(I)Z",
        0,
        0,
    )

    /**
     * Binds an EventStore with switchId 29; no branch is labelled 29, so invoke falls through to
     * the final branch, which deletes the event whose id is passed in.
     */
    constructor(eventStore: EventStore) : this(
        1,
        eventStore,
        EventStore::class.java,
        "removeEvent",
        "removeEvent(J)V",
        0,
        29,
    )

    /**
     * Takes switchId from the caller; branches 9 to 21 are the ones that cast the receiver to
     * ContinuationHolder and pass the input to resumeWith, while any other id applies that
     * branch's own receiver cast to this holder.
     */
    constructor(continuation: SafeContinuationHolder, switchId: Int) : this(
        1,
        continuation,
        ContinuationResume::class.java,
        "resume",
        "resume(Lkotlin/coroutines/Continuation;Ljava/lang/Object;)V",
        1,
        switchId,
    )

    /**
     * The result type depends on the branch: Boolean for 0 and 1, FocusRequester for 7 and 8, Unit
     * for the category, buffer, resume and delete branches, and the read value or a name for the
     * proto branches. Most branches also cast input, so a wrong input type throws.
     */
    override fun invoke(input: Any?): Any? =
        when (switchId) {
            0 -> {
                val rawDirection = (input as FocusDirection).value
                val homeView = receiver as AndroidComposeView
                // Directions whose value is 7 or 8 return false at once, before any mapping or
                // search.
                if (FocusDirection.isSame(rawDirection, 7) || FocusDirection.isSame(rawDirection, 8)) false
                else {
                    // A direction with no Android mapping throws here, whereas branch 8 falls back
                    // to 130.
                    val direction =
                        FocusUtils.toAndroidFocusDirection(rawDirection)
                            ?: throw IllegalStateException("Invalid focus direction")
                    val p1 = direction.toInt()
                    // When the Compose side has no focused bounds, focusRect stays null and the
                    // search below starts from the view that currently holds Android focus;
                    // otherwise it starts from that rect.
                    val focusRect =
                        homeView.focusedBounds()?.let { rect -> android.support.v4.media.session.b_2.L(rect) }
                    val p0 =
                        when {
                            focusRect == null ->
                                FocusFinder.getInstance().findNextFocus(
                                    homeView,
                                    homeView.findFocus(),
                                    p1
                                )
                            else ->
                                FocusFinder.getInstance().findNextFocusFromRect(
                                    homeView,
                                    focusRect,
                                    p1
                                )
                        }
                    // A null result means no view lies in that direction, so the answer is false;
                    // otherwise requestInteropFocus decides, getting the same direction and the
                    // rect, which may be null.
                    when (p0) {
                        null -> false
                        else -> FocusUtils.requestInteropFocus(p0, p1, focusRect)
                    }
                }
            }
            // Turns one hardware key event into a text-field change and returns whether it was
            // consumed. Printable key-downs become committed text; other events, and a dead key
            // that is only remembered, go to the key mapping instead.
            1 -> {
                val keyEvent = (input as KeyEventWrapper).nativeKeyEvent
                val handler = receiver as KeyInputHandler

                val update =
                    when {
                        // Action 0 is KeyEvent.ACTION_DOWN; key-ups and ISO control characters
                        // leave update null.
                        keyEvent.action == 0 &&
                            !Character.isISOControl(keyEvent.unicodeChar) -> {
                            val keyCode = keyEvent.unicodeChar
                            var composedKeyCode: Int? = null

                            when {
                                // A dead key is remembered and combined with the next character
                                (keyCode and KeyCharacterMap.COMBINING_ACCENT) != 0 -> {
                                    // COMBINING_ACCENT_MASK strips the flag bit, so lastDeadKey
                                    // holds the plain accent code point.
                                    handler.deadKeyState.lastDeadKey = keyCode and KeyCharacterMap.COMBINING_ACCENT_MASK
                                    composedKeyCode = null
                                }

                                else -> {
                                    val accentCharacter = handler.deadKeyState.lastDeadKey
                                    composedKeyCode =
                                        when (accentCharacter) {
                                            null -> keyCode
                                            else -> {
                                                handler.deadKeyState.lastDeadKey = null
                                                // The stored accent is cleared before combining, so
                                                // it applies to one key only. getDeadChar returns 0
                                                // when the pair has no composed form, and then the
                                                // plain character is committed alone; for example,
                                                // an acute accent followed by e commits é, while
                                                // followed by 1 it commits just 1.
                                                KeyCharacterMap.getDeadChar(
                                                    accentCharacter,
                                                    keyCode
                                                )
                                                    .takeIf { it != 0 } ?: keyCode
                                            }
                                        }
                                }
                            }

                            // A remembered dead key yields no update, so that event falls through
                            // to the key mapping below. Otherwise appendCodePoint builds the text,
                            // so a supplementary character becomes two UTF-16 chars.
                            when (composedKeyCode) {
                                null -> null
                                else ->
                                    CommitTextCommand(
                                        StringBuilder()
                                            .appendCodePoint(composedKeyCode)
                                            .toString(),
                                        1
                                    )
                            }
                        }

                        else -> null
                    }

                val preparedSelectionState = handler.preparedSelectionState
                val editable = handler.editable

                // A text update takes precedence over key mapping; on a non-editable field it
                // returns false and nothing is applied.
                when {
                    update != null -> {
                        when {
                            editable -> {
                                handler.applyCommands(
                                    ListBuilder.of(update)
                                )
                                // Only this commit path resets cachedX; the command path hands
                                // preparedSelectionState to InputConnectionState instead.
                                preparedSelectionState.cachedX = null
                                true
                            }
                            else -> false
                        }
                    }
                    else -> {
                        when {
                            // Only events whose KeyEventType equals 2 are mapped to commands;
                            // other types return false.
                            KeyEventType.isSame(KeyEventUtils.getType(keyEvent), 2) -> {
                                val command = handler.keyMapping.map(keyEvent)

                                // Command 0 returns false. Nonzero commands split into two groups:
                                // 1 to 17 and 26 to 43 run on any field, 18 to 25 and 44 to 48
                                // require editable, and any value above 48 or below 0 throws
                                // NullPointerException from the group check.
                                when (command) {
                                    0 -> false
                                    else -> {
                                        // These commands change the text and only run on an editable field
                                        val h =
                                            when (command) {
                                                in 1..17, in 26..43 -> false
                                                in 18..25, in 44..48 -> true
                                                else -> throw NullPointerException()
                                            }

                                        when {
                                            !h || editable -> {
                                                // dispatched starts true and is passed into
                                                // KeyEventAction; its e value after the action runs
                                                // is what this branch returns, even when text and
                                                // selection stay the same.
                                                val dispatched =
                                                    kotlin.jvm.internal.G_2(0).apply {
                                                        e = true
                                                    }
                                                val keyEventAction =
                                                    KeyEventAction(
                                                        command,
                                                        handler,
                                                        dispatched
                                                    )

                                                // The action works on an InputConnectionState built
                                                // from the current value, offset mapping, text
                                                // layout and prepared selection state; its text and
                                                // selection are then compared with the original
                                                // value.
                                                val layoutResult =
                                                    handler.textState.layoutResult()
                                                val state = handler.value
                                                val connection =
                                                    InputConnectionState(
                                                        state,
                                                        handler.offsetMapping,
                                                        layoutResult,
                                                        preparedSelectionState,
                                                    )
                                                keyEventAction.invoke(connection)

                                                // onValueChange is called only when the selection or
                                                // the text differs, so a command that changes
                                                // nothing emits no new value.
                                                if (
                                                    !TextRange.isSame(
                                                        connection.selection,
                                                        state.selection
                                                    ) ||
                                                        connection.text != state.text
                                                ) {
                                                    handler.onValueChange.invoke(
                                                        state.copy(
                                                            connection.text,
                                                            connection.selection,
                                                        )
                                                    )
                                                }

                                                // forceNextSnapshot is set after every command that
                                                // ran, whether or not anything changed; with no
                                                // undoManager this step is skipped.
                                                handler.undoManager?.let {
                                                    it.forceNextSnapshot = true
                                                }

                                                dispatched.e
                                            }
                                            else -> false
                                        }
                                    }
                                }
                            }

                            else -> false
                        }
                    }
                }
            }
            // Stores the Category in selectedCategory and returns Unit; a null input throws on the
            // cast.
            2 -> {
                input as Category
                val selectionState = receiver as SelectionState
                selectionState.selectedCategory.value = input
                Unit
            }
            3 -> {
                input as CallbackOutputBuffer
                val mediator = receiver as InputBufferMediator
                // launch returns at once, so the buffer is sent later by SendBufferTask in the
                // mediator's scope; the Job is discarded, so the caller neither waits for nor sees
                // the outcome.
                mediator.scope.launch(block = SendBufferTask(input, mediator, null))
                    .let { Unit }
            }
            4 -> {
                input as CallbackOutputBuffer
                val mediator = receiver as InputBufferMediator
                // Same as branch 3, but the launched task is ClearAndSendTask.
                mediator.scope.launch(block = ClearAndSendTask(input, mediator, null))
                    .let { Unit }
            }
            // trySendBlocking blocks the calling thread until queuedBuffers accepts the buffer or
            // is closed; its ChannelResult is dropped.
            5 -> {
                input as QueueOnlyBuffer
                (receiver as BufferMediator).queuedBuffers.trySendBlocking(input)
                    .let { Unit }
            }
            // clear() resets position to 0 and limit to capacity but keeps the bytes; it runs
            // before the send, since a receiver may take the buffer as soon as it is in
            // releasedBuffers.
            6 -> {
                input as ReleaseOnlyBuffer
                val mediator = receiver as BufferMediator
                (input.buffer as Buffer).clear()
                mediator.releasedBuffers.trySendBlocking(input).let { Unit }
            }
            // Gives a ComposeHostView's focus group Android focus from the given Compose direction
            // and answers with Default or Cancel.
            7 -> {
                val direction = (input as FocusDirection).value
                val homeView = receiver as ComposeHostView
                val focusGroup = androidx.compose.ui.viewinterop.a_2.c(homeView)

                when {
                    // If the group is focused or contains focus there is nothing to request, so
                    // Default is returned.
                    focusGroup.isFocused || focusGroup.hasFocus() -> FocusRequester.Default
                    else -> {
                        // The owner from requireOwner is cast to AndroidComposeView for its
                        // focusOwner and to View as hostView; an owner of another type throws
                        // ClassCastException.
                        val focusOwner =
                            (LayoutNodeUtils.requireOwner(homeView) as AndroidComposeView).focusOwner
                        val hostView = LayoutNodeUtils.requireOwner(homeView) as View
                        // The mapped direction is passed on even when null, unlike branch 0, which
                        // throws on it.
                        val found =
                            FocusUtils.requestInteropFocus(
                                focusGroup,
                                FocusUtils.toAndroidFocusDirection(direction),
                                androidx.compose.ui.viewinterop.a_2.b(
                                    focusOwner,
                                    hostView,
                                    focusGroup,
                                ),
                            )

                        when {
                            found -> FocusRequester.Default
                            else -> FocusRequester.Cancel
                        }
                    }
                }
            }
            // Moves Android focus onward when it currently sits inside the host view's focus
            // group; when it doesn't, Default is returned with no change.
            8 -> {
                val direction = (input as FocusDirection).value
                val homeView = receiver as ComposeHostView
                val focusGroup = androidx.compose.ui.viewinterop.a_2.c(homeView)

                when {
                    focusGroup.hasFocus() -> {
                        val focusOwner =
                            (LayoutNodeUtils.requireOwner(homeView) as AndroidComposeView).focusOwner
                        val hostView = LayoutNodeUtils.requireOwner(homeView) as View
                        val requestResult =
                            when {
                                // Only a ViewGroup focus group is searched; a plain View goes
                                // straight to asking the host view for focus.
                                focusGroup is ViewGroup -> {
                                    val focusedRect =
                                        androidx.compose.ui.viewinterop.a_2.b(
                                            focusOwner,
                                            hostView,
                                            focusGroup,
                                        )
                                    // A direction with no Android mapping falls back to 130.
                                    val androidDirection =
                                        FocusUtils.toAndroidFocusDirection(direction) ?: 130
                                    val focusFinder = FocusFinder.getInstance()
                                    val lastFocusedChild = homeView.lastFocusedChild
                                    // The search runs over the host view, starting from
                                    // lastFocusedChild when it is set and otherwise from
                                    // focusedRect.
                                    val next =
                                        when {
                                            lastFocusedChild != null ->
                                                focusFinder.findNextFocus(
                                                    hostView as ViewGroup,
                                                    lastFocusedChild,
                                                    androidDirection
                                                )
                                            else ->
                                                focusFinder.findNextFocusFromRect(
                                                    hostView as ViewGroup,
                                                    focusedRect,
                                                    androidDirection
                                                )
                                        }

                                    when {
                                        // A found view that passes a_2.a against the focus group
                                        // takes focus with the same direction and rect, and Cancel
                                        // is returned; otherwise the host view must take focus, or
                                        // an IllegalStateException is thrown.
                                        next != null &&
                                            androidx.compose.ui.viewinterop.a_2.a(focusGroup, next) -> {
                                            next.requestFocus(androidDirection, focusedRect)
                                            FocusRequester.Cancel
                                        }
                                        else -> {
                                            when {
                                                !hostView.requestFocus() ->
                                                    throw IllegalStateException(
                                                        "host view did not take focus"
                                                    )
                                                else -> FocusRequester.Default
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        !hostView.requestFocus() ->
                                            throw IllegalStateException(
                                                "host view did not take focus"
                                            )
                                        else -> FocusRequester.Default
                                    }
                                }
                            }

                        requestResult
                    }

                    else -> FocusRequester.Default
                }
            }
            // Branches 9 to 21 all pass input to the holder's resumeWith and return Unit whatever
            // it returns. 9 to 13 cast to a non-null Layer, so null throws there; 14 to 19 accept
            // a null UUID and 20 and 21 a null Layer.
            9 -> {
                input as Layer
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            10 -> {
                input as Layer
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            11 -> {
                input as Layer
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            12 -> {
                input as Layer
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            13 -> {
                input as Layer
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            14 -> {
                input as UUID?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            15 -> {
                input as UUID?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            16 -> {
                input as UUID?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            17 -> {
                input as UUID?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            18 -> {
                input as UUID?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            19 -> {
                input as UUID?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            20 -> {
                input as Layer?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            21 -> {
                input as Layer?
                if ((receiver as ContinuationHolder).resumeWith(input) != Unit) Unit else Unit
            }
            // Branches 22, 27 and 28 return ProtoValueGetter.read of the raw input, with no cast
            // of the input.
            22 -> (receiver as ProtoValueGetter).read(input)
            // Looks up the enum's string by offset from minValue: with minValue 1 and a read value
            // of 3, index 2 of holder.strings is used. When getOrNull gives null, the String built
            // by the b0_2 calls from the number, enumInfo.name and the message text is returned
            // instead.
            23 -> {
                val holder = receiver as EnumDescriptorHolder
                val enumInfo = holder.info
                // The accessor must return a Number; toInt() truncates a long or fractional value.
                val number = (enumInfo.accessor.read(input) as Number).toInt()
                val name = ListUtils.getOrNull(number - enumInfo.minValue, holder.strings) as String?

                name
                    ?: androidx.datastore.preferences.protobuf.b0_2.o(
                        androidx.datastore.preferences.protobuf.b0_2.r(number, "The value ", " of "),
                        enumInfo.name,
                        " does not have a corresponding string representation"
                    )
            }
            24 -> (receiver as ProtoValueGetter).property.get(input)
            25 -> (receiver as ProtoFieldAccessor).getValue(input)
            // Returns true for any input; the receiver is only type-checked, so a wrong receiver
            // still throws.
            26 -> {
                receiver as ProtoBooleanSource
                true
            }
            27 -> (receiver as ProtoValueGetter).read(input)
            28 -> (receiver as ProtoValueGetter).read(input)
            else -> {
                // Reached by switchId 29 from the EventStore constructor and by any id no branch
                // lists; input must be a Number, taken as a Long event id.
                val eventId = (input as Number).toLong()
                val eventStore = receiver as EventStore
                // Running the delete inside synchronized(eventStore) serializes it with any other
                // code that locks the same store object.
                synchronized(eventStore) {
                    eventStore.delete(eventId, "events")
                }
                Unit
            }
        }
}
