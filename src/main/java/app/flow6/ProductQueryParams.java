/*
 * A suspend lambda that takes a PersistentMap from template ids to Uri2 values and turns the
 * captured template list into pairs of an AsyncEcsContext and the template scene's timestamp. It
 * keeps list order and never suspends.
 */
package app.flow6;

import app.categories.Template;
import app.datatypes.Uri2;
import app.datatypes.UriKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.PersistentMap;
import kotlinx.datetime.Instant;

public final class ProductQueryParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final List templates;

    public ProductQueryParams(List list, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.templates = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ProductQueryParams productQueryParams = new ProductQueryParams(this.templates, completion);
        productQueryParams.scope = obj;
        return productQueryParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((ProductQueryParams) create((PersistentMap) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // scope holds the map stored by create. invoke must receive a PersistentMap, or its cast
        // fails.
        Map persistentMap = (PersistentMap) this.scope;
        Iterable iterable = (Iterable) this.templates;
        ArrayList arrayList = new ArrayList(hk.B_2.p(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Template template = (Template) it.next();
            Uri2 stored = (Uri2) persistentMap.get(template.id);
            // A template with no entry in the map gets UriKt.orEmpty(null) as its uri. For
            // example, with ids a and b and only a in the map, a gets its stored value and b gets
            // the orEmpty result.
            AsyncEcsContext context = new AsyncEcsContext(template, UriKt.orEmpty(stored != null ? stored.value : null));
            Instant timestamp = template.scene.timestamp;
            arrayList.add(new Pair(context, timestamp));
        }
        // Returns a new ArrayList with one pair per template, in the same order; an empty template
        // list gives an empty result.
        return arrayList;
    }
}
