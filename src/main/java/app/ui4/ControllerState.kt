package app.ui4

import android.os.Build
import app.logging.Logger2
import app.music.ui.ActionRunner
import app.systembar.SystemUiController
import kotlinx.coroutines.flow.Flow

/**
 * Entries are keyed by tag and linked through previousTag and nextTag. activeTag names the entry
 * whose dialog state is applied.
 */
class ControllerState(
    val controller: SystemUiController
) {
    val defaultColor: Long = m0.u_2.h
    val entries = d0.v_2()

    val activeTag: T.l0_2 = T.s_2.I(null, T.X_2.O)

    val currentEntryState: T.G_2 = T.s_2.A(ControllerStateLambda(this, 0))

    val uiDataFlow: Flow<*> = T.s_2.Q(ControllerStateLambda(this, 1))

    /**
     * Relinks the neighbours of the entry for [tag]; if that entry was active,
     * activates its next entry, or else its previous one.
     */
    fun remove(tag: String) {

        // An unknown tag is logged and nothing changes.
        val removed = entries.get(tag) as ProductQuery?

        if (removed == null) {
            Logger2.logLazy(null, TagLogMessage(tag, 0), 3)
            return
        }

        val currentPrevious = removed.previousTag
        val currentNext = removed.nextTag

        (entries.get(currentPrevious.value as String?) as ProductQuery?)?.let { it2 ->
            it2.nextTag.value = currentNext.value as String?
        }

        (entries.get(currentNext.value as String?) as ProductQuery?)?.let { it2 ->
            it2.previousTag.value = currentPrevious.value as String?
        }

        Logger2.logLazy(null, ActionRunner(3, tag, removed), 3)

        // The next entry wins over the previous one. If neither exists, activeTag keeps the
        // removed tag.
        if (removed.isActive()) {

            val next = entries.get(currentNext.value as String?) as ProductQuery?

            if (next != null) {
                activeTag.value = currentNext.value as String?
                AppDialogHostKt.applyDialogState(next.uiData(), controller)
                Logger2.logLazy(null, BlurHashDebugMessage(next, 6), 3)
            } else {
                val previous = entries.get(currentPrevious.value as String?) as ProductQuery?

                if (previous != null) {
                    activeTag.value = currentPrevious.value as String?
                    AppDialogHostKt.applyDialogState(previous.uiData(), controller)
                    Logger2.logLazy(null, BlurHashDebugMessage(previous, 7), 3)
                }
            }
        }
    }

    fun push(tag: String): ProductQuery {

        // On the first push there is no current entry. The live system bar state is then read from
        // the controller and applied. Later pushes copy the current entry's state.
        val current = currentEntryState.value as ProductQuery?

        val state: DialogState = current?.uiData() ?: run {

            val insetsController = controller.insetsController
            // Without an insets controller, the behavior defaults to 0.
            val systemBarsBehavior = if (insetsController != null) (insetsController.L as Lb.b_2).H() else 0

            val statusBarVisible = I1.H_2.a(controller.view)?.a?.p(1) == true

            val navigationBarVisible = I1.H_2.a(controller.view)?.a?.p(2) == true

            val currentInsetsController = controller.insetsController

            val statusBarDarkContent = currentInsetsController != null && (currentInsetsController.L as Lb.b_2).K()

            val navigationBarDarkContent = currentInsetsController != null && (currentInsetsController.L as Lb.b_2).J()

            // Window.isNavigationBarContrastEnforced exists only from API 29; below that this is
            // false.
            val navigationBarContrastEnforced = Build.VERSION.SDK_INT >= 29 && controller.window?.isNavigationBarContrastEnforced == true

            val defaultTransform = AppDialogHostKt.defaultShape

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
                    AppDialogHostKt.applyDialogState(it, controller)
                }
        }

        (currentEntryState.value as ProductQuery?)?.previousTag?.value = tag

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
