/*
 * Screen that asks the user for a picture. A click on the pick button goes to PresenterPic, and
 * permission and activity results are forwarded to it as well. The presenter then calls back
 * showErrorDialog, showPic or openMain on this activity. PicTest shows the permission request
 * under code 99 and the ACTION_GET_CONTENT picker under code 100.
 */
package com.valvanor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valvanor.app.model.ModelForm;
import com.valvanor.app.presenter.PresenterPic;

public class PicActivity extends AppCompatActivity {

    /**
     * Created in onCreate with this activity, so it exists before any click or forwarded result
     * can reach it.
     */
    private PresenterPic presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        presenter = new PresenterPic(this);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.check();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super so the framework's own handling runs first; the presenter sees the
        // raw arrays, including an empty grant array.
        presenter.onPermission(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onPic(requestCode, resultCode, data);
    }

    public void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_error)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showPic(String filePath) {
        ModelForm.load(findViewById(R.id.picture), filePath);
    }

    public void openMain() {
        // The "auth" flag in the "AUTH" preferences is what makes later launches go from the
        // splash straight to MainActivity, as SplashTest shows; apply updates the in-memory value
        // at once, so a read right after sees true.
        getSharedPreferences("AUTH", MODE_PRIVATE).edit().putBoolean("auth", true).apply();
        // Unlike SplashActivity.openMain, this does not call finish, so this screen stays on the
        // back stack below MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }
}
