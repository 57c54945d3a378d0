/*
 * Reports the outcome of avatar actions and keeps the bean returned by an avatar upload.
 * getInstance yields the single store. onAction maps the generic KEY_SUCCESS and KEY_ERROR types
 * to codes 1 and 2 and the upload types to codes 5 and 6. It stores an upload payload taken from
 * "key_default_action_obj_" in the AvatarHolder and emits an AvatarChangeEvent through the
 * dispatcher last passed to getInstance.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

public class AvatarStore extends Store {
    /**
     * Static and overwritten on every getInstance call.
     */
    protected static Dispatcher mDispatcher;
    private static AvatarStore instance;
    private AvatarHolders.AvatarHolder avatarHolder = new AvatarHolders.AvatarHolder();


    private AvatarStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Creates the store only on the first call; later calls only replace mDispatcher.
     */
    public static AvatarStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new AvatarStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public Store.StoreChangeEvent changeEvent() {
        return new AvatarEvents.AvatarChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;
        switch (action.getType()) {
            case "KEY_SUCCESS"://成功
                // No payload test is made, so every KEY_SUCCESS action this store receives gives
                // code 1, whoever sent it.
                changeEvent = new AvatarEvents.AvatarChangeEvent();
                changeEvent.code = 1;
                break;
            case "KEY_ERROR"://失败
                changeEvent = new AvatarEvents.AvatarChangeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            //上传头像
            case "KEY_UPLOAD_SUCCESS"://成功
                changeEvent = new AvatarEvents.AvatarChangeEvent();
                // Codes 3 and 4 are not used here; the upload outcome is 5 on success and 6 on
                // failure.
                changeEvent.code = 5;
                UploadAvatarDto uploadPhotoDto = (UploadAvatarDto) action.getData().get("key_default_action_obj_");
                L.e("SchoolStore", "打印 uploadPhotoDto " + (uploadPhotoDto == null ? null : uploadPhotoDto.getData()));
                // A null payload still emits code 5 but keeps the previously uploaded bean.
                if (uploadPhotoDto != null)
                    avatarHolder.setAvatarBean(uploadPhotoDto.getData());
                break;
            case "KEY_UPLOAD_ERROR"://失败
                changeEvent = new AvatarEvents.AvatarChangeEvent();
                changeEvent.code = 6;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
        }
        // Unmatched types reach this line with changeEvent still null.
        mDispatcher.emitChange(changeEvent);
    }

    public AvatarHolders.AvatarHolder getAvatarHolder() {
        return avatarHolder;
    }

    public static class AvatarHolders {
        public static class AvatarHolder {
            private UploadAvatarDto.UploadAvatarBean avatarBean;

            public UploadAvatarDto.UploadAvatarBean getAvatarBean() {
                return avatarBean;
            }

            public void setAvatarBean(UploadAvatarDto.UploadAvatarBean avatarBean) {
                this.avatarBean = avatarBean;
            }
        }
    }

    /**
     * Store所有的行为events
     */
    public static class AvatarEvents {
        public static class AvatarChangeEvent extends Store.StoreChangeEvent {
        }
    }

}
