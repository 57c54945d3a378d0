/*
 * Plain data for one cart row, filled from the database or a product and passed whole through
 * bundles via Serializable. Prices stay as strings, and count, scaleType and the two flags carry
 * per-row state. Nothing here validates or computes totals.
 */
package com.selrolin.tea.phone.model;

import java.io.Serializable;

/**
 * One cart row (SQLite table tea). tag holds the row's _id; id is the product id. Serializable:
 * passed in bundles.
 */
public class CarBean implements Serializable {
    /**
     * Lets an update or delete address the exact row even when two rows share a product id.
     */
    private int tag;
    private String id;
    /**
     * Name and cover image are copied from the product so the cart shows without a network call.
     */
    private String name;
    private String coverImg;
    /**
     * Price, preferentialPrice, discount and expressDiscount are strings. Any arithmetic needs
     * parsing by the caller, and null or non-numeric text is not guarded here.
     */
    private String price;
    private String preferentialPrice;
    private String discount;
    private String expressDiscount;
    /**
     * Product category, kept as text.
     */
    private String secondType;
    /**
     * Distinguishes rows of the same product with different specifications.
     */
    private String specificationId;
    /**
     * Quantity. No bounds are enforced, so 0 or negative values pass through.
     */
    private int count;
    /**
     * An int code copied with the row. Its values are not defined here.
     */
    private int scaleType;
    /**
     * Checkbox state. False by default and after deserialization unless stored.
     */
    private boolean select;
    /**
     * Has a setter but no getter, so outside this class it is visible only in toString.
     */
    private boolean delect;

    public int getTag() {
        return tag;
    }

    /**
     * Usually set after inserting the row so the bean carries the new key.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExpressDiscount() {
        return expressDiscount;
    }

    public void setExpressDiscount(String expressDiscount) {
        this.expressDiscount = expressDiscount;
    }

    public String getSecondType() {
        return secondType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setDelect(boolean delect) {
        this.delect = delect;
    }

    /**
     * Prints every field, both flags included.
     */
    @Override
    public String toString() {
        return "CarBean{" +
            "tag=" + tag +
            ", id=" + id +
            ", name=" + name +
            ", coverImg=" + coverImg +
            ", price=" + price +
            ", preferentialPrice=" + preferentialPrice +
            ", discount=" + discount +
            ", expressDiscount=" + expressDiscount +
            ", secondType=" + secondType +
            ", specificationId=" + specificationId +
            ", count=" + count +
            ", scaleType=" + scaleType +
            ", select=" + select +
            ", delect=" + delect +
            '}';
    }
}
