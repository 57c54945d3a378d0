/*
 * Request body for an agent application, built with setters and sent as JSON. There are no
 * getters, so the fields are only ever read by serialization.
 */
package com.selrolin.tea.phone.model;

/**
 * Body of activity/agentApply (Gson names = field names). images: uploaded names joined by commas.
 */
public class CommitAgency {
    /**
     * Fields never set stay null, and Gson leaves null fields out of its output by default.
     */
    private String address;
    private String realName;
    private String companyName;
    private String mobile;
    /**
     * The applicant's ID card number, as typed.
     */
    private String idCardNumber;
    /**
     * One string, not a list. The caller joins the names before setting it.
     */
    private String images;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
