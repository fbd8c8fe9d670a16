/*
 * Lays out eight optional content slots in a MotionLayout whose scene is rebuilt and animated
 * whenever the requested EditorSurfaceState changes. MotionEditorContent turns the system bar
 * insets into an InstrumentState. A keyed effect then hands the new state, that info and three
 * remembered holders to transitionSceneJob, which swaps the scene and drives the progress.
 * stateToTransition maps a Collapsed or Expanded state to a constraint set keyed by the same id
 * strings the slots carry.
 */
package app.editor.render

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSetRef
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import androidx.constraintlayout.compose.MotionSceneScope
import kotlinx.coroutines.flow.collectLatest

val bottomBarHeight: Float = 104f

@OptIn(ExperimentalMotionApi::class)
@Composable
fun MotionEditorContent(
    state: EditorSurfaceState,
    modifier: Modifier,
    surface: (@Composable (Modifier) -> Unit)?,
    bottomBar: (@Composable (Modifier) -> Unit)?,
    overlays: (@Composable (Modifier) -> Unit)?,
    tools: (@Composable (Modifier) -> Unit)?,
    downArrow: (@Composable (Modifier) -> Unit)?,
    mainMenu: (@Composable (Modifier) -> Unit)?,
    saveMap: (@Composable (Modifier) -> Unit)?,
    preSurfaceLinker: (@Composable (Modifier) -> Unit)?,
) {
    // Holds the state the current scene ends at. transitionSceneJob compares against it and
    // overwrites it, so it lags state until a transition starts.
    val shownState = remember { mutableStateOf(state) }
    val progress = remember { mutableFloatStateOf(1f) }
    // The first scene runs from a collapsed layout to the same one, sized from the first state, so
    // nothing moves at progress 1 before the first transition replaces it.
    val motionSceneState = remember {
        mutableStateOf(
            MotionScene {
                defaultTransition(
                    stateToTransition(Collapsed(state.surfaceWidth, state.surfaceHeight), null),
                    stateToTransition(Collapsed(state.surfaceWidth, state.surfaceHeight), null),
                )
            }
        )
    }

    val insets = WindowInsets.systemBars
    val density = LocalDensity.current
    val infoRect =
        remember { mutableStateOf<InstrumentState?>(null) }
    LaunchedEffect(insets, density) {
        // snapshotFlow re-reads the four insets as dp and emits when the list changes. Until the
        // first emission infoRect stays null and transitionSceneJob does nothing.
        snapshotFlow {
            listOf(
                insets.getLeft(density, LayoutDirection.Ltr),
                insets.getTop(density),
                insets.getRight(density, LayoutDirection.Ltr),
                insets.getBottom(density),
            )
        }.collectLatest { (left, top, right, bottom) ->
            infoRect.value = InstrumentState(
                toolBarWidth = with(density) { left.toDp() },
                toolbarButtonHeight = with(density) { top.toDp() },
                expandedBarHeight = with(density) { right.toDp() },
                mainMenuHeight = with(density) { bottom.toDp() },
            )
        }
    }
    // Relaunching on either key cancels a running animation. If only infoRect changed and state is
    // already shown, the job returns at once.
    LaunchedEffect(state, infoRect.value) {
        transitionSceneJob(
            state,
            infoRect,
            shownState,
            motionSceneState,
            progress,
        )
    }
    // Slots reach their constraints only through these layoutId strings, which must match the
    // createRefFor ids in stateToTransition.
    MotionLayout(
        motionScene = motionSceneState.value,
        progress = progress.floatValue,
        modifier = modifier,
    ) {
        ContentSlot(surface, Modifier.layoutId("SURFACE"))
        ContentSlot(bottomBar, Modifier.layoutId("BOTTOM_BAR"))
        ContentSlot(overlays, Modifier.layoutId("OVERLAYS"))
        ContentSlot(tools, Modifier.layoutId("TOOLS"))
        ContentSlot(downArrow, Modifier.layoutId("DOWN_ARROW"))
        ContentSlot(mainMenu, Modifier.layoutId("MAIN_MENU"))
        ContentSlot(saveMap, Modifier.layoutId("SAVE_MAP"))
        ContentSlot(preSurfaceLinker, Modifier.layoutId("PRE_SURFACE_LINKER"))
    }
}

/**
 * Only Collapsed and Expanded are handled. In the expanded case infoRect only decides whether the
 * pre-surface linker is constrained, and none of its sizes are read.
 */
@OptIn(ExperimentalMotionApi::class)
fun MotionSceneScope.stateToTransition(
    surfaceState: EditorSurfaceState,
    infoRect: InstrumentState?,
): ConstraintSetRef = when (surfaceState) {
    is Collapsed -> constraintSet {
        // Only SURFACE is constrained in this set; the other three refs serve as anchors.
        val surfaceRef = createRefFor("SURFACE")
        val downArrowRef = createRefFor("DOWN_ARROW")
        val mainMenuRef = createRefFor("MAIN_MENU")
        val saveMapRef = createRefFor("SAVE_MAP")
        // The surface sits between SAVE_MAP's bottom and DOWN_ARROW's top, and after MAIN_MENU's
        // end with 16dp margins. Its height wraps its content but stays within those anchors.
        constrain(surfaceRef) {
            top.linkTo(saveMapRef.bottom)
            linkTo(
                start = mainMenuRef.end,
                end = parent.end,
                startMargin = 16.dp,
                endMargin = 16.dp,
                bias = 1f,
            )
            bottom.linkTo(downArrowRef.top)
            width = Dimension.fillToConstraints
            height = Dimension.preferredWrapContent
        }
    }

    is Expanded -> constraintSet {
        val preLinkRef = createRefFor("PRE_SURFACE_LINKER")
        val surfaceRef = createRefFor("SURFACE")
        val mainMenuRef = createRefFor("MAIN_MENU")
        // The linker spans the width inside 16dp margins and is centred vertically at its wrapped
        // height.
        if (infoRect != null) {
            constrain(preLinkRef) {
                linkTo(top = parent.top, bottom = parent.bottom)
                linkTo(
                    start = parent.start,
                    end = parent.end,
                    startMargin = 16.dp,
                    endMargin = 16.dp,
                )
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        }
        constrain(surfaceRef) {
            // With the tools overlay the surface starts below the linker and after MAIN_MENU's
            // end. Otherwise it spans the parent width from the top, and in both cases it fills
            // down to the parent bottom.
            if (surfaceState.showToolsOverlay) {
                top.linkTo(preLinkRef.bottom)
                linkTo(
                    start = mainMenuRef.end,
                    end = parent.end,
                    startMargin = 16.dp,
                    endMargin = 16.dp,
                )
            } else {
                top.linkTo(parent.top)
                linkTo(
                    start = parent.start,
                    end = parent.end,
                    startMargin = 16.dp,
                    endMargin = 16.dp,
                )
            }
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

// Shows the slot if one is given, otherwise a placeholder with the same modifier.
@Composable
fun ContentSlot(
    slot: (@Composable (Modifier) -> Unit)?,
    modifier: Modifier,
) {
    if (slot != null) {
        slot(modifier)
    } else {
        SlotPlaceholder(modifier)
    }
}
