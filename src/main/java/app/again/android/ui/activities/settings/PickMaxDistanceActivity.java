/*
 * Shows a slider for picking a maximum match distance and passes its changes through
 * PickMaxDistanceViewModel. Title, explanation text, range and starting value come from the
 * launching intent's extras. The slider and the toolbar's back button report to the view model's
 * inputs. The view model's outputs drive the value label, the formatted "max matches" text and the
 * back navigation. Views are bound and outputs subscribed before the initial value and unit labels
 * are sent to the view model.
 */
package app.again.android.ui.activities.settings;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.viewmodels.settings.PickMaxDistanceViewModel;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Function;

import kotlin.Pair;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PickMaxDistanceActivity extends MotherActivity<PickMaxDistanceViewModel> {
	@BindView(R.id.mContentTextView)
	protected TextView mContentTextView;
	@BindView(R.id.mMaxTextView)
	protected TextView mMaxTextView;
	@BindView(R.id.mMaxSeekbar)
	protected DiscreteSeekBar mMaxSeekbar;
	@BindView(R.id.mMaxMatchesTextView)
	protected TextView mMaxMatchesTextView;
	@BindView(R.id.mToolbarView)
	protected ToolbarView mToolbarView;
	@BindString(R.string.com_once_strings_word_km)
	protected String _distanceKm;
	@BindString(R.string.com_once_strings_word_mi)
	protected String _distanceMi;
	@BindString(R.string.com_once_strings_title_settings_match_distance_output)
	protected String _TextMaxMatches;
	private int mCurrentValue;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// The view model is attached before super.onCreate and before initViews, because initViews
		// hands viewModel.inputs to the toolbar and the slider.
		attachViewModel(PickMaxDistanceViewModel::new, savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_pick_max_distance);
		ButterKnife.bind(this);
		initViews();

		// Toolbar back clicks go to the view model (see initViews), and this subscription turns
		// its back() output into the actual navigation.
		viewModel.outputs.back().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe((unit) -> back());
		viewModel.outputs.value()
				.compose(Transformers.observeForUI())
				.as(AutoDispose.autoDisposable(getScopeProvider()))
				.subscribe(mMaxTextView::setText);

		// Wraps the count in a colored bold font tag, formats it into _TextMaxMatches with the
		// environment's locale, and parses the HTML into a Spanned. For example, 12 becomes "<font
		// color=#F5A523><b>12</b></font>" inside the sentence. The cast to Function<String,
		// Spanned> selects the single-argument Html.fromHtml overload for the method reference.
		viewModel.outputs.maxMatches()
				.compose(Transformers.observeForUI())
				.map(number -> "<font color=#F5A523><b>" + number + "</b></font>")
				.map(str -> String.format(environment().getLocale(), _TextMaxMatches, str))
				.map((Function<String, Spanned>) Html::fromHtml)
				.as(AutoDispose.autoDisposable(getScopeProvider()))
				.subscribe(mMaxMatchesTextView::setText);

		// Inputs are sent only after every output subscription exists, so outputs produced in
		// reply reach the views. mCurrentValue is valid here only because initViews has already
		// read it from the intent.
		viewModel.inputs.initMax(mCurrentValue);
		viewModel.inputs.initMetrics(_distanceKm, _distanceMi);
	}

	@Override
	public Pair<Integer, Integer> exitTransition() {
		return TransitionUtils.exit();
	}

	private void initViews() {
		// The back delegate is the view model's inputs, not this activity, so a back tap goes
		// through the view model and returns through the back() subscription in onCreate.
		mToolbarView.setBackDelegate(viewModel.inputs);
		mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK);
		mToolbarView.setTitle(getIntent().getExtras().getString("KEY_ACTIVITY_TITLE"));
		mContentTextView.setText(getIntent().getExtras().getString("KEY_TEXT"));
		// The launching intent must carry an extras bundle. Missing keys fall back to max 1, min 0
		// and current value 10.
		final int maxRange = getIntent().getExtras().getInt("KEY_MAX_VALUE", 1);
		final int minRange = getIntent().getExtras().getInt("KEY_MIN_VALUE", 0);
		mCurrentValue = getIntent().getExtras().getInt("KEY_CURRENT_VALUE", 10);
		mMaxSeekbar.setMax(maxRange);
		mMaxSeekbar.setMin(minRange);
		mMaxSeekbar.setProgress(mCurrentValue);
		// Progress changes go straight to the view model, which is then the source of the value()
		// and maxMatches() outputs.
		mMaxSeekbar.setOnProgressChangeListener(viewModel.inputs);
	}
}
