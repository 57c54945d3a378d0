/*
 * Holds the data behind activity screens: an activity's detail, its form, a form commit result and
 * an agency status. getInstance returns the single store and also fetches the application-wide
 * TeaDbHelper. onAction matches each Action type and, on success, copies the payload found under
 * "key_default_action_obj_" into the detail, form or agency holder. It then emits an
 * ActivityChangeEvent coded 1 to 8 through the static dispatcher, and screens read the kept beans
 * through the holder getters once they see the matching code.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.ActivityDedailDto;
import com.selrolin.tea.phone.model.ActivityFormDto;
import com.selrolin.tea.phone.model.AgencyDto;
import com.selrolin.tea.phone.util.database.TeaDbHelper;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.config.MyApplication;
import com.squareup.otto.Subscribe;

public class ActivityStore extends Store {
    /**
     * Static and overwritten by every getInstance call, so events go to the dispatcher passed
     * last.
     */
    protected static Dispatcher mDispatcher;
    private static ActivityStore instance;
    /**
     * Reassigned from the application instance on every getInstance call; onAction does not use
     * it.
     */
    private static TeaDbHelper helper;

    private ActivityHolders.ActivityDetailHolder detailHolder = new ActivityHolders.ActivityDetailHolder();
    private ActivityHolders.ActivityFormHolder formHolder = new ActivityHolders.ActivityFormHolder();
    private ActivityHolders.AgencyHolder agencyHolder = new ActivityHolders.AgencyHolder();

    private ActivityStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Builds the store with this dispatcher only on the first call; later calls just refresh
     * helper and mDispatcher.
     */
    public static ActivityStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new ActivityStore(dispatcher);
        }
        helper = TeaDbHelper.getInstance(MyApplication.getInstance());

        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public Store.StoreChangeEvent changeEvent() {
        return new ActivityEvents.ActivityChangeEvent();
    }

    /**
     * Emits exactly one event per action. The empty default branch, like any type not listed,
     * leaves changeEvent null, and that null is what emitChange receives.
     */
    @Override
    @Subscribe
    public void onAction(Action action) {
        // Logs every action's type, error type and data map under the tag MainStore before
        // matching.
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent changeEvent = null;
        switch (action.getType()) {
            case "KEY_GET_ACTIVITY_DETAIL_SUCCESS":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                // Codes come in pairs, with an odd number for success and the next even number for
                // failure: detail 1/2, form 3/4, commit 5/6, agency 7/8.
                changeEvent.code = 1;
                ActivityDedailDto activityDedailDto = (ActivityDedailDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 classDto " + (activityDedailDto != null ? activityDedailDto.getData() : null));
                // A null payload still emits code 1 but keeps the previous detail bean, so a
                // listener then reads older data.
                if (activityDedailDto != null)
                    detailHolder.setDetailBean(activityDedailDto.getData());
                break;
            case "KEY_GET_ACTIVITY_DETAIL_ERROR":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                changeEvent.code = 2;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "KEY_GET_ACTIVITY_FORM_SUCCESS":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                changeEvent.code = 3;
                ActivityFormDto activityFormDto = (ActivityFormDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 classDto " + (activityFormDto != null ? activityFormDto.getData() : null));
                // As with the detail, a null form payload emits code 3 and leaves the last form
                // bean in place.
                if (activityFormDto != null)
                    formHolder.setFormBean(activityFormDto.getData());
                break;
            case "KEY_GET_ACTIVITY_FORM_ERROR":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                changeEvent.code = 4;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "KEY_GET_ACTIVITY_COMMIT_SUCCESS":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                // A commit success stores nothing; only its message is passed on.
                changeEvent.code = 5;
                changeEvent.msg = getMsg(action);
                break;
            case "KEY_GET_ACTIVITY_COMMIT_ERROR":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                changeEvent.code = 6;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            case "KEY_GET_AGENCY_STATUS_SUCCESS":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                changeEvent.code = 7;
                changeEvent.msg = getMsg(action);
                // This case has no null check, so a missing payload throws NullPointerException on
                // the log line before the holder is set.
                AgencyDto agencyDto = (AgencyDto) action.getData().get("key_default_action_obj_");
                L.e("xx", "打印 classDto " + agencyDto.getData().toString());
                agencyHolder.setAgencyBean(agencyDto.getData());

                break;
            case "KEY_GET_AGENCY_STATUS_ERROR":
                changeEvent = new ActivityEvents.ActivityChangeEvent();
                changeEvent.code = 8;
                changeEvent.resultCode = action.getErrorType();
                changeEvent.msg = getMsg(action);
                break;
            default:
        }
        mDispatcher.emitChange(changeEvent);
    }

    /**
     * Returns the live holder, whose bean the next agency success replaces.
     */
    public ActivityHolders.AgencyHolder getAgencyHolder() {
        return agencyHolder;
    }


    public ActivityHolders.ActivityDetailHolder getDetailHolder() {
        return detailHolder;
    }

    public ActivityHolders.ActivityFormHolder getFormHolder() {
        return formHolder;
    }

    /**
     * Plain containers, one per kind of data, each keeping only the last bean it was given.
     */
    public static class ActivityHolders {
        public static class ActivityDetailHolder {
            private ActivityDedailDto.ActivityDetailBean detailBean;

            public ActivityDedailDto.ActivityDetailBean getDetailBean() {
                return detailBean;
            }

            public void setDetailBean(ActivityDedailDto.ActivityDetailBean detailBean) {
                this.detailBean = detailBean;
            }
        }

        public static class ActivityFormHolder {
            private ActivityFormDto.ActivityFormBean formBean;

            public ActivityFormDto.ActivityFormBean getFormBean() {
                return formBean;
            }

            public void setFormBean(ActivityFormDto.ActivityFormBean formBean) {
                this.formBean = formBean;
            }
        }

        public static class AgencyHolder {
            private AgencyDto.AgencyBean agencyBean;

            public AgencyDto.AgencyBean getAgencyBean() {
                return agencyBean;
            }

            public void setAgencyBean(AgencyDto.AgencyBean agencyBean) {
                this.agencyBean = agencyBean;
            }
        }

    }

    /**
     * Store所有的行为events
     */
    public static class ActivityEvents {
        /**
         * Adds nothing to StoreChangeEvent; it only gives this store's listeners a type of their
         * own.
         */
        public static class ActivityChangeEvent extends Store.StoreChangeEvent {
        }
    }

}
