/*
 * Hosts the Unity player as the whole content view and forwards lifecycle, focus, memory,
 * configuration and input events to it. receiveUnityMessage parses a JSON command and either logs,
 * posts empty UI-thread tasks, or queues messages on the static mMainHandler. The handler relays
 * JSON to the static listener, vibrates, or exits. Both handler and commands read the static
 * mActivity, which is only set in onCreate, and case 777 needs setListener to have run first.
 */
package com.rennolia.streetfighter2.huawei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity {
    private static String TAG = "aaaaaaaaaa";
    protected UnityPlayer mUnityPlayer;
    /**
     * Stays null until the first onCreate. Any vibrate message or UI-thread post before then
     * throws a NullPointerException.
     */
    private static UnityPlayerActivity mActivity;
    /**
     * There is one listener for all instances, and the last setListener call wins.
     */
    public static ExActivityListener listener;

    public Context mContext;

    /**
     * A Handler built without a Looper binds to the looper of the thread that initializes this
     * class. Codes with no case, such as 5 from NATIVE_CMD_SHOW_MORE or 999 from
     * NATIVE_CMD_INIT_AD, are ignored.
     */
    public static Handler mMainHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 777:
                    // msg.obj must be non-null. Here it is the JSON string built for
                    // NATIVE_CMD_INIT.
                    Log.e(TAG, "=============" + msg.obj.toString());
                    listener.sendToUnity(msg.obj.toString());
                    break;
                case Const.NATIVE_CMD_VIBRATE: //震动
                    // Vibrates for 200 milliseconds.
                    Vibrator vibrator = (Vibrator) UnityPlayerActivity.mActivity.getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    break;
                case 0:
                case 1:
                    break;
                case 2:
                    // Ends the whole process with exit status 0.
                    System.exit(0);
                    UnityPlayerActivity.mActivity.finish();
                    break;
                case 3:
            }

        }
    };


    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        UnityPlayerActivity.mActivity = this;
        // The "unity" extra goes through the override hook and is written back into the intent
        // before the player is created.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus lets key events reach the player view.
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setListener(ExActivityListener listener) {
        Log.e("Unity", "==============setListener(1)!------------");
        // Writes the static field through the instance, so it affects every activity instance.
        this.listener = listener;
    }

    public void receiveUnityMessage(String message) {
        try {
            Log.e(TAG, "===================sendToNative " + message);
            // Input that is not JSON, or has no int "cmd", throws JSONException, which the catch
            // below ignores. For example, {"cmd":1} reaches NATIVE_CMD_INIT.
            JSONObject json = new JSONObject(message);

            int cmd = json.getInt(Const.CMD);
            Log.e(TAG, "======================= " + cmd);
            switch (cmd) {
                // The show-video, interstitial and banner cases only log and post empty tasks to
                // the UI thread.
                case Const.CMD_SHOW_VIEDO:
                    Log.e(TAG, "这里是视频呀");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
                case Const.CMD_SHOW_INTERSTITIAL:
                    Log.e(TAG, "这里是插屏呀");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
                case Const.CMD_SHOW_BANNER:

                    Log.e(TAG, "这里是banner呀");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    break;
                case Const.NATIVE_CMD_INIT:
                    // For example, {"cmd":1} becomes {"cmd":1,"native":1}, and the handler's case
                    // 777 passes it to listener.sendToUnity.
                    json.put(Const.KEY_IS_NATIVE, 1);
                    mMainHandler.obtainMessage(777, json.toString()).sendToTarget();
                    break;
                case Const.NATIVE_CMD_SHOW_MORE:
                    // Code 5 matches no handler case, so it has no effect.
                    mMainHandler.sendEmptyMessage(Const.NATIVE_CMD_SHOW_MORE);
                    break;
                case Const.NATIVE_CMD_VIBRATE:
                    mMainHandler.sendEmptyMessage(Const.NATIVE_CMD_VIBRATE);
                    break;
                case Const.NATIVE_CMD_INIT_AD:
                    Log.e(TAG, "=======================Constants.NATIVE_CMD_INIT_AD: ");
                    // Code 999 with an empty HashMap matches no handler case.
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = new HashMap<>();
                    mMainHandler.sendMessage(msg);

                    // new Handler() binds to the calling thread's looper and throws if that thread
                    // has none. The empty UI-thread task runs 3000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }, 3000);
                    break;
                case Const.CMD_SHOW_BUY:
                    Log.e(TAG, "CMD_SHOW_BUY: ");
                    // A missing "id" throws JSONException, which is caught silently.
                    String id = json.getString("id");
                    Log.e(TAG, "id: ===========" + id);
            }
        } catch (JSONException jsonException) {
        }
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // The player is destroyed before the base class tears down the activity.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // The back key ends the whole process.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back-key press acts, and auto-repeats are ignored. Other keys go to
        // super, which routes them to onKeyDown or onKeyUp.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            System.exit(0);
            mActivity.finish();
        }
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Whether the player consumed the event becomes the activity's return value.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keep the latest intent as the activity's current one.
        setIntent(intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only critical trim levels tell the player memory is low; other levels only reach super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Pass through command line argument processing.
    protected String updateUnityCommandLineArguments(String cmdLine) {
        // Returns the value unchanged, null included. Subclasses override it to change the "unity"
        // extra.
        return cmdLine;
    }
}
