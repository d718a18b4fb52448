/*
 * Edits one education entry and reports every change only as an EventBus post; it never changes
 * the Education it was bound with. onFinishInflate finds the three child views and sets their
 * listeners once, and bind later points them at a position, a spinner adapter and an entry. Each
 * edit builds a new Education from the latest one and posts it, and the row keeps that copy so
 * later edits build on it. mIsBinding keeps bind's own changes to the spinner and text from being
 * reported as edits.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.again.android.R;
import app.again.android.models.Education;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.profile.FillEducationInfoActivity;

import de.greenrobot.event.EventBus;

/**
 * One education row of FillEducationInfoActivity: the degree picked in a spinner of the app
 * config's schools and the school name typed in. Each change posts an UpdateEducationEvent with
 * the row's position, and the remove button posts a RemoveEducationEvent with the entry as bound
 * and as edited.
 */
public class FillEducationInfoItemLinearLayout extends LinearLayout {

    private Spinner mEducationDegreeSpinner;
    private EditText mEducationSchoolNameEditText;
    private ImageView mEducationRemoveImageView;

    private ArrayAdapter<FillEducationInfoActivity.SpinnerEducationContent> mSpinnerAdapter;
    private int mPosition;
    private Education mOriginalEducation;
    private Education mEducation;
    /**
     * Spinner index of the current degree; onItemSelected compares against it so a repeated
     * selection posts nothing.
     */
    private int mSelectedDegreePosition;
    /**
     * Set while bind fills the views, so that filling them posts nothing.
     */
    private boolean mIsBinding;

    public FillEducationInfoItemLinearLayout(Context context) {
        super(context);
    }

    public FillEducationInfoItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillEducationInfoItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEducationDegreeSpinner = findViewById(R.id.mEducationDegreeSpinner);
        mEducationSchoolNameEditText = findViewById(R.id.mEducationSchoolNameEditText);
        mEducationRemoveImageView = findViewById(R.id.mEducationRemoveImageView);

        mEducationDegreeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports the selection that bind made; only a new one is an edit.
                if (mIsBinding || position == mSelectedDegreePosition) {
                    return;
                }
                mSelectedDegreePosition = position;
                // Only the degree changes; the school name of the latest edit is kept.
                updateEducation(mSpinnerAdapter.getItem(position).schoolKey, mEducation.getSchoolName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mEducationSchoolNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mIsBinding) {
                    return;
                }
                // A school typed in an entry without degree takes the degree the spinner shows.
                String degree = mEducation.getDegree();
                // e.g. an entry with an empty degree, whose spinner shows its first item, posts
                // that item's key with the typed name.
                if (degree.isEmpty() && mSpinnerAdapter.getCount() > 0) {
                    degree = mSpinnerAdapter.getItem(mEducationDegreeSpinner.getSelectedItemPosition()).schoolKey;
                }
                updateEducation(degree, s.toString());
            }
        });

        // Posts the entry as bound and its latest edit, which are the same object until an edit is
        // made.
        mEducationRemoveImageView.setOnClickListener(view ->
                EventBus.getDefault().post(new OnceUiEvents.RemoveEducationEvent(mOriginalEducation, mEducation)));
    }

    /**
     * Fills the row with the entry at this position. Binding the same entry again at the same
     * position keeps what was typed since.
     */
    public void bind(int position, ArrayAdapter<FillEducationInfoActivity.SpinnerEducationContent> spinnerAdapter, Education education) {
        // A rebind of the same entry at the same position keeps mEducation, the edited copy;
        // mEducation is null until the first bind.
        if (position == mPosition && education == mOriginalEducation && mEducation != null) {
            return;
        }
        mIsBinding = true;
        mPosition = position;
        mSpinnerAdapter = spinnerAdapter;
        mOriginalEducation = education;
        mEducation = education;

        // Falls back to the first item when no key matches; the loop does not stop, so with
        // duplicate keys the last match wins.
        mSelectedDegreePosition = 0;
        for (int i = 0; i < spinnerAdapter.getCount(); i++) {
            if (spinnerAdapter.getItem(i).schoolKey.equals(education.getDegree())) {
                mSelectedDegreePosition = i;
            }
        }
        mEducationDegreeSpinner.setAdapter(spinnerAdapter);
        // false selects without animation.
        mEducationDegreeSpinner.setSelection(mSelectedDegreePosition, false);
        // setText runs afterTextChanged at once, which mIsBinding silences.
        mEducationSchoolNameEditText.setText(education.getSchoolName());
        mIsBinding = false;
    }

    private void updateEducation(String degree, String schoolName) {
        // A new Education for each edit, so the bound one, held in mOriginalEducation, stays as it
        // was.
        mEducation = new Education(degree, schoolName);
        EventBus.getDefault().post(new OnceUiEvents.UpdateEducationEvent(mPosition, mEducation));
    }
}
