/*
 * Collects responses for friends, turnover, turnover detail, wallet, cash applications and user
 * code. onAction switches on the action type and builds a WalletChangeEvent whose code identifies
 * the outcome. It keeps the payload bean of each success in one of six holders, then emits the
 * event through the static dispatcher. Callers fetch a holder through its getter and read the bean
 * after seeing the matching success code. getInstance must be called first so that mDispatcher is
 * set before any action arrives.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.CashListDto;
import com.selrolin.tea.phone.model.CodeDto;
import com.selrolin.tea.phone.model.FriendsDto;
import com.selrolin.tea.phone.model.TurnoverDetailDto;
import com.selrolin.tea.phone.model.TurnoverDto;
import com.selrolin.tea.phone.model.WalletDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

public class WalletStore extends Store {
    /**
     * Created by the first getInstance call and shared afterwards; the holders belong to this
     * instance, so their beans last as long as it does.
     */
    private static WalletStore instance;
    /**
     * Static and overwritten on every getInstance call, so emitChange in onAction uses the
     * dispatcher from the most recent call, which may differ from the one passed to super.
     */
    protected static Dispatcher mDispatcher;

    // 持有者实例
    private WalletHolders.FriendsHolder friendsHolder = new WalletHolders.FriendsHolder();
    /**
     * Each holder is allocated once with the store, and handlers only swap the bean inside it, so
     * a holder fetched early still shows later results.
     */
    private WalletHolders.TurnoverHolder turnoverHolder = new WalletHolders.TurnoverHolder();
    private WalletHolders.TurnoverDetailHolder turnoverDetailHolder = new WalletHolders.TurnoverDetailHolder();
    private WalletHolders.WalletBeanHolder walletHolder = new WalletHolders.WalletBeanHolder();
    private WalletHolders.CashHolder cashHolder = new WalletHolders.CashHolder();
    private WalletHolders.CodeHolder codeHolder = new WalletHolders.CodeHolder();

    private WalletStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public static WalletStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new WalletStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    /*****************************************事件*******************************************/

    /**
     * 事件
     */
    public static class WalletEvents {
        public static class WalletChangeEvent extends StoreChangeEvent {
        }
    }

    /**
     * Builds a fresh event for each handled action, so one emission never alters an event already
     * handed out.
     */
    @Override
    public StoreChangeEvent changeEvent() {
        return new WalletEvents.WalletChangeEvent();
    }

    /**
     * Codes run from 1 to 9 and from 16 to 20: odd values mark success and even values mark
     * failure, where resultCode and msg come from the action. Success cases with a payload cast it
     * to the Dto named in the case before the null check, so a payload of another type throws
     * ClassCastException; only KEY_SUCCESS checks the type first. Unlisted types emit null.
     */
    @Override

    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;

        switch (action.getType()) {
            // KEY_SUCCESS is also sent by other screens' requests with their own Dtos, whose late
            // answers can come here: only a FriendsDto is taken.
            case "KEY_SUCCESS"://(好友系列)
                // instanceof also rejects null, so a missing payload leaves changeEvent null, and
                // emitChange then receives that null.
                if (!(action.getData().get("key_default_action_obj_") instanceof FriendsDto)) break;
                changeEvent = changeEvent();
                changeEvent.code = 1;
                FriendsDto friendsDto = (FriendsDto) action.getData().get("key_default_action_obj_");
                // In every success branch below, a null payload still reports success but leaves
                // the holder on its previous bean.
                if (friendsDto != null) {
                    friendsHolder.setFriendsBean(friendsDto.getData());
                }
                break;

            // There is no payload filter, so a KEY_ERROR from any request sent under that shared
            // type arrives here as code 2.
            case "KEY_ERROR"://(好友系列)
                changeEvent = changeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GETTURNOVERLIST_SUCCESS"://(营业额系列)
                changeEvent = changeEvent();
                changeEvent.code = 3;
                // A TurnoverDto payload replaces the turnover bean. If the key holds another type,
                // the cast fails before any holder changes, and the event built above is never
                // emitted because the exception leaves onAction.
                TurnoverDto turnoverDto = (TurnoverDto) action.getData().get("key_default_action_obj_");
                if (turnoverDto != null) {
                    turnoverHolder.setTurnoverBean(turnoverDto.getData());
                }
                break;

            case "KEY_GETTURNOVERLIST_ERROR"://(营业额系列)
                changeEvent = changeEvent();
                changeEvent.code = 4;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GETTURNOVERDETAIL_SUCCESS"://(营业额明细)
                changeEvent = changeEvent();
                changeEvent.code = 5;
                TurnoverDetailDto turnoverDetailDto = (TurnoverDetailDto) action.getData().get("key_default_action_obj_");
                if (turnoverDetailDto != null) {
                    turnoverDetailHolder.setTurnoverDetailBean(turnoverDetailDto.getData());
                }
                break;

            case "KEY_GETTURNOVERDETAIL_ERROR"://(营业额明细)
                changeEvent = changeEvent();
                changeEvent.code = 6;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GETWALLET_SUCCESS"://(钱包系列)
                changeEvent = changeEvent();
                changeEvent.code = 7;
                WalletDto walletDto = (WalletDto) action.getData().get("key_default_action_obj_");
                if (walletDto != null) {
                    walletHolder.setWalletBean(walletDto.getData());
                }
                break;

            case "KEY_GETWALLET_ERROR"://(钱包系列)
                changeEvent = changeEvent();
                changeEvent.code = 8;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            // KEY_APPLY_SUCCESS carries no bean and changes no holder; only code 9 reports it.
            case "KEY_APPLY_SUCCESS"://(提现)
                changeEvent = changeEvent();
                changeEvent.code = 9;
                break;

            case "KEY_APPLY_ERROR"://(提现)
                changeEvent = changeEvent();
                changeEvent.code = 16;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GETAPPLYLIST_SUCCESS"://(提现申请列表)
                changeEvent = changeEvent();
                changeEvent.code = 17;
                CashListDto cashListDto = (CashListDto) action.getData().get("key_default_action_obj_");
                if (cashListDto != null) {
                    cashHolder.setCashBean(cashListDto.getData());
                }
                break;

            case "KEY_GETAPPLYLIST_ERROR"://(提现申请列表)
                changeEvent = changeEvent();
                changeEvent.code = 18;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            case "KEY_GETUSERCODE_SUCCESS"://(获取邀请码)
                changeEvent = changeEvent();
                changeEvent.code = 19;
                // Follows the same pattern: a non-null CodeDto's data becomes the code bean, while
                // the matching error case leaves the last fetched bean in place.
                CodeDto codeDto = (CodeDto) action.getData().get("key_default_action_obj_");
                if (codeDto != null) {
                    codeHolder.setCodeBean(codeDto.getData());
                }
                break;

            case "KEY_GETUSERCODE_ERROR"://(获取邀请码)
                changeEvent = changeEvent();
                changeEvent.code = 20;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;

            default:
                break;
        }
        // Runs for every action, matched or not; for the default case and for a rejected
        // KEY_SUCCESS payload, changeEvent is null at this point.
        mDispatcher.emitChange(changeEvent);

    }

    /**
     * The getters hand out the holder objects themselves, so a caller that keeps one sees each
     * later replacement of its bean; before the first matching success, the bean is null.
     */
    public WalletHolders.FriendsHolder getFriendsHolder() {
        return friendsHolder;
    }

    public WalletHolders.TurnoverHolder getTurnoverHolder() {
        return turnoverHolder;
    }

    public WalletHolders.TurnoverDetailHolder getTurnoverDetailHolder() {
        return turnoverDetailHolder;
    }

    public WalletHolders.WalletBeanHolder getWalletHolder() {
        return walletHolder;
    }

    public WalletHolders.CashHolder getCashHolder() {
        return cashHolder;
    }

    public WalletHolders.CodeHolder getCodeHolder() {
        return codeHolder;
    }

    /**
     * Six independent holders: setting one never touches another, and no error case writes to any
     * of them, so a failed request leaves every stored bean as it was.
     */
    public static class WalletHolders {
        public static class FriendsHolder {
            private FriendsDto.FriendsBean friendsBean;

            public FriendsDto.FriendsBean getFriendsBean() {
                return friendsBean;
            }

            public void setFriendsBean(FriendsDto.FriendsBean friendsBean) {
                this.friendsBean = friendsBean;
            }
        }

        public static class TurnoverHolder {
            private TurnoverDto.TurnoverBean turnoverBean;

            public TurnoverDto.TurnoverBean getTurnoverBean() {
                return turnoverBean;
            }

            public void setTurnoverBean(TurnoverDto.TurnoverBean turnoverBean) {
                this.turnoverBean = turnoverBean;
            }
        }

        public static class TurnoverDetailHolder {
            private TurnoverDetailDto.TurnoverDetailBean turnoverDetailBean;

            public TurnoverDetailDto.TurnoverDetailBean getTurnoverDetailBean() {
                return turnoverDetailBean;
            }

            public void setTurnoverDetailBean(TurnoverDetailDto.TurnoverDetailBean turnoverDetailBean) {
                this.turnoverDetailBean = turnoverDetailBean;
            }
        }

        public static class WalletBeanHolder {
            private WalletDto.WalletBean walletBean;

            public WalletDto.WalletBean getWalletBean() {
                return walletBean;
            }

            public void setWalletBean(WalletDto.WalletBean walletBean) {
                this.walletBean = walletBean;
            }
        }

        public static class CashHolder {
            private CashListDto.CashListBean cashBean;

            public CashListDto.CashListBean getCashBean() {
                return cashBean;
            }

            public void setCashBean(CashListDto.CashListBean cashBean) {
                this.cashBean = cashBean;
            }
        }

        public static class CodeHolder {
            private CodeDto.CodeBean codeBean;

            public CodeDto.CodeBean getCodeBean() {
                return codeBean;
            }

            public void setCodeBean(CodeDto.CodeBean codeBean) {
                this.codeBean = codeBean;
            }
        }
    }
}
