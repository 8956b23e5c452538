package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringCrypto;

import java.util.HashMap;

public class ServiceLocator {
    private static volatile ServiceLocator instance;
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) instance = new ServiceLocator();
            }
        }
        return instance;
    }

    @NonNull
    public AccountService getAccountService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public WalletService getWalletService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public FragmentProvider getFragmentProvider() {
        IProvider provider = getProvider(StringCrypto.decrypt(""));
        if (provider == null) {
            provider = new FragmentProvider() {

                @Override
                public void init(Context context) {

                }

                @Override
                public BaseFragment getHomeFragment() {
                    return null;
                }

                @Override
                public BaseFragment getMineFragment() {
                    return null;
                }

                @Override
                public BaseFragment getMainFragment() {
                    return null;
                }

                @Override
                public void reset(Context context) {

                }

                @Override
                public void setFlag(boolean flag) {

                }

                @Override
                public void openPage(Context context, int position) {

                }

                @Override
                public void showPage(Context context, boolean isFloatWindow) {

                }
            };
        }

        return (FragmentProvider) provider;

    }

    public BaseFragment getTab228Fragment() {
        return (BaseFragment) ARouter.getInstance().build(StringCrypto.decrypt("")).navigation();
    }

    public TaskService getTaskService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    public BaseFragment getTab229Fragment() {
        return (BaseFragment) ARouter.getInstance().build(StringCrypto.decrypt("")).navigation();
    }

    public ReportService getReportService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    public StepService getStepService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    public RouteService getRouteService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public ConfigService getConfigService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public UserService getUserService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public PageService getPageService() {
        IProvider provider = getProvider(StringCrypto.decrypt(""));
        if (provider == null) {
            provider = new PageService() {

                @Override
                public void init(Context context) {

                }

                @Override
                public BaseFragment getFragment(String openUrl) {
                    return null;
                }

                @Override
                public BaseFragment getFragmentForUrl(String currentUrl) {
                    return null;
                }

                @Override
                public void navigate(Activity activity, String url) {

                }

                @Override
                public void onPageCreated(Activity activity) {

                }

                @Override
                public void reportPageView(long pageId, String scriptId, String pageSessionId, String currentUrl, int type, int index, int rid, String openUrl) {

                }

                @Override
                public void release(Context context) {

                }
            };
        }
        return (PageService) provider;
    }

    public BaseFragment getTab232Fragment() {
        return (BaseFragment) ARouter.getInstance().build(StringCrypto.decrypt("")).navigation();
    }

    public ActivityService getActivityService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    /**
     * 获取路由服务
     *
     * @param serviceName 服务名
     * @param <T>         具体服务对象
     */
    public <T extends IProvider> T getProvider(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) return null;

        IProvider service = null;
        if (providers.containsKey(serviceName)) {
            return (T) providers.get(serviceName);
        }
        try {
            service = (IProvider) ARouter.getInstance().build(serviceName).navigation();
            providers.put(serviceName, service);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) service;
    }


    @NonNull
    public ReportService getReportServiceAlt() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public SyncService getSyncService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public LogService getLogService() {
        return getProvider(StringCrypto.decrypt(""));
    }

    @NonNull
    public TextProvider getTextProvider() {
        return getProvider(StringCrypto.decrypt(""));
    }

    public StepService getStepServiceAlt() {
        return getProvider(StringCrypto.decrypt(""));
    }

    public FileAnalysisPageService getFileAnalysisPageService() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public Tab21Service getTab21Service() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public Tab28Service getTab28Service() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public Tab49Service getTab49Service() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public TabParamService getTabParamService() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public Tab164Service getTab164Service() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public Tab247Service getTab247Service() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public Tab458Service getTab458Service() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public Tab461Service getTab461Service() {
        return getProvider(ModulePageServiceImpl.PATH);
    }

    public FileService getFileService() {
        return getProvider(ModulePageServiceImpl.PATH);
    }
}
