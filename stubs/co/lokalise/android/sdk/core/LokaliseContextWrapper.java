/*
 * Stands in for co.lokalise.android.sdk.core.LokaliseContextWrapper of the Lokalise Android SDK,
 * which Maven Central does not serve. The real wrapper answers string look-ups from translations
 * downloaded over the air and falls back to the app's own resources; nothing is downloaded here,
 * so the wrapped context answers with the app's own resources.
 */
package co.lokalise.android.sdk.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Wraps an activity's base context.
 */
public class LokaliseContextWrapper extends ContextWrapper {

    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }
}
