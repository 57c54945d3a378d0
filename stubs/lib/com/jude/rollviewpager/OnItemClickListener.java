// Stand-in for com.jude.rollviewpager.OnItemClickListener (RollViewPager 1.4.6): a tap on a page, with the page's real position.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
