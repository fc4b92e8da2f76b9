/*
 * Adapts the vivo ad SDK to the plugin Module contract for interstitial, banner, rewarded video,
 * native express and open-screen ads. doApplicationOnCreate must run first: it initializes the
 * SDK, fixes the splash orientation and enables hot splash from a randomly chosen OpenScreen unit.
 * Each load path builds an SDK ad for a ControlItem's mUnitParam; its ready callback hands the ad
 * object or view to setVdView, and the matching doPlay method reads it back through getAdView and
 * casts it. Results go back through onUnitLoadResult, onAdPlaySuc and onAdPlayFail. Activity pause
 * and resume drive hot-splash display through the isPaused flag.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.View;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.PluginControlDataCenter;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.splash.hot.HotSplashAdParams;
import com.vivo.mobilead.splash.hot.VivoHotSplashAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VivoModule extends Module {

    /**
     * Created lazily on the first getInstance call and returned unchanged afterwards, so every
     * caller shares the same orientation, pause flag and native DisplayInfo.
     */
    private static VivoModule _instance;
    /**
     * Set by doActivityOnPause and cleared by doActivityOnResume, so a hot splash is requested
     * only on a resume that follows a pause, not on the first resume.
     */
    private boolean isPaused = false;
    /**
     * Holds the int default 0 until doApplicationOnCreate sets landscape or portrait; both
     * enableHotSplash and doPlayOpenScreenAd read it.
     */
    private int orientation;
    /**
     * Remembers the DisplayInfo from the latest doPlayNativeAd so the native onAdShow callback can
     * lay out the creative the same way.
     */
    private DisplayInfo displayInfo;

    private VivoModule() {
    }

    public static Module getInstance() {
        if (_instance == null) _instance = new VivoModule();
        return _instance;
    }

    @Override
    public void doApplicationOnCreate(Context context) {
        super.doApplicationOnCreate(context);

        ProductConfig config = getConfig();
        // Only the exact value "1" selects landscape; the default "0", a missing key or any other
        // text gives portrait.
        String isLand = PropertyHelper.readConfig(AppConfig.getContext(), "adSplashLand", "0");
        if (isLand.equals("1")) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        LogHelper.printE("appId===" + config.mAppId);
        // The context is cast to Application, so this must be called with the application context
        // or a ClassCastException is thrown.
        VivoAdManager.getInstance().init((Application) context, config.mAppId, new VInitCallback() {
            @Override
            public void suceess() {
                //初始化成功
                VOpenLog.d("SDKInit", "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                //初始化失败
                VOpenLog.e("SDKInit", "failed: " + vivoAdError.toString());
            }
        });
        VOpenLog.setEnableLog(true);

        // Hot splash is enabled only when at least one OpenScreen unit is configured; with none,
        // getSplashData returns null and this step is skipped.
        ControlItem splashData = getSplashData();
        if (splashData != null) {
            VivoAdManager.getInstance().enableHotSplash((Application) context, splashData.mUnitParam, orientation);
        }
    }

    /**
     * Picks one OpenScreen unit uniformly at random from all configured ones, for example with
     * three units nextInt(3) yields index 0, 1 or 2; returns null for a null or empty list.
     */
    private ControlItem getSplashData(){
        ArrayList<ControlItem> items = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.OpenScreen, true);
        if(items==null || items.size()==0) return null;
        Random random = new Random();
        return items.get(random.nextInt(items.size()));
    }

    @Override
    public SProduct getProduct() {
        return SProduct.vivo;
    }

    @Override
    public boolean isLoadReady(ControlItem item) {
        // Readiness is whatever status setVdStatus last recorded for the item; loadAd sets it to
        // false at the start of every request.
        return getAdStatus(item);
    }

    @Override
    public boolean hasType(SType type) {
        // OpenScreen is reported as supported even though loadAd has no branch for it, because
        // open-screen ads are fetched and shown together in doPlayOpenScreenAd.
        switch (type) {
            case ScreenAd:
            case Banner:
            case Video:
            case Native:
            case OpenScreen:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void loadAd(final ControlItem item) {
        // Clears the item's status and, in each branch, its stored view before a new request, so a
        // play call made while loading finds null instead of a stale ad.
        setVdStatus(item, false);
        switch (item.mType) {
            case ScreenAd:
                LogHelper.printE("-----插屏加载中-----");
                setVdView(item, null);
                createScreenAd(item);
                break;
            case Banner:
                setVdView(item, null);
                createBanner(item);
                break;
            case Video:
                LogHelper.printE("-----视频加载中-----");
                setVdView(item, null);
                createVideoAd(item);
                break;
            case Native:
                setVdView(item, null);
                createNative(item);
                break;
            default:
        }
    }

    private void createScreenAd(final ControlItem item) {
        final AdParams.Builder builder = new AdParams.Builder(item.mUnitParam);

        //设置视频监听
        MediaListener videoListener = new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError videoAdError) {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {

            }
        };

        // The one-element array gives the anonymous listener a final holder it can read later,
        // since the ad is not yet assigned while its own constructor call is running.
        final UnifiedVivoInterstitialAd[] ad = new UnifiedVivoInterstitialAd[1];
        ad[0] = new UnifiedVivoInterstitialAd(getActivity(), builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady(boolean b) {
                // The stored object is the interstitial itself, which doPlayScreenAd casts back
                // and shows with showVideoAd.
                onUnitLoadResult(item, true, "");
                setVdView(item, ad[0]);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                onUnitLoadResult(item, false, vivoAdError.toString());
            }

        });

        ad[0].setMediaListener(videoListener);
        // Interstitials are loaded with loadVideoAd and shown with showVideoAd, matching the
        // video-capable interstitial API.
        ad[0].loadVideoAd();
    }

    @Override
    protected boolean doLoadScreenAd(List<ControlItem> items) {
        // Returns false only for a null or empty list; otherwise it starts one request per item
        // and returns true without waiting for any result.
        if (items == null || items.isEmpty()) return false;

        for (int i = 0; i < items.size(); i++) {
            ControlItem item = items.get(i);
            createScreenAd(item);
        }
        return true;
    }

    @Override
    protected boolean doPlayScreenAd(int position, ControlItem item) {
        LogHelper.printI("doPlayScreenAd " + item.mUnitParam);
        // A null result means no onAdReady has stored an ad since the last loadAd cleared it, so
        // the play is reported as failed.
        UnifiedVivoInterstitialAd ad = (UnifiedVivoInterstitialAd) getAdView(item);
        if (ad == null) {
            onAdPlayFail(item, "插屏缓存错误");
            return false;
        }
        ad.showVideoAd(getActivity());
        return true;
    }

    @Override
    protected boolean doLoadVideoAd(List<ControlItem> items) {
        LogHelper.printE("doLoadVideoAd===");
        if (items == null || items.isEmpty()) return false;

        for (int i = 0; i < items.size(); i++) {
            final ControlItem item = items.get(i);
            LogHelper.printE("vivo: video=" + item.mUnitParam);
            createVideoAd(item);
        }
        return true;
    }

    private void createVideoAd(final ControlItem item){
        final AdParams.Builder builder = new AdParams.Builder(item.mUnitParam);

        final UnifiedVivoRewardVideoAd[] ad = new UnifiedVivoRewardVideoAd[1];
        ad[0] = new UnifiedVivoRewardVideoAd(getActivity(), builder.build(),  new UnifiedVivoRewardVideoAdListener() {

            //标记视频是否播放完毕 ，在onAdClose的时候上报play_suc
            boolean isCompleted=false;

            @Override
            public void onAdReady() {
                onUnitLoadResult(item, true, "");
                setVdView(item,ad[0]);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                // Success is reported only when onRewardVerify fired before close; closing early
                // without the reward counts as a play failure with an empty message.
                if (isCompleted) {
                    onAdPlaySuc(item);
                } else {
                    onAdPlayFail(item,"");
                }


            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onRewardVerify() {
                //完成奖励
                isCompleted = true;
            }

            @Override
            public void onAdFailed(VivoAdError videoAdError) {
                LogHelper.printE("onAdFailed===" + videoAdError);
                // A load failure goes through onUnitLoadResult, not onAdPlayFail, because no
                // playback has started.
                onUnitLoadResult(item, false, videoAdError.toString());
            }
        });

        ad[0].setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError videoAdError) {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {

            }
        });
        ad[0].loadAd();
    }

    @Override
    protected boolean doPlayVideoAd(int position, ControlItem item) {
        LogHelper.printE("doPlayVideoAd===");
        // The stored object is the reward ad itself; a null means it is not loaded yet.
        UnifiedVivoRewardVideoAd ad = (UnifiedVivoRewardVideoAd) getAdView(item);
        if (ad == null) {
            onAdPlayFail(item, "视频缓存错误");
            return false;
        }
        ad.showAd(getActivity());
        return true;
    }

    private void createBanner(final ControlItem item) {
        // The currently displayed banner is hidden before a new one is requested.
        BannerUtil.hide();
        AdParams.Builder builder = new AdParams.Builder(item.mUnitParam);
        // The SDK is asked to refresh the banner every 30 seconds.
        builder.setRefreshIntervalSeconds(30);
        UnifiedVivoBannerAd banner = new UnifiedVivoBannerAd(getActivity(), builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(@NonNull View view) {
                onUnitLoadResult(item, true, "");
                // Unlike interstitial and video, the banner stores the rendered View, which
                // doPlayBannerAd passes to BannerUtil.displayBanner.
                setVdView(item, view);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                onUnitLoadResult(item, false, vivoAdError.toString());
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }
        });
        banner.loadAd();
    }

    @Override
    protected boolean doLoadBannerAd(List<ControlItem> items) {
        LogHelper.printE("doLoadBannerAd===");
        if (items == null || items.isEmpty()) return false;
        for (int i = 0; i < items.size(); i++) {
            ControlItem item = items.get(i);
            // Goes through loadAd rather than createBanner, so each item's status and stored view
            // are reset before its banner is requested.
            loadAd(item);
        }
        return true;
    }

    @Override
    protected boolean doPlayBannerAd(int position, DisplayInfo info, ControlItem item) {
        LogHelper.printE("doPlayBannerAd===");
        View view = (View) getAdView(item);
        if (view == null) {
            onAdPlayFail(item, "banner缓存错误");
            return false;
        }
        BannerUtil.displayBanner(item, view, true);
        return true;
    }

    private void createNative(final ControlItem item) {
        AdParams.Builder builder = new AdParams.Builder(item.mUnitParam);
        // The native express ad is requested with video policy 1 and an express width of 360.
        builder.setVideoPolicy(1);
        builder.setNativeExpressWidth(360);

        // The context from AppConfig must be an Activity here, otherwise this cast throws.
        final UnifiedVivoNativeExpressAd nativeAd = new UnifiedVivoNativeExpressAd((Activity) AppConfig.getContext(),
                builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView creative) {
                LogHelper.printI("vivo native onAdReady");
                onUnitLoadResult(item, true, "");
                // The stored view is the native express creative, which doPlayNativeAd casts back
                // and adds to the screen.
                setVdView(item, creative);
                creative.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {
                        LogHelper.printI("native onVideoStart");
                    }

                    @Override
                    public void onVideoPlay() {
                        LogHelper.printI("native onVideoPlay");
                    }

                    @Override
                    public void onVideoPause() {
                        LogHelper.printI("native onVideoPause");
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        LogHelper.printI("native onVideoError:" + vivoAdError.getCode() + "," + vivoAdError.getMsg());
                    }

                    @Override
                    public void onVideoCompletion() {
                        LogHelper.printI("native onVideoCompletion");
                    }

                    @Override
                    public void onVideoCached() {
                        LogHelper.printI("native onVideoCached");
                    }
                });
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogHelper.printI("vivo native onAdFailed");
                onUnitLoadResult(item, false, vivoAdError.toString());
            }

            @Override
            public void onAdShow(VivoNativeExpressView creative) {
                LogHelper.printI("vivo native onAdShow");
                // Uses the DisplayInfo saved by the most recent doPlayNativeAd call.
                NativeUtil.showNative(creative, VivoModule.this.displayInfo);
            }

            @Override
            public void onAdClick(VivoNativeExpressView creative) {
                LogHelper.printI("vivo native onAdClick");

            }

            @Override
            public void onAdClose(VivoNativeExpressView creative) {
                LogHelper.printI("vivo native onAdClose");
                // On close, the native container is cleared and the creative destroyed; a later
                // play needs a new load.
                NativeUtil.hideAdClear();
                if (creative != null) {
                    creative.destroy();
                }
            }
        });
        nativeAd.loadAd();
    }

    @Override
    protected boolean doLoadNativeAd(List<ControlItem> items) {
        if (items == null || items.isEmpty()) return false;
        for (int i = 0; i < items.size(); i++) {
            ControlItem item = items.get(i);
            createNative(item);
        }
        return true;
    }

    @Override
    protected boolean doPlayNativeAd(int position, DisplayInfo info, ControlItem item) {
        VivoNativeExpressView ad = (VivoNativeExpressView) getAdView(item);
        // A missing creative just returns false here, without reporting a play failure as the
        // other play methods do.
        if (ad == null) return false;
        NativeUtil.addNative(ad, info, new BooleanResultCB() {
            @Override
            public void OnResult(boolean yn) {
                LogHelper.printI("原生关闭" + yn);
            }
        });
        // Stored after adding the view, for the creative's onAdShow callback to reuse.
        this.displayInfo = info;
        return true;
    }

    @Override
    public boolean doHideNativeAd(int position, ControlItem item) {
        // Clears the container and destroys the shown creative, then load(item) requests a fresh
        // one to replace it.
        NativeUtil.hideAdClear();
        VivoNativeExpressView ad = (VivoNativeExpressView) getAdView(item);
        if (ad != null) {
            ad.destroy();
        }
        load(item);
        return true;
    }

    /**
     * Resolves the application label resource through the package manager; any exception,
     * including a missing label resource, is printed and yields null.
     */
    public String getAppName() {

        try {

            PackageManager packageManager = getActivity().getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);

            int labelRes = packageInfo.applicationInfo.labelRes;

            return getActivity().getResources().getString(labelRes);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return null;

    }

    @Override
    protected boolean doPlayOpenScreenAd(Activity activity, final ControlItem item) {
        try {
            LogHelper.printE("positionId===" + item.mUnitParam);

            SplashAdParams.Builder builder = new SplashAdParams.Builder(item.mUnitParam);
            // The SDK waits up to 3000 ms for the splash material.
            builder.setFetchTimeout(3000);     //设置拉取广告素材最大超时时间
            // getAppName is called for both title and description, so each may be null if the
            // label lookup fails.
            builder.setAppTitle(getAppName());
            builder.setAppDesc(getAppName());
            // Uses the orientation chosen in doApplicationOnCreate from the adSplashLand setting.
            builder.setSplashOrientation(orientation);
            VivoSplashAd splashAd = new VivoSplashAd(activity, new SplashAdListener() {
                @Override
                public void onADDismissed() {
                    //结束
                    println("onADDismissed");
                    onAdPlaySuc(item);
                }

                @Override
                public void onNoAD(AdError adError) {
                    //结束
                    println("onNoAD:" + adError.getErrorMsg() + "," + adError.getErrorCode());
                    onUnitLoadResult(item, false, adError.getErrorMsg());
                }

                @Override
                public void onADPresent() {
                    //开始播放
                    println("onADPresent");
                    onUnitLoadResult(item, true, "");
                }

                @Override
                public void onADClicked() {
                    println("onADClicked");
                }
            }, builder.build());
            splashAd.loadAd();
        } catch (Exception ex) {
            println("ex: " + ex.getMessage());
            ex.printStackTrace();
            onUnitLoadResult(item, false, ex.getMessage());
        }
        return true;
    }

    @Override
    public void doActivityOnResume(Activity activity) {
        // A resume without an earlier pause, such as the first start, does not trigger a hot
        // splash.
        if (isPaused) {
            isPaused = false;
            hotSplash();
        }
    }

    @Override
    public void doActivityOnPause(Activity activity) {
        isPaused = true;
    }

    @Override
    public boolean isSplashInMainActivity() {
        // Returning false signals that the open-screen ad is not shown from the main activity.
        return false;
    }

    /**
     * Requests a hot splash each time it is called and shows nothing itself until the SDK delivers
     * a view.
     */
    public void hotSplash(){
        HotSplashAdParams.Builder builder = new HotSplashAdParams.Builder();
        builder.setAppTitle(getAppName());
        builder.setAppDesc(getAppName());
        VivoHotSplashAd hotSplashAd = new VivoHotSplashAd(getActivity(), builder.build(), new HotSplashAdListener() {
            @Override
            public void onADDismissed() {
                // When dismissed, the native container that received the hot splash view is
                // cleared.
                NativeUtil.hideAdClear();
            }

            @Override
            public void onNoAD(AdError error) {
                LogHelper.printI("暂无热启动开屏广告:" + error.toString());
            }

            @Override
            public void onADPresent() {
                LogHelper.printI("热启动开屏广告展示曝光");
            }

            @Override
            public void onADClicked() {
                LogHelper.printI("热启动开屏广告被点击");
            }

            @Override
            public void onHotSplashSuccess(View view) {
              // A null view is skipped; otherwise the hot splash view is added to the shared
              // native container that NativeUtil also uses for native ads.
              if(view!=null){
                  NativeUtil.getNativeContainer().addView(view);
              }
            }

        });
        hotSplashAd.loadAd();
    }
}
