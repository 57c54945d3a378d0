/*
 * Sign-up form for one activity, whose id comes from the "id" intent extra. init requests the form
 * definition. When the store reports code 3, showFormFields first hides every section and then
 * shows and labels only the sections whose sort values the server lists. Taps on the option rows
 * set honored, pickUp, accommodation and eatOption. commit reads these, together with the trimmed
 * text fields, into a CommitDto and sends it through ActivityActionCreator. Results arrive as
 * ActivityChangeEvent to onStoreChange, and only between onResume and onPause. Code 5 shows
 * success and closes the screen after 2000 ms.
 */
package com.selrolin.tea.phone.acitivty.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ActivityActionCreator;
import com.selrolin.tea.phone.model.ActivityFormDto;
import com.selrolin.tea.phone.model.CommitDto;
import com.selrolin.tea.phone.store.ActivityStore;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SignUpActivity extends MyActivity {
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.name_rl)
    RelativeLayout nameRl;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.identity_tv)
    TextView identityTv;
    @BindView(R.id.identity_et)
    EditText identityEt;
    @BindView(R.id.identity_rl)
    RelativeLayout identityRl;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.no_two_iv)
    ImageView noTwoIv;
    @BindView(R.id.yes_one_iv)
    ImageView yesOneIv;
    @BindView(R.id.no_three_iv)
    ImageView noThreeIv;
    @BindView(R.id.yes_send_iv)
    ImageView yesSendIv;
    @BindView(R.id.no_send_iv)
    ImageView noSendIv;
    @BindView(R.id.yes_ticket_iv)
    ImageView yesTicketIv;
    @BindView(R.id.no_ticket_iv)
    ImageView noTicketIv;
    @BindView(R.id.yes_eat_iv)
    ImageView yesEatIv;
    @BindView(R.id.no_eat_iv)
    ImageView noEatIv;
    @BindView(R.id.honored_name_tv)
    TextView honoredNameTv;
    @BindView(R.id.honored_name_et)
    EditText honoredNameEt;
    @BindView(R.id.honored_one)
    LinearLayout honoredOne;
    @BindView(R.id.honored_name2_tv)
    TextView honoredName2Tv;
    @BindView(R.id.honored_name2_et)
    EditText honoredName2Et;
    @BindView(R.id.honored_two)
    LinearLayout honoredTwo;
    @BindView(R.id.honored_name3_tv)
    TextView honoredName3Tv;
    @BindView(R.id.honored_name3_et)
    EditText honoredName3Et;
    @BindView(R.id.honored_three)
    LinearLayout honoredThree;

    @BindView(R.id.apply_tv)
    TextView applyTv;
    @BindView(R.id.honored_tv)
    TextView honoredTv;
    @BindView(R.id.yes_one_tv)
    LinearLayout yesOneTv;
    @BindView(R.id.no_two_tv)
    LinearLayout noTwoTv;
    @BindView(R.id.no_three_tv)
    LinearLayout noThreeTv;
    @BindView(R.id.type_one)
    LinearLayout typeOne;
    @BindView(R.id.type_two)
    LinearLayout typeTwo;
    @BindView(R.id.type_three)
    LinearLayout typeThree;
    @BindView(R.id.type_four)
    LinearLayout typeFour;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.yes_send_tv)
    LinearLayout yesSendTv;
    @BindView(R.id.no_send_tv)
    LinearLayout noSendTv;
    @BindView(R.id.send_ll)
    LinearLayout sendLl;
    @BindView(R.id.stay_tv)
    TextView stayTv;
    @BindView(R.id.yes_ticket_tv)
    LinearLayout yesTicketTv;
    @BindView(R.id.no_ticket_tv)
    LinearLayout noTicketTv;
    @BindView(R.id.stay_ll)
    LinearLayout stayLl;
    @BindView(R.id.eat_tv)
    TextView eatTv;
    @BindView(R.id.yes_eat_tv)
    LinearLayout yesEatTv;
    @BindView(R.id.no_eat_tv)
    LinearLayout noEatTv;
    @BindView(R.id.eat_ll)
    LinearLayout eatLl;
    @BindView(R.id.explain_tv)
    TextView explainTv;
    @BindView(R.id.explain_et)
    EditText explainEt;
    @BindView(R.id.explain_ll)
    LinearLayout explainLl;
    @BindView(R.id.honored_address1_tv)
    TextView honoredAddress1Tv;
    @BindView(R.id.honored_address1_et)
    EditText honoredAddress1Et;
    @BindView(R.id.honored_address2_tv)
    TextView honoredAddress2Tv;
    @BindView(R.id.honored_address2_et)
    EditText honoredAddress2Et;
    @BindView(R.id.honored_address3_tv)
    TextView honoredAddress3Tv;
    @BindView(R.id.honored_address3_et)
    EditText honoredAddress3Et;
    @BindView(R.id.phone_honored_tv)
    TextView phoneHonoredTv;
    @BindView(R.id.phone_honored_et)
    EditText phoneHonoredEt;
    @BindView(R.id.phone_honored2_tv)
    TextView phoneHonored2Tv;
    @BindView(R.id.phone_honored2_et)
    EditText phoneHonored2Et;
    @BindView(R.id.phone_honored3_tv)
    TextView phoneHonored3Tv;
    @BindView(R.id.phone_honored3_et)
    EditText phoneHonored3Et;

    /**
     * Activity id taken from the intent in init and sent by commit.
     */
    private String id;
    private ActivityActionCreator formRequest;
    /**
     * Singleton store that showFormFields reads the form definition from.
     */
    private ActivityStore formStore;

    /*
     * 快递方式选项的切换状态，见 setSendOption
     * */
    private boolean sendChecked = true;
    /*
     * 住宿选择选项的切换状态，见 setAccommodationOption
     * */
    private boolean accommodationChecked = true;

    /*
     * 餐券费用选项的切换状态，见 setEatOption
     * */
    private boolean eatChecked = true;

    /*
     * 接待人数：1，2，3
     * 快递方式、住宿选择、餐券费用：0 未选，1 选“是”，2 选“否”
     * */
    private int pickUp = 0, accommodation = 0, eatOption = 0, honored = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initTitlebar();
        initHandler();
        init();
        initView();
        loadView();
    }

    /**
     * Rows whose ids start with no_ pass true to the option setters and rows starting with yes_
     * pass false. The three count rows set honored, and the order relative to selectHonoredCount
     * doesn't matter because that method does not read honored.
     */
    @OnClick({R.id.yes_one_tv, R.id.no_two_tv, R.id.no_three_tv, R.id.yes_send_tv, R.id.no_send_tv,
            R.id.yes_ticket_tv, R.id.no_ticket_tv, R.id.yes_eat_tv, R.id.no_eat_tv, R.id.apply_tv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_tv:
                commit();
                break;
            case R.id.no_eat_tv:
                setEatOption(true);
                break;
            case R.id.no_send_tv:
                setSendOption(true);
                break;
            case R.id.no_three_tv:
                honored = 3;
                selectHonoredCount(3);
                break;
            case R.id.no_ticket_tv:
                setAccommodationOption(true);
                break;
            case R.id.no_two_tv:
                selectHonoredCount(2);
                honored = 2;
                break;
            case R.id.yes_eat_tv:
                setEatOption(false);
                break;
            case R.id.yes_one_tv:
                selectHonoredCount(1);
                honored = 1;
                break;
            case R.id.yes_send_tv:
                setSendOption(false);
                break;
            case R.id.yes_ticket_tv:
                setAccommodationOption(false);
                break;
            default:
                break;
        }
    }

    /*
     * 提交数据
     * */
    private void commit() {
        // An option tapped on no row is sent as 0. Text fields are trimmed, so a blank field is
        // sent as an empty string.
        CommitDto dto = new CommitDto();
        dto.setActivityId(id);
        dto.setRealName(nameEt.getText().toString().trim());
        dto.setPickUp(pickUp);
        dto.setAccommodation(accommodation);
        dto.setEat(eatOption);
        dto.setAddress(addressEt.getText().toString().trim());
        dto.setMobile(phoneEt.getText().toString().trim());
        dto.setOther(explainEt.getText().toString().trim());

        List<CommitDto.InviteNumbersBean> list = new ArrayList<>();

        // Only the first honored invitee blocks are read. For example, honored 2 runs i = 0 and 1,
        // so it reads rows 1 and 2 and ignores any text in row 3.
        for (int i = 0; i < honored; i++) {
            CommitDto.InviteNumbersBean invites = new CommitDto.InviteNumbersBean();
            // honored is only ever set to 1, 2 or 3, so i is always 0 to 2 and one of the cases
            // matches.
            switch (i) {
                case 0:
                    invites.setRealName(honoredNameEt.getText().toString().trim());
                    invites.setAddress(honoredAddress1Et.getText().toString().trim());
                    invites.setMobile(phoneHonoredEt.getText().toString().trim());
                    break;
                case 1:
                    invites.setRealName(honoredName2Et.getText().toString().trim());
                    invites.setAddress(honoredAddress2Et.getText().toString().trim());
                    invites.setMobile(phoneHonored2Et.getText().toString().trim());
                    break;
                case 2:
                    invites.setRealName(honoredName3Et.getText().toString().trim());
                    invites.setAddress(honoredAddress3Et.getText().toString().trim());
                    invites.setMobile(phoneHonored3Et.getText().toString().trim());
                    break;
            }
            list.add(invites);
        }
        dto.setInviteNumbers(list);

        // When offline the form is not sent and no message is shown. The dialog is shown only when
        // a request is sent, and it is closed by loadDiss in the code 5 or 6 branch of
        // onStoreChange.
        if (CheckNetwork.checkNetwork(this)) {
            loadDialog(getString(R.string.main_process));
            formRequest.commitActivity(dto);
        }

    }


    /**
     * The parameter shadows eatChecked: false selects "yes", true selects "no", and the field is
     * set to the opposite. The rule is the same as in setSendOption.
     */
    protected void setEatOption(boolean eatChecked) {
        if (!eatChecked) {
            eatOption = 1;
            noEatIv.setImageResource(R.mipmap.bg_checkbox_normal);
            yesEatIv.setImageResource(R.mipmap.bg_checkbox_checked);
            this.eatChecked = true;
        } else {
            eatOption = 2;
            yesEatIv.setImageResource(R.mipmap.bg_checkbox_normal);
            noEatIv.setImageResource(R.mipmap.bg_checkbox_checked);
            this.eatChecked = false;
        }
    }


    /**
     * Checks the icon for count i, unchecks the other two, and shows the first i invitee blocks.
     * For example, 2 checks noTwoIv and shows blocks one and two. Values outside 1 to 3 change
     * nothing.
     */
    private void selectHonoredCount(int i) {
        switch (i) {
            case 1:
                setCheckedIcons(yesOneIv, noTwoIv, noThreeIv);
                setHonoredVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;
            case 2:
                setCheckedIcons(noTwoIv, yesOneIv, noThreeIv);
                setHonoredVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
                break;
            case 3:
                setCheckedIcons(noThreeIv, yesOneIv, noTwoIv);
                setHonoredVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
        }
    }

    /**
     * Each argument is a View visibility constant, such as View.VISIBLE or View.GONE, applied to
     * invitee blocks one, two and three in that order.
     */
    protected void setHonoredVisibility(int one, int two, int three) {
        honoredOne.setVisibility(one);
        honoredTwo.setVisibility(two);
        honoredThree.setVisibility(three);
    }

    /**
     * The first icon gets the checked image and the other two get the normal one, so the order of
     * the last two arguments does not matter.
     */
    protected void setCheckedIcons(ImageView icon, ImageView image2, ImageView image3) {
        icon.setImageResource(R.mipmap.bg_checkbox_checked);
        image2.setImageResource(R.mipmap.bg_checkbox_normal);
        image3.setImageResource(R.mipmap.bg_checkbox_normal);
    }

    /**
     * The "yes" row calls this with false (pickUp 1, "yes" checked), the "no" row with true
     * (pickUp 2, "no" checked). pickUp stays 0 until the first tap.
     */
    public void setSendOption(boolean sendChecked) {
        if (!sendChecked) {
            pickUp = 1;
            noSendIv.setImageResource(R.mipmap.bg_checkbox_normal);
            yesSendIv.setImageResource(R.mipmap.bg_checkbox_checked);
            this.sendChecked = true;
        } else {
            pickUp = 2;
            yesSendIv.setImageResource(R.mipmap.bg_checkbox_normal);
            noSendIv.setImageResource(R.mipmap.bg_checkbox_checked);
            this.sendChecked = false;
        }
    }

    /**
     * The rule is the same as in setSendOption: false sets accommodation to 1, true to 2.
     */
    public void setAccommodationOption(boolean accommodationChecked) {
        if (!accommodationChecked) {
            accommodation = 1;
            noTicketIv.setImageResource(R.mipmap.bg_checkbox_normal);
            yesTicketIv.setImageResource(R.mipmap.bg_checkbox_checked);
            this.accommodationChecked = true;
        } else {
            this.accommodationChecked = false;
            accommodation = 2;
            yesTicketIv.setImageResource(R.mipmap.bg_checkbox_normal);
            noTicketIv.setImageResource(R.mipmap.bg_checkbox_checked);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Same status bar setup as MoreActivity.
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).addTag("video").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anim_2 = 2;
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.sign_up));
    }

    @Override
    protected void init() {
        super.init();

        formRequest = new ActivityActionCreator(sDispatcher);
        formStore = ActivityStore.getInstance(sDispatcher);

        // commit sends id as the activity id.
        id = getIntent().getStringExtra("id");
        // When offline no form is requested and no message is shown.
        if (CheckNetwork.checkNetwork(this)) {
            formRequest.getActivityForm(id);
        }
    }

    @Override
    protected void initView() {
        super.initView();


    }

    @Override
    protected void loadView() {
        super.loadView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register(this);
        // Registered and unregistered together with the screen, in onResume and onPause.
        sDispatcher.register(formStore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(formStore);
    }

    @Subscribe
    public void onStoreChange(ActivityStore.ActivityEvents.ActivityChangeEvent event) {

        // Each handled code first dismisses the loading dialog. Code 3 applies the form
        // definition, codes 4 and 6 show the event's message, and code 5 confirms success. Other
        // codes are ignored.
        switch (event.code) {
            case 3:
                loadDiss();
                showFormFields();
                break;
            case 4:
                loadDiss();
                showToast(fTitleTv, event.msg);
                break;
            case 5:
                loadDiss();
                showToast(fTitleTv, getString(R.string.main_submit_success));
                // finish runs 2000 ms later on the thread this Handler was created on, leaving the
                // success toast on screen until the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
            case 6:
                loadDiss();
                showToast(fTitleTv, event.msg);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the form definition from the store, which must already have reported code 3. After
     * hideAllFields, only the sections matching a listed sort are shown. Unknown sort values are
     * skipped, and a repeated sort labels the same section again with the later viewName.
     */
    private void showFormFields() {
        List<ActivityFormDto.ActivityFormBean.AttributesBean> dtos = formStore.getFormHolder().getFormBean().getAttributes();

        hideAllFields();
        /**
         * 处理 sort
         * 1-姓名
         * 2-手机号
         * 3-详细地址（地址）
         * 4-邀请函
         * 5-快递方式
         * 6-住宿选择
         * 7-餐券费用
         * 8-备注说明
         * */
        for (int i = 0; i < dtos.size(); i++) {
            ActivityFormDto.ActivityFormBean.AttributesBean dto = dtos.get(i);

            String viewName = dto.getViewName();
            int sort = dto.getSort();

            switch (sort) {
                case 1:
                    setFieldLabel(nameRl, viewName, nameTv);
                    break;
                case 2:
                    setFieldLabel(phoneRl, viewName, phoneTv);
                    break;
                case 3:
                    setFieldLabel(addressRl, viewName, addressTv);
                    break;
                case 4:
                    // Sort 4 shows the typeThree section and labels it through honoredTv.
                    setFieldLabel(typeThree, viewName, honoredTv);
                    break;
                case 5:
                    setFieldLabel(sendLl, viewName, sendTv);
                    break;
                case 6:
                    setFieldLabel(stayLl, viewName, stayTv);
                    break;
                case 7:
                    setFieldLabel(eatLl, viewName, eatTv);
                    break;
                case 8:
                    setFieldLabel(explainLl, viewName, explainTv);
                    break;
            }

        }
    }

    /**
     * Shows layout and sets text to name followed by a full-width colon. For example, "Name"
     * becomes "Name：". A null name becomes "null：" through string concatenation.
     */
    protected void setFieldLabel(View layout, String name, TextView text) {
        layout.setVisibility(View.VISIBLE);
        text.setText(name + "：");
    }


    /**
     * Resets every section before showFormFields shows the listed ones. No sort value maps to
     * identityRl or typeFour, so those two stay hidden after the form loads.
     */
    private void hideAllFields() {
        nameRl.setVisibility(View.GONE);
        phoneRl.setVisibility(View.GONE);
        identityRl.setVisibility(View.GONE);
        addressRl.setVisibility(View.GONE);
        typeThree.setVisibility(View.GONE);
        sendLl.setVisibility(View.GONE); //快递方式
        stayLl.setVisibility(View.GONE); //住宿选择
        eatLl.setVisibility(View.GONE); //餐券费用
        explainLl.setVisibility(View.GONE); //备注说明
        typeFour.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the base class's hideInput once the superclass has finished onDestroy.
        hideInput();
    }

}
