// Stand-in for me.dkzwm.widget.srl.indicator.IIndicator (SmoothRefreshLayout 1.x): the position indicator handed to
// OnUIPositionChangedListener.onChanged. The app reads nothing from it, so it has no members here.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
}
