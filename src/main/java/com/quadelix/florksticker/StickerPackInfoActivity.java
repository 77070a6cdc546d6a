/*
 * Shows a sticker pack's publisher details from string extras that
 * StickerPackDetailsActivity.onOptionsItemSelected sets. The tray image is read from its content
 * URI and placed as a start-side compound drawable, scaled to the email icon's size. The website,
 * privacy policy, license and email rows each become clickable when their value is non-empty and
 * are hidden when it is null or empty.
 */
package com.quadelix.florksticker;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import stickers.common.core.BaseActivity;
import stickers.common.core.EmailClickListener;
import stickers.common.core.LinkClickListener;

import java.io.IOException;
import java.io.InputStream;

public class StickerPackInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_info);

        String imageDataURL = getIntent().getStringExtra("sticker_pack_tray_icon");
        String website = getIntent().getStringExtra("sticker_pack_website");
        String email = getIntent().getStringExtra("sticker_pack_email");
        String privacyPolicy = getIntent().getStringExtra("sticker_pack_privacy_policy");
        String license = getIntent().getStringExtra("sticker_pack_license_agreement");
        TextView textView = findViewById(R.id.tray_icon);

        // try-with-resources closes the stream; on an IOException the error is only logged and the
        // rest of the screen is still set up without the tray icon.
        try (InputStream inputStream = getContentResolver().openInputStream(Uri.parse(imageDataURL))) {
            Drawable image = new BitmapDrawable(getResources(), inputStream);
            Drawable imageEmail;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageEmail = getDrawable(R.drawable.sticker_3rdparty_email);
            }else {
                imageEmail = getResources().getDrawable(R.drawable.sticker_3rdparty_email);
            }

            // The tray image is given the email icon's intrinsic width and height so both icons
            // appear at the same size.
            image.setBounds(new
                    Rect(0, 0, imageEmail.getIntrinsicWidth(), imageEmail.getIntrinsicHeight()));

            // Above API 17 the relative setter places the icon at the start side for either text
            // direction; on older versions the layout direction is checked by hand to put it on
            // the right for RTL and the left otherwise.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setCompoundDrawablesRelative(image, null, null, null);
            } else {
                if (ViewCompat.getLayoutDirection(textView) == View.LAYOUT_DIRECTION_RTL){
                    textView.setCompoundDrawables(null, null, image, null);
                } else {
                    textView.setCompoundDrawables(image, null, null, null);
                }

            }
        } catch (IOException e) {
            Log.e("StickerPackInfoActivity", "could not find the uri for the tray image:" + imageDataURL);
        }

        bindLink(website, R.id.view_webpage);
        TextView textView1 = findViewById(R.id.send_email);

        // Same rule as bindLink: a null or empty email hides the row instead of attaching a
        // listener.
        if (TextUtils.isEmpty(email)) {
            textView1.setVisibility(View.GONE);
        } else  {

            textView1.setOnClickListener(new EmailClickListener(this, email));
        }

        bindLink(privacyPolicy, R.id.privacy_policy);
        bindLink(license, R.id.license_agreement);

    }
    /**
     * TextUtils.isEmpty is true for both null and "", so a missing extra and an empty value both
     * hide the view; otherwise a tap opens the link through LinkClickListener.
     */
    public final void bindLink(String link, int id) {
        TextView textView =  findViewById(id);
        if (TextUtils.isEmpty(link)) {
            textView.setVisibility(View.GONE);
        } else  {
            textView.setOnClickListener(new LinkClickListener(this, link));
        }
    }
}
