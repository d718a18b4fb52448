/*
 * A card that shows a status message: an optional image, a title, a scrolling subtitle, a reason
 * and one action button whose clicks go to a listener. Each setter stores its value and updates
 * its bound view, hiding a section when the content is missing. Views are bound in
 * onFinishInflate. hideTitle, hideSubTitle, setSubtitleText and setImage use their views without a
 * check and need inflation to have finished.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserStatusCardView extends CardView {

  @BindView(R.id.mImageUserStatusImageView) SimpleDraweeView mImageUserStatusImageView;
  @BindView(R.id.mUserStatusDialogTitleTextView) TextView mUserStatusDialogTitleTextView;
  @BindView(R.id.mUserStatusDialogSubTitleTextView) TextView mUserStatusDialogSubTitleTextView;
  @BindView(R.id.mUserStatusDialogReasonTextView) TextView mUserStatusDialogReasonTextView;
  @BindView(R.id.mUserStatusDialogButton) OnceTextCenteredButton mUserStatusDialogButton;

  private UserStatusCardViewListener mUserStatusCardViewListener;

  private int mImageResource;
  private String mTitleText;
  private String mSubtitleText;
  private String mReasonText;
  private String mButtonText;
  private int mBackgroundButtonResource;
  private int mCaptionButtonResource;
  private int mTitleTextColor;

  public UserStatusCardView(Context context) {
    super(context);
  }

  public UserStatusCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserStatusCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // The click handler is set once, at inflation. A click with no listener registered does
    // nothing.
    mUserStatusDialogButton.setOnClickListener(v -> {
      if (mUserStatusCardViewListener != null) {
        mUserStatusCardViewListener.onButtonClicked();
        // The button is made clickable again 200 ms after the listener runs, whatever state the
        // listener left it in.
        mUserStatusDialogButton.postDelayed(() -> {
          if (mUserStatusDialogButton != null) {
            mUserStatusDialogButton.setClickable(true);
          }
        }, 200);
      }
    });
    // Lets the subtitle scroll its text by touch when the text is taller than the view.
    mUserStatusDialogSubTitleTextView.setMovementMethod(new ScrollingMovementMethod());
  }

  private void fillImage() {
    // Zero means no image, since Android resource ids are never zero.
    if (mImageResource != 0) {
      mImageUserStatusImageView.setVisibility(View.VISIBLE);
      FrescoUtils.loadResource(mImageResource, mImageUserStatusImageView);
    } else {
      mImageUserStatusImageView.setVisibility(GONE);
    }
  }

  private void fillButton() {
    // A null or empty button text leaves the button exactly as it was.
    if (mUserStatusDialogButton != null && !TextUtils.isEmpty(mButtonText)) {
      mUserStatusDialogButton.setText(mButtonText);
      // A zero background or caption resource keeps the button's current one.
      if (mBackgroundButtonResource != 0) {
        mUserStatusDialogButton.setBackgroundResource(mBackgroundButtonResource);
      }
      if (mCaptionButtonResource != 0) {
        mUserStatusDialogButton.setImageResource(mCaptionButtonResource);
      }
    }
  }

  public void hideTitle() {
    mUserStatusDialogTitleTextView.setVisibility(GONE);
  }

  public void setTitleText(String titleText, int color) {
    mTitleText = titleText;
    mTitleTextColor = color;
    if (mUserStatusDialogTitleTextView != null) {
      mUserStatusDialogTitleTextView.setVisibility(VISIBLE);
      mUserStatusDialogTitleTextView.setText(mTitleText);
      mUserStatusDialogTitleTextView.setTextColor(mTitleTextColor);
    }
  }

  public void hideSubTitle() {
    mUserStatusDialogSubTitleTextView.setVisibility(GONE);
  }

  public void setSubtitleText(String text) {
    mSubtitleText = text;
    // Only null hides the subtitle; an empty string shows an empty one. setReasonText hides on
    // empty as well.
    if (mSubtitleText != null) {
      mUserStatusDialogSubTitleTextView.setVisibility(View.VISIBLE);
      mUserStatusDialogSubTitleTextView.setText(mSubtitleText);
    } else {
      mUserStatusDialogSubTitleTextView.setVisibility(GONE);
    }
  }

  public void setReasonText(String text) {
    mReasonText = text;
    // Both null and empty reason text hide the reason view.
    if (mUserStatusDialogReasonTextView != null && !TextUtils.isEmpty(mReasonText)) {
      mUserStatusDialogReasonTextView.setVisibility(View.VISIBLE);
      mUserStatusDialogReasonTextView.setText(mReasonText);
    } else if (mUserStatusDialogReasonTextView != null) {
      mUserStatusDialogReasonTextView.setVisibility(GONE);
    }
  }

  public void setButtonValues(String buttonText, int backgroundResource, int captionButtonResource) {
    mButtonText = buttonText;
    mBackgroundButtonResource = backgroundResource;
    mCaptionButtonResource = captionButtonResource;
    fillButton();
  }

  public void setImage(int imageResource) {
    // The image is shown first, and fillImage hides it again when the resource is 0.
    mImageUserStatusImageView.setVisibility(View.VISIBLE);
    mImageResource = imageResource;
    fillImage();
  }

  public void setIncentiveCardViewListener(UserStatusCardViewListener userStatusCardViewListener) {
    mUserStatusCardViewListener = userStatusCardViewListener;
  }

  public interface UserStatusCardViewListener {
    void onButtonClicked();
  }
}
