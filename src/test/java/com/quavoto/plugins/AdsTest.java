/*
 * Tests the vivo ad module through PluginAPI once MainActivity has loaded the configured units. It
 * covers the rewarded video, interstitial, banner, native and hot splash plays, the unit lookup,
 * and units with an empty id. Plays report through mCallback into mResult, which stays null when a
 * play gives no answer. Position 1 passed to playScreenOrVideo plays the video and position 2 the
 * interstitial.
 */
package com.quavoto.plugins;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavoto.fqbbahh.MainActivity;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.quavoto.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Boxed, so null means no callback has come yet.
     */
    private final Boolean[] mResult = new Boolean[1];
    private final BooleanResultCB mCallback = new BooleanResultCB() {
        @Override
        public void OnResult(boolean result) {
            mResult[0] = result;
        }
    };

    /**
     * setup runs create through resume, which loads the units; before it the lookups with all set
     * to false are empty.
     */
    private static ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the first unit of a type, looked up with SProduct.EMPTY. all set to true also
     * returns units not loaded yet, and false returns only ready ones. get(0) throws when none
     * match.
     */
    private static ControlItem unit(SType type, boolean all) {
        return PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, type, all).get(0);
    }

    private static Module vivo() {
        return PluginAPI.getModule(SProduct.vivo);
    }

    @Test
    public void rewardedVideoGivesTrueOnCloseAndLoadsAgain() {
        startMain();
        PluginAPI.playScreenOrVideo(1, mCallback);
        // The callback has fired with true by the time playScreenOrVideo returns.
        assertEquals(Boolean.TRUE, mResult[0]);
        // Closing the video loads its unit again, so it is ready once more.
        assertTrue(vivo().isLoadReady(unit(SType.Video, true)));
    }

    @Test
    public void interstitialPlaysTheReadyUnitAtItsPosition() {
        startMain();
        PluginAPI.playScreenOrVideo(2, mCallback);
        // The interstitial is logged with its unit id and gives no callback, so mResult stays
        // null.
        assertTrue(logs("PluginSDK").contains("doPlayScreenAd vivo-screen-01"));
        assertNull(mResult[0]);
    }

    @Test
    public void bannerShowsAtTheBottomUntilTheNextLoad() {
        MainActivity main = startMain().get();
        PluginAPI.playBanner();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The banner is the last child added to the content frame.
        TextView banner = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("BANNER AD", banner.getText().toString());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);

        // Loading the banner unit again takes the shown banner off the screen.
        vivo().load(unit(SType.Banner, true));
        assertNull(banner.getParent());
    }

    @Test
    public void nativeStandsAtItsRectangleAndHideLoadsItAgain() {
        startMain();
        ControlItem item = unit(SType.Native, false);
        // After the position come left, top, width and height, checked below as the creative's
        // margins and size.
        PluginAPI.playNative(0, 10, 20, 300, 200);
        FrameLayout container = NativeUtil.getNativeContainer();
        View creative = container.getChildAt(0);
        assertTrue(creative instanceof VivoNativeExpressView);
        // onAdShow is posted to the main looper, so it is logged only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("PluginSDK").contains("vivo native onAdShow"));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) creative.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(200, params.height);

        // Hiding empties the container and loads the unit again, so the next play shows a new
        // view.
        PluginAPI.hideNative(0);
        assertEquals(0, container.getChildCount());
        assertTrue(vivo().isLoadReady(item));
        PluginAPI.playNative(0, 0, 0, 100, 100);
        assertNotSame(creative, container.getChildAt(0));
    }

    @Test
    public void hotSplashShowsOnReturnAndTapDismissesIt() {
        ActivityController<MainActivity> main = startMain();
        // Pausing and resuming counts as a return from the background and puts the hot splash in
        // the native container.
        main.pause().resume();
        FrameLayout container = NativeUtil.getNativeContainer();
        assertEquals(1, container.getChildCount());
        // A tap on the splash removes it.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void unitsAreReadyOnlyAfterTheirLoadAndFilteredByProductAndType() {
        // Before MainActivity nothing is loaded, so lookups with all set to false are empty and
        // playing the video reports false.
        assertTrue(PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.Video, false).isEmpty());
        assertEquals(1, PluginControlDataCenter.findProductAllUnitsofType(SProduct.vivo, SType.Video, true).size());
        PluginAPI.playScreenOrVideo(1, mCallback);
        assertEquals(Boolean.FALSE, mResult[0]);

        startMain();
        assertEquals(1, PluginControlDataCenter.findProductAllUnitsofType(SProduct.vivo, SType.Video, false).size());
        assertEquals(SType.Banner, unit(SType.Banner, false).mType);
        assertTrue(PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.OpenScreen, false).isEmpty());
        // Position 3 reports false even with the units loaded.
        PluginAPI.playScreenOrVideo(3, mCallback);
        assertEquals(Boolean.FALSE, mResult[0]);
    }

    @Test
    public void aUnitWithAnEmptyIdIsNeverReadyAndItsPlaysFail() {
        MainActivity main = startMain().get();
        for (SType type : new SType[]{SType.ScreenAd, SType.Video, SType.Banner, SType.Native}) {
            ControlItem bad = new ControlItem();
            bad.mProduct = SProduct.vivo;
            bad.mType = type;
            bad.mUnitParam = "";
            // With an empty id, the load leaves the unit not ready, and play returns false and
            // reports false.
            vivo().load(bad);
            assertFalse(vivo().isLoadReady(bad));
            // Cleared so each type's own answer is checked.
            mResult[0] = null;
            assertFalse(vivo().play(0, null, bad, mCallback));
            // A native play has no cache to fail on; its answer comes from the next failed load.
            if (type == SType.Native) vivo().load(bad);
            assertEquals(Boolean.FALSE, mResult[0]);
        }
        ControlItem splash = new ControlItem();
        splash.mProduct = SProduct.vivo;
        splash.mType = SType.OpenScreen;
        splash.mUnitParam = "";
        // An open screen with an empty id reports false as well.
        vivo().playOpenScreenAd(main, splash, mCallback);
        assertEquals(Boolean.FALSE, mResult[0]);
        // The configured video still plays and reports true after the bad units.
        PluginAPI.playScreenOrVideo(1, mCallback);
        assertEquals(Boolean.TRUE, mResult[0]);
    }
}
