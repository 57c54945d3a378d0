/*
 * Stores the OrderSureDto and OrderSubmitDto results as they arrive as actions and announces each
 * outcome through an OrderChangeEvent. getInstance hands out the single store and updates the
 * static dispatcher that onAction uses for emitChange. Successes copy the Dto's data into
 * sureHolder or submitHolder; failures put the error type and getMsg text on the event instead.
 */
package com.selrolin.tea.phone.store;

import android.util.Log;

import com.selrolin.tea.phone.model.OrderSubmitDto;
import com.selrolin.tea.phone.model.OrderSureDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

/**
 * Describe:订单
 */
public class OrderStore extends Store {
    protected static Dispatcher mDispatcher;
    private static OrderStore instance;


    private OrderBeans.SureBeanHolder sureHolder=new OrderBeans.SureBeanHolder();
    private OrderBeans.SubmitBeanHolder submitHolder=new OrderBeans.SubmitBeanHolder();

    private OrderStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds the store on the first call only, yet overwrites mDispatcher on every call, so events
     * go to the dispatcher passed most recently.
     */
    public static OrderStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new OrderStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new OrderEvents.OrderChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        // Logging reads getData() for every action, so a null data map throws before any case
        // runs.
        Log.e("xx"," action.getType() "+action.getType()+" error "+action.getErrorType()+"   "+action.getData().toString());
        StoreChangeEvent event = null;
        switch (action.getType()) {
            // Other screens' requests send these same type strings with other Dtos, whose late
            // answers can come here: only an OrderSureDto is taken.
            case "KEY_SUCCESS":
                // A null or non-OrderSureDto object breaks out with event still null, and that
                // null is emitted below.
                if (!(action.getData().get("key_default_action_obj_") instanceof OrderSureDto)) break;
                event = new OrderEvents.OrderChangeEvent();
                // Codes here run 1 to 4, odd for success and even for failure:
                // KEY_SUCCESS/KEY_ERROR take 1 and 2, and the KEY_COMMITADDRESS pair takes 3 and
                // 4.
                event.code = 1;
                OrderSureDto orderSureDto = (OrderSureDto) action.getData().get("key_default_action_obj_");
                if ( orderSureDto!= null) {
                    L.e("xx","打印 loginDto "+orderSureDto.getData().toString());
                    sureHolder.setSureBeans(orderSureDto.getData());
                }
                break;
            case "KEY_ERROR":
                event = new OrderEvents.OrderChangeEvent();
                event.code = 2;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_COMMITADDRESS_SUCCESS":
                event = new OrderEvents.OrderChangeEvent();
                event.code = 3;
                // Unguarded cast: an object of another class under this key throws
                // ClassCastException, while a missing one leaves submitHolder unchanged and still
                // emits code 3.
                OrderSubmitDto orderSubmitDto = (OrderSubmitDto) action.getData().get("key_default_action_obj_");
                if ( orderSubmitDto!= null) {
                    L.e("xx","打印 orderSubmitDto "+orderSubmitDto.getData().toString());
                    submitHolder.setSubmitBean(orderSubmitDto.getData());
                }
                break;
            case "KEY_COMMITADDRESS_ERROR":
                event = new OrderEvents.OrderChangeEvent();
                event.code = 4;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
        }
        // One emitChange per action, including a null event when no case matched or the guard
        // broke out.
        mDispatcher.emitChange(event);
    }

    /**
     * Returns the same holder on every call; its bean stays null until a matching success has been
     * handled.
     */
    public OrderBeans.SureBeanHolder getSureHolder() {
        return sureHolder;
    }

    public OrderBeans.SubmitBeanHolder getSubmitHolder() {
        return submitHolder;
    }

    public static class OrderBeans {
        public static class SureBeanHolder {
            private OrderSureDto.OrderSureBeans sureBeans;

            public OrderSureDto.OrderSureBeans getSureBeans() {
                return sureBeans;
            }

            public void setSureBeans(OrderSureDto.OrderSureBeans sureBeans) {
                this.sureBeans = sureBeans;
            }
        }

        public static class SubmitBeanHolder {
            private OrderSubmitDto.OrderSubmitBean submitBean;

            public OrderSubmitDto.OrderSubmitBean getSubmitBean() {
                return submitBean;
            }

            public void setSubmitBean(OrderSubmitDto.OrderSubmitBean submitBean) {
                this.submitBean = submitBean;
            }
        }
    }

    /**
     * Gives this store's events their own type; it adds nothing to StoreChangeEvent.
     */
    public static class OrderEvents {
        public static class OrderChangeEvent extends StoreChangeEvent {
        }
    }
}
