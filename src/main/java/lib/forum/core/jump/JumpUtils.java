package lib.forum.core.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.eldania.forum.activity.My.AtUserActivity;

/**
 * Opens the page an action string names: the action is the page's uri, and extras go with it.
 * An action that no page handles opens nothing.
 */
public class JumpUtils {

    public static void jump(Context context, String action, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checked first because startActivity throws when nothing handles the uri.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the @-user picker; the picked friend comes back on the app bus as a ContactsInfo
     * named by the tag.
     */
    public static void jumpToAtUser(Context context, String tag) {
        Intent intent = new Intent(context, AtUserActivity.class).putExtra("tag", tag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
