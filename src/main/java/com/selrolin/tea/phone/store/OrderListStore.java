/*
 * Handles order list actions. onAction maps each known action type to an OrderListChangeEvent
 * code, stores a received OrderListDto's data in the single holder, and emits the event through
 * the static dispatcher. Callers read the list through getOrderListHolder after a code 1 event.
 * The cancel, extend and confirm cases match OrderDetailStore, so both stores react to the same
 * action when both are subscribed.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.OrderListDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

public class OrderListStore extends Store {

    /**
     * A single instance, created on the first getInstance call; super keeps the first dispatcher,
     * while mDispatcher follows the latest call.
     */
    private static OrderListStore instance;
    protected static Dispatcher mDispatcher;

    //持有者实例
    private OrderListHolders.OrderListBeanHolder orderListHolder = new OrderListHolders.OrderListBeanHolder();

    private OrderListStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static OrderListStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new OrderListStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    /*****************************************事件*******************************************/

    /**
     * 事件
     */
    public static class OrderListEvents {
        public static class OrderListChangeEvent extends StoreChangeEvent {
        }
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new OrderListEvents.OrderListChangeEvent();
    }


    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;

        // Codes: 1/2 list, 3/4 cancel, 5/6 extend, 7/8 confirm. Unmatched types emit null.
        switch (action.getType()) {
            // KEY_SUCCESS is also sent by other screens' requests (detail, logistics), whose late
            // answers can come while this store is registered: only an OrderListDto is taken.
            case "KEY_SUCCESS"://(订单列表系列)
                // A null payload also fails instanceof, so it leaves changeEvent null instead of
                // emitting code 1; a non-null OrderListDto replaces the whole list bean rather
                // than adding to it.
                if (!(action.getData().get("key_default_action_obj_") instanceof OrderListDto)) break;
                changeEvent = changeEvent();
                changeEvent.code = 1;
                OrderListDto orderListDto = (OrderListDto) action.getData().get("key_default_action_obj_");
                if (orderListDto != null) {
                    orderListHolder.setOrderListBeans(orderListDto.getData());
                }
                break;

            // There is no payload check here, so a KEY_ERROR from any request reaches this store
            // as code 2, with the action's error type and message.
            case "KEY_ERROR"://(订单列表系列)
                changeEvent = changeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            // The cancel, extend and confirm successes carry no data; subscribers get only the
            // code, and resultCode and msg are not set on these events.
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
        // A KEY_SUCCESS whose payload is not an OrderListDto also reaches this call with
        // changeEvent still null.
        mDispatcher.emitChange(changeEvent);
    }


    /**
     * Returns the same holder object every time; its bean is null before the first accepted list,
     * and each later list replaces it rather than merging into it.
     */
    public OrderListHolders.OrderListBeanHolder getOrderListHolder() {
        return orderListHolder;
    }

    /**
     * 持有者实例
     */
    public static class OrderListHolders {
        public static class OrderListBeanHolder {
            private OrderListDto.OrderListBeans orderListBeans;

            public OrderListDto.OrderListBeans getOrderListBeans() {
                return orderListBeans;
            }

            public void setOrderListBeans(OrderListDto.OrderListBeans orderListBeans) {
                this.orderListBeans = orderListBeans;
            }
        }
    }
}
