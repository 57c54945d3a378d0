/*
 * Handles login, avatar-upload and grade actions arriving through an Otto @Subscribe handler. Each
 * action type maps to a UserChangeEvent code, which is emitted through the static dispatcher. Only
 * the grade success case carries a payload. Its GradeDto data is saved in gradeHolder before the
 * event is emitted, so listeners can read it from getGradeHolder. A single shared instance comes
 * from getInstance.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.GradeDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

public class UserStore extends Store {
    /**
     * Replaced on every getInstance call; onAction always emits through the latest one.
     */
    protected static Dispatcher mDispatcher;
    private static UserStore instance;

    private UserStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds the store on the first call only; later calls keep the existing instance and just
     * swap mDispatcher.
     */
    public static UserStore getInstance(Dispatcher mDispatcher) {
        if (instance == null) {
            instance = new UserStore(mDispatcher);
        }
        UserStore.mDispatcher = mDispatcher;
        return instance;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new UserEvents.UserChangeEvent();
    }

    /**
     * The L.i argument calls getData().toString() before the switch, so every action needs
     * non-null data. An unmatched type leaves event null, and that null still goes to emitChange.
     */
    @Subscribe
    @Override
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent event = null;
        switch (action.getType()) {
            // Login success and avatar success carry no payload here; nothing is stored and only
            // the code is sent.
            case "ACTION_LOGIN_SUCCESS":
                event = new UserEvents.UserChangeEvent();
                event.code = UserEvents.ACTION_LOGIN_SUCCESS;
                break;
            case "ACTION_LOGIN_FAIL":
                event = new UserEvents.UserChangeEvent();
                event.code = UserEvents.ACTION_LOGIN_FAIL;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "ACTION_UPLOAD_AVATAR_SUCCESS":
                event = new UserEvents.UserChangeEvent();
                event.code = UserEvents.ACTION_UPLOAD_AVATAR_SUCCESS;
                L.e("MainStore", "修改头像..上传头像成功.");
                break;
            // Unlike login failure, this branch and the grade failure set msg but not resultCode,
            // so listeners get no error type from them.
            case "ACTION_UPLOAD_AVATAR_FAIL":
                event = new UserEvents.UserChangeEvent();
                event.code = UserEvents.ACTION_UPLOAD_AVATAR_FAIL;
                event.msg = getMsg(action);
                break;
            case "ACTION_GETGRADE_SUCCESS":
                event = new UserEvents.UserChangeEvent();
                event.code = UserEvents.ACTION_GETGRADE_SUCCESS;

                // The cast assumes a GradeDto under this key. A null payload still emits the
                // success code and leaves the previous grade bean in place.
                GradeDto dto = (GradeDto) action.getData().get("key_default_action_obj_");
                L.e("MainStore", "修改头像..上传头像成功.");
                if (dto != null) {
                    gradeHolder.setGradeBean(dto.getData());
                }
                break;
            case "ACTION_GETGRADE_FAIL":
                event = new UserEvents.UserChangeEvent();
                event.code = UserEvents.ACTION_GETGRADE_FAIL;
                event.msg = getMsg(action);
                break;
        }

        mDispatcher.emitChange(event);
    }


    /**
     * Created along with the instance even though it is declared below onAction, so it exists
     * before any action is handled.
     */
    private UserBeans.GradeHolder gradeHolder = new UserBeans.GradeHolder();

    public UserBeans.GradeHolder getGradeHolder() {
        return gradeHolder;
    }

    /**
     * Codes 1 to 6 overlap ProductStore's and VideoStore's, so only the UserChangeEvent type tells
     * these events apart from theirs.
     */
    public static class UserEvents {
        public static final int ACTION_LOGIN_SUCCESS = 1;
        public static final int ACTION_LOGIN_FAIL = 2;
        public static final int ACTION_UPLOAD_AVATAR_SUCCESS = 3;
        public static final int ACTION_UPLOAD_AVATAR_FAIL = 4;
        public static final int ACTION_GETGRADE_SUCCESS = 5;
        public static final int ACTION_GETGRADE_FAIL = 6;

        public static class UserChangeEvent extends StoreChangeEvent {
        }
    }

    public static class UserBeans {
        public static class GradeHolder {
            private GradeDto.GradeBean gradeBean;

            public GradeDto.GradeBean getGradeBean() {
                return gradeBean;
            }

            public void setGradeBean(GradeDto.GradeBean gradeBean) {
                this.gradeBean = gradeBean;
            }
        }
    }

}
