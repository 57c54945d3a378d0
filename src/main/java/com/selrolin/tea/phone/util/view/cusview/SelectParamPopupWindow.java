/*
 * Shows a full-screen popup in which the user picks a product's two levels of specification and a
 * quantity, then adds it to the cart or buys it. bindProductDetail fills the price, stock, image
 * and the two tag rows from the product. Each tag click records the selected index, updates the
 * choice text and asks the presenter for the stock of that combination, and bindStandard applies
 * the answer by marking available tags and capping the quantity. The count field and the plus and
 * minus buttons keep buyCount between 1 and maxStock. Cart and buy actions check the selection,
 * fill one shared CarBean, notify both listeners and dismiss; buying also opens the order
 * confirmation screen.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ProductActionCreator2;
import com.selrolin.tea.phone.acitivty.car.OrderSureActivity;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.ProductStandarDto;
import com.selrolin.tea.phone.util.ImageLoader;
import com.selrolin.tea.phone.util.config.MyApp;
import com.selrolin.tea.phone.util.view.flowtagview.FlowTagLayout;
import com.selrolin.tea.phone.util.view.flowtagview.TagAdapter;
import com.selrolin.tea.phone.util.view.flowtagview.TagClickListener;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.IsFastClick;
import com.lgc.lgcutillibrary.util.L;
import com.lgc.lgcutillibrary.util.SnackbarUtils;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * A PopupWindow whose inflated root fills the screen; the inner realContentLayout holds the bound
 * views and is the part that slides in and out.
 */
public class SelectParamPopupWindow extends PopupWindow{
    private Activity mActivity;
    private ProductActionCreator2 presenter;
    private ProductDetailDto.ProductDetailBean productDetail;
    private String productId;
    private SelectListener selectListener;
    /**
     * Receives the cart and buy callbacks from addToCart; it must be set before any cart or buy
     * action, or the resulting exception is printed and the popup just closes.
     */
    public OrderListener orderListener;
    private View contentLayout;

