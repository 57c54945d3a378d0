// Stand-in for com.jude.rollviewpager.HintView (RollViewPager 1.4.6): the page indicator a RollPagerView shows over
// its pages; an implementation is a View. initView is called with the page count and the hint's gravity
// (0 left, 1 centre, 2 right), setCurrent with the real position of the page now shown.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
