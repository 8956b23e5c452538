/*
 * Runs the push provider found through ARouter against a local backend and checks which push
 * channel registers for each device maker and audit answer. Each test writes the audit status the
 * backend returns, sets the manufacturer or installed packages, calls initPush and waits for the
 * sign of one channel. That sign is Getui's client id, a token stored under KEY_PUSH_TOKEN plus a
 * type number, or the Meizu push id or Huawei token read by reflection. setUp nulls those fields
 * so that a wait can only end on a registration made in the current test.
 */
package com.obraren.stepaward.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.obraren.backend.BackendServer;
import com.obraren.tool.utils.SpUtils;

import com.xm.ark.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.PushCallback;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private BackendServer backend;
    private PushCallback push;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start(tmp.newFolder("data"), 0);
        push = (PushCallback) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        ReflectionHelpers.setField(com.igexin.sdk.PushManager.getInstance(), "clientId", null);
        ReflectionHelpers.setStaticField(com.meizu.cloud.pushsdk.PushManager.class, "pushId", null);
        ReflectionHelpers.setField(HuaweiPush.HuaweiPushApi, "token", null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void auditStatus(String json) throws IOException {
        // The backend answers the audit request from this file under its data folder; the null
        // case below relies on the file being absent.
        File file = new File(tmp.getRoot(), "data/push/audit/status.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }


    private static Object getuiClientId() {
        return ReflectionHelpers.getField(com.igexin.sdk.PushManager.getInstance(), "clientId");
    }

    /**
     * Reads the token saved for one push type; the tests use 4 with the heytap package and 6 with
     * the vivo maker.
     */
    private static String token(int pushType) {
        return SpUtils.getString(PushTokenManager.KEY_PUSH_TOKEN + pushType);
    }

    @Test
    public void getuiStartsByDefaultWhenTheAuditPasses() throws Exception {
        auditStatus("{\"code\":0,\"data\":{\"status\":true}}");
        // With Robolectric's default manufacturer and a passing audit, Getui is the channel that
        // starts.
        push.initPush(app, false);
        TestBackend.waitFor(() -> getuiClientId() != null);
    }

    @Test
    public void getuiStartsInsteadOfTheVendorOnFailureOrFalseOrBadStatus() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        // null comes first because it means writing no file, and a file written in a later round
        // would stay for the rest of the test.
        for (String answer : new String[]{null, "{\"code\":0,\"data\":{\"status\":false}}", "{\"code\":0,\"data\":{}}"}) {
            // Reset each round so the wait sees only this round's start.
            ReflectionHelpers.setField(com.igexin.sdk.PushManager.getInstance(), "clientId", null);
            if (answer != null) {
                auditStatus(answer);
            }
            push.initPush(app, true);
            TestBackend.waitFor(() -> getuiClientId() != null);
        }
        // No round stored a vivo token, so none of the three answers let the vivo channel run.
        assertEquals("", token(6));
    }

    @Test
    public void oppoPushRegistersWhenHeytapSupportsPushAndKeepsTheToken() throws Exception {
        auditStatus("{\"code\":0,\"data\":{\"status\":true}}");
        PackageInfo heytap = new PackageInfo();
        heytap.packageName = "com.heytap.mcs";
        // The installed heytap package is the only difference from the default case, which starts
        // Getui.
        shadowOf(app.getPackageManager()).installPackage(heytap);
        push.initPush(app, false);
        TestBackend.waitFor(() -> !token(4).isEmpty());
        assertNull(getuiClientId());
        // The heytap path also creates a notification channel whose id is the package name.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(app.getPackageName()));
    }

    @Test
    public void vivoPushRunsWithoutNotificationsOrWhenEnabledElseGetui() throws Exception {
        auditStatus("{\"code\":0,\"data\":{\"status\":true}}");
        ShadowBuild.setManufacturer("vivo");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // With the flag true, vivo registers and Getui stays off.
        push.initPush(app, true);
        TestBackend.waitFor(() -> !token(6).isEmpty());
        assertNull(getuiClientId());

        // Emptying the stored token makes the next wait depend on a fresh registration.
        SpUtils.putString(PushTokenManager.KEY_PUSH_TOKEN + 6, "");
        shadowOf(notifications).setNotificationsEnabled(false);
        // Flag false with notifications disabled still runs vivo.
        push.initPush(app, false);
        TestBackend.waitFor(() -> !token(6).isEmpty());
        assertNull(getuiClientId());

        SpUtils.putString(PushTokenManager.KEY_PUSH_TOKEN + 6, "");
        shadowOf(notifications).setNotificationsEnabled(true);
        // Flag false with notifications enabled starts Getui instead, and no vivo token is
        // written.
        push.initPush(app, false);
        TestBackend.waitFor(() -> getuiClientId() != null);
        assertEquals("", token(6));
    }

    @Test
    public void meizuPushRegisters() throws Exception {
        auditStatus("{\"code\":0,\"data\":{\"status\":true}}");
        ShadowBuild.setManufacturer("Meizu");
        push.initPush(app, false);
        TestBackend.waitFor(() -> ReflectionHelpers.getStaticField(com.meizu.cloud.pushsdk.PushManager.class, "pushId") != null);
        assertNull(getuiClientId());
    }

    @Test
    public void huaweiTokenIsRequestedAfterConnect() throws Exception {
        auditStatus("{\"code\":0,\"data\":{\"status\":true}}");
        ShadowBuild.setManufacturer("HUAWEI");
        push.initPush(app, false);
        TestBackend.waitFor(() -> ReflectionHelpers.getField(HuaweiPush.HuaweiPushApi, "token") != null);
        assertNull(getuiClientId());

        // The token is nulled right after a second init and is still null 50 ms later, yet it
        // arrives afterwards. So it is written after init returns, not during it.
        HuaweiPushManager.init(app);
        ReflectionHelpers.setField(HuaweiPush.HuaweiPushApi, "token", null);
        Thread.sleep(50);
        assertNull(ReflectionHelpers.getField(HuaweiPush.HuaweiPushApi, "token"));
        TestBackend.waitFor(() -> ReflectionHelpers.getField(HuaweiPush.HuaweiPushApi, "token") != null);
    }
}
