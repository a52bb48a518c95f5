/*
 * Runs SplashActivity against the local HTTPS backend stub, which it reaches through the JVM's
 * https proxy properties, and checks where the splash goes. An http answer opens that URL in a
 * view intent, while any other answer or a closed server opens PicActivity. A stored auth flag
 * opens MainActivity instead. serve must run before launch, and stop closes the server and clears
 * the proxy after each test.
 */
package com.valvanor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import backend.Backend;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private ServerSocket backend;

    protected void serve(String answer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        backend = Backend.start(0, answer);
        // HTTPS connections that honour the JVM proxy properties go to the stub, which accepts the
        // tunnel and then serves TLS itself.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.getLocalPort()));
    }

    protected Intent launch() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash finishes only after the backend round trip and its decision, so isFinishing
        // marks the moment the next intent is recorded.
        Await.until("the splash to move on", splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @After
    public void stop() throws Exception {
        // backend is set by serve; closing a ServerSocket already closed inside a test does
        // nothing.
        backend.close();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void httpAnswerOpensThatAddress() throws Exception {
        serve("http://answer.example/page");
        Intent next = launch();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://answer.example/page", next.getDataString());
    }

    @Test
    public void otherAnswerOrNoServerOpensPictureScreenOnFirstLaunch() throws Exception {
        serve("maintenance");
        assertEquals(PicActivity.class.getName(), launch().getComponent().getClassName());
        // With the server closed the connection is refused, and the splash must treat that like an
        // unknown answer.
        backend.close();
        assertEquals(PicActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void authorisedLaunchOpensMainScreen() throws Exception {
        // commit writes synchronously, so the flag is stored before the splash's presenter can
        // read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("AUTH", Context.MODE_PRIVATE)
                .edit().putBoolean("auth", true).commit();
        serve("maintenance");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
