package com.selrolin.tea.phone.model;

/**
 * An entry ranked by TravelingEntityComparator.
 */
public class TravelingEntity {
    private int rank;

    public int getRank() {
        return rank;
    }
}
