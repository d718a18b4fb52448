/*
 * Wires QuestionDialogFragment's text view, image view and two buttons to their layout views,
 * after the parent binding has run, and routes button clicks to cancelClicked and okClicked. Each
 * button is also kept in its own field so that unbind can detach its click listener. unbind nulls
 * the fragment's view fields as well, and it can run only once.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurAlphaInDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuestionDialogFragment_ViewBinding extends BlurAlphaInDialogFragment_ViewBinding {
  private QuestionDialogFragment target;

  private View view2131231016;

  private View view2131231017;

  public QuestionDialogFragment_ViewBinding(final QuestionDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDialogQuestionTextView = Utils.findRequiredViewAsType(source, R.id.mDialogQuestionTextView, "field 'mDialogQuestionTextView'", TextView.class);
    target.mQuestionSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mQuestionSimpleDraweeView, "field 'mQuestionSimpleDraweeView'", SimpleDraweeView.class);
    // One lookup serves both the field and the click method, so the button is first found as a
    // plain View and then cast to Button.
    view = Utils.findRequiredView(source, R.id.mDialogQuestionCancelButton, "field 'mDialogQuestionCancelButton' and method 'cancelClicked'");
    target.mDialogQuestionCancelButton = Utils.castView(view, R.id.mDialogQuestionCancelButton, "field 'mDialogQuestionCancelButton'", Button.class);
    view2131231016 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not call cancelClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mDialogQuestionOkButton, "field 'mDialogQuestionOkButton' and method 'okClicked'");
    target.mDialogQuestionOkButton = Utils.castView(view, R.id.mDialogQuestionOkButton, "field 'mDialogQuestionOkButton'", Button.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogQuestionTextView = null;
    target.mQuestionSimpleDraweeView = null;
    target.mDialogQuestionCancelButton = null;
    target.mDialogQuestionOkButton = null;

    // The listeners are removed before the references are dropped, so a later click can no longer
    // reach the unbound fragment.
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;

    // The parent's unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
