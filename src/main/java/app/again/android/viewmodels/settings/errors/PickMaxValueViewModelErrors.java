/*
 * Empty interface with no error streams, so implementing it adds no methods.
 */
package app.again.android.viewmodels.settings.errors;

public interface PickMaxValueViewModelErrors {

}
