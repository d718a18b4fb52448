/*
 * Builds a crown guide pager once three view model answers have all arrived. onCreate subscribes
 * to the cancel output and to a zip of the three tutorial outputs, then fires the input events
 * that produce those answers. buildPages turns the answers into an ordered list of fragments, and
 * initPages hands that list to the pager and the indicator. viewModel.inputs is the button
 * listener for every page and also answers the toolbar icon, so every way out ends in the cancel
 * output, which calls back().
 */
package app.again.android.ui.activities.misc;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.customview.CircularCirclePageIndicator;
import app.again.android.ui.fragments.misc.HowToUseCrownsFragment;
import app.again.android.viewmodels.misc.HowToUseCrownViewModel;
import app.again.android.viewmodels.misc.datas.HowToUseCrownsExtras;
import app.again.android.viewmodels.misc.datas.HowToUseCrownsLikeMessageExtras;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Crown guide opened from the settings: pages of HowToUseCrownsFragment, one per way to use crowns
 * that applies to the user (chat requests, like messages with gifts or charms), and a last page
 * whose button closes the guide.
 */
public class HowToUseCrownActivity extends MotherActivity<HowToUseCrownViewModel> {

    /**
     * Bind UI
     */
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    /**
     * The pager and its indicator are filled only after the zip emits; until then the screen shows
     * an empty pager.
     */
    @BindView(R.id.mHowToUseCrownViewPager)
    protected ViewPager mHowToUseCrownViewPager;
    @BindView(R.id.mHowToUseCrownPageIndicator)
    protected CircularCirclePageIndicator mHowToUseCrownPageIndicator;

    /**
     * These strings are bound once by ButterKnife. mWordHer and mWordHim fill the person
     * placeholder in the chat request and like message subtitles.
     */
    @BindString(R.string.layout_crown_guide_settings_item)
    protected String mHowToUseCrownToolbarTitle;
    @BindString(R.string.settings_crowns_word_her)
    protected String mWordHer;
    @BindString(R.string.settings_crowns_word_him)
    protected String mWordHim;

    /**
     * Activity Methods
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Init viewModel
        attachViewModel(HowToUseCrownViewModel::new, savedInstanceState);
        // Call super
        super.onCreate(savedInstanceState);
        // Init view
        setContentView(R.layout.activity_how_to_use_crown);
        // Bind ButterKnife
        ButterKnife.bind(this);
        // Init toolbar: its close icon ends the guide like the last page's button
        this.mToolbarView.setCurrentMode(ToolbarView.Mode.CLOSE);
        // setTitle reads a string bound by ButterKnife.bind above, so bind must come first.
        this.mToolbarView.setTitle(mHowToUseCrownToolbarTitle);
        this.mToolbarView.setOptionDelegate(() -> viewModel.inputs.onButtonClick());

        // ======================= //
        // ==== S_ SUBSCRIBE ===== //
        // ======================= //

        this.viewModel.outputs.cancel().compose(Transformers.observeForUI()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(empty -> this.back());

        // The three answers come once each, one per event below; the pages are built when all are
        // there, so their order does not depend on which answer comes first.
        Observable.zip(this.viewModel.outputs.displaySendChatRequestTutorial(),
                this.viewModel.outputs.displayChatRequestTutorial(),
                this.viewModel.outputs.displayLikeMessageWithExtras(),
                this::buildPages)
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::initPages);

        // ======================= //
        // ====== E_ EVENTS ====== //
        // ======================= //

        this.viewModel.inputs.shouldDisplayChatRequestTutorial();
        // The inputs are sent only after every subscription is set up, so whatever they emit finds
        // the zip and cancel subscribers already listening.
        this.viewModel.inputs.fetchInterestedIn();
        this.viewModel.inputs.shouldDisplayLikeMessageWithExtras();
    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.slideOutDown();
    }

    /**
     * Private Methods
     */

