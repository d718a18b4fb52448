/*
 * Wraps a PackageInfo and exposes its package name, version code and version name; isDebug and
 * isRelease return fixed values rather than reading anything from the package.
 */
package app.again.android.libs;

import android.content.pm.PackageInfo;

public class Build {

    private final PackageInfo packageInfo;

    public Build(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String applicationId() {
        return packageInfo.packageName;
    }

    public Integer versionCode() {
        return packageInfo.versionCode;
    }

    public String versionName() {
        return packageInfo.versionName;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isRelease() {
        return true;
    }

}
