/*
 * Composable body used at two nested levels. The constructor that starts with a MediaLoader builds
 * the outer level, which calls a_2.a with sheet content, a rounded shape, window-inset padding, a
 * transparent color and a second RemoveBgLayout as its last lambda. The constructor that starts
 * with the editor state builds that inner level, which fills the space with a Scaffold whose top
 * bar is TopBarContent and whose body is ScaffoldContent. Every MutableState holder, the
 * CoroutineScope and the MediaLoader are passed down by reference, so both levels and their
 * children read and write the same state objects.
 */
package app.editor.action2;

import androidx.compose.material.a_2;
import common.InsetsSpec;
import androidx.compose.runtime.internal.ComposableLambda;
import composable.ComposableLambdas;
import app.ui4.DialogCallbacks;
import graphics.ColorValue;
import insets.InsetsDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import layout.Modifiers;
import material.MediaLoader;
import material.ScaffoldKt;
import modifier.Modifier;
import modifier.ModifierCompanion;
import shapes.ButtonShape;
import shapes.ButtonShapes;
import toolbar.TopBarContent;

public final class RemoveBgLayout
    implements Function2 {

    // 0 renders the scaffold, 1 the bottom sheet around it.
    public final int mode;

    /**
     * Shared by both levels: the outer call passes it to a_2.a directly, and the same reference
     * goes into SheetContent, ScaffoldContent and the inner layout.
     */
    public final MediaLoader padding;

    public final androidx.compose.runtime.MutableState colorState;

    public final androidx.compose.runtime.MutableState selectedState;

    public final CoroutineScope scope;

    public final androidx.compose.runtime.MutableState bannerState;

    public final androidx.compose.runtime.MutableState onEvent;

    public final RemoveBgEditorState viewModel;

    public final DialogCallbacks navigator;

    public final androidx.compose.runtime.MutableState actionState;

    /**
     * Outer-level constructor. Its parameter order differs from the inner one, so arguments must
     * be matched by type and name, not by position.
     */
    public RemoveBgLayout(
            final MediaLoader padding,
            final androidx.compose.runtime.MutableState colorState,
            final androidx.compose.runtime.MutableState selectedState,
            final CoroutineScope scope,
            final androidx.compose.runtime.MutableState bannerState,
            final androidx.compose.runtime.MutableState onEvent,
            final RemoveBgEditorState viewModel,
            final DialogCallbacks navigator,
            final androidx.compose.runtime.MutableState actionState) {
        this.mode = 1;
        this.padding = padding;
        this.colorState = colorState;
        this.selectedState = selectedState;
        this.scope = scope;
        this.bannerState = bannerState;
        this.onEvent = onEvent;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.actionState = actionState;
    }

    @Override
    public final Object invoke(
            final Object $composer,
            final Object $changed) {
        switch (this.mode) {
            case 0: {
                final var composer = (androidx.compose.runtime.Composer) $composer;
                androidx.compose.runtime.Composer composerImpl;
                // Skipping needs the low two bits to equal 2 and a composer that is skipping. With
                // 2 the group may be skipped; with 0, 1 or 3 it always composes. The androidx.compose.runtime.Composer
                // cast runs only when the bits equal 2.
                if ((((Number) $changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Top bar and body are wrapped as composable lambdas created with fixed
                    // integer keys and the current composer, so Compose can keep their identity
                    // from one composition to the next.
                    final Modifier modifier = Modifiers.fillMaxSize(ModifierCompanion.INSTANCE);
                    final ComposableLambda topBar = ComposableLambdas.create(
                            529193213,
                            new TopBarContent(this.viewModel, this.navigator, this.onEvent, 3),
                            composer);
                    // Only the modifier, top bar and body are supplied; the other Scaffold
                    // parameters get null, zero or false.
                    ScaffoldKt.Scaffold(modifier, null, topBar, null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                            ComposableLambdas.create(
                                    -318165450,
                                    new ScaffoldContent(this.navigator, this.colorState, this.onEvent, this.selectedState,
                                            this.bannerState, this.scope, this.padding, this.actionState),
                                    composer),
                            composer, 384, 12582912, 131066);
                }
                return Unit.INSTANCE;
            }
            default: {
                final var composer = (androidx.compose.runtime.Composer) $composer;
                androidx.compose.runtime.Composer composerImpl;
                // Same skip rule as the scaffold branch above.
                if ((((Number) $changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    float corner = 12;
                    // The shape gets corner for its first two values and 0.0F for the third, and
                    // all three are computed afresh on each composition that is not skipped.
                    final ButtonShape shape = ButtonShapes.rounded(corner, corner, 0.0F, 12);
                    final long scrimColor = ColorValue.TRANSPARENT;
                    // Padding is applied from InsetsDefaults.DEFAULT restricted by InsetsSpec(3,
                    // 2), and only to the outer sheet, not repeated on the inner scaffold.
                    final Modifier modifier = Modifiers.insetsPadding(
                            ModifierCompanion.INSTANCE,
                            InsetsDefaults.DEFAULT,
                            new InsetsSpec(3, 2));
                    // Sheet content sees six of the shared values; navigator, the editor state and
                    // actionState are kept out of it and go only to the inner level.
                    final ComposableLambda sheetContent = ComposableLambdas.create(
                            149453567,
                            new SheetContent(this.colorState, this.selectedState, this.scope, this.padding,
                                    this.bannerState, this.onEvent),
                            composer);
                    // The last lambda is a RemoveBgLayout built with the editor-state constructor,
                    // so it sets mode 0 and renders the scaffold as content of this call.
                    a_2.a(sheetContent, modifier, this.padding, false, shape, 0.0F, 0L, 0L, scrimColor,
                            ComposableLambdas.create(
                                    1049248760,
                                    new RemoveBgLayout(this.viewModel, this.navigator, this.onEvent, this.colorState,
                                            this.selectedState, this.bannerState, this.scope, this.padding, this.actionState),
                                    composer),
                            composer, 905970182, 232);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Inner-level constructor. This level reads viewModel, navigator and actionState itself; the
     * outer level only forwards them.
     */
    public RemoveBgLayout(
            final RemoveBgEditorState viewModel,
            final DialogCallbacks navigator,
            final androidx.compose.runtime.MutableState onEvent,
            final androidx.compose.runtime.MutableState colorState,
            final androidx.compose.runtime.MutableState selectedState,
            final androidx.compose.runtime.MutableState bannerState,
            final CoroutineScope scope,
            final MediaLoader padding,
            final androidx.compose.runtime.MutableState actionState) {
        this.mode = 0;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.onEvent = onEvent;
        this.colorState = colorState;
        this.selectedState = selectedState;
        this.bannerState = bannerState;
        this.scope = scope;
        this.padding = padding;
        this.actionState = actionState;
    }
}
