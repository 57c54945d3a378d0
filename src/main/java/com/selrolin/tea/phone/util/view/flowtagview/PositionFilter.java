/*
 * Declares a check for whether a list position is even.
 */
package com.selrolin.tea.phone.util.view.flowtagview;

public interface PositionFilter {
    /**
     * 是否满足偶数序列位置
     */
    boolean isEvenPosition(int position);
}
