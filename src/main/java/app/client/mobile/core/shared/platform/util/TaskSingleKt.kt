package app.client.mobile.core.shared.platform.util

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Converts a [Task<T>] to a [Single<T>] using the provided [Executor].
 */
fun <T : Any> Task<T>.toSingle(executor: Executor): Single<T> =
    Single.create { emitter ->
        subscribeTask(this@toSingle, executor, emitter)
    }

/**
 * Adds listeners for success and failure events to the given [Task],
 * run on the provided [Executor].
 *
 * @param task The task to subscribe.
 * @param executor The executor on which the callbacks will be executed.
 * @param emitter The [SingleEmitter] associated with the resulting single.
 */
private fun <T : Any> subscribeTask(
    task: Task<T>,
    executor: Executor,
    emitter: SingleEmitter<T>
) {
    // All three listeners are registered; a completed task fires exactly one of them, which ends
    // the Single.
    task.addOnSuccessListener(executor) { result ->
        onTaskSuccess(emitter, result)
    }
    task.addOnFailureListener(executor) { exception ->
        onTaskFailure(emitter, exception)
    }
    task.addOnCanceledListener(executor) {
        onTaskFailure(emitter, CancellationException("Task was cancelled"))
    }
}

/**
 * Emits a successful result to the provided [SingleEmitter].
 *
 * @param emitter The [SingleEmitter] to emit the result to.
 * @param result The result of the [Task].
 */
private fun <T : Any> onTaskSuccess(emitter: SingleEmitter<T>, result: T) {
    // After the subscriber disposes, the task still completes but its result is dropped.
    if (!emitter.isDisposed) {
        emitter.onSuccess(result)
    }
}

/**
 * Emits an error to the provided [SingleEmitter].
 *
 * @param emitter The [SingleEmitter] to emit the error to.
 * @param exception The exception indicating the failure.
 */
private fun <T : Any> onTaskFailure(
    emitter: SingleEmitter<T>,
    exception: Exception
) {
    // Skipping onError once disposed keeps a late failure from reaching the global RxJava error
    // handler.
    if (!emitter.isDisposed) {
        emitter.onError(exception)
    }
}
