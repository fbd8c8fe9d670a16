/*
 * A suspend lambda that takes a PersistentMap keyed by reel id and maps the captured reel list to
 * pairs of a PageIndexResult and the reel's updatedAt, keeping list order and never suspending.
 * invoke makes a copy that holds the map in scope and runs it with Unit.
 */
package app.flow6;

import app.datatypes.Uri2;
import app.datatypes.UriKt;
import app.reel.model.Reel;
import app.reel.model.ReelFrame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.PersistentList;
import kotlinx.collections.immutable.PersistentMap;
import kotlinx.datetime.Instant;

public final class ScopePairLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PersistentList items;

    public ScopePairLambda(PersistentList itemList, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.items = itemList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ScopePairLambda scopePairLambda = new ScopePairLambda(this.items, completion);
        scopePairLambda.scope = obj;
        return scopePairLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((ScopePairLambda) create((PersistentMap) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The map arrives through create from invoke, which casts the first argument to
        // PersistentMap.
        Map persistentMap = (PersistentMap) this.scope;
        Iterable itemList = this.items;
        ArrayList arrayList = new ArrayList(hk.B_2.p(itemList, 10));
        Iterator it = itemList.iterator();
        while (it.hasNext()) {
            Reel reel = (Reel) it.next();
            Uri2 stored = (Uri2) persistentMap.get(reel.id);
            // A stored Uri2 value takes priority; only when it is missing or null are the reel's
            // frames consulted.
            String str = stored != null ? stored.value : null;
            if (str == null) {
                // Fall back to the first frame's uri, then to an empty value
                ReelFrame frame = (ReelFrame) hk.K_2.N(reel.frames);
                String frameUri = frame != null ? frame.uri : null;
                // When the frame lookup yields no uri, an empty string is used, so this path never
                // gives PageIndexResult a null uri. For example, a reel absent from the map whose
                // frames yield no uri gets "".
                if (frameUri == null) {
                    UriKt.empty(Uri2.Companion);
                    str = "";
                } else {
                    str = frameUri;
                }
            }
            Instant updatedAt = reel.updatedAt;
            // Each reel adds exactly one pair, so the result matches items in size and order.
            arrayList.add(new Pair(new PageIndexResult(str, reel), updatedAt));
        }
        return arrayList;
    }
}
