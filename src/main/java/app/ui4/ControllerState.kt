package app.ui4

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import app.logging.Logger2
import app.music.ui.ActionRunner
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.flow.Flow

/**
 * Entries are keyed by tag and linked through previousTag and nextTag (the holder's schemeKey and
 * userType). activeTag names the entry whose dialog state is applied.
 */
class ControllerState(
    val controller: SystemUiController
) {
    val defaultColor: Long = m0.u_2.h
    val entries = SnapshotStateMap<String?, ProductQuery>()

    val activeTag: T.l0_2<String?> = T.s_2.I(null, T.X_2.O)

    val currentEntryState: T.b1<Any?> = derivedStateOf(ProviderLookup(this, 0))

    val uiDataFlow: Flow<*> = snapshotFlow(ProviderLookup(this, 1))

    /**
     * Relinks the neighbours of the entry for [tag]; if that entry was active,
     * activates its next entry, or else its previous one.
     */
    fun remove(tag: String) {

        // An unknown tag is logged and nothing changes.
        val removed = entries.remove(tag) as ProductQuery?

        if (removed == null) {
            Logger2.logLazy(null, TagLogMessage(tag, 0), 3)
            return
        }

        val currentPrevious = removed.schemeKey
        val currentNext = removed.userType

        (entries.get(currentPrevious.value as String?) as ProductQuery?)?.let { it2 ->
            it2.userType.value = currentNext.value as String?
        }

        (entries.get(currentNext.value as String?) as ProductQuery?)?.let { it2 ->
            it2.schemeKey.value = currentPrevious.value as String?
        }

        Logger2.logLazy(null, ActionRunner(3, tag, removed), 3)

        // The next entry wins over the previous one. If neither exists, activeTag keeps the
        // removed tag.
        if (removed.isLight) {

            val next = entries.get(currentNext.value as String?) as ProductQuery?

            if (next != null) {
                activeTag.value = currentNext.value as String?
                applyDialogState(next.data, controller)
                Logger2.logLazy(null, BlurHashDebugMessage(next, 6), 3)
            } else {
                val previous = entries.get(currentPrevious.value as String?) as ProductQuery?

                if (previous != null) {
                    activeTag.value = currentPrevious.value as String?
                    applyDialogState(previous.data, controller)
                    Logger2.logLazy(null, BlurHashDebugMessage(previous, 7), 3)
                }
            }
        }
    }

    fun push(tag: String): ProductQuery {

        // On the first push there is no current entry. The live system bar state is then read from
        // the controller and applied. Later pushes copy the current entry's state.
        val current = currentEntryState.value as ProductQuery?

        val state: DialogState = current?.data ?: run {

            // The served controller's own reads of the window's bars (its insets controller and window).
            val systemBarsBehavior = controller.systemBarsBehavior

            val statusBarVisible = controller.isStatusBarVisible

            val navigationBarVisible = controller.isNavigationBarVisible

            val statusBarDarkContent = controller.statusBarDarkContentEnabled

            val navigationBarDarkContent = controller.navigationBarDarkContentEnabled

            val navigationBarContrastEnforced = controller.isNavigationBarContrastEnforced

            val defaultTransform = blackScrimmed as Function1<m0.u_2, Any?>

            DialogState(
                tag,
                systemBarsBehavior,
                statusBarVisible,
                navigationBarVisible,
                statusBarDarkContent,
                navigationBarDarkContent,
                defaultColor,
                defaultColor,
                defaultTransform,
                defaultTransform,
                navigationBarContrastEnforced
            )
                .also {
                    applyDialogState(it, controller)
                }
        }

        // The current entry's next link (nextTag = userType) takes the new tag, as remove relinks both ways; the
        // compiled text's previousTag here left no entry a next one and cut the stack's way back under it.
        (currentEntryState.value as ProductQuery?)?.userType?.value = tag

        // This is read before activeTag is reassigned, so the new entry records the previously
        // active tag.
        val beforeTag = activeTag.value as String?

        val dialogState = state.copy(tag = tag)

        Logger2.log(6, "Push[$tag]: $dialogState", null)

        val entry = ProductQuery(
            controller,
            dialogState,
            beforeTag,
            activeTag
        )

        // A tag that is already present has its entry replaced.
        entries.put(tag, entry)
        activeTag.value = tag

        return entry
    }
}
