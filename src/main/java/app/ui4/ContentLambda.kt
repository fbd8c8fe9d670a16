/*
 * Wraps one state holder and, on each call, reads its current value as the type that the fixed
 * kind number selects, then returns a derived value or forwards a fixed event. Some kinds build a
 * range from a packed size, some run a stored callback or sink and return Unit, and the fallback
 * sizes the editor surface from a loaded editor state. A value of the wrong type for its kind
 * fails the cast with a ClassCastException, and any kind outside 0 to 28 goes to the fallback.
 */
package app.ui4

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.CountEvent
import app.editor.AdjustMenuItem
import app.editor.BackgroundEditMenuItem
import app.editor.FilterMenuItem
import app.editor.PhotoBorderMenuItem
import app.editor.ShapeBorder
import app.editor.ShapeForeground
import app.editor.menu.MenuCategory
import app.editor5.CloseEditor
import app.editor5.EditorSizes
import app.editor5.LoadedState
import app.effects.EffectsMenuItem
import app.feed.paging.MusicState
import app.feed.paging.RefreshRequested
import app.feed.paging.RetryRequested
import app.gallery.BannerFactory
import app.gallery.GalleryDismissed
import app.picker.PickerState
import app.processing.CancelProcessing
import app.reel.sink.Sink
import app.removebg.model.RemoveBgScene
import app.editor.render.CollapsedSurfaceSize
import app.editor.render.ExpandedState
import app.scene.SceneSelection
import app.style.ApplyStyle
import app.style.ResetStyle
import app.text2.TextColorMenuItem
import app.text2.TextFillMenuItem
import androidx.compose.ui.Modifier

