/*
 * DialogFragment counterpart of the base activity: it holds a view model from
 * FragmentViewModelManager and forwards lifecycle events to it. The fragment arguments reach the
 * view model in onCreateView, and resume and pause are passed on. The view model is released in
 * onDestroyView rather than onDestroy. Its state is stored under the "viewModel" key that
 * attachViewModel reads back. Subclasses must call attachViewModel before onCreateView, since
 * onCreateView reads the lateinit viewModel.
 */
package app.again.android.libs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.again.android.OnceApplication
import app.again.android.OnceApplicationComponent
import app.again.android.libs.utils.BundleUtils
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

open class BaseDialogFragment<ViewModelType : FragmentViewModel> : DialogFragment() {

    /**
     * True only between onResume and onPause.
     */
    private var mIsActive = false

    protected fun attachViewModel(
        viewModelSupplier: (Environment, AndroidLifecycleScopeProvider) -> ViewModelType,
        savedInstanceState: Bundle?
    ) {
        // Restores from the sub-bundle that onSaveInstanceState stores under the same "viewModel"
        // key.
        viewModel = FragmentViewModelManager.fetch(
            context,
            scopeProvider,
            viewModelSupplier,
            BundleUtils.maybeGetBundle(savedInstanceState, "viewModel")
        )
    }

    lateinit var viewModel: ViewModelType

    /**
     * Only valid while attached: when activity is null, the cast to the non-null OnceApplication
     * throws.
     */
    protected fun application(): OnceApplication = activity?.application as OnceApplication

    protected fun component(): OnceApplicationComponent = application().component()

    protected fun environment(): Environment = component().environment()

    protected val scopeProvider: AndroidLifecycleScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        OLog.v(this.toString(), "onCreateView")

        // Runs on every view creation, so a recreated view delivers the arguments to the view
        // model again.
        viewModel.arguments(arguments)

        return view
    }

    public override fun onResume() {
        super.onResume()

        mIsActive = true

        OLog.v(this.toString(), "onResume")

        viewModel.onResume(this)
    }

    public override fun onPause() {
        super.onPause()

        mIsActive = false

        OLog.v(this.toString(), "onPause")

        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        OLog.v(this.toString(), "onDestroyView")

        // The view model's lifetime ends with the view, not the fragment, so work tied to it stops
        // when the dialog's view goes.
        FragmentViewModelManager.destroy<ViewModelType>(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()

        OLog.v(this.toString(), "onDestroy")
    }

    override fun onDetach() {
        super.onDetach()

        OLog.v(this.toString(), "onDetach")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        OLog.v(this.toString(), "onSaveInstanceState")
        val bundle = Bundle()
        // Each save writes a fresh Bundle, stored before the superclass saves its own state.
        outState.putBundle("viewModel", FragmentViewModelManager.save(viewModel, bundle))
        super.onSaveInstanceState(outState)
    }

    protected fun isActive() = mIsActive
}
