package unnamed;

import android.app.Activity;

import com.quavafen.wallpaper.realpage.details.view.DetailsView;

import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function1 {
    public final Presenter presenter;
    public final DetailsView view;
    public final Activity activity;

    public ActivityCallback(Presenter presenter, DetailsView view, Activity activity) {
        super();
        this.presenter = presenter;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object choice) {
        this.presenter.handleSelection(view, activity, (String) choice);
        return null;
    }
}
