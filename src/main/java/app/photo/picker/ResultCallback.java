package app.photo.picker;

import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

/**
 * Gets the picker's files once the flow ends.
 */
public interface ResultCallback {

    void onResult(List<FileEntity> files);
}
