/*
 * Collects the results of payment requests delivered as actions and reports each one as a
 * PayChangeEvent. onAction maps each ACTION_* type to a code, stores the Dto's data in one of five
 * holders on success, and attaches the error type and message on failure. getInstance supplies the
 * single store and the static dispatcher used to emit. The balance request differs from the
 * others: its success also copies the error type, and its failure can carry data. Callers read
 * stored results through the holder getters.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.AlipayDto;
import com.selrolin.tea.phone.model.PayBalanceDto;
import com.selrolin.tea.phone.model.PayCodeDto;
import com.selrolin.tea.phone.model.PayUnionDto;
import com.selrolin.tea.phone.model.WxPayDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

/**
 * Describe:支付
 */
public class PayStore extends Store {
    /**
     * Replaced on each getInstance call; onAction emits through whatever dispatcher was passed
     * last.
     */
    protected static Dispatcher mDispatcher;
    private static PayStore instance;

    /**
     * Holders are created once with the store and never reassigned; each bean is null until its
     * success case runs.
     */
    private PayBeans.UnionPayBeanHolder unionHolder=new PayBeans.UnionPayBeanHolder();
    private PayBeans.PayBalanceBeanHolder balanceHolder=new PayBeans.PayBalanceBeanHolder();
    private PayBeans.AlipayBeanHolder alipayHolder=new PayBeans.AlipayBeanHolder();
    private PayBeans.WxPayBeanHolder wxPayHolder=new PayBeans.WxPayBeanHolder();
    private PayBeans.PayCodeBeanHolder payCodeHolder=new PayBeans.PayCodeBeanHolder();

