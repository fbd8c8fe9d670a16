package app.asset;

import app.asset3.AssetRef;

import app.ui.DispatchingLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoroutineTask extends ok.j implements Function2 {
    public final AssetManager owner;
    public final AssetRef request;
    public final Object value;
    public CoroutineTask(AssetManager assetManager, AssetRef request, Object value, mk.a_2 frame) {
        super(2, frame);
        this.owner = assetManager;
        this.request = request;
        this.value = value;
    }
    @Override
    public final mk.a_2 create(Object obj, mk.a_2 frame) {
        // Each start gets a new instance bound to the given frame, carrying over owner, request
        // and value.
        return new CoroutineTask(this.owner, this.request, this.value, frame);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit x = Unit.INSTANCE;
        // The first argument must be a CoverSize, or the cast throws ClassCastException.
        return ((CoroutineTask) create((CoverSize) obj, (mk.a_2) obj2)).invokeSuspend(x);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(obj);
        AssetManager assetManager = this.owner;
        // Work is queued on the owner's tasks, so this returns Unit at once without suspending.
        assetManager.tasks.submit(new DispatchingLambda(assetManager, this.request, this.value, 17));
        return Unit.INSTANCE;
    }
}
