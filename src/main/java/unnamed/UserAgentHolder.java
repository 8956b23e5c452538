package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public class UserAgentHolder {

  public static final boolean IS_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

  static String defaultUserAgent = "";

  private static String userAgent;

  public static String getUserAgent(Context context) {
    // 仅在主线程创建 WebView 读取 UA
    if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
      try {
        WebView webView = new WebView(context);
        userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return userAgent;
  }
}
