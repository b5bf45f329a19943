package com.eldania.forum.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.eldania.forum.R;
import com.eldania.forum.base.BaseActivity;

import app.base.user.manager.UserManager;

/**
 * Sign-in stand-in: the forum's sign-in service can't be had here. Its one button signs in the
 * forum server stand-in's member 1 through UserManager and closes the screen.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The same id builds the two name arguments, e.g. "member1" for id 1.
     */
    public static final int MEMBER_ID = 1;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        Button login = new Button(this);
        login.setText(R.string.login);
        login.setOnClickListener(v -> {
            UserManager.getInstance().signIn(MEMBER_ID, "member" + MEMBER_ID, "member" + MEMBER_ID, null);
            finish();
        });
        setContentView(login);
    }

    /**
     * Left empty: this screen applies no theme of its own before onCreate.
     */
    @Override
    protected void setAppTheme() {
    }
}
