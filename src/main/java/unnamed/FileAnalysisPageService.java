package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Service behind ServiceLocator.getFileAnalysisPageService(): names the file-analysis page.
 */
public interface FileAnalysisPageService extends IProvider {
    /**
     * launchMimeTypeActivity in ModulePageServiceImpl starts whatever class this returns.
     */
    Class<? extends Activity> getTargetClass();
}
