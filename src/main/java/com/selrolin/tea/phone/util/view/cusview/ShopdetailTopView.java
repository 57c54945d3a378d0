/*
 * Builds the top header of a product detail list. addHeader inflates the layout, binds its views,
 * creates a SelectParamPopupWindow for the product, and fills the title, price, freight and spec
 * row from a ProductDetailBean. A choice made in the popup writes the chosen spec text back into
 * the header. Tapping the spec row opens the popup anchored to the view passed to the constructor.
 * bindStandard and updatePopupProduct forward data to the current popup.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ProductActionCreator2;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.ProductStandarDto;
import com.selrolin.tea.phone.util.NumberFormatter;
import com.selrolin.tea.phone.util.ResourceFormatter;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.lgc.lgcutillibrary.util.L;

/**
 * 商品
 */
public class ShopdetailTopView extends BaseHeaderView {
    @BindView(R.id.tv_shop_title)
    public TextView tv_shop_title;

    @BindView(R.id.tv_shop_preferentialPrice)
    public TextView tv_shop_preferentialPrice;

    @BindView(R.id.tv_shop_price)
    public TextView tv_shop_price;

    @BindView(R.id.tv_shop_express)
    public TextView tv_shop_express;

    @BindView(R.id.shop_detail_choice)
    public RelativeLayout shop_detail_choice;

     @BindView(R.id.specification)
    TextView specification;

    private Context mContext;
    private Activity mActivity;
    private ProductActionCreator2 shopDataSource;
    private String productId;

    private View mView;
    public ShopdetailTopView(Activity context, View view, ProductActionCreator2 shopDataSource, String productId) {
        super(context);
        mContext = context;
        mActivity = context;
        this.shopDataSource = shopDataSource;
        this.productId = productId;
        // The anchor for the option popup, passed to show2 on each tap.
        mView = view;
    }

    @Override
    protected void bindData(Object data, ListView listView) {
        addHeader((ProductDetailDto.ProductDetailBean) data, listView);
    }

    protected void addHeader(ProductDetailDto.ProductDetailBean bean, ListView mListView) {
        View headerView = mInflater.inflate(R.layout.shop_top_layout, mListView, false);
        ButterKnife.bind(this, headerView);
        // A new popup is created for each header. bindStandard and updatePopupProduct need
        // fillView to have run first, because paramPopup is null until then.
        paramPopup = new SelectParamPopupWindow(mActivity ,  shopDataSource ,productId);
        bindProduct(bean);
        mListView.addHeaderView(headerView);
    }


    public SelectParamPopupWindow paramPopup;
    public void bindProduct(ProductDetailDto.ProductDetailBean detail){
        // Replaces any earlier listener. The chosen spec string goes into the specification view;
        // cancelling changes nothing.
        paramPopup.setSelectListener(new SelectParamPopupWindow.SelectListener() {
            @Override
            public void onSelected(String Standard, CarBean selectedItem) {
                L.e("bean"," 返回数据 view   " + Standard);
                specification.setText(Standard);
            }

            @Override
            public void onCancel() {

            }
        });

        tv_shop_title.setText(detail.getName()); //标题内容
        // Sale type 6 shows price plus discount: for example, preferential price 99 and discount
        // 10 give "￥ 99+10" followed by the main_shop_dist text. Type 7 shows only the discount
        // with that text, and any other type shows the regular price.
        switch (detail.getSaleType()){
            case 6:
                tv_shop_preferentialPrice.setText("￥ "+detail.getPreferentialPrice()+"+"+detail.getDiscount()+mContext.getString(R.string.main_shop_dist));
                break;
            case 7:
                tv_shop_preferentialPrice.setText(detail.getDiscount()+mContext.getString(R.string.main_shop_dist));
                break;
            default:
                tv_shop_preferentialPrice.setText("￥ "+detail.getPrice()); //商品优惠价
                break;
        }

        tv_shop_price.setText("￥"+detail.getPrice() ); //商品原价

        // Freight types 1 and 2 format the freight price through NumberFormatter into their
        // strings, and type 2 also adds the mark price. Type 3 uses a fixed string, and any other
        // type sets empty text. With no freight bean, the view keeps its layout text.
        String freightText = "";
        detail.getDiscount();
        ProductDetailDto.ProductDetailBean.FreightBean detailBean = detail.getFreight();
        if (detailBean != null){
            detailBean.getMarkPrice();
            switch (detailBean.getType()){
                case 1:
                    freightText = ResourceFormatter.getFormattedString(R.string.main_shop_10,
                            NumberFormatter.formatNumberString(detailBean.getPrice() + ""));
                    break;
                case 2:
                    freightText = ResourceFormatter.getFormattedString(R.string.main_shop_8,
                            NumberFormatter.formatNumberString(detailBean.getPrice() + ""), detailBean.getMarkPrice());
                    break;
                case 3:
                    freightText = mContext.getString(R.string.main_shop_11);
                    break;
            }
            tv_shop_express.setText(freightText);
        }

        // Passes the same detail to the popup so its content matches the header.
        updatePopupProduct(detail);

        shop_detail_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup already holds this product's detail from bindProduct, so it can open
                // without reloading.
                paramPopup.show2(mView,0);
            }
        });
    }


    /**
     * Standards arrive separately from the detail and go straight to the popup; addHeader must
     * have run first.
     */
    public void bindStandard(ProductStandarDto.ProductStandarBean standar){
        paramPopup.bindStandard(standar);
    }
    public void updatePopupProduct(ProductDetailDto.ProductDetailBean detail){
        paramPopup.bindProductDetail(detail);
    }
}
