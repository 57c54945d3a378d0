// Stand-in for me.dkzwm.widget.srl.RefreshingListenerAdapter (SmoothRefreshLayout 1.x): the refresh listener.
// onRefreshBegin(true) starts a refresh (pull down), onRefreshBegin(false) a load more (pull up).
package me.dkzwm.widget.srl;

public abstract class RefreshingListenerAdapter {
    public void onRefreshBegin(boolean isRefresh) {
    }
}
