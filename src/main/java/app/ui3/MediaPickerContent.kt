/*
 * Renders one of four picker screens from a single Function2, choosing the branch by classId and
 * casting the five untyped fields to whatever that branch needs. The same field holds a MenuState
 * in one branch and a Flow or MediaPickerState in another, so the constructor call decides which
 * branch can run without a ClassCastException. The secondary constructors set classId to 2 and 3,
 * and classIds 0 and 1 come only through the primary constructor. Every branch keeps its callbacks
 * in remembered slots keyed on what they capture, then passes them to the menu, toolbar, sheet,
 * tab or scaffold composables.
 */
package app.ui3

import B.k0_2
import B.n0_2
import O.r2_2
import T.b1
import T.e0_2
import T.h0_2
import actions.EditorActions
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.SheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.datastore.preferences.protobuf.b0_2
import com.landetia.android.app.R
import defaults.DefaultAction
import editor.EditorDismissAction
import editor.EditorEventAction
import editor.LayoutContent
import gallery.PagerController
import gallery.PickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import mediapicker.CategoryClickAction
import mediapicker.Loading
import mediapicker.MediaCategory
import mediapicker.MediaPickerState
import menu.MenuState
import menustyle.MenuStyle
import modal.Modals
import modifiers.Clickables
import motion.FloatStateAction
import picker.PickerSheetContent
import pickeractions.CategoryAction
import pickeractions.ScopedAction
import scaffold.Scaffolds
import session.EditorSession
import sheets.SheetContent
import tabs.CategoryTabs
import tabstyle.TabStyle
import text.TextMenuItem
import textmenu.TextMenus
import theme.AppColors
import toggles.StateToggle
import toolbar.Toolbars
import widgets.Overlays
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.safeDrawingPadding

