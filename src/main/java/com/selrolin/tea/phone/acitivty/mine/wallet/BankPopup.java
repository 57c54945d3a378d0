/*
 * Shows a 200 dp wide drop-down list of strings under an anchor view. When a row is tapped, it
 * copies that row's text into a target TextView, recolours it and closes. The constructor inflates
 * pop_class, binds the ListView into class_recyclerview and attaches the caller's adapter. The
 * target is only supplied later by showBankDropdown, so that method must be called before a row
 * can be picked.
 */
package com.selrolin.tea.phone.acitivty.mine.wallet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.adapter.StringArrayAdapter;
import com.lgc.lgcutillibrary.util.data.DisplayUtil;

public class BankPopup extends PopupWindow {

    private Context mContext;
    @BindView(R.id.class_recyclerview)
    ListView class_recyclerview;
    private View contentView;
    StringArrayAdapter adapter;

    private TextView targetTextView;

    public BankPopup(final Context mContext, StringArrayAdapter stringArrayAdapter) {
        super(mContext);
        this.mContext = mContext;

        if (null == contentView) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_class, null);
            // The width is 200 dp converted to pixels for the screen's density, and the height
            // follows the list's content.
            setWidth(DisplayUtil.dp2px(mContext, 200));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(contentView);
            ButterKnife.bind(this, contentView);
            // A transparent background is set along with outside-touchable and focusable, so a tap
            // outside the window dismisses it and the window takes focus while it is open.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            setOutsideTouchable(true);
            setFocusable(true);
        }
        adapter = stringArrayAdapter;
        class_recyclerview.setAdapter(adapter);
        initView();

    }

    private void initView() {
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        class_recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes straight into the adapter's string array, so the list
                // rows and getItems() must be in the same order.
                targetTextView.setText(adapter.getItems()[position]);
                targetTextView.setTextColor(ContextCompat.getColor(mContext,R.color.line_8));
                dismiss();
            }
        });
    }

    public void showBankDropdown(View anchor, TextView targetTV) {
        this.showAsDropDown(anchor);
        this.targetTextView = targetTV;
    }

}
