package unnamed;

import android.content.Context;

/**
 * A presenter with its view.
 */
public abstract class BasePresenter<V> {
    protected V mView;

    /**
     * context is not kept; only the view is stored.
     */
    public BasePresenter(Context context, V view) {
        this.mView = view;
    }
}
