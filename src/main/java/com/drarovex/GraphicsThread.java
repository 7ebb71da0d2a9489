/*
 * Runs a single looper thread with a 5 MB stack that hosts the native render loop. start must come
 * first, and it blocks until the thread's handler exists. After that, goNative, or startNativeCode
 * from native code, posts nativeRun onto that thread. Native code then calls tick each frame,
 * which runs the registered tick actions.
 */
package com.drarovex;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GraphicsThread {
    private static final int STACK_SIZE = 5*1024*1024;

    private static Thread mThread;
    private static Handler mHandler;
    private static boolean mStarted;
    private static boolean mInNative;
    private static List<Runnable> mTickActions = new ArrayList<Runnable>();

    public synchronized static void start() {
        if (mStarted) {
            throw new IllegalStateException("thread is already started");
        }

        // Runs on the new thread, where the Looper has to be prepared before a Handler can bind to
        // it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                mHandler = new Handler();
                // This monitor is the runnable itself, the same object start waits on.
                synchronized (this) {
                    notifyAll();
                }
                Looper.loop();
            }
        };

        // Uses the four-argument constructor so the larger stack size can be requested.
        mThread = new Thread(Thread.currentThread().getThreadGroup(), runnable, "GraphicsThread", STACK_SIZE);
        // Block until the new thread has created its handler
        synchronized (runnable) {
            // The thread starts while start still holds the runnable's lock, so its notifyAll
            // cannot fire until wait has released the lock.
            mThread.start();
            try {
                runnable.wait();
            } catch (InterruptedException ie) {
            }
        }
        mStarted = true;
    }

    public static synchronized boolean isStarted() {
        return mStarted;
    }

    /**
     * Throws if start has not run or if nativeRun was already posted.
     */
    public synchronized static void goNative() {
        if (!mStarted) {
            throw new IllegalStateException("thread is not running");
        }
        if (mInNative) {
            throw new IllegalStateException("thread already running in native");
        }

        mInNative = true;
        // Posting puts nativeRun on the graphics thread rather than on the caller's thread.
        getHandler().post(new Runnable() {
            public void run() {
                nativeRun();
            }
        });
    }

    public static Thread getThread() {
        return mThread;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    /**
     * Actions may be added or removed from any thread, because the list is guarded by its own
     * monitor.
     */
    public static void addTickAction(Runnable action) {
        synchronized (mTickActions) {
            mTickActions.add(action);
        }
    }

    public static void removeTickAction(Runnable action) {
        synchronized (mTickActions) {
            mTickActions.remove(action);
        }
    }

    // Called from native code
    private static void startNativeCode() {
        // Posts goNative rather than calling it directly, so the call returns to native code
        // first.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                goNative();
            }
        });
    }

    private static native void nativeRun();

    // Called from native code on each frame
    private static void tick() {
        // Catching here keeps an exception from propagating back into the native frame loop.
        try {
            runTickActions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void runTickActions() {
        ArrayList<Runnable> actions;
        synchronized (mTickActions) {
            // Copying the list under the lock lets actions run without holding it, so an action
            // can add or remove actions during a tick. Such changes take effect only on the next
            // tick.
            actions = new ArrayList<Runnable>(mTickActions);
        }

        for (Runnable r : actions) {
            try {
                r.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
