/*
 * Posts a list of StatisticsEntity records to log/card-item as the request body, with no typed
 * data in the reply.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.StatisticsEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticsApi {
    @POST("log/card-item")
    Call<BaseEntity<Void>> uploadCardLog(@Body List<StatisticsEntity> entities);
}
