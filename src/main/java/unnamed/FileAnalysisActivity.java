package unnamed;

import android.app.Activity;

/**
 * The file page: the file-analysis card and the web side's file requests open it.
 */
public class FileAnalysisActivity extends Activity {
    /** The web side's request (JSON) that opened the page. */
    public static final String EXTRA_REQUEST = "request";
}
