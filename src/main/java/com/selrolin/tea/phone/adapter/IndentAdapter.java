/*
 * Lists the user's orders in a RecyclerView, one row per order, showing the trade number, a
 * quantity and total line, a nested list of the order's products, a status text and the action
 * buttons allowed for its pay status. Orders enter through addOrders or are dropped by clear, and
 * both refresh the list. onCreateViewHolder inflates item_order into a ResultViewHolder, and
 * onBindViewHolder adds the optional row listeners and calls bind. A button either starts an
 * activity with the order id, or opens a confirm dialog that calls the OrderActionCreator when a
 * network connection is found.
 */
package com.selrolin.tea.phone.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.OrderActionCreator;
import com.selrolin.tea.phone.acitivty.mine.indent.EvaluateActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.LogisticsDetailActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.OrderDetailActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.ReturnActivity;
import com.selrolin.tea.phone.acitivty.pay.PayMainActivity;
import com.selrolin.tea.phone.model.OrderListDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.listener.ItemLongClickListener;
import com.selrolin.tea.phone.util.NumberFormatter;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IndentAdapter extends BaseAdapter {
    /**
     * Row click callback; it is attached during binding only when set, so rows bound before
     * setItemClickListener do not get it.
     */
    private OnItemClickListener2 itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Target of the extend-receive, confirm-receive and cancel calls made from the dialogs; it
     * must be set before any dialog's confirm button is pressed.
     */
    private OrderActionCreator orderActionListener;
    /**
     * Overwritten on every bind with that row's new adapter; each row's nested RecyclerView keeps
     * its own instance.
     */
    private GoodsAdapter goodsAdapter;
    /**
     * Rows come from this list in order, and the buttons look up their order in it by adapter
     * position.
     */
    private List<OrderListDto.OrderListBeans.OrderListBean> orders = new ArrayList<>();
    private boolean enabled = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder always returns a ResultViewHolder.
        bindItemHolder((BindableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public IndentAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
    }

    /**
     * Notifies even when the list was already empty, so the view redraws every time.
     */
    public void clear() {
        if (orders.size() > 0) {
            orders.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already present rather than replacing them; a null list is ignored and
     * triggers no refresh.
     */
    public void addOrders(List<OrderListDto.OrderListBeans.OrderListBean> orders) {
        if (orders != null) {
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    public List<OrderListDto.OrderListBeans.OrderListBean> getOrders() {
        // Returns the live backing list, so changes made through it alter the adapter without any
        // notification.
        return this.orders != null ? this.orders : null;
    }

    @Override
    public int getItemCount() {
        return this.orders == null ? 0 : this.orders.size();
    }

    /**
     * viewType is ignored; every row uses the item_order layout.
     */
    public BindableViewHolder createItemHolder(final ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_order, parent, false);
        return new ResultViewHolder(view);
    }

    /**
     * The row listeners pass the position captured at bind time, while the buttons inside the row
     * read getAdapterPosition when they are clicked.
     */
    public void bindItemHolder(final BindableViewHolder viewHolder, final int position) {
        if (this.itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }

        if (this.itemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(viewHolder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        viewHolder.bind(orders.get(position), position);
        viewHolder.itemView.setTag(position);

    }

    public void setOrderActionListener(OrderActionCreator orderActionListener) {
        this.orderActionListener = orderActionListener;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    private String getString(int resId) {
        return this.mContext.getString(resId);
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One order row; ButterKnife fills the annotated fields. The dialog fields below are shared by
     * the three dialog methods, and each call replaces them.
     */
    public class ResultViewHolder extends BindableViewHolder<OrderListDto.OrderListBeans.OrderListBean> {
        @BindView(R.id.fl_ico)
        public RecyclerView fl_ico;
        @BindView(R.id.order_number)
        public TextView order_number;
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.total_count)
        public TextView total_count;
        @BindView(R.id.btn1)
        public TextView btn1;
        @BindView(R.id.btn2)
        public TextView btn2;
        @BindView(R.id.btn3)
        public TextView btn3;
        @BindView(R.id.btn4)
        public TextView btn4;
        @BindView(R.id.btn5)
        public TextView btn5;
        @BindView(R.id.btn6)
        public TextView btn6;
        @BindView(R.id.btn7)
        public TextView btn7;
        @BindView(R.id.btn8)
        public TextView btn8;
        private View dialogView;
        private Dialog dialog;
        private TextView sureButton;
        private TextView cancelButton;

        public ResultViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field and wires the @OnClick method through the binding class;
            // it throws if item_order lacks any of these ids.
            ButterKnife.bind(this, itemView);

        }

        @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8})
        public void OnClick(View view) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.btn1://延长收货
                    showReceiveDialog();
                    break;
                case R.id.btn2://退换货
                    intent = new Intent(mContext, ReturnActivity.class);
                    // getAdapterPosition is read at click time, so the order looked up is the one
                    // the row shows now.
                    intent.putExtra("id", orders.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                    break;
                case R.id.btn3://物流
                    intent = new Intent(mContext, LogisticsDetailActivity.class);
                    intent.putExtra("id", orders.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                    break;
                case R.id.btn4://确认收货
                    showSureReceiveDialog();
                    break;
                case R.id.btn5://付款
                    intent = new Intent(mContext, PayMainActivity.class);
                    intent.putExtra("orderId", orders.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                    break;
                case R.id.btn6://取消订单
                    showOrderDialog();
                    break;
                case R.id.btn8://评价
                    intent = new Intent(mContext, EvaluateActivity.class);
                    // Evaluation opens for the first product of the order only, so the product
                    // list must not be empty.
                    intent.putExtra("itemId", orders.get(getAdapterPosition()).getProductList().get(0).getId());
                    mContext.startActivity(intent);
                    break;
            }
        }

        /**
         * 延长收货
         */
        private void showReceiveDialog() {
            // Builds a fresh dialog on each call. Confirm calls extendReceive only when a network
            // connection is found, and the dialog closes either way; cancel or a touch outside
            // just closes it.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new Dialog(mContext, R.style.MY_AlertDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialogView = inflater.inflate(
                    R.layout.dialog_receive_layout, null);
            sureButton = (TextView) dialogView.findViewById(R.id.btn_sure);
            cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckNetwork.checkNetwork(mContext)) {
                        orderActionListener.extendReceive(orders.get(getAdapterPosition()).getId());
                    }
                    dialog.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialogView);

            // Centers the window with a fixed 900 px width, shifted 20 px from center on the y
            // axis.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 20;
            lp.width = 900;
            dialogWindow.setAttributes(lp);

            dialog.show();
        }

        /**
         * 确认收货
         */
        private void showSureReceiveDialog() {
            // Same dialog setup as showReceiveDialog, but with the confirm-receive layout; confirm
            // calls getConfirmProduct.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new Dialog(mContext, R.style.MY_AlertDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialogView = inflater.inflate(
                    R.layout.dialog_sure_receive_layout, null);
            sureButton = (TextView) dialogView.findViewById(R.id.btn_sure);
            cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckNetwork.checkNetwork(mContext)) {
                        orderActionListener.getConfirmProduct(orders.get(getAdapterPosition()).getId());
                    }
                    dialog.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialogView);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 20;
            lp.width = 900;
            dialogWindow.setAttributes(lp);

            dialog.show();
        }

        /**
         * 取消
         */
        private void showOrderDialog() {
            // Same dialog setup with the cancel-order layout; confirm calls cancelOrder.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new Dialog(mContext, R.style.MY_AlertDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialogView = inflater.inflate(
                    R.layout.dialog_order_layout, null);
            sureButton = (TextView) dialogView.findViewById(R.id.btn_sure);
            cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckNetwork.checkNetwork(mContext)) {
                        orderActionListener.cancelOrder(orders.get(getAdapterPosition()).getId());
                    }

                    dialog.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialogView);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 20;
            lp.width = 900;
            dialogWindow.setAttributes(lp);

            dialog.show();
        }

        @Override
        public void bind(final OrderListDto.OrderListBeans.OrderListBean orderBean, int position) {

            L.e("position", position + "---------------------------------------------->");
            // Rows are recycled, so every button is hidden first; the payStatus switch below then
            // shows only the buttons for this order's state.
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
            btn7.setVisibility(View.GONE);
            btn8.setVisibility(View.GONE);
            btn5.setVisibility(View.GONE);
            btn6.setVisibility(View.GONE);


            // The trade number follows the order_number label text.
            order_number.setText(getString(R.string.order_number) + orderBean.getOutTradeNo());

            List<OrderListDto.OrderListBeans.OrderListBean.ProductListBean> products = orderBean.getProductList();
            int freightType = orderBean.getFreightType();
            // The switch has only a default branch, so every freightType takes the same path.
            switch (freightType){
                default:

                        double payAmount = orderBean.getPayAmount();
                        double freight = orderBean.getFreight();
                        // Shown total is pay amount plus freight, summed in decimal. For example,
                        // 100.0 + 10.0 shows 110.0 with 10.0 as the freight before ")".
                        BigDecimal total = NumberFormatter.sum(payAmount, freight);
                        int accumulatePoints = orderBean.getAccumulatePoints();
                        // With points, the text is the total label, the quantity, the goods label,
                        // the sum, "+", the warm2 label, the points, the icash label, the freight
                        // and ")". For example, quantity 2, pay 100.0, freight 10.0 and 50 points
                        // give the labels with 2, the sum, +, 50, 10.0 and ")". With 0 or fewer
                        // points, the "+" and points part is left out.
                        if (accumulatePoints > 0) {
                            total_count.setText(getString(R.string.total) + orderBean.getQuantity() + getString(R.string.goods) + total
                                    + "+" + getString(R.string.warm2) + accumulatePoints + getString(R.string.icash) + freight + ")");
                        } else {
                            total_count.setText(getString(R.string.total) + orderBean.getQuantity() + getString(R.string.goods)
                                    + total + getString(R.string.icash) + freight + ")");

                        }

                // A new product adapter is made on each bind. The layout manager refuses vertical
                // scrolling, so swipes go to the outer order list.
                goodsAdapter = new GoodsAdapter(mContext);
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };

                    fl_ico.setLayoutManager(layoutManager2);
                    fl_ico.setAdapter(goodsAdapter);
                    goodsAdapter.setItems(products);
                    // Tapping any product opens the detail of the whole order; the clicked product
                    // position is not used.
                    goodsAdapter.setOnItemClickListener(new OnItemClickListener2() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("id", orderBean.getId());
                            mContext.startActivity(intent);
                        }
                    });

                    // A payStatus outside 0 to 6 leaves every button hidden and the status text
                    // not set by this bind.
                    switch (orderBean.getPayStatus()) {
                        case 0://未付款
                            status.setText(mContext.getString(R.string.not_pay));
                            btn5.setVisibility(View.VISIBLE);
                            btn6.setVisibility(View.VISIBLE);
                            break;
                        case 1://已付款
                            btn1.setVisibility(View.GONE);
                            btn2.setVisibility(View.GONE);
                            btn3.setVisibility(View.GONE);
                            btn4.setVisibility(View.GONE);
                            status.setText(mContext.getString(R.string.already_pay));
                            break;
                        case 2://已发货
                            btn1.setVisibility(View.VISIBLE);
                            btn2.setVisibility(View.VISIBLE);
                            btn3.setVisibility(View.VISIBLE);
                            btn4.setVisibility(View.VISIBLE);
                            status.setText(mContext.getString(R.string.already_send));
                            break;
                        case 3://已经收货
                            status.setText(mContext.getString(R.string.already_receive));
                            // After receipt, the product adapter gets its showEvaluate flag and is
                            // told to redraw its rows.
                            btn8.setVisibility(View.GONE);
                            goodsAdapter.showEvaluate = true;
                            goodsAdapter.notifyDataSetChanged();
                            break;
                        case 4://交易关闭
                            status.setText(mContext.getString(R.string.close_deal));
                            break;
                        case 5://申请退款
                            status.setText(mContext.getString(R.string.apply_refund));
                            break;
                        // Status 6 shows the same close_deal text as status 4.
                        case 6:
                            status.setText(mContext.getString(R.string.close_deal));
                            break;
                    }
            }


        }


    }

    /**
     * Base holder for items of type T; its bind does nothing, and ResultViewHolder overrides it to
     * fill a row.
     */
    static class BindableViewHolder<T> extends RecyclerView.ViewHolder {
        public BindableViewHolder(View view) {
            super(view);
        }

        public void bind(T result, int position) {
        }

    }
}
