package app.api;

import com.cyrofen.base.entity.BaseEntity;

import u.Call;
import u.z.GET;
import u.z.Query;

/**
 * Tribe activity actions. The join request is a GET that carries only the activity id.
 */
public interface TribeApi {

    @GET("tribe/activity-join")
    Call<BaseEntity<String>> joinActivity(@Query("activity_id") String activity_id);
}
