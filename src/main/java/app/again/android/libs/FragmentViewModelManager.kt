/*
 * Does for fragments what ActivityViewModelManager does for activities, with its own map, so a
 * fragment's id never finds an activity's view model. fetch looks up the id saved in the state, or
 * a new UUID, and builds a view model on a miss. save writes the id back, and destroy calls
 * onDestroy and drops the entry. The context may be null, but only a lookup that finds a stored
 * view model succeeds without one.
 */
package app.again.android.libs

import android.content.Context
import android.os.Bundle
import app.again.android.OnceApplication
import app.again.android.libs.utils.BundleUtils
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.UUID

/**
 * Keeps each fragment's view model under an id that the fragment saves in its state, so a view
 * model still held under that id is handed back instead of being built again.
 */
object FragmentViewModelManager {

    private val viewModels = HashMap<String, FragmentViewModel>()

    /**
     * Returns the view model held under the id saved in savedInstanceState, or builds one with
     * the supplier and the application's environment, then calls its onCreateView with the saved
     * view model state.
     */
    fun <T : FragmentViewModel> fetch(
        context: Context?,
        scopeProvider: AndroidLifecycleScopeProvider,
        viewModelSupplier: (Environment, AndroidLifecycleScopeProvider) -> T,
        savedInstanceState: Bundle?
    ): T {
        // A detached fragment whose id is still held gets its view model back here, since the null
        // check in create runs only on a miss.
        val id = fetchId(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val viewModel = viewModels[id] as T?
        return viewModel ?: create(context, scopeProvider, viewModelSupplier, savedInstanceState, id)
    }

    fun <T : FragmentViewModel> destroy(viewModel: T) {
        viewModel.onDestroy()
        viewModels.values.removeAll { it == viewModel }
    }

    /**
     * Writes the view model's id and its (empty) state into the envelope and returns it.
     */
    fun save(viewModel: FragmentViewModel, envelope: Bundle): Bundle {
        // With no stored entry, after destroy for example, no id is written and the next fetch
        // builds a new view model.
        findIdForViewModel(viewModel)?.let { envelope.putString(FragmentViewModelManagerKt.viewModelIdKey(), it) }
        envelope.putBundle(FragmentViewModelManagerKt.viewModelStateKey(), Bundle())
        return envelope
    }

    private fun <T : FragmentViewModel> create(
        context: Context?,
        scopeProvider: AndroidLifecycleScopeProvider,
        viewModelSupplier: (Environment, AndroidLifecycleScopeProvider) -> T,
        savedInstanceState: Bundle?,
        id: String
    ): T {
        // A fragment not attached yet has no context, so it cannot get a view model.
        checkNotNull(context) { "The fragment must be attached to fetch its view model" }
        // Needs OnceApplication as the application context, or it throws ClassCastException.
        val environment = (context.applicationContext as OnceApplication).component().environment()
        val viewModel = viewModelSupplier(environment, scopeProvider)
        viewModels[id] = viewModel
        // Only a new view model gets onCreateView; one returned by fetch gets no call and keeps
        // its state.
        viewModel.onCreateView(context, BundleUtils.maybeGetBundle(savedInstanceState, FragmentViewModelManagerKt.viewModelStateKey()))
        return viewModel
    }

    private fun fetchId(savedInstanceState: Bundle?): String {
        return savedInstanceState?.getString(FragmentViewModelManagerKt.viewModelIdKey()) ?: UUID.randomUUID().toString()
    }

    private fun findIdForViewModel(viewModel: FragmentViewModel): String? {
        return viewModels.entries.firstOrNull { it.value == viewModel }?.key
    }
}
