/*
 * Shared Robolectric helpers. Tests start a ContentServer and point the app at it through the
 * content.api.url system property, then alternate idle and await so that main-looper work and
 * network replies can land. The interstitial and log checks read ShadowLog, so they see every line
 * logged since the test began.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentapi.ContentServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/**
 * Runs the main looper the way a device would, and starts the content API stand-in.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs what is due on the main looper, with the clock moved on for layout and animation frames. */
    public static void idle() {
        // Advances the paused looper's clock by 50 ms, running whatever is posted with a delay up
        // to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, since network replies come from other threads that idle cannot
        // drive.
        long deadline = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline);
            // Sleeps briefly so background threads can post their results before the next idle.
            Thread.sleep(20);
            idle();
        }
    }

    /** Starts the content server on the given data file and points the app at it. */
    public static ContentServer startContentServer(String dataFile) throws IOException {
        ContentServer server = ContentServer.start(new File(dataFile));
        System.setProperty("content.api.url", server.baseUrl());
        return server;
    }

    /** How often the interstitial stand-in has been shown in this test. */
    public static long interstitialsShown() {
        // Counts every log line under the InterstitialAd tag, so callers compare counts before and
        // after.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    public static boolean logged(String tag, String message) {
        // Needs an exact message match, not a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }
}
