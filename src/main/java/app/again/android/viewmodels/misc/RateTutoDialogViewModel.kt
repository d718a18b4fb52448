/*
 * Turns a fetch request into the users the dialog shows: fetchUserFromArguments signals a trigger
 * subject, takeWhen gates the fragment arguments on it, and bundles holding "KEY_USERS" are cut to
 * four users and emitted through initUsersViews. Construction also bumps a shared-preferences
 * display count, and AutoDispose binds the subscription to scopeProvider.
 */
package app.again.android.viewmodels.misc

import android.os.Bundle

import app.again.android.libs.Environment
import app.again.android.libs.FragmentViewModel
import app.again.android.libs.rx.Irrelevant
import app.again.android.libs.rx.transformers.Transformers
import app.again.android.models.UserRating
import app.again.android.viewmodels.misc.intputs.RateTutoDialogViewModelInputs
import app.again.android.viewmodels.misc.outputs.RateTutoDialogViewModelOutputs

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RateTutoDialogViewModel(val environment: Environment,
                              val scopeProvider: AndroidLifecycleScopeProvider): FragmentViewModel(),
        RateTutoDialogViewModelInputs, RateTutoDialogViewModelOutputs  {

    val inputs: RateTutoDialogViewModelInputs = this
    val outputs: RateTutoDialogViewModelOutputs = this

    private val mFetchUserFromArguments = PublishSubject.create<Irrelevant>()
    /**
     * This subject replays nothing, so initUsersViews must be subscribed before
     * fetchUserFromArguments fires, or the list is lost.
     */
    private val mInitUsersViews = PublishSubject.create<List<UserRating>>()

    private val mSharedPrefsUtils = environment.sharedPrefsUtils

    init {
        // This runs once per instance, so each constructed view model adds one to the count.
        mSharedPrefsUtils.increaseRateProfileDisplayCount()

        // Bundles without the key emit nothing at all, not an empty list.
        arguments()
                .compose(Transformers.takeWhen(mFetchUserFromArguments))
                .filter { it.containsKey("KEY_USERS") }
                .map { it.getUsersFromArguments() }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { mInitUsersViews.onNext(it) }
    }

    override fun initUsersViews(): Observable<List<UserRating>> = mInitUsersViews

    override fun fetchUserFromArguments() = mFetchUserFromArguments.onNext(Irrelevant.INSTANCE)

    // Returns the first four users, or an empty list when fewer than four were passed.
    private fun Bundle.getUsersFromArguments(): ArrayList<UserRating> {
        val users = getParcelableArrayList<UserRating>("KEY_USERS")

        // For example, six users give the first four, and three users give an empty list.
        if (users.isNotEmpty() && users.size >= 4) {
            return users.take(4) as ArrayList<UserRating>
        }

        return arrayListOf()
    }
}
