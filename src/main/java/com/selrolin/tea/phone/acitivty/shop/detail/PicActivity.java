/*
 * Shows a list of picture URLs as full-screen, swipeable and zoomable pages, opening on a chosen
 * picture. The URL list comes from the "piclis" intent extra and the starting page from the
 * "index" extra (default 0). onCreate binds views, reads the extras and only then builds the
 * pager, because the adapter reads both the bound pager and the URL list. Each page wraps a
 * PhotoView that Glide fills asynchronously, with a centered spinner that is hidden when the image
 * arrives. The activity registers with ActivityStack on creation and removes itself in finish.
 */
package com.selrolin.tea.phone.acitivty.shop.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.util.feijinview.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.BaseActivity;

import java.util.List;

public class PicActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    /**
     * Filled in init from the "piclis" extra; getCount reads its size, so it must be set before
     * initView attaches the adapter.
     */
    List<String> pictureUrls;
    int index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pic);
        // Paired with removeActivity in finish, so the stack holds this activity only while it is
        // open.
        ActivityStack.getInstance().addActivity(this);
        // Must run before initView, since viewPager is null until binding assigns it.
        ButterKnife.bind(this);
        initTitlebar();
        init();
        initView();
    }

    @Override
    protected void init() {
        super.init();
        pictureUrls = getIntent().getStringArrayListExtra("piclis");
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Light status-bar content, with the view whose id is top_view given the status bar's
        // space.
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false).addTag("Educationpic").init();
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager.setAdapter(new SamplePagerAdapter());
        // Called after setAdapter so the pager has pages to select, e.g. index 2 opens on the
        // third URL.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each page is a RelativeLayout holding the PhotoView and a spinner. That same layout is added
     * to the container and returned as the page key, which lets isViewFromObject compare by
     * identity and lets destroyItem remove it directly.
     */
    public class SamplePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }
        @Override
        public int getCount() {
            return pictureUrls.size();
        }
        /**
         * For position 2 this loads pictureUrls.get(2) into a new PhotoView, shows black until the
         * image arrives, and returns the wrapper layout.
         */
        public View createPageView(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());

            photoView.setLayoutParams(new RelativeLayout
                    .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            RelativeLayout rl = new RelativeLayout(container.getContext());
            rl.setGravity(Gravity.CENTER);
            final ProgressBar progressBar = new ProgressBar(container.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, which turns the centering rule on.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            progressBar.setLayoutParams(lp);

            // The load is asynchronous, so the spinner stays until onResourceReady runs;
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk for quick
            // revisits.
            Glide.with(container.getContext())
                    .load(pictureUrls.get(position))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable>
                                target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's default handling.
                            return false;
                        }

                        // Hide the loading indicator once the picture is ready
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide still put the drawable into photoView;
                            // true would mark it as handled and leave the view on the placeholder.
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(new ColorDrawable(Color.BLACK))
                    .into(photoView);
            // Adding photoView before progressBar makes the spinner draw on top of the image.
            container.addView(rl, RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            rl.addView(photoView);
            rl.addView(progressBar);
            return rl;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the wrapper layout returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
