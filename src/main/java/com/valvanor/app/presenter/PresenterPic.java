package com.valvanor.app.presenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvanor.app.PicActivity;
import com.valvanor.app.model.ModelPic;

public class PresenterPic
{
 private PicActivity view;
 private ModelPic model;
 public PresenterPic(PicActivity view)
 {
 this.view = view;
 model = new ModelPic();
 }
 public void check()
 {
 if (isPermission())
 {
 Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
 intent.setType("image/*");
 // Request code 100 must match the check in onPic, and 99 below must match onPermission.
 view.startActivityForResult(intent, 100);
 }
 else ActivityCompat.requestPermissions(view,
 new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
 }
 private boolean isPermission()
 { return ContextCompat.checkSelfPermission( view, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED; }
 public void onPermission(int requestCode, String[] permissions, int[] grantResults)
 {
 // An empty grantResults means the request was interrupted; it is ignored, so neither the picker
 // nor the error dialog appears.
 if (requestCode == 99 && grantResults.length > 0)
 {
 if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
 {
 Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
 intent.setType("image/*");
 view.startActivityForResult(intent, 100);
 }
 else view.showErrorDialog();
 }
 }
 public void onPic(int requestCode, int resultCode, Intent data)
 {
 if ((requestCode == 100) && (resultCode == PicActivity.RESULT_OK) && (data != null))
 {
 Uri uri = data.getData();
 String doc = DocumentsContract.isDocumentUri(view, uri) ? DocumentsContract.getDocumentId(uri) : "";
 // Expects an id like "image:42"; the second colon-separated part, "42", is the MediaStore
 // _ID. Another URI or an id without a colon finds no row.
 String docId = doc.contains(":") ? doc.split(":")[1] : "";
 String filePath = uri.toString();
 // Look up the picked image's file path in the MediaStore by its id
 String[] column = {MediaStore.Images.Media.DATA};
 String selection = MediaStore.Images.Media._ID + "=?";
 Cursor cursor = view.getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
 selection, new String[]{docId}, null);
 if (cursor != null)
 {
 int columnIndex = cursor.getColumnIndex(column[0]);
 // With no matching row, the picked URI itself is shown.
 if (cursor.moveToFirst()) filePath = cursor.getString(columnIndex);
 cursor.close();
 view.showPic(filePath); view.openMain();
 }
 }
 }
}
