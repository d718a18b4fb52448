/*
 * Shows a menu of choices that slides in from the bottom, built at runtime from a list. The caller
 * sets the listener and passes the choices and question through addChoicesItems. generateChoices
 * inflates one TextView per choice and sends each click to the listener as text and key. Rows are
 * built only when a listener, a non-empty list and an attached activity are all present. That is
 * why generateChoices runs both from addChoicesItems and from initDialog.
 */
package app.again.android.ui.fragments.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAndAnimationDialogFragment;

import butterknife.BindView;

import java.util.List;
import java.util.Locale;

public class MultiChoiceDialogFragment extends BlurAndAnimationDialogFragment {

    @BindView(R.id.mMultiChoiceDialogContentLinearLayout)
    LinearLayout mMultiChoiceDialogContentLinearLayout;
    @BindView(R.id.mMultiChoiceDialogChoicesLinearLayout)
    LinearLayout mMultiChoiceDialogChoicesLinearLayout;
    @BindView(R.id.mMultiChoiceCancelTextView)
    TextView mMultiChoiceCancelTextView;
    @BindView(R.id.mMultiChoiceQuestionTextView)
    TextView mMultiChoiceQuestionTextView;
    @BindView(R.id.mMultiChoiceDialogFrameLayout)
    FrameLayout mMultiChoiceDialogFrameLayout;

    /**
     * Without it no rows are built, and cancel falls back to cancel().
     */
    private MultiChoiceDialogFragmentListener mMultiChoiceDialogFragmentListener;

    private String mQuestionText;
    /**
     * Holds the choices until they can be inflated; only addChoicesItems sets it.
     */
    private List<ChoiceValue> mChoiceValues;

    /**
     * Static constructor.
     * @return an instance of MultiChoiceDialogFragment fragment
     */
    public static MultiChoiceDialogFragment newInstance() {
        MultiChoiceDialogFragment multiChoiceDialogFragment = new MultiChoiceDialogFragment();
        return multiChoiceDialogFragment;
    }

    /**
     * Life cycle.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the values are already in place while the base class's
        // onCreate runs.
        mAnimationInResource = R.anim.enter_bottom;
        mAnimationOutResource = R.anim.leave_bottom;
        super.onCreate(savedInstanceState);
    }

    /**
     * Own methods.
     */

    @Override
    public void initDialog() {
        // Builds the rows when addChoicesItems was called before an activity was attached;
        // getActivity() was null then, so nothing was built at that point.
        generateChoices();

        // Upper-cases the layout's cancel label using the device's default locale.
        mMultiChoiceCancelTextView.setText(mMultiChoiceCancelTextView.getText().toString().toUpperCase(Locale.getDefault()));
        mMultiChoiceCancelTextView.setOnClickListener(v -> {
            if (mMultiChoiceDialogFragmentListener != null) {
                mMultiChoiceDialogFragmentListener.onCanceled();
            }
        });
        // This listener replaces the one set just above, because a view holds only one click
        // listener. It therefore calls onCanceled itself, which closes the dialog; without a
        // listener, cancel() closes it.
        mMultiChoiceCancelTextView.setOnClickListener(v -> {
            if (mMultiChoiceDialogFragmentListener != null) {
                mMultiChoiceDialogFragmentListener.onCanceled();
            } else {
                cancel();
            }
        });
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_multi_choice;
    }

    @Override
    public void onDialogEntered() {

    }

    @Override
    public void onDialogDisappeared() {

    }

    /**
     * Set the listener first; otherwise rows are not built until initDialog runs.
     */
    public void addChoicesItems(List<ChoiceValue> choiceValues, String questionText) {
        mChoiceValues = choiceValues;
        mQuestionText = questionText;
        generateChoices();
    }

    private void generateChoices() {
        // If any condition fails, for example an empty list, the question text is left unchanged
        // and no rows are added.
        if (mMultiChoiceDialogFragmentListener != null && mChoiceValues != null && mChoiceValues.size() > 0 && getActivity() != null) {
            // TextUtils.isEmpty is true for null and for "", so either one hides the question.
            if (!TextUtils.isEmpty(mQuestionText)) {
                mMultiChoiceQuestionTextView.setVisibility(View.VISIBLE);
                mMultiChoiceQuestionTextView.setText(mQuestionText);
            } else {
                mMultiChoiceQuestionTextView.setVisibility(View.GONE);
            }
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            for (ChoiceValue choiceValue : mChoiceValues) {
                // The parent is passed so the row gets matching layout params; with attachToRoot
                // false the row is added explicitly below.
                TextView choiceTextView = (TextView) layoutInflater.inflate(R.layout.widget_multi_choice_item, mMultiChoiceDialogChoicesLinearLayout, false);
                choiceTextView.setText(choiceValue.text);
                // The click handler reads the key back from this tag.
                choiceTextView.setTag(choiceValue.key);
                choiceTextView.setElevation(getResources().getDimensionPixelSize(R.dimen.elevation_tiny));
                // A value of 0 or less means the row has no icon; otherwise the drawable goes on
                // the left.
                if (choiceValue.resourceDrawable > 0) {
                    choiceTextView.setCompoundDrawablesWithIntrinsicBounds(choiceValue.resourceDrawable, 0, 0, 0);
                }
                choiceTextView.setOnClickListener(view -> {
                    if (mMultiChoiceDialogFragmentListener != null) {
                        TextView clickedChoiceTextView = (TextView) view;
                        mMultiChoiceDialogFragmentListener.onChoiceClicked(clickedChoiceTextView.getText().toString(), clickedChoiceTextView.getTag().toString());
                    }
                });
                // Inserting at index 0 puts each new row above the earlier ones, so the list [A,
                // B, C] shows C, B, A from top to bottom.
                mMultiChoiceDialogChoicesLinearLayout.addView(choiceTextView, 0);
            }
        }
    }

    public void setMultiChoiceDialogFragmentListener(MultiChoiceDialogFragmentListener multiChoiceDialogFragmentListener) {
        mMultiChoiceDialogFragmentListener = multiChoiceDialogFragmentListener;
    }

    /**
     * Interface.
     */

    public interface MultiChoiceDialogFragmentListener {
        /**
         * choice is the row's displayed text, and key is the matching ChoiceValue.key.
         */
        void onChoiceClicked(String choice, String key);
        void onCanceled();
    }

    /**
     * Inner class.
     */

    public static class ChoiceValue {
        /**
         * text is shown on the row, key is returned on click, and resourceDrawable is a left icon
         * id, used only when greater than 0.
         */
        public String text;
        public String key;
        public int resourceDrawable;
    }

}
