/*
 * Builds a list header that shows activity entries in a vertical RecyclerView inside a ListView.
 * bindData casts the incoming object to a list of activity beans and hands it to attachHeader,
 * which inflates item_activity, binds the views, fills them through showActivities and only then
 * adds the view as a header. Tapping the "more" link opens MoreActivity, and tapping an item opens
 * ActivityDetailActivity.
 */
package com.selrolin.tea.phone.util.view.cusview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.acitivty.main.ActivityDetailActivity;
import com.selrolin.tea.phone.acitivty.main.MoreActivity;
import com.selrolin.tea.phone.adapter.ActivityAdapter;
import com.selrolin.tea.phone.model.ActivityListDto;
import com.selrolin.tea.phone.util.listener.OnItemClickListener2;
import com.selrolin.tea.phone.util.view.BaseHeaderView;
import com.lgc.lgcutillibrary.util.L;

import java.util.List;

public class HeadActivityView extends BaseHeaderView {

    private ActivityAdapter adapter;

    private Context mContext;

    @BindView(R.id.recyclerView_rv)
    public RecyclerView recyclerView_rv;

    @BindView(R.id.more_tv)
    public TextView more_tv;

    @Override
    protected void bindData(Object object,ListView listView) {
        // The object must be a List of activity beans; the cast is unchecked, so wrong element
        // types only fail when an item is read.
        List<ActivityListDto.ActivityListBean.ActivitysBean> activityList = (List<ActivityListDto.ActivityListBean.ActivitysBean>) object;
        attachHeader(activityList,listView);
    }

    public HeadActivityView(Activity context) {
        super(context);
        mContext = context;
    }

    protected void attachHeader(List<ActivityListDto.ActivityListBean.ActivitysBean> activityList,ListView listView) {

        // Inflating against the ListView without attaching gives the view list layout params;
        // ButterKnife must bind before showActivities, which dereferences recyclerView_rv and
        // more_tv.
        View view = mInflater.inflate(R.layout.item_activity,listView,false);
        ButterKnife.bind(this,view);
        showActivities(activityList);
        listView.addHeaderView(view);
   }


    public void showActivities(final List<ActivityListDto.ActivityListBean.ActivitysBean> activities) {
        // A new adapter is created on each call, so earlier items are not carried over.
        adapter = new ActivityAdapter(mContext);
        recyclerView_rv.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_rv.setHasFixedSize(true);
        recyclerView_rv.setAdapter(adapter);
        // A null list throws a NullPointerException here.
        L.d("HeadActivity",""+activities.size());
        //判断显示“查看全部”按钮，默认大于3就显示
        if ((activities.size()-1) < 3) {
            // Hidden when size-1 is below 3: 3 items give 2<3, hidden; 4 items give 3<3 false,
            // visible; an empty list gives -1, hidden.
            more_tv.setVisibility(View.GONE);
        } else {
            more_tv.setVisibility(View.VISIBLE);
        }
        adapter.setShowAll(false);
        adapter.addActivities(activities);

        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreActivity.class);
                mContext.startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes adapter.getActivities(), the list the adapter holds
                // after addActivities.
                ActivityListDto.ActivityListBean.ActivitysBean bean = adapter.getActivities().get(position);
                String id = bean.getId();
                String title = bean.getTitle();
                openDetail(id,title);
            }
        });
    }

    /**
     * The first argument is sent as the "id" extra and the title as "title".
     */
    private void openDetail(String imageUrl,String title) {

        Intent intent = new Intent(mContext, ActivityDetailActivity.class);
        intent.putExtra("id", imageUrl);
        intent.putExtra("title",title);
        mContext.startActivity(intent);
    }

}
