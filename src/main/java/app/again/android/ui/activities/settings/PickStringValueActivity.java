/*
 * Lets the user pick one or several keys from a key-to-label map passed in the intent extras, then
 * returns the chosen keys to the caller. onCreate reads the options and the initial selection from
 * the extras. It hands the selection and the sorted data to the adapter, and wires an item-click
 * handler that changes mSelectedKeys and refreshes the list. The validate button sets a RESULT_OK
 * intent holding the selection as a string array. The back button only calls back(), so no result
 * is set on that path.
 */
package app.again.android.ui.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.JavaUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.StringSettingsItemAdapter;
import app.again.android.viewmodels.settings.PickStringValueViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class PickStringValueActivity extends MotherActivity<PickStringValueViewModel> implements ToolbarView.BackDelegate, ToolbarView.OptionDelegate {

    @BindView(R.id.mListView)
    ListView mListView;

    @BindView(R.id.mToolbarView)
    ToolbarView mToolbarView;

    StringSettingsItemAdapter mOnceStringSettingsItemAdapter;

    /**
     * Current selection. In single-selection mode it never holds more than one key, because every
     * add there is preceded by a clear.
     */
    List<String> mSelectedKeys;

    /**
     * These initializers are replaced in onCreate. Note that the unselect flag defaults to false
     * there when the extra is absent.
     */
    private boolean mIsSingleSelectionUnselectPossible = true;
    private boolean mIsMultipleSelection = true;
    private int mMaxMultipleSelection = Integer.MAX_VALUE;
    private String mKeyWhereToScrollIfNoSelection;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachViewModel(PickStringValueViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_pick_string_values);
        ButterKnife.bind(this);

        mToolbarView.setBackDelegate(this);
        mToolbarView.setOptionDelegate(this);
        mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK_VALIDATE);
        mToolbarView.enableValidateButton(true);
        // Every extra is read through getExtras(), so this screen must be started with an intent
        // that carries extras.
        mToolbarView.setTitle(getIntent().getExtras().getString("KEY_ACTIVITY_TITLE"));

        // The data extra must be a HashMap, or this cast throws a ClassCastException.
        Map<String, String> keyvalues = (HashMap<String, String>) getIntent().getExtras().getSerializable("KEY_STRINGS_DATA");
        keyvalues = JavaUtils.sortByComparator(keyvalues);

        mIsMultipleSelection = getIntent().getExtras().getBoolean("KEY_MULTI_SELECTION", true);
        mMaxMultipleSelection = getIntent().getExtras().getInt("KEY_MAX_MULTIPLE_SELECTION", Integer.MAX_VALUE);
        mKeyWhereToScrollIfNoSelection = getIntent().getExtras().getString("KEY_SCROLL_TO_KEY_IF_NO_SELECTION");
        mIsSingleSelectionUnselectPossible = getIntent().getExtras().getBoolean("KEY_SINGLE_SELECTION_UNSELECT_POSSIBLE", false);

        if (mIsMultipleSelection) {
            // The array is copied into an ArrayList because Arrays.asList returns a fixed-size
            // list, and the click handler adds and removes keys.
            String[] selectedkeysarray = (String[]) getIntent().getExtras().getSerializable("KEY_SELECTED_KEYS");
            if (selectedkeysarray != null) mSelectedKeys = new ArrayList(Arrays.asList(selectedkeysarray));
            else mSelectedKeys = new ArrayList<>();

        } else {
            // Single mode reads a plain string under KEY_SELECTED_KEY. The result intent reuses
            // that key name, but always with a string array.
            String mSelectedKey = getIntent().getExtras().getString("KEY_SELECTED_KEY");
            mSelectedKeys = new ArrayList<>();
            if (mSelectedKey != null) mSelectedKeys.add(mSelectedKey);
        }
        boolean orderByKeys = getIntent().getExtras().getBoolean("KEY_ORDER_BY_KEYS", false);
        mOnceStringSettingsItemAdapter = new StringSettingsItemAdapter(this, orderByKeys);

        mListView.setAdapter(mOnceStringSettingsItemAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            StringSettingsItemAdapter.KeyValue keyValue = mOnceStringSettingsItemAdapter.getItem(position);

            if (mIsMultipleSelection) {
                // Tapping toggles a key. Adding is skipped at the cap: with a max of 2 and two
                // keys already chosen, tapping a third key does nothing.
                if (mSelectedKeys.contains(keyValue.key)) mSelectedKeys.remove(keyValue.key);
                else {
                    if (mSelectedKeys.size() < mMaxMultipleSelection) mSelectedKeys.add(keyValue.key);
                }
                mOnceStringSettingsItemAdapter.notifyDataSetChanged();
            } else {
                // Tapping the already-selected key clears the selection only when unselect is
                // allowed. Otherwise the same key is selected again and the selection stays
                // unchanged.
                if ( mIsSingleSelectionUnselectPossible && mSelectedKeys.size() > 0 && mSelectedKeys.get(0).equals(keyValue.key))
                    mSelectedKeys.clear();
                else {
                    mSelectedKeys.clear();
                    mSelectedKeys.add(keyValue.key);
                }
                mOnceStringSettingsItemAdapter.notifyDataSetChanged();
            }
        });

        mOnceStringSettingsItemAdapter.setSelectedKeys(mSelectedKeys);
        mOnceStringSettingsItemAdapter.setData(keyvalues);

        // The list scrolls to five rows past the target key, capped at the item count. For
        // example, position 10 with 12 items gives min(15, 12) = 12. The first selected key takes
        // priority over the fallback key.
        if (mSelectedKeys.isEmpty() && mKeyWhereToScrollIfNoSelection!=null) {
            mListView.smoothScrollToPosition(Math.min(mOnceStringSettingsItemAdapter.getItemPosition(mKeyWhereToScrollIfNoSelection) + 5, mOnceStringSettingsItemAdapter.getCount()));
        } else if (!mSelectedKeys.isEmpty()) {
            mListView.smoothScrollToPosition(Math.min(mOnceStringSettingsItemAdapter.getItemPosition(mSelectedKeys.get(0)) + 5, mOnceStringSettingsItemAdapter.getCount()));
        }

    }


    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }


    private Intent getResultValues() {
        Intent intent = new Intent();
        // toArray fills this array sized to the selection. An empty selection yields an empty
        // array rather than null.
        String[] selectedKeysArray = new String[mSelectedKeys.size()];
        intent.putExtra("KEY_SELECTED_KEY", mSelectedKeys.toArray(selectedKeysArray));
        return intent;
    }

    @Override
    public void onBackClicked() {
        back();
    }

    @Override
    public void onOptionClicked() {
        // The result is set before finish() so the caller receives it.
        setResult(RESULT_OK, getResultValues());
        finish();
        TransitionUtils.transition(this, TransitionUtils.exit());
    }
}
