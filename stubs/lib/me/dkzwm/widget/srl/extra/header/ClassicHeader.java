// Stand-in for me.dkzwm.widget.srl.extra.header.ClassicHeader (SmoothRefreshLayout 1.x): the pull-down header.
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;

public class ClassicHeader extends AbsClassicRefreshView {
    public ClassicHeader(Context context) {
        super(context, new String[]{"Pull down to refresh", "Release to refresh", "Refreshing...", "Refresh complete"});
    }
}
