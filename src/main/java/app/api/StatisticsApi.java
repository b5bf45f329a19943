package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.StatisticsEntity;

import java.util.List;

import u.Call;
import u.z.Body;
import u.z.POST;

/**
 * Uploads a batch of card statistics in one JSON body; an empty list is still sent as one request.
 */
public interface StatisticsApi {
    @POST("log/card-item")
    Call<BaseEntity<Void>> uploadCardLog(@Body List<StatisticsEntity> entities);
}
