/*
 * Lets the user pick a minimum and maximum on a two-thumb range bar and returns both values to the
 * caller. Bounds and the initial selection come from intent extras. They are clamped, then stored
 * as thumb indices counted from mMinValue, and converted back to values when the result is built.
 * A listener keeps the thumbs at least five ticks apart and inside the bar. Validate returns
 * RESULT_OK only when the two thumbs differ, and back returns without setting a result here.
 */
package app.again.android.ui.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.viewmodels.settings.PickRangeValuesViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edmodo.rangebar.OnceRangeBar;

import kotlin.Pair;

public class PickRangeValuesActivity extends MotherActivity<PickRangeValuesViewModel> implements ToolbarView.BackDelegate, ToolbarView.OptionDelegate {
	@BindView(R.id.mContentTextView)
	protected TextView mContentTextView;
	@BindView(R.id.mRangeBar)
	protected OnceRangeBar mRangeBar;
	@BindView(R.id.mToolbarView)
	protected ToolbarView mToolbarView;

	private int mMinValue;
	private int mMaxValue;
	/**
	 * Both selected fields hold indices, not values, after onCreate's conversion. getResultValues
	 * adds mMinValue back.
	 */
	private int mSelectedMinValue;
	private int mSelectedMaxValue;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		attachViewModel(PickRangeValuesViewModel::new, savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_pick_range_values);
		ButterKnife.bind(this);

		mToolbarView.setBackDelegate(this);
		mToolbarView.setOptionDelegate(this);
		mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK_VALIDATE);
		mToolbarView.enableValidateButton(true);
		mToolbarView.setTitle(getIntent().getExtras().getString("KEY_ACTIVITY_TITLE"));
		mContentTextView.setText(getIntent().getExtras().getString("KEY_TEXT"));
		mRangeBar.setThumbColorPressed(getResources().getColor(R.color.com_once_color_purple));
		mMinValue = getIntent().getExtras().getInt("KEY_MIN_VALUE", 45);
		mMaxValue = getIntent().getExtras().getInt("KEY_MAX_VALUE", 100);
		// The selected minimum is clamped into [mMinValue, mMaxValue]. For example, with bounds 18
		// and 80, a passed 10 becomes max(10, 18) = 18 and then min(18, 80) = 18, which is index
		// 0.
		mSelectedMinValue = Math.max(getIntent().getExtras().getInt("KEY_SELECTED_MIN_VALUE", mMinValue), mMinValue);
		mSelectedMinValue = Math.min(mSelectedMinValue, mMaxValue);
		// The selected maximum is only capped at mMaxValue. With bounds 18 and 80, a passed 90
		// becomes 80, which is index 62.
		mSelectedMaxValue = Math.min(getIntent().getExtras().getInt("KEY_SELECTED_MAX_VALUE", mMaxValue), mMaxValue);
		// Selected values are kept as thumb indices, i.e. offsets from mMinValue
		mSelectedMinValue -= mMinValue;
		mSelectedMaxValue -= mMinValue;
		// There is one tick per whole value, so indices run from 0 to mMaxValue - mMinValue. With
		// bounds 18 and 80 there are 63 ticks.
		mRangeBar.setTickCount(mMaxValue - mMinValue + 1);
		mRangeBar.setThumbIndices(mSelectedMinValue, mSelectedMaxValue);
		mRangeBar.marginWithThumb = getResources().getDimension(R.dimen.marginWithThumbDP);
		mRangeBar.marginTextWidth = getResources().getDimension(R.dimen.marginTextWidthDP);
		mRangeBar.marginTextHeight = getResources().getDimension(R.dimen.marginTextHeightDP);
		mRangeBar.textSize = getResources().getDimension(R.dimen.textSizeDp);
		mRangeBar.cornerRadius = getResources().getDimension(R.dimen.cornerRadiusDp);
		mRangeBar.arrowWidth = getResources().getDimension(R.dimen.arrowWidthDP);
		mRangeBar.arrowHeight = getResources().getDimension(R.dimen.arrowHeightDP);
		mRangeBar.minValue = mMinValue;
		mRangeBar.maxValue = mMaxValue;

		// The listener's indices are stored first, and the thumbs are then moved if the gap or the
		// bounds are broken.
		mRangeBar.setOnRangeBarChangeListener((rangeBar, leftThumbIndex, rightThumbIndex) -> {
			mSelectedMinValue = leftThumbIndex;
			mSelectedMaxValue = rightThumbIndex;
			// A gap under five ticks is widened by pulling the left thumb back to five below the
			// right one. For example, (20, 22) becomes (17, 22). If that would go below zero, as
			// with (2, 4), the thumbs become (0, 5).
			if ((rightThumbIndex - leftThumbIndex) < 5) {
				leftThumbIndex -= 5;
				if (leftThumbIndex < 0) {
					leftThumbIndex = 0;
					rightThumbIndex = 5;
				} else {
					leftThumbIndex = rightThumbIndex - 5;
				}

				mRangeBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
			}
			// This is a fallback for indices outside the bar: negative ones reset to (0, 5), and
			// ones past the last tick reset to the last five ticks. For example, with 62 as the
			// last index, that gives (57, 62).
			if ((leftThumbIndex < 0) || (rightThumbIndex < 0)) {
				mRangeBar.setThumbIndices(0, 5);
			} else if ((rightThumbIndex > mMaxValue - mMinValue) || (leftThumbIndex > mMaxValue - mMinValue)) {
				mRangeBar.setThumbIndices(mMaxValue - mMinValue - 5, mMaxValue - mMinValue);
			}
		});
	}

	@Override
	public Pair<Integer, Integer> exitTransition() {
		return TransitionUtils.exit();
	}

	private Intent getResultValues() {
		final Intent returnIntent = new Intent();
		// Indices are turned back into values by adding mMinValue. For example, index 2 with a
		// minimum of 18 returns 20.
		returnIntent.putExtra("KEY_SELECTED_MIN_VALUE", mSelectedMinValue + mMinValue);
		returnIntent.putExtra("KEY_SELECTED_MAX_VALUE", mSelectedMaxValue + mMinValue);
		return returnIntent;
	}

	private boolean isAgeRangeVerified() {
		// This is true whenever the stored indices differ, so only an equal minimum and maximum is
		// rejected.
		return Math.abs(mSelectedMaxValue - mSelectedMinValue) > 0;
	}

	@Override
	public void onBackClicked() {
		back();
	}

	@Override
	public void onOptionClicked() {
		// If the check fails, nothing happens: the activity stays open with no result and no
		// message.
		final boolean isAgeRangeOk = isAgeRangeVerified();
		if (isAgeRangeOk) {
			setResult(RESULT_OK, getResultValues());
			finish();
			TransitionUtils.transition(this, TransitionUtils.exit());
		}
	}
}
