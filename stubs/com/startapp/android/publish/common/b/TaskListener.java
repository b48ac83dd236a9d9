package com.startapp.android.publish.common.b;

/** Stand-in for a StartApp SDK piece (not served here): gets a task's result. */
public interface TaskListener {
    void onResult(Object result);
}
