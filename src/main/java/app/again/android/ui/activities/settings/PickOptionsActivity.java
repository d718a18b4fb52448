/*
 * Lets the user pick one or more entries from an option list passed in the intent, and returns the
 * choice to the caller. onCreate reads the full TemporaryProfileOption and any previous selection,
 * matches the previous selection to the full list by id, and then shows the list through
 * OptionsSettingsItemAdapter. Taps change mSelectedOptions, which the adapter is also given for
 * drawing. The validate button sends the selection back as a copy of the descriptor with
 * RESULT_OK, while back leaves without setting a result here.
 */
package app.again.android.ui.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.appconfig.TemporaryOption;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.OptionsSettingsItemAdapter;
import app.again.android.viewmodels.settings.PickOptionsViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class PickOptionsActivity extends MotherActivity<PickOptionsViewModel> implements ToolbarView.BackDelegate, ToolbarView.OptionDelegate {
	@BindView(R.id.mListView)
	protected ListView mListView;
	@BindView(R.id.mToolbarView)
	protected ToolbarView mToolbarView;

	private OptionsSettingsItemAdapter mOptionsSettingsItemAdapter;
	private TemporaryProfileOption mTemporaryProfileOption;
	/**
	 * Holds instances taken from the full option list, not from the intent's selection, so
	 * contains/remove on tap compare against the same objects the adapter returns.
	 */
	private ArrayList<TemporaryOption> mSelectedOptions = new ArrayList<>();
	private boolean mIsSingleSelectionUnselectPossible = true;
	private boolean mIsMultipleSelection = true;
	/**
	 * With Integer.MAX_VALUE the size check on tap never blocks an addition, so multiple selection
	 * is effectively unlimited.
	 */
	private int mMaxMultipleSelection = Integer.MAX_VALUE;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		attachViewModel(PickOptionsViewModel::new, savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_pick_string_values);
		ButterKnife.bind(this);
		mToolbarView.setBackDelegate(this);
		mToolbarView.setOptionDelegate(this);
		mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK_VALIDATE);
		mToolbarView.enableValidateButton(true);
		// KEY_OPTIONS_DATA is required: its entry title is read on the next line and its option
		// list feeds the adapter.
		mTemporaryProfileOption = getIntent().getParcelableExtra("KEY_OPTIONS_DATA");
		mToolbarView.setTitle(mTemporaryProfileOption.getProfileDetailsEntry());
		final ArrayList<TemporaryOption> selectedTemporaryOption = getIntent().getExtras().getParcelableArrayList("KEY_SELECTED_OPTIONS");
		// Without KEY_SELECTED_OPTIONS nothing starts selected. Each previously selected id that
		// matches adds the option once per match, so a repeated id in that list adds the option
		// twice.
		if (selectedTemporaryOption != null) {
			for (final TemporaryOption option : mTemporaryProfileOption.getProfileExtraInfoList()) {
				for (final TemporaryOption selectedOption : selectedTemporaryOption) {
					if (option.getId().equals(selectedOption.getId())) {
						mSelectedOptions.add(option);
					}
				}
			}
		}

		mOptionsSettingsItemAdapter = new OptionsSettingsItemAdapter(this, mTemporaryProfileOption.getProfileExtraInfoList());
		mListView.setAdapter(mOptionsSettingsItemAdapter);
		// In multiple mode a tap toggles the option, and an addition is skipped once the list has
		// mMaxMultipleSelection entries. Either branch then asks the adapter to redraw the marks.
		mListView.setOnItemClickListener((parent, view, position, id) -> {
			final TemporaryOption option = mOptionsSettingsItemAdapter.getItem(position);
			if (mIsMultipleSelection) {
				if (mSelectedOptions.contains(option)) {
					mSelectedOptions.remove(option);
				} else if (mSelectedOptions.size() < mMaxMultipleSelection) {
					mSelectedOptions.add(option);
				}
				mOptionsSettingsItemAdapter.notifyDataSetChanged();
			} else {
				// In single mode, tapping the already selected option clears the selection if
				// unselecting is allowed. Any other tap replaces the selection with the tapped
				// option.
				if (mIsSingleSelectionUnselectPossible && mSelectedOptions.size() > 0 && mSelectedOptions.get(0).getId() == option.getId()) {
					mSelectedOptions.clear();
				} else {
					mSelectedOptions.clear();
					mSelectedOptions.add(option);
				}
				mOptionsSettingsItemAdapter.notifyDataSetChanged();
			}
		});

		// The adapter is handed the same list the click listener changes, which is why
		// notifyDataSetChanged alone is enough after each tap.
		mOptionsSettingsItemAdapter.setSelectedOptions(mSelectedOptions);
		if (!mSelectedOptions.isEmpty()) {
			// Scrolls five rows past the first selected option, capped at the item count. For
			// example, a selection at position 3 in a list of 20 scrolls to min(8, 20) = 8,
			// bringing that option toward the middle of the screen.
			mListView.smoothScrollToPosition(Math.min(mOptionsSettingsItemAdapter.getItemPosition(mSelectedOptions.get(0)) + 5, mOptionsSettingsItemAdapter.getCount()));
		}
	}

	private Intent getResultValues() {
		final Intent returnIntent = new Intent();
		// The result is the original descriptor with its option list replaced by the current
		// selection, in tap order. It goes back under KEY_SELECTED_OPTIONS, which here holds a
		// TemporaryProfileOption rather than the list this activity reads under that key.
		final TemporaryProfileOption temporaryProfileOptions = mTemporaryProfileOption.copy(mTemporaryProfileOption.getId(),
				mTemporaryProfileOption.getProfileDetailsEntry(),
				mTemporaryProfileOption.getProfileDetailsEntryIcon(),
				mTemporaryProfileOption.getMatchSectionTitle(),
				mSelectedOptions);
		returnIntent.putExtra("KEY_SELECTED_OPTIONS", temporaryProfileOptions);
		return returnIntent;
	}

	@Override
	public void onBackClicked() {
		back();
	}

	@Override
	public void onOptionClicked() {
		// The result is set before finish so the caller receives RESULT_OK with the selection. The
		// exit transition is applied after finish.
		setResult(RESULT_OK, getResultValues());
		finish();
		TransitionUtils.transition(this, TransitionUtils.exit());
	}
}
