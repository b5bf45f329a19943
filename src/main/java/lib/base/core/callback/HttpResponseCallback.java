package lib.base.core.callback;

import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Sorts a forum server answer: onSuc when the envelope's ret is 0, onOtherRet with the ret
 * otherwise, onFail when the call failed or the answer was not a 2xx with a body (code -1 when no
 * answer came). onAfter runs after whichever of them fired.
 */
public abstract class HttpResponseCallback<T> implements Callback<T> {

    public abstract void onSuc(T response);

    public abstract void onOtherRet(T response, int ret);

    public abstract void onFail(Call<T> call, Throwable throwable, int code);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A 2xx answer with a null body also counts as a failure, and carries the real HTTP code.
        if (!response.isSuccessful() || body == null) {
            onFail(call, new HttpException(response), response.code());
        } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
            onOtherRet(body, ((BaseEntity<?>) body).getRet());
        } else {
            onSuc(body);
        }
        onAfter();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // -1 marks that no HTTP answer came at all, such as with no network or a cancelled call.
        onFail(call, t, -1);
        onAfter();
    }
}
