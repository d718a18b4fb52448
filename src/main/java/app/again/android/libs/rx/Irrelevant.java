/*
 * Single-constant enum that gives one shared value for streams whose emitted item carries no data.
 */
package app.again.android.libs.rx;

public enum Irrelevant {
    INSTANCE
}
