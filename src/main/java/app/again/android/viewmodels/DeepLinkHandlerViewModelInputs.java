package app.again.android.viewmodels;

public interface DeepLinkHandlerViewModelInputs {

    /** Call when the domain URL is set. */
    void domainUrl(final String domainUrl);

    /**
     * Triggers loading of the data that is needed before routing.
     */
    void fetchDatasNeeded();
}
