package com.quavafen.stepaward.module.main.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.EventTracker;
import com.quavafen.stepaward.base.utils.ktx.UrlQueryAppender;
import com.quavafen.stepaward.base.utils.ToastHelper;
import com.quavafen.stepaward.base.utils.ConfiguredRom;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.ActivityTracker;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fake.clickpick.ClickPickFragment;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainNetModel;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AbTestApi;
import unnamed.IMainTabPresenter;
import unnamed.LaunchState;
import unnamed.MainStartTask;
import unnamed.ServiceLocator;
import unnamed.TaskRunner;

public class MainTabPresenter implements IMainTabPresenter {
    private final MainCacheDataModel cacheModel;
    private boolean released;
    @Nullable
    private MainTabView view;

    private int mineTabIndex = -1;
    private int fuLiTabIndex = -1;
    private int homeTabIndex = 0;
    private boolean firstShow = true;
    private boolean hasCachedTabs;
    private volatile boolean initialized;

    @Nullable
    private Context context;

    public MainTabPresenter(Context context, MainTabView view) {
        this.context = context;
        cacheModel = new MainCacheDataModel(context.getApplicationContext());
        this.view = view;
        released = false;
    }

    @Override
    public void start() {
        if (context == null) {
            return;
        }

        if (initialized) {
            return;
        }

        initialized = true;

        fetchTabs(false);

        fetchAbInfo();

        fetchPopUps();

        MainStartTask.execute();

        showFloatWindowOnStart();
    }

