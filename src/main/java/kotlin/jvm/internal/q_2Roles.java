package kotlin.jvm.internal;
// The members of q_2 that q_2.java does not build (build/left-out.txt): Compose functions on restart lambdas,
// a vector logo, node searches, reflection descriptors and Lottie's keyframe parsers, each on short-named
// library and project classes that no file defines (or package-private ones of the served Lottie).

import B.Y_2;
import B.f0_2;
import B.n0_2;

import C0.j0_2;

import E0.V_2;
import E0.c0_2;
import E0.h0_2;
import E0.w0_2;
import E0.x0_2;
import E0.y0_2;

import F0.J0_2;

import Gf.r0_2;

import O.r2_2;
import O.t1_2;

import T.X_2;
import T.a1_2;
import T.p0_2;
import T.u0_2;

import W7.A0_2;

import W9.o1_2;
import W9.s0_2;
import W9.z1_2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.GLES20;
import android.widget.EditText;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.datastore.preferences.protobuf.b0_2;

import com.landetia.android.app.R;
import com.landetia.android.app.core.model.datatypes.AssetPath$Companion;

import java.io.File;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ExtensionsKt;

import kotlinx.collections.immutable.PersistentList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import m0.W_2;
import m0.Z_2;

import app.datatypes.g0_2;
import app.datatypes.q0_2;

import v.z0_2;

import app.magnifier.L0_2;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Static helpers with no state except the logo cached in a. It holds ancestor and subtree searches
 * over f0.o_2 chains, binary searches over sorted N0.q_2 lists, keyframe readers, a GL program
 * builder, and UI functions that take a androidx.compose.runtime.Composer composer plus changed bit masks. In those masks each
 * parameter owns a 3-bit slot, slot n being bits 3n+1 to 3n+3: the first parameter uses 0xe, the
 * second 0x70, the third 0x380, and so on. Bit 0 stands apart. A slot value of 2 reads as
 * unchanged and 4 as changed.
 */
public abstract class q_2 {
    // Cached app logo vector, built on first use
    public static s0.f_2 a;

