/*
 * Runs as a coroutine body that puts into a value holder a new undo/redo box whose state starts
 * from the scene carried by an Init command. The command is fixed at construction, while the
 * holder arrives through create and is kept in collector. invoke therefore always goes through
 * create before invokeSuspend. The body never suspends and replaces whatever the holder held
 * before.
 */
package app.editor5;

import app.coroutine.ValueHolder;
import app.datatypes.MediaScene;
import app.palette.ClockProvider;
import app.undo.DefaultUndoRedoState;
import app.undo.UndoRedoBox;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class EditorStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; it stays null on an instance built directly by the constructor.
     */
    public Object collector;
    public final EditCommand source;

    public EditorStateUpdater(EditCommand editCommand, Continuation continuation) {
        super(2, continuation);
        this.source = editCommand;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EditorStateUpdater editorStateUpdater = new EditorStateUpdater(this.source, continuation);
        editorStateUpdater.collector = obj;
        return editorStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ValueHolder; each call works on a fresh instance.
        return ((EditorStateUpdater) create((ValueHolder) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ValueHolder holder = (ValueHolder) this.collector;
        // The source must be an Init. Any other EditCommand throws ClassCastException here.
        MediaScene scene = ((Init) this.source).getScene();
        // A new box is built on every run, so any undo history already in the holder is discarded
        // rather than merged.
        UndoRedoBox box = new UndoRedoBox();
        // The empty list (ClockProvider.EMPTY) is passed for both of the last two constructor arguments.
        box.state = new DefaultUndoRedoState(scene, ClockProvider.EMPTY, ClockProvider.EMPTY);
        holder.value = box;
        return Unit.INSTANCE;
    }
}
