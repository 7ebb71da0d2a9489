/*
 * Robolectric tests that run the engine through the activity: before each test, building
 * MainActivity loads the class whose static block starts GraphicsThread. The tick test registers
 * Runnables as tick actions and uses awaitFrames, which registers a probe action of its own, to
 * sample a shared AtomicInteger across frames. CopyOnWriteArrayList holds values written on the
 * graphics thread and read on the test thread. The multiplayer test feeds one listener one call of
 * each of several callbacks.
 */
package com.drarovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.drarovex.GooglePlayServices.GoogleMultiplayerListener;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void engineRunsTickActionsEveryFrameOnGraphicsThread() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // A tick action that always throws; the test expects the counting action to keep running
        // alongside it.
        Runnable failing = () -> { throw new IllegalStateException("failing tick action"); };
        Runnable counting = () -> { threads.add(Thread.currentThread()); runs.incrementAndGet(); };
        GraphicsThread.addTickAction(failing);
        GraphicsThread.addTickAction(counting);
        List<Integer> seen = awaitFrames(3, runs);
        GraphicsThread.removeTickAction(failing);
        GraphicsThread.removeTickAction(counting);
        // At least one counting run fell between the first and third probe runs, e.g. seen [4, 5,
        // 6] passes while [4, 4, 4] fails.
        assertTrue(seen.get(0) < seen.get(2));
        // Every counting run happened on the one thread that getThread returns.
        assertEquals(Collections.singleton(GraphicsThread.getThread()), new HashSet<>(threads));
        assertEquals("GraphicsThread", GraphicsThread.getThread().getName());

        // With counting removed, runs must stay unchanged across three further probe runs.
        List<Integer> afterRemoval = awaitFrames(3, runs);
        assertEquals(afterRemoval.get(0), afterRemoval.get(2));
        // The thread is already started here, so a second start throws; goNative is expected to
        // throw in this state as well.
        assertThrows(IllegalStateException.class, GraphicsThread::start);
        assertThrows(IllegalStateException.class, GraphicsThread::goNative);
    }

    /**
     * Has no assertions: it passes if every callback, given empty stub objects, returns without
     * throwing.
     */
    @Test
    public void multiplayerCallbacksReachEngine() {
        GoogleMultiplayerListener listener = new GoogleMultiplayerListener();
        Room room = new Room() {};
        listener.onInvitationReceived(new Invitation() {});
        listener.onRealTimeMessageReceived(new RealTimeMessage() {});
        listener.onRealTimeMessageSent(0, 7, "p2");
        listener.onRoomCreated(0, room);
        listener.onPeerJoined(room, Arrays.asList("p1", "p2"));
    }

    /**
     * Registers a probe tick action and blocks for up to ten seconds until it has run the given
     * number of times. It then removes the probe and returns the runs value read on each run; a
     * timeout fails the assertion.
     */
    private static List<Integer> awaitFrames(int frames, AtomicInteger runs) throws InterruptedException {
        List<Integer> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(frames);
        // Reads runs before counting down, so each value the latch waits for is already in seen
        // when await returns.
        Runnable probe = () -> { seen.add(runs.get()); done.countDown(); };
        GraphicsThread.addTickAction(probe);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        GraphicsThread.removeTickAction(probe);
        return seen;
    }
}
