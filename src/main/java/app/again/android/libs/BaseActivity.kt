/*
 * Base activity that owns one view model, obtained from ActivityViewModelManager and handed the
 * activity's lifecycle events. Starting intents, new intents, activity results and resume or pause
 * calls go to the view model. Its state is saved under the "viewModel" key and read back by
 * attachViewModel. The view model is released in onDestroy. Subclasses must call attachViewModel
 * before this class's onCreate runs, because onCreate reads the lateinit viewModel. Back presses
 * are routed through a subject that is only observed between onStart and onStop.
 */
package app.again.android.libs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.again.android.OnceApplication
import app.again.android.OnceApplicationComponent
import app.again.android.libs.rx.Irrelevant
import app.again.android.libs.utils.BundleUtils
import co.lokalise.android.sdk.core.LokaliseContextWrapper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

@SuppressLint("Registered")
open class BaseActivity<ViewModelType : ActivityViewModel> : AppCompatActivity() {

    /**
     * Subclasses may return an (enter, exit) pair of animation resources, applied by
     * overridePendingTransition after the back navigation; null keeps the default transition.
     */
    open protected fun exitTransition(): Pair<Int, Int>? {
        return null
    }

    /**
     * Set only by attachViewModel; reading it earlier, as onCreate does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ViewModelType

    /**
     * Lazy, so one provider is built on first use and reused by attachViewModel and subclasses.
     */
    protected val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this)
    }

    /**
     * A PublishSubject delivers only to current subscribers, so a back press while stopped, with
     * no subscriber, is dropped.
     */
    private val mBack: PublishSubject<Irrelevant> = PublishSubject.create()
    /**
     * A BehaviorSubject replays its latest item, so a late subscriber still gets the most recent
     * resume.
     */
    private val mIsComeToForeground: BehaviorSubject<Irrelevant> = BehaviorSubject.create()
    private var mIsOnForeground = false

    protected fun attachViewModel(
        viewModelSupplier: (Environment, AndroidLifecycleScopeProvider) -> ViewModelType,
        savedInstanceState: Bundle?
    ) {
        // The saved sub-bundle comes from the same "viewModel" key that onSaveInstanceState
        // writes.
        viewModel = ActivityViewModelManager.fetch(
            this,
            scopeProvider,
            viewModelSupplier,
            BundleUtils.maybeGetBundle(savedInstanceState, "viewModel")
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        OLog.v(this.toString(), "onActivityResult")
        viewModel.activityResult(ActivityResult.create(requestCode, resultCode, intent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OLog.v(this.toString(), "onCreate")
        viewModel.intent(intent)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        OLog.v(this.toString(), "onNewIntent")
        viewModel.intent(intent)
    }

    override fun onStart() {
        super.onStart()
        OLog.v(this.toString(), "onStart")
        // A new subscription is made on each start and disposed at ON_STOP, so there is exactly
        // one subscriber per start/stop cycle.
        mBack
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)))
            .subscribe { goBack() }
    }

    public override fun onResume() {
        super.onResume()
        // The flag is set before the view model is told, so isOnForeground() already reports true
        // during its onResume.
        mIsOnForeground = true
        mIsComeToForeground.onNext(Irrelevant.INSTANCE)
        OLog.v(this.toString(), "onResume")
        viewModel.onResume(this)
    }

    public override fun onPause() {
        super.onPause()
        mIsOnForeground = false
        OLog.v(this.toString(), "onPause")
        viewModel.onPause()
    }

    public override fun onStop() {
        super.onStop()
        OLog.v(this.toString(), "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        OLog.v(this.toString(), "onDestroy")
        ActivityViewModelManager.destroy<ViewModelType>(viewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        OLog.v(this.toString(), "onSaveInstanceState")
        outState.putBundle("viewModel", ActivityViewModelManager.save(viewModel, Bundle()))
    }

    override fun attachBaseContext(base: Context) {
        // Calligraphy wraps the base context first, and Lokalise then wraps that result.
        val wrappedContext = LokaliseContextWrapper.wrap(CalligraphyContextWrapper.wrap(base))
        super.attachBaseContext(wrappedContext);
    }

    /**
     * The system back is not run here directly; it runs later in goBack via the mBack
     * subscription.
     */
    override fun onBackPressed() {
        back()
    }

    fun back() {
        mBack.onNext(Irrelevant.INSTANCE)
    }

    protected fun application(): OnceApplication = application as OnceApplication

    protected fun component(): OnceApplicationComponent = application().component()

    fun environment(): Environment = component().environment()

    fun isOnForeground() = mIsOnForeground

    protected fun isComeToForeground(): Observable<Irrelevant> = mIsComeToForeground

    private fun goBack() {
        // This calls AppCompatActivity's onBackPressed, not this class's override, so it does not
        // loop back into back().
        super.onBackPressed()
        exitTransition()?.let { overridePendingTransition(it.first, it.second) }
    }
}
