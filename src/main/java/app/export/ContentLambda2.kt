/*
 * Holds fourteen bodies behind one two-argument function, chosen by id in a when: ids 0 to 12 and
 * an else branch. Every branch except id 3 takes a composer and a changed-flags number, skips when
 * nothing changed, and otherwise composes part of a screen from state and anchorRef, casting each
 * to the type that branch expects. Id 3 is a plain callback that rebuilds a Color and an UploadTab
 * and forwards them. Callbacks handed to children are stored in remembered slots so recomposition
 * reuses them, and branches whose captured reference can change guard the slot with changed() or
 * changedInstance().
 */
package app.export

import T.b1
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import designsystem.ButtonShapes
import designsystem.TextFieldDialog
import storiesmaker.EditorPreviewState
import storiesmaker.EditorScreens
import storiesmaker.EditorState
import storiesmaker.EditorViewModel
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

/**
 * Composable content lambdas; [id] selects which body runs.
 */
class ContentLambda2(@JvmField val id: Int, @JvmField val state: Any?, @JvmField val anchorRef: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Takes its arguments in anchorRef, state, id order and forwards them to the primary
     * constructor in id, state, anchorRef order; here state is typed as b1, while the primary
     * constructor accepts any value.
     */
    constructor(anchorRef: Any?, state: b1<Any?>, id: Int) : this(id, state, anchorRef)

    /**
     * The meaning of a and b depends on the branch: in the composable branches a is the composer
     * and b an Int whose low two bits are tested for skipping; in id 3, a is a Color and b a tab
     * index. A caller passing another type gets a ClassCastException from the casts.
     */
    override operator fun invoke(a: Any?, b: Any?): Any? {
        when (id) {
            0 -> {
                val composer = a as T.n_2
                // Nothing changed and the composer may skip: jump to the end of the group.
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // A null value counts as hidden because the nullable Boolean is compared with
                    // true; a value that is not a Boolean fails the cast instead.
                    val visible = ((state as b1<Any?>).value as Boolean?) == true
                    val impl = composer as T.r_2
                    // Both remembered actions sit inside this replace group, so their slot
                    // positions stay fixed between passes; the group is closed before BottomBar is
                    // composed.
                    impl.startReplaceGroup(811862169)
                    var firstRemembered = impl.rememberedValue()
                    val empty = Composer.Empty
                    val flag = anchorRef as b1<Any?>
                    // A StateAction is built only when L() returns the Composer.Empty marker. Otherwise
                    // the object stored earlier with f0 is passed on, so the bar does not get a
                    // new lambda on every pass.
                    if (firstRemembered === empty) {
                        firstRemembered = StateAction(flag, 1)
                        impl.updateRememberedValue(firstRemembered)
                    }
                    val primaryAction = firstRemembered as Function0<Unit>
                    // The second slot is read through this call with its own key, and its result
                    // is checked against the same Empty marker as the first; a StateAction with
                    // mode 2 on the same anchorRef flag is stored only on that path.
                    var secondRemembered = androidx.datastore.preferences.protobuf.b0_2.f(811864153, impl, false)
                    if (secondRemembered === empty) {
                        secondRemembered = StateAction(flag, 2)
                        impl.updateRememberedValue(secondRemembered)
                    }
                    val secondaryAction = secondRemembered as Function0<Unit>
                    impl.endReplaceGroup()
                    // Neither action has a changed() guard, so both keep the flag they captured on
                    // first composition; they differ only in the mode passed to StateAction, 1 and
                    // 2.
                    ThemeHelpers.BottomBar(visible, primaryAction, secondaryAction, impl, 432)
                }
            }
            1 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // A null actionStatus composes nothing in this branch, so no group is started
                    // and no dismiss action is stored.
                    val actionStatus = (anchorRef as app.signin.flow.SubscriptionManagementState).actionStatus
                    if (actionStatus != null) {
                        val impl = composer as T.r_2
                        impl.startReplaceGroup(660762607)
                        var remembered = impl.rememberedValue()
                        if (remembered === Composer.Empty) {
                            // The dismiss action captures state rather than anchorRef, with mode
                            // 9, and is built once because no changed() check guards it.
                            remembered = StateAction(state as b1<Any?>, 9)
                            impl.updateRememberedValue(remembered)
                        }
                        val onDismiss = remembered as Function0<Unit>
                        impl.endReplaceGroup()
                        com.google.android.gms.internal.play_billing.C_2.e(actionStatus, onDismiss, impl, 48)
                    }
                }
            }
            2 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // Builds three nested layout nodes: a root box holding the video, an overlay
                    // box inside it holding the toolbar, and a sheet box inside the overlay
                    // holding the intro text and button. Each startReusableNode below is closed by
                    // one of the three endNode calls at the end, innermost first, so adding a node
                    // means adding a matching endNode.
                    val modifierCompanion = f0.m_2.e
                    val fill = androidx.compose.foundation.layout.d_2.c
                    val contentAlignment = f0.b_2.e
                    val rootPolicy = B.u_2.e(contentAlignment, false)
                    val impl = composer as T.r_2
                    // The hash and locals are read before the node is started, so they belong to
                    // this box's position in the composition.
                    val rootHash = impl.compoundKeyHash
                    val rootLocals = impl.currentCompositionLocalMap
                    val rootModifier = Lb.b_2.N(composer, fill)
                    val nodeFactory = E0.i_2.b
                    impl.startReusableNode()
                    // A new node is made with nodeFactory only when impl.inserting is set. Otherwise i0()
                    // runs instead.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    // These four values are reused for the overlay and sheet nodes, so all three
                    // nodes receive policy, locals, hash and modifier in the same order.
                    val setMeasurePolicy = E0.i_2.f
                    T.s_2.P(composer, rootPolicy, setMeasurePolicy)
                    val setLocals = E0.i_2.e
                    T.s_2.P(composer, rootLocals, setLocals)
                    val setHash = E0.i_2.i
                    // The hash is written only when impl.inserting is set or the value read with L()
                    // differs, so an unchanged hash skips the write.
                    if (impl.inserting || impl.rememberedValue() != rootHash) {
                        s2.q_2.k(rootHash, impl, rootHash, setHash)
                    }
                    val setModifier = E0.i_2.c
                    T.s_2.P(composer, rootModifier, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The video is the root box's first child, composed before the overlay node
                    // opens, so it sits beneath the overlay.
                    video.VideoPlayer.Video((anchorRef as paywall.ui.IntroState).videoUri, com.landetia.android.app.R.drawable.remove_bg_video_placeholder,
                            "RemoveBackgroundIntro#Video",
                            boxScope.a(androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f), f0.b_2.L), 0L, null, composer, 384,
                            48)
                    // The overlay node starts while the root is still open, which makes it a child
                    // of the root; the second of the three endNode calls closes it.
                    val overlayModifier = Lb.b_2.b0(fill)
                    val overlayPolicy = B.u_2.e(contentAlignment, false)
                    val overlayHash = impl.compoundKeyHash
                    val overlayLocals = impl.currentCompositionLocalMap
                    val overlayMaterialized = Lb.b_2.N(composer, overlayModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    T.s_2.P(composer, overlayPolicy, setMeasurePolicy)
                    T.s_2.P(composer, overlayLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != overlayHash) {
                        s2.q_2.k(overlayHash, impl, overlayHash, setHash)
                    }
                    T.s_2.P(composer, overlayMaterialized, setModifier)
                    // The toolbar action is remembered with mode 12 on the state flag and has no
                    // changed() guard, so it keeps its first capture.
                    impl.startReplaceGroup(1815338084)
                    var toolbarRemembered = impl.rememberedValue()
                    val empty = Composer.Empty
                    val flag = state as b1<Any?>
                    if (toolbarRemembered === empty) {
                        toolbarRemembered = StateAction(flag, 12)
                        impl.updateRememberedValue(toolbarRemembered)
                    }
                    val toolbarAction = toolbarRemembered as Function0<Unit>
                    impl.endReplaceGroup()
                    removebackground.RemoveBackgroundIntro.Toolbar(false, toolbarAction, composer, 384)
                    // The sheet size takes full width, then 0.3f in a second call; the same 20f
                    // radius is passed twice to the background shape call below.
                    val sheetSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.c(modifierCompanion,
                            1.0f), 0.3f)
                    val sheetColor = m0.u_2.e
                    // The value 20f is reused as two of the padding arguments for IntroContent, so
                    // changing the corner radius also moves the intro text.
                    val radius = 20f
                    val sheetBackground = androidx.compose.foundation.a_2.b(sheetSize, sheetColor, I.e_2.b(radius, radius, 0.0f, 12))
                    val sheetAlignment = f0.b_2.R
                    val sheetModifier = boxScope.a(sheetBackground, sheetAlignment)
                    val sheetPolicy = B.u_2.e(contentAlignment, false)
                    val sheetHash = impl.compoundKeyHash
                    val sheetLocals = impl.currentCompositionLocalMap
                    val sheetMaterialized = Lb.b_2.N(composer, sheetModifier)
                    // The sheet node starts inside the still-open overlay, so it is the first node
                    // closed by the endNode calls below.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    T.s_2.P(composer, sheetPolicy, setMeasurePolicy)
                    T.s_2.P(composer, sheetLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != sheetHash) {
                        s2.q_2.k(sheetHash, impl, sheetHash, setHash)
                    }
                    T.s_2.P(composer, sheetMaterialized, setModifier)
                    // IntroContent is aligned with contentAlignment inside the sheet, while the
                    // button below uses sheetAlignment.
                    removebackground.RemoveBackgroundIntro.IntroContent(boxScope.a(androidx.compose.foundation.layout.a_2.n(modifierCompanion, radius, 36f, radius, 0.0f, 8), contentAlignment), composer, 0)
                    // The button label is read from a string resource on every pass through this
                    // branch.
                    val buttonText = I7.b_2.M(com.landetia.android.app.R.string.remove_background_intro_button, composer)
                    val buttonStyle = designsystem.PrimaryButtonStyle
                    val buttonModifier = boxScope.a(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c(modifierCompanion,
                            1.0f), 24f, 18f), sheetAlignment)
                    impl.startReplaceGroup(270423875)
                    var buttonRemembered = impl.rememberedValue()
                    // The same Empty marker and state flag as the toolbar are reused, with mode 13
                    // in its own replace group.
                    if (buttonRemembered === empty) {
                        buttonRemembered = StateAction(flag, 13)
                        impl.updateRememberedValue(buttonRemembered)
                    }
                    val buttonAction = buttonRemembered as Function0<Unit>
                    impl.endReplaceGroup()
                    ButtonShapes.render(buttonText, buttonModifier, false, buttonStyle, null, false, null, false, buttonAction, composer, 100663296, 244)
                    // The three endNode calls close, in order, the sheet, the overlay and the root
                    // node; each matches one startReusableNode above.
                    impl.endNode()
                    impl.endNode()
                    impl.endNode()
                }
            }
            3 -> {
                // The color travels as its packed value: toLong then toULong keep the same 64
                // bits, so a value with the top bit set becomes a negative Long and returns to the
                // same ULong.
                val colorValue = (a as androidx.compose.ui.graphics.Color).value.toLong()
                val tabIndex = (b as Number).toInt()
                val color = androidx.compose.ui.graphics.Color((colorValue).toULong())
                (state as Function1<Any?, Any?>).invoke(color)
                val tab = upload.UploadTab(tabIndex)
                (anchorRef as tabcallbacks.TabSelection).invoke(tab)
            }
            4 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // One centered box fills the available size and holds the single call labelled
                    // PreviewCrossfade, which gets state's Pair and a content lambda built from
                    // anchorRef with mode 5.
                    val alignment = Alignment.Center
                    val fill = Modifier.fillMaxSize()
                    val policy = B.u_2.e(alignment, false)
                    val impl = composer as T.r_2
                    val hash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalMap
                    val materialized = Lb.b_2.N(composer, fill)
                    val nodeFactory = E0.i_2.b
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    T.s_2.P(composer, policy, E0.i_2.f)
                    T.s_2.P(composer, locals, E0.i_2.e)
                    val setHash = E0.i_2.i
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        s2.q_2.k(hash, impl, hash, setHash)
                    }
                    T.s_2.P(composer, materialized, E0.i_2.c)
                    E5.q_2.b((state as b1<Any?>).value as Pair<*, *>, null, null, "PreviewCrossfade",
                            b0.d_2.c(1346013538, previews.PreviewContent(anchorRef as T.e0_2<Any?>, 5), composer), composer, 27648, 6)
                    // Closes the only node this branch opens.
                    impl.endNode()
                }
            }
            5 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // A non-null state takes priority; otherwise the item's own content is used,
                    // and if both are null nothing is composed. For example, a null state with
                    // item.content set calls item.content(item, composer, 0).
                    val item = anchorRef as designsystem.ContentItem
                    var itemContent = state as slots.ItemContent?
                    if (itemContent == null) {
                        itemContent = item.content
                    }
                    if (itemContent != null) {
                        itemContent.invoke(item, composer, 0)
                    }
                }
            }
            6 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    val impl = composer as T.r_2
                    // The dismiss action is rebuilt when changed() reports a new onConfirm or when
                    // the slot is empty, so a new callback from the caller gives a new
                    // CallbackAction with mode 9.
                    impl.startReplaceGroup(-1521356076)
                    val onConfirm = anchorRef as Function1<Any?, Unit>
                    val changed = impl.changed(onConfirm)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = actions.CallbackAction(9, onConfirm)
                        impl.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as Function0<Unit>
                    impl.endReplaceGroup()
                    // The onConfirm from anchorRef is passed both directly and wrapped in
                    // onDismiss; the dialog text comes from state, which must be a String.
                    TextFieldDialog.ConfirmTextDialog(state as String, onConfirm, onDismiss, null, impl, 0)
                }
            }
            7 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // State's value is read three times as EditorUiState, and a null selectedLayer
                    // composes nothing.
                    val uiState: b1<Any?> = state as T.e0_2<Any?>
                    val selectedLayer = (uiState.value as app.editor5.EditorUiState).selectedLayer
                    if (selectedLayer != null) {
                        val selectedId = selectedLayer.id
                        val activeLayer = (uiState.value as app.editor5.EditorUiState).activeLayer
                        // With no active layer the right side is null, so isActive is true only if
                        // selectedId is also null.
                        val isActive = selectedId == activeLayer?.layerId
                        val panelState = (uiState.value as app.editor5.EditorUiState).panelState
                        val impl = composer as T.r_2
                        impl.startReplaceGroup(-606469280)
                        val stateRef = anchorRef as T.e0_2<Any?>
                        // Four StateUpdater handlers with modes 9 to 12 all capture stateRef. The
                        // first takes its flag from changed(), the next three from the call just
                        // before each, and a handler is rebuilt when its flag is set or its slot
                        // is empty.
                        val changed = impl.changed(stateRef)
                        var firstRemembered = impl.rememberedValue()
                        val empty = Composer.Empty
                        if (changed || firstRemembered === empty) {
                            firstRemembered = app.ui4.StateUpdater(stateRef, 9)
                            impl.updateRememberedValue(firstRemembered)
                        }
                        val firstHandler = firstRemembered as Function1<Any?, Unit>
                        val changed1 = B3.a_2.p(impl, false, -606467037, stateRef)
                        var secondRemembered = impl.rememberedValue()
                        if (changed1 || secondRemembered === empty) {
                            secondRemembered = app.ui4.StateUpdater(stateRef, 10)
                            impl.updateRememberedValue(secondRemembered)
                        }
                        val secondHandler = secondRemembered as Function1<Any?, Unit>
                        val changed2 = B3.a_2.p(impl, false, -606464605, stateRef)
                        var thirdRemembered = impl.rememberedValue()
                        if (changed2 || thirdRemembered === empty) {
                            thirdRemembered = app.ui4.StateUpdater(stateRef, 11)
                            impl.updateRememberedValue(thirdRemembered)
                        }
                        val thirdHandler = thirdRemembered as Function1<Any?, Unit>
                        val changed3 = B3.a_2.p(impl, false, -606462002, stateRef)
                        var fourthRemembered = impl.rememberedValue()
                        if (changed3 || fourthRemembered === empty) {
                            fourthRemembered = app.ui4.StateUpdater(stateRef, 12)
                            impl.updateRememberedValue(fourthRemembered)
                        }
                        val fourthHandler = fourthRemembered as Function1<Any?, Unit>
                        impl.endReplaceGroup()
                        // The panel's content lambda also captures selectedLayer and stateRef, so
                        // it is built from the same layer the panel receives.
                        layerpanel.LayerPanel.panel(panelState, selectedLayer, isActive, firstHandler, secondHandler, thirdHandler, fourthHandler,
                                b0.d_2.c(804662870, layerui.LayerContentLambda(9, selectedLayer, stateRef), impl), impl, 100663680)
                    }
                }
            }
            8 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // The cast to MusicTabState fails if the picker holds another kind of tab
                    // state.
                    val pickerState = state as musicpicker.MusicPickerState
                    val tabState = pickerState.tabState as musicpicker.MusicTabState
                    val modifier = androidx.compose.foundation.layout.d_2.e(Modifier.fillMaxWidth(1.0f), 124f, 140f)
                    val impl = composer as T.r_2
                    impl.startReplaceGroup(-131760931)
                    val stateRef = anchorRef as T.e0_2<Any?>
                    val changed = impl.changed(stateRef)
                    var remembered = impl.rememberedValue()
                    // The callback with mode 17 is rebuilt when changed() reports a new stateRef
                    // or on first composition.
                    if (changed || remembered === Composer.Empty) {
                        remembered = designsystem.StateCallback(stateRef, 17)
                        impl.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function0<Unit>
                    impl.endReplaceGroup()
                    music.MusicTabs.MusicTab(tabState, modifier, pickerState.onSelectPlayableItem, callback, impl, 48)
                }
            }
            9 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // Items and selection come from state; anchorRef is the selection callback and
                    // is passed straight through without being remembered.
                    val optionState = state as options.OptionState
                    optionlist.ItemPickers.MultipleItemPicker(optionState.items, null, optionState.selected, anchorRef as Function1<Any?, Unit>, false, null, composer, 0, 50)
                }
            }
            10 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // Only the screen call is inside this replace group; it receives anchorRef's
                    // current value as GalleryState and state's onAction.
                    val impl = composer as T.r_2
                    impl.startReplaceGroup(828587580)
                    media.MediaScreens.screen((anchorRef as T.e0_2<Any?>).value as gallery.GalleryState, (state as gallery.GalleryModel).onAction, impl, 0)
                    impl.endReplaceGroup()
                }
            }
            11 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // Gets anchorRef's current value as ExportUiState and the view model's
                    // shareManager; the second argument is left null.
                    ThemeHelpers.ExportScreen((anchorRef as T.e0_2<Any?>).value as ExportUiState, null, (state as ExportViewModel).shareManager, composer, 0)
                }
            }
            12 -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    val editorState = (anchorRef as T.e0_2<Any?>).value as EditorState
                    val viewModel = state as EditorViewModel
                    val impl = composer as T.r_2
                    impl.startReplaceGroup(1488448073)
                    // changedInstance compares by identity, so the onEvent reference is rebuilt
                    // only for a different EditorViewModel instance or on first composition.
                    val changed = impl.changedInstance(viewModel)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        // The reference binds viewModel's onEvent by name and JVM signature, and
                        // it is cast to a one-argument function before it becomes the event
                        // handler.
                        val reference = references.MethodReference(1, viewModel, EditorViewModel::class.java, "onEvent",
                                "onEvent(Lcom/landetia/android/app/feature/storiesmaker/ui/screen/EditorEvent;)V", 0,
                                11)
                        impl.updateRememberedValue(reference)
                        remembered = reference
                    }
                    val onEvent = remembered as Ek.g_2
                    impl.endReplaceGroup()
                    val eventHandler = onEvent as Function1<Any?, Unit>
                    EditorScreens.EditorContent(editorState, null, viewModel.settings, eventHandler, impl, 0)
                }
            }
            else -> {
                val composer = a as T.n_2
                if (((b as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // Canvas state, transform and the source's layerData all come from state;
                    // anchorRef must be a one-argument callback and is passed through unchanged.
                    val previewState = state as EditorPreviewState
                    val canvasState = previewState.canvasState
                    val layerData = previewState.source.layerData
                    layerpreview.ImagePreview.ImageWithResolution(canvasState, previewState.transform, layerData, null, anchorRef as Function1<Any?, Unit>, composer, 0)
                }
            }
        }
        // Every branch reaches this line, so all ids return Unit, including the non-composable id
        // 3.
        return Unit
    }
}
