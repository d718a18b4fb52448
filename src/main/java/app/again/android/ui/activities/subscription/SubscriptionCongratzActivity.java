/*
 * Shows a congratulations screen after a subscription and moves it through animated stages as the
 * view model's outputs fire. onCreate attaches the view model and subscribes to its four outputs
 * on the UI thread, tying each subscription to the lifecycle scope. It then wires the button to
 * okButtonClick and requests the subscription duration. subInfo sets the first subtitle.
 * showCrownsInfo fades the banner out, swaps the texts and fades in the crown animation.
 * showCrownsNextWording cross-fades the subtitle, and launchNextActivity opens the active pay-wall
 * screen and closes this one.
 */
package app.again.android.ui.activities.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import app.again.android.R;
import app.again.android.libs.PayWallState;
import app.again.android.libs.SubscriptionIntentResolver;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.subscription.SubscriptionCongratzViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.functions.Function2;

public final class SubscriptionCongratzActivity extends MotherActivity<SubscriptionCongratzViewModel> {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Attaching comes first because every subscription and click listener below reaches the
        // view model through getViewModel.
        attachViewModel((Function2) SubscriptionCongratzViewModelFactory.INSTANCE, savedInstanceState);

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls here and in the animation helpers,
        // which look up views in it.
        setContentView(R.layout.activity_subscription_congratz);

