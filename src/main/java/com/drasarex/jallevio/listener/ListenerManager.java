/*
 * Holds the process-wide registries of engine and model-process listeners behind an eagerly
 * created singleton. Callers register and unregister through the add and remove methods, and event
 * sources such as EngineController fetch the lists and loop over them directly.
 */
package com.drasarex.jallevio.listener;

import java.util.ArrayList;
import java.util.List;

public class ListenerManager {
    private List<EngineListener> engineListenerList;
    private List<ModelProcessListener> modelProcessListenerList;
    /**
     * Package-private, so outside this package the only instance is the one from Instance().
     */
    ListenerManager() {
        engineListenerList = new ArrayList<>();
        modelProcessListenerList = new ArrayList<>();
    }

    /**
     * Created when the class loads; Instance() always returns this same object.
     */
    private static ListenerManager _instance = new ListenerManager();

    public static ListenerManager Instance() {
        return _instance;
    }

    public void addEngineListener(EngineListener listener) {
        if (listener == null) {
            return;
        }
        // contains uses equals, so a listener already present is not added twice and is notified
        // only once per event.
        if (!engineListenerList.contains(listener)) {
            engineListenerList.add(listener);
        }
    }

    public void addModelProcessListener(ModelProcessListener listener) {
        if (listener == null) {
            return;
        }
        if (!modelProcessListenerList.contains(listener)) {
            modelProcessListenerList.add(listener);
        }
    }

    /**
     * Empties both registries at once, so neither kind of listener gets further events until
     * re-added.
     */
    public void clearAllListener() {
        engineListenerList.clear();
        modelProcessListenerList.clear();
    }

    public List<EngineListener> getEngineListenerList() {
        // Returns the backing list itself, not a copy, so later add and remove calls are visible
        // to whoever holds it.
        return engineListenerList;
    }

    public List<ModelProcessListener> getModelProcessListenerList() {
        return modelProcessListenerList;
    }

    public void removeEngineListener(EngineListener listener) {
        if (listener == null) {
            return;
        }
        // Absent and null listeners are ignored, so removing twice is harmless.
        if (engineListenerList.contains(listener)) {
            engineListenerList.remove(listener);
        }
    }

    public void removeModelProcessListener(ModelProcessListener listener) {
        if (listener == null) {
            return;
        }
        if (modelProcessListenerList.contains(listener)) {
            modelProcessListenerList.remove(listener);
        }
    }
}
