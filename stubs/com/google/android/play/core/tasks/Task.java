// Stand-in for Play Core's Task: the result of a Play Core request. The stand-in's requests are
// answered at once, so a task is made already succeeded; its listeners are called on the main
// thread, after the call that adds them returns.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResultT result;

    /** A task that has succeeded with the given result. */
    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        mainHandler.post(() -> listener.onSuccess(result));
        return this;
    }
}
