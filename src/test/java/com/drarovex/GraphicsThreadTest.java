/*
 * Checks that GraphicsThread.goNative throws IllegalStateException when called before
 * GraphicsThread.start.
 */
package com.drarovex;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GraphicsThreadTest {
    @Test
    public void goNativeBeforeStartThrows() {
        assertThrows(IllegalStateException.class, GraphicsThread::goNative);
    }
}
