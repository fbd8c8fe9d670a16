package app.executor;

import app.common.NullChecks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

/**
 * [SerialExecutor] that delegates to an underlying [Executor]
 */
public final class SerialExecutor implements Executor {

    public static final Logger LOG = Logger.getLogger(SerialExecutor.class.getName());
    /** [Runnable]s waiting to be picked up. */
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    /**
     * Sequence number of the processing loop, compared in [.execute] to see whether the loop moved on.
     */
    public long runSequence = 0;

    /** The executor to run in. */
    public final Executor delegate;

    /** A model of the worker state. */
    public int state = WorkerState.Idle;

    /**
     * The delegate must be non-null; every submission goes through it.
     */
    public SerialExecutor(final Executor delegate) {
        NullChecks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Worker states kept as int constants in the shared state field.
     */
    private static final class WorkerState {

        /** No worker calls outstanding */
        private static final int Idle = 1;

        /**
         * A worker is being handed to the delegate.
         */
        private static final int Submitted = 2;

        /**
         * The delegate has accepted the worker.
         */
        private static final int Queued = 3;

        private static final int Running = 4;
    }

    /**
     * A single worker instance is handed to the delegate for every submission.
     */
    public final WorkerRunnable workerRunnable = new WorkerRunnable(this);

    /**
     * Adds a task to the queue and makes sure a worker thread is started.
     */
    @Override public final void execute(final Runnable r) {
        NullChecks.checkNotNull(r);

        long oldRunCount;
        RunnableHolder task;
        // One lock on the queue guards tasks, state and runSequence together, so a worker and
        // submitters always see them change as a unit.
        synchronized (this.tasks) {
            // A worker that is queued or running will drain the queue, so the task only needs to
            // be appended and no new submission is made.
            switch (this.state) {
                case WorkerState.Running:
                case WorkerState.Queued:
                    tasks.add(r);
                    return;
                default:
            }
            // Captured under the lock so the later check can tell whether the worker has started a
            // new pass since this submission.
            oldRunCount = runSequence;
            // The task is wrapped so the exact object added here can be found and taken back by
            // identity if the delegate fails.
            task = new RunnableHolder(r, 0);
            tasks.add(task);
            this.state = WorkerState.Submitted;
        }

        try {
            this.delegate.execute(this.workerRunnable);
            // Accepted
        } catch (final RuntimeException | Error t) {
            boolean removed;
            synchronized (this.tasks) {
                // The task is taken back only while no worker has begun draining, that is, while
                // state is still Idle or Submitted.
                removed = (state == WorkerState.Idle || state == WorkerState.Submitted) && this.tasks.removeLastOccurrence(task);
            }
            // Anything other than a rejection, or a rejection whose task was taken back, reaches
            // the caller. A rejection after a worker already holds the task is swallowed because
            // the task will still run.
            if (!(t instanceof RejectedExecutionException) || removed) {
                throw t;
            } else {
                // Rejected, but the task was not taken back from the queue.
                return;
            }
        }

        // Cheap read outside the lock; the deciding check is repeated under the lock below.
        if (this.state != WorkerState.Submitted) {
            return;
        }
        synchronized (tasks) {
            // Moves to Queued only if the worker has neither advanced runSequence nor changed
            // state, so a worker's newer state is never overwritten.
            if (this.runSequence == oldRunCount && this.state == WorkerState.Submitted) {
                this.state = WorkerState.Queued;
            }
        }
    }

    /**
     * The identity hash tells instances apart when they share a delegate.
     */
    @Override public String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
