/*
 * Unlike Play services, which runs listeners added without an executor on the main thread, this
 * stub calls them on the thread that finishes the task or adds the listener.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services tasks: the result of some work, finished once with either a
 * result or an exception. Listeners added before it finishes run on the finishing thread; listeners
 * added after run at once.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    void setResult(TResult value) {
        List<OnSuccessListener<? super TResult>> listeners;
        synchronized (this) {
            if (complete) return;
            complete = true;
            result = value;
            listeners = new ArrayList<>(successListeners);
        }
        for (OnSuccessListener<? super TResult> l : listeners) l.onSuccess(value);
    }

    void setException(Exception e) {
        List<OnFailureListener> listeners;
        synchronized (this) {
            if (complete) return;
            complete = true;
            exception = e;
            listeners = new ArrayList<>(failureListeners);
        }
        for (OnFailureListener l : listeners) l.onFailure(e);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        boolean runNow;
        synchronized (this) {
            runNow = complete && exception == null;
            if (!complete) successListeners.add(listener);
        }
        if (runNow) listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        boolean runNow;
        synchronized (this) {
            runNow = complete && exception != null;
            if (!complete) failureListeners.add(listener);
        }
        if (runNow) listener.onFailure(exception);
        return this;
    }
}
