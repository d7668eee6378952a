/*
 * Logs each fragment lifecycle callback that a FragmentManager delivers as a debug message through
 * the logger field. Every overridden callback passes its fragment and a matching
 * FragmentLifecycleState to logFragmentState. That method builds a message from the fragment's
 * simple class name and the state's label and writes it at DEBUG level. The logger field must be
 * assigned before the instance is registered, because logFragmentState dereferences it on every
 * callback.
 */
package com.jallevio.client.apm.integrations.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jallevio.client.apm.logger.LoggerLevel;

import unnamed.LogSink;

public class ApmFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Public and never assigned in this class, so whoever creates the callbacks sets it.
     */
    public LogSink logger;

    /**
     * For VIEW_CREATED on a fragment class named HomeFragment the message is "[Fragment]
     * HomeFragment: view created". The FragmentManager, Context, Bundle and View arguments of the
     * callbacks are not used.
     */
    public final void logFragmentState(Fragment fragment, FragmentLifecycleState state) {
        String message = String.format("[Fragment] %s: %s", getFragmentName(fragment), state.getState());
        logger.log(LoggerLevel.DEBUG, message);
    }

    /**
     * Uses the runtime class's simple name, so two fragments of the same class log identical
     * names, and an anonymous fragment class yields an empty name.
     */
    public final String getFragmentName(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        logFragmentState(f, FragmentLifecycleState.ATTACHED);
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        logFragmentState(f, FragmentLifecycleState.CREATED);
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logFragmentState(f, FragmentLifecycleState.DESTROYED);
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logFragmentState(f, FragmentLifecycleState.DETACHED);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logFragmentState(f, FragmentLifecycleState.PAUSED);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logFragmentState(f, FragmentLifecycleState.RESUMED);
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        logFragmentState(f, FragmentLifecycleState.SAVE_INSTANCE_STATE);
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logFragmentState(f, FragmentLifecycleState.STARTED);
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logFragmentState(f, FragmentLifecycleState.STOPPED);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        logFragmentState(f, FragmentLifecycleState.VIEW_CREATED);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logFragmentState(f, FragmentLifecycleState.VIEW_DESTROYED);
    }
}
