package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.InitIndexEntity;
import com.cyrofen.base.entity.user.FindPwdEntity;

import l.a.j_2;
import u.Call;
import u.z.GET;

/**
 * Initialisation endpoints: init/index is exposed as a j_2 stream and init/login as a plain Call.
 */
public interface InitApi {

    @GET("init/index")
    j_2<BaseEntity<InitIndexEntity>> initIndex();

    @GET("init/login")
    Call<BaseEntity<FindPwdEntity>> initLogin();

}
