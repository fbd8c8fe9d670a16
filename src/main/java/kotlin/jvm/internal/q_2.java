package kotlin.jvm.internal;

import android.graphics.Color;
import android.opengl.GLES20;
import android.widget.EditText;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.font.FontWeight;
import androidx.datastore.preferences.protobuf.b0_2;

import app.datatypes.AssetPath;
import app.datatypes.FontParameters;
import app.datatypes.Size;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KCallable;

import kotlinx.coroutines.flow.Flow;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * The GL program builder and the reels maker's playback bar (v) of the static helpers (the rest waits in q_2Roles.java, README).
 * Session 47 moved back from q_2Roles.java the paragraph searches C, D, E (over Compose's ParagraphInfo), the font path J
 * (over FontParameters and AssetPath), the callable forwards M-T (kotlin.reflect.KCallable), U, the rgba formatter b0 and the
 * size vector d0 (over Size and Hm.j).
 */
public abstract class q_2 {
    /**
     * Binary search over items sorted by startIndex whose [startIndex, endIndex) ranges do not overlap. Returns the index
     * of the item with startIndex <= index < endIndex. When there is none it returns -(insertion point + 1), which
     * is always negative. Example: with ranges [0,5), [5,9), [9,12), index 7 gives 1 and index 12
     * gives -4.
     */
    public static final int C(int index, ArrayList list) {
        // An empty list makes high -1, so the loop never runs and the method returns -1 without
        // reading any element.
        int high = list.size() - 1;
        int low = 0;
        int mid;
        while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift
            // keeps the midpoint right even if the int sum overflows.
            mid = low + high >>> 1;
            ParagraphInfo item = (ParagraphInfo) list.get(mid);
            int comparison;
            // A positive comparison means the item starts after index, so the search continues in
            // the left half; a negative one means the item ends at or before index, so it
            // continues in the right half.
            if (item.getStartIndex() > index) {
                comparison = 1;
            } else if (item.getEndIndex() <= index) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            // Only zero can reach this test, because negative results have already continued, so a
            // hit returns the middle index at once.
            if (comparison <= 0) {
                return mid;
            }
            // Moving high below mid keeps the invariant that every item above high starts after
            // index.
            high = mid - 1;
        }
        // Trace with ranges [0,5), [5,9), [9,12) and index 12: mid 1 ends at 9 and mid 2 ends at
        // 12, both at or before 12, so low becomes 3 and the result is -(3 + 1).
        mid = -(low + 1);
        return mid;
    }

    /**
     * Same search as C, run on the [startLineIndex, endLineIndex) ranges. The list must be
     * sorted by startLineIndex with no overlaps. A
     * miss gives -(insertion point + 1).
     */
    public static final int D(int index, ArrayList list) {
        // An empty list returns -1. Each element is cast to ParagraphInfo, so a list holding any
        // other type throws ClassCastException on the first probe.
        int high = list.size() - 1;
        int low = 0;
        int mid;
        while (low <= high) {
            mid = low + high >>> 1;
            ParagraphInfo item = (ParagraphInfo) list.get(mid);
            int comparison;
            // A gap between line ranges also gives a miss: with [0,5) and [7,9) and index 6, mid 0
            // ends at 5 so low becomes 1, mid 1 starts at 7 so high becomes 0, and the result is
            // -2.
            if (item.getStartLineIndex() > index) {
                comparison = 1;
            } else if (item.getEndLineIndex() <= index) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        mid = -(low + 1);
        return mid;
    }

    /**
     * Same search as C over the float ranges [top, bottom). Positions at or below 0 give 0 without a
     * search.
     */
    public static final int E(ArrayList list, float position) {
        // This early return also covers an empty list. A positive position on an empty list
        // reaches CollectionsKt.last, which throws NoSuchElementException.
        if (position <= 0.0F) {
            return 0;
        }
        // Positions at or past the bottom of the last item are answered by the last
        // index, so the search below only runs for positions inside the covered span.
        // A negative result can then only come from a gap between ranges.
        if (position >= ((ParagraphInfo) CollectionsKt.last(list)).getBottom()) {
            return CollectionsKt.getLastIndex(list);
        }
        int high = list.size() - 1;
        int low = 0;
        int mid;
        while (low <= high) {
            mid = low + high >>> 1;
            ParagraphInfo item = (ParagraphInfo) list.get(mid);
            int comparison;
            // Worked case with [0,40) and [40,90) at position 50: mid 0 ends at 40, at or before
            // 50, so low becomes 1, and mid 1 contains 50, so the result is 1.
            if (item.getTop() > position) {
                comparison = 1;
            } else if (item.getBottom() <= position) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        // Reaching here means position fell into a gap between one item's bottom and the next
        // item's top, since positions at or below 0 and at or past the last bottom have already
        // returned.
        mid = -(low + 1);
        return mid;
    }

    /**
     * Builds the asset path "fonts/<category>/<name>" and passes it to AssetPath.Companion.normalizePath.
     * Example: category serif and name bold.ttf gives fonts/serif/bold.ttf. Neither part is escaped, so a "/" inside
     * either part adds a path level.
     */
    public static final String J(FontParameters font) {
        // A null font fails here, before any string is built.
        Intrinsics.checkNotNullParameter(font, "<this>");
        AssetPath.Companion companion = AssetPath.Companion;
        String path = b0_2.t("fonts/", font.getFontCategoryName(), "/").append(font.getFontName()).toString();
        companion.getClass();
        // The normalized form of the joined path is what the caller gets, not the raw
        // concatenation.
        return companion.normalizePath(path);
    }

    /**
     * M to T each pass their arguments positionally to KCallable.call and return its result
     * unchanged; the count of arguments has to match the callable's parameters, or call throws
     * instead of returning.
     */
    public static Object M(KCallable callable) {
        return callable.call();
    }

    public static Object N(KCallable callable, Object p1) {
        return callable.call(p1);
    }

    public static Object O(KCallable callable, Object p1, Object p2) {
        return callable.call(p1, p2);
    }

    public static Object P(KCallable callable, Object p1, Object p2, Object p3) {
        return callable.call(p1, p2, p3);
    }

    public static Object Q(KCallable callable, Object p1, Object p2, Object p3, Object p4) {
        return callable.call(p1, p2, p3, p4);
    }

    /**
     * The fifth argument is typed Serializable rather than Object, so callers can only pass a
     * Serializable there; it is forwarded as is.
     */
    public static Object R(KCallable callable, Object p1, Object p2, Object p3, Object p4, Serializable p5) {
        return callable.call(p1, p2, p3, p4, p5);
    }

    public static Object S(KCallable callable, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        return callable.call(p1, p2, p3, p4, p5, p6);
    }

    /**
     * As in R, the last argument must be Serializable and goes through to call unchanged.
     */
    public static Object T(KCallable callable, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Serializable p7) {
        return callable.call(p1, p2, p3, p4, p5, p6, p7);
    }

    /**
     * Returns true for any input type other than 0, which is InputType.TYPE_NULL, so it reports
     * whether the field has some input type set.
     */
    public static boolean U(EditText editText) {
        return editText.getInputType() != 0;
    }

    public static String b0(int color) {
        // Alpha is divided by 255.0 to give a fraction from 0 to 1. Example: 0x80FF0000 gives red
        // 255, green 0, blue 0 and alpha 128, and 128 / 255.0 ≈ 0.50196, so the result is
        // rgba(255,0,0,0.502).
        Object[] components = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0};
        int sdkLevel = android.os.Build.VERSION.SDK_INT;
        // Locale.US keeps the decimal separator a period; a locale that uses a comma would
        // otherwise produce rgba(255,0,0,0,502).
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", components);
    }

    /**
     * Copies the width into e and the height into L of a new Hm.j. Both are plain assignments, with no conversion.
     */
    public static Hm.j d0(Size source) {
        Hm.j target = new Hm.j();
        // The target exists before these checks run, so a null source throws only after the new
        // object has been allocated.
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(target, "target");
        target.setE(source.getWidth());
        target.setL(source.getHeight());
        return target;
    }

    /**
     * Returns the program wrapped in ShaderProgram right after glLinkProgram, without reading
     * GL_LINK_STATUS. Like every GLES20 call, it needs a current GL context on the calling thread.
     */
    public static final ShaderProgram z(RenderShader vertexShader, RenderShader fragmentShader) {
        Intrinsics.checkNotNullParameter(vertexShader, "vertexShader");
        Intrinsics.checkNotNullParameter(fragmentShader, "fragmentShader");
        int program = GLES20.glCreateProgram();
        Intrinsics.checkNotNullParameter(vertexShader, "<this>");
        // glGetShaderiv writes into an int array at an offset, so a one-element array receives the
        // compile status.
        int[] vertexStatus = new int[1];
        GLES20.glGetShaderiv(vertexShader.shaderId, GLES20.GL_COMPILE_STATUS, vertexStatus, 0);
        Unit unit = Unit.INSTANCE;
        // GL_COMPILE_STATUS reads 1 (GL_TRUE) for a shader that has already compiled, so an
        // already compiled shader is not compiled again.
        int vertexCompiled = vertexStatus[0];
        // The id is read once and reused for compile, info log and attach; compiling does not
        // change a shader's id.
        int vertexId = vertexShader.shaderId;
        // Compile only shaders that are not compiled yet
        if (vertexCompiled != 1) {
            Intrinsics.checkNotNullParameter(vertexShader, "<this>");
            GLES20.glCompileShader(vertexId);
            Intrinsics.checkNotNullParameter(vertexShader, "<this>");
            int[] vertexResult = new int[1];
            // The status is read a second time because only the post-compile value shows whether
            // this compile succeeded.
            GLES20.glGetShaderiv(vertexId, GLES20.GL_COMPILE_STATUS, vertexResult, 0);
            // A failed compile is logged with the shader and its info log. Attach and link still run
            // afterwards.
            if (vertexResult[0] != 1) {
                // The message is passed as a lambda, so glGetShaderInfoLog runs only if that
                // lambda is invoked.
                Logger2.warn(null, () -> "Failed to compile " + vertexShader + ": " + GLES20.glGetShaderInfoLog(vertexId));
            }
        }
        Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
        int[] fragmentStatus = new int[1];
        GLES20.glGetShaderiv(fragmentShader.shaderId, GLES20.GL_COMPILE_STATUS, fragmentStatus, 0);
        int fragmentCompiled = fragmentStatus[0];
        int fragmentId = fragmentShader.shaderId;
        // The fragment shader goes through the same compile-if-needed path as the vertex shader.
        if (fragmentCompiled != 1) {
            Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
            GLES20.glCompileShader(fragmentId);
            Intrinsics.checkNotNullParameter(fragmentShader, "<this>");
            int[] fragmentResult = new int[1];
            GLES20.glGetShaderiv(fragmentId, GLES20.GL_COMPILE_STATUS, fragmentResult, 0);
            if (fragmentResult[0] != 1) {
                Logger2.warn(null, () -> "Failed to compile " + fragmentShader + ": " + GLES20.glGetShaderInfoLog(fragmentId));
            }
        }
        Intrinsics.checkNotNullParameter(vertexShader, "$this$attach");
        // Both shaders must be attached before glLinkProgram; linking first would leave the
        // program without those stages.
        GLES20.glAttachShader(program, vertexId);
        Intrinsics.checkNotNullParameter(fragmentShader, "$this$attach");
        GLES20.glAttachShader(program, fragmentId);
        // Linking reads the current compiled state of both shaders, which is why the compile steps
        // above run first.
        GLES20.glLinkProgram(program);
        return new ShaderProgram(program);
    }

    /**
     * Footer box 130 high holding the reel export content for state. The modifier argument is
     * replaced with Modifier.Companion before use, and that replacement is what gets recorded.
     */
    public static final void e(CompletionState state, androidx.compose.ui.Modifier modifier, Function1 onAction, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1309131772);
        // changed carries three bits per parameter from bit 1 upward. Where the caller left a slot
        // at zero, the composer decides: 4 for changed and 2 for same. OR-ing 0x30 marks the
        // modifier slot static, so the modifier never causes a recompose.
        int dirty = ((changed & 6) == 0 ? (composerImpl.changed(state) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onAction) ? 256 : 128;
        }
        // The 0x93 mask reads bit 0 and the low bit of each slot, which is set only for same; 146
        // means all three slots compared same with no forced recompose, so the previous output can
        // be kept.
        if ((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            modifier = Modifier.Companion;
            androidx.compose.ui.Modifier boxModifier = androidx.compose.foundation.layout.d_2.d(modifier, 130);
            // Box layout with TopCenter alignment and propagateMinConstraints false; the policy is
            // handed to the node below rather than used directly.
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopCenter(), false);
            // The key hash and composition locals are captured before the node starts, because
            // they describe the position of this composable's own group.
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            // On first composition the composer is inserting and builds a node from the
            // ComposeUiNode constructor; later compositions reuse the node already in the slot
            // table. Every startReusableNode needs its endNode.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // Each node gets its measure policy, resolved locals and materialized modifier through
            // the setters from ComposeUiNode.Companion.
            T.s_2.P(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when the remembered value differs, so
            // an unchanged node skips that update.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            // Only state's dirty bits (dirty & 0xe) go on to E5.q_2.b, combined with 0x6c00. The
            // ItemContentLambda is remembered under a fixed key, so the same lambda instance
            // survives recompositions.
            E5.q_2.b(state, null, null, "ReelExport.Footer", ComposableLambdaKt.rememberComposableLambda(447936735, true, new ItemContentLambda(0, onAction),
                    composerImpl, 0), composerImpl, dirty & 0xe | 0x6c00, 6);
            composerImpl.endNode();
        }
        // After a skip the caller's modifier is kept; otherwise Modifier.Companion, which is what
        // the restart function receives.
        androidx.compose.ui.Modifier resultModifier = modifier;
        // endRestartGroup returns null when this group needs no restart scope; otherwise the
        // registered Bi.J_2, built from the same arguments and tag 5, is what runs when the scope
        // is invalidated.
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Bi.J_2(state, resultModifier, onAction, changed, 5));
        }
    }

    public static final void f(Function1 onAction, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(-515064730);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With one tracked parameter the mask is 3: bit 1 set and bit 0 clear means onAction
        // compared same and nothing forced a recompose.
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier companion = Modifier.Companion;
            androidx.compose.ui.Modifier columnModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            String addMusic = StringResources_androidKt.stringResource(R.string.reel_export_add_music_instagram_button, composerImpl, 0);
            // The same 30 of horizontal padding is passed for both the button and the link, so
            // they line up.
            float horizontalPadding = 30;
            androidx.compose.ui.Modifier buttonModifier = SizeKt.fillMaxWidth(androidx.compose.foundation.layout.a_2.l(
                    companion, horizontalPadding, 0.0F, 2), 1.0F);
            // Each start/end replace group pair wraps one remember slot; the pairs must stay in
            // this order on every composition.
            composerImpl.startReplaceGroup(46577840);
            int actionBits = dirty & 0xe;
            // actionBits is 4 only when onAction compared different, so the ActionThunk is rebuilt
            // for a new callback and kept otherwise. A slot read as same (2) keeps the old thunk.
            int buttonChanged = actionBits == 4 ? 1 : 0;
            Object buttonValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (buttonChanged != 0 || buttonValue == empty) {
                // Tag 0 is the button thunk and tag 1 below is the link thunk; both wrap the same
                // onAction.
                buttonValue = new ActionThunk(0, onAction);
                composerImpl.updateRememberedValue(buttonValue);
            }
            Function0 onAddMusic = (Function0) buttonValue;
            composerImpl.endReplaceGroup();
            W9.o1_2.INSTANCE.a(addMusic, buttonModifier, null, onAddMusic, composerImpl, 48, 4);
            composerImpl.startReplaceGroup(677000392);
            app.format.StringFormatter.spacer(companion, 0, 16, composerImpl, false);
            String howTo = StringResources_androidKt.stringResource(R.string.reel_export_how_to_add_music, composerImpl, 0);
            androidx.compose.ui.graphics.Color.Companion colorCompanion = androidx.compose.ui.graphics.Color.Companion;
            Intrinsics.checkNotNullParameter(colorCompanion, "<this>");
            // The link text uses the accent colour from AppColors; the Color.Companion null check
            // above it does not feed this value.
            long linkColor = app.theme.AppColors.INSTANCE.getAccent();
            long fontSize = TextUnitKt.getSp(13);
            // Weight 590 lies between the standard medium (500) and semibold (600) weights.
            androidx.compose.ui.text.font.FontWeight weight = new androidx.compose.ui.text.font.FontWeight(590);
            androidx.compose.ui.Modifier linkModifier = SizeKt.fillMaxWidth(androidx.compose.foundation.layout.a_2.l(
                    companion, horizontalPadding, 0.0F, 2), 1.0F);
            composerImpl.startReplaceGroup(46593209);
            int linkChanged = actionBits == 4 ? 1 : 0;
            Object linkValue = composerImpl.rememberedValue();
            if (linkChanged != 0 || linkValue == empty) {
                // Rebuilt under the same condition as the button thunk, from the same onAction
                // dirty bits.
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
            // IndexedValueAction is registered as the restart function, built with onAction, the
            // original changed flags and tag 0.
            scope.updateScope(new IndexedValueAction(onAction, changed, 0));
        }
    }

    public static final void g(Function0 onClose, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(877852514);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onClose) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same one-parameter skip test as in f, applied to onClose.
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // onClose's dirty bits (dirty & 0xe) are passed on with 0x30000000, so the callee can
            // reuse this comparison instead of repeating it.
            O.T_2.h(onClose, null, false, null, null, null, null, null, null, StateKeys.stateKeyB, composerImpl, dirty & 0xe | 0x30000000, 510);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // IndexedCallbackAction is registered with the original changed flags, tag 0 and
            // onClose.
            scope.updateScope(new IndexedCallbackAction(changed, 0, onClose));
        }
    }

    public static final void h(int changed, androidx.compose.runtime.Composer composer) {
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(1207159192);
        // With no parameters, any nonzero changed value forces the body to run; only changed equal
        // to 0 lets the composer skip.
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            androidx.compose.ui.Modifier companion = Modifier.Companion;
            // Column with its children centred horizontally; 48 is the flags value passed with the
            // policy.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composerImpl, 48);
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            androidx.compose.ui.Modifier indicatorModifier = androidx.compose.foundation.layout.d_2.i(companion, 28);
            androidx.compose.ui.graphics.Color.Companion colorCompanion = androidx.compose.ui.graphics.Color.Companion;
            t1_2.b(indicatorModifier, m0.u_2.c, 2, 0L, 0, composerImpl, 438, 24);
            composerImpl.startReplaceGroup(677000392);
            app.format.StringFormatter.spacer(companion, 0, 30, composerImpl, false);
            // The saving label is read from resources on each composition, so it follows the
            // current locale.
            String saving = StringResources_androidKt.stringResource(R.string.reel_export_saving, composerImpl, 0);
            long fontSize = TextUnitKt.getSp(16);
            androidx.compose.ui.text.font.FontWeight weight = FontWeight.Companion.getNormal();
            Intrinsics.checkNotNullParameter(colorCompanion, "<this>");
            // The text colour comes from m0.u_2.b given 0.5F and ColorScheme.contentColor, with 16
            // sp and normal weight.
            r2_2.b(saving, null, m0.u_2.b(0.5F, app.compose3.ColorScheme.contentColor), fontSize, null, weight, null, 0L, null, Y0.AliasesKt.textAlign(3), 0L,
                    0, false, 0, 0, null, null, composerImpl, 199680, 0, 130514);
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // IndexedFlagAction is registered with the original changed flags and tag 0.
            scope.updateScope(new IndexedFlagAction(changed, 0));
        }
    }

    public static final void n(Flow flow, MessageNotifier owner, StateHolder hostState, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1283270166);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of flow's slot picks identity comparison (changedInstance) over equals
            // comparison (changed).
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
        // Same three-slot skip test as in e: flow, owner and hostState must all read same.
        if ((dirty & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(-1507943288);
            // The collector is rebuilt when any of flow, owner or hostState compared different;
            // for flow, an instance check also counts when bit 8 is set.
            int keysChanged = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(flow)) ? 0 : 1)
                    | ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) != 256 ? 0 : 1);
            Object collectorValue = composerImpl.rememberedValue();
            if (keysChanged != 0 || collectorValue == Composer.Companion.getEmpty()) {
                // The last constructor argument is null.
                collectorValue = new Gf.N_2(flow, owner, hostState, null);
                composerImpl.updateRememberedValue(collectorValue);
            }
            Function2 collector = (Function2) collectorValue;
            composerImpl.endReplaceGroup();
            // LaunchedEffect restarts only when flow or owner changes. A new hostState rebuilds
            // the collector above, but a running effect keeps the block it started with until one
            // of those two keys changes.
            EffectsKt.LaunchedEffect(flow, owner, collector, composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Bi.J_2(flow, owner, hostState, changed));
        }
    }

    public static final void q(ReelHolder state, Flow notifications, androidx.compose.runtime.Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(1398981596);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The notifications slot uses the same equals or identity choice as state, via bit 0x40,
        // and the combined mask 0x13 must equal 18 for the body to be skipped.
        if ((((changed & 0x30) == 0 ? dirty | (((changed & 0x40) == 0 ? composerImpl.changed(notifications)
                : composerImpl.changedInstance(notifications)) ? 32 : 16) : dirty) & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The notifier comes from a composition local, so it is whatever an enclosing provider
            // supplies at this point in the tree.
            MessageNotifier owner = composerImpl.consume(dialogs.DialogsKt.getLocalMessageNotifier());
            StateHolder hostState = app.ui.ModalContentPanelKt.rememberScopedState(composerImpl, 0);
            // T.s_2.L gives a MutableState for the holder and one for its screen; the derived
            // states and back callback read those objects.
            androidx.compose.runtime.MutableState stateHolder = T.s_2.L(state, composerImpl);
            androidx.compose.runtime.MutableState uiState = T.s_2.L(state.getScreen(), composerImpl);
            composerImpl.startReplaceGroup(1017395347);
            Object notificationsValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // This slot is checked only against the empty marker, so the derived state is built
            // once and stays bound to the first stateHolder; derivedStateOf then recomputes as the
            // state it reads changes.
            if (notificationsValue == empty) {
                notificationsValue = SnapshotStateKt.derivedStateOf(new StateAction(stateHolder, 9));
                composerImpl.updateRememberedValue(notificationsValue);
            }
            androidx.compose.runtime.State showNotificationsState = (androidx.compose.runtime.State) notificationsValue;
            // The slot value returned by b0_2.f under this group key is checked against the empty
            // marker the same way, again building the derived state once.
            Object dialogValue = androidx.datastore.preferences.protobuf.b0_2.f(1017405239, composerImpl, false);
            if (dialogValue == empty) {
                dialogValue = SnapshotStateKt.derivedStateOf(new StateAction(stateHolder, 10));
                composerImpl.updateRememberedValue(dialogValue);
            }
            androidx.compose.runtime.State showEmailConfigDialogState = (androidx.compose.runtime.State) dialogValue;
            // B3.a_2.p yields backChanged; together with an empty slot it decides whether
            // StateAction(uiState, 11) is rebuilt.
            boolean backChanged = B3.a_2.p(composerImpl, false, 1017416573, uiState);
            Object backValue = composerImpl.rememberedValue();
            if (backChanged || backValue == empty) {
                backValue = new StateAction(uiState, 11);
                composerImpl.updateRememberedValue(backValue);
            }
            Function0 onBack = (Function0) backValue;
            composerImpl.endReplaceGroup();
            // The trailing 1 is the default mask with bit 0 set, so BackHandler uses its default
            // for enabled and the false given here is not applied.
            BackHandlerKt.BackHandler(false, onBack, composerImpl, 0, 1);
            androidx.compose.runtime.internal.ComposableLambda snackbarHost = ComposableLambdaKt.rememberComposableLambda(-380635035, true, new Gf.P_2(hostState, 0), composerImpl, 0);
            // The sheet host is app.ui's ModalContentPanel, which takes no modifier and no insets.
            app.ui.ModalContentPanelKt.ModalContentPanel(hostState, (Function2) snackbarHost,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(2047516513, true, new ToolbarContent(notifications, owner, hostState, uiState, showEmailConfigDialogState,
                            showNotificationsState, state), composerImpl, 0), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // RestartLambda is registered with state, the original changed flags, tag 1 and
            // notifications.
            scope.updateScope(new restart.RestartLambda(state, changed, 1, notifications));
        }
    }

    /**
     * Card for reel with an aspect ratio taken from reel.c.a, padded 16 at the sides. The effect
     * is keyed on q0_2(title) and its lambda is rebuilt when title reads changed. The modifier
     * argument is not used; Modifier.Companion is recorded.
     */
    public static final void r(Reel reel, String title, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(404131188);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(reel) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // OR-ing 0x180 marks the modifier slot static, so only reel and title can prevent a skip.
        int dirtyFlags = ((changed & 0x30) == 0 ? dirty | (composerImpl.changed(title) ? 32 : 16) : dirty) | 0x180;
        androidx.compose.ui.Modifier resultModifier;
        if ((dirtyFlags & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            androidx.compose.ui.Modifier companion = Modifier.Companion;
            Object titleKey = title;
            composerImpl.startReplaceGroup(176865095);
            // Bit 32 means title compared different, so ExportLogSuspend is rebuilt with the new
            // title and kept for an unchanged one.
            int titleChanged = (dirtyFlags & 0x70) == 32 ? 1 : 0;
            Object effectValue = composerImpl.rememberedValue();
            if (titleChanged != 0 || effectValue == Composer.Companion.getEmpty()) {
                effectValue = new ExportLogSuspend(title, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composerImpl.endReplaceGroup();
            // The effect key is the title string itself, so the effect is cancelled and relaunched
            // only when title compares unequal.
            EffectsKt.LaunchedEffect(titleKey, effect, composerImpl, 0);
            // The aspect ratio is the float held in the state from T.s_2.L over S5.N_2.k applied
            // to the scene size; false leaves height constraints from being matched first.
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.a_2.l(AspectRatioKt.aspectRatio(
                    companion, ((Number) T.s_2.L(S5.N_2.k(reel.getSceneConfig().getSize()), composerImpl).getValue()).floatValue(), false)
                    .then(SizeKt.fillMaxSize(Modifier.Companion, 1.0F)), 16, 0.0F, 2);
            long white = m0.u_2.e;
            // The card gets the shape from I.e_2.a(12), the colour m0.u_2.e and a remembered
            // Cf.i_2 content lambda built with the title.
            O.T_2.b(cardModifier, I.e_2.a(12), white, null, 4, ComposableLambdaKt.rememberComposableLambda(308413847, true, new Cf.i_2(title, 1),
                    composerImpl, 0), composerImpl, 1769856, 24);
            resultModifier = companion;
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Bi.J_2 is registered with reel, title, the recorded modifier, the original changed
            // flags and tag 4.
            scope.updateScope(new Bi.J_2(reel, title, resultModifier, changed, 4));
        }
    }

    /**
     * Row of save and share buttons, 56 high with 20 horizontal padding. Only share honours
     * enabled. The modifier argument is not used, and Modifier.Companion is recorded.
     */
    public static final void u(int changed, androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier, Function0 onSave, Function0 onShare,
            boolean enabled) {
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(-433337191);
        // OR-ing 6 marks the first slot, which holds the modifier, static, so the modifier never
        // prevents a skip.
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
        // The 0x493 mask covers bit 0 and the low bit of four slots; 1170 means the modifier,
        // enabled, onSave and onShare all read same.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            androidx.compose.ui.Modifier companion = Modifier.Companion;
            Object empty = Composer.Companion.getEmpty();
            androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.l(
                    SizeKt.fillMaxWidth(companion, 1.0F), 20, 0.0F, 2), 56);
            // SpaceBetween puts save at the start and share at the end, both centred vertically.
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composerImpl, 54);
            int keyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            composerImpl.startReplaceGroup(1119740548);
            // The remembered value is the callback itself and is replaced only when onSave's slot
            // reads 256 (different).
            int saveChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object saveValue = composerImpl.rememberedValue();
            if (saveChanged != 0 || saveValue == empty) {
                saveValue = onSave;
                composerImpl.updateRememberedValue(saveValue);
            }
            Function0 onSaveClick = (Function0) saveValue;
            composerImpl.endReplaceGroup();
            // Save receives false for enabled, while share below receives enabled.
            O.x0_2.a(onSaveClick, companion, false, null, StateKeys.stateKeyA, composerImpl, 24624, 12);
            composerImpl.startReplaceGroup(1119753763);
            // 2048 in onShare's slot means different, so only then is the stored callback
            // replaced.
            int shareChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object shareValue = composerImpl.rememberedValue();
            if (shareChanged != 0 || shareValue == empty) {
                shareValue = onShare;
                composerImpl.updateRememberedValue(shareValue);
            }
            Function0 onShareClick = (Function0) shareValue;
            composerImpl.endReplaceGroup();
            // dirty << 3 & 0x380 moves enabled's bits from slot 4-6 into the callee's slot 7-9.
            // Example: enabled different gives 32, shifted to 256.
            O.x0_2.a(onShareClick, companion, enabled, null, ComposableLambdaKt.rememberComposableLambda(-68430206, true, new ActionButtons(enabled, 0), composerImpl, 0),
                    composerImpl, dirty << 3 & 0x380 | 0x6030, 8);
            composerImpl.endNode();
            resultModifier = companion;
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // ModifiedToggleAction is registered with the recorded modifier, enabled, both
            // callbacks and the original changed flags.
            scope.updateScope(new ModifiedToggleAction(resultModifier, enabled, onSave, onShare, changed));
        }
    }

    /**
     * Three LaunchedEffects are absent here: there are two, one keyed on sizeKey and one on
     * position, frame count and duration, and each recomposition reads the thumb offset from a
     * float state.
     */
    public static final void v(boolean isPlaying, int frameCount, long position, long duration, long sizeKey,
            androidx.compose.ui.Modifier modifier, Function2 updateIsPlaying, Function1 onSeek, Function1 onLayout, androidx.compose.runtime.Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter(updateIsPlaying, "updateIsPlaying");
        androidx.compose.runtime.Composer composerImpl = composer;
        composerImpl.startRestartGroup(1526335143);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(isPlaying) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(frameCount) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(position) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(duration) ? 2048 : 1024;
        }
        // OR-ing 0x30000 marks the modifier slot static; its three bits sit at 16-18.
        int dirtyWithModifier = ((changed & 0x6000) == 0 ? dirty | (composerImpl.changed(sizeKey) ? 16384 : 8192) : dirty)
                | 0x30000;
        if ((0x180000 & changed) == 0) {
            dirtyWithModifier |= composerImpl.changedInstance(updateIsPlaying) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirtyWithModifier |= composerImpl.changedInstance(onSeek) ? 8388608 : 4194304;
        }
        int dirtyFlags = (changed & 0x6000000) == 0
                ? dirtyWithModifier | (composerImpl.changedInstance(onLayout) ? 67108864 : 33554432) : dirtyWithModifier;
        androidx.compose.ui.Modifier resultModifier;
        // 0x2492493 reads bit 0 and the low bit of all nine slots; 38347922 (0x2492492) means
        // every slot reads same with no forced recompose.
        if ((0x2492493 & dirtyFlags) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            androidx.compose.ui.Modifier companion = Modifier.Companion;
            Object empty = Composer.Companion.getEmpty();
            androidx.compose.runtime.MutableState durationState = T.s_2.L(duration, composerImpl);
            Integer frameCountBoxed = frameCount;
            // shifted moves position's slot (bits 7-9) down to bits 4-6 for the slider call.
            // Example: position different gives 256, shifted to 32, which survives the 0x70 mask.
            int shifted = dirtyFlags >> 3;
            androidx.compose.runtime.MutableState frameCountState = T.s_2.L(frameCountBoxed, composerImpl);
            androidx.compose.runtime.MutableState playingState = T.s_2.L(isPlaying, composerImpl);
            composerImpl.startReplaceGroup(656018375);
            Object visibleValue = composerImpl.rememberedValue();
            if (visibleValue == empty) {
                // The visibility flag starts true and is created only on the first composition.
                visibleValue = T.s_2.I(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(visibleValue);
            }
            androidx.compose.runtime.MutableState visibleState = (androidx.compose.runtime.MutableState) visibleValue;
            Object offsetValue = androidx.datastore.preferences.protobuf.b0_2.f(656020533, composerImpl, false);
            // The initial offset is computed once. Later position changes reach offsetState only
            // through the sync effect, not this block. Example: duration 0 and frame count 120
            // give scalePosition(position, 1, 120).
            if (offsetValue == empty) {
                long durationValue = ((Number) durationState.getValue()).longValue();
                Long positiveDuration = durationValue;
                // A duration or frame count at or below 0 is replaced by 1 before TimeFormats.scalePosition, so it
                // never receives a zero or negative value.
                if (durationValue <= 0L) {
                    positiveDuration = null;
                }
                long safeDuration = positiveDuration != null ? positiveDuration.longValue() : 1L;
                int frameCountValue = ((Number) frameCountState.getValue()).intValue();
                Integer positiveFrameCount = frameCountValue;
                if (frameCountValue <= 0) {
                    positiveFrameCount = null;
                }
                offsetValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(app.media6.TimeFormats.scalePosition(position, safeDuration,
                        positiveFrameCount != null ? positiveFrameCount.intValue() : 1));
                composerImpl.updateRememberedValue(offsetValue);
            }
            androidx.compose.runtime.MutableFloatState offsetState = (androidx.compose.runtime.MutableFloatState) offsetValue;
            composerImpl.endReplaceGroup();
            Long sizeValue = sizeKey;
            composerImpl.startReplaceGroup(656030288);
            Object resetValue = composerImpl.rememberedValue();
            // SetFlagAction over visibleState is built once; the effect below relaunches it each
            // time sizeKey changes.
            if (resetValue == empty) {
                resetValue = new app.ui3.SetFlagAction(visibleState, null);
                composerImpl.updateRememberedValue(resetValue);
            }
            Function2 resetEffect = (Function2) resetValue;
            composerImpl.endReplaceGroup();
            EffectsKt.LaunchedEffect(sizeValue, resetEffect, composerImpl, 0);
            Long positionKey = position;
            Integer frameCountKey = ((Number) frameCountState.getValue()).intValue();
            Long durationKey = ((Number) durationState.getValue()).longValue();
            composerImpl.startReplaceGroup(656034508);
            // Plain | keeps both changed calls running even when the first test is true; each call
            // uses a slot, and short-circuiting would shift the slots on later compositions.
            boolean syncChanged = (dirtyFlags & 0x380) == 256 | composerImpl.changed(durationState)
                    | composerImpl.changed(frameCountState);
            Object syncValue = composerImpl.rememberedValue();
            if (syncChanged || syncValue == empty) {
                // The last constructor argument is null.
                syncValue = new app.ui3.UpdateProgressAction(offsetState, position, durationState, frameCountState, null);
                composerImpl.updateRememberedValue(syncValue);
            }
            Function2 syncEffect = (Function2) syncValue;
            composerImpl.endReplaceGroup();
            // This effect restarts when position, the current frame count or the current duration
            // changes, since those values are its keys.
            EffectsKt.LaunchedEffect(positionKey, frameCountKey, durationKey, syncEffect, composerImpl, 0);
            androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.a_2.l(SizeKt.fillMaxWidth(
                    companion, 1.0F), 16, 0.0F, 2);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
            androidx.compose.ui.Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            T.s_2.P(composerImpl, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            T.s_2.P(composerImpl, rowLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                s2.q_2.k(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            T.s_2.P(composerImpl, rowMaterialized, setModifier);
            androidx.compose.foundation.layout.RowScope rowScope = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
            composerImpl.startReplaceGroup(310693955);
            int playingBits = dirtyFlags & 0x380000;
            // Again | rather than ||, so changed(playingState) always runs and takes its slot.
            // 1048576 in bits 19-21 means updateIsPlaying compared different.
            boolean toggleChanged = playingBits == 1048576 | composerImpl.changed(playingState);
            Object toggleValue = composerImpl.rememberedValue();
            if (toggleChanged || toggleValue == empty) {
                toggleValue = new Ci.K_2(3, updateIsPlaying, playingState);
                composerImpl.updateRememberedValue(toggleValue);
            }
            Function0 onToggle = (Function0) toggleValue;
            composerImpl.endReplaceGroup();
            float iconSize = 24;
            // The toggle's icon comes from ActionButtons built with isPlaying and tag 1.
            O.x0_2.a(onToggle, androidx.compose.foundation.layout.d_2.j(companion, iconSize, iconSize), false, null,
                    ComposableLambdaKt.rememberComposableLambda(-1641561945, true, new app.reel.ActionButtons(isPlaying, 1), composerImpl, 0), composerImpl, 24624, 12);
            // Weight 1 with fill true gives the track all row width that the toggle and label
            // leave free.
            androidx.compose.ui.Modifier weighted = rowScope.weight(companion, 1.0F, true);
            float padding = 8;
            androidx.compose.ui.Modifier trackModifier = rowScope.align(androidx.compose.foundation.layout.a_2.l(weighted, 0.0F, padding, 1),
                    centerVertically);
            androidx.compose.ui.Alignment topStart = Alignment.Companion.getTopStart();
            androidx.compose.ui.layout.MeasurePolicy trackPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int trackKeyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap trackLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier trackMaterialized = ComposedModifierKt.materializeModifier(composerImpl, trackModifier);
            // The constructor and setters read for the outer row are reused for nested nodes,
            // since the ComposeUiNode.Companion values do not depend on the node.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, trackPolicy, setMeasurePolicy);
            T.s_2.P(composerImpl, trackLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), trackKeyHash)) {
                s2.q_2.k(trackKeyHash, composerImpl, trackKeyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, trackMaterialized, setModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            float inset = 5;
            androidx.compose.ui.Modifier barPadding = androidx.compose.foundation.layout.a_2.n(companion, inset, 0.0F, padding, 0.0F, 10);
            androidx.compose.foundation.shape.RoundedCornerShape barShape = I.e_2.a(inset);
            long shadowBase = ga.d_2.a;
            long shadowColor = m0.u_2.b(0.2F, shadowBase);
            float zero = 0;
            float blur = 10;
            float corner = 2;
            // The spread is the pair (0, corner 2), checked together with the padding and shape
            // before the shadow draw function is built.
            kotlin.Pair spread = new kotlin.Pair<>(zero, corner);
            Intrinsics.checkNotNullParameter(barPadding, "$this$dropShadow");
            Intrinsics.checkNotNullParameter(barShape, "shape");
            Intrinsics.checkNotNullParameter(spread, "spread");
            androidx.compose.ui.Modifier shadowed = barPadding.then(androidx.compose.ui.draw.a_2.b(barPadding, new app.ui4.DrawWithCacheFunction(spread, barShape,
                    shadowColor, blur, zero, 1)));
            float barHeight = 4;
            androidx.compose.ui.Modifier bar = SizeKt.fillMaxWidth(androidx.compose.foundation.layout.d_2.d(shadowed,
                    barHeight), 1.0F);
            androidx.compose.ui.Alignment center = Alignment.Companion.getCenter();
            androidx.compose.ui.Modifier centeredBar = boxScope.align(bar, center);
            long white = m0.u_2.e;
            androidx.compose.ui.Modifier barBackground = androidx.compose.foundation.a_2.b(centeredBar, m0.u_2.b(0.6F, white),
                    I.e_2.a(corner));
            composerImpl.startReplaceGroup(-1656269156);
            // 67108864 in bits 25-27 means onLayout compared different; only then is If.G_2
            // rebuilt with visibleState and the new callback.
            int layoutChanged = (dirtyFlags & 0xe000000) == 67108864 ? 1 : 0;
            Object layoutValue = composerImpl.rememberedValue();
            if (layoutChanged != 0 || layoutValue == empty) {
                layoutValue = new If.G_2(0, visibleState, onLayout);
                composerImpl.updateRememberedValue(layoutValue);
            }
            Function1 onPositioned = (Function1) layoutValue;
            composerImpl.endReplaceGroup();
            // This spacer is the track background and carries the onGloballyPositioned callback,
            // so layout changes of the track reach onLayout.
            SpacerKt.Spacer(OnGloballyPositionedModifierKt.onGloballyPositioned(barBackground, onPositioned), composerImpl, 0);
            // The fill's start padding converts the pixel offset to dp and adds the inset.
            // Example: offset 300 at density 2.5 gives 120 + 5 = 125. Reading offsetState here
            // makes each offset change recompose this function.
            SpacerKt.Spacer(
                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.b(boxScope.align(
                            androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.l(companion,
                                    inset, 0.0F, 2), barHeight), Alignment.Companion.getCenterStart()), white, I.e_2.b(corner, 0.0F, corner, 6)),
                            offsetState.getFloatValue() / composerImpl.consume(CompositionLocalsKt.getLocalDensity()).getDensity() + inset, 0.0F, 0.0F, 0.0F, 14), composerImpl, 0);
            androidx.compose.ui.Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            Unit unit = Unit.INSTANCE;
            composerImpl.startReplaceGroup(-1656241012);
            boolean playingChanged = composerImpl.changed(playingState);
            int seekBits = dirtyFlags & 0x1c00000;
            // The gesture handler is rebuilt when the playing state, updateIsPlaying, onSeek,
            // frame count state or duration state changes; 8388608 in bits 22-24 means onSeek
            // compared different.
            boolean gestureChanged = playingChanged | playingBits == 1048576 | seekBits == 8388608
                    | composerImpl.changed(frameCountState) | composerImpl.changed(durationState);
            Object gestureValue = composerImpl.rememberedValue();
            if (gestureChanged || gestureValue == empty) {
                gestureValue = new If.M_2(updateIsPlaying, onSeek, offsetState, playingState, frameCountState,
                        durationState, null);
                composerImpl.updateRememberedValue(gestureValue);
            }
            Function2 gestureHandler = (Function2) gestureValue;
            composerImpl.endReplaceGroup();
            // pointerInput is keyed on Unit, so the key itself never changes; only the handler
            // instance passed in differs between rebuilds.
            androidx.compose.ui.Modifier gestureModifier = androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt.pointerInput(fillWidth, unit, gestureHandler);
            androidx.compose.ui.layout.MeasurePolicy innerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 54);
            int innerRowKeyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap innerRowLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier innerRowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, gestureModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, innerRowPolicy, setMeasurePolicy);
            T.s_2.P(composerImpl, innerRowLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), innerRowKeyHash)) {
                s2.q_2.k(innerRowKeyHash, composerImpl, innerRowKeyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, innerRowMaterialized, setModifier);
            androidx.compose.ui.Modifier thumbModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.i(companion, iconSize), m0.u_2.h, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), 0.0F, 0.0F,
                    padding, 0.0F, 11);
            androidx.compose.ui.layout.MeasurePolicy thumbPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int thumbKeyHash = composerImpl.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap thumbLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier thumbMaterialized = ComposedModifierKt.materializeModifier(composerImpl, thumbModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, thumbPolicy, setMeasurePolicy);
            T.s_2.P(composerImpl, thumbLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), thumbKeyHash)) {
                s2.q_2.k(thumbKeyHash, composerImpl, thumbKeyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, thumbMaterialized, setModifier);
            long durationValue = ((Number) durationState.getValue()).longValue();
            int frameCountValue = ((Number) frameCountState.getValue()).intValue();
            float maxFrame = ((Number) frameCountState.getValue()).intValue();
            // The slider range runs from 0 to the current frame count, read from frameCountState.
            app.range.ClosedFloatRange range = new app.range.ClosedFloatRange(0.0F, maxFrame);
            androidx.compose.ui.Modifier sliderModifier = androidx.compose.foundation.layout.d_2.i(boxScope.align(companion, center), blur);
            composerImpl.startReplaceGroup(1921599682);
            int startChanged = playingBits == 1048576 ? 1 : 0;
            Object startValue = composerImpl.rememberedValue();
            if (startChanged != 0 || startValue == empty) {
                // Rebuilt when updateIsPlaying compared different, using the same bits as the
                // toggle.
                startValue = new Eh.k_2(updateIsPlaying, 4);
                composerImpl.updateRememberedValue(startValue);
            }
            Function0 onStart = (Function0) startValue;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1921605893);
            int seekChanged = seekBits == 8388608 ? 1 : 0;
            Object seekValue = composerImpl.rememberedValue();
            if (seekChanged != 0 || seekValue == empty) {
                // Rebuilt only when onSeek's slot reads different.
                seekValue = new Gf.K_2(3, onSeek);
                composerImpl.updateRememberedValue(seekValue);
            }
            Function1 onValueChange = (Function1) seekValue;
            Object offsetUpdateValue = androidx.datastore.preferences.protobuf.b0_2.f(1921616019, composerImpl, false);
            if (offsetUpdateValue == empty) {
                // The PickerGraphicsLayer update over offsetState is built once, since it is bound
                // to a state object that stays the same.
                offsetUpdateValue = new app.ui3.PickerGraphicsLayer(offsetState, 0);
                composerImpl.updateRememberedValue(offsetUpdateValue);
            }
            Function1 onOffset = (Function1) offsetUpdateValue;
            composerImpl.endReplaceGroup();
            android.support.v4.media.session.b_2.f(sliderModifier, position, onStart, durationValue, frameCountValue,
                    null, onValueChange, range, onOffset, composerImpl, shifted & 0x70 | 0x6000000, 32);
            // These three endNode calls close, in order, the thumb box, the gesture row and the
            // track box started above; the outer row is closed at the end.
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
            androidx.compose.ui.Modifier labelModifier = SizeKt.wrapContentSize(companion, Alignment.Companion.getCenter(), false);
            long labelDuration = ((Number) durationState.getValue()).longValue();
            composerImpl.startReplaceGroup(-1099409076);
            // The label uses the current duration state value rather than the duration argument.
            app.util3.LayerResult parts = app.media6.TimeFormats.toDurationParts(labelDuration);
            int hours = parts.getHours();
            int minutes = parts.getMinutes();
            int seconds = parts.getSeconds();
            StringBuilder builder = new StringBuilder();
            // The group wraps the conditional resource call so the slot layout stays aligned
            // whether or not the hours part is read.
            composerImpl.startReplaceGroup(1832008928);
            // Example: parts of 1 hour, 2 minutes, 5 seconds give the hours pattern followed by
            // the minutes and seconds pattern; with 0 hours only the minutes and seconds pattern
            // is used.
            if (hours > 0) {
                builder.append(StringResources_androidKt.stringResource(R.string.pattern_hours, new Object[]{Integer.valueOf(hours)}, composerImpl, 0));
            }
            composerImpl.endReplaceGroup();
            String label = builder.append(StringResources_androidKt.stringResource(R.string.pattern_minutes_seconds,
                    new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, composerImpl, 0)).toString();
            Intrinsics.checkNotNullExpressionValue(label, "toString(...)");
            composerImpl.endReplaceGroup();
            androidx.compose.ui.text.font.FontWeight weight = FontWeight.Companion.getBold();
            long fontSize = TextUnitKt.getSp(12);
            // The text shadow uses 20% of the shared shadow base, an offset of (4, 4) and a value
            // of 7.
            androidx.compose.ui.graphics.Shadow textShadow = m0.W_2.a(m0.u_2.b(0.2F, shadowBase), OffsetKt.Offset(4.0F, 4.0F), 7.0F);
            // All styling comes from N0.L_2.a with white, 12 sp, bold and the shadow, leaving the
            // per-argument defaults of r2_2.b unused.
            r2_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    N0.L_2.a(white, fontSize, weight, textShadow, 3), composerImpl, 48,
                    0, 65532);
            composerImpl.endNode();
            resultModifier = companion;
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // MediaPickerContentWrapper is registered with all arguments, the recorded modifier
            // and the original changed flags.
            scope.updateScope((Function2) new app.ui3.MediaPickerContentWrapper(isPlaying, frameCount, position, duration, sizeKey, resultModifier, updateIsPlaying,
                    onSeek, onLayout, changed));
        }
    }
}
