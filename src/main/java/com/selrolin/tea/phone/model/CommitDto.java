/*
 * Request body for an activity sign-up. It holds the applicant's details, three int choices and an
 * optional list of invited people, set field by field and serialized as JSON.
 */
package com.selrolin.tea.phone.model;

import java.util.List;

/**
 * Body of activity/signUp (Gson names = field names).
 */
public class CommitDto {
    /**
     * Identifies which activity the sign-up is for.
     */
    private String activityId;
    private String realName;
    private String mobile;
    private String address;
    /**
     * Free text for anything the form has no field for.
     */
    private String other;
    /**
     * PickUp, accommodation and eat are ints that default to 0 when not set. Unlike null strings,
     * Gson always writes them.
     */
    private int pickUp;
    private int accommodation;
    private int eat;
    /**
     * Null unless set. Gson then omits it, which differs from sending an empty list.
     */
    private List<InviteNumbersBean> inviteNumbers;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setPickUp(int pickUp) {
        this.pickUp = pickUp;
    }

    public void setAccommodation(int accommodation) {
        this.accommodation = accommodation;
    }

    public void setEat(int eat) {
        this.eat = eat;
    }

    public void setInviteNumbers(List<InviteNumbersBean> inviteNumbers) {
        this.inviteNumbers = inviteNumbers;
    }

    /**
     * One invited person, with the same name, address and mobile fields as the applicant.
     */
    public static class InviteNumbersBean {
        private String realName;
        private String address;
        private String mobile;

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