    /**
     * Men send chat requests and women receive them; the like message page is there only when
     * gifts or charms are active. The last page carries the button.
     */
    private List<HowToUseCrownsFragment> buildPages(final Boolean isAMan, final HowToUseCrownsExtras chatRequestExtras,
                                                    final HowToUseCrownsLikeMessageExtras likeMessageExtras) {
        // The page order is fixed: intro, one chat request page, an optional like message page,
        // then the end page. The list therefore holds three or four pages.
        final List<HowToUseCrownsFragment> pages = new ArrayList<>();
        // The last three arguments are 0, null and 0 on every page except the end page, which
        // passes a button label and a background in their place.
        pages.add(HowToUseCrownsFragment.newInstance(getString(R.string.settings_crowns_intro_title), R.drawable.ic_crown_coin,
                getString(R.string.settings_crowns_intro_subtitle), getString(R.string.settings_crowns_intro_caption), 0, null, 0));

        // Taken from the chat request answer and used for whichever chat request page is added;
        // the like message page reads its own interested-in flag.
        final String chatRequestPerson = chatRequestExtras.isInterestedInWomen() ? mWordHer : mWordHim;
        // isAMan is a boxed Boolean that comes from the zip, so a null value here would throw when
        // it is unboxed.
        if (isAMan) {
            pages.add(HowToUseCrownsFragment.newInstance(getString(R.string.settings_crowns_send_chat_request_title), R.drawable.ic_crown_yellow,
                    getString(R.string.settings_crowns_send_chat_request_subtitle, chatRequestPerson),
                    getString(R.string.settings_crowns_send_chat_request_caption), 0, null, 0));
        } else {
            pages.add(HowToUseCrownsFragment.newInstance(getString(R.string.settings_crowns_receive_chat_request_title), R.drawable.ic_crown_yellow,
                    getString(R.string.settings_crowns_receive_chat_request_subtitle, chatRequestPerson),
                    getString(R.string.settings_crowns_receive_chat_request_caption), 0, null, 0));
        }

        if (likeMessageExtras.isGiftActive() || likeMessageExtras.isCharmActive()) {
            final String likeMessagePerson = likeMessageExtras.isInterestedInWomen() ? mWordHer : mWordHim;
            // The caption is picked from the two flags: both active gives the gift-and-charm
            // caption, gift alone gives the gift caption, and otherwise charm is used. The outer
            // check ensures charm is active whenever the last branch is reached.
            final String caption = likeMessageExtras.isGiftActive() && likeMessageExtras.isCharmActive()
                    ? getString(R.string.settings_crowns_like_message_caption_gift_and_charm)
                    : likeMessageExtras.isGiftActive()
                    ? getString(R.string.settings_crowns_like_message_caption_gift)
                    : getString(R.string.settings_crowns_like_message_caption_charm);
            pages.add(HowToUseCrownsFragment.newInstance(getString(R.string.settings_crowns_like_message_title), R.drawable.ic_sub_crowns,
                    getString(R.string.settings_crowns_like_message_subtitle, likeMessagePerson), caption, 0, null, 0));
        }

        // Always last. This is the only page given a button label, so its button is the one that
        // reaches the listener.
        pages.add(HowToUseCrownsFragment.newInstance(getString(R.string.settings_crowns_end_title), R.drawable.ic_crown,
                getString(R.string.settings_crowns_end_subtitle), getString(R.string.settings_crowns_end_caption), 0,
                getString(R.string.settings_crowns_end_button), R.drawable.background_button_default));
        return pages;
    }

    private void initPages(final List<HowToUseCrownsFragment> pages) {
        // A new adapter is set each time the zip emits, and viewModel.inputs is passed as the
        // listener for every page.
        this.mHowToUseCrownViewPager.setAdapter(new HowToUseCrownsPagerAdapter(getSupportFragmentManager(), pages, viewModel.inputs));
        // The indicator is given the pager only after the pager's adapter is in place.
        this.mHowToUseCrownPageIndicator.setViewPager(this.mHowToUseCrownViewPager);
    }

    /**
     * Pages adapter. Pages restored by the fragment manager after a recreation are used in place of
     * the new ones, so every page shown gets the button listener here.
     */
    private static class HowToUseCrownsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Positions map one to one onto this list, so getItem and getCount both depend on it and
         * must stay in step.
         */
        private final List<HowToUseCrownsFragment> mPages;
        private final HowToUseCrownsFragment.HowToUseCrownsInterface mListener;

        HowToUseCrownsPagerAdapter(final FragmentManager fragmentManager, final List<HowToUseCrownsFragment> pages,
                                   final HowToUseCrownsFragment.HowToUseCrownsInterface listener) {
            super(fragmentManager);
            mPages = pages;
            mListener = listener;
        }

        @Override
        public Fragment getItem(int position) {
            return mPages.get(position);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super either re-attaches a fragment the manager already holds for this position or
            // adds the one from getItem. The cast holds because every page built is a
            // HowToUseCrownsFragment.
            final HowToUseCrownsFragment page = (HowToUseCrownsFragment) super.instantiateItem(container, position);
            page.setHowToUseCrownsListener(mListener);
            return page;
        }
    }
}
