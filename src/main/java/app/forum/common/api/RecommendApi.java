package app.forum.common.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.follow.FollowRecommendEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Users recommended to follow, a page at a time.
 */
public interface RecommendApi {

    /**
     * page and page_size choose the slice; type goes to the server unchanged.
     */
    @GET("user/recommend-list")
    Call<BaseEntity<FollowRecommendEntity>> getRecommendUsers(@Query("page") int page, @Query("page_size") int pageSize, @Query("type") int type);
}
