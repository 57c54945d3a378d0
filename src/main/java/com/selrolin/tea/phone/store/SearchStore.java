/*
 * Holds the latest product search result and signals each search outcome. onAction turns
 * ACTION_SEARCH_SUCCESS into code 1 and stores the ProductSearchDto's data in searchHolder. It
 * turns ACTION_SEARCH_FAIL into code 2 with the error type and message. Any other type emits a
 * null event. getInstance returns the single store and refreshes the dispatcher used for emitting.
 */
package com.selrolin.tea.phone.store;

import com.selrolin.tea.phone.model.ProductSearchDto;
import com.lgc.lgcutillibrary.actions.Action;
import com.lgc.lgcutillibrary.dispater.Dispatcher;
import com.lgc.lgcutillibrary.store.Store;
import com.lgc.lgcutillibrary.util.L;
import com.squareup.otto.Subscribe;

/**
 * Describe:搜索
 */
public class SearchStore extends Store {
    protected static Dispatcher mDispatcher;
    private static SearchStore instance;

    private SearchBeans.SearchBeanHolder searchHolder=new SearchBeans.SearchBeanHolder();

    private SearchStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Creates the store only once, but every call replaces the static dispatcher with the
     * argument.
     */
    public static SearchStore getInstance(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new SearchStore(dispatcher);
        }
        mDispatcher = dispatcher;
        return instance;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new SearchEvents.SearchChangeEvent();
    }

    @Override
    @Subscribe
    public void onAction(Action action) {
        // Reads getData() for every action, so each action must carry a non-null data map.
        L.i("MainStore", " action.getType() " + action.getType() + " error " + action.getErrorType() + "   " + action.getData().toString());
        StoreChangeEvent event = null;
        switch (action.getType()) {
            case "ACTION_SEARCH_SUCCESS":
                event = new SearchEvents.SearchChangeEvent();
                event.code = 1;
                // Unguarded cast; each successful search replaces the previous result whole, and a
                // missing Dto keeps the old result while still emitting code 1.
                ProductSearchDto productSearchDto = (ProductSearchDto) action.getData().get("key_default_action_obj_");
                if (productSearchDto != null) {
                    searchHolder.setSearchBean(productSearchDto.getData());
                }
                break;
            case "ACTION_SEARCH_FAIL":
                event = new SearchEvents.SearchChangeEvent();
                event.code = 2;
                event.resultCode = action.getErrorType();
                event.msg = getMsg(action);
                break;
        }
        mDispatcher.emitChange(event);
    }

    /**
     * Returns the same holder every time; its bean is null before the first successful search.
     */
    public SearchBeans.SearchBeanHolder getSearchHolder() {
        return searchHolder;
    }

    public static class SearchBeans {
        public static class SearchBeanHolder {
            private ProductSearchDto.ProductSearhBean searchBean;

            public ProductSearchDto.ProductSearhBean getSearchBean() {
                return searchBean;
            }

            public void setSearchBean(ProductSearchDto.ProductSearhBean searchBean) {
                this.searchBean = searchBean;
            }
        }
    }

    /**
     * Gives this store's events their own type, with no added fields.
     */
    public static class SearchEvents {
        public static class SearchChangeEvent extends StoreChangeEvent {
        }
    }
}