    /**
     * Searches upward from node and returns the first y0_2 whose e() equals key, or null if the
     * climb runs out. If the head's W field is false, it throws IllegalStateException before any
     * walking starts. It searches the rest of the node's own O_3 chain first, then the chain of
     * each node reached through t(), starting from that node's h0.e. key must be non-null, because
     * key.equals is called on it.
     */
    public static final y0_2 A(E0.l_2 node, Object key) {
        f0.o_2 head = ((f0.o_2) node).e;
        if (!head.W) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The walk starts one step past head, so node itself is never tested as a match.
        f0.o_2 current = head.O_3;
        E0.H_2 layoutNode = E0.f_2.q(node);
        // The loop runs until t() gives null. Each pass searches the current chain and then moves
        // one step up.
        while (layoutNode != null) {
            // The whole chain of a node is passed over when the 0x40000 bit is clear in the N
            // field of its h0.f. current is still moved to the next chain's start below.
            if ((((f0.o_2) layoutNode.h0.f).N & 0x40000) != 0) {
                for (; current != null; current = current.O_3) {
                    // Only entries whose own M field has the 0x40000 bit set are expanded. The for
                    // loop steps past the others.
                    if ((current.M & 0x40000) != 0) {
                        f0.o_2 candidate = current;
                        V.d_2 stack = null;
                        while (candidate != null) {
                            if (candidate instanceof y0_2) {
                                y0_2 traversable = (y0_2) candidate;
                                if (key.equals(traversable.e())) {
                                    return traversable;
                                }
                            } else if ((candidate.M & 0x40000) != 0 && candidate instanceof E0.m_2) {
                                // A candidate that is not a y0_2 but is a flagged E0.m_2 is opened
                                // rather than tested: its Y chain is followed through P, and the
                                // flagged entries in it become further candidates.
                                f0.o_2 delegate = ((E0.m_2) candidate).Y;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.P) {
                                    if ((delegate.M & 0x40000) != 0) {
                                        // With exactly one flagged delegate the stack is never
                                        // touched; candidate is replaced and the while loop goes
                                        // round again. A second hit pushes the first one and the
                                        // new one, so nothing found earlier is lost.
                                        if (++count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                // The stack is created only when a delegate list
                                                // holds two or more flagged entries, and it starts
                                                // with room for 16.
                                                stack = new V.d_2(new f0.o_2[16]);
                                            }
                                            if (candidate != null) {
                                                stack.c(candidate);
                                                candidate = null;
                                            }
                                            stack.c(delegate);
                                        }
                                    }
                                }
                                // continue here skips the call below. With zero hits, or with
                                // several, the next candidate comes from E0.f_2.e(stack), which
                                // also runs when stack is still null.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = E0.f_2.e(stack);
                        }
                    }
                }
            }
            // After a chain is done, the climb moves to what t() gives, and current is taken from
            // that node's h0.e so its chain is searched from the start.
            layoutNode = layoutNode.t();
            if (layoutNode != null) {
                c0_2 nodes = layoutNode.h0;
                if (nodes != null) {
                    current = (w0_2) nodes.e;
                    continue;
                }
            }
            current = null;
        }
        // null means no chain, up to the end of the climb, held a matching y0_2.
        return null;
    }

    /**
     * Runs the same climb as A, but the key is node.e(), and a match also needs f0.a_2.a(node,
     * traversable) to hold. It returns the nearest such ancestor, or null. Intrinsics.areEqual
     * lets both keys be null without throwing, and two null keys count as equal.
     */
    public static final y0_2 B(y0_2 node) {
        f0.o_2 head = ((f0.o_2) node).e;
        if (!head.W) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        f0.o_2 current = head.O_3;
        E0.H_2 layoutNode = E0.f_2.q(node);
        while (layoutNode != null) {
            if ((((f0.o_2) layoutNode.h0.f).N & 0x40000) != 0) {
                for (; current != null; current = current.O_3) {
                    if ((current.M & 0x40000) != 0) {
                        f0.o_2 candidate = current;
                        V.d_2 stack = null;
                        while (candidate != null) {
                            if (candidate instanceof y0_2) {
                                y0_2 traversable = (y0_2) candidate;
                                if (Intrinsics.areEqual(node.e(), traversable.e()) && f0.a_2.a(node, traversable)) {
                                    return traversable;
                                }
                            } else if ((candidate.M & 0x40000) != 0 && candidate instanceof E0.m_2) {
                                f0.o_2 delegate = ((E0.m_2) candidate).Y;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.P) {
                                    if ((delegate.M & 0x40000) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new V.d_2(new f0.o_2[16]);
                                            }
                                            if (candidate != null) {
                                                stack.c(candidate);
                                                candidate = null;
                                            }
                                            stack.c(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = E0.f_2.e(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.t();
            if (layoutNode != null) {
                c0_2 nodes = layoutNode.h0;
                if (nodes != null) {
                    current = (w0_2) nodes.e;
                    continue;
                }
            }
            current = null;
        }
        return null;
    }

    /**
     * Calls action on items from list, starting at the index C gives for N0.K_2.e(range) and going
     * on while each item's b is below N0.K_2.d(range). Example: with an end bound of 9 and items
     * from the start index whose b is 5, 7, 9 and 4, action sees the items with b 5 and 7 only.
     * The loop stops at 9 and never reaches 4. An empty list, or a start index at or past size,
     * calls nothing.
     */
    public static final void F(ArrayList list, long range, Function1 action) {
        int index = C(N0.K_2.e(range), list);
        int size = list.size();
        for (; index < size; index++) {
            N0.q_2 item = (N0.q_2) list.get(index);
            // The bound is exclusive: an item whose b equals it ends the loop, just as a larger
            // one does.
            if (item.b >= N0.K_2.d(range)) {
                break;
            }
            // Items whose b equals their c are skipped, but they do not stop the scan.
            if (item.b != item.c) {
                action.invoke(item);
            }
        }
    }

    /**
     * G and H each read a different fe.e_2 field. Nothing is built or cached here.
     */
    public static fe.j G() {
        return fe.e_2.e;
    }

    public static fe.j H() {
        return fe.e_2.f;
    }

    /**
     * Builds the logo image on the first call and stores it in a; every later call returns that
     * stored object unchanged. Three filled shapes are added to builder in this order: a solid
     * back shape at alpha 1, a shade shape at 0.43, and a gradient front shape at alpha 1.
     * builder.b() then produces the value that is cached.
     */
    public static final s0.f_2 I() {
        Intrinsics.checkNotNullParameter(ga.a_2.a, "<this>");
        s0.f_2 cached = a;
        if (cached != null) {
            return cached;
        }
        float width;
        // width and height both end up 48, the same as the two 48.0F arguments that follow them.
        float height = width = 48;
        s0.e_2 builder = new s0.e_2("AppIcons.AppLogoCircle", width, height, 48.0F, 48.0F, 0L, 0, false, 224);
        Z_2 backFill = new Z_2(m0.S_2.d(4281902479L));
        hk.M_2 emptyClipPath = s0.G_2.a;
        // The list is sized for 32 entries. The back shape adds eight: a start point, four k_2
        // curves, two m_2 entries and the closing s0.j.c.
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new s0.n_2(21.318F, 15.774F));
        nodes.add(new s0.k_2(22.799F, 14.113F, 25.201F, 14.113F, 26.682F, 15.774F));
        nodes.add(new s0.m_2(36.004F, 26.225F));
        nodes.add(new s0.k_2(37.485F, 27.886F, 37.485F, 30.578F, 36.004F, 32.238F));
        nodes.add(new s0.k_2(34.523F, 33.899F, 32.122F, 33.899F, 30.641F, 32.238F));
        nodes.add(new s0.m_2(21.318F, 21.787F));
        nodes.add(new s0.k_2(19.837F, 20.126F, 19.837F, 17.434F, 21.318F, 15.774F));
        nodes.add(s0.j.c);
        // The back shape is added with the nodes list, the solid backFill and 1.0 in both alpha
        // positions. The trailing 4.0F is passed the same way for all three shapes.
        s0.e_2.a(builder, nodes, backFill, 1.0F, null, 1.0F, 0.0F, 0, 0, 4.0F);
        Z_2 shadeFill = new Z_2(m0.S_2.d(4283211405L));
        a1_2 shadePath = new a1_2(2);
        shadePath.i(24.943F, 25.848F);
        shadePath.g(21.321F, 21.788F);
        shadePath.e(20.664F, 21.051F, 20.298F, 20.11F, 20.225F, 19.147F);
        shadePath.g(22.453F, 16.649F);
        shadePath.e(23.597F, 15.366F, 25.289F, 15.074F, 26.683F, 15.773F);
        shadePath.e(26.684F, 15.773F, 26.684F, 15.774F, 26.685F, 15.775F);
        shadePath.g(33.879F, 23.84F);
        shadePath.e(31.315F, 22.207F, 28.015F, 22.569F, 25.777F, 24.923F);
        shadePath.f(25.767F);
        shadePath.g(24.943F, 25.848F);
        shadePath.d();
        // The shade shape's commands come from shadePath.e after shadePath.d(), and 0.43 goes into
        // both alpha positions, so this shape is the only partly transparent one.
        s0.e_2.a(builder, shadePath.e, shadeFill, 0.43F, null, 0.43F, 0.0F, 0, 0, 4.0F);
        // The gradient has three stops at 0.0, 0.156 and 1.0, each paired with an m0.u_2 built
        // from an m0.S_2.d colour value.
        Pair[] stops = new Pair[3];
        Float firstStop = 0.0F;
        long firstColorValue = m0.S_2.d(4288348118L);
        m0.u_2 firstColor = new m0.u_2(firstColorValue);
        stops[0] = new Pair<>(firstStop, firstColor);
        Float secondStop = 0.156F;
        long secondColorValue = m0.S_2.d(4286506430L);
        m0.u_2 secondColor = new m0.u_2(secondColorValue);
        stops[1] = new Pair<>(secondStop, secondColor);
        Float thirdStop = 1.0F;
        long thirdColorValue = m0.S_2.d(4284002980L);
        m0.u_2 thirdColor = new m0.u_2(thirdColorValue);
        stops[2] = new Pair<>(thirdStop, thirdColor);
        // The gradient runs from (26.5, 16.558) to (9.353, 30.134). gb.w0_2.r receives the stops
        // array, both offsets and a trailing 8.
        androidx.compose.ui.graphics.Brush gradient = gb.w0_2.r(stops, OffsetKt.Offset(26.5F, 16.558F), OffsetKt.Offset(9.353F, 30.134F), 8);
        a1_2 frontPath = new a1_2(2);
        frontPath.i(24.642F, 24.036F);
        frontPath.e(27.229F, 21.314F, 31.234F, 21.256F, 33.882F, 23.861F);
        frontPath.g(26.683F, 15.763F);
        frontPath.e(25.202F, 14.101F, 22.799F, 14.101F, 21.318F, 15.762F);
        frontPath.g(11.996F, 26.213F);
        frontPath.e(10.515F, 27.873F, 10.515F, 30.564F, 11.996F, 32.224F);
        frontPath.e(13.384F, 33.781F, 15.582F, 33.877F, 17.071F, 32.514F);
        frontPath.g(24.633F, 24.036F);
        frontPath.f(24.642F);
        frontPath.d();
        s0.e_2.a(builder, frontPath.e, gradient, 1.0F, null, 1.0F, 0.0F, 0, 0, 4.0F);
        // The assignment and the return happen in one expression, so the value returned is the one
        // just cached.
        return a = builder.b();
    }

    /**
     * Reads two ints from the buffer's current position, which moves it forward eight bytes, and
     * turns them into a range from the first value to one below the second. Example: start 3 and
     * end 7 give Dk.k_2(3, 6, null). The end is compared as unsigned, so a negative end counts as
     * large and still builds a range. ByteBuffer.getInt follows the buffer's byte order and throws
     * BufferUnderflowException when fewer than four bytes remain.
     */
    public static final Dk.k_2 K(ByteBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        int start = buffer.getInt();
        gk.y_2.a_2 companion = gk.y_2.L;
        int end = buffer.getInt();
        Dk.k_2 range;
        // Unsigned check: an end of zero gives an empty range
        if (Integer.compare(end ^ 0x80000000, Integer.MIN_VALUE) <= 0) {
            Dk.k_2.O.getClass();
            range = Dk.k_2.P;
        } else {
            // --end lowers the stored value by one before it is used. start is taken as it is,
            // even when it is greater than end.
            range = new Dk.k_2(start, --end, null);
        }
        return range;
    }

    /**
     * Starts at coordinates.V.V and climbs as long as the current node's t() has a non-null N. At
     * each step the climb moves to t() if that N has M set, and otherwise jumps to t().N itself.
     * Example: node X with t() = P and P.N = Q moves to Q when Q.M is false, and to P when it is
     * true. The result is R0() of the final node's h0.d.
     */
    public static final V_2 L(V_2 coordinates) {
        E0.H_2 layoutNode = coordinates.V.V;
        while (true) {
            E0.H_2 parent = layoutNode.t();
            E0.H_2 lookahead = null;
            // This test reads both t() and its N. A null at either level ends the climb at the
            // current node.
            if ((parent != null ? parent.N : null) == null) {
                break;
            }
            E0.H_2 parentAgain = layoutNode.t();
            if (parentAgain != null) {
                lookahead = parentAgain.N;
            }
            Intrinsics.checkNotNull(lookahead);
            if (lookahead.M) {
                layoutNode = layoutNode.t();
                Intrinsics.checkNotNull(layoutNode);
                continue;
            }
            E0.H_2 parentNode = layoutNode.t();
            Intrinsics.checkNotNull(parentNode);
            layoutNode = parentNode.N;
            Intrinsics.checkNotNull(layoutNode);
        }
        // The cast assumes h0.d is an h0_2. R0() must give a non-null value, or checkNotNull
        // throws.
        V_2 result = ((h0_2) layoutNode.h0.d).R0();
        Intrinsics.checkNotNull(result);
        return result;
    }

    /**
     * Returns true only for a Tk.D_2 whose c() is non-null and whose d() is false. Any other type
     * gives false, and so does null, because instanceof fails on null.
     */
    public static final boolean V(cl.e_2 type) {
        Tk.D_2 candidate;
        if (type instanceof Tk.D_2) {
            candidate = (Tk.D_2) type;
        } else {
            candidate = null;
        }
        return candidate != null && candidate.c() != null && !candidate.d();
    }

    /**
     * Reads keyframes with scale 1.0, the W4.f_2.L parser and false as the last flag, and wraps
     * them in a T4.a_2 with 0 first. Z and a0 differ only in parser, scale, flag and that first
     * number (2 and 3). Y uses 1.
     */
    public static T4.a_2 W(X4.b_2 reader, M4.a_2 composition) {
        return new T4.a_2(0, W4.p_2.a(reader, composition, 1.0F, W4.f_2.L, false));
    }

    /**
     * The scale is Y4.f_2.c() when scaled is true and 1.0 otherwise. The list goes into a T4.b_2,
     * not a T4.a_2.
     */
    public static T4.b_2 X(X4.a_2 reader, M4.a_2 composition, boolean scaled) {
        return new T4.b_2(W4.p_2.a(reader, composition, scaled ? Y4.f_2.c() : 1.0F, W4.f_2.M, false));
    }

    /**
     * Reads keyframes with a Jl.p_2 parser whose L is set to valueCount. It then gives each
     * keyframe's start and end values the same stop positions, and returns a T4.a_2 with 1 first.
     */
    public static T4.a_2 Y(X4.b_2 reader, M4.a_2 composition, int valueCount) {
        Jl.p_2 parser = new Jl.p_2(3);
        parser.L = valueCount;
        ArrayList keyframes = W4.p_2.a(reader, composition, 1.0F, parser, false);
        for (int index = 0; index < keyframes.size(); index++) {
            Z4.a_2 keyframe = (Z4.a_2) keyframes.get(index);
            U4.c_2 start = (U4.c_2) keyframe.b;
            U4.c_2 end = (U4.c_2) keyframe.c;
            // A keyframe whose start or end value is null is written back unchanged.
            if (start != null && end != null) {
                float[] startPositions = start.a_4;
                int length = startPositions.length;
                float[] endPositions = end.a_4;
                // Align both keyframes on the union of their stop positions
                if (length != endPositions.length) {
                    // Example: start positions [0, 0.5, 1] and end positions [0, 0.3, 0.6, 1] give
                    // total 7 and the sorted array [0, 0, 0.3, 0.5, 0.6, 1, 1]. The pass below
                    // reduces it to unique = [0, 0.3, 0.5, 0.6, 1].
                    int total = startPositions.length + endPositions.length;
                    float[] merged = new float[total];
                    System.arraycopy(startPositions, 0, merged, 0, startPositions.length);
                    System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
                    Arrays.sort(merged);
                    // previous starts as NaN, which compares unequal to everything, so the first
                    // value is always kept. A value is kept only when it differs from the one
                    // before it, and since the array is sorted this drops duplicates. Any NaN
                    // position never equals its neighbour, so every NaN is kept.
                    float previous = Float.NaN;
                    int count = 0;
                    for (int position = 0; position < total; position++) {
                        float value = merged[position];
                        if (value != previous) {
                            merged[count] = value;
                            count++;
                            previous = merged[position];
                        }
                    }
                    float[] unique = Arrays.copyOfRange(merged, 0, count);
                    // Both ends are rebuilt through a(unique), and the keyframe at this index is
                    // replaced by a new Z4.a_2 built from those two values alone.
                    U4.c_2 alignedStart = start.a(unique);
                    U4.c_2 alignedEnd = end.a(unique);
                    keyframe = new Z4.a_2(alignedStart, alignedEnd);
                }
            }
            // Every index is written back: the new keyframe where a merge happened, the original
            // one otherwise.
            keyframes.set(index, keyframe);
        }
        return new T4.a_2(1, keyframes);
    }

    public static T4.a_2 Z(X4.b_2 reader, M4.a_2 composition) {
        return new T4.a_2(2, W4.p_2.a(reader, composition, 1.0F, W4.f_2.N, false));
    }

    /**
     * Slider sheet for adjust. The slider runs from adjust.e.e to adjust.e.L and starts at
     * adjust.d. Cancel reports the starting value through onChange, and Done reports the current
     * one. The modifier argument is not used in the body; Modifier.Companion is what gets recorded.
     */
    public static final void a(og.f_2 adjust, androidx.compose.ui.Modifier modifier, Function1 onChange, androidx.compose.runtime.Composer composer, int changed) {
        // adjust must be non-null. The check throws before the restart group is opened.
        Intrinsics.checkNotNullParameter(adjust, "adjust");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(1574149688);
        // adjust is compared in slot 0 unless the caller already filled that slot. Slot 1 gets
        // 0x30 with no comparison at all, which sets its unchanged bit, so the modifier never
        // stops the body from being skipped.
        int dirty = ((changed & 6) == 0 ? (composerImpl.changed(adjust) ? 4 : 2) | changed : changed) | 0x30;
        // onChange is compared by instance in slot 2, which gives 256 when it changed and 128 when
        // it did not.
        int dirtyFlags = (changed & 0x180) == 0 ? dirty | (composerImpl.changedInstance(onChange) ? 256 : 128) : dirty;
        androidx.compose.ui.Modifier resultModifier;
        // 0x93 picks bit 0 and the unchanged bit of each slot, and 146 is 2 + 16 + 128. The body
        // is skipped only when all three slots read unchanged, bit 0 is clear and the composer is
        // skipping.
        if ((dirtyFlags & 0x93) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // After a skip, the passed modifier goes to the restart lambda. After a full run,
            // Modifier.Companion goes there instead.
            resultModifier = modifier;
        } else {
            Modifier.Companion companion = Modifier.Companion;
            X_2 empty = Composer.Companion.getEmpty();
            composerImpl.startReplaceGroup(-2079639043);
            // The starting value is remembered only on the first composition. Later changes to
            // adjust.d do not change the initial value that Cancel captures.
            Object initialValue = composerImpl.rememberedValue();
            if (initialValue == empty) {
                initialValue = adjust.d;
                composerImpl.updateRememberedValue(initialValue);
            }
            float initial = ((Number) initialValue).floatValue();
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-2079637655);
            Object stateValue = composerImpl.rememberedValue();
            // The slider state is seeded from initial once and has no keys, so a new adjust does
            // not reset it.
            if (stateValue == empty) {
                stateValue = T.s_2.I(initial, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(stateValue);
            }
            androidx.compose.runtime.MutableState valueState = (androidx.compose.runtime.MutableState) stateValue;
            composerImpl.endReplaceGroup();
            androidx.compose.foundation.layout.Arrangement.Horizontal center = Arrangement.INSTANCE.getEnd();
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            FillElement fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            composerImpl.startReplaceGroup(-2079629850);
            // The column's click handler, mm.n_2(13), is remembered once with no keys and passed
            // to G5.c_2.o0 together with true.
            Object clickValue = composerImpl.rememberedValue();
            if (clickValue == empty) {
                clickValue = new mm.n_2(13);
                composerImpl.updateRememberedValue(clickValue);
            }
            Function0 onClick = (Function0) clickValue;
            composerImpl.endReplaceGroup();
            androidx.compose.ui.Modifier clickable = G5.c_2.o0(fillMaxSize, true, onClick);
            // The measure policy, key hash, composition locals and materialized modifier are all
            // read before the node is opened. The same order repeats for the box and the row
            // below.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(center, centerHorizontally, composerImpl, 54);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            p0_2 columnLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, clickable);
            E0.j.g.getClass();
            E0.n_2 constructor = ComposeUiNode.Companion.getConstructor();
            // Each startReusableNode creates a node while inserting and reuses the existing one
            // otherwise. Each one is closed by an endNode further down, so the slider box sits
            // inside the column, and the row follows the box inside the column.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            E0.h_2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            T.s_2.P(composerImpl, columnPolicy, setMeasurePolicy);
            E0.h_2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            T.s_2.P(composerImpl, columnLocals, setLocals);
            E0.h_2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // s2.q_2.k runs only on insertion or when the remembered key hash differs from the
            // current one, so a recomposition with an unchanged hash does not call it.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                s2.q_2.k(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            E0.h_2 setModifier = ComposeUiNode.Companion.getSetModifier();
            T.s_2.P(composerImpl, columnModifier, setModifier);
            androidx.compose.ui.Modifier weighted = B.F_2.a(companion);
            C0.T_2 boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            p0_2 boxLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, weighted);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, boxPolicy, setMeasurePolicy);
            T.s_2.P(composerImpl, boxLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                s2.q_2.k(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, boxModifier, setModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The slider shows the remembered state's value, not adjust.d.
            float sliderValue = ((Number) valueState.getValue()).floatValue();
            float rangeStart = adjust.e.e;
            float rangeEnd = adjust.e.L;
            Dk.b_2 range = new Dk.b_2(rangeStart, rangeEnd);
            float sliderDefault = Z9.b_2.a;
            long activeColor = ga.b_2.h;
            Z9.a_2 colors = Z9.b_2.a(activeColor, ga.b_2.s, activeColor, composerImpl, 0);
            androidx.compose.ui.Modifier sliderAlign = boxScope.align(SizeKt.fillMaxWidth(companion, 1.0F), Alignment.Companion.getCenter());
            float horizontalPadding = 20;
            androidx.compose.ui.Modifier sliderModifier = androidx.compose.foundation.layout.a_2.l(sliderAlign, horizontalPadding, 0.0F, 2);
            composerImpl.startReplaceGroup(-1042006003);
            // onChangeBits isolates onChange's slot. 256 means it was marked or found changed, and
            // then all three callbacks below are rebuilt so that none of them keeps an old
            // onChange.
            int onChangeBits = dirtyFlags & 0x380;
            int callbackChanged = onChangeBits == 256 ? 1 : 0;
            Object changeValue = composerImpl.rememberedValue();
            // The value-change callback is built from valueState and onChange. valueState is the
            // same object on every rebuild, because it is remembered once.
            if (callbackChanged != 0 || changeValue == empty) {
                changeValue = new If.G_2(2, valueState, onChange);
                composerImpl.updateRememberedValue(changeValue);
            }
            Function1 onValueChange = (Function1) changeValue;
            composerImpl.endReplaceGroup();
            // The slider gets the remembered value, the padded and centred modifier, the callback,
            // the range built from adjust.e, and the colors. 100663296 and 624 are its flag words.
            Z9.p_2.a(sliderValue, sliderModifier, onValueChange, range, 0.0F, 0.0F, 0.0F, colors, true, null,
                    composerImpl, 100663296, 624);
            // This closes the slider box. The button row built next is its sibling inside the
            // column.
            composerImpl.endNode();
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spaced = Arrangement.INSTANCE.getCenter();
            // The row fills the width, with 80 passed to a_2.n and the same horizontalPadding of
            // 20 that the slider uses passed to a_2.l.
            androidx.compose.ui.Modifier buttonsModifier = SizeKt.fillMaxWidth(androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.a_2.n(companion, 0.0F, 0.0F, 0.0F, 80, 7), horizontalPadding,
                    0.0F, 2), 1.0F);
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaced, Alignment.Companion.getTop(), composerImpl, 6);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            p0_2 rowLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier = ComposedModifierKt.materializeModifier(composerImpl, buttonsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, rowPolicy, setMeasurePolicy);
            T.s_2.P(composerImpl, rowLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                s2.q_2.k(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, rowModifier, setModifier);
            n0_2 rowScope = n0_2.a;
            String cancel = StringResources_androidKt.stringResource(R.string.cancel, composerImpl, 0);
            // Cancel and Done each get their modifier from n0_2.a(rowScope, companion, 1.0F), so
            // both buttons receive the same 1.0 argument.
            androidx.compose.ui.Modifier cancelModifier = n0_2.a(rowScope, companion, 1.0F);
            composerImpl.startReplaceGroup(-1041971985);
            int cancelChanged = onChangeBits == 256 ? 1 : 0;
            Object cancelValue = composerImpl.rememberedValue();
            if (cancelChanged != 0 || cancelValue == empty) {
                // Cancel captures the float initial from the first composition, not the slider's
                // current value.
                cancelValue = new og.h_2(onChange, initial, 0);
                composerImpl.updateRememberedValue(cancelValue);
            }
            Function0 onCancel = (Function0) cancelValue;
            composerImpl.endReplaceGroup();
            d4.f_2.g(cancel, cancelModifier, onCancel, composerImpl, 0);
            String done = StringResources_androidKt.stringResource(R.string.done, composerImpl, 0);
            androidx.compose.ui.Modifier doneModifier = n0_2.a(rowScope, companion, 1.0F);
            composerImpl.startReplaceGroup(-1041965141);
            int doneChanged = onChangeBits == 256 ? 1 : 0;
            Object doneValue = composerImpl.rememberedValue();
            if (doneChanged != 0 || doneValue == empty) {
                // Done is given valueState itself rather than a float, so no value is fixed at the
                // moment this object is built.
                doneValue = new W9.N_2(1, valueState, onChange);
                composerImpl.updateRememberedValue(doneValue);
            }
            Function0 onDone = (Function0) doneValue;
            composerImpl.endReplaceGroup();
            d4.f_2.g(done, doneModifier, onDone, composerImpl, 0);
            // This closes the row and then the column, the reverse of the order in which they were
            // opened.
            composerImpl.endNode();
            composerImpl.endNode();
            resultModifier = companion;
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the same adjust and onChange, the modifier chosen above, the
            // original changed mask and 5.
            scope.updateScope(new ji.z_2(adjust, resultModifier, onChange, changed, 5));
        }
    }

    /**
     * Reads keyframes scaled by Y4.f_2.c() with the W4.f_2.P parser and true as the last flag,
     * then wraps them in a T4.a_2 with 3 first.
     */
    public static T4.a_2 a0(X4.b_2 reader, M4.a_2 composition) {
        return new T4.a_2(3, W4.p_2.a(reader, composition, Y4.f_2.c(), W4.f_2.P, true));
    }

    /**
     * Draws a box in modifier with aspect ratio 0.5625, width over height, so a box 360 wide is
     * 640 tall. The box then fills the available size, takes the ga.d_2.a background in a
     * rectangle shape and centres the ic_camera painter. modifier is the only argument compared.
     */
    public static final void b(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(2072346937);
        // With only one parameter, the test reads bits 0 and 1. Skipping needs them to equal 2,
        // which means the modifier reads unchanged and bit 0 is clear.
        if ((((changed & 6) == 0 ? (composerImpl.changed(modifier) ? 4 : 2) | changed : changed) & 3) == 2
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Alignment center = Alignment.Companion.getCenter();
            // aspectRatio is applied to the given modifier first, fillMaxSize is appended after
            // it, and the background is added around both.
            androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.b(AspectRatioKt.aspectRatio(modifier,
                    0.5625F, false).u(SizeKt.fillMaxSize(Modifier.Companion, 1.0F)), ga.d_2.a, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            C0.T_2 boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int keyHash = composerImpl.getCompoundKeyHash();
            p0_2 locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, background);
            E0.j.g.getClass();
            E0.n_2 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            E0.h_2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            E5.h_2.e(PainterResources_androidKt.painterResource(R.drawable.ic_camera, composerImpl, 0), null, Modifier.Companion, null, null, 0.0F, null,
                    composerImpl, 432, 120);
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets changed, 14 and the same modifier.
            scope.updateScope(new Ei.F_2(changed, 14, modifier));
        }
    }

    /**
     * Puts a box that fills 80 percent of the height and the whole width, and passes items and
     * onAction to g9.h_2.g inside it. items is compared with changedInstance when bit 3 of changed
     * is set, and with changed otherwise.
     */
    public static final void c(PersistentList items, Function1 onAction, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-571287187);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(items) : composerImpl.changedInstance(items)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onAction) ? 32 : 16;
        }
        // 18 is 2 + 16: both slots read unchanged and bit 0 is clear.
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier boxModifier = SizeKt.fillMaxWidth(SizeKt.fillMaxHeight(
                    Modifier.Companion, 0.8F), 1.0F);
            C0.T_2 boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            p0_2 locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            E0.j.g.getClass();
            E0.n_2 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            E0.h_2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            oh.b_2 defaultTab = oh.b_2.d;
            // The flag word keeps items in slot 0 and moves onAction from slot 1 to slot 2,
            // because the callee takes null in its second position. Example: a changed onAction is
            // 32 in dirty, and 32 << 3 is 256, slot 2's changed value. Bit 3 is also set through
            // the 8.
            g9.h_2.g(items, null, onAction, composerImpl, 8 | dirty & 0xe | dirty << 3 & 0x380);
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Ci.g_2(changed, 1, items, onAction));
        }
    }

    /**
     * Loads a typeface from the file C_2.V returns for J(font.a). Any Throwable from
     * Typeface.createFromFile is caught and turned into a failure value, and the method then
     * returns null instead of throwing. font and context must be non-null.
     */
    public static final Typeface c0(Sa.i_2 font, Context context) {
        Intrinsics.checkNotNullParameter(font, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(font, "<this>");
        File file = com.google.android.gms.internal.play_billing.C_2.V(context, J(font.a));
        Object result;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            result = Typeface.createFromFile(file);
        } catch (Throwable error) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            result = kotlin.ResultKt.createFailure(error);
        }
        // A result that is a gk.r_2 becomes null. Anything else is cast to Typeface and returned.
        return (Typeface) (result instanceof gk.r_2 ? null : result);
    }

    /**
     * Shows text at 14 sp in normal weight, in the ga.b_2.d colour, with Y0.i_2(3) in one of the
     * style positions of r2_2.b. text must be non-null, and only text and modifier are compared.
     */
    public static final void d(String text, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-850518773);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // The body is skipped when both slots read unchanged and bit 0 is clear; that is, the mask
        // 0x13 leaves 18.
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            long fontSize = TextUnitKt.getSp(14);
            FontWeight weight = FontWeight.Companion.getNormal();
            gb.w0_2 colorCompanion = androidx.compose.ui.graphics.Color.Companion;
            int themeValue = ga.d_2.h;
            Intrinsics.checkNotNullParameter(colorCompanion, "<this>");
            // The flag word forwards slot 0 (text) and slot 1 (modifier) from dirty without moving
            // them, because both sit in the same positions in the callee, and ORs in 0x30c00.
            r2_2.b(text, modifier, ga.b_2.d, fontSize, null, weight, null, 0L, null, new Y0.i_2(3), 0L, 0, false, 0,
                    0, null, null, composerImpl, 0xe & dirty | 0x30c00 | dirty & 0x70, 0, 130512);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Pi.h_2(text, modifier, changed, 1));
        }
    }

    /**
     * Climbs from node like A and calls block on each ancestor y0_2 whose e() is the
     * "androidx.compose.ui.input.pointer.PointerHoverIcon" string and for which f0.a_2.a(node,
     * traversable) holds. If block returns false, the whole walk ends at once. If it returns true,
     * the walk goes on to further ancestors. An unattached head throws IllegalStateException.
     */
    public static final void e0(y0.k_2 node, Function1 block) {
        f0.o_2 head = node.e;
        if (!head.W) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        f0.o_2 current = head.O_3;
        E0.H_2 layoutNode = E0.f_2.q(node);
        while (layoutNode != null) {
            if ((((f0.o_2) layoutNode.h0.f).N & 0x40000) != 0) {
                for (; current != null; current = current.O_3) {
                    if ((current.M & 0x40000) != 0) {
                        f0.o_2 candidate = current;
                        V.d_2 stack = null;
                        while (candidate != null) {
                            boolean isTraversable = candidate instanceof y0_2;
                            boolean proceed = true;
                            if (isTraversable) {
                                y0_2 traversable = (y0_2) candidate;
                                if ("androidx.compose.ui.input.pointer.PointerHoverIcon".equals(traversable.e())
                                        && f0.a_2.a(node, traversable)) {
                                    // The result is unboxed from Boolean, so block must not return
                                    // null. A y0_2 that does not match leaves proceed true, and
                                    // the walk goes on.
                                    proceed = (Boolean) block.invoke(traversable);
                                }
                                // Returning here leaves any candidates still on the stack, and
                                // every chain higher up, unvisited.
                                if (!proceed) {
                                    return;
                                }
                            } else if ((candidate.M & 0x40000) != 0 && candidate instanceof E0.m_2) {
                                f0.o_2 delegate = ((E0.m_2) candidate).Y;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.P) {
                                    if ((delegate.M & 0x40000) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new V.d_2(new f0.o_2[16]);
                                            }
                                            if (candidate != null) {
                                                stack.c(candidate);
                                                candidate = null;
                                            }
                                            stack.c(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = E0.f_2.e(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.t();
            if (layoutNode != null) {
                c0_2 nodes = layoutNode.h0;
                if (nodes != null) {
                    current = (w0_2) nodes.e;
                    continue;
                }
            }
            current = null;
        }
    }

    /**
     * Walks the nodes below node, depth first, and calls block on each y0_2 whose e() equals
     * node.e() and for which f0.a_2.a(node, traversable) holds. block's x0_2 answer steers the
     * walk: CancelTraversal ends it, SkipSubtreeAndContinueTraversal drops the rest of the current
     * branch, and any other value continues. An unattached head is reported through V3.r_2.i0.
     */
    public static final void f0(y0_2 node, Function1 block) {
        f0.o_2 head = ((f0.o_2) node).e;
        if (!head.W) {
            // throw null is reached only if i0 returns, and Java then throws NullPointerException.
            V3.r_2.i0("visitSubtreeIf called on an unattached node");
            throw null;
        }
        // branches holds the starting points still to visit, with room for 16 at first. The entry
        // added last is taken next.
        V.d_2 branches = new V.d_2(new f0.o_2[16]);
        f0.o_2 child = head.P;
        // When head has no P child, E0.f_2.b fills branches from head. Otherwise that single child
        // is pushed.
        if (child == null) {
            E0.f_2.b(branches, head);
        } else {
            branches.c(child);
        }
        branchLoop: while (branches.n()) {
            // p(M - 1) takes the entry at the top of branches, so branches are visited last in,
            // first out.
            f0.o_2 branch = (f0.o_2) branches.p(branches.M - 1);
            // A branch whose N lacks the 0x40000 bit is not scanned, but E0.f_2.b still runs for
            // it below, so what lies under it is still queued.
            if ((branch.N & 0x40000) != 0) {
                // Within a branch the scan follows P links, and each flagged entry is expanded
                // through its delegates exactly as in the ancestor walks.
                for (f0.o_2 current = branch; current != null; current = current.P) {
                    if ((current.M & 0x40000) != 0) {
                        V.d_2 stack = null;
                        f0.o_2 candidate = current;
                        while (candidate != null) {
                            if (candidate instanceof y0_2) {
                                y0_2 traversable = (y0_2) candidate;
                                x0_2 action;
                                if (Intrinsics.areEqual(node.e(), traversable.e()) && f0.a_2.a(node, traversable)) {
                                    action = (x0_2) block.invoke(traversable);
                                } else {
                                    // A y0_2 that does not match counts as ContinueTraversal, so
                                    // block only ever sees matches.
                                    action = x0_2.ContinueTraversal;
                                }
                                if (action == x0_2.CancelTraversal) {
                                    return;
                                }
                                // Skipping jumps straight to the next branch. E0.f_2.b is not
                                // called for this one, so nothing under it is queued.
                                if (action == x0_2.SkipSubtreeAndContinueTraversal) {
                                    continue branchLoop;
                                }
                            } else if ((candidate.M & 0x40000) != 0 && candidate instanceof E0.m_2) {
                                f0.o_2 delegate = ((E0.m_2) candidate).Y;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.P) {
                                    if ((delegate.M & 0x40000) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new V.d_2(new f0.o_2[16]);
                                            }
                                            if (candidate != null) {
                                                stack.c(candidate);
                                                candidate = null;
                                            }
                                            stack.c(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = E0.f_2.e(stack);
                        }
                    }
                }
            }
            // Apart from the start, this is the only place where branches grows, using whatever
            // E0.f_2.b adds for the finished branch.
            E0.f_2.b(branches, branch);
        }
    }

    /**
     * Searches the nodes below parent, depth first, for nodes that have an L0.i_2.e action and an
     * L0.r_2.p value whose b gives more than 0. Each such node is passed to action at depth + 1
     * and then searched by a recursive call. Other nodes that pass the tests have their children
     * searched at the same depth, and nodes that fail a test are dropped together with everything
     * below them. Example: called with 0, a qualifying node directly below gets depth 1, and a
     * qualifying node under that gets 2.
     */
    public static final void g0(L0.o_2 parent, int depth, K0.k_2 action) {
        V.d_2 stack = new V.d_2(new L0.o_2[16]);
        // g(false, false, false) gives the children used here, and the same call is made for every
        // node below.
        List children = parent.g(false, false, false);
        nodeLoop: while (true) {
            // The children are added at position stack.M and taken from M - 1, so children later
            // in the list are visited first.
            stack.e(stack.M, children);
            while (stack.n()) {
                L0.o_2 node = (L0.o_2) stack.p(stack.M - 1);
                h0_2 coordinator = node.c();
                // A node passes this test when it has no coordinator, or when its coordinator's
                // a1() is false.
                if (coordinator != null ? !coordinator.a1() : true) {
                    L0.v_2 invisibleKey = L0.r_2.m;
                    L0.j config = node.d;
                    LinkedHashMap properties = config.e;
                    // A node holding either the L0.r_2.m key or the L0.r_2.i key is dropped
                    // together with its subtree.
                    if (!properties.containsKey(invisibleKey) && !properties.containsKey(L0.r_2.i)) {
                        h0_2 nodeCoordinator = node.c();
                        Object rangeValue = null;
                        if (nodeCoordinator == null) {
                            // A passing node without a coordinator is reported through V3.r_2.j0.
                            // throw null is reached only if that call returns.
                            V3.r_2.j0("Expected semantics node to have a coordinator.");
                            throw null;
                        }
                        IntRect bounds = zm.f_2.l0(j0_2.g(nodeCoordinator));
                        // Only bounds with a below c and b below d go on. If a and c are both 40,
                        // for example, the node and its subtree are dropped.
                        if (bounds.a < bounds.c && bounds.b < bounds.d) {
                            L0.v_2 scrollKey = L0.i_2.e;
                            Object scrollValue = config.e.get(scrollKey);
                            if (scrollValue == null) {
                                scrollValue = null;
                            }
                            Function2 scrollBy = (Function2) scrollValue;
                            Object axisValue = properties.get(L0.r_2.p);
                            if (axisValue != null) {
                                rangeValue = axisValue;
                            }
                            L0.h_2 scrollRange = (L0.h_2) rangeValue;
                            // A scrollable node with room to scroll is reported, then its children are searched
                            if (scrollBy != null && scrollRange != null
                                    && ((Number) ((Function0) scrollRange.b).invoke()).floatValue() > 0.0F) {
                                // The node found here, and everything the recursive call finds
                                // under it, sit one level deeper than depth. If the range value is
                                // zero or negative, the node falls through to the plain child
                                // search instead.
                                int nextDepth = depth + 1;
                                action.invoke(new K0.m_2(node, nextDepth, bounds, nodeCoordinator));
                                // The recursive call gets its own stack, and popping resumes here
                                // once it returns. This node's children are searched only by that
                                // call.
                                g0(node, nextDepth, action);
                                continue;
                            }
                            // A node that is not reported hands its children to the outer loop,
                            // which adds them to the same stack without changing depth.
                            children = node.g(false, false, false);
                            continue nodeLoop;
                        }
                    }
                }
            }
            // This is reached once the stack is empty.
            return;
        }
    }

    /**
     * Shows a gallery sheet for state through androidx.compose.material.a_2.a, with one composable
     * lambda for the tabs and one for the content. Bit 2 of defaults makes items null, and bit 4
     * makes enabled true. The tabs come from state when it is a ki.u_2; otherwise they are a
     * one-entry list of oh.b_2.d. state must be non-null.
     */
    public static final void i(ki.x_2 state, androidx.compose.ui.Modifier modifier, PersistentList items, SheetState sheetState, boolean enabled,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        PersistentList resolvedItems = items;
        Intrinsics.checkNotNullParameter(state, "state");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1851440958);
        int dirty;
        if ((changed & 6) == 0) {
            // state is compared by instance when bit 3 of changed is set, and with changed
            // otherwise. items and sheetState follow the same rule with bits 9 and 12.
            dirty = (((changed & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        int itemsDefault = defaults & 4;
        if (itemsDefault != 0) {
            // A defaulted argument gets both bits of its slot without a comparison. Its unchanged
            // bit is set, so it cannot block skipping.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(items) : composerImpl.changedInstance(items)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.changed(sheetState) : composerImpl.changedInstance(sheetState)) ? 2048 : 1024;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192: all five slots read unchanged and bit 0 is clear.
        if ((dirty & 0x2493) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // When bit 0 of changed is set and the defaults are still valid, the defaults group is
            // skipped, and items and enabled stay as they were passed.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if (itemsDefault != 0) {
                    resolvedItems = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
            }
            composerImpl.endDefaults();
            androidx.compose.runtime.MutableState selectedState = T.s_2.L(state.a(), composerImpl);
            Object scopeValue = composerImpl.rememberedValue();
            // The coroutine scope is remembered. On the first composition it is created with
            // createCompositionCoroutineScope and stored through b0_2.d.
            CoroutineScope coroutineScope = ((T.z_2) (scopeValue == Composer.Companion.getEmpty()
                    ? b0_2.d(EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.k_2.e, composerImpl), composerImpl) : scopeValue)).e;
            // Only a ki.u_2 state brings its own tabs. Any other state gets a list holding just
            // oh.b_2.d.
            Object tabs = state instanceof ki.u_2 ? ((ki.u_2) state).a : ExtensionsKt.persistentListOf(new oh.b_2[]{oh.b_2.d});
            oh.b_2 defaultTab = oh.b_2.d;
            androidx.compose.runtime.MutableState tabsState = T.s_2.L(tabs, composerImpl);
            float corner = 8;
            // The sheet shape gets 8 and 8, then 0.0 and 12, through I.e_2.b.
            I.d_2 shape = I.e_2.b(corner, corner, 0.0F, 12);
            // The flag word keeps the modifier in slot 1 and moves sheetState from slot 3 to slot
            // 2 with >> 3. For example, a changed sheetState sets 2048 in dirty, and that becomes
            // 256.
            androidx.compose.material.a_2.a(ComposableLambdaKt.rememberComposableLambda(-645445804, true, new Bi.e0_2(selectedState, coroutineScope, sheetState,
                    tabsState, 4), composerImpl, 0), modifier, sheetState, false, shape, 5, 0L, 0L, 0L,
                    ComposableLambdaKt.rememberComposableLambda(-1612562821, true, new ki.r_2(state, resolvedItems, enabled), composerImpl, 0), composerImpl,
                    dirty & 0x70 | 0x30030206 | dirty >> 3 & 0x380, 456);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda carries the resolved items and enabled together with defaults and
            // changed, so a rerun resolves the same defaults again.
            scope.updateScope(new app.style.GalleryScreenContent(state, modifier, resolvedItems, sheetState, enabled, changed, defaults));
        }
    }

    /**
     * Cross-fade host keyed on state, labelled "Gallery state transition". The modifier argument
     * is replaced with Modifier.Companion.
     */
    public static final void j(ki.x_2 state, androidx.compose.ui.Modifier modifier, PersistentList items, boolean enabled, androidx.compose.runtime.Composer composer,
            int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-481501293);
        // The modifier slot gets 0x30 with no comparison. The body never uses the modifier that
        // was passed in.
        int dirty = ((changed & 6) == 0 ? (((changed & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2)
                | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(items) : composerImpl.changedInstance(items)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(enabled) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024: all four slots read unchanged and bit 0 is clear.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            modifier = Modifier.Companion;
            androidx.compose.runtime.MutableState selectedState = T.s_2.L(state.a(), composerImpl);
            // The transition is built from state and the label. Only state's slot bits from dirty
            // are forwarded, and 0x30 is added for the label.
            v.w0_2 transition = z0_2.e(state, "Gallery state transition", composerImpl, dirty & 0xe | 0x30);
            C0.T_2 boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            p0_2 locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            E0.j.g.getClass();
            E0.n_2 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            E0.h_2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            composerImpl.startReplaceGroup(-1993210219);
            // The transition spec gb.g_2(26) is remembered once and has no keys.
            Object specValue = composerImpl.rememberedValue();
            if (specValue == Composer.Companion.getEmpty()) {
                specValue = new gb.g_2(26);
                composerImpl.updateRememberedValue(specValue);
            }
            Function1 transitionSpec = (Function1) specValue;
            composerImpl.endReplaceGroup();
            // The content lambda holds selectedState, items and enabled. E5.q_2.c gets the
            // transition, the spec and this lambda, with 27648 and 3 as flag words.
            E5.q_2.c(transition, null, null, transitionSpec, ComposableLambdaKt.rememberComposableLambda(-1213139934, true, new Bi.h0_2(2, selectedState, items,
                    enabled), composerImpl, 0), composerImpl, 27648, 3);
            composerImpl.endNode();
        }
        // After a full run the restart lambda carries Modifier.Companion. After a skip it carries
        // the modifier that was passed in.
        androidx.compose.ui.Modifier resultModifier = modifier;
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Jf.q_2(state, resultModifier, items, enabled, changed, 9));
        }
    }

    /**
     * Shows the image at uri in a box shaped by aspectRatio.c. A gradient and a time label are
     * added when durationMs is non-null, and a badge is shown when badge is non-null. Bit 4 of
     * defaults forces badge to null in the body. uri and aspectRatio must be non-null.
     */
    public static final void k(Uri uri, ta.b_2 aspectRatio, androidx.compose.ui.Modifier modifier, Long durationMs, Integer badgeRes,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(aspectRatio, "aspectRatio");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(1812915972);
        int dirty;
        if ((changed & 6) == 0) {
            // uri is compared by instance. aspectRatio, modifier, durationMs and badgeRes are
            // compared with changed.
            dirty = (composerImpl.changedInstance(uri) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(aspectRatio) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(durationMs) ? 2048 : 1024;
        }
        int badgeDefault = defaults & 0x10;
        Integer badge;
        if (badgeDefault != 0) {
            dirty |= 0x6000;
            badge = badgeRes;
        } else if ((changed & 0x6000) == 0) {
            badge = badgeRes;
            dirty |= composerImpl.changed(badgeRes) ? 16384 : 8192;
        } else {
            badge = badgeRes;
        }
        // 9362 means all five slots read unchanged and bit 0 is clear.
        if ((dirty & 0x2493) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // When the badge default bit is set, the passed badgeRes is ignored here and in the
            // restart lambda.
            badge = badgeDefault != 0 ? null : badge;
            androidx.compose.ui.Modifier ratioModifier = AspectRatioKt.aspectRatio(modifier, aspectRatio.c, false);
            FillElement fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            androidx.compose.ui.Modifier boxModifier = ratioModifier.u(fillMaxSize);
            androidx.compose.ui.Alignment topStart = Alignment.Companion.getTopStart();
            C0.T_2 boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            p0_2 boxLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            E0.j.g.getClass();
            E0.n_2 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            E0.h_2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            T.s_2.P(composerImpl, boxPolicy, setMeasurePolicy);
            E0.h_2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            T.s_2.P(composerImpl, boxLocals, setLocals);
            E0.h_2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                s2.q_2.k(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            E0.h_2 setModifier = ComposeUiNode.Companion.getSetModifier();
            T.s_2.P(composerImpl, boxMaterialized, setModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The request is rebuilt on every composition from the current Context. Fields c and f
            // get the uri and its string, d(...) gets the string again, o gets h() of the owner
            // from l2.j.a, and the other fields get fixed values.
            I4.g_2 requestBuilder = new I4.g_2((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b));
            requestBuilder.c = uri;
            requestBuilder.f = uri.toString();
            requestBuilder.u = 1;
            requestBuilder.s = 3;
            requestBuilder.v = 1;
            requestBuilder.o = ((androidx.lifecycle.LifecycleOwner) composerImpl.consume(l2.j.a)).h();
            requestBuilder.g = new z4.D_2();
            requestBuilder.t = 1;
            requestBuilder.d(uri.toString());
            I4.h_2 request = requestBuilder.a();
            C0.X_2 crop = C0.o_2.a;
            Modifier.Companion companion = Modifier.Companion;
            // The image fills the box, using the C0.o_2.a scale passed here.
            y4.p_2.a(request, null, fillMaxSize, crop, composerImpl, 1573296, 952);
            composerImpl.startReplaceGroup(-1552731914);
            // The gradient is built once and remembered with no keys. It goes from m0.u_2.h at 0.0
            // to the m0.S_2.c colour at 1.0, through gb.w0_2.v.
            Object gradientValue = composerImpl.rememberedValue();
            X_2 empty = Composer.Companion.getEmpty();
            if (gradientValue == empty) {
                Pair[] stops = new Pair[2];
                Float startStop = 0.0F;
                long transparent = m0.u_2.h;
                m0.u_2 startColor = new m0.u_2(transparent);
                stops[0] = new Pair<>(startStop, startColor);
                Float endStop = 1.0F;
                long shade = m0.S_2.c(1073741824);
                m0.u_2 endColor = new m0.u_2(shade);
                stops[1] = new Pair<>(endStop, endColor);
                gradientValue = gb.w0_2.v(stops);
                composerImpl.updateRememberedValue(gradientValue);
            }
            m0.p_2 gradient = (m0.p_2) gradientValue;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1552726331);
            // The gradient spacer and the label appear only when there is a duration. With a null
            // durationMs, the box holds only the image and the badge parts.
            if (durationMs != null) {
                SpacerKt.Spacer(androidx.compose.foundation.a_2.a(fillMaxSize, gradient, null, 6), composerImpl, 0);
                composerImpl.startReplaceGroup(-1552720173);
                // The label is recomputed only when the durationMs slot reads changed (2048) or
                // nothing is remembered yet. Otherwise the remembered string is reused.
                int durationChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                Object labelValue = composerImpl.rememberedValue();
                if (durationChanged != 0 || labelValue == empty) {
                    long totalMs = durationMs;
                    long hourMs = 3600000;
                    // Example: 59,999 ms gives 0 hours, 0 minutes and 59 seconds, because integer
                    // division drops the last 999 ms, so the label is "0:59". 600,000 ms gives 10
                    // minutes and "10:00".
                    long hours = totalMs / hourMs;
                    long withinHour = totalMs % hourMs;
                    long minuteMs = 60000;
                    long minutes = withinHour / minuteMs;
                    // Seconds come from the total rather than from withinHour. Both give the same
                    // remainder, because an hour is a whole number of minutes.
                    long seconds = totalMs % minuteMs / 1000;
                    StringBuilder builder = new StringBuilder()
                            .append(hours > 0L ? b0_2.q(new Object[]{Long.valueOf(hours)}, 1, "%02d:", "format(...)") : "");
                    // Minutes use "%d:" below 10 when there are no hours and "%02d:" otherwise.
                    // Example: 3,725,000 ms gives "01:02:05",
                    // and 65,000 ms gives "1:05". String.format here uses the default locale for
                    // its digits.
                    String minutesText = String.format(hours == 0L && minutes < 10L ? "%d:" : "%02d:",
                            Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
                    Intrinsics.checkNotNullExpressionValue(minutesText, "format(...)");
                    StringBuilder withMinutes = builder.append(minutesText);
                    // Seconds always have two digits, so 5 seconds shows as "05".
                    String secondsText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
                    Intrinsics.checkNotNullExpressionValue(secondsText, "format(...)");
                    labelValue = withMinutes.append(secondsText).toString();
                    Intrinsics.checkNotNullExpressionValue(labelValue, "toString(...)");
                    composerImpl.updateRememberedValue(labelValue);
                }
                String label = (String) labelValue;
                composerImpl.endReplaceGroup();
                long white = m0.u_2.e;
                long fontSize = TextUnitKt.getSp(16);
                // The label is aligned to BottomStart of the box, with 8 passed twice as padding
                // to a_2.n.
                androidx.compose.ui.Modifier bottomEnd = boxScope.align(companion, Alignment.Companion.getBottomStart());
                float endPadding;
                float bottomPadding = endPadding = 8;
                r2_2.b(label, androidx.compose.foundation.layout.a_2.n(bottomEnd, endPadding, 0.0F, 0.0F, bottomPadding,
                        6), white, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 3456, 0, 131056);
            }
            composerImpl.endReplaceGroup();
            // This first I6.a_2.e call takes badge != null and ki.b_2.a and sits directly in the
            // image box. The second call below sits inside the badge box.
            I6.a_2.e(badge != null, null, ki.b_2.a, composerImpl, 384, 2);
            // The badge box gets 8 of padding, wraps its content at the centre, and is aligned to
            // BottomEnd of the image box.
            androidx.compose.ui.Modifier badgeModifier = boxScope.align(SizeKt.wrapContentSize(
                    androidx.compose.foundation.layout.a_2.j(companion, 8), Alignment.Companion.getCenter(), false), Alignment.Companion.getBottomEnd());
            C0.T_2 badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int badgeKeyHash = composerImpl.getCompoundKeyHash();
            p0_2 badgeLocals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composerImpl, badgeModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, badgePolicy, setMeasurePolicy);
            T.s_2.P(composerImpl, badgeLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), badgeKeyHash)) {
                s2.q_2.k(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, badgeMaterialized, setModifier);
            // The badge lambda holds the resolved badge, so it sees null whenever the default bit
            // is set.
            I6.a_2.e(badge != null, null, ComposableLambdaKt.rememberComposableLambda(1886003658, true, new ki.t_2(0, badge), composerImpl, 0), composerImpl,
                    384, 2);
            // This closes the badge box and then the image box.
            composerImpl.endNode();
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda carries the resolved badge, which is null when defaulted, along
            // with changed and defaults.
            scope.updateScope(new W9.o_2(uri, aspectRatio, modifier, durationMs, badge, changed, defaults));
        }
    }

    /**
     * Lays out a vertical lazy list for state. It remembers an item provider, a semantic state, a
     * measure policy and a beyond-bounds state, each keyed on the arguments it reads, and hands
     * them with a chain of modifiers to Lb.b_2.c. content is the only argument tracked in the
     * second flag word, changed1. Slot 5 compares a constant true instead of an argument.
     */
    public static final void l(androidx.compose.ui.Modifier modifier, D.J_2 state, D.c_2 slots, f0_2 contentPadding, boolean reverseLayout,
            y.Z_2 flingBehavior, boolean userScrollEnabled, B.j verticalArrangement, B.h_2 horizontalArrangement,
            Function1 content, androidx.compose.runtime.Composer composer, int changed, int changed1) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-649686062);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(slots) : composerImpl.changedInstance(slots)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(contentPadding) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(reverseLayout) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            // Slot 5 compares the constant true. It reads changed on the first composition and
            // unchanged after that.
            dirty |= composerImpl.changed(true) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changed(flingBehavior) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changed(userScrollEnabled) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changed(verticalArrangement) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changed(horizontalArrangement) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(content) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // 306783378 is 0x12492492, so all ten slots read unchanged and bit 0 is clear. content's
        // bits 0 and 1 in dirty1 must also equal 2.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            X_2 empty = Composer.Companion.getEmpty();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            int shift3 = dirty >> 3;
            int stateBits = shift3 & 0xe;
            // providerFlags moves state from slot 1 to slot 0 with >> 3, and content from
            // changed1's slot 0 to slot 1 with << 3. Example: a changed state is 32 in dirty and 4
            // after the shift.
            int providerFlags = stateBits | dirty1 << 3 & 0x70;
            androidx.compose.runtime.MutableState contentState = T.s_2.L(content, composerImpl);
            // A slot value of 0 asks the composer, 2 or 6 counts as unchanged, and 4 counts as
            // changed. For example, 0 ^ 6 is 6, which is above 4, so composer.changed(state)
            // decides; 2 ^ 6 is 4, so the call is skipped.
            int providerChanged = (providerFlags & 0xe ^ 6) > 4 && composerImpl.changed(state) || (providerFlags & 6) == 4 ? 1 : 0;
            Object providerValue = composerImpl.rememberedValue();
            // The provider is rebuilt only when state changes. content reaches it through
            // contentState and the first derived state, so a new content does not force a rebuild
            // here.
            if (providerChanged != 0 || providerValue == empty) {
                X_2 policy = X_2.N;
                T.G_2 latestContent = SnapshotStateKt.derivedStateOf(policy, new D.q_2(contentState, 0));
                T.G_2 itemProvider = SnapshotStateKt.derivedStateOf(policy, new Al.j(2, latestContent, state));
                // D.p_2 receives itemProvider with the name "value" and a getter signature, and
                // this object serves as itemProviderLambda for every use below.
                providerValue = new D.p_2(itemProvider, b1.class, "value", "getValue()Ljava/lang/Object;", 0);
                composerImpl.updateRememberedValue(providerValue);
            }
            Ek.r_2 itemProviderLambda = (Ek.r_2) providerValue;
            int shift9 = dirty >> 9;
            // semanticsFlags holds state in slot 0 and reverseLayout in slot 1, moved there from
            // slot 4 by >> 9. The semantic state is rebuilt when either reads changed, though only
            // state is passed to it.
            int semanticsFlags = stateBits | shift9 & 0x70;
            int stateChanged = (semanticsFlags & 0xe ^ 6) > 4 && composerImpl.changed(state) || (semanticsFlags & 6) == 4 ? 1 : 0;
            int semanticsChanged = ((semanticsFlags & 0x70 ^ 0x30) > 32 && composerImpl.changed(reverseLayout)
                    || (semanticsFlags & 0x30) == 32 ? 1 : 0) | stateChanged;
            Object semanticsValue = composerImpl.rememberedValue();
            if (semanticsChanged != 0 || semanticsValue == empty) {
                semanticsValue = new D.M_2(state);
                composerImpl.updateRememberedValue(semanticsValue);
            }
            D.M_2 semanticState = (D.M_2) semanticsValue;
            Object scopeValue = composerImpl.rememberedValue();
            CoroutineScope coroutineScope = ((T.z_2) (scopeValue == empty
                    ? b0_2.d(EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.k_2.e, composerImpl), composerImpl) : scopeValue)).e;
            m0.E_2 graphicsContext = (m0.E_2) composerImpl.consume(CompositionLocalsKt.getLocalGraphicsContext());
            // measureFlags keeps slots 1 to 5 of dirty in place and moves horizontalArrangement
            // from slot 9 to slot 6 (>> 9) and verticalArrangement from slot 8 to slot 7 (>> 3).
            // That way each test below reads the slot of the argument it names.
            int measureFlags = dirty & 0x7fff0 | shift9 & 0x380000 | shift3 & 0x1c00000;
            boolean stateDiffers = (measureFlags & 0x70 ^ 0x30) > 32 && composerImpl.changed(state) || (measureFlags & 0x30) == 32;
            boolean inputsDiffer = ((measureFlags & 0x380 ^ 0x180) > 256 && composerImpl.changed(slots)
                    || (measureFlags & 0x180) == 256) | stateDiffers
                    | ((measureFlags & 0x1c00 ^ 0xc00) > 2048 && composerImpl.changed(contentPadding)
                            || (measureFlags & 0xc00) == 2048)
                    | ((0xe000 & measureFlags ^ 0x6000) > 16384 && composerImpl.changed(reverseLayout)
                            || (measureFlags & 0x6000) == 16384)
                    | ((0x70000 & measureFlags ^ 0x30000) > 131072 && composerImpl.changed(true)
                            || (measureFlags & 0x30000) == 131072)
                    | ((measureFlags & 0x380000 ^ 0x180000) > 1048576 && composerImpl.changed(horizontalArrangement)
                            || (measureFlags & 0x180000) == 1048576);
            // The measure policy is rebuilt when state, slots, contentPadding, reverseLayout, the
            // constant true, either arrangement or the graphics context changes. flingBehavior and
            // userScrollEnabled are not among its keys.
            boolean measureChanged = ((0x1c00000 & measureFlags ^ 0xc00000) > 8388608 && composerImpl.changed(verticalArrangement)
                    || (measureFlags & 0xc00000) == 8388608) | inputsDiffer | composerImpl.changed(graphicsContext);
            Object measureValue = composerImpl.rememberedValue();
            if (measureChanged || measureValue == empty) {
                D.u_2 newPolicy = new D.u_2(state, contentPadding, reverseLayout, itemProviderLambda, slots,
                        verticalArrangement, horizontalArrangement, coroutineScope, graphicsContext);
                composerImpl.updateRememberedValue(newPolicy);
                measureValue = newPolicy;
            }
            Function2 measurePolicy = (Function2) measureValue;
            y.c0_2 orientation = y.c0_2.Vertical;
            // The chain starts with the caller's modifier, then state.i and state.j_2, then the
            // c_2.a layer with the provider, the semantic state, vertical orientation,
            // userScrollEnabled and reverseLayout.
            androidx.compose.ui.Modifier layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(modifier.u(state.i).u(state.j_2),
                    itemProviderLambda, semanticState, orientation, userScrollEnabled, reverseLayout);
            // This is the same test as above but on stateBits and shift3 directly, so the
            // beyond-bounds state is rebuilt only when state reads changed.
            int beyondChanged = (stateBits ^ 6) > 4 && composerImpl.changed(state) || (shift3 & 6) == 4 ? 1 : 0;
            Object beyondValue = composerImpl.rememberedValue();
            if (beyondChanged != 0 || beyondValue == empty) {
                beyondValue = new D.f_2(state);
                composerImpl.updateRememberedValue(beyondValue);
            }
            D.f_2 beyondBoundsState = (D.f_2) beyondValue;
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            // More layers go on in this order: G5.c_2.e0 with the beyond-bounds state and state.l,
            // then state.k.k, then L0_2.d with flingBehavior and state.d. Lb.b_2.c gets the
            // provider, this modifier, state.m and the measure policy.
            Lb.b_2.c(itemProviderLambda,
                    L0_2.d(G5.c_2.e0(layoutModifier, beyondBoundsState, state.l, reverseLayout, layoutDirection,
                            orientation, userScrollEnabled, composerImpl, shift3 & 0x1c00 | 0x200 | shift3 & 0x380000)
                            .u(state.k.k), state, orientation, userScrollEnabled, reverseLayout, flingBehavior, state.d,
                            null, composerImpl, 64), state.m, measurePolicy, composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart is stored directly in field d and carries both flag words unchanged.
            scope.d = new D.g_2(modifier, state, slots, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
                    verticalArrangement, horizontalArrangement, content, changed, changed1);
        }
    }

    /**
     * Draws composition at its own size through A0_2.d when it is non-null and its b() is not 0.0.
     * Otherwise only B.u_2.a is given the modifier. Bit 2 of defaults selects Modifier.Companion,
     * and bit 9 selects the centre alignment. The drawable and the Matrix are remembered once,
     * while the MutableState is replaced with a fresh null state whenever composition changes.
     * progress must be non-null.
     */
    public static final void m(M4.a_2 composition, Function0 progress, androidx.compose.ui.Modifier modifier, boolean outlineMasks,
            boolean applyOpacity, boolean enableMergePaths, int renderMode, boolean maintainBounds,
            androidx.compose.ui.Alignment alignment, C0.p_2 contentScale, boolean clipToBounds, Map fontMap, int asyncMode,
            androidx.compose.runtime.Composer composer, int changed, int changed1, int defaults) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1070242582);
        androidx.compose.ui.Modifier resolvedModifier;
        if ((defaults & 4) != 0) {
            resolvedModifier = Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        androidx.compose.ui.Alignment resolvedAlignment;
        if ((defaults & 0x200) != 0) {
            resolvedAlignment = Alignment.Companion.getCenter();
        } else {
            resolvedAlignment = alignment;
        }
        // The fit handed to Q4.j and to both restart lambdas is C0.o_2.b.
        C0.X_2 fit = C0.o_2.b;
        composerImpl.startReplaceableGroup(-492369756);
        Object drawableValue = composerImpl.rememberedValue();
        X_2 empty = Composer.Companion.getEmpty();
        if (drawableValue == empty) {
            drawableValue = new M4.k_2();
            composerImpl.updateRememberedValue(drawableValue);
        }
        composerImpl.endReplaceGroup();
        M4.k_2 drawable = (M4.k_2) drawableValue;
        composerImpl.startReplaceableGroup(-492369756);
        Object matrixValue = composerImpl.rememberedValue();
        if (matrixValue == empty) {
            matrixValue = new Matrix();
            composerImpl.updateRememberedValue(matrixValue);
        }
        composerImpl.endReplaceGroup();
        Matrix matrix = (Matrix) matrixValue;
        composerImpl.startReplaceableGroup(1157296644);
        // This is keyed on composition, so a new composition replaces the remembered state with a
        // new one that holds null.
        boolean compositionChanged = composerImpl.changed(composition);
        Object stateValue = composerImpl.rememberedValue();
        if (compositionChanged || stateValue == empty) {
            stateValue = T.s_2.I(null, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(stateValue);
        }
        composerImpl.endReplaceGroup();
        androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) stateValue;
        composerImpl.startReplaceableGroup(185151773);
        // A composition whose b() is 0.0 takes the same path as a null one.
        if (composition != null && composition.b() != 0.0F) {
            // The replace group opened above is closed before drawing in this branch and after
            // B.u_2.a in the other, so each path closes it exactly once.
            composerImpl.endReplaceGroup();
            float density = Y4.f_2.c();
            // The size is composition.i's width() and height() divided by Y4.f_2.c(). A 1080 by
            // 1920 rect with 3 gives 360 by 640.
            A0_2.d(androidx.compose.foundation.layout.d_2.j(resolvedModifier, composition.i.width() / density,
                    composition.i.height() / density), new Q4.j(composition, fit, resolvedAlignment, matrix, drawable,
                    false, 1, 1, null, false, false, false, true, progress, mutableState), composerImpl, 0);
            androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
            if (scope != null) {
                // The restart lambda's last argument is 1 in this branch and 0 in the other one.
                scope.d = new Q4.i_2(composition, progress, resolvedModifier, false, false, false, 1, false,
                        resolvedAlignment, fit, true, null, 1, changed, changed1, defaults, 1);
            }
            return;
        }
        // changed >> 6 & 0xe moves the modifier slot from slot 2 down to slot 0 for this
        // one-argument call. A changed modifier, 256, becomes 4.
        B.u_2.a(resolvedModifier, composerImpl, changed >> 6 & 0xe);
        composerImpl.endReplaceGroup();
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new Q4.i_2(composition, progress, resolvedModifier, false, false, false, 1, false,
                    resolvedAlignment, fit, true, null, 1, changed, changed1, defaults, 0);
        }
    }

    /**
     * Shows a slider from 0 to 1 centred in a full-size box, starting at value. The value-change
     * position gets If.G_2(3, valueState, onEvent), and the finish position gets Gf.K_2(9,
     * onEvent). onEvent must be non-null.
     */
    public static final void o(float value, Function1 onEvent, androidx.compose.runtime.Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onEvent, "onEvent");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1923267787);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirtyFlags = (changed & 0x30) == 0 ? dirty | (composerImpl.changedInstance(onEvent) ? 32 : 16) : dirty;
        if ((dirtyFlags & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(1145219951);
            // The state is recreated whenever the value slot reads changed (4). A new value from
            // the caller therefore replaces what the slider shows, while an equal value keeps the
            // existing state.
            int valueChanged = (dirtyFlags & 0xe) == 4 ? 1 : 0;
            Object stateValue = composerImpl.rememberedValue();
            X_2 empty = Composer.Companion.getEmpty();
            if (valueChanged != 0 || stateValue == empty) {
                stateValue = T.s_2.I(value, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(stateValue);
            }
            androidx.compose.runtime.MutableState valueState = (androidx.compose.runtime.MutableState) stateValue;
            composerImpl.endReplaceGroup();
            androidx.compose.ui.Alignment center = Alignment.Companion.getCenter();
            Modifier.Companion companion = Modifier.Companion;
            FillElement fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            C0.T_2 boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int keyHash = composerImpl.getCompoundKeyHash();
            p0_2 locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            E0.j.g.getClass();
            E0.n_2 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            E0.h_2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            float sliderValue = ((Number) valueState.getValue()).floatValue();
            Dk.b_2 range = new Dk.b_2(0.0F, 1.0F);
            float sliderDefault = Z9.b_2.a;
            long trackColor = ga.b_2.t;
            // The same ga.b_2.t colour goes into the first and third colour positions.
            Z9.a_2 colors = Z9.b_2.a(trackColor, ga.b_2.s, trackColor, composerImpl, 0);
            androidx.compose.ui.Modifier sliderModifier = androidx.compose.foundation.layout.a_2.l(boxScope.align(
                    SizeKt.fillMaxWidth(companion, 1.0F), center), 20, 0.0F, 2);
            composerImpl.startReplaceGroup(684422330);
            int eventBits = dirtyFlags & 0x70;
            // The change callback is rebuilt when onEvent reads changed, or when
            // composer.changed(valueState) sees a different state object, which happens after the
            // value state was recreated.
            boolean changeChanged = eventBits == 32 | composerImpl.changed(valueState);
            Object changeValue = composerImpl.rememberedValue();
            if (changeChanged || changeValue == empty) {
                changeValue = new If.G_2(3, valueState, onEvent);
                composerImpl.updateRememberedValue(changeValue);
            }
            Function1 onValueChange = (Function1) changeValue;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(684425252);
            // The finish callback depends only on onEvent, because it is never given valueState.
            int finishChanged = eventBits == 32 ? 1 : 0;
            Object finishValue = composerImpl.rememberedValue();
            if (finishChanged != 0 || finishValue == empty) {
                finishValue = new Gf.K_2(9, onEvent);
                composerImpl.updateRememberedValue(finishValue);
            }
            Function1 onValueChangeFinished = (Function1) finishValue;
            composerImpl.endReplaceGroup();
            Z9.p_2.a(sliderValue, sliderModifier, onValueChange, range, 0.0F, 0.0F, 0.0F, colors, true,
                    onValueChangeFinished, composerImpl, 100663296, 112);
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Ki.F_2(value, onEvent, changed, 2));
        }
    }

    /**
     * Shows text at 32 sp, extra bold, in white, with 0.32 em letter spacing. All of this is set
     * through one N0.L_2 style object, while the separate style arguments are left at 0 or null.
     * text must be non-null.
     */
    public static final void p(String text, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-410478749);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            long fontSize = TextUnitKt.getSp(32);
            FontWeight weight = FontWeight.Companion.getExtraBold();
            long white = m0.u_2.e;
            long letterSpacing = TextUnitKt.getEm(0.32);
            // dirty & 0x7e forwards slots 0 and 1, text and modifier, without moving them, and
            // drops bit 0.
            r2_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new N0.L_2(white, fontSize, weight, null, letterSpacing, null, null, 0, 0L, 16777080), composerImpl,
                    dirty & 0x7e, 0, 65532);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Pi.h_2(text, modifier, changed, 3));
        }
    }

    /**
     * Hosts a view for app. Its aspect ratio comes from a derived state over app.f. The view is
     * made by Ci.Y_2(24, app, viewRef) and updated by Ri.c0_2(app, 8), and a LaunchedEffect runs
     * Yf.d_2(app, null). app must be non-null.
     */
    public static final void s(Rf.d_2 app, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(app, "app");
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-474281993);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(app) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.runtime.MutableState sourceState = y5.a_2.y(app.f, composerImpl, 0);
            composerImpl.startReplaceGroup(-182798082);
            Object ratioValue = composerImpl.rememberedValue();
            X_2 empty = Composer.Companion.getEmpty();
            if (ratioValue == empty) {
                // The derived state is remembered once and reads sourceState through W9.P_2.
                // sourceState itself comes from y5.a_2.y(app.f) on each composition.
                ratioValue = SnapshotStateKt.derivedStateOf(new W9.P_2(sourceState, 8));
                composerImpl.updateRememberedValue(ratioValue);
            }
            androidx.compose.runtime.State aspectRatio = (androidx.compose.runtime.State) ratioValue;
            composerImpl.endReplaceGroup();
            K_2 viewRef = new K_2();
            composerImpl.startReplaceGroup(-182794991);
            Object viewValue = composerImpl.rememberedValue();
            // The view slot is remembered as null on the first composition and is never written
            // here, so viewRef.e holds null at this point on every composition.
            if (viewValue == empty) {
                composerImpl.updateRememberedValue(null);
                viewValue = null;
            }
            hc.k_2 initialView = (hc.k_2) viewValue;
            composerImpl.endReplaceGroup();
            viewRef.e = initialView;
            J0_2 lifecycle = ((androidx.lifecycle.LifecycleOwner) composerImpl.consume(
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())).h();
            // zm.f_2.f is keyed on viewRef.e and gets a Ci.Y_2 that holds viewRef and the
            // lifecycle.
            zm.f_2.f(viewRef.e, null, new Ci.Y_2(23, viewRef, lifecycle), composerImpl, 0);
            Unit unit = Unit.INSTANCE;
            composerImpl.startReplaceGroup(-182783344);
            int appBits = dirty & 0xe;
            int changedFlag = 1;
            int effectChanged = appBits == 4 ? 1 : 0;
            Object effectValue = composerImpl.rememberedValue();
            if (effectChanged != 0 || effectValue == empty) {
                effectValue = new Yf.d_2(app, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composerImpl.endReplaceGroup();
            // The effect is keyed on Unit, so it starts when this call enters composition and is
            // not relaunched when app changes. A Yf.d_2 rebuilt for a new app is remembered, but
            // the running effect keeps the block it started with.
            EffectsKt.LaunchedEffect(unit, effect, composerImpl, 0);
            androidx.compose.ui.Modifier ratioModifier = AspectRatioKt.aspectRatio(modifier,
                    ((Number) aspectRatio.getValue()).floatValue(), false);
            // The factory is created anew on each composition and is not remembered.
            Ci.Y_2 factory = new Ci.Y_2(24, app, viewRef);
            composerImpl.startReplaceGroup(-182764015);
            // The update callback is rebuilt only when the app slot reads changed (4).
            int updateChanged = appBits != 4 ? 0 : changedFlag;
            Object updateValue = composerImpl.rememberedValue();
            if (updateChanged != 0 || updateValue == empty) {
                updateValue = new Ri.c0_2(app, 8);
                composerImpl.updateRememberedValue(updateValue);
            }
            Function1 update = (Function1) updateValue;
            composerImpl.endReplaceGroup();
            c1.l_2.b(factory, ratioModifier, null, update, null, composerImpl, 0, 20);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Bi.K_2(app, changed, 19, modifier));
        }
    }

    /**
     * Shows the photo permission message in a centred column: a bold 20 sp title, a normal 16 sp
     * message, and a 16 sp link text whose click runs the remembered ji.y_2(2, onAllow). Only
     * onAllow is compared.
     */
    public static final void t(Function0 onAllow, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1939470700);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onAllow) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            X_2 empty = Composer.Companion.getEmpty();
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spaced = Arrangement.INSTANCE.getCenter();
            Modifier.Companion companion = Modifier.Companion;
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.a_2.l(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                    35, 0.0F, 2);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spaced, centerHorizontally, composerImpl, 54);
            int keyHash = composerImpl.getCompoundKeyHash();
            p0_2 locals = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            E0.j.g.getClass();
            E0.n_2 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            T.s_2.P(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            T.s_2.P(composerImpl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            E0.h_2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                s2.q_2.k(keyHash, composerImpl, keyHash, setKeyHash);
            }
            T.s_2.P(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
            String title = StringResources_androidKt.stringResource(R.string.media_picker_photo_permission_info_title, composerImpl, 0);
            long textColor = ga.d_2.b;
            FontWeight titleWeight = FontWeight.Companion.getBold();
            // The title and the message share textColor, Y0.i_2(3) and the flag word 199680. They
            // differ only in size and weight.
            r2_2.b(title, null, textColor, TextUnitKt.getSp(20), null, titleWeight, null, 0L, null, new Y0.i_2(3), 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 130514);
            // Spacers of 8 and 14 separate the title from the message and the message from the
            // link.
            SpacerKt.Spacer(androidx.compose.foundation.layout.d_2.d(companion, 8), composerImpl, 0);
            String message = StringResources_androidKt.stringResource(R.string.media_picker_photo_permission_info_message, composerImpl, 0);
            FontWeight messageWeight = FontWeight.Companion.getNormal();
            r2_2.b(message, null, textColor, TextUnitKt.getSp(16), null, messageWeight, null, 0L, null, new Y0.i_2(3), 0L, 0,
                    false, 0, 0, null, null, composerImpl, 199680, 0, 130514);
            SpacerKt.Spacer(androidx.compose.foundation.layout.d_2.d(companion, 14), composerImpl, 0);
            String allowAccess = StringResources_androidKt.stringResource(R.string.media_picker_allow_access_to_photos, composerImpl, 0);
            long linkColor = m0.S_2.d(4280105116L);
            long fontSize = TextUnitKt.getSp(16);
            androidx.compose.ui.Modifier allowPadding = androidx.compose.foundation.layout.a_2.j(companion, 16);
            composerImpl.startReplaceGroup(-212975246);
            // The click wrapper is rebuilt only when onAllow reads changed (4).
            int allowChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object clickValue = composerImpl.rememberedValue();
            if (allowChanged != 0 || clickValue == empty) {
                clickValue = new ji.y_2(2, onAllow);
                composerImpl.updateRememberedValue(clickValue);
            }
            Function0 onClick = (Function0) clickValue;
            composerImpl.endReplaceGroup();
            // The link reuses titleWeight, so it is bold like the title, but it gets its own
            // colour from m0.S_2.d and 16 of padding.
            r2_2.b(allowAccess, G5.c_2.o0(allowPadding, true, onClick), linkColor, fontSize, null, titleWeight, null,
                    0L, null, new Y0.i_2(3), 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 130512);
            composerImpl.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Gf.H_2(changed, 7, onAllow));
        }
    }

    /**
     * Returns parent.c of the identifier that ll.f_2.e makes from name, after checking that the
     * result is non-null.
     */
    public static final ll.c_2 w(String name, ll.c_2 parent) {
        ll.c_2 child = parent.c(ll.f_2.e(name));
        Intrinsics.checkNotNullExpressionValue(child, "child(Name.identifier(name))");
        return child;
    }

    /**
     * Joins two Ok.h_2 values. If first is empty the result is second, if second is empty it is
     * first, and two non-empty values go into a new Ok.i_2 holding both in that order. When both
     * are empty the result is second.
     */
    public static final Ok.h_2 x(Ok.h_2 first, Ok.h_2 second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        if (first.isEmpty()) {
            first = second;
        } else if (!second.isEmpty()) {
            first = new Ok.i_2(new Ok.h_2[]{first, second});
        }
        return first;
    }

    /**
     * Builds an Lk.f_2 for functionClass as a DECLARATION with isSuspend, using functionClass.E0()
     * as the receiver. Each type parameter at the start of U whose L() is IN_VARIANCE becomes one
     * value parameter, named and typed from it. The return type is p() of the parameter that
     * hk.K_2.U picks from U, modality is ABSTRACT, and g0 is set to true after t1.
     */
    public static Lk.f_2 y(Lk.c_2 functionClass, boolean isSuspend) {
        Intrinsics.checkNotNullParameter(functionClass, "functionClass");
        List typeParameters = functionClass.U;
        Nk.c_2 kind = Nk.c_2.DECLARATION;
        Lk.f_2 descriptor = new Lk.f_2(functionClass, null, kind, isSuspend);
        Qk.d_2 receiver = functionClass.E0();
        hk.M_2 emptyList = hk.M_2.e;
        Iterable iterable = (Iterable) typeParameters;
        ArrayList inParameters = new ArrayList<>();
        // The loop stops at the first parameter that is not IN_VARIANCE, so any in-variance
        // parameters after it get no value parameter.
        for (Object item : iterable) {
            if (((Nk.Y_2) item).L() != Cl.k0_2.IN_VARIANCE) {
                break;
            }
            inParameters.add(item);
        }
        hk.v_2 indexed = hk.K_2.w0(inParameters);
        int capacity = hk.B_2.p(indexed, 10);
        ArrayList valueParameters = new ArrayList<>(capacity);
        Iterator iterator = indexed.iterator();
        while (true) {
            Ol.d_2 indexingIterator = (Ol.d_2) iterator;
            if (!indexingIterator.L.hasNext()) {
                break;
            }
            IndexedValue value = (IndexedValue) indexingIterator.next();
            int index = value.getIndex();
            Nk.Y_2 typeParameter = (Nk.Y_2) value.getValue();
            String typeName = typeParameter.getName().b();
            Intrinsics.checkNotNullExpressionValue(typeName, "typeParameter.name.asString()");
            String parameterName;
            if (Intrinsics.areEqual(typeName, "T")) {
                parameterName = "instance";
            } else if (Intrinsics.areEqual(typeName, "E")) {
                parameterName = "receiver";
            } else {
                parameterName = typeName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(parameterName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            }
            Ok.f_2 annotations = Ok.g_2.a;
            ll.f_2 identifier = ll.f_2.e(parameterName);
            Intrinsics.checkNotNullExpressionValue(identifier, "identifier(name)");
            Cl.F_2 defaultType = typeParameter.p();
            Intrinsics.checkNotNullExpressionValue(defaultType, "typeParameter.defaultType");
            Nk.S_2 noSource = Nk.T_2.a;
            Intrinsics.checkNotNullExpressionValue(noSource, "NO_SOURCE");
            // Each parameter gets its index from the indexed list, the shared annotations from
            // Ok.g_2.a, the type parameter's default type and NO_SOURCE.
            valueParameters.add(new Qk.X_2(descriptor, null, index, annotations, identifier, defaultType, false, false,
                    false, null, noSource));
        }
        // hk.M_2.e is passed in both list positions before valueParameters, and Nk.q_2.e is passed
        // last.
        descriptor.t1(null, receiver, emptyList, emptyList, valueParameters,
                ((Nk.Y_2) hk.K_2.U(typeParameters)).p(), Nk.A_2.ABSTRACT, Nk.q_2.e);
        descriptor.g0 = true;
        return descriptor;
    }

}
