package unnamed;

import android.app.Activity;

public interface ActivityFilter {

    /**
     * {@code true} when the target Activity is compatible with the filter.
     */
    boolean matches(Activity activity);
}
