/*
 * Base fragment that links a fragment view model to the fragment lifecycle through
 * FragmentViewModelManager. A subclass calls attachViewModel to fetch or restore the model, and
 * the lifecycle callbacks then pass it arguments, activity results, resume and pause. The model is
 * saved in onSaveInstanceState and handed back for destruction in onDestroyView. Foreground state
 * is a flag set by onResume and onPause.
 */
package app.again.android.libs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.again.android.OnceApplication
import app.again.android.OnceApplicationComponent
import app.again.android.libs.rx.Irrelevant
import app.again.android.libs.utils.BundleUtils
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class BaseFragment<ViewModelType : FragmentViewModel> : Fragment() {

    private var mIsOnForeground = false
    /**
     * Replays the latest signal, so a subscriber to isComeToForeground that arrives after the
     * fragment became visible still receives it.
     */
    private val mIsComeToForeground = BehaviorSubject.create<Irrelevant>()
    /**
     * Created on first use; streams bound to it are disposed when the fragment reaches ON_DESTROY.
     */
    protected val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Each lifecycle override below dereferences this, so attachViewModel must run before the
     * first of them or the access throws.
     */
    lateinit var viewModel: ViewModelType

    /**
     * The bundle key read here must match the one written in onSaveInstanceState. The result is
     * cast unchecked to ViewModelType, so the supplier must build a model of that type.
     */
    protected fun attachViewModel(
        viewModelSupplier: (environment: Environment, lifecycleScopeProvider: AndroidLifecycleScopeProvider) -> FragmentViewModel,
        bundle: Bundle?
    ) {
        this.viewModel = FragmentViewModelManager.fetch(
            context,
            scopeProvider,
            viewModelSupplier,
            BundleUtils.maybeGetBundle(bundle, "viewModel")
        ) as ViewModelType
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        OLog.v(toString(), "onActivityResult")
        viewModel.activityResult(ActivityResult.create(requestCode, resultCode, data))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewInflated = super.onCreateView(inflater, container, savedInstanceState)
        OLog.v(toString(), "onCreateView")
        viewModel.arguments(arguments)
        return viewInflated
    }

    override fun onResume() {
        super.onResume()
        OLog.setCurrentFragment(toString())
        mIsOnForeground = true
        OLog.v(toString(), "onResume")
        viewModel.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        mIsOnForeground = false
        OLog.v(toString(), "onPause")
        viewModel.onPause()
        OLog.setCurrentFragment(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OLog.v(toString(), "onDestroyView")
        // Teardown is tied to the view, not the fragment, so it runs each time the view is
        // destroyed.
        FragmentViewModelManager.destroy(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        OLog.v(toString(), "onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        OLog.v(toString(), "onDetach")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        OLog.v(toString(), "onSaveInstanceState")
        val viewModelBundle = Bundle()
        outState.putBundle("viewModel", FragmentViewModelManager.save(viewModel, viewModelBundle))
        super.onSaveInstanceState(outState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only becoming visible emits; hiding the fragment sends nothing.
        if (isVisibleToUser) {
            mIsComeToForeground.onNext(Irrelevant.INSTANCE)
        }
    }

    protected fun application(): OnceApplication {
        // Throws when the fragment is not attached, because a null context cannot be cast to the
        // non-null application type.
        return context?.applicationContext as OnceApplication
    }

    protected fun component(): OnceApplicationComponent {
        return application().component()
    }

    fun environment(): Environment {
        return component().environment()
    }

    fun isOnForeground(): Boolean {
        return mIsOnForeground
    }

    protected fun isComeToForeground(): Observable<Irrelevant> {
        return mIsComeToForeground
    }
}