/** Reads [state] in the way selected by [kind]. */
class ContentLambda(
    val state: T.e0_2<Any?>,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Read before the switch so that kinds 14 and 15 forward the same object to the sink.
        val galleryContract = BannerFactory

        when (kind) {
            0 -> {
                // IntSize packs the width into the high 32 bits, so shifting right by 32 gives it;
                // a packed 0x00000064000000C8 yields a width of 100.
                val width = ((this.state.value as IntSize).a shr 32).toInt().toFloat()
                return Dk.b_2(0.0f, width)
            }
            1 -> {
                // Masking keeps the low 32 bits, which hold the height; the same packed value
                // gives 200.
                val height = ((this.state.value as IntSize).a and 0xffffffffL).toInt().toFloat()
                return Dk.b_2(0.0f, height)
            }
            2 -> {
                val width = ((this.state.value as IntSize).a shr 32).toInt().toFloat()
                return Dk.b_2(0.0f, width)
            }
            3 -> {
                (this.state.value as () -> Unit)()
                return Unit
            }
            4 -> {
                return (this.state.value as T0.A_2).a.e
            }
            5 -> {
                return (this.state.value as MusicState).currentPage
            }
            // Each sink kind sends one fixed event per call, so repeated invocations send the
            // event again each time.
            6 -> {
                (this.state.value as Sink).invoke(RefreshRequested)
                return Unit
            }
            7 -> {
                (this.state.value as Sink).invoke(RetryRequested)
                return Unit
            }
            8 -> {
                return S5.N_2.k((this.state.value as RemoveBgScene).items)
            }
            9 -> {
                return this.state.value as Boolean
            }
            10 -> {
                (this.state.value as Sink).invoke(CancelProcessing)
                return Unit
            }
            11 -> {
                // Returns the count after the next increment but only reads the stored value; a
                // stored e of 4 produces CountEvent(5).
                val next = (this.state.value as gk.y_2).e + 1
                return CountEvent(next)
            }
            12 -> {
                (this.state.value as () -> Unit)()
                return Unit
            }
            13 -> {
                (this.state.value as () -> Unit)()
                return Unit
            }
            14 -> {
                (this.state.value as Sink).invoke(galleryContract)
                return Unit
            }
            15 -> {
                (this.state.value as Sink).invoke(galleryContract)
                return Unit
            }
            16 -> {
                return this.state.value as ScreenState
            }
            17 -> {
                (this.state.value as Sink).invoke(GalleryDismissed)
                return Unit
            }
            18 -> {
                (this.state.value as Sink).invoke(ApplyStyle)
                return Unit
            }
            19 -> {
                (this.state.value as Sink).invoke(ResetStyle)
                return Unit
            }
            20 -> {
                // An empty string gives false, and any other text gives true.
                return (this.state.value as String).isNotEmpty()
            }
            21 -> {
                return this.state.value as AnalyticsEvent
            }
            22 -> {
                return this.state.value as PickerState
            }
            23 -> {
                return IntOffset(K6.e_2.b(Ci.Z_2.b(this.state), 0))
            }
            24 -> {
                // A null state and a null selection both give false.
                val value = this.state.value as SceneSelection?
                return value?.selected != null
            }
            25 -> {
                val enabled = this.state.value as Boolean
                val shape = Modifier
                // Only a disabled flag passes the bare Modifier through ShapeTransforms.transform;
                // an enabled flag returns Modifier unchanged.
                return if (!enabled) ShapeTransforms.transform(7, shape, false) else shape
            }
            26 -> {
                return (this.state.value as LoadedState).scene
            }
            // Unlike the sink kinds, the stored value here is a plain one-argument function that
            // receives CloseEditor.
            27 -> {
                (this.state.value as (Any?) -> Unit)(CloseEditor)
                return Unit
            }
            28 -> {
                return (this.state.value as LoadedState).activeMediaItem
            }
            else -> {
                val loadedState = this.state.value as LoadedState
                val activeMediaItem = loadedState.activeMediaItem
                val scene = loadedState.scene

                // Without an active media item only the scene resolution matters, so the surface
                // takes the collapsed size.
                return if (activeMediaItem == null) {
                    val resolution = scene.resolution
                    CollapsedSurfaceSize(resolution.width, resolution.height)
                } else {
                    val resolution = scene.resolution
                    val width = resolution.width
                    val session = activeMediaItem.session
                    val menuItem = session.item

                    // SIZE_A serves both as the height for ordinary items and as the expanded text
                    // height for media sources.
                    val size = EditorSizes.SIZE_A

                    // SIZE_B stays whenever a color picker is open for text color, text fill,
                    // shape foreground, shape border or photo border, and also when a background
                    // item's picker is visible.
                    var applyColor = EditorSizes.SIZE_B

                    if (menuItem !is TextColorMenuItem || !menuItem.isColorPickerActive) {
                        if (menuItem !is TextFillMenuItem || !menuItem.isColorPickerActive) {
                            if (menuItem !is ShapeForeground || !menuItem.isColorPickerActive) {
                                if (menuItem !is ShapeBorder || !menuItem.isColorPickerOpen) {
                                    if (menuItem !is PhotoBorderMenuItem || !((menuItem.borderPicker.expandedState as T.l0_2).value as Boolean)) {
                                        // With no picker open, a ShapeBorder gets SIZE_D, an
                                        // effects item SIZE_C, a media source SIZE_E, and an item
                                        // that matches none of these SIZE_A.
                                        if (menuItem is ShapeBorder) {
                                            applyColor = EditorSizes.SIZE_D
                                        } else if (menuItem is EffectsMenuItem) {
                                            applyColor = EditorSizes.SIZE_C
                                        } else if (EditorSizes.isMediaSource(menuItem)) {
                                            applyColor = EditorSizes.SIZE_E
                                        } else if (menuItem !is BackgroundEditMenuItem || !(menuItem.backgroundPicker.visibleState.value as Boolean)) {
                                            applyColor = size
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val currentItem = session.item

                    // SIZE_A as a Dp only for media sources, and null for every other item.
                    val expandedTextHeight = if (EditorSizes.isMediaSource(currentItem)) Dp(size) else null

                    // True only for an AdjustMenuItem with a selection or a FilterMenuItem with a
                    // configurable strength.
                    val showNothing = when (currentItem) {
                        is AdjustMenuItem -> currentItem.selected != null
                        is FilterMenuItem -> currentItem.configurableStrength != null
                        else -> false
                    }

                    // Tests the session category rather than the menu item type, so it is decided
                    // apart from the checks above.
                    val isNotEffect = session.category != MenuCategory.Effect

                    // Both branches take width and height straight from the scene resolution; only
                    // the expanded form carries the menu-dependent values.
                    ExpandedState(width, resolution.height, applyColor, expandedTextHeight, showNothing, isNotEffect)
                }
            }
        }
    }
}
