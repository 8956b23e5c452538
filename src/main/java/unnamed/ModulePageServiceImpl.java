/*
 * An ARouter provider registered at PATH that implements several tab services and the two file
 * services. Each tab method returns a new ModuleTabFragment and ignores any argument, and
 * getTabParam gives null. For a file request from the web side, the JSON is put as text into an
 * intent for the page class named by getTargetClass. That page is started, and the handler gets a
 * JSON string saying whether the start succeeded. ARouter calls init when it creates the provider,
 * which sets the context this intent needs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.module.fragment.ModuleTabFragment;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The services behind ServiceLocator's tab and file getters: makes the module tabs' pages and opens the file page.
 */
@Route(path = ModulePageServiceImpl.PATH)
public class ModulePageServiceImpl implements Tab21Service, Tab28Service, Tab49Service, TabParamService,
        Tab164Service, Tab247Service, Tab458Service, Tab461Service, FileService, FileAnalysisPageService {
    public static final String PATH = "/module/provider/ModulePageService";

    /**
     * Only the application context is kept, so no activity is held here.
     */
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public BaseFragment createTab21Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab28Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab69Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab70Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab49Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab66Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab67Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab77Fragment() {
        return new ModuleTabFragment();
    }

    /** No code says where this parameter comes from: there is none. */
    @Override
    public String getTabParam() {
        return null;
    }

    @Override
    public BaseFragment createTab164Fragment(String param) {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab263Fragment(String param) {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab247Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab458Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab459Fragment() {
        return new ModuleTabFragment();
    }

    @Override
    public BaseFragment createTab461Fragment(Application application) {
        return new ModuleTabFragment();
    }

    @Override
    public void launchMimeTypeActivity(JSONObject jsonObject, CompletionHandler<String> handler) {
        // String.valueOf turns a null request into the text "null", not an empty extra.
        Intent intent = new Intent(appContext, getTargetClass())
                .putExtra(FileAnalysisActivity.EXTRA_REQUEST, String.valueOf(jsonObject));
        // ActivityUtils returns whether the start succeeded, and that boolean is passed on to the
        // handler.
        boolean started = ActivityUtils.startActivity(intent);
        if (handler != null) {
            // For example, a successful start sends {"success":true}.
            handler.complete("{\"success\":" + started + "}");
        }
    }

    @Override
    public Class<? extends Activity> getTargetClass() {
        return FileAnalysisActivity.class;
    }
}
