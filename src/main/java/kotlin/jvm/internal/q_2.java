package kotlin.jvm.internal;

import android.opengl.GLES20;

import app.logging.Logger2;
import gl.RenderShader;
import shader.ShaderProgram;

import O.r2_2;
import O.t1_2;

import app.actions.StateAction;
import app.reel.ActionButtons;
import app.reel.ActionThunk;
import app.reel.CompletionState;
import app.reel.ExportLogSuspend;
import app.reel.IndexedCallbackAction;
import app.reel.IndexedFlagAction;
import app.reel.IndexedValueAction;
import app.reel.ItemContentLambda;
import app.reel.ModifiedToggleAction;
import app.reel.ReelHolder;
import app.reel.StateKeys;
import app.reel.ToolbarContent;
import app.reel.model.Reel;
import app.ui4.MessageNotifier;
import app.ui4.StateHolder;

import com.landetia.android.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * The GL program builder of the static helpers (the rest waits in q_2Roles.java, README).
 */
public abstract class q_2 {
    /**
     * Compiles each shader only if its status query does not read 1, attaches both, links, and
     * returns the program. It must run on a thread with a current GL context.
     */
    public static final ShaderProgram z(RenderShader vertexShader, RenderShader fragmentShader) {
        Intrinsics.checkNotNullParameter(vertexShader, "vertexShader");
        Intrinsics.checkNotNullParameter(fragmentShader, "fragmentShader");
        int program = GLES20.glCreateProgram();
        Intrinsics.checkNotNullParameter(vertexShader, "<this>");
        int[] vertexStatus = new int[1];
        GLES20.glGetShaderiv(vertexShader.shaderId, 35713, vertexStatus, 0);
        Unit unit = Unit.INSTANCE;
        int vertexCompiled = vertexStatus[0];
        int vertexId = vertexShader.shaderId;
        // Compile only shaders that are not compiled yet
        if (vertexCompiled != 1) {
            Intrinsics.checkNotNullParameter(vertexShader, "<this>");
            GLES20.glCompileShader(vertexId);
            Intrinsics.checkNotNullParameter(vertexShader, "<this>");
            int[] vertexResult = new int[1];
            GLES20.glGetShaderiv(vertexId, 35713, vertexResult, 0);
            // A failed compile is logged with the shader and its info log. Attach and link still run
            // afterwards.
            if (vertexResult[0] != 1) {
                Logger2.warn(null, () -> "Failed to compile " + vertexShader + ": " + GLES20.glGetShaderInfoLog(vertexId));
            }
        }
        Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
        int[] fragmentStatus = new int[1];
        GLES20.glGetShaderiv(fragmentShader.shaderId, 35713, fragmentStatus, 0);
        int fragmentCompiled = fragmentStatus[0];
        int fragmentId = fragmentShader.shaderId;
        if (fragmentCompiled != 1) {
            Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
            GLES20.glCompileShader(fragmentId);
            Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
            int[] fragmentResult = new int[1];
            GLES20.glGetShaderiv(fragmentId, 35713, fragmentResult, 0);
            if (fragmentResult[0] != 1) {
                Logger2.warn(null, () -> "Failed to compile " + fragmentShader + ": " + GLES20.glGetShaderInfoLog(fragmentId));
            }
        }
        // Attach order is vertex then fragment, using the ids read before compiling.
        Intrinsics.checkNotNullParameter(vertexShader, "$this$attach");
        GLES20.glAttachShader(program, vertexId);
        Intrinsics.checkNotNullParameter(fragmentShader, "$this$attach");
        GLES20.glAttachShader(program, fragmentId);
        GLES20.glLinkProgram(program);
        return new ShaderProgram(program);
    }

