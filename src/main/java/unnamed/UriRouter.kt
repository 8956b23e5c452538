/*
 * Parses a URL string into a Uri and hands it to ARouter for navigation with a callback whose
 * arrival hook does nothing.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

object UriRouter {

    class NavigationCallback : NavCallback() {
        override fun onLost(postcard: Postcard) {
            super.onLost(postcard)
        }

        override fun onArrival(postcard: Postcard) {
        }
    }


    fun navigate(targetUrl: String?, context: Context?) {
        // Null or empty URLs return silently, without navigating.
        if (targetUrl.isNullOrEmpty()) {
            return
        }
        // Any exception from parsing or navigation is caught, and its stack trace is printed, so
        // callers never see the failure.
        try {
            val uri = Uri.parse(targetUrl)
            ARouter.getInstance().build(uri).navigation(context, NavigationCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
