/*
 * A request body that the caller builds through setters only. With no getters, its values leave
 * the object only through serialization or toString. Each ProductSecondTypesBean pairs one
 * specification id with a count.
 */
package com.selrolin.tea.phone.model;

import java.util.List;

/**
 * Body of order/submit (Gson names = field names): the address, the remark and one entry per
 * ordered specification.
 */
public class OrderSubmitBean {
    private String addressId;
    private String message;
    private List<ProductSecondTypesBean> productSecondTypes;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * in the body and in toString.
     */
    public void setProductSecondTypes(List<ProductSecondTypesBean> productSecondTypes) {
        this.productSecondTypes = productSecondTypes;
    }

    @Override
    public String toString() {
        return "OrderSubmitBean{" +
            "addressId=" + addressId +
            ", message=" + message +
            ", productSecondTypes=" + productSecondTypes +
            '}';
    }

    public static class ProductSecondTypesBean {
        private String id;
        /**
         * Stays 0 when setQuantity is never called.
         */
        private int quantity;

        public void setId(String id) {
            this.id = id;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        @Override
        public String toString() {
            return "ProductSecondTypesBean{" +
                "id=" + id +
                ", quantity=" + quantity +
                '}';
        }
    }
}
