/*
 * Splash screen with no layout of its own. PresenterSplash, built in onCreate with this activity,
 * decides where to go and calls one of the three open methods. Each open method starts the next
 * screen and finishes this one, so Back does not return to the splash.
 */
package com.valvanor.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valvanor.app.presenter.PresenterSplash;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PresenterSplash(this);
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        finish();
    }

    public void showAuth() {
        startActivity(new Intent(this, PicActivity.class));
        finish();
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
