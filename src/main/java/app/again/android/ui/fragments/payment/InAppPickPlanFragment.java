/*
 * Lets the user pick an in-app crown plan from a table built from the products the view model
 * supplies. onCreateView binds the views and subscribes to three view-model outputs on the UI
 * thread, with AutoDispose tied to the fragment's scope, and only then asks for the plans. Each
 * product becomes a table row. Presses on a buy button or on the close button go into the view
 * model, and the Delegate hears about closing or buying only through the close and buyInApp
 * outputs. setDelegate must be called before either output emits, because neither subscriber
 * checks for null.
 */
package app.again.android.ui.fragments.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.InAppProduct;
import app.again.android.ui.fragments.MotherFragment;
import app.again.android.viewmodels.payment.InAppPickPlanFragmentViewModel;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.widget.IconTextView;
import com.uber.autodispose.AutoDispose;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class InAppPickPlanFragment extends MotherFragment<InAppPickPlanFragmentViewModel> {
    //region prop
    private Delegate mDelegate;

    /**
     * Gets one row per product from initInAppProducts.
     */
    @BindView(R.id.mPlansInAppPickPlanTableLayout)
    protected TableLayout mPlansInAppPickPlanTableLayout;
    @BindView(R.id.mCloseInAppPickPlanButton)
    protected ImageView mCloseInAppPickPlanButton;

    @BindDimen(R.dimen.extra_large_text_size)
    protected int _textSizeExtraLarge;

    /**
     * Format string that takes the formatted price per crown as its argument.
     */
    @BindString(R.string.com_once_strings_label_plans_price_per_crown)
    protected String mExtraCrownDeal;
    /**
     * Must be non-empty, because its first character is upper-cased when the default quantity
     * label is built.
     */
    @BindString(R.string.com_once_strings_label_crowns_crowns)
    protected String mLabelCrowns;
    @BindString(R.string.com_once_strings_label_premium_invite_friend)
    protected String mInviteFriend;
    @BindString(R.string.com_once_strings_label_premium_with_vip)
    protected String mWithVIPText;
    //endregion prop

    //region delegate
    public interface Delegate {
        void onClose();

        void onClickBuyInApp(final Activity activity, final String sku, final String from);
    }

    public void setDelegate(final Delegate delegate) {
        mDelegate = delegate;
    }
    //endregion delegate

    //region factory
    public static InAppPickPlanFragment newInstance(final String from) {
        InAppPickPlanFragment fragment = new InAppPickPlanFragment();
        Bundle args = new Bundle();
        // The origin string passed in is kept in the arguments under KEY_FROM.
        args.putString("KEY_FROM", from);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion factory

    //region life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        attachViewModel(InAppPickPlanFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);
        final View fragmentView = inflater.inflate(R.layout.fragment_in_app_pick_plan, container, false);
        ButterKnife.bind(this, fragmentView);

        viewModel.outputs.close()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(__ -> mDelegate.onClose());

        viewModel.outputs.inAppProducts()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::initInAppProducts);

        // Emissions that arrive while the fragment has no activity are dropped, because the
        // delegate is handed getActivity().
        viewModel.outputs.buyInApp()
                .compose(Transformers.observeForUI())
                .filter(__ -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(pair -> mDelegate.onClickBuyInApp(getActivity(), pair.getFirst(), pair.getSecond()));
        // Called after every subscription is in place, so the products and any outputs this
        // triggers find subscribers.
        viewModel.inputs.fetchPlans();
        return fragmentView;
    }
    //endregion life cycle

    //region click
    @OnClick(R.id.mCloseInAppPickPlanButton)
    protected void onCloseInAppPickPlanButtonClick() {
        viewModel.inputs.onCloseInAppPickPlanButtonClick();
    }
    //endregion click

    //region init
    private void initInAppProducts(final List<InAppProduct> inAppProducts) {
        // Rows are only appended and nothing here clears the table, so each emitted list adds its
        // rows after those already shown.
        for (final InAppProduct inAppProduct : inAppProducts) {
            // Row Initialisation
            TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.widget_in_app_plan_item_row, null);
            // Crown Image
            ImageView crownImage = row.findViewById(R.id.mPlanCrownsImageView);
            // Credit buckets pick the coin picture: up to 5 gives coin5, 6–10 coin10, 11–15
            // coin15, 16–20 coin20, 21–30 coin30, and anything higher coin100. For example, 12
            // credits land in coin15 and 31 in coin100.
            int crownResource = inAppProduct.getCredit() < 6 ? R.drawable.coin5 :
                    inAppProduct.getCredit() < 11 ? R.drawable.coin10 :
                            inAppProduct.getCredit() < 16 ? R.drawable.coin15 :
                                    inAppProduct.getCredit() < 21 ? R.drawable.coin20 :
                                            inAppProduct.getCredit() < 31 ? R.drawable.coin30 : R.drawable.coin100;
            crownImage.setImageResource(crownResource);
            // Plan Quantity
            TextView quantityTextView = row.findViewById(R.id.mPlanQuantityTextView);
            // Without a display name, the label is built from the credit and the crown label with
            // its first letter upper-cased in the default locale: 10 and "crowns" give "10
            // Crowns".
            if (!StringUtils.isNotEmpty(inAppProduct.getDisplayName())) {
                quantityTextView.setText(String.valueOf(inAppProduct.getCredit()) + " " + String.valueOf(mLabelCrowns.substring(0, 1).toUpperCase(Locale.getDefault())) + String.valueOf(mLabelCrowns.substring(1)));
            } else {
                quantityTextView.setText(inAppProduct.getDisplayName());
            }
            TextView discountTextView = row.findViewById(R.id.mPlanDiscountTextView);
            // A caption takes priority. Otherwise a positive price per crown is shown as a deal,
            // and a price of zero or less hides the text view while keeping its space.
            if (!StringUtils.isNotEmpty(inAppProduct.getCaption())) {
                if (inAppProduct.getPricePerCrowns() > 0) {
                    // The currency code comes from the product, while symbol placement and
                    // separators follow the device's default locale. Currency.getInstance throws
                    // IllegalArgumentException for a code it does not know.
                    Currency currency = Currency.getInstance(inAppProduct.getCurrency());
                    NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                    numberFormat.setMaximumFractionDigits(2);
                    numberFormat.setCurrency(currency);
                    discountTextView.setText(String.format(mExtraCrownDeal, numberFormat.format(inAppProduct.getPricePerCrowns())));
                } else {
                    discountTextView.setVisibility(View.INVISIBLE);
                }
            } else {
                discountTextView.setText(inAppProduct.getCaption());
            }
            final IconTextView iconTextview = row.findViewById(R.id.mBuyButton);
            iconTextview.setText(inAppProduct.getDisplayPrice());
            // Each listener captures its own product, so a click sends that product's SKU to the
            // view model.
            iconTextview.setOnClickListener(__ -> viewModel.inputs.buyInAppClick(inAppProduct.getSku()));
            mPlansInAppPickPlanTableLayout.addView(row);
        }
    }
    //endregion init
}
