/*
 * Builds SceneAdManager instances for ad scenes and passes the SDK's SimpleAdListener events on to
 * optional Kotlin lambdas. Every convenience method leads into loadAdFull, which turns a scene id
 * and an optional container into a SceneAdRequest and AdWorkerParams, then into loadAd, the only
 * place the listener is assembled. These methods construct and return the manager without calling
 * loadAd() on it, so the caller starts the load; preloadAd alone calls loadAd() itself. No state
 * is kept between calls.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import com.quavafen.stepaward.base.utils.CommonApp
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.core.bean.ExtraRewardInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.ext.SceneAdManager
import com.xm.ark.ext.SimpleAdListener

object SceneAdLoader {

    @JvmStatic
    @JvmOverloads
    fun loadAd(
        context: Context,
        request: SceneAdRequest,
        params: AdWorkerParams?,
        onLoaded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
        onShowed: (() -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onSkipped: (() -> Unit)? = null,
        onVideoFinished: (() -> Unit)? = null,
        onShowFailed: (() -> Unit)? = null,
        onRewardFinished: (() -> Unit)? = null
    ): SceneAdManager {
        // Each forwarding override calls super first and then the matching lambda, so
        // SimpleAdListener's own handling runs before caller code.
        return SceneAdManager(context, request, params, object : SimpleAdListener() {

            // No lambda maps to the stimulate-success, extra-reward or stimulate-failure events,
            // so callers of these methods cannot observe them.
            override fun onStimulateSuccess() {
                super.onStimulateSuccess()
            }

            override fun onAdExtraReward(extraReward: ExtraRewardInfo?) {
            }

            override fun onStimulateFail(errorInfo: ErrorInfo?) {
            }
            override fun onAdClicked() {
                super.onAdClicked()
                onClicked?.invoke()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                onClosed?.invoke()
            }

            // When msg is null, onFailed is not invoked, so only failures that carry a message
            // reach the caller.
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                if (msg != null) {
                    onFailed?.invoke(msg)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                onLoaded?.invoke()
            }

            override fun onSkippedVideo() {
                super.onSkippedVideo()
                onSkipped?.invoke()
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                onVideoFinished?.invoke()
            }

            // The ErrorInfo goes only to super; onShowFailed takes no arguments, so the caller
            // learns that showing failed but not why.
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
                onShowFailed?.invoke()
            }

            override fun onAdShowed() {
                super.onAdShowed()
                onShowed?.invoke()
            }

            override fun onRewardFinish() {
                super.onRewardFinish()
                onRewardFinished?.invoke()
            }
        })
    }

    @JvmStatic
    @JvmOverloads
    fun loadAdFull(
        context: Context,
        sceneId: String,
        container: ViewGroup? = null,
        onLoaded: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
        onShowed: (() -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onSkipped: (() -> Unit)? = null,
        onVideoFinished: (() -> Unit)? = null,
        onShowFailed: (() -> Unit)? = null,
        onRewardFinished: (() -> Unit)? = null
    ): SceneAdManager {
        // A null container yields null params rather than an empty AdWorkerParams; a non-null one
        // becomes the banner container.
        val params = container?.let {
            AdWorkerParams().apply { setBannerContainer(it) }
        }
        val request = SceneAdRequest(sceneId)
        return loadAd(
            context, request, params,
            onLoaded = onLoaded,
            onClosed = onClosed,
            onFailed = onFailed,
            onShowed = onShowed,
            onClicked = onClicked,
            onSkipped = onSkipped,
            onVideoFinished = onVideoFinished,
            onShowFailed = onShowFailed,
            onRewardFinished = onRewardFinished
        )
    }

    @JvmStatic
    @JvmOverloads
    fun loadAdWithCallbacks(
        context: Context,
        sceneId: String,
        container: ViewGroup?,
        onLoaded: (() -> Unit)?,
        onClosed: (() -> Unit)?,
        onFailed: ((String) -> Unit)?,
        onShowed: (() -> Unit)?,
        onShowFailed: (() -> Unit)?
    ): SceneAdManager {
        // Named arguments leave onClicked, onSkipped, onVideoFinished and onRewardFinished at
        // their null defaults.
        return loadAdFull(
            context,
            sceneId,
            container,
            onLoaded = onLoaded,
            onClosed = onClosed,
            onFailed = onFailed,
            onShowed = onShowed,
            onShowFailed = onShowFailed
        )
    }

    @JvmStatic
    @JvmOverloads
    fun loadAdWithRequest(
        context: Context,
        request: SceneAdRequest,
        params: AdWorkerParams?
    ): SceneAdManager {
        // All callbacks default to null here, so the returned manager reports no events to the
        // caller.
        return loadAd(context, request, params)
    }

    @JvmStatic
    @JvmOverloads
    fun loadSimpleAd(
        context: Context,
        sceneId: String
    ): SceneAdManager {
        return loadAdFull(context, sceneId)
    }

    @JvmStatic
    @JvmOverloads
    fun loadAdWithListener(
        context: Context,
        sceneId: String,
        container: ViewGroup?,
        onLoaded: (() -> Unit)?,
        onClosed: (() -> Unit)?,
        onFailed: ((String) -> Unit)?
    ): SceneAdManager {
        // These are positional arguments, so they depend on loadAdFull declaring container,
        // onLoaded, onClosed and onFailed in this order; onLoaded and onClosed share the type ()
        // -> Unit, so reordering them there would swap them here without a compile error.
        return loadAdFull(context, sceneId, container, onLoaded, onClosed, onFailed)
    }

    @JvmStatic
    @JvmOverloads
    fun loadAdIntoContainer(
        context: Context,
        sceneId: String,
        container: ViewGroup?
    ): SceneAdManager {
        return loadAdFull(context, sceneId, container)
    }

    /**
     * Only onLoaded is forwarded. No close callback is wired.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAdWithLoadCallback(
        context: Context,
        sceneId: String,
        container: ViewGroup?,
        onLoaded: (() -> Unit)?
    ): SceneAdManager {
        return loadAdFull(context, sceneId, container, onLoaded)
    }

    /**
     * onLoaded and onClosed are forwarded. No show callback is wired.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAdWithLoadAndCloseCallbacks(
        context: Context,
        sceneId: String,
        container: ViewGroup?,
        onLoaded: (() -> Unit)?,
        onClosed: (() -> Unit)?
    ): SceneAdManager {
        return loadAdFull(context, sceneId, container, onLoaded, onClosed)
    }

    /**
     * No reward or video callbacks are forwarded, only load, close, fail, show and click.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAdWithClickCallbacks(
        context: Context,
        sceneId: String,
        container: ViewGroup?,
        onLoaded: (() -> Unit)?,
        onClosed: (() -> Unit)?,
        onFailed: ((String) -> Unit)?,
        onShowed: (() -> Unit)?,
        onClicked: (() -> Unit)?
    ): SceneAdManager {
        return loadAdFull(
            context,
            sceneId,
            container,
            onLoaded = onLoaded,
            onClosed = onClosed,
            onFailed = onFailed,
            onShowed = onShowed,
            onClicked = onClicked
        )
    }

    fun preloadAd(sceneId: String) {
        val context = CommonApp.getInstance().getContext()
        val adManager = SceneAdManager(context, SceneAdRequest(sceneId))
        adManager.loadAd()
    }

}
