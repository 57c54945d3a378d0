/*
 * Handles order actions for the order detail. onAction turns each matched action type into an
 * OrderDetailChangeEvent with a numeric code and emits it through the static dispatcher. The
 * detail bean is kept in a single holder, read through getOrderDetailHolder. The cancel,
 * extend-receive and confirm cases use the same codes, 3 to 8, as OrderListStore, so when both
 * stores are subscribed, each emits its own event for the same action.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.OrderDetailDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

/**
 * Singleton store for order detail, including the order actions it shares with OrderListStore.
 */
public class OrderDetailStore extends Store {

    /**
     * Built on the first getInstance call; mDispatcher is replaced on every call, so onAction
     * emits through the latest dispatcher passed in.
     */
    private static OrderDetailStore instance;
    protected static Dispatcher mDispatcher;

    //持有者实例
    private OrderDetailHolders.OrderDetailBeanHolder orderDetailHolder = new OrderDetailHolders.OrderDetailBeanHolder();

    private OrderDetailStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static OrderDetailStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new OrderDetailStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    /*****************************************事件*******************************************/

    /**
     * 事件
     */
    public static class OrderDetailEvents {
        public static class OrderDetailChangeEvent extends StoreChangeEvent {
        }
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new OrderDetailEvents.OrderDetailChangeEvent();
    }


    /**
     * Success branches get odd codes (1, 3, 5, 7), and failure branches get the next even code,
     * with resultCode and msg taken from the action. The cancel, extend and confirm successes
     * carry no payload and change no holder. An unlisted type leaves changeEvent null, which is
     * still passed to emitChange.
     */
    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;

        switch (action.getType()) {
            // KEY_SUCCESS is also sent by other screens' requests (list, logistics), whose late
            // answers can come while this store is registered: only an OrderDetailDto is taken.
            case "KEY_SUCCESS"://(订单详情系列)
                // instanceof is also false for null, so reaching the cast means the payload is a
                // non-null OrderDetailDto; a missing payload leaves changeEvent null.
                if (!(action.getData().get("key_default_action_obj_") instanceof OrderDetailDto)) break;
                changeEvent = changeEvent();
                changeEvent.code = 1;
                OrderDetailDto orderDetailDto = (OrderDetailDto) action.getData().get("key_default_action_obj_");
                if (orderDetailDto != null) {
                    orderDetailHolder.setOrderDetailBean(orderDetailDto.getData());
                }
                break;

            // KEY_ERROR has no payload check, so any action of this type becomes code 2 here,
            // whichever request produced it.
            case "KEY_ERROR"://(订单详情系列)
                changeEvent = changeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_CANELORDER_SUCCESS"://(取消订单系列)
                changeEvent = changeEvent();
                changeEvent.code = 3;
                break;

            case "KEY_CANELORDER_ERROR"://(取消订单系列)
                changeEvent = changeEvent();
                changeEvent.code = 4;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_EXTENDRECEIVE_SUCCESS"://(延长收货系列)
                changeEvent = changeEvent();
                changeEvent.code = 5;
                break;

            case "KEY_EXTENDRECEIVE_ERROR"://(延长收货系列)
                changeEvent = changeEvent();
                changeEvent.code = 6;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GETCONFIMPRODUCT_SUCCESS"://(确认收货系列)
                changeEvent = changeEvent();
                changeEvent.code = 7;
                break;

            case "KEY_GETCONFIMPRODUCT_ERROR"://(确认收货系列)
                changeEvent = changeEvent();
                changeEvent.code = 8;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            default:
                break;
        }
        mDispatcher.emitChange(changeEvent);
    }


    /**
     * Returns the live holder, so the bean read through it changes whenever a later KEY_SUCCESS
     * carrying an OrderDetailDto is handled; it is null until the first one arrives.
     */
    public OrderDetailHolders.OrderDetailBeanHolder getOrderDetailHolder() {
        return orderDetailHolder;
    }

    /**
     * 持有者实例
     */
    public static class OrderDetailHolders {
        public static class OrderDetailBeanHolder {
            private OrderDetailDto.OrderDetaiBean orderDetailBean;

            public OrderDetailDto.OrderDetaiBean getOrderDetailBean() {
                return orderDetailBean;
            }

            public void setOrderDetailBean(OrderDetailDto.OrderDetaiBean orderDetailBean) {
                this.orderDetailBean = orderDetailBean;
            }
        }
    }
}
