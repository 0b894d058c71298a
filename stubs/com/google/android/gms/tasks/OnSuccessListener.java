/*
 * Stand-in for Google Play services' OnSuccessListener: told a Task's result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
