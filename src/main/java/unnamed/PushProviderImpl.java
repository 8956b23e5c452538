package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.stepaward.push.HuaweiPushManager;
import com.obraren.stepaward.push.PushTokenManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.Router;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.PushTypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushProviderImpl implements PushCallback {

    private Context appContext;
    private boolean vivoPushEnabled = false;
    private int pushType;

    public void initHuaweiPush(Context context) {
        if (PushTypeUtils.getPushType() != 2) {
            return;
        }
        HuaweiPushManager.init(context);
    }

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void initVivoPush(Context context) {
        try {
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        //开启推送服务，0代表成功
        PushClient.getInstance(context).turnOnPush(state -> {
            if (state == 0) {
                String regId = PushClient.getInstance(context).getRegId();
                String msg = "Vivo turnOnPush success  " + regId;
                if (!TextUtils.isEmpty(regId)) {
                    //保存regId
                    PushTokenManager.getInstance(context).saveDevicePush(6, regId);
                }
            }
        });
    }


    public void registerMeizuPush(Context context) {
        //注册魅族推送
        PushManager.register(context, Router.getInstance().getPushConfig().getMeizuAppId(), Router.getInstance().getPushConfig().getMeizuAppKey());
    }

    public void initDevicePush(Context context, int type) {
        String logMsg = "initDevicePush:" + type;
        // 更新推送类型
        pushType = type;
        switch (type) {
            case 1:
                //个推
                initGetui();
                break;
            case 2:
                initHuaweiPush(context);
                break;
            case 3:
                if (isMainProcess(context)) {
                    skipPush(context);
                }
                break;
            case 4:
                //Oppo
                registerOppoPush(context);
                break;
            case 5:
                //Meizu
                registerMeizuPush(context);
                break;
            case 6:
                NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    boolean notificationEnabled = notificationManager.areNotificationsEnabled();
                    if (notificationEnabled) {
                        if (vivoPushEnabled) {
                            String msg = "已获得通知栏权限，同时vivo强力推送开关为：" + vivoPushEnabled + "，开启vivo推送";
                            initVivoPush(context);
                        } else {
                            initGetui();
                            // 切换个推
                            pushType = 1;
                        }
                    } else {
                        initVivoPush(context);
                    }
                } else {
                    initGetui();
                    // 切换个推
                    pushType = 1;
                }
                break;
            default:
                initGetui();
                break;
        }
    }

    public void initGetui() {
        com.igexin.sdk.PushManager.getInstance().initialize(appContext);
    }

    @Override
    public void initPush(Context context, boolean vivoPushEnabled) {
        Context appCtx = context.getApplicationContext();
        this.vivoPushEnabled = vivoPushEnabled;
        int type = PushTypeUtils.getPushType();
        String msg = "type : " + type;
        HeytapPushManager.init(context, DebugUtils.isDebug());
        final int adjustPushType = adjustPushType(appCtx, type);
        AuditStatusProvider.getInstance(appCtx).requestAuditStatus(adjustPushType, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onFailure(String code, String msg) {
                String msgg = "获取过审状态失败,默认使用个推，msg : " + msg;
                initDevicePush(appCtx, 1);
            }

            public void handleResponse(String response) {
                try {
                    String msg = "initDevicePush:" + response;
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("status")) {
                        // 初始化推送
                        initDevicePush(context, adjustPushType);
                    } else {
                        // 初始化推送
                        initDevicePush(context, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initDevicePush(context, 1);
                }
            }

        });
    }

    private int adjustPushType(Context context, int pushType) {
        // 支持 Heytap 推送时改用 Oppo 推送
        if (1 == pushType && HeytapPushManager.isSupportPush(context)) {
            return 4;
        }
        return pushType;
    }

    private boolean isMainProcess(Context context) {
        String mainProcess = context.getPackageName();
        String curProcess = AppUtils.getCurProcessName(context);
        if (mainProcess.equals(curProcess)) {
            return true;
        } else {
            return false;
        }
    }

    public void skipPush(Context context) {
    }

    public void registerOppoPush(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String oppoChannelId = context.getPackageName();
                NotificationChannel notificationChannel = new NotificationChannel(oppoChannelId, context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            HeytapPushManager.register(context, Router.getInstance().getPushConfig().getOppoAppKey(), Router.getInstance().getPushConfig().getOppoAppSecret(), new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    String msg = "oppo推送 responseCode" + responseCode;
                    if (responseCode == 0) {
                        String successMsg = "oppo注册成功 registerId:" + registerID;
                        //保存registerID
                        PushTokenManager.getInstance(context).saveDevicePush(4, registerID);
                    } else {
                        String failMsg = "oppo注册失败 responseCode=" + responseCode + ",msg=" + registerID;
                    }
                }

                @Override
                public void onUnRegister(int responseCode) {

                }

                @Override
                public void onGetPushStatus(int responseCode, int status) {

                }

                @Override
                public void onGetNotificationStatus(int responseCode, int status) {

                }

                @Override
                public void onSetPushTime(int responseCode, String pushTime) {

                }

                @Override
                public void onError(int errorCode, String message) {
                    String msg = "oppo推送 responseCode=" + errorCode + ",msg=" + message;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
