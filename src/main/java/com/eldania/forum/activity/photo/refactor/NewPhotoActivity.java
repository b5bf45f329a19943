/*
 * Scans the shared media folders once the read permission is granted and fills a four-column grid
 * of square cells from the result. Two lists drive it: media holds every file found and picks the
 * chosen ones, and the adapter reads both so a refresh redraws the highlights. When the picker
 * shows a camera cell, every grid position is one past its media index. Confirm rebuilds the
 * picker's selection from picks as FileEntity objects before the upload starts.
 */
package com.eldania.forum.activity.photo.refactor;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrofen.base.entity.photo.FileEntity;
import com.eldania.forum.R;
import com.eldania.forum.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.request.PermissionCallback;
import app.permission.request.Permissions;
import app.photo.picker.PhotoPicker;
import app.utils.common.image.FileExtensions;
import lib.image.loader.ImageLoader;

/**
 * The picker grid: the device's images (and videos for a video picker or one not for photos only)
 * from the public Pictures, DCIM and Movies folders, newest first, after a camera cell when the
 * picker shows one. Taps select up to the picker's maxCount (one replaces the other when it is not
 * multi-select); confirm hands the picks to the picker and starts its upload.
 */
public class NewPhotoActivity extends BaseActivity {

    private static final List<String> IMAGES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");
    private static final List<String> VIDEOS = Arrays.asList(".mp4", ".3gp", ".webm", ".mkv");

    private final PhotoPicker picker = PhotoPicker.getInstance();
    private final List<File> media = new ArrayList<>();
    private final List<File> picks = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_photo);
        GridView grid = findViewById(R.id.grid_photos);
        // Cells are a quarter of the screen width in pixels, 270 on a 1080-pixel-wide screen.
        int cell = getResources().getDisplayMetrics().widthPixels / 4;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the camera: with no media this is 1 when the camera cell is
                // shown and 0 otherwise.
                return media.size() + (picker.showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh view is built on every call, so each cell's highlight matches the
                // current picks after a refresh.
                if (picker.showCamera && position == 0) {
                    TextView camera = new TextView(NewPhotoActivity.this);
                    camera.setText(R.string.take_photo);
                    camera.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    return camera;
                }
                File file = media.get(position - (picker.showCamera ? 1 : 0));
                ImageView image = new ImageView(NewPhotoActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                // The padding leaves the background visible around the image, so a picked cell
                // shows a coloured frame.
                image.setPadding(8, 8, 8, 8);
                image.setBackgroundResource(picks.contains(file) ? R.color.picked : android.R.color.transparent);
                ImageLoader.INSTANCE.load(image, file.getPath());
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Opening the camera goes through the picker, which handles the camera permission.
            if (picker.showCamera && position == 0) {
                picker.openCameraWithPermission(this);
                return;
            }
            // Subtracting the camera offset turns grid position 1 into media index 0 when the
            // camera cell is shown.
            File file = media.get(position - (picker.showCamera ? 1 : 0));
            // A tap on a picked file unpicks it, even at the limit. Otherwise single-select
            // replaces the old pick, and multi-select adds while fewer than maxCount are picked;
            // with a limit of 9, a tenth pick shows the limit toast instead.
            if (picks.contains(file)) {
                picks.remove(file);
            } else if (!picker.isMultiSelect()) {
                picks.clear();
                picks.add(file);
            } else if (picks.size() < picker.getMaxCount()) {
                picks.add(file);
            } else {
                showToast(getString(R.string.max_picks, picker.getMaxCount()));
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Confirm with nothing picked does nothing, leaving the picker's previous selection as
            // it was.
            if (picks.isEmpty()) {
                return;
            }
            // The selection is replaced, not extended, and keeps the order in which files were
            // picked.
            picker.selectedFiles.clear();
            for (File file : picks) {
                FileEntity entity = new FileEntity();
                entity.setType(isVideo(file) ? 2 : 0);
                entity.setPath(file.getPath());
                picker.selectedFiles.add(entity);
            }
            picker.startUpload();
        });
        // From API 33 reading shared media needs the separate image and video permissions; older
        // versions use the storage read permission.
        List<String> permissions = Build.VERSION.SDK_INT >= 33
                ? Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Permissions.hasPermissions(this, permissions)) {
            loadMedia();
        } else {
            Permissions.with(this).permissions(permissions).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> granted, boolean all) {
                    loadMedia();
                }

                @Override
                public void onDenied(List<String> denied, boolean never) {
                }
            });
        }
    }

    private void loadMedia() {
        // Cleared first so a repeated load does not list files twice.
        media.clear();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        // Newest first by last-modified time; List.sort is stable, so files with equal times keep
        // their scan order.
        media.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter.notifyDataSetChanged();
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder; that case is handled as an
        // empty one.
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if ((picker.showPhoto && IMAGES.contains(extension(file))) || ((!picker.isPhotoOnly() || picker.isVideoType()) && isVideo(file))) {
                media.add(file);
            }
        }
    }

    private static boolean isVideo(File file) {
        return VIDEOS.contains(extension(file));
    }

    private static String extension(File file) {
        return FileExtensions.getExtension(file.getName()).toLowerCase();
    }

    @Override
    protected void setAppTheme() {
    }
}