    @Override
    public void fetchAbInfo() {
        MainNetModel.fetchCounter(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                StringCrypto.decode("");
                String text = StringCrypto.decode("") + result;
                ActivityTracker.counter = result;
            }

            @Override
            public void onFailure(String errorCode, String message) {
                ActivityTracker.counter = 0;
            }
        });
    }

    @Override
    public boolean isEmptyTab(int type) {
        return type == 5 || type == 6;
    }

    private void prepareContext(@Nullable Context context) {

    }

    /**
     * 处理底部tab
     */
    @Override
    public boolean handleTabType(Context context, int type) {
        boolean consumed = false;
        if (type == 6) {
            consumed = true;
            prepareContext(context);
        }
        return consumed;
    }

    /**
     * 获取弹出事件
     */
    @Override
    public void fetchPopUps() {
        AbTestApi.fetchMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo data) {
                handlePopUps(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }

            private void handlePopUps(ABTestMyViewPopUpsInfo data) {
                cacheModel.savePopUpsInfo(data.isPopUps(), data.getNum());
            }
        });
    }

    @Override
    public void selectTab(int position) {
        ActivityTracker.fuLiTabSelected = position == fuLiTabIndex;

        ActivityTracker.homeTabSelected = position == homeTabIndex;

        SignTimerController.getInstance(context).setSignTabVisible(ActivityTracker.fuLiTabSelected);
    }

    @Override
    public void refreshSignState() {
        String text = StringCrypto.decode("") + LaunchState.isLogged()
                + StringCrypto.decode("") + LaunchState.isBound();
        if (view == null) {
            return;
        }
        boolean logged = LaunchState.isLogged();
        boolean bound = LaunchState.isBound();
        if (!logged && !bound) {
            view.showSignEntry();
        } else {
            view.hideSignEntry();
        }
    }

    @Override
    public boolean isAdTab(int id) {
        return id == 231;
    }

    @Override
    public boolean openTabAd(@NonNull MainTabBean data, Context context) {
        if (data != null && data.getType() == 4) {
            try {
                AdCoreSdk.startLaunch(context, data.getStyle());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void showFloatWindow(final String from) {
        if (view == null || context == null) {
            return;
        }
        boolean logged = LaunchState.isLogged();
        boolean bound = LaunchState.isBound();
        if (logged || bound) {
            return;
        }
        final FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.addCallback(floatWindowABBean -> checkFloatWindow(manager, from, floatWindowABBean));
    }

    private void checkFloatWindow(FloatWindowManager manager, String from, FloatWindowABBean data) {
        if (manager.isEligible(data)) {
            return;
        }
        TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                handleFloatWindowAction(manager, data, from);
            }
        });
    }

    private void handleFloatWindowAction(FloatWindowManager manager, FloatWindowABBean data, String from) {
        if (!manager.isGroupMatch(data)) {
            return;
        }

        boolean byTask = !from.equals(StringCrypto.decode(""));

        view.setFloatWindowVisible(byTask);
    }

    private void dispatchTabs(final List<MainTabBean> tabs) {
        long sinceLaunch = System.currentTimeMillis() - LaunchActivity.launchStartTime;
        String sinceLaunchText = String.valueOf(sinceLaunch);
        EventTracker.trackWithParams(StringCrypto.decode(""), StringCrypto.decode(""), StringCrypto.decode(""), StringCrypto.decode(""), sinceLaunchText);
        if (released) {
            return;
        }
        TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                deliverTabs(tabs);
            }
        });
    }

    private void deliverTabs(List<MainTabBean> tabs) {
        if (released) {
            return;
        }
        view.showTabs(tabs, hasCachedTabs);
    }

    private void showHint() {
        ToastHelper.show(context, StringCrypto.decode(""));
    }

    private void handleFloatWindow(FloatWindowManager manager, FloatWindowABBean data) {
        if (view == null) {
            return;
        }
        if (manager.isEligible(data)) {
            return;
        }

        TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                applyFloatWindow(manager, data);
            }
        });
    }

    private void applyFloatWindow(FloatWindowManager manager, FloatWindowABBean data) {
        if (manager.isGroupMatch(data)) {
            view.showFloatWindowTimes(data.getTimes());
        } else {
            view.setFloatWindowVisible(false);
        }
    }

    private void scheduleCacheLoad() {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                loadCachedTabs();
            }
        });
    }

    private void loadCachedTabs() {
        if (cacheModel == null) {
            return;
        }
        String cache = cacheModel.getTabCache();
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        try {
            List<MainTabBean> tabs = JSON.parseArray(cache, MainTabBean.class);
            hasCachedTabs = tabs != null && tabs.size() > 0;
            dispatchTabs(tabs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean consumeGuideFlag() {
        if (!ConfiguredRom.isRomB()) {
            return false;
        }
        boolean isGuide = cacheModel.getGuideFlag();
        cacheModel.setGuideFlag(false);
        return isGuide;
    }

    @Override
    public int getFuLiTabIndex() {
        return fuLiTabIndex;
    }

    @Nullable
    @Override
    public ArrayList<BaseFragment> createTabFragments(@Nullable List<MainTabBean> tabs) {
        ArrayList list = new ArrayList<>();
        if (tabs == null) {
            return null;
        }

        Collections.sort(tabs, new Comparator<MainTabBean>() {
            @Override
            public int compare(MainTabBean o1, MainTabBean o2) {
                if (o1 != null && o2 != null) {
                    return Integer.compare(o1.getIndex(), o2.getIndex());
                }
                return o1 == o2 ? 0 : o1 == null ? -1 : 1;
            }
        });

        for (int i = 0; i < tabs.size(); i++) {
            Bundle args = new Bundle();
            MainTabBean bean = tabs.get(i);
            Fragment fragment = null;
            int type = bean.getType();
            if (type == 1) {
                switch (bean.getId()) {
                    case 0:
                        fuLiTabIndex = i;
                        homeTabIndex = i;
                        fragment = new FuLiFragment(); // 首页
                        break;
                    case 3:
                    case 119:
                        mineTabIndex = i;
                        fragment = new MineFrag();
                        break;
                    case 4:
                        fragment = new IdiomFragment();
                        break;
                    case 5:
                    case 6:
                        fragment = new EmptyFragment();
                        break;
                    case 7:
                        fragment = new StepFragment();
                        break;
                    case 8:
                        mineTabIndex = i;
                        fragment = new SettingMineFragment();
                        break;
                    case 20:
                        mineTabIndex = i;
                        fragment = new FakeMineFragment();
                        break;
                    case 21:
                        fragment = ServiceLocator.getInstance().getTab21Service().createTab21Fragment();
                        break;
                    case 28:
                        fragment = ServiceLocator.getInstance().getTab28Service().createTab28Fragment();
                        break;
                    case 31:
                        fuLiTabIndex = i;
                        fragment = new DynamicFuLiFragment();
                        break;
                    case 49:
                        fragment = ServiceLocator.getInstance().getTab49Service().createTab49Fragment();
                        break;
                    case 57:
                        fragment = new HappyStepMineFragment();
                        break;
                    case 66:
                        fragment = ServiceLocator.getInstance().getTab49Service().createTab66Fragment();
                        break;
                    case 67:
                        fragment = ServiceLocator.getInstance().getTab49Service().createTab67Fragment();
                        break;
                    case 68:
                        fragment = new TaurusMineFragment();
                        break;
                    case 69:
                        fragment = ServiceLocator.getInstance().getTab28Service().createTab69Fragment();
                        break;
                    case 70:
                        fragment = ServiceLocator.getInstance().getTab28Service().createTab70Fragment();
                        break;
                    case 77:
                        fragment = ServiceLocator.getInstance().getTab49Service().createTab77Fragment();
                        break;
                    case 78:
                        fragment = new DropMineFragment();
                        break;
                    case 82:// 口袋步数
                        fragment = new PocketStepMineFragment();
                        break;
                    case 99:
                        fragment = new SumMoreStepMineFragment();
                        break;
                    case 101:
                        fragment = new AuroraMineFragment();
                        break;
                    case 102:
                        fragment = new RainbowMineFragment();
                        break;
                    case 164: {
                        String param = ServiceLocator.getInstance().getTabParamService().getTabParam();
                        fragment = ServiceLocator.getInstance().getTab164Service().createTab164Fragment(param);
                        break;
                    }
                    case 228:
                        fragment = ServiceLocator.getInstance().getTab228Fragment();
                        break;
                    case 229:
                    case 231:
                        fragment = ServiceLocator.getInstance().getTab229Fragment();
                        break;
                    case 232:
                        fragment = ServiceLocator.getInstance().getTab232Fragment();
                        break;
                    case 247:
                        fragment = ServiceLocator.getInstance().getTab247Service().createTab247Fragment();
                        break;
                    case 263: {
                        String param = ServiceLocator.getInstance().getTabParamService().getTabParam();
                        fragment = ServiceLocator.getInstance().getTab164Service().createTab263Fragment(param);
                        break;
                    }
                    case 376:
                        fragment = new ClickPickFragment();
                        break;
                    case 458:
                    case 488:
                        fragment = ServiceLocator.getInstance().getTab458Service().createTab458Fragment();
                        break;
                    case 459:
                        fragment = ServiceLocator.getInstance().getTab458Service().createTab459Fragment();
                        break;
                    case 461:
                        fragment = ServiceLocator.getInstance().getTab461Service().createTab461Fragment(Utils.getApp());
                        break;
                }
            } else if (type == 2) {
                fragment = createWebFragment(bean.getUrl());
            } else if (type == 4) {
                fragment = new EmptyFragment();
            }
            if (fragment != null) {
                args.putInt(StringCrypto.decode(""), bean.getId());
                String url = bean.getUrl();
                //拼接支付宝安装情况
                if (context != null) {
                    boolean isInstallAlipay = AppUtils.isInstallAlipay(context);
                    url = UrlQueryAppender.appendQuery(url, StringCrypto.decode("") + (isInstallAlipay ? 1 : 0));
                }
                args.putString(StringCrypto.decode(""), url);
                args.putString(StringCrypto.decode(""), bean.getTitle());
                fragment.setArguments(args);
                list.add(fragment);
            }
        }
        return list;
    }

    private BaseFragment createWebFragment(String url) {
        return new SceneSdkWebFragment();
    }

    @Override
    public void fetchTabs(boolean showHint) {
        requestTabs(showHint, true);
    }

    private void requestTabs(final boolean showHint, final boolean needDispatch) {
        MainNetModel.fetchTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> data) {
                handleTabs(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                scheduleCacheLoad();
                if (showHint) {
                    showHint();
                }
            }

            public void handleTabs(List<MainTabBean> data) {
                if (data != null && cacheModel != null) {
                    cacheModel.saveTabCache(JSON.toJSONString(data));
                }
                if (needDispatch) {
                    dispatchTabs(data);
                }
            }
        });
    }

    @Override
    public void fetchGuideReward() {
        String text = StringCrypto.decode("") + LaunchState.isLogged()
                + StringCrypto.decode("") + LaunchState.isBound();
        boolean logged = LaunchState.isLogged();
        boolean bound = LaunchState.isBound();
        if (logged || bound) {
            return;
        }
        boolean isFinishGuide = GuideRewardUtils.isFinishGuide();
        if (isFinishGuide) {
            return;
        }
        StringCrypto.decode("");

        view.showGuideReward();

        MainNetModel.fetchGuideReward(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo data) {
                handleGuideReward(data);
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }

            private void handleGuideReward(GuideRewardInfo data) {

            }
        });
    }

    @Override
    public void showFloatWindowOnStart() {
        if (context == null) {
            return;
        }
        boolean logged = LaunchState.isLogged();
        boolean bound = LaunchState.isBound();
        if (logged || bound) {
            return;
        }
        final FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.init(context);
        manager.addCallback(floatWindowABBean -> handleFloatWindow(manager, floatWindowABBean));
    }
}
