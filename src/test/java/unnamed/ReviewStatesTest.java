package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.apps.camera.bottombar.RoundedThumbnailView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewStatesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShareSessionLog> sent = new ArrayList<>();
    private final List<Tooltip> tooltips = new ArrayList<>();
    private final SettingsStore settings = new SettingsStore();
    private final ThumbnailSource thumbnailSource = new ThumbnailSource();
    private final FrameLayout bottomBar = new FrameLayout(app);
    private final FrameLayout reviewSlot = new FrameLayout(app);
    private RoundedThumbnailView thumbnail;
    private RoundedThumbnailView thumbnailView;
    private PreviewLayoutHelper helper;
    private UiStatechart chart;

    private void install(String packageName, String className) throws Exception {
        ComponentName component = new ComponentName(packageName, className);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter("android.intent.action.SEND");
        filter.addCategory("android.intent.category.DEFAULT");
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static View view(ViewGroup parent) {
        View view = new View(parent.getContext());
        parent.addView(view);
        return view;
    }

    @Before
    public void setUp() throws Exception {
        install("com.google.android.apps.messaging", "com.google.android.apps.messaging.ui.conversationlist.ShareIntentActivity");
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        AppPreferenceStore store = new AppPreferenceStore(PreferenceManager.getDefaultSharedPreferences(app));
        store.putBoolean("pref_social_app_com_whatsapp", true);
        // The host's part: the review UI's views as its layout inflates them, the bottom bar's thumbnail
        // beside it, and the statechart with its states.
        thumbnail = new RoundedThumbnailView(app);
        thumbnail.setId(1);
        view(bottomBar);
        bottomBar.addView(thumbnail);
        thumbnailView = new RoundedThumbnailView(app);
        thumbnailView.setId(2);
        reviewSlot.addView(thumbnailView);
        UiController uiController = () -> tooltips::add;
        ReviewTooltipController tooltipController = new ReviewTooltipController(app, settings, new UsageCounters(), uiController);
        helper = new PreviewLayoutHelper(app, () -> null, tooltipController, thumbnail, new DisplayHelper(), key -> Absent.INSTANCE);
        FrameLayout root = new FrameLayout(app);
        root.setLayoutParams(new ViewGroup.LayoutParams(1080, 1920));
        root.layout(0, 0, 1080, 1920);
        helper.rootView = root;
        helper.thumbnailView = thumbnailView;
        FrameLayout content = new FrameLayout(app);
        root.addView(content);
        helper.contentView = view(content);
        helper.topOverlay = view(root);
        helper.bottomOverlay = view(root);
        helper.shareButton = new ImageButton(app);
        helper.shareButton.setImageDrawable(new TransitionDrawable(new Drawable[] {new ColorDrawable(0), new ColorDrawable(-1)}));
        for (int i = 0; i < 3; i++) {
            helper.shareButtons[i] = new ImageButton(app);
            root.addView(helper.shareButtons[i]);
        }
        ShareReporter reporter = new ShareReporter((mode, event, extras, log, details) -> sent.add(log),
                () -> CaptureMode2.PHOTO, settings, settings);
        chart = new UiStatechart(app, new Handler(Looper.getMainLooper()), reporter, helper, new NoCallbacks(),
                thumbnailSource, new ShareTargetResolver(new SocialShareSettings(app, new BooleanFlag(true), store)),
                new ProcessingTracker());
        chart.hidden = new HiddenState(chart);
        chart.opening = new OpeningState(chart);
        chart.showing = new ShowingState(chart);
        chart.revealed = new RevealedState(chart);
        chart.restoring = new RestoringState(chart);
        chart.state = chart.restoring;
        helper.lifetime.b(null);
    }

    private void capture(String mimeType) {
        thumbnailSource.item = new CaptureItem(new ItemData(new ImageDescriptor(4000, 3000), 0, mimeType, new ItemMetadata("item", false)));
    }

    @Test
    public void theStatesMoveTheThumbnailRevealOpenShowAndReportTheSession() {
        // Leaving Restoring puts the bottom bar's thumbnail into the review UI's slot.
        chart.dismiss();
        assertSame(reviewSlot, thumbnail.getParent());
        assertNull(thumbnailView.getParent());
        assertEquals(2, thumbnail.getId());

        // A capture reveals the handle: the targets stay hidden until the panel opens.
        capture("image/jpeg");
        chart.state.onActivity();
        assertSame(chart.revealed, chart.state);
        assertEquals(View.INVISIBLE, helper.shareButtons[0].getVisibility());

        // Tapping the handle opens the panel and fills the targets; Opening's open then shows them.
        helper.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(chart.showing, chart.state);
        assertTrue(chart.state.isShowingTargets());
        ResolveInfo first = (ResolveInfo) helper.shareButtons[0].getTag(R.id.share_target);
        assertEquals("com.google.android.apps.messaging", first.activityInfo.packageName);
        assertEquals("com.whatsapp", ((ResolveInfo) helper.shareButtons[1].getTag(R.id.share_target)).activityInfo.packageName);
        assertNull(helper.shareButtons[2].getTag(R.id.share_target));
        assertTrue(helper.shareButtons[0].isEnabled());
        // A target outside this app and the default group marks third-party targets as seen.
        assertEquals(true, settings.get(SettingKeys.THIRD_PARTY_TARGET_SEEN));
        // Once the bottom overlay has slid in, the quick-share tooltip points at the first target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, tooltips.size());
        assertSame(helper.shareButtons[0], tooltips.get(0).anchor);
        helper.shareButtons[1].performClick();
        assertEquals("com.whatsapp", chart.pendingTarget.activityInfo.packageName);

        // Dismissing hides the panel and sends the session: launched from the handle, nothing shared.
        chart.dismiss();
        assertNull(chart.currentItem);
        assertEquals(1, sent.size());
        ShareSessionLog log = sent.get(0);
        assertFalse(log.shared);
        assertEquals(2 - 1, log.launchMethod);
        assertEquals(3 - 1, log.failReason);
        assertEquals(2 | 4 | 8 | 64 | 128, log.presenceBits);
        assertTrue(log.thirdPartyTargetSeen);

        // Reset restores the thumbnail to the bottom bar at its place, with its own id.
        chart.reset();
        assertSame(bottomBar, thumbnail.getParent());
        assertEquals(1, bottomBar.indexOfChild(thumbnail));
        assertEquals(1, thumbnail.getId());
        assertSame(reviewSlot, thumbnailView.getParent());
    }

    @Test
    public void anItemNoTargetTakesIsDismissedAndTheRevealTimesOut() {
        chart.dismiss();
        capture("video/mp4");
        chart.state.onActivity();
        // Without a tap the handle's timeout dismisses it once the slide-in has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(chart.hidden, chart.state);
        assertEquals(1, sent.size());

        // Opened straight from Hidden: no share target takes the type, so Opening dismisses with fail
        // reason 3.
        chart.open();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(chart.hidden, chart.state);
        assertEquals(2, sent.size());
        assertEquals(3 - 1, sent.get(1).failReason);
        assertEquals(4 - 1, sent.get(1).launchMethod);

        // A tap on the revealed handle: Opening's dismissal is handled after the open, so the tap
        // records launch method 2 in the session that the dismissal then ends with fail reason 3.
        chart.state.onActivity();
        helper.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(chart.hidden, chart.state);
        assertEquals(3, sent.size());
        assertEquals(3 - 1, sent.get(2).failReason);
        assertEquals(2 - 1, sent.get(2).launchMethod);
    }

    /** The host's review callbacks: nothing listens here. */
    private static final class NoCallbacks implements ReviewCallbacks {
        @Override
        public void onShow() {}

        @Override
        public void onHide() {}

        @Override
        public void onEnter() {}

        @Override
        public void onExit() {}
    }
}