    private PayStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static PayStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new PayStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new PayEvents.PayChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent event = null;
        switch (action.getType()) {
            case "ACTION_UNION_SUCCESS":
                event = new PayEvents.PayChangeEvent();
                // Codes pair up as odd for success and even for failure (1/2, 3/4, 5/6, 7/8), but
                // the pay-code failure uses 16 rather than 10, so listeners should compare exact
                // values.
                event.code = 1;
                // No case here checks the object's class first: a payload of another class throws
                // ClassCastException, and a missing one only skips the holder update.
                PayUnionDto payUnionDto = (PayUnionDto) action.getData().get("key_default_action_obj_");
                if (payUnionDto != null) {
                    unionHolder.setUnionPayBean(payUnionDto.getData());
                }
                break;
            case "ACTION_UNION_FAIL":
                event = new PayEvents.PayChangeEvent();
                event.code = 2;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "ACTION_BALANCE_SUCCESS":
                event = new PayEvents.PayChangeEvent();
                event.code = 3;
                PayBalanceDto payBalanceDto = (PayBalanceDto) action.getData().get("key_default_action_obj_");
                // The balance success also copies the error type into resultCode, so a listener
                // can read it with code 3; msg is not set here.
                event.resultCode = action.getErrorType();
                if (payBalanceDto != null) {
                    balanceHolder.setBalanceBean(payBalanceDto.getData());
                }
                break;
            case "ACTION_BALANCE_FAIL":
                event = new PayEvents.PayChangeEvent();
                event.code = 4;
                // A balance failure that still carries a PayBalanceDto stores its data like a
                // success and leaves resultCode and msg unset. Only a failure with no Dto gets the
                // error type and message. Either way the code is 4.
                PayBalanceDto payBalanceDto2 = (PayBalanceDto) action.getData().get("key_default_action_obj_");
                if (payBalanceDto2 != null) {
                    balanceHolder.setBalanceBean(payBalanceDto2.getData());
                }else {
                    event.resultCode = action.getErrorType();
                    event.msg = getMsg(action);
                }
                break;
            case "ACTION_ALIPAY_SUCCESS":
                event = new PayEvents.PayChangeEvent();
                event.code = 5;
                AlipayDto alipayDto = (AlipayDto) action.getData().get("key_default_action_obj_");
                if (alipayDto != null) {
                    alipayHolder.setAlipayBean(alipayDto.getData());
                }
                break;
            case "ACTION_ALIPAY_FAIL":
                event = new PayEvents.PayChangeEvent();
                event.code = 6;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "ACTION_WEBPAY_SUCCESS":
                event = new PayEvents.PayChangeEvent();
                event.code = 7;
                WxPayDto wxPayDto = (WxPayDto) action.getData().get("key_default_action_obj_");
                if (wxPayDto != null) {
                    wxPayHolder.setWxPayBean(wxPayDto.getData());
                }
                break;
            case "ACTION_WEBPAY_FAIL":
                event = new PayEvents.PayChangeEvent();
                event.code = 8;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "ACTION_PAY_CODE_SUCCESS":
                event = new PayEvents.PayChangeEvent();
                event.code = 9;
                PayCodeDto payCodeDto = (PayCodeDto) action.getData().get("key_default_action_obj_");
                if (payCodeDto != null) {
                    payCodeHolder.setPayCodeBean(payCodeDto.getData());
                }
                break;
            case "ACTION_PAY_CODE_FAIL":
                event = new PayEvents.PayChangeEvent();
                event.code = 16;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
        }
        // Exactly one emitChange per action, with a null event for unmatched types.
        mDispatcher.emitChange(event);
    }

    /**
     * Returns the holder itself, so a reference kept by a caller reflects later union-pay
     * successes.
     */
    public PayBeans.UnionPayBeanHolder getUnionHolder() {
        return unionHolder;
    }

    public PayBeans.PayBalanceBeanHolder getBalanceHolder() {
        return balanceHolder;
    }

    public PayBeans.AlipayBeanHolder getAlipayHolder() {
        return alipayHolder;
    }

    public PayBeans.WxPayBeanHolder getWxPayHolder() {
        return wxPayHolder;
    }

    public PayBeans.PayCodeBeanHolder getPayCodeHolder() {
        return payCodeHolder;
    }

    /**
     * Mutable wrappers, one per payment result type, each overwritten whole by its success case.
     */
    public static class PayBeans {
        public static class PayCodeBeanHolder {
            private PayCodeDto.PayCodeBean payCodeBean;

            public PayCodeDto.PayCodeBean getPayCodeBean() {
                return payCodeBean;
            }

            public void setPayCodeBean(PayCodeDto.PayCodeBean payCodeBean) {
                this.payCodeBean = payCodeBean;
            }
        }

        public static class WxPayBeanHolder {
            private WxPayDto.WxPayBean wxPayBean;

            public WxPayDto.WxPayBean getWxPayBean() {
                return wxPayBean;
            }

            public void setWxPayBean(WxPayDto.WxPayBean wxPayBean) {
                this.wxPayBean = wxPayBean;
            }
        }

        public static class AlipayBeanHolder {
            private AlipayDto.AlipayBean alipayBean;

            public AlipayDto.AlipayBean getAlipayBean() {
                return alipayBean;
            }

            public void setAlipayBean(AlipayDto.AlipayBean alipayBean) {
                this.alipayBean = alipayBean;
            }
        }

        public static class PayBalanceBeanHolder {
            private PayBalanceDto.PayBalanceBean balanceBean;

            public PayBalanceDto.PayBalanceBean getBalanceBean() {
                return balanceBean;
            }

            public void setBalanceBean(PayBalanceDto.PayBalanceBean balanceBean) {
                this.balanceBean = balanceBean;
            }
        }

        public static class UnionPayBeanHolder {
            private PayUnionDto.UnionPayBean unionPayBean;

            public PayUnionDto.UnionPayBean getUnionPayBean() {
                return unionPayBean;
            }

            public void setUnionPayBean(PayUnionDto.UnionPayBean unionPayBean) {
                this.unionPayBean = unionPayBean;
            }
        }
    }

    /**
     * Gives this store's events their own type, with no added fields.
     */
    public static class PayEvents {
        public static class PayChangeEvent extends StoreChangeEvent {
        }
    }
}
