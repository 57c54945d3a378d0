/*
 * Tracks upload-related request outcomes and emits an UploadChangeEvent for each. onAction keeps
 * the avatar bean from a KEY_UPLOAD_SUCCESS in avatarHolder and reports KEY_GETORDERREFUND results
 * by code alone. Failures carry the error type and getMsg text. getInstance supplies the single
 * store and updates the static dispatcher that onAction emits through.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

/**
 * Describe:上传
 */
public class UploadStore extends Store {
    protected static Dispatcher mDispatcher;
    private static UploadStore instance;

   private UploadBeans.RefundBeanHolder refundHolder=new UploadBeans.RefundBeanHolder();
    private UploadBeans.UploadAvatarBeanHolder avatarHolder=new UploadBeans.UploadAvatarBeanHolder();

    private UploadStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The first call builds the store; every call, first or later, replaces mDispatcher with the
     * argument.
     */
    public static UploadStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new UploadStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new UploadEvents.UploadChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        // The log line calls getData().toString() for every action, so a null data map throws
        // here.
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent event = null;
        switch (action.getType()) {
            case "KEY_UPLOAD_SUCCESS":
                event = new UploadEvents.UploadChangeEvent();
                // Codes 5 and 6 match those AccountStore2 uses for the same KEY_UPLOAD types,
                // while the refund pair uses 3 and 4; unmatched types emit a null event.
                event.code = 5;
                // No instanceof check: another object class throws ClassCastException, and a
                // missing Dto skips the update but still emits code 5.
                UploadAvatarDto uploadAvatarDto = (UploadAvatarDto) action.getData().get("key_default_action_obj_");
                if(uploadAvatarDto!=null){
                    // toString() on getData() requires the Dto's data to be non-null in this
                    // branch.
                    L.e("SchoolStore","打印 uploadPhotoDto "+uploadAvatarDto.getData().toString());
                    avatarHolder.setAvatarBean(uploadAvatarDto.getData());
                }
                break;
            case "KEY_UPLOAD_ERROR":
                event = new UploadEvents.UploadChangeEvent();
                event.code = 6;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_GETORDERREFUND_SUCCESS":
                event = new UploadEvents.UploadChangeEvent();
                // A refund success stores nothing; only the code reaches listeners.
                event.code = 3;
                break;
            case "KEY_GETORDERREFUND_ERROR":
                event = new UploadEvents.UploadChangeEvent();
                event.code = 4;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
        }
        // One emitChange per action, matched or not.
        mDispatcher.emitChange(event);
    }

    /**
     * Returns the shared holder itself; its bean stays null until a KEY_UPLOAD_SUCCESS carrying an
     * UploadAvatarDto has been handled.
     */
    public UploadBeans.UploadAvatarBeanHolder getAvatarHolder() {
        return avatarHolder;
    }

    public static class UploadBeans {
        public static class UploadAvatarBeanHolder {
            private UploadAvatarDto.UploadAvatarBean avatarBean;

            public UploadAvatarDto.UploadAvatarBean getAvatarBean() {
                return avatarBean;
            }

            public void setAvatarBean(UploadAvatarDto.UploadAvatarBean avatarBean) {
                this.avatarBean = avatarBean;
            }
        }

        public static class RefundBeanHolder {
        }
    }

    /**
     * Gives this store's events their own type, with no added fields.
     */
    public static class UploadEvents {
        public static class UploadChangeEvent extends StoreChangeEvent {
        }
    }
}
