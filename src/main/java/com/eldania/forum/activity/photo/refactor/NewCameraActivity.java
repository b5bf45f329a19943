/*
 * Starts the system capture action for a photo or video, handing it a content uri from the app's
 * FileProvider for a new file in the app's external Pictures or Movies folder. The file's path is
 * kept in the instance state, so a screen rebuilt while the camera is open restores it and waits
 * for the result instead of starting a second capture. On a good result the file becomes a
 * FileEntity in the picker's shared selection before the picker starts its upload.
 */
package com.eldania.forum.activity.photo.refactor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.cyrofen.base.entity.photo.FileEntity;
import com.eldania.forum.base.BaseActivity;

import java.io.File;

import app.photo.picker.PhotoPicker;

/**
 * Asks the device's camera app for a photo (or a video, when the picker allows video) into a file
 * of the app; a taken one joins the picker's selection and its upload starts, a cancelled one
 * closes the screen.
 */
public class NewCameraActivity extends BaseActivity {

    private static final int CAPTURE = 1;

    private final PhotoPicker picker = PhotoPicker.getInstance();
    private File output;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        boolean video = picker.recordAudio && !picker.isPhotoOnly();
        if (savedInstanceState != null) {
            output = new File(savedInstanceState.getString("output"));
            return;
        }
        File dir = getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        output = new File(dir, "capture_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        // The authority must match the provider declared as the package name plus ".fileprovider";
        // the grant flag lets the camera app write to the uri.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", output);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("output", output.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture that was cancelled or wrote nothing leaves a zero-length file, which is
        // handled like a cancel.
        if (resultCode != RESULT_OK || output.length() == 0) {
            finish();
            return;
        }
        FileEntity entity = new FileEntity();
        // Type 2 marks a video and 0 a photo, the same codes NewPhotoActivity uses; the .mp4 name
        // chosen at creation is what marks a video.
        entity.setType(output.getName().endsWith(".mp4") ? 2 : 0);
        entity.setPath(output.getPath());
        picker.selectedFiles.add(entity);
        picker.startUpload();
    }

    @Override
    protected void setAppTheme() {
    }
}
