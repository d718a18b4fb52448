package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.predicates.EmailPredicate;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.UserMe;
import app.again.android.models.enums.Gender;
import app.again.android.viewmodels.settings.inputs.UpdateMailViewModelInputs;
import app.again.android.viewmodels.settings.outputs.UpdateMailViewModelOutputs;

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;

import io.reactivex.h.b_2;
import io.reactivex.j;

/**
 * Model for the email update screen. It validates the typed email and passes it back only when
 * save is clicked.
 */
public class UpdateMailViewModel extends ActivityViewModel implements UpdateMailViewModelInputs, UpdateMailViewModelOutputs
{
    private final CurrentUserType mCurrentUser;
    private final b_2<Boolean>           mBackClick           = b_2.c();
    private final b_2<Boolean>           mEnableButtonSave    = b_2.c();
    private final b_2<Boolean>           mSaveEmailClick      = b_2.c();
    private final b_2<String>            mSaveEmail           = b_2.c();
    private final b_2<String>            mEmail               = b_2.c();
    private final b_2<String>            mCurrentEmail        = b_2.c();
    private final b_2<Boolean>           mGetCurrentEmail     = b_2.c();
    private final b_2<Gender>            mUserGenderRetrieved = b_2.c();
    private final j<Boolean>             mBack;

    public final UpdateMailViewModelInputs inputs = this;
    public final UpdateMailViewModelOutputs outputs  = this;

    public UpdateMailViewModel(final Environment environment, a_2 lifecycleProvider)
    {
        mCurrentUser = environment.getCurrentUser();

        this.mBack = this.mBackClick;

        // When the current email is requested, a valid stored email prefills the field. The next
        // pipeline handles an invalid one.
        this.mCurrentUser
                .toObservable()
                .a(Transformers.takeWhen(this.mGetCurrentEmail))
                .b(UserMe::getEmail)
                .a((io.reactivex.c.j<String>) EmailPredicate::isValidEmail)
                .a(c.a(lifecycleProvider))
                .a(this.mCurrentEmail::onNext);

        // An invalid stored email disables save until the user types a value that passes
        // StringUtils.isEmail.
        this.mCurrentUser
                .toObservable()
                .a(Transformers.takeWhen(this.mGetCurrentEmail))
                .b(UserMe::getEmail)
                .a((io.reactivex.c.j<String>) EmailPredicate::isNotValidEmail)
                .a(c.a(lifecycleProvider))
                .a(email ->
                {
                    this.mEnableButtonSave.onNext(false);
                });

        // The gender is sent for every user read, with no trigger. The view receives updates
        // whenever the user changes.
        this.mCurrentUser
                .toObservable()
                .b(UserMe::getGender)
                .a(c.a(lifecycleProvider))
                .a(this.mUserGenderRetrieved::onNext);

        // Save is enabled or disabled on each keystroke, using StringUtils.isEmail rather than
        // EmailPredicate.
        this.mEmail
                .b(StringUtils::isEmail)
                .a(c.a(lifecycleProvider))
                .a(this.mEnableButtonSave::onNext);

        // Save sends the last typed text, even one that failed validation. It sends nothing if no
        // text was entered before the click.
        this.mEmail
                .a(Transformers.takeWhen(this.mSaveEmailClick))
                .a(c.a(lifecycleProvider))
                .a(this.mSaveEmail::onNext);
    }

    @Override
    public void onBackClicked()
    {
        this.mBackClick.onNext(true);
    }

    @Override
    public void onOptionClicked()
    {
        this.mSaveEmailClick.onNext(true);
    }

    @Override public void email(String email)
    {
        this.mEmail.onNext(email);
    }

    @Override public void getCurrentEmail()
    {
        this.mGetCurrentEmail.onNext(true);
    }

    @Override
    public j<Boolean> back()
    {
        return this.mBack;
    }

    @Override public j<String> saveEmail()
    {
        return this.mSaveEmail;
    }

    @Override public j<Boolean> enableButtonSave()
    {
        return this.mEnableButtonSave;
    }

    @Override public j<Gender> userGenderRetrieved()
    {
        return this.mUserGenderRetrieved;
    }

    @Override
    public j<String> initEmail()
    {
        return this.mCurrentEmail;
    }
}
