package com.selrolin.tea.phone.model;

/**
 * One entry of the operation header (HeaderOperationView).
 */
public class OperationEntity {
    private String title;

    public String getTitle() {
        return title;
    }
}
