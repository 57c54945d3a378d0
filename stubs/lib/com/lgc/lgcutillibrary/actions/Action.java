package com.lgc.lgcutillibrary.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.lgc.lgcutillibrary.actions.Action (private library com.lgc.lgcutillibrary): what an
 * ActionCreator sends through the Dispatcher to the stores: a type, an error code and a data map.
 */
public class Action {
    private final String type;
    private final int errorType;
    private final Map<String, Object> data;

    public Action(String type, int errorType, Map<String, Object> data) {
        this.type = type;
        this.errorType = errorType;
        this.data = data == null ? new HashMap<String, Object>() : data;
    }

    public String getType() {
        return type;
    }

    public int getErrorType() {
        return errorType;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
