/*
 * Checks that HttpResponseCallback routes each kind of follow-users answer from a local
 * ForumServer to the matching branch and then calls onAfter. follow enqueues the request, records
 * each callback as text in fired and blocks until onAfter arrives, so the test reads fired in call
 * order.
 */
package lib.base.core.callback;

import static org.junit.Assert.assertEquals;

import app.api.UserApi;
import app.library.http.HttpManager;

import com.cyrofen.base.entity.BaseEntity;
import com.eldania.forum.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import stub.server.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class HttpResponseCallbackTest {

    private ForumServer server;
    private final List<String> fired = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ForumServer.start();
        HttpManager.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachAnswerReachesItsBranchThenOnAfter() throws Exception {
        // On success user 3 is followed and onSuc gets the answer text.
        follow("3", null);
        assertEquals(List.of("onSuc ok", "onAfter"), fired);
        assertEquals(List.of(3), new ArrayList<>(server.followed));

        fired.clear();
        // A batch naming an unknown user gets ret 1 with its message, and user 4 is not followed
        // either.
        follow(null, "4,99");
        assertEquals(List.of("onOtherRet 1 user 99 does not exist", "onAfter"), fired);
        assertEquals(List.of(3), new ArrayList<>(server.followed));

        fired.clear();
        // With neither id the server answers HTTP 400, which reaches onFail with that status.
        follow(null, null);
        assertEquals(List.of("onFail 400", "onAfter"), fired);

        fired.clear();
        // With the server stopped there is no HTTP answer at all, and onFail gets code -1.
        server.stop();
        follow("3", null);
        assertEquals(List.of("onFail -1", "onAfter"), fired);
    }

    private void follow(String followerId, String followerIds) {
        HttpManager.getInstance().create(UserApi.class).followUsers(followerId, followerIds, 1)
                .enqueue(new HttpResponseCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        fired.add("onSuc " + response.getText());
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int ret) {
                        fired.add("onOtherRet " + ret + " " + response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int code) {
                        fired.add("onFail " + code);
                    }

                    @Override
                    public void onAfter() {
                        fired.add("onAfter");
                    }
                });
        // Every branch is followed by onAfter, so waiting on it covers whichever branch fires.
        Wait.until(() -> fired.contains("onAfter"));
    }
}
