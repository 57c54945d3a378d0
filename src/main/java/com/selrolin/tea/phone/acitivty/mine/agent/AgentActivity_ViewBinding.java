/*
 * Binds AgentActivity's view fields to views found by id in the given root, and wires the apply
 * entry's click to AgentActivity.onClick. unbind reverses this by nulling every field and removing
 * the listener. Calling unbind a second time throws, because target has already been cleared.
 */
package com.selrolin.tea.phone.acitivty.mine.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

public class AgentActivity_ViewBinding implements Unbinder {
  private AgentActivity target;

  private View toAgentView;

  @UiThread
  public AgentActivity_ViewBinding(final AgentActivity agentActivity, View source) {
    target = agentActivity;

    agentActivity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    agentActivity.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    agentActivity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    agentActivity.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    View view;
    // One lookup serves both the field and the click binding, so the view is also kept in
    // toAgentView, where unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.to_agent_tv, "field 'toAgentTv' and method 'onClick'");
    agentActivity.toAgentTv = Utils.castView(view, R.id.to_agent_tv, "field 'toAgentTv'", TextView.class);
    toAgentView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not open the apply screen twice.
    toAgentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        agentActivity.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.frameLayout = null;
    target.toAgentTv = null;

    toAgentView.setOnClickListener(null);
    toAgentView = null;

    this.target = null;
  }
}
