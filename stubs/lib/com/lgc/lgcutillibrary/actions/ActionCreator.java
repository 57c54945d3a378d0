package com.lgc.lgcutillibrary.actions;

import com.lgc.lgcutillibrary.dispater.Dispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.lgc.lgcutillibrary.actions.ActionCreator (private library com.lgc.lgcutillibrary):
 * base of the app's action creators; sendEvent wraps one key/value in an Action and dispatches it.
 */
public class ActionCreator {
    /** Error code of a request that got no answer (transport failure); neither 1 (success) nor -2. */
    public static int netError = -1;
    /** Message shown for such a failure. */
    public static String NETWORK_TIPS = "网络异常，请检查网络后重试";

    private final Dispatcher dispatcher;

    protected ActionCreator(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected void sendEvent(String type, int errorType, String key, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        dispatcher.dispatch(new Action(type, errorType, data));
    }
}
