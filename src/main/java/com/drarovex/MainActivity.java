/*
 * Loading this class starts GraphicsThread, then loads the native engine library.
 */
package com.drarovex;

import android.app.Activity;

public class MainActivity extends Activity {
    static {
        GraphicsThread.start();
        System.loadLibrary("engine");
    }
}
