/*
 * Shows a row of at most five action buttons built from a list of EveryButtonData, and hides
 * itself when that list is null or empty. setData stores the list and the JS callback, and
 * rebuildButtons then recreates one EveryButton per item inside the inflated container. It works
 * in two passes: every button is first bound and attached, then each one is sized. A click either
 * asks the JS side to run the item's named callback, or opens LoginActivity when the item needs
 * login and the user is not logged in. Click listeners read the callback field at click time, so a
 * later setData also changes which callback older buttons would use.
 */
package com.eldania.forum.wedgit.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.entity.EveryButtonData;
import com.eldania.forum.R;
import com.eldania.forum.activity.LoginActivity;

import lib.base.callback.JsCallback;
import lib.base.user.manager.UserManager;
import lib.web.core.bridge.JsBridge;
import lib.web.core.widget.click.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部回复组件
 */
public class BottomReplayComponent extends LinearLayout {

    /**
     * Kept for creating the EveryButton children and for starting the login activity from a click.
     */
    private Context context;
    private List<EveryButtonData> items = new ArrayList<>();
    /**
     * After a rebuild, buttons.get(i) is the view for items.get(i); the second loop of
     * rebuildButtons relies on this pairing.
     */
    private List<EveryButton> buttons = new ArrayList<>();
    private LinearLayout container;
    private JsCallback callback;



    public BottomReplayComponent(Context context) {
        this(context, null);
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    /**
     * Clears the old views and button list first, so repeated setData calls replace the row
     * instead of appending to it.
     */
    private void rebuildButtons() {
        container.removeAllViews();
        buttons.clear();
        for (int i = 0; i < items.size(); i++) {
            final EveryButtonData itemData = items.get(i);
            EveryButton everyButton = new EveryButton(context);
            final int finalI = i;
            everyButton.bind(items.size(), finalI, itemData);

            everyButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A login value of 0 skips the login check, and any other value needs a
                    // logged-in user. Both callback paths send an empty JSON object, and callBack
                    // + "" turns a null name into the string "null".
                    if (itemData.login == 0) {
                        JSONObject jsonObject = new JSONObject();
                        JsBridge.invokeCallback(callback,1, jsonObject.toString(), itemData.callBack + "");
                    } else if (!UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        JsBridge.invokeCallback(callback, 1,jsonObject.toString(), itemData.callBack + "");
                    }

                }
            });
            buttons.add(everyButton);
            container.addView(everyButton);
        }
        // updateLayout casts getLayoutParams, which the container assigns only inside addView, so
        // sizing has to wait until every button is attached.
        for (int i = 0; i < items.size(); i++) {
            EveryButton everyButton = buttons.get(i);
            everyButton.updateLayout(items.size(), i, items.get(i));
        }
    }

    private List<EveryButtonData> createDefaultData() {
        List<EveryButtonData> list = new ArrayList<>();
        EveryButtonData data = new EveryButtonData();
        data.icon = "input-pencil";
        data.icon_url = "input";
        data.msg = "去你大爷";
        data.badge = "11";
        data.login = 0;
        data.callBack = "回调的方法名";
        list.add(data);

        return list;
    }

    /**
     * View.inflate with this as parent attaches the layout under this view; container must be
     * found here before any rebuildButtons call.
     */
    private void bindViews() {
        View root = View.inflate(context, R.layout.bottom_reply_component, this);
        container = root.findViewById(R.id.ll_bottom);
    }

    public void setData(List<EveryButtonData> items, JsCallback callback) {
        this.callback = callback;
        this.items = items;
        // Returns before rebuilding, so buttons from an earlier call stay in the now hidden
        // container.
        if(items==null||items.size()==0){
            setVisibility(GONE);
            return;
        }
        // Example: with 7 items, subList(0, 5) keeps indices 0 to 4. The sublist is a view backed
        // by the caller's list.
        if (items.size() > 5) {
            this.items = items.subList(0, 5);
        } else {
            this.items = items;
        }
        setVisibility(VISIBLE);
        rebuildButtons();
    }

}
