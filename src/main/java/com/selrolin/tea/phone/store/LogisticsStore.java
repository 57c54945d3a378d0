/*
 * Keeps the logistics list bean and signals whether loading it succeeded. onAction accepts
 * KEY_SUCCESS only when the payload is a LogisticsListDto; it then stores that payload's data and
 * emits code 1. KEY_ERROR emits code 2 with the error type and message, and every other action
 * sends a null event to the dispatcher. getLogisticsHolder then gives screens the stored bean.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.LogisticsListDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

/**
 * 物流
 */
public class LogisticsStore extends Store {
    /**
     * Static and overwritten on every getInstance call.
     */
    protected static Dispatcher mDispatcher;
    private static LogisticsStore instance;
    private LogisticsHolders.LogisticsHolder logisticsHolder = new LogisticsHolders.LogisticsHolder();


    private LogisticsStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Creates the store only on the first call; later calls only replace mDispatcher.
     */
    public static LogisticsStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new LogisticsStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public Store.StoreChangeEvent changeEvent() {
        return new LogisticsEvents.LogisticsChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;
        switch (action.getType()) {
            // AvatarStore handles these same "KEY_SUCCESS" and "KEY_ERROR" strings, and other
            // screens' late answers come under KEY_SUCCESS too: only a LogisticsListDto is taken.
            case "KEY_SUCCESS"://成功
                if (!(action.getData().get("key_default_action_obj_") instanceof LogisticsListDto)) break;
                changeEvent = new LogisticsEvents.LogisticsChangeEvent();
                // Because instanceof is false for null, a null payload also leaves at the break
                // above, so the null check below always passes.
                changeEvent.code = 1;
                LogisticsListDto logisticsListDto = (LogisticsListDto) action.getData().get("key_default_action_obj_");
                if (logisticsListDto != null)
                    logisticsHolder.setLogisticsBean(logisticsListDto.getData());
                break;
            case "KEY_ERROR"://失败
                // KEY_ERROR has no payload test, so any KEY_ERROR action that reaches this store
                // gives code 2, whatever sent it.
                changeEvent = new LogisticsEvents.LogisticsChangeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

        }
        // A skipped KEY_SUCCESS, or any other type, reaches this line with changeEvent still null.
        mDispatcher.emitChange(changeEvent);
    }

    /**
     * Returns the live holder, whose bean the next accepted KEY_SUCCESS replaces.
     */
    public LogisticsHolders.LogisticsHolder getLogisticsHolder() {
        return logisticsHolder;
    }

    public static class LogisticsHolders {
        public static class LogisticsHolder {
            private LogisticsListDto.LogisticsBean logisticsBean;

            public LogisticsListDto.LogisticsBean getLogisticsBean() {
                return logisticsBean;
            }

            public void setLogisticsBean(LogisticsListDto.LogisticsBean logisticsBean) {
                this.logisticsBean = logisticsBean;
            }
        }
    }

    /**
     * Store所有的行为events
     */
    public static class LogisticsEvents {
        public static class LogisticsChangeEvent extends Store.StoreChangeEvent {
        }
    }

}
