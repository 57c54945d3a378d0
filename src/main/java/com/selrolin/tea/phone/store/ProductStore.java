/*
 * Receives actions through an Otto @Subscribe handler and turns each recognised action type into a
 * ProductChangeEvent with a numeric code. It then emits that event through the static dispatcher.
 * For the four success types it first copies the payload stored under key_default_action_obj_ into
 * one of four holder objects. A listener reacting to the event can then read the new bean from the
 * matching getter. Failure types carry the action's error type and a message instead.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.PhoneDto;
import com.selrolin.tea.phone.model.ProductCommentDto;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.ProductStandarDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

public class ProductStore extends Store {
    /**
     * This is static and reassigned on every getInstance call. onAction therefore emits through
     * the dispatcher passed most recently, which can differ from the one the constructor handed to
     * Store.
     */
    protected static Dispatcher mDispatcher;
    private static ProductStore instance;

    private ProductStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Creates the store only on the first call. Later calls return that same instance and only
     * replace mDispatcher.
     */
    public static ProductStore getInstance(Dispatcher mDispatcher) {
        if (instance == null) {
            instance = new ProductStore(mDispatcher);
        }
        ProductStore.mDispatcher = mDispatcher;
        return instance;
    }

    /**
     * Returns a fresh ProductChangeEvent on each call, without setting its code.
     */
    @Override
    public StoreChangeEvent changeEvent() {
        return new ProductEvents.ProductChangeEvent();
    }

    /**
     * The L.i argument is built by calling action.getData().toString(), so every action needs
     * non-null data, and the switch on getType() needs a non-null type. A type that matches no
     * case leaves event null, and that null is what reaches emitChange.
     */
    @Subscribe
    @Override
    public void onAction(Action action) {
        StoreChangeEvent event = null;
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        switch (action.getType()) {
            case "ACTION_SUCCESS":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.ACTION_SUCCESS;

                // The cast assumes the payload is a ProductDetailDto; any other class under this
                // key throws ClassCastException. When the payload is missing, the success event
                // still goes out and the holder keeps its earlier bean.
                ProductDetailDto dto = (ProductDetailDto) action.getData().get("key_default_action_obj_");
                if (dto != null) {
                    detailHolder.setDetailBean(dto.getData());
                }
                break;
            // Failure branches store nothing and leave the holders untouched, so listeners still
            // see the last successful data.
            case "ACTION_FAIL":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.ACTION_FAIL;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "KEY_PHONE_SUCCESS":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.KEY_PHONE_SUCCESS;

                PhoneDto phoneDto = (PhoneDto) action.getData().get("key_default_action_obj_");
                if (phoneDto != null) {
                    phoneHolder.setPhoneBean(phoneDto.getData());
                }
                break;
            case "KEY_PHONE_ERROR":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.KEY_PHONE_ERROR;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "ACTION_COMMON_SUCCESS":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.ACTION_COMMON_SUCCESS;

                ProductCommentDto commentDto = (ProductCommentDto) action.getData().get("key_default_action_obj_");
                if (commentDto != null) {
                    commentHolder.setCommentBean(commentDto.getData());
                }
                break;
            case "ACTION_COMMON_FAIL":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.ACTION_COMMON_FAIL;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
            case "ACTION_STANDAR_SUCCESS":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.ACTION_STANDAR_SUCCESS;

                ProductStandarDto standarDto = (ProductStandarDto) action.getData().get("key_default_action_obj_");
                if (standarDto != null) {
                    standardHolder.setStandardBean(standarDto.getData());
                }
                break;
            case "ACTION_STANDAR_FAIL":
                event = new ProductEvents.ProductChangeEvent();
                event.code = ProductEvents.ACTION_STANDAR_FAIL;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
        }
        // The holders are updated before this call, so a listener that reads a getter while
        // handling the event sees the new bean.
        mDispatcher.emitChange(event);
    }

    /**
     * These are initialised during construction even though they are declared after onAction, so
     * the holders exist before getInstance returns the store. Each getter returns the same holder
     * object every time.
     */
    private ProductBeans.DetailHolder detailHolder = new ProductBeans.DetailHolder();
    private ProductBeans.PhoneHolder phoneHolder = new ProductBeans.PhoneHolder();
    private ProductBeans.CommentHolder commentHolder = new ProductBeans.CommentHolder();
    private ProductBeans.StandardHolder standardHolder = new ProductBeans.StandardHolder();

    public ProductBeans.PhoneHolder getPhoneHolder() {
        return phoneHolder;
    }

    public ProductBeans.DetailHolder getDetailHolder() {
        return detailHolder;
    }

    public ProductBeans.CommentHolder getCommentHolder() {
        return commentHolder;
    }

    public ProductBeans.StandardHolder getStandardHolder() {
        return standardHolder;
    }

    /**
     * Codes are unique within this class: 1 to 6, 256 and 257. UserStore reuses 1 to 6 and
     * VideoStore reuses 1 and 2, so only the event subclass tells a product code 1 from a user or
     * video one.
     */
    public static class ProductEvents {
        public static final int ACTION_SUCCESS = 1;
        public static final int ACTION_FAIL = 2;
        public static final int KEY_PHONE_SUCCESS = 256;
        public static final int KEY_PHONE_ERROR = 257;
        public static final int ACTION_COMMON_SUCCESS = 3;
        public static final int ACTION_COMMON_FAIL = 4;
        public static final int ACTION_STANDAR_SUCCESS = 5;
        public static final int ACTION_STANDAR_FAIL = 6;

        public static class ProductChangeEvent extends StoreChangeEvent {
        }
    }

    /**
     * Each holder keeps the latest bean of one kind. It is overwritten on every matching success
     * whose DTO is non-null, taking whatever that DTO's getData() returns.
     */
    public static class ProductBeans {
        public static class DetailHolder {
            private ProductDetailDto.ProductDetailBean detailBean;

            public ProductDetailDto.ProductDetailBean getDetailBean() {
                return detailBean;
            }

            public void setDetailBean(ProductDetailDto.ProductDetailBean detailBean) {
                this.detailBean = detailBean;
            }
        }

        public static class PhoneHolder {
            private PhoneDto.PhoneDtoBean phoneBean;

            public PhoneDto.PhoneDtoBean getPhoneBean() {
                return phoneBean;
            }

            public void setPhoneBean(PhoneDto.PhoneDtoBean phoneBean) {
                this.phoneBean = phoneBean;
            }
        }

        public static class CommentHolder {
            private ProductCommentDto.ProductBean commentBean;

            public ProductCommentDto.ProductBean getCommentBean() {
                return commentBean;
            }

            public void setCommentBean(ProductCommentDto.ProductBean commentBean) {
                this.commentBean = commentBean;
            }
        }

        public static class StandardHolder {
            private ProductStandarDto.ProductStandarBean standardBean;

            public ProductStandarDto.ProductStandarBean getStandardBean() {
                return standardBean;
            }

            public void setStandardBean(ProductStandarDto.ProductStandarBean standardBean) {
                this.standardBean = standardBean;
            }
        }
    }
}
