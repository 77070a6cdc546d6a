/*
 * Serves the sticker packs described in assets/contents.json through a read-only content provider.
 * readStickerPacks parses the JSON into StickerPack objects and is also called directly by
 * activities. query loads that list on first use and returns pack metadata or per-pack sticker
 * rows as MatrixCursors, while openAssetFile streams sticker images from the asset folder named
 * after the pack identifier. onCreate maps each URI shape to a code, and query, openAssetFile and
 * getType dispatch on those codes.
 */
package com.quadelix.florksticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stickers.common.core.StickerPack;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class StickerContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.quadelix.florksticker.stickercontentprovider";
    /**
     * Codes: 1 all packs, 2 one pack by identifier, 3 one pack's stickers, 4 one asset file; any
     * other URI gives NO_MATCH.
     */
    public final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Cached pack list, null until the first query loads it.
     */
    public ArrayList<StickerPack> stickerPacks;

    @Override
    public boolean onCreate() {
        matcher.addURI(AUTHORITY, "metadata", 1);
        matcher.addURI(AUTHORITY, "metadata/*", 2);
        matcher.addURI(AUTHORITY, "stickers/*", 3);
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", 4);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Asset URIs (4) and unmatched ones (NO_MATCH is -1) both fall outside 1..3 and are
        // refused here; files are served by openAssetFile instead.
        int match = matcher.match(uri);
        if (match < 1 || match > 3) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Because query is synchronized, two concurrent calls cannot both see null and parse the
        // file twice; the list is then kept for the provider's lifetime.
        if (stickerPacks == null) {
            stickerPacks = readStickerPacks(getContext());
        }
        // Sticker queries get two columns, and both metadata forms get the thirteen pack columns,
        // in the order the row array below must follow.
        MatrixCursor cursor = new MatrixCursor(match == 3 ? new String[]{"sticker_file_name", "sticker_emoji"}
                : new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
                "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
                "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : stickerPacks) {
            // && binds tighter than ||, so code 1 takes every pack and code 2 only the pack whose
            // identifier equals the last path segment. For example, metadata/2 gives one row and
            // metadata/9 an empty cursor.
            if (match == 1 || match == 2 && pack.identifier.equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                        pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail, pack.publisherWebsite,
                        pack.privacyPolicyWebsite, pack.licenseAgreementWebsite, pack.imageDataVersion,
                        pack.avoidCache ? 1 : 0, pack.animated ? 1 : 0});
            } else if (match == 3 && pack.identifier.equals(uri.getLastPathSegment())) {
                // For stickers/2 this adds one row per sticker, holding its file name and its
                // emojis joined by commas. An unknown identifier leaves the cursor empty.
                for (StickerPack.Sticker sticker : pack.stickers) {
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // The path segments are stickers_asset, identifier and file name, so
            // stickers_asset/2/3.webp opens the asset 2/3.webp.
            if (matcher.match(uri) == 4) {
                return getContext().getAssets().openFd(uri.getPathSegments().get(1) + "/" + uri.getLastPathSegment());
            }
        } catch (IOException ignored) {
        }
        // The IOException for a missing asset is swallowed, so that failure and any URI that is
        // not code 4 both surface as FileNotFoundException naming the URI.
        throw new FileNotFoundException(uri.toString());
    }

    /**
     * Parses contents.json into one StickerPack per sticker_packs entry, in file order.
     * identifier, name, publisher, tray_image_file, stickers and each sticker's image_file and
     * emojis are required. A missing required key or any IO error becomes an
     * IllegalStateException, so the whole load fails rather than returning a partial list.
     */
    public static ArrayList<StickerPack> readStickerPacks(Context context) {
        AssetManager assets = context.getAssets();
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        try (InputStream in = assets.open("contents.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            JSONObject contents = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONArray packs = contents.getJSONArray("sticker_packs");
            for (int i = 0; i < packs.length(); i++) {
                JSONObject json = packs.getJSONObject(i);
                StickerPack pack = new StickerPack();
                pack.identifier = json.getString("identifier");
                pack.name = json.getString("name");
                pack.publisher = json.getString("publisher");
                pack.trayImageFile = json.getString("tray_image_file");
                pack.publisherEmail = json.optString("publisher_email");
                pack.publisherWebsite = json.optString("publisher_website");
                pack.privacyPolicyWebsite = json.optString("privacy_policy_website");
                pack.licenseAgreementWebsite = json.optString("license_agreement_website");
                // Packs without image_data_version get "1".
                pack.imageDataVersion = json.optString("image_data_version", "1");
                pack.avoidCache = json.optBoolean("avoid_cache");
                pack.animated = json.optBoolean("animated_sticker_pack");
                // The store links come from the top-level object, so every pack carries the same
                // two links.
                pack.androidPlayStoreLink = contents.optString("android_play_store_link");
                pack.iosAppStoreLink = contents.optString("ios_app_store_link");
                JSONArray stickers = json.getJSONArray("stickers");
                for (int j = 0; j < stickers.length(); j++) {
                    StickerPack.Sticker sticker = new StickerPack.Sticker();
                    sticker.imageFileName = stickers.getJSONObject(j).getString("image_file");
                    JSONArray emojis = stickers.getJSONObject(j).getJSONArray("emojis");
                    for (int k = 0; k < emojis.length(); k++) {
                        sticker.emojis.add(emojis.getString(k));
                    }
                    // Opening each sticker file adds its byte length to totalSize. It also fails
                    // the load when a file named in the JSON is absent from the pack's asset
                    // folder.
                    try (AssetFileDescriptor file = assets.openFd(pack.identifier + "/" + sticker.imageFileName)) {
                        pack.totalSize += file.getLength();
                    }
                    pack.stickers.add(sticker);
                }
                stickerPacks.add(pack);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read contents.json", e);
        }
        return stickerPacks;
    }

    @Override
    public String getType(Uri uri) {
        // Only asset URIs have a type: names ending in .png are image/png, and every other file
        // name is reported as image/webp.
        return matcher.match(uri) != 4 ? null : uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
    }

    /**
     * The provider is read-only, so inserts, deletes and updates all throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
