package com.valvanor.app;

import android.content.Intent;

import org.junit.Test;

/** The app's start, outside the default test run: the backend answers -Danswer, SplashActivity moves on. */
public class Start extends SplashTest {

    @Test
    public void start() throws Exception {
        serve(System.getProperty("answer", ""));
        Intent next = launch();
        System.out.println("Moved to " + (next.getData() != null ? next.getDataString() : next.getComponent().getClassName()));
    }
}