    @BindView(R.id.tv_choice)
    public TextView tv_choice;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_stock)
    public TextView tv_stock;
    @BindView(R.id.count_tv)
    public EditText count_tv;

    @BindView(R.id.fl_color)
    public FlowTagLayout fl_color;
    @BindView(R.id.fl_size)
    public FlowTagLayout fl_size;
    @BindView(R.id.ll_color)
    public LinearLayout ll_color;
    @BindView(R.id.ll_size)
    public LinearLayout ll_size;

    /**
     * Built only by refreshChoiceText, so it stays null until the first tag click, and that null
     * is what addToCart passes on.
     */
    private String selectedText;//选中的规格
    private String colorText = "";
    private String sizeText = "";
    private String colorId = "";

    /**
     * -1 means no tag is selected in that row; otherwise it is the tag position, which also
     * indexes colorIds and sizeNames.
     */
    private int selectedColorIndex = -1;
    private int selectedSizeIndex = -1;
    /**
     * Set by show2: 1 makes the confirm button add to the cart, 2 makes it buy, and any other
     * value makes confirm do nothing.
     */
    private int buyMode = 0;
    private List<ProductDetailDto.ProductDetailBean.AllFirstTypesBean> allFirstTypeBeans = new ArrayList<>();
    private List<ProductDetailDto.ProductDetailBean.AllSecondTypesBean> allSecondTypeBeans = new ArrayList<>();
    /**
     * One instance is reused and overwritten on every cart or buy action, and that same object is
     * handed to the listeners and the order screen.
     */
    private CarBean carBean = new CarBean();

    /**
     * colorIds holds first-type ids in the same order as the color tags, so a tag position maps
     * straight to its id.
     */
    List<String> colorIds = new ArrayList<>();
    List<String> colorNames = new ArrayList<>();
    List<String> sizeNames = new ArrayList<>();

    /**
     * firstTypes and secondTypes hold the latest stock query result; the purchase checks and the
     * specification id lookup read them.
     */
    private List<ProductStandarDto.ProductStandarBean.FirstTypesBean> firstTypes = new ArrayList<>();
    private List<ProductStandarDto.ProductStandarBean.SecondTypesBean> secondTypes = new ArrayList<>();

    /**
     * maxStock is the upper bound for buyCount: the product's total stock, or the stock of the
     * matched size after a query.
     */
    private int buyCount = 1;
    private int maxStock = 1;

    @BindView(R.id.tv_shop_car)
    public TextView tv_shop_car;
    @BindView(R.id.tv_shop_buy)
    public TextView tv_shop_buy;
    @BindView(R.id.tv_shop_confirm)
    public TextView tv_shop_confirm;
    @BindView(R.id.count_reduce_ll)
    public LinearLayout count_reduce_ll;
    @BindView(R.id.count_plus_ll)
    public LinearLayout count_plus_ll;
    @BindView(R.id.input_comment_sl)
    public NestedScrollView input_comment_sl;

    /**
     * ButterKnife binds against contentLayout, so every view field is usable only after the bind
     * call below. The inner layout starts invisible and only show2 reveals it, so it can animate
     * in.
     */
    public SelectParamPopupWindow(Activity activity, ProductActionCreator2 presenter, String productId) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_select_param, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.mActivity = activity;
        this.presenter = presenter;
        this.productId = productId;

        // A tap on the transparent area around the content dismisses the popup, but only when
        // IsFastClick.isFastClick() returns true.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IsFastClick.isFastClick()){
                    dismiss();
                }
            }
        });

        contentLayout = getContentView().findViewById(R.id.realContentLayout);
        ButterKnife.bind(this, contentLayout);
        contentLayout.setVisibility(View.INVISIBLE);
        contentLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        allFirstTypeBeans = new ArrayList<>();
        allSecondTypeBeans = new ArrayList<>();

        // Starts the count at 1, which matches the initial buyCount, and the cursor is moved to
        // the end of that text at the end of the constructor.
        count_tv.setText(1+"");

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A background drawable is set along with outside touch and focus, so the EditText can
        // take input and outside touches reach the window.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,R.color.transparent)));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        count_tv.setSelection(count_tv.getText().toString().length());
    }

    /**
     * 绑定商品属性
     */
    public void bindProductDetail(ProductDetailDto.ProductDetailBean productDetail){
        this.productDetail = productDetail;
        allFirstTypeBeans.clear();
        allSecondTypeBeans.clear();

        tv_price.setText("" + productDetail.getPrice());
        tv_stock.setText(productDetail.getQuantityShow()+"");
        maxStock = productDetail.getQuantityShow();

        ImageLoader.loadImage(productDetail.getCoverImg(),iv_image, R.mipmap.picture_defalut_normal,R.mipmap.picture_defalut_normal);

        List<ProductDetailDto.ProductDetailBean.AllFirstTypesBean> allFirstTypes = productDetail.getAllFirstTypes();
        List<String> stringList = new ArrayList<>();
        colorIds.clear();
        colorNames.clear();

        // A non-empty first-type list builds the color tags, with ids collected at the same
        // positions. An empty list hides the row, and a null list leaves the row as it was.
        if(allFirstTypes != null){
            if(allFirstTypes.size() > 0){
                for(ProductDetailDto.ProductDetailBean.AllFirstTypesBean bean:allFirstTypes){
                    stringList.add(bean.getFirstType());
                    colorIds.add(bean.getId());
                }
                allFirstTypeBeans = allFirstTypes;
                colorNames = stringList;
                setColorTags(stringList);

                ll_color.setVisibility(View.VISIBLE);
            }else{
                ll_color.setVisibility(View.GONE);
            }
        }

        List<ProductDetailDto.ProductDetailBean.AllSecondTypesBean> allSecondTypes = productDetail.getAllSecondTypes();
        if(allSecondTypes != null){
            if(allSecondTypes.size() > 0){
                // The same stringList instance is reused here for the size names after it was
                // assigned to colorNames.
                stringList.clear();
                for(ProductDetailDto.ProductDetailBean.AllSecondTypesBean bean:allSecondTypes){
                    stringList.add(bean.getSecondType());
                }

                allSecondTypeBeans = allSecondTypes;
                sizeNames = stringList;
                setSizeTags(stringList);

                ll_size.setVisibility(View.VISIBLE);
            }else{
                ll_size.setVisibility(View.GONE);
            }
        }else{
            ll_size.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定查询出来的规格
     */
    public void bindStandard(ProductStandarDto.ProductStandarBean bean){
        firstTypes.clear();
        secondTypes.clear();

        String selectSizeName2 = "";
        int matchedSizeIndex = -1;

        List<String> stringList = new ArrayList<>();
        List<ProductStandarDto.ProductStandarBean.FirstTypesBean> firstTypesBeans = bean.getFirstTypes();
        for(ProductStandarDto.ProductStandarBean.FirstTypesBean tryesBean:firstTypesBeans){
            stringList.add(tryesBean.getFirstType());
        }
        firstTypes = firstTypesBeans;

        if(stringList.size() > 0){
            fl_color.availableTags = stringList;
            fl_color.refreshTags(selectedColorIndex);
        }

        //计算每个第二级类型中，库存状态
        if(selectedSizeIndex != -1){
            selectSizeName2 = sizeNames.get(selectedSizeIndex);
        }
        stringList.clear();
        List<ProductStandarDto.ProductStandarBean.SecondTypesBean> secondTypesBeans = bean.getSecondTypes();
        for(int i=0;i<secondTypesBeans.size();i++) {
            ProductStandarDto.ProductStandarBean.SecondTypesBean bean1 = secondTypesBeans.get(i);
            stringList.add(bean1.getSecondType());
            if(selectSizeName2.equals(bean1.getSecondType())){
                tv_stock.setText(bean1.getQuantityShow()+"");
                L.e("xx","buyCount "+buyCount +" 库存 "+bean1.getQuantityShow());
                maxStock = bean1.getQuantityShow();
                if(buyCount > maxStock){
                    buyCount = maxStock;
                    count_tv.setText(""+buyCount);
                }

                matchedSizeIndex = i;
            }
        }

        secondTypes = secondTypesBeans;
        L.e("secondTypes",secondTypes.toString());
        // Size availability is refreshed only when the color row has an adapter with tags.
        // Otherwise only the count cap for the matched size is applied.
        if(stringList.size() > 0 && fl_color.getAdapter() != null ){
            if(fl_color.getAdapter().getCount() > 0){
                fl_size.availableTags = stringList;
                fl_size.refreshTags(selectedSizeIndex);
            }

        }else{
            if(matchedSizeIndex != -1){
                if( buyCount > secondTypes.get(matchedSizeIndex).getQuantityShow()){
                    buyCount = secondTypes.get(matchedSizeIndex).getQuantityShow();
                    maxStock = buyCount;
                    count_tv.setText("" + buyCount);
                }
            }
        }
    }

    /**
     * 设置颜色
     */
    private void setColorTags(List<String> stringList){
        // A new adapter is built on every bind. Check mode 0 is passed to the layout, and the
        // shared colorTagListener handles clicks.
        TagAdapter colorTagAdapter = new TagAdapter<>(mActivity,R.layout.item_tag);
        fl_color.setTagCheckedMode(0);
        fl_color.setAdapter(colorTagAdapter);
        colorTagAdapter.addItems(stringList);
        fl_color.setOnTagClickListener(colorTagListener);
    }

    /**
     * 设置大小
     */
    private void setSizeTags(List<String> stringList){
        TagAdapter sizeTagAdapter = new TagAdapter<>(mActivity,R.layout.item_tag);
        fl_size.setTagCheckedMode(0);
        fl_size.setAdapter(sizeTagAdapter);
        sizeTagAdapter.addItems(stringList);
        fl_size.setOnTagClickListener(sizeTagListener);
    }

    /**
     * 输入数量变化时，数量不超过库存，为空时重置为1
     */
    @OnTextChanged(R.id.count_tv)
    public void TextChanged(){
        String etStr = count_tv.getText().toString().trim();
        if(etStr.length() == 0){
            count_tv.setText("1");
            buyCount = 1;
        }else{
            buyCount = Integer.parseInt(etStr);
            if(buyCount > maxStock){
                buyCount = maxStock;
                count_tv.setText(""+buyCount);
            }
        }
        etStr = count_tv.getText().toString().trim();
        count_tv.setSelection(etStr.length());
    }

    /**
     * 查询库存
     */
    private void queryStock(){
        // Sends the color id, but the size by its name, to the presenter. Without a network only a
        // snackbar is shown, and the stock display stays as it was.
        if(CheckNetwork.checkNetwork(mActivity)){
                presenter.getProductStandard(productId,colorId,sizeText);
        }else{
            showToast(contentLayout,R.string.main_net_error);
        }
    }

    /**
     * 重置库存显示
     */
    private void resetStockDisplay(){
        tv_stock.setText(""+productDetail.getQuantityShow());
        maxStock = productDetail.getQuantityShow();
    }

    /**
     * 刷新规格文本
     */
    private void refreshChoiceText(){
        // For example, with colorText "Red" and sizeText "L", the result is the main_shop_detail_4
        // string followed by two spaces and "Red" in quotes, then two spaces and "L" in quotes.
        // When both are empty, only the main_shop_detail_5 string is shown.
        selectedText =  mActivity.getString(R.string.main_shop_detail_4);
        if(colorText.length() == 0 && sizeText.length() == 0){
            selectedText = mActivity.getString(R.string.main_shop_detail_5);
        }else{
            if(colorText.length() > 0){
                selectedText +="  \""+ colorText+"\"" ;
            }
            if(sizeText.length() > 0){
                selectedText +="  \""+  sizeText+"\"";
            }
        }

        tv_choice.setText(selectedText);
    }

    @OnClick({R.id.tv_shop_car,R.id.tv_shop_buy
             ,R.id.count_plus_ll,R.id.count_reduce_ll
            ,R.id.count_tv,R.id.tv_shop_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_shop_buy://购买
                onBuyClick();
                 break;
            case R.id.tv_shop_car://加入购物车
                onAddCartClick();
                break;
            case R.id.count_reduce_ll://数量减号
                decreaseCount();
                break;
            case R.id.count_plus_ll://数量加号
                increaseCount();
                break;
            case R.id.count_tv://数量输入
                // Waits 300 ms after the count field is tapped, then scrolls the NestedScrollView
                // by the difference computed from the content's screen position, over 1000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        int[] location = new int[2];
                        contentLayout.getLocationOnScreen(location);
                        input_comment_sl.smoothScrollBy(location[1]+0-location[1],1000);
                    }
                },300);
                break;
            // The confirm button is visible only when show2 was called with a non-zero position;
            // buyMode then picks cart or buy.
            case R.id.tv_shop_confirm://确定
                if(buyMode == 1){
                    onAddCartClick();
                }else if(buyMode == 2){
                    onBuyClick();
                }
                break;
                default:
                    break;
        }
    }

    /**
     * 添加购物车
     */
    private void onAddCartClick(){
        addToCart(0);
    }
    /**
     * 购买
     */
    private void onBuyClick(){
        // A user who is not logged in is sent to the login screen and nothing else happens. Stock
        // shown as 0 stops the purchase before the selection is checked; the text must parse as an
        // int.
        if(!MySharedPreferencesUtil.isLoginIn(mActivity)){
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.overridePendingTransition(R.anim.in_righttoleft,R.anim.out_righttoleft);
            return;
        }

        if(Integer.parseInt(tv_stock.getText().toString()) == 0){
            showToast(tv_shop_buy,R.string.main_tip_8);
            return;
        }

        //验证未选择项
        if(!firstTypes.isEmpty() && selectedColorIndex == -1){
            showToast(tv_choice,R.string.main_shop_select_color);
            return;
        }else if(!sizeNames.isEmpty() && selectedSizeIndex == -1){
            showToast(tv_choice,R.string.main_shop_select_specification);
            return;
        }
        // gotoOrderSure runs even when addToCart stops at its own checks or fails. It then sends
        // whatever carBean last held.
        addToCart(1);
        gotoOrderSure();

    }

    /**
     * 加入购物车或购买，包括重新产生购物车类
     * @param param 0加入购物车 1购买
     */
    private void addToCart(int param){
        if(count_tv.getText().toString().length() == 0){
            buyCount = 1;
            count_tv.setText(""+ buyCount);
        }

        //验证未选择项
        if(!firstTypes.isEmpty() && selectedColorIndex == -1){
            showToast(tv_choice,R.string.main_shop_select_color);
            return;
        }else if(!sizeNames.isEmpty() && selectedSizeIndex == -1){
            showToast(tv_choice,R.string.main_shop_select_specification);
            return;
        }

        try{
            carBean.setCount(Integer.parseInt(count_tv.getText().toString().trim()));
            carBean.setCoverImg(productDetail.getCoverImg());
            carBean.setId(productDetail.getId());
            carBean.setName(productDetail.getName());
            carBean.setPreferentialPrice(""+productDetail.getPreferentialPrice());
            carBean.setPrice("" + productDetail.getPrice());
            carBean.setDiscount(""+productDetail.getDiscount());
            carBean.setSecondType(selectedText);
            // The specification id is that of the returned second type named like the selected size.
            for (ProductStandarDto.ProductStandarBean.SecondTypesBean type : secondTypes) {
                if (type.getSecondType().equals(sizeNames.get(selectedSizeIndex))) {
                    carBean.setSpecificationId(type.getId());
                }
            }
            carBean.setExpressDiscount(""+productDetail.getDiscount());
            carBean.setScaleType(productDetail.getSaleType());
            L.e("car","car  "+carBean.toString());

            orderListener.onAddCart(selectedText, carBean);

            selectListener.onSelected(selectedText, carBean);
            // onBuy receives the stock now shown and the param value: 0 from the cart path, 1 from
            // the buy path.
            orderListener.onBuy(Integer.parseInt(tv_stock.getText().toString()), param);
        }catch(Exception e){
            ThrowableExtension.printStackTrace(e);
        }finally {
            dismiss();
        }
    }

    /**
     * 跳转至确认订单页面
     */
    private void gotoOrderSure(){
        if(!MySharedPreferencesUtil.isLoginIn(mActivity)){
            showToast(tv_shop_buy,R.string.user_info_13);
            if(IsFastClick.isFastClick()){
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            }
        }else {
            if (productDetail == null) {
                showToast(tv_shop_buy,R.string.main_tip_5);
                return;
            }

            List<CarBean> selectBeans = new ArrayList<>();
            selectBeans.add(carBean);

            Intent intent = new Intent(mActivity,OrderSureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectBeans", (Serializable) selectBeans);
            intent.putExtra("bundle",bundle);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 减数量
     */
    private void decreaseCount(){
        // Reads the field when it is non-empty and never goes below 1. For example, 3 becomes 2,
        // and both 2 and 1 become 1. The new text then passes through TextChanged.
        String etStr = count_tv.getText().toString();

        if(etStr.length() > 0){
            buyCount = Integer.parseInt(etStr);
        }
        buyCount = buyCount - 1 > 1 ? buyCount - 1 : 1;
        count_tv.setText(""+ buyCount);
    }
    /**
     * 加数量
     */
    private void increaseCount(){
        // Caps at maxStock: with maxStock 5, both 4 and 5 become 5 and 3 becomes 4. When maxStock
        // is 0 the result is 0.
        String etStr = count_tv.getText().toString();
        if(etStr.length() > 0){
            buyCount = Integer.parseInt(etStr);
        }
        buyCount = buyCount + 1 >= maxStock ? maxStock : buyCount + 1;
        count_tv.setText(""+buyCount);
    }
    /**
     * 显示在父View中央。
     * @param positon 0选择规格和数量 1加入购物车 2选择购买
     */
    public void show2(View parent,int positon){
        this.buyMode = positon;
        if(!isShowing() && null != getContentView()){

            if(positon == 0){
                tv_shop_car.setVisibility(View.VISIBLE);
                tv_shop_buy.setVisibility(View.VISIBLE);
                tv_shop_confirm.setVisibility(View.GONE);
            }else{
                tv_shop_car.setVisibility(View.GONE);
                tv_shop_buy.setVisibility(View.GONE);
                tv_shop_confirm.setVisibility(View.VISIBLE);
            }

            showAtLocation(parent, Gravity.CENTER, 0, 50);
            contentLayout.setVisibility(View.VISIBLE);
            Animation slideIn = AnimationUtils.loadAnimation(getContentView().getContext(), R.anim.slide_in_bottom);
            contentLayout.startAnimation(slideIn);
        }
    }

    /**
     * The real dismiss happens only when the slide-out animation ends, after focus is cleared and
     * the keyboard is hidden. onCancel fires at once, before the animation finishes, and a call
     * while the popup is not showing does nothing.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            contentLayout.setVisibility(View.VISIBLE);
            final  Animation slideOut = AnimationUtils.loadAnimation(getContentView().getContext(), R.anim.slide_out_bottom);
            slideOut.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    count_tv.clearFocus();
                    hideInput();
                    SelectParamPopupWindow.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}});
            contentLayout.startAnimation(slideOut);

            if (selectListener!= null){
                selectListener.onCancel();
            }

        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOrderListener(OrderListener listener) {
        this.orderListener = listener;
    }

    public interface SelectListener{
        public void onCancel();
        public void onSelected(String text,CarBean carBean);
    }

    public interface OrderListener{
        public void onAddCart(String selectText, CarBean carBean);
        public void onBuy(int type, int convertMoney);
    }

    /**
     * Shows a Snackbar anchored to the given view with the resolved string in white.
     */
    protected  void showToast(View view,int resId) {
        SnackbarUtils.with(view)
                .setMessage(mActivity.getString(resId))
                .setMessageColor(Color.WHITE)
                .show();
    }

    public void hideInput() {
        L.e("xx","关闭输入法..................");
        // Uses the application-wide input method service with the count field's window token, so
        // it works after the field has lost focus.
        InputMethodManager inputMethodManager = (InputMethodManager) MyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(count_tv.getWindowToken(), 0);
    }

    /**
     * Toggling sets the layout's selectedTag and isSelect. Selecting a color stores its index and
     * id and queries stock for it together with any size name. Deselecting it restores the total
     * stock and clears size availability. If no size is selected it also clears color
     * availability; otherwise it queries again with the size alone, since colorId was reset to
     * empty.
     */
    private TagClickListener colorTagListener = new TagClickListener() {
        @Override
        public void onTagClick(FlowTagLayout parent, View view, int position) {
            fl_color.toggleTag(position);
            colorText = fl_color.selectedTag;
            refreshChoiceText();
            colorId = "";
            if (fl_color.isSelect) {
                selectedColorIndex = position;
                colorId = colorIds.get(position);
                queryStock();
            }else{
                selectedColorIndex = -1;
                resetStockDisplay();

                fl_size.availableTags.clear();
                fl_size.refreshTags(selectedSizeIndex);

                if(selectedSizeIndex == -1){
                    fl_color.availableTags.clear();
                    fl_color.refreshTags(-1);
                }else{
                    queryStock();
                }
            }
        }
    };
    /**
     * Selecting a size stores its index and queries stock. Deselecting it restores the total
     * stock. With no color selected it clears both rows' availability and the size text; otherwise
     * it keeps the color selection and queries again. The choice text is refreshed last, so it
     * shows the cleared size text.
     */
    private TagClickListener sizeTagListener = new TagClickListener() {
        @Override
        public void onTagClick(FlowTagLayout parent, View view, int position) {
            fl_size.toggleTag(position);
            sizeText = fl_size.selectedTag;

            if(fl_size.isSelect){
                selectedSizeIndex = position;
                queryStock();
            }else{
                selectedSizeIndex = -1;
                resetStockDisplay();

                if(selectedColorIndex == -1){
                    sizeText = "";
                    if(fl_color.getAdapter() != null){
                        fl_color.availableTags.clear();
                        fl_color.refreshTags(-1);
                    }

                    fl_size.availableTags.clear();
                    fl_size.refreshTags(-1);
                }else{
                    fl_color.availableTags.clear();
                    fl_color.refreshTags(selectedColorIndex);

                    queryStock();
                }
            }

            refreshChoiceText();
        }
    };

}
