/*
 * Keeps the discounted-product data fetched for a screen and reports whether the fetch worked. On
 * ACTION_DIST_SUCCESS, onAction stores the bean from the DistountProductDto found under
 * "key_default_action_obj_" and emits code 1. On ACTION_DIST_FAIL it emits code 2 with the error
 * type and message. Any other type passes a null event to the dispatcher last given to
 * getInstance.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.DistountProductDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

public class DiscountStore extends Store {
    /**
     * Static and replaced on every getInstance call, so events go to the dispatcher passed last.
     */
    protected static Dispatcher mDispatcher;
    private static DiscountStore instance;
    private DiscountHolders.DiscountHolder discountHolder = new DiscountHolders.DiscountHolder();

    private DiscountStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds the store with this dispatcher only the first time it is called.
     */
    public static DiscountStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new DiscountStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public Store.StoreChangeEvent changeEvent() {
        return new DiscountEvents.DiscountChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;
        switch (action.getType()) {
            case "ACTION_DIST_SUCCESS":
                changeEvent = new DiscountEvents.DiscountChangeEvent();
                changeEvent.code = 1;
                // The cast is unchecked, so a payload of another type under this key throws
                // ClassCastException.
                DistountProductDto distountProductDto = (DistountProductDto) action.getData().get("key_default_action_obj_");
                // A null payload still emits code 1 but keeps the earlier discount bean.
                if (distountProductDto != null)
                    discountHolder.setDiscountBean(distountProductDto.getData());
                break;
            case "ACTION_DIST_FAIL":
                changeEvent = new DiscountEvents.DiscountChangeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

        }
        mDispatcher.emitChange(changeEvent);
    }

    /**
     * Returns the live holder, not a copy.
     */
    public DiscountHolders.DiscountHolder getDiscountHolder() {
        return discountHolder;
    }

    public static class DiscountHolders {
        public static class DiscountHolder {
            private DistountProductDto.DistountProductBean discountBean;

            public DistountProductDto.DistountProductBean getDiscountBean() {
                return discountBean;
            }

            public void setDiscountBean(DistountProductDto.DistountProductBean discountBean) {
                this.discountBean = discountBean;
            }
        }
    }

    /**
     * Store所有的行为events
     */
    public static class DiscountEvents {
        public static class DiscountChangeEvent extends StoreChangeEvent {
        }
    }

}
