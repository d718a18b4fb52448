/*
 * Three outcomes of a permission request: granted, denied, or permanently denied.
 */
package app.again.android.libs.utils;

public enum PermissionStatus {
	GRANTED, DENIED, PERMANENTLY_DENIED
}
