package com.lgc.lgcutillibrary.dispater;

import android.os.Handler;
import android.os.Looper;

import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.store.Store;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for com.lgc.lgcutillibrary.dispater.Dispatcher (private library com.lgc.lgcutillibrary): one
 * process-wide Otto bus. Actions go to the registered stores, store change events to the registered
 * screens, always on the main thread. Registering twice or unregistering an unknown object is a no-op.
 */
public class Dispatcher {
    private static Dispatcher instance;
    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private Handler mainHandler;

    private Dispatcher() {
    }

    public static synchronized Dispatcher get() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void register(Object cls) {
        if (cls != null && registered.add(cls)) {
            bus.register(cls);
        }
    }

    public void unregister(Object cls) {
        if (cls != null && registered.remove(cls)) {
            bus.unregister(cls);
        }
    }

    public void emitChange(Store.StoreChangeEvent o) {
        post(o);
    }

    public void dispatch(Action action) {
        post(action);
    }

    private void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                bus.post(event);
            }
        });
    }
}