/** Composable content blocks of the media picker; [classId] selects the block that [invoke] renders. */
class MediaPickerContent(
    @JvmField val options: Any?,
    @JvmField val scope: Any?,
    @JvmField val callbacks: Any?,
    @JvmField val state: Any?,
    @JvmField val dependency: Any?,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores its arguments out of parameter order: pickerState in options, tabState in scope,
     * coroutineScope in callbacks, sheetState in state and tabStyle in dependency, which are
     * exactly the casts the classId 2 branch performs. Reordering them here without changing those
     * casts makes invoke throw.
     */
    constructor(
        pickerState: MediaPickerState,
        tabState: e0_2<*>,
        sheetState: SheetState,
        tabStyle: TabStyle,
        coroutineScope: CoroutineScope,
    ) : this(pickerState, tabState, coroutineScope, sheetState, tabStyle, 2)

    /**
     * Stores flow in options, viewModel in scope, coroutineScope in callbacks, visibleState in
     * state and controller in dependency, which is the layout the last branch of invoke casts
     * back. classId 3 is never tested by name and reaches that branch as the fall-through.
     */
    constructor(
        flow: Flow<*>,
        controller: EditorActions,
        viewModel: PickerViewModel,
        visibleState: e0_2<*>,
        coroutineScope: CoroutineScope,
    ) : this(flow, viewModel, coroutineScope, visibleState, controller, 3)

    /**
     * Dispatches on classId with early returns: 0, 1 and 2 have their own branches, and every
     * other value, not only 3, runs the scaffold branch at the end. Each path returns Unit, and on
     * every path p1 must be the composer and p2 a Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = Modifier
        val empty = Composer.Empty
        if (classId == 0) {
            val composer = p1 as T.n_2
            // The body is skipped only when the low two bits of p2 are exactly 2 and the composer
            // reports skipping. For example, p2 = 6 gives 6 and 3 = 2 and may skip, while p2 = 7
            // gives 3 and always runs the body.
            if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                (composer as T.r_2).skipToGroupEnd()
            } else {
                val columnPolicy = B.D_2.a(Arrangement.SpaceBetween, Alignment.CenterHorizontally, composer, 54)
                val impl = composer as T.r_2
                // Key hash, local map and materialized modifier are read before startReusableNode,
                // then written into the node in the order measure policy, local map, key hash,
                // modifier. The inner box repeats this sequence with its own values and the same
                // setters.
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = Lb.b_2.N(composer, modifier)
                val constructor = E0.i_2.b
                impl.startReusableNode()
                // createNode runs only while the composer is inserting; otherwise useNode takes
                // the existing node, and the same setter calls follow on both paths.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = E0.i_2.f
                T.s_2.P(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = E0.i_2.e
                T.s_2.P(composer, localMap, setLocalMap)
                val setKeyHash = E0.i_2.i
                // The key-hash setter runs only on the impl.inserting path or when the stored value
                // differs from keyHash.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    s2.q_2.k(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = E0.i_2.c
                T.s_2.P(composer, materialized, setModifier)
                // Each impl.startReplaceGroup(...) is closed by an impl.endReplaceGroup() once its value is read or stored.
                // Keep each pair together when moving code.
                impl.startReplaceGroup(-492830491)
                // In this branch options must be a MenuState, scope the event callback, callbacks
                // a CoroutineScope, state an EditorSession and dependency EditorActions.
                val menuState = options as MenuState
                val selected = menuState.selectedItem
                // An open color or fill item needs the taller menu
                val isExpanded = (selected is TextMenuItem.TextColorMenuItem && selected.expanded) ||
                    (selected is TextMenuItem.TextFillMenuItem && selected.expanded)
                impl.endReplaceGroup()
                // Worked values: a selected TextColorMenuItem or TextFillMenuItem with expanded
                // set passes 222, while any other item, an unexpanded one or a null selection
                // passes 138.
                val boxModifier = androidx.compose.foundation.layout.d_2.d(modifier, if (isExpanded) 222 else 138)
                val boxPolicy = B.u_2.e(Alignment.TopStart, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocalMap = impl.currentCompositionLocalMap
                val boxMaterialized = Lb.b_2.N(composer, boxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                T.s_2.P(composer, boxPolicy, setMeasurePolicy)
                T.s_2.P(composer, boxLocalMap, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    s2.q_2.k(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                T.s_2.P(composer, boxMaterialized, setModifier)
                val menuStyle = MenuStyle()
                impl.startReplaceGroup(525665611)
                // The same onEvent keys four actions, each in its own replace group:
                // EditorEventAction with 1 and with 2 for the menu, then MenuItemAction with 0 and
                // EditorDismissAction with 4 for the toolbar.
                val onEvent = scope as Function1<*, *>
                val eventChanged = impl.changed(onEvent)
                var eventAction = impl.rememberedValue()
                // A new action is made only when onEvent has changed or the slot still holds the
                // empty marker. Otherwise the value from impl.rememberedValue() is reused, so TextMenu gets the
                // same instance across passes.
                if (eventChanged || eventAction === empty) {
                    eventAction = EditorEventAction(1, onEvent)
                    impl.updateRememberedValue(eventAction)
                }
                val onMenuEvent = eventAction as Function1<*, *>
                impl.endReplaceGroup()
                impl.startReplaceGroup(525668342)
                // This is a separate slot with its own changed check, so this action is rebuilt on
                // the same passes as the first one, whenever onEvent changes.
                val secondEventChanged = impl.changed(onEvent)
                var secondEventAction = impl.rememberedValue()
                if (secondEventChanged || secondEventAction === empty) {
                    secondEventAction = EditorEventAction(2, onEvent)
                    impl.updateRememberedValue(secondEventAction)
                }
                val onSecondMenuEvent = secondEventAction as Function1<*, *>
                impl.endReplaceGroup()
                impl.startReplaceGroup(525675555)
                val coroutineScope = callbacks as CoroutineScope
                val scopeChanged = impl.changedInstance(coroutineScope)
                val session = state as EditorSession
                // The non-short-circuiting or runs impl.changed(session) even when the scope
                // already changed. With || that call would be skipped on such passes, and the
                // number of change checks would vary between passes.
                val sessionChanged = scopeChanged or impl.changed(session)
                var scopedAction = impl.rememberedValue()
                if (sessionChanged || scopedAction === empty) {
                    // ScopedAction captures both the coroutine scope and the session, so a change
                    // in either one replaces it.
                    scopedAction = ScopedAction(7, coroutineScope, session)
                    impl.updateRememberedValue(scopedAction)
                }
                val onScopedEvent = scopedAction as Function1<*, *>
                impl.endReplaceGroup()
                impl.startReplaceGroup(525755971)
                // dependency is EditorActions here, and ControllerAction is replaced only when a
                // different controller instance arrives.
                val controller = dependency as EditorActions
                val controllerChanged = impl.changedInstance(controller)
                var controllerAction = impl.rememberedValue()
                if (controllerChanged || controllerAction === empty) {
                    controllerAction = ControllerAction(controller, 0)
                    impl.updateRememberedValue(controllerAction)
                }
                val onControllerEvent = controllerAction as Function1<*, *>
                impl.endReplaceGroup()
                TextMenus.TextMenu(
                    menuState.selectedItem, menuStyle, onMenuEvent, onSecondMenuEvent, onScopedEvent,
                    onControllerEvent, composer, 48
                )
                // This pairs with the box's impl.startReusableNode(). Toolbar then follows the box, and the
                // impl.endNode() after it pairs with the column's impl.startReusableNode().
                impl.endNode()
                impl.startReplaceGroup(-1804962594)
                val itemChanged = impl.changed(onEvent)
                var itemAction = impl.rememberedValue()
                if (itemChanged || itemAction === empty) {
                    itemAction = MenuItemAction(0, onEvent)
                    impl.updateRememberedValue(itemAction)
                }
                val onItemSelected = itemAction as Function1<*, *>
                impl.endReplaceGroup()
                impl.startReplaceGroup(-1804953597)
                val dismissChanged = impl.changed(onEvent)
                var dismissAction = impl.rememberedValue()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = EditorDismissAction(4, onEvent)
                    impl.updateRememberedValue(dismissAction)
                }
                val onDismiss = dismissAction as Function0<*>
                impl.endReplaceGroup()
                // Toolbar receives the full item list, the current selection, the remembered
                // select and dismiss actions, and true as its fifth argument.
                Toolbars.Toolbar(
                    menuState.items, null, menuState.selectedItem, onItemSelected, true, onDismiss, composer,
                    24576, 2
                )
                impl.endNode()
            }
            return Unit
        }
        if (classId == 1) {
            val composer = p1 as T.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                (composer as T.r_2).skipToGroupEnd()
            } else {
                // scope holds a b1 here, and its value must be a Boolean or this cast throws. The
                // flag is read on each pass and passed as ModalSheet's first argument.
                val visible = (scope as b1<*>).value as Boolean
                // safeDrawingPadding insets the sheet by the safe drawing area, so its content
                // clears system bars and display cutouts.
                val sheetModifier = modifier.safeDrawingPadding()
                val impl = composer as T.r_2
                impl.startReplaceGroup(408693808)
                val toggleState = options as e0_2<*>
                // onToggle wraps the e0_2 from options in a StateToggle and is rebuilt only when
                // that state object changes.
                val toggleChanged = impl.changed(toggleState)
                var toggleAction = impl.rememberedValue()
                if (toggleChanged || toggleAction === empty) {
                    toggleAction = StateToggle(toggleState, 23)
                    impl.updateRememberedValue(toggleAction)
                }
                val onToggle = toggleAction as Function0<*>
                // Unlike onToggle, this action has no change check: a FloatStateAction over
                // callbacks is built and stored only when b0_2.f hands back the empty marker.
                var floatAction = b0_2.f(408695488, impl, false)
                if (floatAction === empty) {
                    val floatState = callbacks as h0_2
                    floatAction = FloatStateAction(floatState, 1)
                    impl.updateRememberedValue(floatAction)
                }
                val onFloatAction = floatAction as Function0<*>
                // This single endReplaceGroup closes the group opened before onToggle, so both
                // remembered actions sit inside it.
                impl.endReplaceGroup()
                val contentState = state as b1<*>
                val contentToggle = dependency as e0_2<*>
                // The sheet body is SheetContent(4, ...) over state and dependency, wrapped
                // through b0.d_2.c with its own key and passed after the two actions.
                Modals.ModalSheet(
                    visible, sheetModifier, onToggle, onFloatAction,
                    b0.d_2.c(1378235541, SheetContent(4, contentState, contentToggle), impl), impl, 27648
                )
            }
            return Unit
        }
        if (classId == 2) {
            val composer = p1 as T.n_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                (composer as T.r_2).skipToGroupEnd()
            } else {
                // In this branch options is the MediaPickerState, scope the tab e0_2, callbacks
                // the CoroutineScope, state the SheetState and dependency the TabStyle, as set by
                // the first secondary constructor.
                val columnModifier = Lb.b_2.P(modifier)
                val columnPolicy = B.D_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer as T.r_2
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = Lb.b_2.N(composer, columnModifier)
                val constructor = E0.i_2.b
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = E0.i_2.f
                T.s_2.P(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = E0.i_2.e
                T.s_2.P(composer, localMap, setLocalMap)
                val setKeyHash = E0.i_2.i
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    s2.q_2.k(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = E0.i_2.c
                T.s_2.P(composer, materialized, setModifier)
                impl.startReplaceGroup(2056622850)
                val pickerState = options as MediaPickerState
                // The overlay is emitted only while pickerState.loadState is a Loading instance;
                // any other load state leaves this replace group empty.
                val isLoading = pickerState.loadState is Loading
                val tabState = scope as e0_2<*>
                if (isLoading) {
                    Overlays.Overlay(b0.d_2.c(-891408210, SheetContent(8, pickerState, tabState), composer), composer, 6)
                }
                impl.endReplaceGroup()
                // The row is built with 68 through the same
                // androidx.compose.foundation.layout.d_2.d call that takes 222 or 138 in branch 0,
                // and it holds the tab and the label box.
                val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 68)
                val rowPolicy = k0_2.a(Arrangement.Start, Alignment.Top, composer, 0)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocalMap = impl.currentCompositionLocalMap
                val rowMaterialized = Lb.b_2.N(composer, rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                T.s_2.P(composer, rowPolicy, setMeasurePolicy)
                T.s_2.P(composer, rowLocalMap, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    s2.q_2.k(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                T.s_2.P(composer, rowMaterialized, setModifier)
                val rowScope = n0_2.a
                val sheetState = state as SheetState
                // isExpanded is true only for the exact value O.b1.Expanded. Every other value
                // read through sheetState counts as collapsed for both the tab and its click
                // action.
                val isExpanded = (sheetState.b.h.value as O.b1) == O.b1.Expanded
                val fill = Modifier.fillMaxSize()
                val tabsWeight = n0_2.a(rowScope, fill, 1.0F)
                impl.startReplaceGroup(-131745016)
                val pickerChanged = impl.changedInstance(pickerState)
                val coroutineScope = callbacks as CoroutineScope
                // The click action captures isExpanded by value, so it must be rebuilt whenever
                // expansion flips. impl.changed(isExpanded) tracks that alongside the other four inputs.
                val clickChanged = pickerChanged or impl.changedInstance(coroutineScope) or impl.changed(isExpanded) or
                    impl.changedInstance(sheetState) or impl.changed(tabState)
                var clickAction = impl.rememberedValue()
                if (clickChanged || clickAction === empty) {
                    clickAction = CategoryClickAction(pickerState, coroutineScope, isExpanded, sheetState, tabState)
                    impl.updateRememberedValue(clickAction)
                }
                val onTabsClick = clickAction as Function0<*>
                impl.endReplaceGroup()
                val tabsModifier = Clickables.clickableModifier(tabsWeight, true, onTabsClick)
                val defaultStyle = TabStyle.DEFAULT
                // CategoryTab receives the style from dependency and the modifier that carries
                // onTabsClick, so a click there runs the CategoryClickAction built for the current
                // isExpanded.
                CategoryTabs.CategoryTab(pickerState, dependency as TabStyle, isExpanded, tabsModifier, composer, 64)
                val centerAlignment = Alignment.Center
                val labelWeight = n0_2.a(rowScope, fill, 1.0F)
                impl.startReplaceGroup(-131720901)
                // The label action depends only on the picker and tab states, so unlike the tab
                // click it is kept when the sheet expands or collapses.
                val categoryChanged = impl.changedInstance(pickerState) or impl.changed(tabState)
                var categoryAction = impl.rememberedValue()
                if (categoryChanged || categoryAction === empty) {
                    categoryAction = CategoryAction(11, pickerState, tabState)
                    impl.updateRememberedValue(categoryAction)
                }
                val onLabelClick = categoryAction as Function0<*>
                impl.endReplaceGroup()
                val labelModifier = Clickables.clickableModifier(labelWeight, true, onLabelClick)
                val boxPolicy = B.u_2.e(centerAlignment, false)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocalMap = impl.currentCompositionLocalMap
                val boxMaterialized = Lb.b_2.N(composer, labelModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                T.s_2.P(composer, boxPolicy, setMeasurePolicy)
                T.s_2.P(composer, boxLocalMap, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    s2.q_2.k(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                T.s_2.P(composer, boxMaterialized, setModifier)
                val label = I7.b_2.M(R.string.media_picker_category_unsplash, composer)
                val fontWeight = FontWeight.Bold
                val fontSize = Lm.e_2.D(18)
                val unsplash = MediaCategory.Unsplash
                // Worked case: when pickerState.category equals MediaCategory.Unsplash the label
                // uses AppColors.selectedText, and any other category gives
                // AppColors.unselectedText. The text is bold, and 18 goes through Lm.e_2.D for its
                // size.
                r2_2.b(
                    label, null,
                    if (pickerState.category == unsplash) AppColors.selectedText else AppColors.unselectedText,
                    fontSize, null, fontWeight, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 130514
                )
                // These three calls pair with the impl.startReusableNode() calls for the box, the row and the
                // column, innermost first.
                impl.endNode()
                impl.endNode()
                impl.endNode()
            }
            return Unit
        }
        val composer = p1 as T.n_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
            (composer as T.r_2).skipToGroupEnd()
        } else {
            val impl = composer as T.r_2
            impl.startReplaceGroup(80230613)
            val cachedScope = impl.rememberedValue()
            // A scope is created through b0_2.d only when the slot holds the empty marker;
            // otherwise the cached value is reused. Either way it is cast to T.z_2 and its e is
            // read.
            val composeScope = ((if (cachedScope === empty) {
                b0_2.d(T.M_2.i(kotlin.coroutines.k_2.e, impl), impl)
            } else {
                cachedScope
            }) as T.z_2).e
            val density = impl.consume(LocalDensity) as Density
            impl.startReplaceGroup(-1254802016)
            val scopeChanged = impl.changed(composeScope)
            var controllerValue = impl.rememberedValue()
            // PagerController is rebuilt only when composeScope changes or the slot is empty. A
            // change of density alone keeps the existing controller and the density it was built
            // with.
            if (scopeChanged || controllerValue === empty) {
                controllerValue = PagerController(composeScope, density)
                impl.updateRememberedValue(controllerValue)
            }
            val pagerController = controllerValue as PagerController
            // The first end closes the controller group and the second closes the outer group
            // opened before the scope lookup; dropping either one leaves a group open.
            impl.endReplaceGroup()
            impl.endReplaceGroup()
            // LayoutContent captures pagerController, which also goes to PickerScaffold and
            // PickerSheetContent, so all three share one remembered instance.
            val layoutContent = b0.d_2.c(1124594325, LayoutContent(pagerController, 3), composer)
            impl.startReplaceGroup(-1037039982)
            var defaultValue = impl.rememberedValue()
            // DefaultAction(13) has no inputs, so it is made once when the slot is empty and
            // reused on every later pass.
            if (defaultValue === empty) {
                defaultValue = DefaultAction(13)
                impl.updateRememberedValue(defaultValue)
            }
            val onDefault = defaultValue as Function1<*, *>
            impl.endReplaceGroup()
            // These casts succeed only for objects built by the second secondary constructor or by
            // a primary call with the same field layout.
            val visibleState = state as e0_2<*>
            val coroutineScope = callbacks as CoroutineScope
            val flow = options as Flow<*>
            val controller = dependency as EditorActions
            val viewModel = scope as PickerViewModel
            // PickerScaffold gets null first, then the controller, the layout block, onDefault and
            // a PickerSheetContent block that captures the flow, controller, view model, visible
            // state and coroutine scope.
            Scaffolds.PickerScaffold(
                null, pagerController, layoutContent, onDefault,
                b0.d_2.c(
                    611662280,
                    PickerSheetContent(flow, pagerController, controller, viewModel, visibleState, coroutineScope),
                    impl
                ),
                impl, 28032
            )
        }
        return Unit
    }
}
