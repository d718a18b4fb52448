/*
 * Builds one labelled field per entry of the labels extra inside mTextFieldsLinearLayout,
 * prefilled from a parallel values extra, and keeps the EditTexts in a list in label order. The
 * toolbar's validate option reads every field into a new array, returns it as the result with
 * RESULT_OK and finishes. The back button only calls back() and sets no result here. An extra can
 * make the first field multiline.
 */
package app.again.android.ui.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.viewmodels.settings.FillTextFieldsViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Lets the user edit one text per label (the description, a position, an employer) and returns
 * the texts under "KEY_VALUES", in the order of the labels, once validated.
 */
public class FillTextFieldsActivity extends MotherActivity<FillTextFieldsViewModel> implements ToolbarView.BackDelegate, ToolbarView.OptionDelegate {

    @BindView(R.id.mTextFieldsLinearLayout)
    protected LinearLayout mTextFieldsLinearLayout;

    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;

    /**
     * Same order as the labels; getResultValues depends on it to keep results aligned with labels.
     */
    private final List<EditText> mTextFieldEditTexts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachViewModel(FillTextFieldsViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_fill_text_fields);
        ButterKnife.bind(this);
        mToolbarView.setBackDelegate(this);
        mToolbarView.setOptionDelegate(this);
        mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK_VALIDATE);
        mToolbarView.enableValidateButton(true);
        mToolbarView.setTitle(getIntent().getStringExtra("KEY_ACTIVITY_TITLE"));

        // Labels and values are parallel arrays; a missing value starts the field empty.
        final String[] labels = getIntent().getStringArrayExtra("KEY_STRINGS_LAB7ELS");
        final String[] values = getIntent().getStringArrayExtra("KEY_VALUES");
        // Defaults to false, so without the extra every field keeps the layout's input type.
        final boolean isFirstTextMultiline = getIntent().getBooleanExtra("KEY_FIRST_TEXT_MULTILINE", false);

        // With no labels extra no field is built, and validating returns an empty array.
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                final View textField = getLayoutInflater().inflate(R.layout.widget_fill_text_field_item, mTextFieldsLinearLayout, false);
                ((TextView) textField.findViewById(R.id.mTextFieldLabelTextView)).setText(labels[i]);
                final EditText editText = textField.findViewById(R.id.mTextFieldEditText);
                // Labels of 3 with values of 1 fill only the first field; extra values are
                // ignored, and a null entry leaves its field empty.
                if (values != null && i < values.length && values[i] != null) {
                    editText.setText(values[i]);
                    // Puts the cursor after the existing text so typing appends to it.
                    editText.setSelection(values[i].length());
                }
                if (i == 0 && isFirstTextMultiline) {
                    // Only index 0 can be multiline; the flags keep text input with capitalised
                    // sentences and allow line breaks.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setSingleLine(false);
                    // Shows at least 4 lines so a longer text has room before it scrolls.
                    editText.setMinLines(4);
                }
                mTextFieldsLinearLayout.addView(textField);
                mTextFieldEditTexts.add(editText);
            }
        }
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    private Intent getResultValues() {
        // One entry per built field, read at the moment of validation.
        final String[] values = new String[mTextFieldEditTexts.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = mTextFieldEditTexts.get(i).getText().toString();
        }
        final Intent intent = new Intent();
        intent.putExtra("KEY_VALUES", values);
        return intent;
    }

    @Override
    public void onBackClicked() {
        back();
    }

    @Override
    public void onOptionClicked() {
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, getResultValues());
        finish();
        // Applies the same exit animation that exitTransition returns.
        TransitionUtils.transition(this, TransitionUtils.exit());
    }
}
