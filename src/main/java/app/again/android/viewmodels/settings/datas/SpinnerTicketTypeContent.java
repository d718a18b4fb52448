/*
 * Holds a fixed key and display name, assigned once by the constructor and only read afterwards.
 */
package app.again.android.viewmodels.settings.datas;

/**
 * Spinner row of the contact us screen. The key is the ticket type sent to customer support, and
 * toString supplies the name the ArrayAdapter shows.
 */
public class SpinnerTicketTypeContent {
    private final String key;
    private final String name;

    /**
     * Stores both values as given, with no null or empty check.
     */
    public SpinnerTicketTypeContent(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    // The name is what the spinner shows
    @Override
    public String toString() {
        // A null name passed to the constructor is returned unchanged here.
        return name;
    }
}
