/*
 * List adapter for product comments: each row shows the commenter's avatar, nickname, time and
 * text, plus up to three comment images in a flow layout. Tapping an image opens PicActivity.
 * getView inflates a full-width placeholder row when isNoData is set. Otherwise it reuses or
 * creates an item_comm row whose ViewHolder is kept in the view's tag, fills the text from getItem
 * and then calls bindImages. The comment list itself is held by BaseListAdapter and reached
 * through setData and getData.
 */
package com.selrolin.tea.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.shop.detail.PicActivity;
import com.selrolin.tea.phone.model.ProductCommentDto;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;
import com.selrolin.tea.phone.util.view.flowtagview.FlowTagLayout;
import com.selrolin.tea.phone.util.view.flowtagview.ImageAdapter;
import com.selrolin.tea.phone.util.view.flowtagview.TagClickListener;
import com.lgc.lgcutillibrary.util.L;

import java.util.ArrayList;
import java.util.List;

public class ShopCommonAdapter extends BaseListAdapter<ProductCommentDto.ProductBean.CommentProductListBean> {
    private Activity mActivity;

    public ShopCommonAdapter(Context context, Activity activity) {
        super(context);
        this.mActivity = activity;
    }

    public ShopCommonAdapter(Context context, Activity activity, List<ProductCommentDto.ProductBean.CommentProductListBean> mlist) {
        super(context, mlist);
        this.mActivity = activity;
    }

    /**
     * Replaces the base adapter's data and redraws the list in one call.
     */
    public void updateData(List<ProductCommentDto.ProductBean.CommentProductListBean> mlist) {
        setData(mlist);
        notifyDataSetChanged();
    }

    public List<ProductCommentDto.ProductBean.CommentProductListBean> getDataList() {
        return getData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The placeholder is inflated fresh on each call and given full width and mHeight as its
        // height.
        if (isNoData) {
            convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            RelativeLayout rl_root_view = ButterKnife.findById(convertView, R.id.rl_root_view);
            rl_root_view.setLayoutParams(params);
        } else {

            // A LinearLayout convertView is taken to carry a ViewHolder tag. Any other view, such
            // as a recycled placeholder, is replaced by a freshly inflated item_comm row.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_comm, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            ProductCommentDto.ProductBean.CommentProductListBean item = getItem(position);


            holder.user_ico.loadImage(item.getHeaderImg(),R.mipmap.img_friends_empty);
            holder.tv_user_name.setText(item.getNickname());
            holder.tv_date.setText(item.getCreateTime());
            holder.tv_content.setText(item.getContent());


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            bindImages(holder, item);
        }

        return convertView;
    }

    //设置评论图片
    private void bindImages(ViewHolder holder, ProductCommentDto.ProductBean.CommentProductListBean entity) {
        // Logs the whole entity before and after the empty-image check.
        L.e("xx", "entity---------1--------- " + entity.toString());

        // A null or empty image string hides the flow layout. Hiding it here matters because a
        // reused row may still show the previous comment's images.
        if (entity.getScr() == null || entity.getScr().length() == 0) {
            holder.fl_ico.setVisibility(View.GONE);
            return;
        }

        L.e("xx", "entity---------2--------- " + entity.toString());

        ImageAdapter adapter;
        final List<String> imageList = new ArrayList<>();
        // Image paths are comma-separated, and split drops trailing empty parts. For example,
        // "a,b,c,d" gives four parts of which a, b and c are kept, while "a,b," gives just a and
        // b.
        String[] images = entity.getScr().split(",");
        //如果大于三张图则只填充三张
        if (images.length >= 3) {
            for (int i = 0; i < 3; i++) {
                imageList.add(images[i]);
            }
        } else {
            for (String path : images
                    ) {
                imageList.add(path);
            }
        }
        // A string made only of commas, such as ",,", splits to an empty array. That case ends
        // here in the else branch, which hides the layout.
        if (imageList.size() > 0) {
            holder.fl_ico.setVisibility(View.VISIBLE);
            // A new ImageAdapter is built and set on each bind, so this row's images replace
            // whatever the reused layout held.
            adapter = new ImageAdapter(mContext, R.layout.item_flow_img_layout_default);
            holder.fl_ico.setTagCheckedMode(0);
            holder.fl_ico.setAdapter(adapter);
            adapter.addItems(imageList);
            holder.fl_ico.setOnTagClickListener(new TagClickListener() {
                @Override
                public void onTagClick(FlowTagLayout parent, View view, int position) {
                    // The viewer receives the whole kept list under "piclis" and the tapped
                    // position under "index". The cast holds because imageList is created as an
                    // ArrayList, and it is final so the listener can capture it.
                    Intent intent = new Intent(mContext, PicActivity.class);
                    intent.putStringArrayListExtra("piclis", (ArrayList) imageList);
                    intent.putExtra("index", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.fl_ico.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the five views of an item_comm row. They are found once by ButterKnife, and the holder
     * is kept in the row's tag so later getView calls skip the lookup.
     */
    static class ViewHolder {
        @BindView(R.id.user_ico)
        GlideImageView user_ico;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.fl_ico)
        FlowTagLayout fl_ico;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * mHeight is the placeholder row's height, and isNoData makes getView show that placeholder
     * instead of a comment.
     */
    private int mHeight;
    private boolean isNoData;
}
