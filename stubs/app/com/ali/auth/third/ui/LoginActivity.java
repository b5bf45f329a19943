package com.ali.auth.third.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.login.callback.LoginAsyncTask;
import app.ui.login.LoginContext;
import auth.sdk.callback.ResultCallback;
import auth.sdk.session.LoginSession;

/**
 * Stand-in for the login SDK's sign-in screen (not served): account and password fields and a
 * button that runs the login task with them. Each answer goes to the caller's callback
 * (LoginContext); a failure shows its message and the screen stays for another try, a success
 * closes it.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText account = new EditText(this);
        EditText password = new EditText(this);
        TextView message = new TextView(this);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> new LoginAsyncTask(this, new ResultCallback() {
            @Override
            public void onResult(LoginSession session) {
                if (LoginContext.loginCallback != null) {
                    LoginContext.loginCallback.onResult(session);
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                message.setText(reason);
                if (LoginContext.loginCallback != null) {
                    LoginContext.loginCallback.onFailure(code, reason);
                }
            }
        }, true).start(account.getText().toString(), password.getText().toString(), ""));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(account);
        root.addView(password);
        root.addView(login);
        root.addView(message);
        setContentView(root);
    }
}
