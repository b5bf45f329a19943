package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.InitIndexEntity;
import com.cyrofen.base.entity.user.FindPwdEntity;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Initialisation endpoints: init/index is exposed as an Observable and init/login as a plain Call.
 */
public interface InitApi {

    @GET("init/index")
    Observable<BaseEntity<InitIndexEntity>> initIndex();

    @GET("init/login")
    Call<BaseEntity<FindPwdEntity>> initLogin();

}
