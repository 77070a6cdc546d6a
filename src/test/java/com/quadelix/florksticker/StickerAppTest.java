/*
 * Robolectric tests that drive the real activities and content provider against the shipped
 * assets, which hold two packs with identifiers 1 and 2. open runs an activity to a visible, idle
 * state with background tasks run inline. openDetails passes a pack through a Parcel first, and
 * WhatsAppFake answers whitelist queries in place of WhatsApp, so add status can be checked. Each
 * test clicks views and inspects the intents the activity started, through next.
 */
package com.quadelix.florksticker;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

import b.t.Stickers;
import stickers.common.core.StickerPack;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerAppTest {

    /**
     * Store page URL that the share text, the info screen and the rating prompt are expected to
     * point to.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.quadelix.florksticker";

    /**
     * Running AsyncTask work on the calling thread and then idling the main looper lets tests
     * assert right after opening, without waiting for background work.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * pack is an index into the loaded list: index 0 is identifier 1 and index 1 is identifier 2.
     */
    static StickerPackDetailsActivity openDetails(int pack) {
        Parcel parcel = Parcel.obtain(); // as Android passes it on
        StickerContentProvider.readStickerPacks(getApplication()).get(pack).writeToParcel(parcel, 0);
        // The parcel must be rewound, or createFromParcel would start reading after the written
        // data.
        parcel.setDataPosition(0);
        return open(StickerPackDetailsActivity.class, new Intent().putExtra("show_up_button", true)
                .putExtra("sticker_pack", StickerPack.CREATOR.createFromParcel(parcel)));
    }

    /**
     * Builds the info screen intent with the given pack's tray.png URI and the store page as
     * website. Pack 9 has no tray image in assets, so its icon cannot load.
     */
    static StickerPackInfoActivity openInfo(String trayPack, String email) {
        return open(StickerPackInfoActivity.class, new Intent().putExtra("sticker_pack_email", email)
                .putExtra("sticker_pack_tray_icon", Stickers.assetUri(trayPack, "tray.png").toString()).putExtra("sticker_pack_website", STORE));
    }

    /**
     * Pops the next intent this activity started, or returns null if there is none.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        // Opens the app as the launcher would: it starts the launcher activity, then the screen
        // that activity forwarded to. With two packs shipped, that screen is the list.
        Intent launch = getApplication().getPackageManager().getLaunchIntentForPackage("com.quadelix.florksticker");
        StickerPackListActivity list = open(StickerPackListActivity.class, next(open(Class.forName(
                launch.getComponent().getClassName()).asSubclass(Activity.class), launch)));
        assertEquals(2, list.adapter.getItemCount());
        View screen = list.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten rounds of 100 ms real sleep plus 100 ms of looper time give the thumbnails about a
        // second to appear in the drawn bitmap.
        for (int i = 0; i < 10; i++) { // Fresco loads the thumbnails in the background, then fades them in
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(bitmap));
        }
        // Prints the visible text and writes a screenshot for manual inspection; only the item
        // count is asserted.
        System.out.println(ShadowView.innerText(screen));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        System.out.println("Screenshot: target/start.png");
    }

    @Test
    public void packListShowsStatusOpensAddsAndLinks() {
        // With the fake installed, pack 1 reports as added and pack 2 does not.
        WhatsAppFake.install();
        StickerPackListActivity list = open(StickerPackListActivity.class, new Intent().putParcelableArrayListExtra(
                "sticker_pack_list", StickerContentProvider.readStickerPacks(getApplication())));
        assertEquals("Paquetes de stickers", list.getSupportActionBar().getTitle());
        // Row 1 is pack 2, which still shows its add button and three thumbnails.
        View row = list.packList.getChildAt(1);
        assertEquals(View.VISIBLE, list.packList.getChildAt(0).findViewById(R.id.sticker_pack_list_item_added).getVisibility());
        assertEquals("Flork Morado", ((TextView) row.findViewById(R.id.sticker_pack_title)).getText());
        assertEquals(3, ((ViewGroup) row.findViewById(R.id.sticker_packs_list_item_image_list)).getChildCount());
        // An ad request has been made by the time the list is visible.
        assertNotNull(((AdView) list.findViewById(R.id.adView)).request);
        assertTrue(d.e.b.a.e.a.aq.a().f);
        // The add button sends WhatsApp's enable intent for pack 2. Tapping the row opens details
        // with an up button and stores the star counter.
        row.findViewById(R.id.add_button_on_list).performClick();
        Intent add = next(list);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("2", add.getStringExtra("sticker_pack_id"));
        row.performClick();
        Intent details = next(list);
        assertEquals("2", details.<StickerPack>getParcelableExtra("sticker_pack").identifier);
        assertTrue(details.getBooleanExtra("show_up_button", false));
        assertEquals(1, list.getSharedPreferences("valor1", 0).getInt("star", 0));
        // The floating menu item opens its link and collapses the menu.
        list.fabMenu.expand();
        list.floatInstagram.performClick();
        assertEquals("https://www.instagram.com/pixelgrove_/", next(list).getDataString());
        assertFalse(list.fabMenu.isExpanded());
    }

    @Test
    public void detailsShowPreviewAddShareAndOpenInfo() {
        WhatsAppFake.install();
        // The fake reports pack 1 as whitelisted, so its details show the already-added text.
        assertEquals(View.VISIBLE, openDetails(0).alreadyAddedText.getVisibility());
        StickerPackDetailsActivity details = openDetails(1);
        assertEquals("Flork Morado", ((TextView) details.findViewById(R.id.pack_name)).getText());
        assertEquals(View.VISIBLE, details.addToWhatsappButton.getVisibility());
        assertEquals(3, details.stickerList.getChildCount());
        assertEquals(3, details.layoutManager.getSpanCount());
        // Tapping a grid cell shows the enlarged view, and tapping that view hides it.
        details.stickerList.getChildAt(1).performClick();
        View expanded = details.findViewById(R.id.sticker_details_expanded_sticker);
        assertEquals(View.VISIBLE, expanded.getVisibility());
        expanded.performClick();
        assertEquals(View.GONE, expanded.getVisibility());
        details.addToWhatsappButton.performClick();
        Intent add = next(details);
        assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals("Flork Morado", add.getStringExtra("sticker_pack_name"));
        // The share text ends with the store URL, and the info menu item passes pack 2's tray icon
        // URI. The home item finishes the screen through BaseActivity.
        details.findViewById(R.id.compartir).performClick();
        assertTrue(next(details).getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        shadowOf(details).clickMenuItem(R.id.action_info);
        Intent info = next(details);
        assertEquals(Stickers.assetUri("2", "tray.png").toString(), info.getStringExtra("sticker_pack_tray_icon"));
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void ratingPromptOnThresholds() {
        // Sets the static counters directly. A star count of 4 shows no prompt, while 3 and 15 do.
        // Declining leaves the stored click count at 10; accepting stores 20 and opens the store
        // page.
        StickerPackListActivity.clickCount = 10;
        StickerPackListActivity.starCount = 4;
        openDetails(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        StickerPackListActivity.starCount = 3;
        StickerPackDetailsActivity details = openDetails(0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ButtonNot).performClick();
        assertEquals(10, details.getSharedPreferences("valor", 0).getInt("clic", 0));
        StickerPackListActivity.starCount = 15;
        details = openDetails(0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ButtonYes).performClick();
        assertEquals(20, details.getSharedPreferences("valor", 0).getInt("clic", 0));
        assertEquals(STORE, next(details).getDataString());
    }

    @Test
    public void addWithoutWhatsAppSaysSo() {
        // Starting an unresolvable intent now throws ActivityNotFoundException, so without
        // WhatsApp the toast path in addStickerPackToWhatsApp runs.
        shadowOf(getApplication()).checkActivities(true);
        openDetails(1).addToWhatsappButton.performClick();
        assertEquals("WhatsApp no está instalado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoRowsOpenLinksAndEmptyOnesHide() {
        // Pack 1's tray icon loads as the row's start drawable, and the website and email rows
        // fire VIEW and SENDTO intents. A row with no value is hidden.
        StickerPackInfoActivity info = openInfo("1", "hola@pixelgrove.example");
        assertNotNull(((TextView) info.findViewById(R.id.tray_icon)).getCompoundDrawablesRelative()[0]);
        info.findViewById(R.id.view_webpage).performClick();
        assertEquals(STORE, next(info).getDataString());
        info.findViewById(R.id.send_email).performClick();
        Intent mail = next(info);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("hola@pixelgrove.example", mail.getData().getSchemeSpecificPart());
        assertEquals(View.GONE, info.findViewById(R.id.license_agreement).getVisibility());
        // Pack 9 has no tray image and no email is given, so no icon appears and the email row is
        // hidden.
        info = openInfo("9", "");
        assertNull(((TextView) info.findViewById(R.id.tray_icon)).getCompoundDrawablesRelative()[0]);
        assertEquals(View.GONE, info.findViewById(R.id.send_email).getVisibility());
    }

    /**
     * Queries this app's provider at the given path, such as metadata/2.
     */
    static Cursor query(String path) {
        return getApplication().getContentResolver()
                .query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/" + path), null, null, null, null);
    }

    @Test
    public void providerAnswersForShippedPacksOnly() throws Exception {
        // Both shipped packs are listed, and pack 2's metadata, last sticker row and a sticker
        // file are all served. The unknown pack 9 gives empty cursors and a FileNotFoundException.
        assertEquals(2, query("metadata").getCount());
        Cursor pack = query("metadata/2");
        assertTrue(pack.moveToFirst());
        assertEquals("Flork Morado", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        Cursor stickers = query("stickers/2");
        assertTrue(stickers.moveToLast());
        assertEquals("👍,🎉", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        assertTrue(getApplication().getContentResolver().openInputStream(Stickers.assetUri("2", "3.webp")).read() >= 0);
        assertEquals(0, query("metadata/9").getCount() + query("stickers/9").getCount());
        assertThrows(FileNotFoundException.class, () ->
                getApplication().getContentResolver().openInputStream(Stickers.assetUri("9", "1.webp")));
    }

    /** Plays WhatsApp's whitelist provider: pack 1 of this app is added. */
    public static class WhatsAppFake extends StickerContentProvider {

        /**
         * Registered only under the consumer WhatsApp authority, so the query isWhitelisted sends
         * to the business variant finds no provider.
         */
        static void install() {
            Robolectric.setupContentProvider(WhatsAppFake.class, "com.whatsapp.provider.sticker_whitelist_check");
        }

        /**
         * Ignores the path and returns a single row: result 1 only for this app's authority with
         * identifier 1, otherwise 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{AUTHORITY.equals(uri.getQueryParameter("authority"))
                    && "1".equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }
    }
}
