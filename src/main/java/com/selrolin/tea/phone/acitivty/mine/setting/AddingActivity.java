/*
 * Form screen that creates a new delivery address or edits an existing one, chosen by the boolean
 * extra "isEditext". In edit mode, loadView fills the fields from the serialized address in the
 * intent. The region line is filled either from that address or from a province-city-district
 * wheel picker, and in both cases it holds names joined by two spaces. saveAddress validates the
 * input, splits the region back into its three names and sends a create or edit request. The
 * account store replies through onStoreChange, which sets ShippingAddressActivity.needReload and
 * either closes the screen after a success notice or shows the failure.
 */
package com.selrolin.tea.phone.acitivty.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.UserActionCreator2;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.store.AccountStore2;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.data.UserUtil;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.squareup.otto.Subscribe;

/**
 * 添加，编辑收货地址
 */
public class AddingActivity extends MyActivity {

    private AccountStore2 store;
    private UserActionCreator2 action;
    @BindView(R.id.setting_contact_tv)
    TextView setting_contact_tv;
    @BindView(R.id.receiver)
    EditText receiver;
    @BindView(R.id.setting_phone_et)
    EditText setting_phone_et;
    @BindView(R.id.address_edtext_tv)
    EditText address_edtext_tv;
    private Intent intent;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set only in edit mode, from the intent; saveAddress reads its fixed flag and id to send the
     * edit.
     */
    AddressDto.AddressBean.AddressListBean address;
    /**
     * Set in initTitlebar and read by loadView and saveAddress, so initTitlebar must run before
     * loadView.
     */
    boolean isEditing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adding);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initDependencies();
        // initTitlebar runs first because it stores the intent and isEditing, which loadView
        // needs.
        initTitlebar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        intent = getIntent();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Setting").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back arrow saves nothing, so the address list is told not to
                // reload; the soft keyboard is hidden as well.
                ShippingAddressActivity.needReload = false;
                finish();
                hideInput();
            }
        });
        isEditing = intent.getBooleanExtra("isEditext", false);
        if(isEditing){
            f_title_tv.setText(context.getString(R.string.main_user_tip29));
        }else{
            f_title_tv.setText(context.getString(R.string.main_user_tip28));
        }

    }

    @Override
    protected void init() {
        super.init();
        store = AccountStore2.getInstance(sDispatcher);
        action = new UserActionCreator2(sDispatcher);
    }

    @OnClick({R.id.btn_save, R.id.current_country_ll})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveAddress();
                break;
            case R.id.current_country_ll:
                // Hides the keyboard before the wheel picker opens.
                hideInput();
                showCityPicker();
                break;
        }
    }

    @Override
    protected void loadView() {
        super.loadView();
        if(isEditing){
            // In edit mode this extra must be present, because its fields are read right away.
            address = (AddressDto.AddressBean.AddressListBean) intent.getSerializableExtra("AddressListBean");
            // same "  " separator as the city picker, so saveAddress can split it
            setting_contact_tv.setText(address.getProvince() + "  " + address.getCity() + "  " + address.getDistrict());
            receiver.setText(address.getLinkman());
            setting_phone_et.setText(address.getLinkmanMobile());
            address_edtext_tv.setText(address.getAddress());
        }
    }

    /**
     * 保存收货地址
     */
    private void saveAddress() {
        String regionText = setting_contact_tv.getText().toString();
        String receivers = receiver.getText().toString().trim();
        String phone = setting_phone_et.getText().toString().trim();
        String addresss = address_edtext_tv.getText().toString().trim();

        // A region still equal to the tip27 string counts as not chosen and gets the same toast as
        // an empty field.
        if (regionText.equals(getString(R.string.main_user_tip27))) {
            showToast(getString(R.string.main_user_tip22));
            return;
        } else if (regionText.trim().isEmpty() || receivers.isEmpty() || addresss.isEmpty()) {
            showToast(getString(R.string.main_user_tip22));
            return;
        } else if (!UserUtil.isMobile(phone)) {
            showToast(getString(R.string.main_user_tip23));
            return;
        }
        // The split is on exactly two spaces, e.g. "A  B  C" gives ["A","B","C"], used as
        // province, city and district; this depends on the text having been built with that
        // separator.
        String[] regionParts = regionText.split("  ");
        if (CheckNetwork.checkNetwork(context)) {
            loadDialog(getString(R.string.main_process));
            // An edit also sends the original address's fixed flag and id, while a create sends
            // neither.
            if(isEditing){
                action.editAddress(receivers,phone,regionParts[0],
                        regionParts[1],regionParts[2],addresss,address.getFixed(),address.getId());
            }else{
                action.createAddress(receivers,phone, regionParts[0], regionParts[1], regionParts[2], addresss);
            }
        } else {
            // With no connection, no dialog is shown and no request is made; only the
            // network-error toast appears.
            showToast(f_title_tv,R.string.main_net_error);
        }

    }

    /**
     * 选择地址
     */
    private void showCityPicker() {
        // The picker is configured as a three-level province/city/district wheel with five visible
        // rows, and each wheel wraps around.
        final CityConfig cityConfig = new CityConfig.Builder(this)
                .title("选择地区")
                .titleBackgroundColor("#E9E9E9")
                .textSize(14)
                .titleTextColor("#585858")
                .textColor("#585858")
                .confirTextColor("#0000FF")
                .cancelTextColor("#000000")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(false)
                .visibleItemsCount(5)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .itemPadding(31)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .build();
        CityPickerView mPicker = new CityPickerView(cityConfig);
        mPicker.show();
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                //ProvinceBean 省份信息
                //CityBean     城市信息
                //DistrictBean 地区/县信息
                if (district != null) {
                    setting_contact_tv.setText(province.toString()
                            + "  " + city.toString() + "  " + district.toString());
                } else {
                    setting_contact_tv.setText("");
                }

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register(this);
        sDispatcher.register(store);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sDispatcher.unregister(this);
        sDispatcher.unregister(store);
    }

    @Subscribe
    public void onStoreChange(AccountStore2.AccountEvents.AccountChangeEvent event) {
        L.e("xx","接收到数据更新.....onStoreChange 1  code : " + event.code + "  msg :" + event.msg);
        // Codes 17 and 23 are handled alike as success and 18 and 24 alike as failure; any other
        // code is ignored.
        switch (event.code) {
            case 17:
                loadSuccess(getString(R.string.main_process_success));
                // Tells ShippingAddressActivity to reload its list, since an address was saved.
                ShippingAddressActivity.needReload = true;
                // finish runs 2100 ms later (2 * 1000 + 100), after loadSuccess has put up its
                // notice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2 * 1000 + 100);
                break;
            case 18 :
                // On failure the screen stays open with the form intact, the list is not reloaded,
                // and the server message is shown.
                ShippingAddressActivity.needReload = false;
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                break;
            case 23 :
                loadSuccess(getString(R.string.main_process_success));
                ShippingAddressActivity.needReload = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2 * 1000 + 100);
                break;
            case 24 :
                ShippingAddressActivity.needReload = false;
                loadError(getString(R.string.main_process_fail));
                CustomToast.showToast(context, event.msg);
                break;
        }
    }

}
