/*
 * Each test drives the launcher activity that Start.launch builds and checks the results in three
 * places: the UnityPlayer view's log lines, the strings the activity hands its listener, and the
 * process exit status caught by exitOf. Before each test runs, the activity is already created,
 * started and resumed, so every UnityPlayer log begins with "start" and "resume". The tests that
 * send Unity messages drain the main looper before asserting, so work the activity posts there has
 * run by then.
 */
package com.rennolia.streetfighter2.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<? extends Activity> controller;
    private UnityPlayerActivity activity;
    /**
     * Collects, in order, every string the activity sends back through its listener.
     */
    private final List<String> toUnity = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        controller = Start.launch();
        activity = (UnityPlayerActivity) controller.get();
        activity.setListener(toUnity::add);
    }

    /**
     * Keeps only the message text of each log entry under the tag, in the order logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** Runs the action with System.exit turned into an exception; returns "exit N", or null. */
    private static String exitOf(Runnable action) {
        // checkPermission accepts everything so that installing this manager and clearing it again
        // are not refused; only checkExit throws, and its message "exit N" becomes the return
        // value.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Reaching this line means the action finished without calling System.exit, so the
            // result is null.
            action.run();
            return null;
        } catch (SecurityException exit) {
            return exit.getMessage();
        } finally {
            // The manager is removed even when the action throws something other than an exit, so
            // later tests run without it.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void launchesFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Fullscreen is a bit in the window flags, so it is tested with a mask rather than by
        // equality.
        assertTrue((activity.getWindow().getAttributes().flags & LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertTrue(activity.getIntent().hasExtra("unity"));
        // The list must be exactly these two entries, so launching must make no other player
        // calls.
        assertEquals(List.of("start", "resume"), logged("UnityPlayer"));
    }

    @Test
    public void relaysLifeCycleToThePlayer() {
        controller.windowFocusChanged(true);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same instance means the configuration change was handed to the running activity
        // rather than making it recreate.
        assertSame(activity, controller.get());
        controller.pause().stop().destroy();
        List<String> calls = logged("UnityPlayer");
        // Index 3 holds configurationChanged followed by the Configuration's text, so only its
        // prefix is checked; everything from index 4 on must be exactly pause, stop and destroy.
        assertEquals(List.of("start", "resume", "windowFocusChanged true"), calls.subList(0, 3));
        assertTrue(calls.get(3).startsWith("configurationChanged"));
        assertEquals(List.of("pause", "stop", "destroy"), calls.subList(4, calls.size()));
    }

    @Test
    public void relaysOnlyCriticalMemoryPressure() {
        // RUNNING_LOW must not reach the player, while RUNNING_CRITICAL and onLowMemory each add
        // one lowMemory, so the count is 2.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logged("UnityPlayer").contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        assertEquals(2, logged("UnityPlayer").stream().filter("lowMemory"::equals).count());
    }

    @Test
    public void relaysInputToThePlayer() {
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);
        // Each of the four events must be reported as handled and logged once as injectEvent,
        // which gives the count of 4 below.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchTouchEvent(touch));
        assertTrue(activity.dispatchGenericMotionEvent(hover));
        assertEquals(4, logged("UnityPlayer").stream().filter(m -> m.startsWith("injectEvent")).count());
    }

    @Test
    public void backKeyAndHandlerMessage2EndTheProcess() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // changeTimeRepeat gives the back press a repeat count of 1, and that press must not exit;
        // the first press, with repeat count 0, exits with status 0.
        assertNull(exitOf(() -> activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(back, 0, 1))));
        assertEquals("exit 0", exitOf(() -> activity.dispatchKeyEvent(back)));
        // Only the message is queued here; it is handled, ending the process with status 0, when
        // exitOf drains the main looper.
        UnityPlayerActivity.mMainHandler.sendEmptyMessage(2);
        assertEquals("exit 0", exitOf(UnityPlayerActivityTest::runMainLooper));
    }

    @Test
    public void keepsTheNewIntent() {
        Intent second = new Intent(Intent.ACTION_MAIN).putExtra("unity", "-second");
        controller.newIntent(second);
        assertSame(second, activity.getIntent());
    }

    @Test
    public void initAnswersUnityThroughMessage777() {
        // The reply is the same JSON with "native":1 added.
        activity.receiveUnityMessage("{\"cmd\":1}");
        runMainLooper();
        assertEquals(List.of("{\"cmd\":1,\"native\":1}"), toUnity);
    }

    @Test
    public void vibrateCommandVibrates() {
        activity.receiveUnityMessage("{\"cmd\":4}");
        runMainLooper();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void buyLogsItsIdAndBadMessagesAreDropped() {
        activity.receiveUnityMessage("{\"cmd\":12,\"id\":\"UA_00001\"}");
        // Each of these lacks a needed part: no id, not JSON, no cmd, a non-numeric cmd, or an
        // unknown cmd. None may log an id or send a reply.
        String[] dropped = {"{\"cmd\":12}", "not json", "{}", "{\"cmd\":\"x\"}", "{\"cmd\":99}"};
        for (String message : dropped) {
            activity.receiveUnityMessage(message);
        }
        runMainLooper();
        assertEquals(1, logged("aaaaaaaaaa").stream().filter(m -> m.startsWith("id: ")).count());
        // The expected line puts a run of equals signs between the "id: " prefix and the id
        // itself.
        assertTrue(logged("aaaaaaaaaa").contains("id: ===========UA_00001"));
        assertEquals(List.of(), toUnity);
    }
}
