package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.quavafen.stepaward.business.utils.SharedPrefsHelper;
import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 悬浮窗 AB 配置管理：每天从服务器拉取一次，并缓存到本地
 */
public class FloatWindowManager {
    private static volatile FloatWindowManager instance;

    private FloatWindowStorage storage;
    private FloatWindowABBean currentBean;

    /**
     * true：尚未拿到配置，回调需要挂起
     * false：含义已经拿到配置文件，并且更新完毕
     **/
    private boolean pending = true;

    //等待配置就绪的回调
    private List<FloatWindowCallback> callbacks = new ArrayList<>();

    public static final String TAG = StringCrypto.decrypt("");

    //禁止直接创建 不能形成多实例
    private FloatWindowManager() {
    }

    private void saveBean(FloatWindowABBean abBean) {
        String log = StringCrypto.decrypt("") +
                (abBean == null ? null : abBean.toJsonString());
        //存数据
        storage.saveBean(abBean);
        //更新今日时间写入 以便于后期对比
        storage.saveToday();
    }

    private void loadFromCache() {
        String log = StringCrypto.decrypt("");
        //之前讲什么类都要存起来，那必须就有取出来的：
        currentBean = storage.loadBean();
        flushCallbacks();
    }

    /**
     * 判断今天是否需要重新拉取配置
     */
    private boolean shouldRefresh() {
        //如果今天不一样了 说明要更新配置文件
        return !storage.isToday();
    }

    /**
     * 要先回调bean 以便于上层处理对应的逻辑
     */
    private void flushCallbacks() {
        pending = false;
        if (callbacks.size() > 0) {
            for (FloatWindowCallback callback : callbacks) {
                callback.onBeanReady(currentBean);
            }
            callbacks.clear();
        }
    }

    /**
     * 获取单例的方法
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 先要从服务器获取最新的控制信息
     */
    private void fetchConfig(Context context) {
        String tag = StringCrypto.decrypt("");
        FloatWindowConfigLoader.loadConfig(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean response) {
                handleBean(response);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                String tag = TAG;
                String log = StringCrypto.decrypt("") +
                        errCode + StringCrypto.decrypt("") + errMsg;
                //请求失败后 应该用本地的数据作为最近近期的控制
                loadFromCache();
            }

            private void handleBean(FloatWindowABBean bean) {
                currentBean = bean;
                //设定好currentBean后他可能是个null 但是null的时候也要判断
                //请求回来先缓存
                saveBean(bean);
                //将本次bean 回调出去 由应用层判断是否需要展示
                flushCallbacks();
            }
        });
    }

    public void init(Context context) {
        this.storage = new FloatWindowStorage(context.getApplicationContext());
        //判断今日配置文件是不是已经更新完毕
        if (shouldRefresh()) {
            //如果过期了 那就重新获取
            fetchConfig(context);
        } else {
            //如果没有过期 从本地获取数据 继续做接下来的事
            loadFromCache();
        }
    }

    /**
     * 判断是不是要展示后续的一些东西
     */
    public boolean isEligible(FloatWindowABBean bean) {
        //没有配置时默认展示
        if (bean == null) {
            return true;
        }
        //判断是否是需要展示的分组
        return StringCrypto.decrypt("").equalsIgnoreCase(bean.getGroup());
    }

    /**
     * 将接口回调加入到列表中
     */
    public void addCallback(FloatWindowCallback callback) {
        if (pending) {
            //数据未就绪，先挂起回调
            String tag = StringCrypto.decrypt("");
            callbacks.add(callback);

        } else {
            //如果bean已近处理完毕 那就直接可以拿出来使用
            String tag = StringCrypto.decrypt("") + currentBean;
            callback.onBeanReady(currentBean);
        }
    }

    /**
     * 判断设定是否对应的上
     */
    public boolean isGroupMatch(FloatWindowABBean bean) {
        if (bean == null) {
            return false;
        }
        return StringCrypto.decrypt("").equalsIgnoreCase(bean.getGroup());
    }

    /**
     * 配置就绪时的回调
     */
    public interface FloatWindowCallback {
        void onBeanReady(FloatWindowABBean bean);
    }

    private static final class FloatWindowStorage {
        private SharedPrefsHelper prefs;
        private static final String DAY_KEY = StringCrypto.decrypt("");
        private static final String BEAN_KEY = StringCrypto.decrypt("");
        private static final String EXTRA_KEY = StringCrypto.decrypt("");

        //存当前的日期 作为之后是否需要更新的判断依据
        private void saveToday() {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            prefs.putInt(DAY_KEY, day);
            prefs.apply();
        }

        //读取本地缓存的配置文件
        private FloatWindowABBean loadBean() {
            String json = prefs.getString(BEAN_KEY, "");
            return FloatWindowABBean.parse(json);
        }

        //判断今日是否已经更新过配置文件
        private boolean isToday() {
            return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == prefs.getInt(DAY_KEY, -1);
        }

        //存储最新的配置文件到本地
        private void saveBean(FloatWindowABBean bean) {
            prefs.putString(BEAN_KEY, bean == null ? "" : bean.toJsonString());
            prefs.apply();
        }

        private FloatWindowStorage(Context context) {
            prefs = SharedPrefsHelper.open(context, StringCrypto.decrypt(""), Context.MODE_PRIVATE);
        }
    }

}
