/*
 * Builds content URIs for this app's sticker files and asks WhatsApp's whitelist-check providers
 * whether a pack has already been added. assetUri produces the stickers_asset/identifier/file path
 * that StickerContentProvider.openAssetFile serves. isWhitelisted queries each WhatsApp variant in
 * turn.
 */
package b.t;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quadelix.florksticker.StickerContentProvider;

public class Stickers {

    /**
     * Example: identifier "2" and file "3.webp" give the provider authority followed by
     * /stickers_asset/2/3.webp.
     */
    public static Uri assetUri(String identifier, String fileName) {
        return new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY)
                .appendPath("stickers_asset").appendPath(identifier).appendPath(fileName).build();
    }

    /**
     * Tries the consumer package and then the business one, returning true at the first provider
     * whose first row has result 1, and false if neither confirms.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        for (String whatsappPackage : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            Uri uri = new Uri.Builder().scheme("content").authority(whatsappPackage + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted").appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                    .appendQueryParameter("identifier", identifier).build();
            // A missing provider yields a null cursor, which try-with-resources skips closing and
            // the null check treats as not added.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
