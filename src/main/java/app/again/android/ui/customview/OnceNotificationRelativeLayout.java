/*
 * Shows a short-lived in-app banner for a chat Message. setTexts fills in the avatar, sender and
 * body, and hides each part whose value is empty. show pins the view to the top of an activity
 * container and plays an enter animation. When that animation ends, dismiss runs after
 * NOTIFICATION_VISIBILITY_TIME and plays an exit animation, then removes the view. Two shared
 * flags guard against re-entry: show does nothing while mIsShown is set, dismiss does nothing
 * while mIsDismissing is set, and both are cleared only when the exit animation ends.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.chat.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class OnceNotificationRelativeLayout extends RelativeLayout {

    /**
     * Milliseconds the banner stays fully visible after the enter animation ends and before
     * dismiss starts the exit.
     */
    private static final int NOTIFICATION_VISIBILITY_TIME = 3000;

    @BindView(R.id.mNotificationUserNameTextView)
    TextView mNotificationUserNameTextView;
    @BindView(R.id.mNotificationMessageTextView)
    TextView mNotificationMessageTextView;
    @BindView(R.id.mNotificationUserSimpleDraweeView)
    SimpleDraweeView mNotificationUserSimpleDraweeView;

    /**
     * Set by a successful show and cleared when the exit animation ends, so a second show in
     * between returns early and the banner is never added twice.
     */
    boolean mIsShown = false;

    /**
     * Set while the exit animation runs, so the delayed dismiss and any direct call start only one
     * exit.
     */
    boolean mIsDismissing = false;

    public OnceNotificationRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public OnceNotificationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OnceNotificationRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnceNotificationRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflates widget_once_notification into this view, then binds the three child fields; binding
     * has to follow inflation or the lookups find nothing. The elevation lifts the banner above
     * sibling content in the container.
     */
    private void init(AttributeSet attrs) {
        View.inflate(getContext(), R.layout.widget_once_notification, this);
        ButterKnife.bind(this);

        setElevation(getResources().getDimension(R.dimen.elevation_large));
    }

    /**
     * Message must be non-null. Each part is shown only when its string is non-empty and is
     * otherwise set GONE so the layout collapses it; for example, a message without image_url
     * hides the avatar and leaves name and body.
     */
    public void setTexts(Message message) {
        if (StringUtils.isNotEmpty(message.getImage_url())) {
            mNotificationUserSimpleDraweeView.setVisibility(VISIBLE);
            FrescoUtils.stream(message.getImage_url(), mNotificationUserSimpleDraweeView);
        } else {
            mNotificationUserSimpleDraweeView.setVisibility(GONE);
        }

        if (StringUtils.isNotEmpty(message.getFrom())) {
            mNotificationUserNameTextView.setVisibility(VISIBLE);
            mNotificationUserNameTextView.setText(message.getFrom());
        } else {
            mNotificationUserNameTextView.setVisibility(GONE);
        }

        if (StringUtils.isNotEmpty(message.getMessage())) {
            mNotificationMessageTextView.setVisibility(VISIBLE);
            mNotificationMessageTextView.setText(message.getMessage());
        } else {
            mNotificationMessageTextView.setVisibility(GONE);
        }
    }

    public void show(Activity activity) {
        if (mIsShown) {
            return;
        }

        // Tries mContainerFrameLayout first and falls back to mContainerFragmentFrameLayout. If
        // neither exists, nothing is shown and mIsShown stays false, so a later call can try
        // again.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.mContainerFrameLayout);

        if (viewGroup == null) {
            viewGroup = (ViewGroup) activity.findViewById(R.id.mContainerFragmentFrameLayout);
        }

        if (viewGroup == null) {
            return;
        }

        mIsShown = true;

        // If this view is still a child of the container, it is detached first so the addView
        // below re-adds it instead of failing on a view that already has a parent.
        viewGroup.removeView(this);

        // Full width, own height, TOP gravity: the gravity pins the banner to the top edge when
        // the container is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;

        viewGroup.addView(this, layoutParams);

        Animation animEnter = AnimationUtils.loadAnimation(getContext(), R.anim.enter_top);
        animEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The delay is posted through a child view, so dismiss runs on the UI thread 3000
                // ms after the banner has fully entered.
                mNotificationUserNameTextView.postDelayed(()->{
                    dismiss();
                }, NOTIFICATION_VISIBILITY_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(animEnter);

    }

    public void dismiss() {
        if (mIsDismissing) {
            return;
        }

        mIsDismissing = true;

        // Stops any enter animation still running so the exit animation starts from the view's
        // current state.
        clearAnimation();

        Animation animExit = AnimationUtils.loadAnimation(getContext(), R.anim.leave_top);
        animExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The parent is read when the exit ends. Removal is posted so it runs after this
                // animation callback returns, not while the view is still being animated.
                final ViewGroup viewGroup = (ViewGroup) getParent();

                if (viewGroup != null) {
                    mNotificationMessageTextView.post(() -> {
                        viewGroup.removeView(OnceNotificationRelativeLayout.this);
                    });
                }
                // The flags reset here even before the posted removal runs; a show that comes in
                // between is still fine because show calls removeView itself.
                mIsShown = false;
                mIsDismissing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(animExit);

    }

}
