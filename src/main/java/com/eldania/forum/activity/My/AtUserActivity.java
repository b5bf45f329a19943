/*
 * Lets the user pick a friend to mention by fetching the friend list one page at a time and
 * showing each nickname in a plain list. Each successful page is appended to two parallel lists,
 * then the next page is requested, so loading runs until a page comes back empty or a request
 * fails.
 */
package com.eldania.forum.activity.My;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.MyFriendsEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.eldania.forum.MyApplication;
import com.eldania.forum.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import app.forum.common.event.my.ContactsInfo;
import app.library.http.HttpManager;
import lib.base.core.callback.HttpResponseCallback;
import retrofit2.Call;

/**
 * The @-user picker: lists the signed-in user's friends, page after page, and on a tap posts the
 * friend on the app bus as a ContactsInfo named by the "tag" it was started with, then closes.
 */
public class AtUserActivity extends BaseActivity {

    /**
     * Kept index for index with the adapter's names, so a tapped list position picks its friend
     * directly.
     */
    private final List<ContactsDetailEntity> friends = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The "tag" extra is passed on unchanged so the receiver can tell which request this
            // answer belongs to; it is null when the starter gave none.
            MyApplication.getBus().post(new ContactsInfo(getIntent().getStringExtra("tag"), friends.get(position)));
            finish();
        });
        setContentView(listView);
        loadPage(1);
    }

    private void loadPage(int page) {
        // Chains itself: init loads page 1 and each non-empty page requests page + 1, so pages 1
        // and 2 with friends and an empty page 3 end after three requests.
        HttpManager.getInstance().create(UserApi.class).getMyFriends(0, page).enqueue(new HttpResponseCallback<BaseEntity<MyFriendsEntity>>() {
            @Override
            public void onSuc(BaseEntity<MyFriendsEntity> response) {
                // Missing data and an empty list both end the paging without a message, as a
                // failure does after its toast.
                List<MyFriendsEntity.FeedBean> list = response.getData() == null ? null : response.getData().list;
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (MyFriendsEntity.FeedBean bean : list) {
                    ContactsDetailEntity friend = new ContactsDetailEntity();
                    friend.user_id = bean.data.user_id;
                    friend.nickname = bean.data.username;
                    friends.add(friend);
                    adapter.add(friend.nickname);
                }
                loadPage(page + 1);
            }

            @Override
            public void onOtherRet(BaseEntity<MyFriendsEntity> response, int ret) {
                showToast(response.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<MyFriendsEntity>> call, Throwable throwable, int code) {
                showToast("加载失败");
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void setAppTheme() {
    }
}
