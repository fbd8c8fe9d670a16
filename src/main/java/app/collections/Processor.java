/*
 * Abstract base declaring two hooks: emit for an object with a continuation, and process over an
 * iterator with a SurfaceHolder2; both constructors do nothing.
 */
package app.collections;

import I1.SurfaceHolder2;

import java.util.Iterator;

public abstract class Processor {
    public Processor() {
    }

    public abstract void emit(Object obj, kotlin.coroutines.Continuation continuation);

    public abstract Object process(Iterator it, SurfaceHolder2 surfaceHolder);

    public Processor(int i) {
    }
}
