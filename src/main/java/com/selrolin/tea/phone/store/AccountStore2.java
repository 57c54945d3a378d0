/*
 * Keeps account data that arrives as dispatched actions and tells listeners each time a request
 * finishes. getInstance returns the single store and records the dispatcher that onAction later
 * emits through. onAction matches the action's type string and builds an AccountChangeEvent with a
 * numeric code. On a successful load it copies the payload's data into one of five holder objects;
 * on a failure it puts the error type and message into the event. Callers read stored beans
 * through the holder getters, and holders are never replaced, so a kept reference sees later
 * updates.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.AboutDto;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.model.ContactDto;
import com.selrolin.tea.phone.model.PhoneDto;
import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

/**
 * Describe:用户信息2
 */
public class AccountStore2 extends Store {
    /**
     * Static, so every getInstance call overwrites it; onAction emits through this field, which
     * can differ from the dispatcher handed to the constructor on first creation.
     */
    protected static Dispatcher mDispatcher;
    /**
     * Created on the first getInstance call and kept afterwards; nothing here clears it.
     */
    private static AccountStore2 instance;

    /**
     * Each holder starts with a null bean, and only the matching success case in onAction
     * overwrites it; the holder objects themselves are never reassigned.
     */
    private AccountBeans.AboutBeanHolder aboutHolder=new AccountBeans.AboutBeanHolder();
    private AccountBeans.ContactBeanHolder contactHolder=new AccountBeans.ContactBeanHolder();
    private AccountBeans.AvatarBeanHolder avatarHolder=new AccountBeans.AvatarBeanHolder();
    private AccountBeans.AddressBeanHolder addressHolder=new AccountBeans.AddressBeanHolder();
    private AccountBeans.PhoneBeanHolder phoneHolder=new AccountBeans.PhoneBeanHolder();