    /**
     * Footer box 130 high holding the reel export content for state. The modifier argument is
     * replaced with f0.m_2.e before use, and that replacement is what gets recorded.
     */
    public static final void e(CompletionState state, androidx.compose.ui.Modifier modifier, Function1 onAction, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1309131772);
        // The modifier slot is forced to unchanged (0x30) because its value is overwritten anyway.
        int dirty = ((changed & 6) == 0 ? (composerImpl.changed(state) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onAction) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            modifier = f0.m_2.e;
            androidx.compose.ui.Modifier boxModifier = androidx.compose.foundation.layout.d_2.d(modifier, 130);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = B.u_2.e(f0.b_2.L, false);
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Lb.b_2.N(composerImpl, boxModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = E0.i_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, boxPolicy, E0.i_2.f);
            T.s_2.P(composerImpl, locals, E0.i_2.e);
            Function2 setKeyHash = E0.i_2.i;
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, E0.i_2.c);
            E5.q_2.b(state, null, null, "ReelExport.Footer", b0.d_2.c(447936735, new ItemContentLambda(0, onAction),
                    composerImpl), composerImpl, dirty & 0xe | 0x6c00, 6);
            composerImpl.endNode();
        }
        androidx.compose.ui.Modifier resultModifier = modifier;
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Bi.J_2(state, resultModifier, onAction, changed, 5));
        }
    }

    /**
     * Column with an add-music button and a tappable how-to line under it. Each reports to
     * onAction through its own lambda.
     */
    public static final void f(Function1 onAction, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-515064730);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier companion = f0.m_2.e;
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.d_2.c(companion, 1.0F);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = B.D_2.a(B.n_2.b, f0.b_2.W, composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Lb.b_2.N(composerImpl, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = E0.i_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, columnPolicy, E0.i_2.f);
            T.s_2.P(composerImpl, locals, E0.i_2.e);
            Function2 setKeyHash = E0.i_2.i;
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, E0.i_2.c);
            String addMusic = I7.b_2.M(R.string.reel_export_add_music_instagram_button, composerImpl);
            float horizontalPadding = 30;
            androidx.compose.ui.Modifier buttonModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.a_2.l(
                    companion, horizontalPadding, 0.0F, 2), 1.0F);
            composerImpl.startReplaceGroup(46577840);
            int actionBits = dirty & 0xe;
            // Both click lambdas are rebuilt only when onAction's slot reads 4 (changed).
            // Otherwise the stored ones, built with the earlier onAction, are reused.
            int buttonChanged = actionBits == 4 ? 1 : 0;
            Object buttonValue = composerImpl.rememberedValue();
            Object empty = T.m_2.a;
            if (buttonChanged != 0 || buttonValue == empty) {
                buttonValue = new ActionThunk(0, onAction);
                composerImpl.updateRememberedValue(buttonValue);
            }
            Function0 onAddMusic = (Function0) buttonValue;
            composerImpl.endReplaceGroup();
            W9.o1_2.INSTANCE.a(addMusic, buttonModifier, null, onAddMusic, composerImpl, 48, 4);
            composerImpl.startReplaceGroup(677000392);
            app.format.StringFormatter.spacer(companion, 0, 16, composerImpl, false);
            String howTo = I7.b_2.M(R.string.reel_export_how_to_add_music, composerImpl);
            androidx.compose.ui.graphics.Color.Companion colorCompanion = m0.u_2.b;
            Intrinsics.checkNotNullParameter(colorCompanion, "<this>");
            long linkColor = app.theme.AppColors.INSTANCE.getAccent();
            long fontSize = Lm.e_2.D(13);
            androidx.compose.ui.text.font.FontWeight weight = new androidx.compose.ui.text.font.FontWeight(590);
            androidx.compose.ui.Modifier linkModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.a_2.l(
                    companion, horizontalPadding, 0.0F, 2), 1.0F);
            composerImpl.startReplaceGroup(46593209);
            int linkChanged = actionBits == 4 ? 1 : 0;
            Object linkValue = composerImpl.rememberedValue();
            if (linkChanged != 0 || linkValue == empty) {
                linkValue = new ActionThunk(1, onAction);
                composerImpl.updateRememberedValue(linkValue);
            }
            Function0 onHowTo = (Function0) linkValue;
            composerImpl.endReplaceGroup();
            r2_2.b(howTo, G5.c_2.o0(linkModifier, true, onHowTo), linkColor, fontSize, null, weight, null, 0L, null,
                    Y0.AliasesKt.textAlign(3), 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 130512);
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexedValueAction(onAction, changed, 0));
        }
    }

    public static final void g(Function0 onClose, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(877852514);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onClose) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            O.T_2.h(onClose, null, false, null, null, null, null, null, null, StateKeys.stateKeyB, composerImpl, dirty & 0xe | 0x30000000, 510);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexedCallbackAction(changed, 0, onClose));
        }
    }

    /**
     * Saving indicator: a progress spinner of size 28, a 30 gap, then the saving text at half
     * opacity. It has no parameters, so changed == 0 is the only test needed before the body is
     * left out.
     */
    public static final void h(int changed, androidx.compose.runtime.Composer composer) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(1207159192);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = f0.b_2.X;
            androidx.compose.ui.Modifier companion = f0.m_2.e;
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = B.D_2.a(B.n_2.b, centerHorizontally, composerImpl, 48);
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Lb.b_2.N(composerImpl, companion);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = E0.i_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, columnPolicy, E0.i_2.f);
            T.s_2.P(composerImpl, locals, E0.i_2.e);
            Function2 setKeyHash = E0.i_2.i;
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, E0.i_2.c);
            androidx.compose.ui.Modifier indicatorModifier = androidx.compose.foundation.layout.d_2.i(companion, 28);
            androidx.compose.ui.graphics.Color.Companion colorCompanion = m0.u_2.b;
            t1_2.b(indicatorModifier, m0.u_2.c, 2, 0L, 0, composerImpl, 438, 24);
            composerImpl.startReplaceGroup(677000392);
            app.format.StringFormatter.spacer(companion, 0, 30, composerImpl, false);
            String saving = I7.b_2.M(R.string.reel_export_saving, composerImpl);
            long fontSize = Lm.e_2.D(16);
            androidx.compose.ui.text.font.FontWeight weight = S0.l_2.L;
            Intrinsics.checkNotNullParameter(colorCompanion, "<this>");
            r2_2.b(saving, null, m0.u_2.b(0.5F, app.compose3.ColorScheme.contentColor), fontSize, null, weight, null, 0L, null, Y0.AliasesKt.textAlign(3), 0L,
                    0, false, 0, 0, null, null, composerImpl, 199680, 0, 130514);
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IndexedFlagAction(changed, 0));
        }
    }

    /**
     * Collects flow tied to owner and shows the results through hostState. The collector is
     * rebuilt whenever flow, owner or hostState reads changed.
     */
    public static final void n(Flow flow, MessageNotifier owner, StateHolder hostState, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1283270166);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(flow) : composerImpl.changedInstance(flow)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(owner) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(hostState) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(-1507943288);
            // The flow slot counts as changed when it reads 4, or when bit 8 is set and h(flow) is
            // true.
            int keysChanged = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(flow)) ? 0 : 1)
                    | ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) != 256 ? 0 : 1);
            Object collectorValue = composerImpl.rememberedValue();
            if (keysChanged != 0 || collectorValue == T.m_2.a) {
                collectorValue = new Gf.N_2(flow, owner, hostState, null);
                composerImpl.updateRememberedValue(collectorValue);
            }
            Function2 collector = (Function2) collectorValue;
            composerImpl.endReplaceGroup();
            T.M_2.f(flow, owner, collector, composerImpl);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Bi.J_2(flow, owner, hostState, changed));
        }
    }

    /**
     * Notifications screen for state. Whether to show notifications and the email-config dialog is
     * derived once from stateHolder, so later states flow into them without rebuilding.
     */
    public static final void q(ReelHolder state, Flow notifications, androidx.compose.runtime.Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(1398981596);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((((changed & 0x30) == 0 ? dirty | (((changed & 0x40) == 0 ? composerImpl.changed(notifications)
                : composerImpl.changedInstance(notifications)) ? 32 : 16) : dirty) & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            MessageNotifier owner = (MessageNotifier) composerImpl.consume(dialogs.DialogsKt.getLocalMessageNotifier());
            StateHolder hostState = app.ui.ModalContentPanelKt.rememberScopedState(composerImpl, 0);
            androidx.compose.runtime.MutableState stateHolder = T.s_2.L(state, composerImpl);
            androidx.compose.runtime.MutableState uiState = T.s_2.L(state.getScreen(), composerImpl);
            composerImpl.startReplaceGroup(1017395347);
            Object notificationsValue = composerImpl.rememberedValue();
            Object empty = T.m_2.a;
            // Created once. It reads the current state through stateHolder, not through the state
            // captured here.
            if (notificationsValue == empty) {
                notificationsValue = T.s_2.A(new StateAction(stateHolder, 9));
                composerImpl.updateRememberedValue(notificationsValue);
            }
            androidx.compose.runtime.State showNotificationsState = (androidx.compose.runtime.State) notificationsValue;
            Object dialogValue = androidx.datastore.preferences.protobuf.b0_2.f(1017405239, composerImpl, false);
            if (dialogValue == empty) {
                dialogValue = T.s_2.A(new StateAction(stateHolder, 10));
                composerImpl.updateRememberedValue(dialogValue);
            }
            androidx.compose.runtime.State showEmailConfigDialogState = (androidx.compose.runtime.State) dialogValue;
            boolean backChanged = B3.a_2.p(composerImpl, false, 1017416573, uiState);
            Object backValue = composerImpl.rememberedValue();
            if (backChanged || backValue == empty) {
                backValue = new StateAction(uiState, 11);
                composerImpl.updateRememberedValue(backValue);
            }
            Function0 onBack = (Function0) backValue;
            composerImpl.endReplaceGroup();
            I6.a_2.a(false, onBack, composerImpl, 0, 1);
            androidx.compose.runtime.internal.ComposableLambda snackbarHost = b0.d_2.c(-380635035, new Gf.P_2(hostState, 0), composerImpl);
            // The sheet host is app.ui's ModalContentPanel, which takes no modifier and no insets.
            app.ui.ModalContentPanelKt.ModalContentPanel(hostState, (Function2) snackbarHost,
                    (Function2) b0.d_2.c(2047516513, new ToolbarContent(notifications, owner, hostState, uiState, showEmailConfigDialogState,
                            showNotificationsState, state), composerImpl), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new restart.RestartLambda(state, changed, 1, notifications));
        }
    }

    /**
     * Card for reel with an aspect ratio taken from reel.c.a, padded 16 at the sides. The effect
     * is keyed on q0_2(title) and its lambda is rebuilt when title reads changed. The modifier
     * argument is not used; f0.m_2.e is recorded.
     */
    public static final void r(Reel reel, String title, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(404131188);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(reel) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The modifier slot is forced to 6 (0x180), so it never stops the body from being left
        // out.
        int dirtyFlags = ((changed & 0x30) == 0 ? dirty | (composerImpl.changed(title) ? 32 : 16) : dirty) | 0x180;
        androidx.compose.ui.Modifier resultModifier;
        if ((dirtyFlags & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            androidx.compose.ui.Modifier companion = f0.m_2.e;
            Object titleKey = title;
            composerImpl.startReplaceGroup(176865095);
            int titleChanged = (dirtyFlags & 0x70) == 32 ? 1 : 0;
            Object effectValue = composerImpl.rememberedValue();
            if (titleChanged != 0 || effectValue == T.m_2.a) {
                effectValue = new ExportLogSuspend(title, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composerImpl.endReplaceGroup();
            T.M_2.d(composerImpl, titleKey, effect);
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.a_2.c(
                    companion, ((Number) T.s_2.L(S5.N_2.k(reel.getSceneConfig().getSize()), composerImpl).getValue()).floatValue(), false)
                    .then(androidx.compose.foundation.layout.d_2.c), 16, 0.0F, 2);
            long white = m0.u_2.e;
            O.T_2.b(cardModifier, I.e_2.a(12), white, null, 4, b0.d_2.c(308413847, new Cf.i_2(title, 1),
                    composerImpl), composerImpl, 1769856, 24);
            resultModifier = companion;
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Bi.J_2(reel, title, resultModifier, changed, 4));
        }
    }

    /**
     * Row of save and share buttons, 56 high with 20 horizontal padding. Only share honours
     * enabled. The modifier argument is not used, and f0.m_2.e is recorded.
     */
    public static final void u(int changed, androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier, Function0 onSave, Function0 onShare,
            boolean enabled) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-433337191);
        // The modifier slot is forced to 6 so its value is never compared.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onSave) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onShare) ? 2048 : 1024;
        }
        androidx.compose.ui.Modifier resultModifier;
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            androidx.compose.ui.Modifier companion = f0.m_2.e;
            Object empty = T.m_2.a;
            androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.c(companion, 1.0F), 20, 0.0F, 2), 56);
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = B.k0_2.a(B.n_2.f, f0.b_2.U, composerImpl, 54);
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = Lb.b_2.N(composerImpl, rowModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = E0.i_2.b;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, rowPolicy, E0.i_2.f);
            T.s_2.P(composerImpl, locals, E0.i_2.e);
            Function2 setKeyHash = E0.i_2.i;
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, E0.i_2.c);
            composerImpl.startReplaceGroup(1119740548);
            int saveChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object saveValue = composerImpl.rememberedValue();
            if (saveChanged != 0 || saveValue == empty) {
                saveValue = onSave;
                composerImpl.updateRememberedValue(saveValue);
            }
            Function0 onSaveClick = (Function0) saveValue;
            composerImpl.endReplaceGroup();
            O.x0_2.a(onSaveClick, companion, false, null, StateKeys.stateKeyA, composerImpl, 24624, 12);
            composerImpl.startReplaceGroup(1119753763);
            int shareChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object shareValue = composerImpl.rememberedValue();
            if (shareChanged != 0 || shareValue == empty) {
                shareValue = onShare;
                composerImpl.updateRememberedValue(shareValue);
            }
            Function0 onShareClick = (Function0) shareValue;
            composerImpl.endReplaceGroup();
            // enabled moves from slot 1 (0x70) to slot 2 (0x380) to match its place as the third
            // argument of O.x0_2.a.
            O.x0_2.a(onShareClick, companion, enabled, null, b0.d_2.c(-68430206, new ActionButtons(enabled, 0), composerImpl),
                    composerImpl, dirty << 3 & 0x380 | 0x6030, 8);
            composerImpl.endNode();
            resultModifier = companion;
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModifiedToggleAction(resultModifier, enabled, onSave, onShare, changed));
        }
    }
}
