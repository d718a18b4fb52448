/*
 * Abstract price store: current prices with an observable stream and refresh, separately held
 * backend prices, and a credit lookup by premium id.
 */
package app.again.android.libs.payment;

import app.again.android.models.Prices;

import io.reactivex.Observable;

public abstract class CurrentPricesType {

    public abstract Prices prices();
    public abstract Observable<Prices> toObservable();
    public abstract void refresh(final Prices prices);

    public abstract Prices backendPrices();
    public abstract void setBackendPrices(final Prices prices);
    public abstract Integer creditsByPremium(final String premiumID);

}
