/*
 * Holds activity view models in one process-wide map keyed by random ids. fetch reads the id from
 * the saved state, or makes a new UUID, and returns the stored view model or builds one in create.
 * save writes the id back, so the recreated activity fetches the same object, and destroy calls
 * onDestroy and drops the entry. A view model stays in the map until destroy is called with it.
 */
package app.again.android.libs

import android.content.Context
import android.os.Bundle
import app.again.android.OnceApplication
import app.again.android.libs.utils.BundleUtils
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.UUID

/**
 * Keeps each activity's view model under an id that the activity saves in its state, so a view
 * model still held under that id is handed back instead of being built again.
 */
object ActivityViewModelManager {

    /**
     * Empty after process death, so a saved id finds nothing and create builds a fresh view model
     * under that same id.
     */
    private val viewModels = HashMap<String, ActivityViewModel>()

    /**
     * Returns the view model held under the id saved in savedInstanceState, or builds one with
     * the supplier and the application's environment, then calls its onCreate with the saved
     * view model state.
     */
    fun <T : ActivityViewModel> fetch(
        context: Context,
        scopeProvider: AndroidLifecycleScopeProvider,
        viewModelSupplier: (Environment, AndroidLifecycleScopeProvider) -> T,
        savedInstanceState: Bundle?
    ): T {
        // A first launch has no saved state, so a new UUID is made and the lookup always misses.
        val id = fetchId(savedInstanceState)
        // The cast is unchecked, so a different view model class stored under this id fails only
        // where the caller uses it as T.
        @Suppress("UNCHECKED_CAST")
        val viewModel = viewModels[id] as T?
        return viewModel ?: create(context, scopeProvider, viewModelSupplier, savedInstanceState, id)
    }

    fun <T : ActivityViewModel> destroy(viewModel: T) {
        viewModel.onDestroy()
        // Removes by value using the view model's equals, so the caller needs no id.
        viewModels.values.removeAll { it == viewModel }
    }

    /**
     * Writes the view model's id and its (empty) state into the envelope and returns it.
     */
    fun save(viewModel: ActivityViewModel, envelope: Bundle): Bundle {
        // A view model missing from the map, such as one already destroyed, gets no id, so the
        // next fetch builds a new one.
        findIdForViewModel(viewModel)?.let { envelope.putString(ActivityViewModelManagerKt.viewModelIdKey(), it) }
        envelope.putBundle(ActivityViewModelManagerKt.viewModelStateKey(), Bundle())
        return envelope
    }

    private fun <T : ActivityViewModel> create(
        context: Context,
        scopeProvider: AndroidLifecycleScopeProvider,
        viewModelSupplier: (Environment, AndroidLifecycleScopeProvider) -> T,
        savedInstanceState: Bundle?,
        id: String
    ): T {
        // The application context must be OnceApplication; any other class throws
        // ClassCastException.
        val environment = (context.applicationContext as OnceApplication).component().environment()
        val viewModel = viewModelSupplier(environment, scopeProvider)
        viewModels[id] = viewModel
        viewModel.onCreate(context, BundleUtils.maybeGetBundle(savedInstanceState, ActivityViewModelManagerKt.viewModelStateKey()))
        return viewModel
    }

    private fun fetchId(savedInstanceState: Bundle?): String {
        return savedInstanceState?.getString(ActivityViewModelManagerKt.viewModelIdKey()) ?: UUID.randomUUID().toString()
    }

    private fun findIdForViewModel(viewModel: ActivityViewModel): String? {
        return viewModels.entries.firstOrNull { it.value == viewModel }?.key
    }
}