    /**
     * Private, so instances come only from getInstance; the dispatcher is passed on to the base
     * Store.
     */
    private AccountStore2(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The argument builds the store only on the first call, but every call stores it in
     * mDispatcher. For example, getInstance(a) then getInstance(b) returns the same object, built
     * with a, which now emits through b.
     */
    public static AccountStore2 getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new AccountStore2(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new AccountEvents.AccountChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent event = null;
        switch (action.getType()) {
            // Other screens' requests (order confirmation, orders) send this type too with their
            // own Dtos, whose late answers can come here: only an AboutDto is taken.
            case "KEY_SUCCESS":
                // instanceof is also false for a missing or null object, so such an action emits a
                // null event instead of code 1.
                if (!(action.getData().get("key_default_action_obj_") instanceof AboutDto)) break;
                event = new AccountEvents.AccountChangeEvent();
                // Every code in this switch is distinct, so a listener can tell outcomes apart by
                // code alone; the values are not sequential (25 and 32 for the comment pair, 256
                // and 257 for the phone pair), so compare exact values rather than ranges or
                // parity.
                event.code = 1;
                AboutDto aboutDto = (AboutDto) action.getData().get("key_default_action_obj_");
                L.e("MainStore","修改头像..上传头像成功.");
                if(aboutDto!=null){
                    // Only the inner data bean is kept, not the Dto; a Dto whose getData() is null
                    // writes null into the holder.
                    aboutHolder.setAboutBean(aboutDto.getData());
                }
                break;
            case "KEY_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 2;
                // Failure cases store no bean, so the beans from earlier successes stay readable
                // after an error.
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_GETMAIN_SUCCESS":
                // The home request sends this type too, and its late answer can come here: only a
                // ContactDto is taken.
                if (!(action.getData().get("key_default_action_obj_") instanceof ContactDto)) break;
                event = new AccountEvents.AccountChangeEvent();
                event.code = 3;
                ContactDto contactDto = (ContactDto) action.getData().get("key_default_action_obj_");
                if(contactDto!=null){
                    contactHolder.setContactBean(contactDto.getData());
                }
                break;
            case "KEY_GETMAIN_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 4;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_UPLOAD_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 5;
                // This cast has no instanceof check: an object of another class under this key
                // throws ClassCastException, while a missing object only skips the holder update
                // and still emits code 5.
                UploadAvatarDto uploadAvatarDto = (UploadAvatarDto) action.getData().get("key_default_action_obj_");
                if(uploadAvatarDto!=null){
                    // Calling toString() on getData() means this branch also needs the Dto's data
                    // to be non-null.
                    L.e("SchoolStore","打印 uploadPhotoDto "+uploadAvatarDto.getData().toString());
                    // UploadStore handles the same KEY_UPLOAD types with the same codes 5 and 6
                    // and keeps its own separate avatar bean.
                    avatarHolder.setAvatarBean(uploadAvatarDto.getData());
                }
                break;
            case "KEY_UPLOAD_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 6;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            // This success and those for comment, create, delete, fix, edit and agency carry only
            // a code; none of their response data is stored.
            case "KEY_SENDFEEDBACK_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 7;
                break;
            case "KEY_SENDFEEDBACK_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 8;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_COMMENTPRODUCT_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 25;
                break;
            case "KEY_COMMENTPRODUCT_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 32;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_GETADDRESSLIST_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 9;
                // Unguarded cast, as in the upload case; the fetched address bean replaces the
                // stored one whole, with no merging.
                AddressDto addressDto = (AddressDto) action.getData().get("key_default_action_obj_");
                if(addressDto!=null){
                    L.e("SchoolStore","打印 uploadPhotoDto "+addressDto.getData().toString());
                    addressHolder.setAddressBean(addressDto.getData());
                }
                break;
            case "KEY_GETADDRESSLIST_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 16;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_CREATEADDRESS_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 17;
                break;
            case "KEY_CREATEADDRESS_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 18;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;

            case "KEY_PHONE_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 256;
                // Unguarded cast again; a PhoneDto replaces the previous phone bean, and a missing
                // one leaves it untouched while still emitting code 256.
                PhoneDto phoneDto = (PhoneDto) action.getData().get("key_default_action_obj_");
                if(phoneDto!=null){
                    phoneHolder.setPhoneBean(phoneDto.getData());
                }
                break;
            case "KEY_PHONE_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 257;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;

            case "KEY_DELETE_ADDRESS_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 19;
                break;
            case "KEY_DELETE_ADDRESS_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 20;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_FIXADDRESS_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 21;
                break;
            case "KEY_FIXADDRESS_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 22;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_EDITADDRESS_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 23;
                break;
            case "KEY_EDITADDRESS_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 24;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_AGENCY_SUCCESS":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 33;
                break;
            case "KEY_AGENCY_ERROR":
                event = new AccountEvents.AccountChangeEvent();
                event.code = 34;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
        }
        // Called after every action, matched or not, so each action leads to exactly one
        // emitChange call, on the dispatcher most recently given to getInstance.
        mDispatcher.emitChange(event);
    }

    /**
     * Returns the long-lived holder itself, not a copy; its bean is null until a KEY_PHONE_SUCCESS
     * carrying a PhoneDto has been handled.
     */
    public AccountBeans.PhoneBeanHolder getPhoneHolder() {
        return phoneHolder;
    }

    /**
     * Its bean is set only by a KEY_SUCCESS whose object is an AboutDto; other KEY_SUCCESS
     * payloads never touch it.
     */
    public AccountBeans.AboutBeanHolder getAboutHolder() {
        return aboutHolder;
    }

    public AccountBeans.ContactBeanHolder getContactHolder() {
        return contactHolder;
    }

    public AccountBeans.AvatarBeanHolder getAvatarHolder() {
        return avatarHolder;
    }

    public AccountBeans.AddressBeanHolder getAddressHolder() {
        return addressHolder;
    }

    /**
     * Mutable wrappers, one per stored bean type; each holds a single reference that the matching
     * case in onAction overwrites.
     */
    public static class AccountBeans {
        public static class AboutBeanHolder {
            private AboutDto.AboutBean aboutBean;

            public AboutDto.AboutBean getAboutBean() {
                return aboutBean;
            }

            public void setAboutBean(AboutDto.AboutBean aboutBean) {
                this.aboutBean = aboutBean;
            }
        }

        public static class ContactBeanHolder {
            private ContactDto.ContactBean contactBean;

            public ContactDto.ContactBean getContactBean() {
                return contactBean;
            }

            public void setContactBean(ContactDto.ContactBean contactBean) {
                this.contactBean = contactBean;
            }
        }

        public static class AvatarBeanHolder {
            private UploadAvatarDto.UploadAvatarBean avatarBean;

            public UploadAvatarDto.UploadAvatarBean getAvatarBean() {
                return avatarBean;
            }

            public void setAvatarBean(UploadAvatarDto.UploadAvatarBean avatarBean) {
                this.avatarBean = avatarBean;
            }
        }

        public static class AddressBeanHolder {
            private AddressDto.AddressBean addressBean;

            public AddressDto.AddressBean getAddressBean() {
                return addressBean;
            }

            public void setAddressBean(AddressDto.AddressBean addressBean) {
                this.addressBean = addressBean;
            }
        }

        public static class PhoneBeanHolder {
            private PhoneDto.PhoneDtoBean phoneBean;


            public PhoneDto.PhoneDtoBean getPhoneBean() {
                return phoneBean;
            }

            public void setPhoneBean(PhoneDto.PhoneDtoBean phoneBean) {
                this.phoneBean = phoneBean;
            }
        }
    }

    /**
     * Gives this store's events their own type; it adds no fields to StoreChangeEvent.
     */
    public static class AccountEvents {
        public static class AccountChangeEvent extends StoreChangeEvent {
        }
    }
}
