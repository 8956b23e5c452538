/*
 * Takes a details view, an activity and a chosen option. Its handler has an empty body, so calling
 * it changes nothing.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.wallpaper.realpage.details.view.DetailsView;

/**
 * 壁纸详情页的 presenter。详情页和它给出的选项不在本工程内：这里只有 ActivityCallback 调用的成员。
 */
public class Presenter {

    public void handleSelection(DetailsView view, Activity activity, String choice) {
    }
}
