/*
 * This is an errors interface for the HowToUseCrown view model, and it declares no members.
 */
package app.again.android.viewmodels.misc.errors;

public interface HowToUseCrownViewModelErrors {

}
