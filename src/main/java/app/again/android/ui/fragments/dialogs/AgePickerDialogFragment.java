/*
 * Shows a dialog with a number picker for choosing an age, limited to 45 through 100.
 * newInstance() stores the starting age in the fragment arguments, and onCreate() reads it back.
 * initDialog() then sets up the picker and inflates the cancel and OK buttons into the button row.
 * OK reports the value shown when the dialog opened together with the current value to the
 * listener, and the dialog's disappearance is also forwarded there. The listener is set through a
 * setter and lives only in a field, so it must be set again if the fragment is recreated.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.again.android.R;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment;

import butterknife.BindView;

import java.util.Locale;

public class AgePickerDialogFragment extends BlurAlphaInDialogFragment {

    @BindView(R.id.mNumberPicker) NumberPicker mNumberPicker;
    @BindView(R.id.mDialogPickNumberButtonsLinearLayout) LinearLayout mDialogPickNumberButtonsLinearLayout;
    /**
     * These buttons carry no binding annotation; initDialog() inflates them at runtime.
     */
    Button mDialogPickNumberCancelButton;
    Button mDialogPickNumberConfirmButton;

    private NumberPickerDialogFragmentListener mNumberPickerDialogFragmentListener;

    /**
     * Records the picker value at the moment the dialog opened; OK passes it as oldValue.
     */
    private int mLastValue;

    public static final int DEFAULT_AGE = 25;
    private int mAge;

    private static final String ARG_AGE = "ARG_AGE";

    public AgePickerDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The age goes into the arguments Bundle so it survives the fragment being recreated by the
     * system.
     */
    public static AgePickerDialogFragment newInstance(int age) {
        AgePickerDialogFragment dialog = new AgePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_AGE, age);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mAge stays at 0, and the picker's bounds decide what is shown.
            mAge = getArguments().getInt(ARG_AGE);
        }
    }

    @Override
    public void initDialog() {
        mNumberPicker.setMaxValue(100);
        mNumberPicker.setMinValue(45);
        mNumberPicker.setValue(mAge);
        // Turning off wrapping makes scrolling stop at 45 and at 100 instead of cycling around.
        mNumberPicker.setWrapSelectorWheel(false);
        // Blocking focus for the picker's inner text field keeps the keyboard from opening, so the
        // value can only be changed by scrolling.
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The value is read back after setValue so that any clamping by the picker is reflected in
        // mLastValue.
        mLastValue = mNumberPicker.getValue();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflating with attachToRoot false uses the row's layout params without attaching the
        // button; the addView call does that. Cancel is added first, so it appears before OK.
        mDialogPickNumberCancelButton = (Button) inflater.inflate(R.layout.widget_button_dialog, mDialogPickNumberButtonsLinearLayout, false);
        mDialogPickNumberCancelButton.setText(getString(R.string.com_once_strings_word_cancel).toUpperCase(Locale.getDefault()));
        mDialogPickNumberCancelButton.setOnClickListener(view -> cancel());
        mDialogPickNumberButtonsLinearLayout.addView(mDialogPickNumberCancelButton);
        mDialogPickNumberConfirmButton = (Button) inflater.inflate(R.layout.widget_button_dialog, mDialogPickNumberButtonsLinearLayout, false);
        mDialogPickNumberConfirmButton.setText(getString(R.string.com_once_strings_word_ok).toUpperCase(Locale.getDefault()));
        // OK only reports the values and leaves closing the dialog to others. For example, opening
        // at 50 and scrolling to 60 calls onValueChange(50, 60).
        mDialogPickNumberConfirmButton.setOnClickListener(view -> {
            if (mNumberPickerDialogFragmentListener != null) {
                mNumberPickerDialogFragmentListener.onValueChange(mLastValue, mNumberPicker
                    .getValue());
            }
        });
        mDialogPickNumberButtonsLinearLayout.addView(mDialogPickNumberConfirmButton);
    }

    @Override
    public void onDialogDisappeared() {
        // With no listener set, the disappearance goes unreported.
        if (mNumberPickerDialogFragmentListener != null) {
            mNumberPickerDialogFragmentListener.onNumberPickerDialogFragmentDisappeared();
        }
    }

    public void setNumberPickerDialogFragmentListener(NumberPickerDialogFragmentListener numberPickerDialogFragmentListener) {
        mNumberPickerDialogFragmentListener = numberPickerDialogFragmentListener;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_pick_number;
    }

    /* ***********************************************************
     * Interfaces
     *********************************************************** */

    public interface NumberPickerDialogFragmentListener {
        void onValueChange(int oldValue, int newValue);

        void onNumberPickerDialogFragmentDisappeared();
    }
}
