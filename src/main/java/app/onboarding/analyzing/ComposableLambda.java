/*
 * One Function2 class stands in for ten composable call sites. Each constructor stores up to five
 * arguments in the slots first to fifth plus a kind, and invoke switches on kind to cast the slots
 * back to what that kind's composable expects, then calls it with the Composer it receives. Which
 * slot holds which type depends entirely on kind, so a constructor and its switch case must agree.
 * The (Composer, Int) shape matches what Compose uses to re-run a composable from its recompose
 * scope.
 */
package app.onboarding.analyzing;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.datatypes.Resolution;

import draw.ControlsState;
import app.draw.SideControls;

import app.editor.ItemMarker;
import app.editor.MediaStateRenderer;

import entries.EntryStore;

import app.exitdialog.RenderSupport;

import app.glrender.GraphicsContext;

import app.support.AppHelpers;

import app.media13.BackgroundContent;

import app.editor.menu.Session2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;
import music.Category;

import app.editor.action2.RemoveBgEditorState;

import app.editor3.EditorRepository;

import app.review.AppUtilsKt;

import app.editor5.EditorViewModel;
import app.editor5.LoadedState;
import app.editor5.StoriesMakerComposables;

import app.util2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {

    /**
     * Selects the switch case in invoke. Kinds 0, 1, 4, 7, 8 and 9 are fixed by their
     * constructors, while the two seven-argument constructors take kind from the caller.
     */
    public final int kind;
    /**
     * The slots are untyped and each case casts them, so a slot holding the wrong type fails with
     * ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    public final Object third;
    /**
     * Flags captured with the arguments. Every case ORs in the low bit before passing them through
     * updateChangedFlags, so a stored 6 goes in as 7.
     */
    public final int changedFlags;

    /**
     * Kind 0: arguments for ReelPreviewComponents.ReelPreview, stored in the order that call takes
     * them.
     */
    public ComposableLambda(EntryStore first, androidx.compose.ui.Modifier second, Function1 fourth, Function1 fifth, Function0 third, int changedFlags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: the slots are filled in the same order invoke passes them on, first through fifth.
     */
    public ComposableLambda(RemoveBgEditorState first, Function2 second, Function0 third, Function2 fourth, Function0 fifth, int changedFlags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameter order first, fifth, second, third, fourth matches the argument order used by kinds
     * 2 and 6. The kind is taken as given, and a value outside 0 to 8 lands in the default case.
     */
    public ComposableLambda(Object first, Object fifth, androidx.compose.ui.Modifier second, Object third, Function1 fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Differs from the previous constructor only in placing third before the Modifier, which is
     * the order kinds 3 and 5 use.
     */
    public ComposableLambda(Object first, Object fifth, Object third, androidx.compose.ui.Modifier second, Function1 fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fifth = fifth;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 4: third holds the EditorRepository that MediaMenu takes as its second argument.
     */
    public ComposableLambda(Session2 first, EditorRepository third, androidx.compose.ui.Modifier second, Function1 fourth, Function1 fifth, int changedFlags) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 7: the Modifier goes first, as SideControls.Controls expects, and fourth is a
     * three-argument function.
     */
    public ComposableLambda(androidx.compose.ui.Modifier second, ControlsState first, kotlin.jvm.functions.Function3 fourth, Function0 third, Function0 fifth, int changedFlags) {
        this.kind = 7;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 8: third is the Compose runtime's own ComposableLambda, a different class from this one
     * despite the shared simple name.
     */
    public ComposableLambda(androidx.compose.ui.Modifier second, EditorViewModel first, kotlin.jvm.functions.Function4 fifth, Function1 fourth, androidx.compose.runtime.internal.ComposableLambda third, int changedFlags) {
        this.kind = 8;
        this.second = second;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 9. This is also the slot layout the default case assumes for any kind not matched
     * above.
     */
    public ComposableLambda(LoadedState first, Function1 fourth, Function1 fifth, Function1 third, androidx.compose.ui.Modifier second, int changedFlags) {
        this.kind = 9;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object flags) {
        // Each case repeats the same steps: cast arg to Composer, cast flags to Number and discard
        // its value (the cast still throws if flags is not a Number), then call one composable
        // with flags rebuilt from changedFlags.
        switch(this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                Function1 fifthFunction = (Function1)this.fifth;
                Function0 thirdFunction = (Function0)this.third;
                ReelPreviewComponents.ReelPreview(((EntryStore)this.first), ((androidx.compose.ui.Modifier)this.second), ((Function1)this.fourth), fifthFunction, thirdFunction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                // The five slots go out in order first to fifth, the same order the kind 1
                // constructor stored them.
                android.support.v4.media.session.b_2.g(((RemoveBgEditorState)this.first), ((Function2)this.second), ((Function0)this.third), ((Function2)this.fourth), ((Function0)this.fifth), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                // first must be an PersistentList and third a LazyListState; the seven-argument constructors take
                // both as Object, so nothing checks them before this call.
                UiUtils.CategoryList(((PersistentList)this.first), ((Category)this.fifth), ((androidx.compose.ui.Modifier)this.second), ((LazyListState)this.third), ((Function1)this.fourth), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                // Arguments follow the order of the second seven-argument constructor: first,
                // fifth, third, second, fourth.
                AppUtilsKt.EditorCanvas(((GraphicsContext)this.first), ((EditorRepository)this.fifth), ((Resolution)this.third), ((androidx.compose.ui.Modifier)this.second), ((Function1)this.fourth), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                MediaStateRenderer.MediaMenu(((Session2)this.first), ((EditorRepository)this.third), ((androidx.compose.ui.Modifier)this.second), ((Function1)this.fourth), ((Function1)this.fifth), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                // Like kind 3, this reads fifth and then third before the Modifier; fifth must be
                // an ItemMarker.
                MediaStateRenderer.MediaItemMenu(((Session2)this.first), ((ItemMarker)this.fifth), ((EditorRepository)this.third), ((androidx.compose.ui.Modifier)this.second), ((Function1)this.fourth), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                // Same slot order as kind 2, read as different types: first BackgroundContent,
                // fifth ImmutableList, third Function0.
                AppHelpers.BackgroundPicker(((BackgroundContent)this.first), ((ImmutableList)this.fifth), ((androidx.compose.ui.Modifier)this.second), ((Function0)this.third), ((Function1)this.fourth), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                SideControls.Controls(((androidx.compose.ui.Modifier)this.second), ((ControlsState)this.first), ((kotlin.jvm.functions.Function3)this.fourth), ((Function0)this.third), ((Function0)this.fifth), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                RenderSupport.EditorContent(((androidx.compose.ui.Modifier)this.second), ((EditorViewModel)this.first), ((kotlin.jvm.functions.Function4)this.fifth), ((Function1)this.fourth), ((androidx.compose.runtime.internal.ComposableLambda)this.third), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Covers kind 9 and any kind value not handled above. An unexpected kind therefore
            // casts first to LoadedState and fails there if it holds anything else.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)arg;
                ((Number)flags).intValue();
                StoriesMakerComposables.LoadedContent(((LoadedState)this.first), ((Function1)this.fourth), ((Function1)this.fifth), ((Function1)this.third), ((androidx.compose.ui.Modifier)this.second), composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
