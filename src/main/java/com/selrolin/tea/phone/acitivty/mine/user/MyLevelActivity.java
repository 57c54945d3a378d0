/*
 * Shows the user's grade screen. On creation it requests the grade through ProfileActionCreator2
 * on the shared dispatcher. UserStore answers with a UserChangeEvent in onStoreChange, which fills
 * the avatar, the grade text and the welfare HTML from the store's GradeBean. The dispatcher
 * subscription exists only between onResume and onPause. The static needsRefresh flag lets
 * OpenShopActivity, which this screen opens, ask for a new grade request the next time this screen
 * resumes.
 */
package com.selrolin.tea.phone.acitivty.mine.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrolin.tea.phone.R;
import com.selrolin.tea.phone.action.ProfileActionCreator2;
import com.selrolin.tea.phone.model.GradeDto;
import com.selrolin.tea.phone.store.UserStore;
import com.selrolin.tea.phone.util.HtmlUtil;
import com.selrolin.tea.phone.util.WebViewUtil;
import com.lgc.lgcutillibrary.util.CheckNetwork;
import com.lgc.lgcutillibrary.util.CustomToast;
import com.lgc.lgcutillibrary.util.cusview.CircleTransform;
import com.lgc.lgcutillibrary.util.myactivity.ActivityStack;
import com.lgc.lgcutillibrary.util.myactivity.MyActivity;
import com.squareup.otto.Subscribe;

public class MyLevelActivity extends MyActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.leve)
    TextView leve;
    @BindView(R.id.next_level_equity_ll)
    LinearLayout next_level_equity_ll;
    @BindView(R.id.next_level_equity)
    WebView next_level_equity;
    @BindView(R.id.apply_shop)
    TextView apply_shop;
    private UserStore gradeStore;
    private ProfileActionCreator2 gradePresenter;

    /**
     * Static so that OpenShopActivity can set it to true after a successful submission. onResume
     * then requests the grade again and clears it, and init also clears it on each new creation.
     */
    public static boolean needsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_my_level );
        ( ActivityStack.getInstance() ).addActivity( this );
        // Views must be bound before init runs, because init configures next_level_equity and uses
        // header_iv to anchor the offline toast.
        ButterKnife.bind( this );
        initDependencies();
        initTitlebar();
        init();
        initView();
        loadView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView( R.id.top_view )
                .statusBarDarkFont( false )
                .addTag( "Setting" )
                .init();
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
        f_title_tv.setText( context.getString( R.string.user_info_19 ) );
    }

    @Override
    protected void init() {
        super.init();
        needsRefresh = false;
        gradePresenter = new ProfileActionCreator2( sDispatcher );
        gradeStore = UserStore.getInstance( sDispatcher );

        WebViewUtil.setWebView(next_level_equity);
        // A loading dialog is shown and the request sent only when the network check passes.
        // onStoreChange dismisses that dialog on both the success code and the failure code.
        if (CheckNetwork.checkNetwork( context ))
        {
            loadDialog( getString( R.string.main_process ) );
            gradePresenter.getGrade();
        } else
        {
            showToast( header_iv, R.string.main_net_error );
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Subscribe
    public void onStoreChange(UserStore.UserEvents.UserChangeEvent event) {
        // Codes other than grade success and failure fall through to default and are ignored.
        switch (event.code)
        {
            case UserStore.UserEvents.ACTION_GETGRADE_SUCCESS:
                loadDiss();
                bindGradeInfo();
                break;
            case UserStore.UserEvents.ACTION_GETGRADE_FAIL:
                loadDiss();
                CustomToast.showToast( context, event.msg );
                break;
            default:
                break;
        }
    }

    private void bindGradeInfo() {
        // Reads the GradeBean the store holds after its success event, which is why this is called
        // only from the success branch of onStoreChange.
        GradeDto.GradeBean data = gradeStore.getGradeHolder().getGradeBean();
        // Glide shows the empty-friends image if loading fails, centre-crops the picture and clips
        // it to a circle.
        Glide.with(this)
                .load( data.getHeaderImg() )
                .error( R.mipmap.img_friends_empty )
                .centerCrop()
                .transform( new CircleTransform(context) )
                .into( header_iv );

        leve.setText( data.getGrade() );

        // loadDataWithBaseURL takes raw HTML, so the welfare text is wrapped by HtmlUtil first. The encoding
        // argument names UTF-8 so that non-ASCII text renders.
        next_level_equity.loadDataWithBaseURL( null, HtmlUtil.getHtmlData( data.getWelfare() ),
                "text/html", "utf-8", null );
    }

    @OnClick({R.id.apply_shop})
    public void click(View view) {
        switch (view.getId())
        {
            case R.id.apply_shop:
                jumpActivityNotFinish( context, OpenShopActivity.class );

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sDispatcher.register( this );
        sDispatcher.register( gradeStore );
        // The refresh request is sent without a loading dialog. Its result still reaches
        // onStoreChange because this activity registered with the dispatcher just above.
        if (needsRefresh)
        {
            gradePresenter.getGrade();
            needsRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering both the activity and the store means no grade events are delivered to
        // this screen while it is paused.
        sDispatcher.unregister( this );
        sDispatcher.unregister( gradeStore );
    }
}
