package com.selrolin.tea.phone.model;

import java.util.Comparator;

// Orders entities by rank, highest first.
public class TravelingEntityComparator implements Comparator<TravelingEntity> {
    @Override
    public int compare(TravelingEntity lhs, TravelingEntity rhs) {
        // Equal ranks return 0, so a stable sort keeps their input order.
        return rhs.getRank()-lhs.getRank();
    }
}
