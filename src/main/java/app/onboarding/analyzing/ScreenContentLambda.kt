/*
 * Holds one composable call's arguments in four generic fields plus its change bits, and on invoke
 * re-calls the composable chosen by classId with those fields cast back to their real types. Each
 * secondary constructor fixes where its parameters land among subject, flag, detail and action,
 * and the branch for the matching classId reads them back from the same fields. A constructor must
 * therefore be paired with a classId whose branch expects those types, and a wrong pairing fails
 * with ClassCastException only when invoke runs.
 */
package app.onboarding.analyzing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.content.ContentList
import app.datatypes.MediaScene
import app.editor.TopBars
import app.editor.action2.ObjectFormat
import app.editor.action2.RemoveBgEditorState
import app.feed.FeedItemState
import app.flow8.PaywallStateHolder
import app.flow8.UpdateBanner
import app.gallery.LoadedState
import app.gallery.MultipleItemPicker
import app.gallery.ui.GalleryContent
import app.image.ImageComponents
import app.music.ui.ReelTemplateUiState
import app.reel.ReelPreview
import app.stories.sound.SoundToggle
import app.style.BorderStyle
import gallery.GalleryDirectory

/**
 * Restartable composable body shared by several screens; [classId] selects which
 * composable is re-invoked with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda private constructor(
    val classId: Int,
    val subject: Any?,
    val flag: Boolean,
    val detail: Any?,
    val action: Any?,
    val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * Fixed to classId 0; branch 0 reads the arguments back in the same order they are given here.
     */
    constructor(
        template: ReelTemplateUiState,
        isSelected: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
        changed: Int,
    ) : this(classId = 0, subject = template, flag = isSelected, detail = modifier, action = onClick, changed = changed)

    /**
     * Puts modifier in detail and value in action, which suits branches that read detail as a
     * Modifier and a non-function value from action, such as branch 5 with IntSize and branch 9
     * with ContentList.
     */
    constructor(
        subject: Any?,
        modifier: Modifier,
        value: Any?,
        isSelected: Boolean,
        changed: Int,
        classId: Int,
    ) : this(classId = classId, subject = subject, flag = isSelected, detail = modifier, action = value, changed = changed)

    /**
     * Stores other in detail and the function in action; branch 1 casts both detail and action to
     * () -> Unit, and branch 3 reads detail as an ObjectFormat.
     */
    constructor(
        subject: Any?,
        other: Any?,
        isSelected: Boolean,
        function: Function<*>,
        changed: Int,
        classId: Int,
    ) : this(classId = classId, subject = subject, flag = isSelected, detail = other, action = function, changed = changed)

    /**
     * Uses the same field layout as the previous constructor but accepts only a () -> Unit for
     * action, as branch 4 reads it alongside a Modifier in detail.
     */
    constructor(
        subject: Any?,
        isSelected: Boolean,
        onClick: () -> Unit,
        other: Any?,
        changed: Int,
        classId: Int,
    ) : this(classId = classId, subject = subject, flag = isSelected, detail = other, action = onClick, changed = changed)

    /**
     * Always uses classId 7, whose branch passes action as the GalleryDirectory and detail as the
     * Modifier.
     */
    constructor(
        state: LoadedState,
        directory: GalleryDirectory,
        isSelected: Boolean,
        modifier: Modifier,
        changed: Int,
    ) : this(classId = 7, subject = state, flag = isSelected, detail = modifier, action = directory, changed = changed)

    /**
     * Always uses classId 10, which reaches the else branch; the icon goes to subject and the
     * description goes to action.
     */
    constructor(
        isSelected: Boolean,
        icon: s0.f_2,
        contentDescription: String,
        modifier: Modifier,
        changed: Int,
    ) : this(classId = 10, subject = icon, flag = isSelected, detail = modifier, action = contentDescription, changed = changed)

    /**
     * The changedFlags argument is never read. Instead, the captured changed value, with bit 1
     * set, is passed through updateChangedFlags and handed to every branch; for example, a
     * captured 6 becomes 7 before that call.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        val updatedChanged = updateChangedFlags(changed or 1)
        when (classId) {
            0 -> ReelPreviewComponents.ReelTemplateButton(
                subject as ReelTemplateUiState,
                flag,
                detail as Modifier,
                action as () -> Unit,
                composer,
                updatedChanged
            )
            1 -> TopBars.EditTopBar(
                subject as String,
                flag,
                action as () -> Unit,
                detail as () -> Unit,
                composer,
                updatedChanged
            )
            2 -> UpdateBanner.AnimatedUpdateBanner(
                subject as PaywallStateHolder,
                detail as Modifier,
                flag,
                action as (Any?) -> Unit,
                composer,
                updatedChanged
            )
            3 -> android.support.v4.media.session.b_2.d(
                subject as RemoveBgEditorState,
                detail as ObjectFormat,
                flag,
                action as () -> Unit,
                composer,
                updatedChanged
            )
            4 -> ReelPreview.ReelPreviewContent(
                subject as MediaScene,
                flag,
                action as () -> Unit,
                detail as Modifier,
                composer,
                updatedChanged
            )
            5 -> android.support.v4.media.session.b_2.b(
                subject as BorderStyle,
                detail as Modifier,
                action as IntSize,
                flag,
                composer,
                updatedChanged
            )
            6 -> ImageComponents.selectableImage(
                subject as r0.b_2,
                detail as Modifier,
                flag,
                action as () -> Unit,
                composer,
                updatedChanged
            )
            7 -> GalleryContent.LoadedGalleryContent(
                subject as LoadedState,
                action as GalleryDirectory,
                flag,
                detail as Modifier,
                composer,
                updatedChanged
            )
            8 -> GalleryContent.showSelectedItem(
                subject as MultipleItemPicker,
                detail as Modifier,
                flag,
                action as () -> Unit,
                composer,
                updatedChanged
            )
            9 -> kotlin.jvm.internal.q_2.j(
                subject as FeedItemState,
                detail as Modifier,
                action as ContentList,
                flag,
                composer,
                updatedChanged
            )
            else -> SoundToggle.SoundToggleIcon(
                flag,
                subject as s0.f_2,
                action as String,
                detail as Modifier,
                composer,
                updatedChanged
            )
        }
    }
}
