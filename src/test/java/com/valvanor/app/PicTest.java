/*
 * Robolectric tests of the picture screen's flow. Without permission, the pick button requests
 * READ_EXTERNAL_STORAGE under code 99: a refusal shows a dialog, while a grant opens the
 * ACTION_GET_CONTENT picker under code 100. A picked image is then shown, and MainActivity starts
 * with the auth flag set. Media answers queries under the "media" authority, and a documents
 * provider is registered, so a picked document URI can resolve to a real file.
 */
package com.valvanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PicTest {

    /** The system's MediaStore: image 42 is a file of this project. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The row below holds one value, so addRow throws IllegalArgumentException unless the
            // projection has exactly one column; a null selectionArgs throws NullPointerException.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a first selection argument of "42" yields a row; the relative path resolves
            // against the test run's working directory.
            if (selectionArgs[0].equals("42")) cursor.addRow(new Object[]{new File("src/main/assets/wiona").getAbsolutePath()});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void pickedImageIsShownAndMainScreenOpensAuthorisedWhateverItsProvider() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        ComponentName documents = new ComponentName("media", "Documents");
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // The registered provider carries the documents authority and the
        // DocumentsContract.PROVIDER_INTERFACE filter below, so DocumentsContract recognises URIs
        // under that authority as documents.
        shadowOf(packages).addProviderIfNotPresent(documents).authority = "com.android.providers.media.documents";
        shadowOf(packages).addIntentFilterForProvider(documents, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // With the permission already granted, the click goes straight to the picker under code
        // 100 instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PicActivity activity = Robolectric.setupActivity(PicActivity.class);
        activity.findViewById(R.id.pick).performClick();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // The encoded document id is image:42; Media returns a row only for 42, so the picture
        // below can load only if that number reaches its query.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42")));
        ImageView picture = activity.findViewById(R.id.picture);
        Await.until("the picture", () -> picture.getDrawable() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The flag is read right away; it is visible because apply updates the in-memory
        // preferences at once.
        assertTrue(activity.getSharedPreferences("AUTH", Context.MODE_PRIVATE).getBoolean("auth", false));

        // A plain media URI and a document id with no type prefix must also lead to MainActivity;
        // for these the test does not check the picture.
        for (String other : new String[]{"content://media/external/images/media/42", "content://com.android.providers.media.documents/document/42"}) {
            activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse(other)));
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void permissionIsAskedAndItsRefusalShowsErrorWhileGrantOpensPicker() {
        PicActivity activity = Robolectric.setupActivity(PicActivity.class);
        activity.findViewById(R.id.pick).performClick();
        // Activity.requestPermissions goes through startActivityForResult, so the permission
        // request shows up here under its request code 99.
        assertEquals(99, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

        activity.onRequestPermissionsResult(99, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Null proves the refusal started no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.onRequestPermissionsResult(99, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
