/*
 * Wires the sign-up screen's layout into a SignUpActivity. The constructor looks up each view by
 * resource id in a given root view and stores it in the matching activity field. It also routes
 * clicks from ten of those views to the activity's single onClick(View) handler. unbind() reverses
 * this: it nulls every field it set, detaches the ten click listeners and drops its own reference
 * to the activity. The constructor runs on the UI thread before the activity uses any of these
 * fields, and unbind may succeed only once per instance.
 */
package com.selrolin.tea.phone.acitivty.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.tea.phone.R;

/**
 * Holds the bound activity plus the ten clickable views. target also records whether unbind has
 * already run, because unbind sets it to null.
 */
public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * The clickable views are kept here as plain View, apart from the activity's typed fields.
   * unbind nulls those fields first, so it needs these copies to remove the listeners afterwards.
   */
  private View applyTvView;

  private View yesOneTvView;

  private View noTwoTvView;

  private View noThreeTvView;

  private View yesSendTvView;

  private View noSendTvView;

  private View yesTicketTvView;

  private View noTicketTvView;

  private View yesEatTvView;

  private View noEatTvView;

  /**
   * Every lookup fails fast. Utils.findRequiredView throws IllegalStateException naming the quoted
   * field when the id is absent from source. The typed variants also throw when the view is not
   * the requested class. A layout that drops or retypes one of these ids therefore fails here
   * rather than with a later null pointer.
   */
  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same object can be cast into the
    // activity field, remembered in this binding and given a listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // For a view that is both a field and a click source, the untyped lookup comes first and
    // castView checks the type second. The description string names both uses, so a failure
    // message points at the field and the method.
    view = Utils.findRequiredView(source, R.id.apply_tv, "field 'applyTv' and method 'onClick'");
    target.applyTv = Utils.castView(view, R.id.apply_tv, "field 'applyTv'", TextView.class);
    applyTvView = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set, and
    // re-enables the flag through a post to the main thread. Two taps that land before that post
    // runs therefore produce one onClick call, and this holds across all ten listeners at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten click views funnel into the same target.onClick, so the activity must tell them
        // apart by the view it receives. The anonymous class captures the final constructor
        // parameter, not the field that unbind clears.
        target.onClick(v);
      }
    });
    // The plain input rows (name, phone, identity, address) each bind a caption TextView, an
    // EditText and a RelativeLayout field, with no listeners.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameRl = Utils.findRequiredViewAsType(source, R.id.name_rl, "field 'nameRl'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.identityTv = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'identityTv'", TextView.class);
    target.identityEt = Utils.findRequiredViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
    target.identityRl = Utils.findRequiredViewAsType(source, R.id.identity_rl, "field 'identityRl'", RelativeLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    // Containers such as typeOne through typeFour and honoredOne through honoredThree are bound
    // here without listeners.
    target.typeOne = Utils.findRequiredViewAsType(source, R.id.type_one, "field 'typeOne'", LinearLayout.class);
    target.honoredTv = Utils.findRequiredViewAsType(source, R.id.honored_tv, "field 'honoredTv'", TextView.class);
    // Each yes/no option pairs an ImageView with a LinearLayout. Only the LinearLayout receives a
    // click listener here.
    target.yesOneIv = Utils.findRequiredViewAsType(source, R.id.yes_one_iv, "field 'yesOneIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yes_one_tv, "field 'yesOneTv' and method 'onClick'");
    target.yesOneTv = Utils.castView(view, R.id.yes_one_tv, "field 'yesOneTv'", LinearLayout.class);
    yesOneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noTwoIv = Utils.findRequiredViewAsType(source, R.id.no_two_iv, "field 'noTwoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_two_tv, "field 'noTwoTv' and method 'onClick'");
    target.noTwoTv = Utils.castView(view, R.id.no_two_tv, "field 'noTwoTv'", LinearLayout.class);
    noTwoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noThreeIv = Utils.findRequiredViewAsType(source, R.id.no_three_iv, "field 'noThreeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_three_tv, "field 'noThreeTv' and method 'onClick'");
    target.noThreeTv = Utils.castView(view, R.id.no_three_tv, "field 'noThreeTv'", LinearLayout.class);
    noThreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Three parallel sets of name, phone and address inputs follow. Each set is followed by its
    // container field honoredOne, honoredTwo or honoredThree. Only the first set's name and phone
    // ids carry no number suffix.
    target.honoredNameTv = Utils.findRequiredViewAsType(source, R.id.honored_name_tv, "field 'honoredNameTv'", TextView.class);
    target.honoredNameEt = Utils.findRequiredViewAsType(source, R.id.honored_name_et, "field 'honoredNameEt'", EditText.class);
    target.phoneHonoredTv = Utils.findRequiredViewAsType(source, R.id.phone_honored_tv, "field 'phoneHonoredTv'", TextView.class);
    target.phoneHonoredEt = Utils.findRequiredViewAsType(source, R.id.phone_honored_et, "field 'phoneHonoredEt'", EditText.class);
    target.honoredAddress1Tv = Utils.findRequiredViewAsType(source, R.id.honored_address1_tv, "field 'honoredAddress1Tv'", TextView.class);
    target.honoredAddress1Et = Utils.findRequiredViewAsType(source, R.id.honored_address1_et, "field 'honoredAddress1Et'", EditText.class);
    target.honoredOne = Utils.findRequiredViewAsType(source, R.id.honored_one, "field 'honoredOne'", LinearLayout.class);
    target.honoredName2Tv = Utils.findRequiredViewAsType(source, R.id.honored_name2_tv, "field 'honoredName2Tv'", TextView.class);
    target.honoredName2Et = Utils.findRequiredViewAsType(source, R.id.honored_name2_et, "field 'honoredName2Et'", EditText.class);
    target.phoneHonored2Tv = Utils.findRequiredViewAsType(source, R.id.phone_honored2_tv, "field 'phoneHonored2Tv'", TextView.class);
    target.phoneHonored2Et = Utils.findRequiredViewAsType(source, R.id.phone_honored2_et, "field 'phoneHonored2Et'", EditText.class);
    target.honoredAddress2Tv = Utils.findRequiredViewAsType(source, R.id.honored_address2_tv, "field 'honoredAddress2Tv'", TextView.class);
    target.honoredAddress2Et = Utils.findRequiredViewAsType(source, R.id.honored_address2_et, "field 'honoredAddress2Et'", EditText.class);
    target.honoredTwo = Utils.findRequiredViewAsType(source, R.id.honored_two, "field 'honoredTwo'", LinearLayout.class);
    target.honoredName3Tv = Utils.findRequiredViewAsType(source, R.id.honored_name3_tv, "field 'honoredName3Tv'", TextView.class);
    target.honoredName3Et = Utils.findRequiredViewAsType(source, R.id.honored_name3_et, "field 'honoredName3Et'", EditText.class);
    target.phoneHonored3Tv = Utils.findRequiredViewAsType(source, R.id.phone_honored3_tv, "field 'phoneHonored3Tv'", TextView.class);
    target.phoneHonored3Et = Utils.findRequiredViewAsType(source, R.id.phone_honored3_et, "field 'phoneHonored3Et'", EditText.class);
    target.honoredAddress3Tv = Utils.findRequiredViewAsType(source, R.id.honored_address3_tv, "field 'honoredAddress3Tv'", TextView.class);
    target.honoredAddress3Et = Utils.findRequiredViewAsType(source, R.id.honored_address3_et, "field 'honoredAddress3Et'", EditText.class);
    target.honoredThree = Utils.findRequiredViewAsType(source, R.id.honored_three, "field 'honoredThree'", LinearLayout.class);
    target.typeThree = Utils.findRequiredViewAsType(source, R.id.type_three, "field 'typeThree'", LinearLayout.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
    target.yesSendIv = Utils.findRequiredViewAsType(source, R.id.yes_send_iv, "field 'yesSendIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yes_send_tv, "field 'yesSendTv' and method 'onClick'");
    target.yesSendTv = Utils.castView(view, R.id.yes_send_tv, "field 'yesSendTv'", LinearLayout.class);
    yesSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noSendIv = Utils.findRequiredViewAsType(source, R.id.no_send_iv, "field 'noSendIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_send_tv, "field 'noSendTv' and method 'onClick'");
    target.noSendTv = Utils.castView(view, R.id.no_send_tv, "field 'noSendTv'", LinearLayout.class);
    noSendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sendLl = Utils.findRequiredViewAsType(source, R.id.send_ll, "field 'sendLl'", LinearLayout.class);
    target.stayTv = Utils.findRequiredViewAsType(source, R.id.stay_tv, "field 'stayTv'", TextView.class);
    target.yesTicketIv = Utils.findRequiredViewAsType(source, R.id.yes_ticket_iv, "field 'yesTicketIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yes_ticket_tv, "field 'yesTicketTv' and method 'onClick'");
    target.yesTicketTv = Utils.castView(view, R.id.yes_ticket_tv, "field 'yesTicketTv'", LinearLayout.class);
    yesTicketTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noTicketIv = Utils.findRequiredViewAsType(source, R.id.no_ticket_iv, "field 'noTicketIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_ticket_tv, "field 'noTicketTv' and method 'onClick'");
    target.noTicketTv = Utils.castView(view, R.id.no_ticket_tv, "field 'noTicketTv'", LinearLayout.class);
    noTicketTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stayLl = Utils.findRequiredViewAsType(source, R.id.stay_ll, "field 'stayLl'", LinearLayout.class);
    target.eatTv = Utils.findRequiredViewAsType(source, R.id.eat_tv, "field 'eatTv'", TextView.class);
    target.yesEatIv = Utils.findRequiredViewAsType(source, R.id.yes_eat_iv, "field 'yesEatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yes_eat_tv, "field 'yesEatTv' and method 'onClick'");
    target.yesEatTv = Utils.castView(view, R.id.yes_eat_tv, "field 'yesEatTv'", LinearLayout.class);
    yesEatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noEatIv = Utils.findRequiredViewAsType(source, R.id.no_eat_iv, "field 'noEatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.no_eat_tv, "field 'noEatTv' and method 'onClick'");
    target.noEatTv = Utils.castView(view, R.id.no_eat_tv, "field 'noEatTv'", LinearLayout.class);
    noEatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.eatLl = Utils.findRequiredViewAsType(source, R.id.eat_ll, "field 'eatLl'", LinearLayout.class);
    target.typeTwo = Utils.findRequiredViewAsType(source, R.id.type_two, "field 'typeTwo'", LinearLayout.class);
    // The explanation input and the typeFour container close the binding. No further click
    // listeners are set after noEatTv.
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explainTv'", TextView.class);
    target.explainEt = Utils.findRequiredViewAsType(source, R.id.explain_et, "field 'explainEt'", EditText.class);
    target.explainLl = Utils.findRequiredViewAsType(source, R.id.explain_ll, "field 'explainLl'", LinearLayout.class);
    target.typeFour = Utils.findRequiredViewAsType(source, R.id.type_four, "field 'typeFour'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException. It does not
    // re-null the fields or touch listener views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field loop, so even if a later step throws, a repeated
    // call still reports the bindings as cleared.
    this.target = null;

    // Every field assigned in the constructor is set to null, in the same order.
    target.topView = null;
    target.fTitleTv = null;
    target.toolbar = null;
    target.applyTv = null;
    target.nameTv = null;
    target.nameEt = null;
    target.nameRl = null;
    target.phoneTv = null;
    target.phoneEt = null;
    target.phoneRl = null;
    target.identityTv = null;
    target.identityEt = null;
    target.identityRl = null;
    target.addressTv = null;
    target.addressEt = null;
    target.addressRl = null;
    target.typeOne = null;
    target.honoredTv = null;
    target.yesOneIv = null;
    target.yesOneTv = null;
    target.noTwoIv = null;
    target.noTwoTv = null;
    target.noThreeIv = null;
    target.noThreeTv = null;
    target.honoredNameTv = null;
    target.honoredNameEt = null;
    target.phoneHonoredTv = null;
    target.phoneHonoredEt = null;
    target.honoredAddress1Tv = null;
    target.honoredAddress1Et = null;
    target.honoredOne = null;
    target.honoredName2Tv = null;
    target.honoredName2Et = null;
    target.phoneHonored2Tv = null;
    target.phoneHonored2Et = null;
    target.honoredAddress2Tv = null;
    target.honoredAddress2Et = null;
    target.honoredTwo = null;
    target.honoredName3Tv = null;
    target.honoredName3Et = null;
    target.phoneHonored3Tv = null;
    target.phoneHonored3Et = null;
    target.honoredAddress3Tv = null;
    target.honoredAddress3Et = null;
    target.honoredThree = null;
    target.typeThree = null;
    target.sendTv = null;
    target.yesSendIv = null;
    target.yesSendTv = null;
    target.noSendIv = null;
    target.noSendTv = null;
    target.sendLl = null;
    target.stayTv = null;
    target.yesTicketIv = null;
    target.yesTicketTv = null;
    target.noTicketIv = null;
    target.noTicketTv = null;
    target.stayLl = null;
    target.eatTv = null;
    target.yesEatIv = null;
    target.yesEatTv = null;
    target.noEatIv = null;
    target.noEatTv = null;
    target.eatLl = null;
    target.typeTwo = null;
    target.explainTv = null;
    target.explainEt = null;
    target.explainLl = null;
    target.typeFour = null;

    // Listeners are removed through the stored views because target's fields were just nulled.
    // Removing them also drops each anonymous listener's captured reference to the activity.
    applyTvView.setOnClickListener(null);
    applyTvView = null;
    yesOneTvView.setOnClickListener(null);
    yesOneTvView = null;
    noTwoTvView.setOnClickListener(null);
    noTwoTvView = null;
    noThreeTvView.setOnClickListener(null);
    noThreeTvView = null;
    yesSendTvView.setOnClickListener(null);
    yesSendTvView = null;
    noSendTvView.setOnClickListener(null);
    noSendTvView = null;
    yesTicketTvView.setOnClickListener(null);
    yesTicketTvView = null;
    noTicketTvView.setOnClickListener(null);
    noTicketTvView = null;
    yesEatTvView.setOnClickListener(null);
    yesEatTvView = null;
    noEatTvView.setOnClickListener(null);
    noEatTvView = null;
  }
}
