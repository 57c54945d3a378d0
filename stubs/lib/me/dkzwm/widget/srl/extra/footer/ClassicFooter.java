// Stand-in for me.dkzwm.widget.srl.extra.footer.ClassicFooter (SmoothRefreshLayout 1.x): the pull-up footer.
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;

public class ClassicFooter extends AbsClassicRefreshView {
    public ClassicFooter(Context context) {
        super(context, new String[]{"Pull up to load more", "Release to load more", "Loading...", "Load complete", "No more data"});
    }
}
