package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * A service of ServiceLocator, found through ARouter: opens the file pages the web side asks for.
 */
public interface FileService extends IProvider {
    /**
     * In ModulePageServiceImpl the handler gets {"success":true} or {"success":false}.
     */
    void launchMimeTypeActivity(JSONObject jsonObject, CompletionHandler<String> handler);
}
