package app.reel.sink;

import app.coroutines5.LambdaContinuation;

public interface Action {
    
    /**
     * Runs this effect against a sink; NoopAction is the empty case.
     */
    public abstract Object run(Sink arg1, LambdaContinuation arg2);
}
