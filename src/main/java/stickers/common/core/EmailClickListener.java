/*
 * Opens a compose screen for the stored address on each click. ACTION_SENDTO with a mailto URI
 * limits the choice to apps that handle email addresses.
 */
package stickers.common.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class EmailClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String email;

    public EmailClickListener(Activity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }
}
