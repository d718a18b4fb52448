/*
 * Backs the email-edit screen. Each text sent through email() re-evaluates the save button and is
 * held until a save click sends it out, provided it still validates. getCurrentEmail combines the
 * current user through takeWhen and then either pre-fills a valid address or disables save for an
 * invalid one. The user's gender is published for every current-user emission, independent of any
 * input.
 */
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

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class UpdateMailViewModel extends ActivityViewModel implements UpdateMailViewModelInputs, UpdateMailViewModelOutputs
{
    private final CurrentUserType mCurrentUser;
    private final PublishSubject<Boolean>           mBackClick           = PublishSubject.create();
    private final PublishSubject<Boolean>           mEnableButtonSave    = PublishSubject.create();
    private final PublishSubject<Boolean>           mSaveEmailClick      = PublishSubject.create();
    private final PublishSubject<String>            mSaveEmail           = PublishSubject.create();
    private final PublishSubject<String>            mEmail               = PublishSubject.create();
    private final PublishSubject<String>            mCurrentEmail        = PublishSubject.create();
    private final PublishSubject<Boolean>           mGetCurrentEmail     = PublishSubject.create();
    private final PublishSubject<Gender>            mUserGenderRetrieved = PublishSubject.create();
    private final Observable<Boolean>             mBack;

    public final UpdateMailViewModelInputs inputs = this;
    public final UpdateMailViewModelOutputs outputs  = this;

    public UpdateMailViewModel(final Environment environment, AndroidLifecycleScopeProvider lifecycleProvider)
    {
        mCurrentUser = environment.getCurrentUser();

        // Back clicks pass straight through to the back output.
        this.mBack = this.mBackClick;

        // Each getCurrentEmail trigger sends a valid current address to initEmail.
        this.mCurrentUser
                .toObservable()
                .compose(Transformers.takeWhen(this.mGetCurrentEmail))
                .map(UserMe::getEmail)
                .filter((io.reactivex.functions.Predicate<String>) EmailPredicate::isValidEmail)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mCurrentEmail::onNext);

        // A separate subscription on the same trigger disables save when the current address fails
        // the check. Exactly one of the two chains acts, depending on the address.
        this.mCurrentUser
                .toObservable()
                .compose(Transformers.takeWhen(this.mGetCurrentEmail))
                .map(UserMe::getEmail)
                .filter((io.reactivex.functions.Predicate<String>) EmailPredicate::isNotValidEmail)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(email ->
                {
                    this.mEnableButtonSave.onNext(false);
                });

        // Not gated by any input, so it emits whenever the current-user stream does.
        this.mCurrentUser
                .toObservable()
                .map(UserMe::getGender)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mUserGenderRetrieved::onNext);

        // Every text pushed through email() re-checks StringUtils.isEmail, so the save button
        // follows the text as it changes.
        this.mEmail
                .map(StringUtils::isEmail)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mEnableButtonSave::onNext);

        // Save sends the last typed text once it passes validation. It sends nothing if no
        // text was entered before the click.
        this.mEmail
                .compose(Transformers.takeWhen(this.mSaveEmailClick))
                .filter(StringUtils::isEmail)
                .as(AutoDispose.autoDisposable(lifecycleProvider))
                .subscribe(this.mSaveEmail::onNext);
    }

    @Override
    public void onBackClicked()
    {
        this.mBackClick.onNext(true);
    }

    @Override
    public void onOptionClicked()
    {
        // The option button is this screen's save action.
        this.mSaveEmailClick.onNext(true);
    }

    @Override public void email(String email)
    {
        // Feeds both the save-button chain and the save chain, which holds the latest text until a
        // click arrives.
        this.mEmail.onNext(email);
    }

    @Override public void getCurrentEmail()
    {
        this.mGetCurrentEmail.onNext(true);
    }

    @Override
    public Observable<Boolean> back()
    {
        return this.mBack;
    }

    @Override public Observable<String> saveEmail()
    {
        return this.mSaveEmail;
    }

    @Override public Observable<Boolean> enableButtonSave()
    {
        return this.mEnableButtonSave;
    }

    @Override public Observable<Gender> userGenderRetrieved()
    {
        return this.mUserGenderRetrieved;
    }

    @Override
    public Observable<String> initEmail()
    {
        // Backed by mCurrentEmail, which receives only valid addresses.
        return this.mCurrentEmail;
    }
}
