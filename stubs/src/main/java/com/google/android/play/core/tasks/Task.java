/* Stand-in for Play Core's Task (com.google.android.play:core 1.x, not served here): the already
 * complete answer of the in-app update stand-in. DashBoardActivity adds a success listener, which
 * runs later on the main looper as Play Core's does, and reads getResult(). */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(final OnSuccessListener<? super ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public ResultT getResult() {
        return result;
    }
}
