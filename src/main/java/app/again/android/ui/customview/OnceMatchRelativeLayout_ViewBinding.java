/*
 * Fills the view fields of an OnceMatchRelativeLayout from its inflated children and later empties
 * them again. The constructor does every lookup at once, each one required, and wires the report
 * link. unbind may run once; it nulls the same fields in the same order and detaches the click
 * listener, so the layout holds no views afterwards. The fields it writes must not be private,
 * since this class sets them directly.
 */
package app.again.android.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the match card's views and routes the report link's clicks through a debounced listener to
 * OnceMatchRelativeLayout.onReportClicked.
 */
public class OnceMatchRelativeLayout_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses it to tell a first call from a repeated
     * one.
     */
    private OnceMatchRelativeLayout target;

    /**
     * Kept apart from target.mReportTextView so that unbind can still reach the view to detach its
     * listener after that field has been nulled.
     */
    private View reportTextViewView;

    /**
     * Searches the layout's own children, for use once the layout's content has been inflated into
     * itself.
     */
    public OnceMatchRelativeLayout_ViewBinding(OnceMatchRelativeLayout target) {
        this(target, target);
    }

    /**
     * Every lookup is required: a missing id or a view of another type throws an
     * IllegalStateException whose message uses the given field description. A layout change
     * therefore fails here, not later on a null field.
     */
    public OnceMatchRelativeLayout_ViewBinding(OnceMatchRelativeLayout target, View source) {
        this.target = target;

        // Assigning through target reaches into the layout's fields directly, so each of these
        // fields must stay visible to this package.
        target.mMatchCardView = Utils.findRequiredViewAsType(source, R.id.mMatchCardView, "field 'mMatchCardView'", CardView.class);
        target.mMatchScrollView = Utils.findRequiredViewAsType(source, R.id.mMatchScrollView, "field 'mMatchScrollView'", OnceScrollView.class);
        target.mMatchImagesViewPager = Utils.findRequiredViewAsType(source, R.id.mMatchImagesViewPager, "field 'mMatchImagesViewPager'", ViewPager.class);
        target.mMatchContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mMatchContainerRelativeLayout, "field 'mMatchContainerRelativeLayout'", RelativeLayout.class);
        target.mMatchNameTextView = Utils.findRequiredViewAsType(source, R.id.mMatchNameTextView, "field 'mMatchNameTextView'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.mDescriptionTextView, "field 'mDescriptionTextView'", TextView.class);
        target.mMatchLocationTextView = Utils.findRequiredViewAsType(source, R.id.mMatchLocationTextView, "field 'mMatchLocationTextView'", TextView.class);
        // All the profile rows share the OnceProfileItemLinearLayout type and are bound one id per
        // field.
        target.mEducationOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mEducationOnceProfileItem, "field 'mEducationOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mPositionOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mPositionOnceProfileItem, "field 'mPositionOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mEmployerOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mEmployerOnceProfileItem, "field 'mEmployerOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mHeightOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mHeightOnceProfileItem, "field 'mHeightOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mReligionOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mReligionOnceProfileItem, "field 'mReligionOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mPoliticsOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mPoliticsOnceProfileItem, "field 'mPoliticsOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mKidsOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mKidsOnceProfileItem, "field 'mKidsOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mDrinkingOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mDrinkingOnceProfileItem, "field 'mDrinkingOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mSmokingOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mSmokingOnceProfileItem, "field 'mSmokingOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mSpeaksOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mSpeaksOnceProfileItem, "field 'mSpeaksOnceProfileItem'", OnceProfileItemLinearLayout.class);
        target.mViewedMeOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mViewedMeOnceProfileItem, "field 'mViewedMeOnceProfileItem'", OnceProfileItemLinearLayout.class);
        // Looked up untyped first so the same view can serve both as the cast field and as the
        // click source. The description names the handler too, so a missing view also names
        // onReportClicked.
        View view = Utils.findRequiredView(source, R.id.mReportTextView, "field 'mReportTextView' and method 'onReportClicked'");
        target.mReportTextView = Utils.castView(view, R.id.mReportTextView, "field 'mReportTextView'", TextView.class);
        reportTextViewView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
        // double tap on the report link calls onReportClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls back into the captured target, so the listener keeps the layout reachable
                // from the view until unbind removes it.
                target.onReportClicked();
            }
        });
        target.mMatchPicturesViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mMatchPicturesViewPagerIndicator, "field 'mMatchPicturesViewPagerIndicator'", CircularCirclePageIndicator.class);
        target.mMatchStatusImageView = Utils.findRequiredViewAsType(source, R.id.mMatchStatusImageView, "field 'mMatchStatusImageView'", ImageView.class);
        target.mDetailedMatchInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.mDetailedMatchInfoLinearLayout, "field 'mDetailedMatchInfoLinearLayout'", LinearLayout.class);
        target.mTemporaryProfileInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.mTemporaryProfileInfoLinearLayout, "field 'mTemporaryProfileInfoLinearLayout'", LinearLayout.class);
        // The field takes the untyped View, so no type is checked for it.
        target.mBackgroundPicturesView = Utils.findRequiredView(source, R.id.mBackgroundPicturesView, "field 'mBackgroundPicturesView'");
        target.mLikedOrPassedMeOnceProfileItem = Utils.findRequiredViewAsType(source, R.id.mLikedOrPassedMeOnceProfileItem, "field 'mLikedOrPassedMeOnceProfileItem'", OnceProfileItemLinearLayout.class);
        // The custom type is checked like any other; a plain RelativeLayout under this id would
        // throw.
        target.mMatchPicturesClickCapture = Utils.findRequiredViewAsType(source, R.id.mMatchPicturesClickCapture, "field 'mMatchPicturesClickCapture'", TouchDisablableRelativeLayout.class);
        target.mMessageMatchLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMessageMatchLinearLayout, "field 'mMessageMatchLinearLayout'", LinearLayout.class);
        target.mMessagedMeSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.mMessagedMeSubtitleTextView, "field 'mMessagedMeSubtitleTextView'", TextView.class);
        target.mAboutSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.mAboutSubtitleTextView, "field 'mAboutSubtitleTextView'", TextView.class);
        target.mLikeMeTextView = Utils.findRequiredViewAsType(source, R.id.mLikeMeTextView, "field 'mLikeMeTextView'", TextView.class);
        target.mLikeMeImageView = Utils.findRequiredViewAsType(source, R.id.mLikeMeImageView, "field 'mLikeMeImageView'", ImageView.class);
        target.mMatchLocationRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mMatchLocationRelativeLayout, "field 'mMatchLocationRelativeLayout'", RelativeLayout.class);
        target.mExtraSentSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mExtraSentSimpleDraweeView, "field 'mExtraSentSimpleDraweeView'", SimpleDraweeView.class);
        target.mMessagedReadTextView = Utils.findRequiredViewAsType(source, R.id.mMessagedReadTextView, "field 'mMessagedReadTextView'", TextView.class);
        // This is the last lookup; if any earlier lookup threw, the layout is left with only some
        // of its fields set.
        target.mPagerContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mPagerContainerRelativeLayout, "field 'mPagerContainerRelativeLayout'", RelativeLayout.class);
    }

    /**
     * May be called once only. Each field set in the constructor is nulled so the layout drops its
     * view references.
     */
    @Override
    public void unbind() {
        OnceMatchRelativeLayout target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which marks the binding as used before any field is touched.
        this.target = null;

        target.mMatchCardView = null;
        target.mMatchScrollView = null;
        target.mMatchImagesViewPager = null;
        target.mMatchContainerRelativeLayout = null;
        target.mMatchNameTextView = null;
        target.mDescriptionTextView = null;
        target.mMatchLocationTextView = null;
        target.mEducationOnceProfileItem = null;
        target.mPositionOnceProfileItem = null;
        target.mEmployerOnceProfileItem = null;
        target.mHeightOnceProfileItem = null;
        target.mReligionOnceProfileItem = null;
        target.mPoliticsOnceProfileItem = null;
        target.mKidsOnceProfileItem = null;
        target.mDrinkingOnceProfileItem = null;
        target.mSmokingOnceProfileItem = null;
        target.mSpeaksOnceProfileItem = null;
        target.mViewedMeOnceProfileItem = null;
        target.mReportTextView = null;
        target.mMatchPicturesViewPagerIndicator = null;
        target.mMatchStatusImageView = null;
        target.mDetailedMatchInfoLinearLayout = null;
        target.mTemporaryProfileInfoLinearLayout = null;
        target.mBackgroundPicturesView = null;
        target.mLikedOrPassedMeOnceProfileItem = null;
        target.mMatchPicturesClickCapture = null;
        target.mMessageMatchLinearLayout = null;
        target.mMessagedMeSubtitleTextView = null;
        target.mAboutSubtitleTextView = null;
        target.mLikeMeTextView = null;
        target.mLikeMeImageView = null;
        target.mMatchLocationRelativeLayout = null;
        target.mExtraSentSimpleDraweeView = null;
        target.mMessagedReadTextView = null;
        target.mPagerContainerRelativeLayout = null;

        // Removing the listener drops the view's reference to target, held through the debouncing
        // listener, before the saved view is released.
        reportTextViewView.setOnClickListener(null);
        reportTextViewView = null;
    }
}
