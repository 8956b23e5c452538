/*
 * Robolectric tests of static AppLog state: the event queue, the toggling of the picker session, a
 * default lookup and the cached check for an installed Huawei account package. The @After step
 * nulls AppLogManager.sWorker and drains EventQueue because both are static and would otherwise
 * carry the worker and events into the next test.
 */
package com.bytedance.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    @After
    public void reset() {
        AppLogManager.sWorker = null;
        EventQueue.drainEvents(new ArrayList<>());
    }

    @Test
    public void onEventQueuesEventsAndLogsAnEmptyName() throws Exception {
        JSONObject params = new JSONObject().put("step", 1);
        AppLogManager.onEvent("walk", params);
        // Changing params after the call does not reach the queued event, which still holds step
        // 1, so onEvent keeps the parameters as JSON text taken at call time.
        params.put("step", 2);
        // An empty name is still queued; its only other effect is an AppLog log line.
        AppLogManager.onEvent("", null);

        ArrayList<Event> events = new ArrayList<>();
        assertEquals(2, EventQueue.drainEvents(events));
        LogEvent walk = (LogEvent) events.get(0);
        assertEquals("walk", walk.eventName);
        assertEquals("{\"step\":1}", walk.params);
        assertEquals("", ((LogEvent) events.get(1)).eventName);
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> "eventName is empty".equals(l.msg)));
        // Draining returns the number of events taken and leaves the queue empty.
        assertEquals(0, EventQueue.drainEvents(new ArrayList<>()));
    }

    @Test
    public void eventQueueDropsTheOldestPastItsLimit() {
        Event first = new Event();
        EventQueue.addEvent(first);
        for (int i = 0; i < 304; i++) {
            EventQueue.addEvent(new Event());
        }
        ArrayList<Event> events = new ArrayList<>();
        // 305 events went in and 301 come out, so the queue holds at most 301 and drops the oldest
        // four, the first among them.
        assertEquals(301, EventQueue.drainEvents(events));
        assertFalse(events.contains(first));
    }

    @Test
    public void getOrDefaultGivesTheDefaultBeforeAHelperIsSet() {
        assertEquals("fallback", AppLogManager.getOrDefault("bid", "fallback"));
    }

    @Test
    public void togglePickerKeepsOneSessionTaskAndRemovesIt() {
        // With no worker set, this call must do nothing and must not throw.
        AppLogManager.togglePicker(true, "u");
        EventDispatcher worker = new EventDispatcher(RuntimeEnvironment.getApplication());
        AppLogManager.sWorker = worker;

        AppLogManager.togglePicker(true, "u");
        PickerSessionTask task = worker.pickerSession;
        AppLogManager.togglePicker(true, "u");
        assertSame(task, worker.pickerSession);
        // Repeated enables reuse the one session task and keep a single pending entry.
        assertEquals(1, worker.pendingTasks.size());

        // Disabling flags the task to stop and removes it from both the session field and the
        // pending list, so the next enable builds a new task.
        AppLogManager.togglePicker(false, "u");
        assertTrue(task.stop);
        assertNull(worker.pickerSession);
        assertTrue(worker.pendingTasks.isEmpty());

        AppLogManager.togglePicker(true, "u");
        assertNotSame(task, worker.pickerSession);
    }

    @Test
    public void huaweiCheckAsksThePackageManagerOnceAndCaches() {
        Application app = RuntimeEnvironment.getApplication();
        // A null context gives false rather than an exception.
        assertFalse(HuaweiAccountChecker.isHuaweiInstalled(null));
        PackageInfo hwid = new PackageInfo();
        hwid.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(hwid);
        assertTrue(new HuaweiAccountChecker().checkAvailable(app));

        shadowOf(app.getPackageManager()).removePackage("com.huawei.hwid");
        // The answer is still true after removal because the first answer is cached, so the
        // package manager is not asked again.
        assertTrue(HuaweiAccountChecker.isHuaweiInstalled(app));
    }
}
