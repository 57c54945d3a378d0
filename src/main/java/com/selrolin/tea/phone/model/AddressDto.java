/*
 * Gson model of one page of shipping addresses. Each AddressListBean can be edited through its
 * setters and carried between screens as Serializable. The page flag tells the caller whether to
 * request more. Fields absent from the JSON stay null, or 0 for fixed.
 */
package com.selrolin.tea.phone.model;

import com.lgc.lgcutillibrary.model.BaseDto;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of orderAddress/list: one page of shipping addresses.
 */
public class AddressDto extends BaseDto<AddressDto.AddressBean> {

    public static class AddressBean {
        /**
         * Null when the key is missing.
         */
        private List<AddressListBean> addressList;
        /**
         * The JSON key is isHasNext. Absent reads as false, so no further page is requested.
         */
        private boolean isHasNext;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public boolean isIsHasNext() {
            return isHasNext;
        }

        /** Serializable: passed in intents. fixed 1 marks the default address. */
        public static class AddressListBean implements Serializable {
            /**
             * The server's key for this address. An empty id on a new entry is the caller's
             * concern.
             */
            private String id;
            private String linkman;
            private String linkmanMobile;
            private String province;
            private String city;
            private String district;
            private String address;
            /**
             * Has no setter, so it changes only when Gson fills it. A missing value reads as 0,
             * which is not the default mark.
             */
            private int fixed;

            public String getId() {
                return id;
            }

            /**
             * The setters let a form fill or edit an address before it is passed on or sent back.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getLinkman() {
                return linkman;
            }

            /**
             * Recipient name.
             */
            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinkmanMobile() {
                return linkmanMobile;
            }

            /**
             * Recipient phone, shown in full by toString.
             */
            public void setLinkmanMobile(String linkmanMobile) {
                this.linkmanMobile = linkmanMobile;
            }

            public String getProvince() {
                return province;
            }

            /**
             * Province, city and district are separate strings, joined only by whoever displays
             * them.
             */
            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            /**
             * Street-level detail beneath the district.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public int getFixed() {
                return fixed;
            }

            @Override
            public String toString() {
                // Lists every field, the phone number included. Null values appear as "null".
                return "AddressListBean{" +
                    "id=" + id +
                    ", linkman=" + linkman +
                    ", linkmanMobile=" + linkmanMobile +
                    ", province=" + province +
                    ", city=" + city +
                    ", district=" + district +
                    ", address=" + address +
                    ", fixed=" + fixed +
                    '}';
            }
        }
    }
}
