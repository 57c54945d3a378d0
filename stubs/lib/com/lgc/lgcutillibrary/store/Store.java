package com.lgc.lgcutillibrary.store;

import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;

/**
 * Stand-in for com.lgc.lgcutillibrary.store.Store (private library com.lgc.lgcutillibrary): base of the
 * app's stores, which take Actions (subclasses put @Subscribe on onAction) and emit change events.
 */
public abstract class Store {
    protected Store(Dispatcher dispatcher) {
    }

    public abstract StoreChangeEvent changeEvent();

    public abstract void onAction(Action action);

    protected String getMsg(Action action) {
        return (String) action.getData().get("KEY_MSG");
    }

    public static class StoreChangeEvent {
        public int code;
        public int resultCode;
        public String msg;
    }
}
