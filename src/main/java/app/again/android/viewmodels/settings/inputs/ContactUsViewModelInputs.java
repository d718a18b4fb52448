/*
 * Declares the inputs the contact-us screen sends to its view model: email, ticket type and
 * message entry, sending, email validation, and the steps to confirm or cancel account deletion.
 * Back clicks come through the toolbar delegate.
 */
package app.again.android.viewmodels.settings.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.viewmodels.settings.datas.SpinnerTicketTypeContent;

public interface ContactUsViewModelInputs extends ToolbarView.BackDelegate {

    void email(final String email);

    void regardingType(final SpinnerTicketTypeContent checkedItem);

    void message(final String message);

    void send();

    void isValidEmail();

    void initDeleteTypeOption();

    void ticketType(final SpinnerTicketTypeContent type, final String[] listTypes);

    /**
     * The confirmation carries the typed password and message together in one call.
     */
    void deleteAccountConfirm(final String password, final String message);

    void deleteAccountCancel();
}
