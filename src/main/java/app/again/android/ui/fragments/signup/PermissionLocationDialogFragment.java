/*
 * Shows a falling dialog with a location banner and an OK button, built on
 * BlurFallingDialogFragment through the overridden hooks. initDialog makes the dialog ignore
 * background taps and loads the banner. OK clicks and the disappear event are relayed to an
 * optional Delegate, and each relay is skipped when no delegate is set.
 */
package app.again.android.ui.fragments.signup;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

public class PermissionLocationDialogFragment extends BlurFallingDialogFragment {

    @BindView(R.id.mLocationBannerSimpleDraweeView)
    protected SimpleDraweeView mLocationBannerSimpleDraweeView;

    @OnClick(R.id.mOkLocationOnceTextCenteredButton)
    protected void onClickOkLocationOnceTextCenteredButton() {
        if(ObjectUtils.isNotNull(mDelegate)){
            mDelegate.onClickOK();
        }
    }

    public interface Delegate {
        void onClickOK();
        void onPermissionLocationDialogDisappeared();
    }

    private Delegate mDelegate;

    public void setDelegate(final Delegate delegate) {
        this.mDelegate = delegate;
    }

    public PermissionLocationDialogFragment() {
        super();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_permission_location;
    }

    //============= DIALOG FALLING

    public static PermissionLocationDialogFragment newInstance() {
        return new PermissionLocationDialogFragment();
    }

    @Override
    public void initDialog() {
        this.setBackgroundDismissable(false);

        // Loads the banner into the bound view, so the view must already be bound when initDialog
        // runs.
        FrescoUtils.loadResource(R.drawable.banner_map_get_another, mLocationBannerSimpleDraweeView);
    }

    @Override
    public void onDialogEntered() {}

    @Override
    public void onDialogDisappeared() {
        // Like the OK handler, this is null-guarded, so the dialog works without a host listener.
        if(ObjectUtils.isNotNull(mDelegate)){
            mDelegate.onPermissionLocationDialogDisappeared();
        }
    }
}
