/*
 * Robolectric tests of Ad360Agent's interstitial, banner and video ads, judged by the ADParam each
 * ad is given: its status, open result and click flag, plus the reports logged under ADManager.
 * setUp inits the agent and loads the app-360 ad source before any ad is loaded. Ads are driven as
 * a user would drive them, by tapping views in the latest dialog and by moving the main looper's
 * clock.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Ad360AgentTest {
    private Activity activity;
    private final Ad360Agent agent = new Ad360Agent();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        agent.init(activity);
        agent.loadAdSource(new ADSourceParam("app-360"));
    }

    /** Taps the ad (0) or the close button (1) of the ad dialog on screen. */
    private static Dialog tapAdDialog(int child) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content frame holds the layout set on the dialog as its only child; in that layout
        // the ad comes first and the close button second.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(child).performClick();
        return dialog;
    }

    @Test
    public void interstitialLoadsOpensCountsAClickAndCloses() {
        ADParam param = new ADParam(1, "space-1");
        agent.openIntersitial(param);
        // Opening before any load fails.
        assertEquals(Boolean.FALSE, param.getOpenResult());

        agent.loadIntersitial(param);
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        agent.openIntersitial(param);
        assertEquals(Boolean.TRUE, param.getOpenResult());
        tapAdDialog(0);
        assertTrue(param.isClicked());
        // Tapping close dismisses the dialog and marks the ad closed.
        assertFalse(tapAdDialog(1).isShowing());
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        // The click report is the third ADManager line in this test.
        assertEquals("onADTJ id=1 code=space-1 click success", ShadowLog.getLogsForTag("ADManager").get(2).msg);

        agent.openIntersitial(param);
        // A closed interstitial doesn't open again without a new load, and an empty code fails to
        // load.
        assertEquals(Boolean.FALSE, param.getOpenResult());
        ADParam empty = new ADParam(2, "");
        agent.loadIntersitial(empty);
        assertEquals(ADParam.ADItemStaus_LoadFail, empty.getStatus());
    }

    @Test
    public void bannerShowsInTheContainerAtTheBottomAndCloses() {
        ADParam param = new ADParam(3, "banner-1");
        agent.loadBanner(param);
        agent.openBanner(param);
        FrameLayout container = agent.bannerContainer;
        // The banner container is added to the activity's content frame, centered at the bottom,
        // and holds one ad view.
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        assertEquals("onADTJ id=3 code=banner-1 show success", ShadowLog.getLogsForTag("ADManager").get(1).msg);

        agent.closeBanner(param);
        // closeBanner empties the container and marks the ad closed.
        assertEquals(0, container.getChildCount());
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
    }

    @Test
    public void videoRewardsOnlyWhenPlayedToTheEnd() {
        ADParam full = new ADParam(4, "video-1");
        agent.loadVideo(full);
        agent.openVideo(full);
        // Advances the main looper's clock by the full play time, so the video counts as watched
        // before close is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TorchRenderRewardAdLoader.PLAY_MILLIS));
        tapAdDialog(1);
        assertEquals(Boolean.TRUE, full.getOpenResult());
        assertEquals(ADParam.ADItemStaus_Closed, full.getStatus());

        ADParam early = new ADParam(5, "video-1");
        agent.loadVideo(early);
        agent.openVideo(early);
        Dialog dialog = tapAdDialog(1);
        // Closed before the play time ends: no reward, a toast, and status Closed.
        assertEquals(Boolean.FALSE, early.getOpenResult());
        assertEquals("视频未播放完无法获取奖励哦", ShadowToast.getTextOfLatestToast());
        assertEquals(ADParam.ADItemStaus_Closed, early.getStatus());

        ADParam notReady = new ADParam(6, "");
        agent.loadVideo(notReady);
        agent.openVideo(notReady);
        // An empty code fails to load, so openVideo shows no new dialog and reports failure.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(Boolean.FALSE, notReady.getOpenResult());
        assertEquals(ADParam.ADItemStaus_Closed, notReady.getStatus());
    }
}
