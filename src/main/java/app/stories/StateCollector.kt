/*
 * Handles each emitted value according to kind. Kind 0 starts or stops an input session, kind 1
 * handles notification prompt events, kind 2 counts interactions to update a highlight node, and
 * any other kind turns story maker states into messages, navigation or a confirm dialog. The
 * untyped fields are cast differently per kind. Kind 1 and the default branch throw
 * NoWhenBranchMatchedException for values they don't recognise.
 */
package app.stories

import app.ui4.ConfirmDialogController
import app.ui4.MessageActions
import app.ui4.MessageNotifier
import android.os.Build
import callbacks.PromptCallback
import com.landetia.android.app.R
import dialogs.ConfirmAction
import events.EventSink
import events.NotificationsDenied
import graphics.Tones
import indication.HighlightNode
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverBegan
import interaction.HoverEnded
import interaction.PressAborted
import interaction.PressBegan
import interaction.PressEnded
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.FlowCollector
import node.NodeUtils
import permission.PermissionGroup
import permission.StatusGranted
import prompts.PromptDismissed
import prompts.PromptLog
import prompts.PromptRequested
import prompts.PromptSkipped
import routes.RouteAction
import state.ValueCell
import storyflow.CommandQueue
import storyflow.MakerConfirm
import storyflow.MakerFailure
import storyflow.MakerIdle
import storyflow.MakerNavigate
import storyflow.MakerVideoError
import storyflow.NavCommand
import storyflow.NavMode
import textfield.FieldController
import textinput.InputOptions
import textinput.InputService
import theme.Palette
import theme.ThemeTokens
import widgets.MessageContent

// One collector class serving several flows; `kind` selects the behaviour.
class StateCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
            val value = value as Boolean
            val repository = first as EditorState
            // A session starts only when the emitted value is true and the editor also reports
            // focus. A false value or a lost focus stops the session.
            if (value && repository.isFocused()) {
                val keyHolder = third as FieldController
                // The field's current value and offset map are read at emission time, so the
                // session starts from the latest text.
                val ctx = keyHolder.currentValue()
                EditorSessions.start(second as InputService, repository, ctx, fourth as InputOptions, keyHolder.offsetMap)
            } else EditorSessions.stop(repository)
        }
            1 -> {
            when (value) {
            is PromptRequested -> {
                val notificationsHelper = first as PermissionGroup
                // The request is launched when some permission is still ungranted and the prompt
                // is either forced or has never been asked before. With permissions ungranted,
                // askedBefore true and force false, the prompt is skipped instead.
                if (!notificationsHelper.allGranted() && (value.force || !(notificationsHelper.askedBefore.value as Boolean))) {
                    notificationsHelper.launchRequest()
                    // POST_NOTIFICATIONS exists only from API 33. The status is read right after
                    // launching the request and is null when the group lacks that permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val status = notificationsHelper.permissions.find { it.name == "android.permission.POST_NOTIFICATIONS" }?.status?.value
                        // Notifications are still not granted after the request
                        if (status != null && status != StatusGranted) {
                            (second as EventSink).send(NotificationsDenied)
                        }
                    }
                } else {
                    val tag = PromptLog.tag
                    ((third as ValueCell).value as PromptCallback).invoke(PromptSkipped)
                }
            }
            PromptDismissed -> {
                val tag = PromptLog.tag
                (fourth as ValueCell).value = true
            }
            else -> throw NoWhenBranchMatchedException()
        }
        }
            2 -> {
            val count = second as IntRef
            val active = third as IntRef
            val pending = first as IntRef
            // The three counters persist across emissions. Begins increment and ends or aborts
            // decrement, so two presses followed by one release leave pending at 1 and the node
            // still pressed.
            when (value) {
                is PressBegan -> pending.element += 1
                is PressEnded -> pending.element -= 1
                is PressAborted -> pending.element -= 1
                is HoverBegan -> count.element += 1
                is HoverEnded -> count.element -= 1
                is FocusGained -> active.element += 1
                is FocusLost -> active.element -= 1
            }
            val isCounting = pending.element > 0
            val isChargingCounting = count.element > 0
            val isActively = active.element > 0
            val buttonsShowHelper = fourth as HighlightNode
            // The node is redrawn only when at least one of its three flags actually changed.
            var dirty = false
            if (buttonsShowHelper.pressed != isCounting) {
                buttonsShowHelper.pressed = isCounting
                dirty = true
            }
            if (buttonsShowHelper.hovered != isChargingCounting) {
                buttonsShowHelper.hovered = isChargingCounting
                dirty = true
            }
            if (buttonsShowHelper.focused != isActively) {
                buttonsShowHelper.focused = isActively
                dirty = true
            }
            if (dirty) NodeUtils.redraw(buttonsShowHelper)
        }
            else -> {
            when (val action = value) {
            is MakerFailure -> {
                // A failure without a message falls back to a fixed text, shown on the error
                // background.
                val message = action.message ?: "Network error"
                val tone = Tones.primary
                val level = ThemeTokens.level
                val background = Palette.errorBackground
                val messagesLocal = MessageActions.local
                (first as MessageNotifier).show(background, MessageContent(message, 3))
            }
            is MakerNavigate -> {
                val notifier = fourth as EventSink
                (second as CommandQueue).submit(NavCommand(NavMode.Replace, RouteAction(29, action, notifier)))
            }
            is MakerConfirm -> {
                val dialogController = third as ConfirmDialogController
                // The confirm action holds the controller, the maker state and the event sink.
                dialogController.confirm(action.prompt, ConfirmAction(dialogController, action, fourth as EventSink, 9))
            }
            is MakerIdle -> Unit
            is MakerVideoError -> {
                val tone = Tones.primary
                val level = ThemeTokens.level
                // A video error shows a fixed string resource in the error accent.
                MessageActions.showResource(first as MessageNotifier, R.string.stories_maker_error_open_video, Palette.errorAccent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        }
        }
    }
}
