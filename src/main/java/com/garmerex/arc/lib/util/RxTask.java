package com.garmerex.arc.lib.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A base class for running asynchronous tasks.
 * Allows tasks to signal success or failure via the corresponding callback.
 */

public class RxTask<T>
{
    /**
     * An executor to perform any necessary work.
     */
    public interface TaskExecutor<T>
    {
        /**
         * Any exception thrown here is passed to Listener.onFailure.
         */
        T execute() throws Exception;
    }

    public interface Listener<T>
    {
        /**
         * Invoked on the main thread when the task has completed successfully.
         * @param result
         */
        void onSuccess(T result);

        /**
         * Invoked on the main thread if the task is unsuccessful.
         * @param throwable
         */
        void onFailure(Throwable throwable);
    }

    private final Single<T> single;

    private RxTask(Single<T> single) {
        this.single = single;
    }

    /**
     * Static factory to create a task represented by the executor given.
     * @param executor
     */
    public static <T> RxTask<T> create(TaskExecutor<T> executor) {
        // The executor runs again on every subscription, so each listen call repeats the work.
        return new RxTask<T>(Single.create(emitter -> {
            try {
                T result = executor.execute();
                emitter.onSuccess(result);
            } catch (Exception e) {
                emitter.onError(e);
            }
        }));
    }

    /**
     * Starts the task on a background thread.
     * @param listener
     */
    public Disposable listen(Listener<T> listener) {
        // The work runs on the IO scheduler and the result is delivered on the main thread.
        // Dispose the returned handle to drop the callbacks.
        return single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(listener::onSuccess, listener::onFailure);
    }
}
