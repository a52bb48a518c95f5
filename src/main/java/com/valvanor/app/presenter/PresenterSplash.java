/*
 * Links a SplashActivity to a new ModelSplash and passes this presenter to the model while
 * constructing it; url opens a link in the view, and end picks the auth or main screen from a
 * stored flag.
 */
package com.valvanor.app.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvanor.app.SplashActivity;
import com.valvanor.app.model.ModelSplash;

public class PresenterSplash
{
 private SplashActivity view;
 private ModelSplash model;
 public PresenterSplash(SplashActivity view)
 {
 this.view = view;
 model = new ModelSplash();
 model.loadModel(this);
 }
 public SplashActivity getView()
 { return view; }
 public void url(String url)
 { view.openUrl(url); }
 public void end()
 {
 SharedPreferences preferences = view.getSharedPreferences("AUTH", Context.MODE_PRIVATE);
 // A missing flag reads as false, so a first launch goes to the auth screen.
 boolean auth = preferences.getBoolean("auth", false);
 if (!auth)
 {
 view.showAuth();
 } else
 {
 view.openMain();
 }
 }
}