        ((ObservableSubscribeProxy) getViewModel().getOutputs().subInfo()
                .compose((ObservableTransformer) Transformers.observeForUI())
                .as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider())))
                .subscribe((Consumer<kotlin.Pair<String, Integer>>) info -> setCongratzText(info.getFirst(), info.getSecond().intValue()));

        ((ObservableSubscribeProxy) getViewModel().getOutputs().showCrownsInfo()
                .compose((ObservableTransformer) Transformers.observeForUI())
                .as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider())))
                .subscribe(new SubscriptionCongratzConsumer(numberOfCrowns -> {
                    // The value arrives untyped through SubscriptionCongratzConsumer, so it is
                    // cast to Number to get the crown count.
                    showCrownsInfo(((Number) numberOfCrowns).intValue());
                    return kotlin.Unit.INSTANCE;
                }));

        ((ObservableSubscribeProxy) getViewModel().getOutputs().showCrownsNextWording()
                .compose((ObservableTransformer) Transformers.observeForUI())
                .as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider())))
                .subscribe((Consumer<Irrelevant>) irrelevant -> showCrownsNextWording());

        ((ObservableSubscribeProxy) getViewModel().getOutputs().launchNextActivity()
                .compose((ObservableTransformer) Transformers.observeForUI())
                .map((Function<Irrelevant, Intent>) it -> SubscriptionIntentResolver.resolve(this, PayWallState.ACTIVE))
                .as((ObservableConverter) com.uber.autodispose.AutoDispose.autoDisposable((LifecycleScopeProvider) getScopeProvider())))
                .subscribe(new SubscriptionCongratzConsumer(intent -> {
                    // The Intent was built by the map step with PayWallState.ACTIVE and arrives
                    // untyped through the consumer, hence the cast.
                    launchNextScreen((Intent) intent);
                    return kotlin.Unit.INSTANCE;
                }));

        ((OnceTextCenteredButton) findViewById(R.id.mCrownOnceTextCenteredButton))
                .setOnClickListener(view -> getViewModel().getInputs().okButtonClick());

        // Requested only after all four outputs are subscribed, so whatever it makes the view
        // model emit already has subscribers in place.
        getViewModel().getInputs().fetchSubDurationInDays();

        // Loads the banner that makeMainPictureDisappear later fades out and hides.
        initViews();
    }

    private void initViews() {
        FrescoUtils.loadResource(R.drawable.banner_congratz, (SimpleDraweeView) findViewById(R.id.mCongratsDraweeView));
    }

    private void launchNextScreen(Intent it) {
        startActivity(it);
        // Finishing removes this screen, so Back from the next screen does not return here.
        finish();
    }

    /**
     * type must be non-null because equals is called on it. Any value other than "permanent" takes
     * the counted wording; for example ("trial", 7) formats 7 into the subtitle.
     */
    private void setCongratzText(String type, int numberOfCrowns) {
        TextView subtitle = (TextView) findViewById(R.id.mSubtitleTextView);
        if (type.equals("permanent")) {
            // The permanent wording takes no argument, so numberOfCrowns is ignored on this
            // branch.
            subtitle.setText(String.format(getString(R.string.app_again_strings_paywall_sub_congrats_subtitle_permanent)));
        } else {
            subtitle.setText(String.format(getString(R.string.app_again_strings_paywall_sub_congrats_subtitle), numberOfCrowns));
        }
    }

    private void showCrownsInfo(int numberOfCrowns) {
        makeMainPictureDisappear(numberOfCrowns);
    }

    /**
     * Chains the stages. When the banner's 400 ms fade-out ends, the banner is set GONE so it
     * stops taking layout space, the texts switch to the crown wording and the crown view fades
     * in. The crown therefore starts playing about 800 ms after this call.
     */
    private void makeMainPictureDisappear(final int numberOfCrowns) {
        // fade out over 400 ms
        ViewCompat.animate((SimpleDraweeView) findViewById(R.id.mCongratsDraweeView))
                .setDuration(400L).alpha(0.0F)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        ((SimpleDraweeView) findViewById(R.id.mCongratsDraweeView)).setVisibility(View.GONE);
                        changeTexts(numberOfCrowns);
                        makeCrownAnimationAppear();
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                }).start();
    }

    /**
     * Replaces all three texts together. The title receives the count as a string, so 5 crowns
     * fills the title4 format with "5".
     */
    private void changeTexts(int numberOfCrowns) {
        ((TextView) findViewById(R.id.mSmallTitleTextView))
                .setText(getString(R.string.app_again_strings_paywall_sub_congrats_title3));
        ((TextView) findViewById(R.id.mTitleTextView))
                .setText(getString(R.string.app_again_strings_paywall_sub_congrats_title4, String.valueOf(numberOfCrowns)));
        ((TextView) findViewById(R.id.mSubtitleTextView))
                .setText(getString(R.string.app_again_strings_paywall_sub_congrats_subtitle2));
    }

    private void makeCrownAnimationAppear() {
        LottieAnimationView crownAnimationView = (LottieAnimationView) findViewById(R.id.mCrownAnimationView);
        crownAnimationView.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 right after making the view visible, so it does not flash at full
        // opacity before the fade-in begins.
        crownAnimationView.setAlpha(0.0F);
        // fade in over 400 ms, then play the crown animation
        ViewCompat.animate((LottieAnimationView) findViewById(R.id.mCrownAnimationView))
                .setDuration(400L).alpha(1.0F)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    // Playback starts only after the fade-in ends, so the crown animation does not
                    // run while the view is still transparent.
                    @Override
                    public void onAnimationEnd(View view) {
                        ((LottieAnimationView) findViewById(R.id.mCrownAnimationView)).playAnimation();
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                }).start();
    }

    /**
     * Fades the subtitle out over 400 ms and sets the subtitle3 text at the end. It then fades the
     * same view back in over 400 ms, about 800 ms in all.
     */
    private void showCrownsNextWording() {
        // fade out, swap the text, fade back in
        ViewCompat.animate((TextView) findViewById(R.id.mSubtitleTextView))
                .setDuration(400L).alpha(0.0F)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        ((TextView) findViewById(R.id.mSubtitleTextView))
                                .setText(getString(R.string.app_again_strings_paywall_sub_congrats_subtitle3));

                        // ViewCompat.animate returns the view's animator with this listener still
                        // attached. Clearing it with null keeps the end of the fade-in from
                        // running this handler again in a loop.
                        ViewCompat.animate(view)
                                .setDuration(400L).alpha(1.0F)
                                .setInterpolator(new DecelerateInterpolator()).setListener(null).start();
                    }
                }).start();
    }

    /**
     * Supplies the pair from TransitionUtils.exit as this screen's exit transition.
     */
    @Override
    public final kotlin.Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }
}
