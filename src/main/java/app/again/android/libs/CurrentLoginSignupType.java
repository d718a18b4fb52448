/*
 * Abstract contract pairing a setter and getter for signup id, phone, flow and Facebook infos,
 * plus clear; CurrentLoginSignup backs it with preferences.
 */
package app.again.android.libs;

import app.again.android.viewmodels.signup.coordinators.FacebookInfos;

public abstract class CurrentLoginSignupType {

    public abstract void id(String str);
    public abstract String getId();

    public abstract void phone(String str);
    public abstract String getPhone();

    public abstract void flow(String str);
    public abstract String getFlow();

    public abstract void facebookInfos(FacebookInfos facebookInfos);
    public abstract FacebookInfos getInfosFacebook();

    public abstract void clear();

}
