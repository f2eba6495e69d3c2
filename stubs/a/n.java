package a;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Stand-in for Bolts' {@code bolts.Task} under its obfuscated name {@code a.n}: a handle on the
 * served bolts-tasks Task, each member handing on to the Task member named beside it. Work passed
 * to {@code a(...)} is a {@link Callable}; continuations are {@link Continuation}s, whose
 * {@code then} gets the real {@link Task}.
 */
public final class n<TResult> {
    /** BACKGROUND_EXECUTOR */
    public static final ExecutorService a_3 = Task.BACKGROUND_EXECUTOR;
    /** UI_THREAD_EXECUTOR */
    public static final Executor b = Task.UI_THREAD_EXECUTOR;

    private final Task<TResult> task;

    private n(Task<TResult> task) {
        this.task = task;
    }

    /** callInBackground */
    public static <TResult> n<TResult> a(Callable<TResult> callable) {
        return new n<>(Task.callInBackground(callable));
    }

    /** continueWith */
    public <TContinuationResult> n<TContinuationResult> a(Continuation<TResult, TContinuationResult> continuation,
            Executor executor, CancellationToken token) {
        return new n<>(task.continueWith(continuation, executor, token));
    }
}
