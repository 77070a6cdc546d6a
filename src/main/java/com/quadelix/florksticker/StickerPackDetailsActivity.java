/*
 * Shows one sticker pack passed in the launching intent: header fields, a grid of sticker previews
 * whose column count follows the list's measured width, a banner ad, a share button and an info
 * menu item. Each onResume starts a LoadDetailsTask that checks the pack off the UI thread, and
 * its onPostExecute switches between the add button and the already-added text; onPause cancels
 * that task. A rating prompt can appear in onCreate, driven by two static counters on
 * StickerPackListActivity, and answering it writes a new click count back through saveClickCount.
 */
package com.quadelix.florksticker;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import stickers.common.core.AddStickerPackActivity;
import stickers.common.core.AddToWhatsappClickListener;
import stickers.common.core.StickerPack;
import stickers.common.core.StickerPreviewAdapter;

import java.lang.ref.WeakReference;

public class StickerPackDetailsActivity extends AddStickerPackActivity {

    /**
     * Index into the varargs of LoadDetailsTask.doInBackground; onResume passes exactly one pack,
     * so slot 0 is that pack.
     */
    public static final int defaultIndex = 0;
    public View divider;


    /**
     * Persists the shared static StickerPackListActivity.clickCount under key "clic" in the
     * "valor" preferences, the same file and key StickerPackListActivity.onCreate reads back with
     * a default of 10. commit writes synchronously, so the value is stored before the method
     * returns.
     */
    public static void saveClickCount(StickerPackDetailsActivity stickerpack){
        SharedPreferences prefs = stickerpack.getSharedPreferences("valor", MODE_PRIVATE);
        int value = StickerPackListActivity.clickCount;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("clic", value);
        editor.commit();
    }

    public RecyclerView stickerList;
    public StickerPreviewAdapter adapter;
    public View addToWhatsappButton;
    public View alreadyAddedText;
    public StickerPack stickerPack;
    public GridLayoutManager layoutManager;
    /**
     * Last span count applied by gridSizeListener; it starts at 0, so the first layout pass that
     * yields a non-zero column count always applies it.
     */
    public int columnCount;
    /**
     * Replaced with a new task on every onResume and cancelled in onPause.
     */
    public LoadDetailsTask loadTask;
    public AdView adView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        ActionBar bar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.detailColor));
        bar.setBackgroundDrawable(colorDrawable);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);

        boolean shouldShowUpButton = getIntent().getBooleanExtra("show_up_button", false);
        // The intent must carry "sticker_pack"; without it stickerPack is null and the later reads
        // of its fields throw.
        stickerPack = getIntent().getParcelableExtra("sticker_pack");

        TextView packNameTextView = findViewById(R.id.pack_name);
        TextView packPublisherTextView = findViewById(R.id.author);
        ImageView packTrayIcon = findViewById(R.id.tray_image);
        TextView packSizeTextView = findViewById(R.id.pack_size);
        SimpleDraweeView packageSticker = findViewById(R.id.sticker_details_expanded_sticker);

        View sharebutton = findViewById(R.id.compartir);

        addToWhatsappButton = findViewById(R.id.add_to_whatsapp_button);
        alreadyAddedText = findViewById(R.id.already_added_text);




        // Starts with one column only as a placeholder; gridSizeListener sets the real span once
        // the list has a width.
        layoutManager = new GridLayoutManager(this, 1);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(layoutManager);
        // Registered as a global layout listener because the list's width is only known after
        // layout, and it is re-checked on every later layout pass such as a rotation.
        stickerList.getViewTreeObserver().addOnGlobalLayoutListener(gridSizeListener);
        stickerList.addOnScrollListener(scrollListener);
        divider = findViewById(R.id.divider);

        // adapter is still null on a new activity instance, so this block builds the adapter and
        // attaches it to the list.
        if (adapter == null) {
            adapter = new StickerPreviewAdapter(
                    getLayoutInflater(),
                    R.drawable.sticker_error,
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                    stickerPack,
                    packageSticker);
            stickerList.setAdapter(adapter);
        }

        packNameTextView.setText(stickerPack.name);
        packPublisherTextView.setText("Pixelgrove");
        // The tray icon URI is built from the pack identifier and tray file name;
        // onOptionsItemSelected builds the same URI to hand to the info screen.
        packTrayIcon.setImageURI(b.t.Stickers.assetUri(stickerPack.identifier, stickerPack.trayImageFile));
        // totalSize is a byte count; formatShortFileSize turns it into a short, locale-formatted
        // size with a unit such as kB or MB.
        packSizeTextView.setText(Formatter.formatShortFileSize(this, stickerPack.totalSize));


        // The listener is given this activity, so the add flow runs from this screen.
        addToWhatsappButton.setOnClickListener(new AddToWhatsappClickListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowUpButton);
            ActionBar titleBar = getSupportActionBar();
            String title;
            // With the up button shown the title uses the multiple-pack string; otherwise it uses
            // the list title's plural form for a quantity of 1.
            if(shouldShowUpButton){
                title = getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack);
            }else {
                title = getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1);
            }
            titleBar.setTitle(title);
            // Zero elevation removes the action bar's shadow; setElevation needs API 21, hence the
            // version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                titleBar.setElevation(0);
            }
        }

        // The animation indicator shows only for animated packs and takes no space otherwise.
        findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animated ? View.VISIBLE : View.GONE);
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());


        // The prompt needs clickCount to be exactly 10 and starCount to be one of 3, 5, 10, 15 or
        // 20; for example starCount 5 with clickCount 10 passes the second check. starCount can
        // equal only one value, so these checks show at most one dialog per onCreate. Both
        // counters are static fields loaded in StickerPackListActivity.onCreate.
        if(StickerPackListActivity.starCount == 3 &&  StickerPackListActivity.clickCount == 10){
            showRatingDialog();
        }
        if(StickerPackListActivity.starCount == 5 &&  StickerPackListActivity.clickCount == 10){
            showRatingDialog();
        }
        if(StickerPackListActivity.starCount == 10 &&  StickerPackListActivity.clickCount == 10){
            showRatingDialog();
        }
        if(StickerPackListActivity.starCount == 15 &&  StickerPackListActivity.clickCount == 10){
            showRatingDialog();
        }
        if(StickerPackListActivity.starCount == 20 &&  StickerPackListActivity.clickCount == 10){
            showRatingDialog();
        }

        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or starting the share intent is caught and dropped,
                // for example when no app handles ACTION_SEND, so the tap then does nothing.
                try {

                    //Crear el Intent

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    //Establecer el tipo de contenido

                    shareIntent.setType("text/plain");
                    //Añadir informacion extra

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The message body is this greeting followed on a new line by the store link
                    // string.
                    String textoEmail = "Hola, Puedes descargar la app de " + getString(R.string.app_name) + " desde: \n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textoEmail + getString(R.string.google_play_link_app));
                    //Inicializar Activity

                    startActivity(shareIntent);
                }catch (Exception e){
                }
            }
        });

    }


    //Menu Toolbar

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The extra keys here must match those StickerPackInfoActivity.onCreate reads; the tray
        // icon URI is passed as a String and parsed again there.
        if (item.getItemId() == R.id.action_info) {
            Intent intent = new Intent(this, StickerPackInfoActivity.class);
            intent.putExtra("sticker_pack_tray_icon", b.t.Stickers.assetUri(stickerPack.identifier, stickerPack.trayImageFile).toString());
            intent.putExtra("sticker_pack_website", stickerPack.publisherWebsite);
            intent.putExtra("sticker_pack_email", stickerPack.publisherEmail);
            intent.putExtra("sticker_pack_privacy_policy", stickerPack.privacyPolicyWebsite);
            intent.putExtra("sticker_pack_license_agreement", stickerPack.licenseAgreementWebsite);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Recomputes the column count on each global layout by integer division of the list width by
     * the sticker cell size, for example 1080 px / 240 px = 4 columns. The span is set and the
     * adapter rebound only when that count changes, so repeated layout passes do not trigger a
     * full refresh each time.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener gridSizeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int widthOfScreen = stickerList.getWidth();
            int widthOfImage = stickerList.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
            int numColumns = widthOfScreen / widthOfImage;
            if (columnCount != numColumns) {
                layoutManager.setSpanCount(numColumns);
                columnCount = numColumns;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };


    /**
     * Keeps the divider under the header visible only while the sticker grid is scrolled away from
     * its top.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateDividerVisibility(recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            updateDividerVisibility(recyclerView);
        }

        private void updateDividerVisibility(RecyclerView recyclerView) {
            // The vertical scroll offset is 0 at the top and positive once the list has scrolled
            // down.
            boolean shouldShowDivider = recyclerView.computeVerticalScrollOffset() > 0;
            if (divider != null) {
                divider.setVisibility(shouldShowDivider ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) stops a running check from updating the views after the screen is paused;
        // AsyncTask skips onPostExecute for a cancelled task.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is created each time because an AsyncTask instance can run only once;
        // re-checking on resume picks up a pack added while the screen was in the background.
        loadTask = new LoadDetailsTask(this);
        loadTask.execute(stickerPack);
    }

    /**
     * Static and holding only a weak reference, so a running check does not keep a finished
     * activity in memory; each callback first checks that the activity still exists.
     */
    public static class LoadDetailsTask extends AsyncTask<StickerPack, Void, Boolean> {

        public final WeakReference<StickerPackDetailsActivity> activityWeakReference;

        public LoadDetailsTask(StickerPackDetailsActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(StickerPack... stickerPacks) {
            StickerPack stickerPack = stickerPacks[defaultIndex];

            final StickerPackDetailsActivity activity = activityWeakReference.get();

            if (activity == null) {
                return false;
            }

            // The returned Boolean decides which of the two view states onPostExecute shows.
            return b.t.Stickers.isWhitelisted(activity, stickerPack.identifier);
        }


        @Override
        public void onPostExecute(Boolean isWhitelisted) {
            final StickerPackDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                // true hides the add button and the tap-to-preview hint and shows the
                // already-added text; false does the reverse. Every return path in doInBackground
                // yields a non-null value, so the unboxing here does not see null.
                if (isWhitelisted) {
                    activity.addToWhatsappButton.setVisibility(View.GONE);
                    activity.alreadyAddedText.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.GONE);

                } else {
                    activity.addToWhatsappButton.setVisibility(View.VISIBLE);
                    activity.alreadyAddedText.setVisibility(View.GONE);
                    activity.findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Builds a custom rating dialog from R.layout.valorar, fills its texts and icon from resources
     * and wires both buttons. Each button dismisses the dialog, sets a new clickCount and saves
     * it, and "yes" also opens the store page.
     */
    public void showRatingDialog(){
        AlertDialog.Builder alerta2 = new AlertDialog.Builder(this,R.style.AlertDialogTheme);

        View view2 = LayoutInflater.from(this).inflate(
                R.layout.valorar,findViewById(R.id.layout_dialog_container1)
        );

        alerta2.setView(view2);

        ((TextView) view2.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.titulo));
        ((TextView) view2.findViewById(R.id.TextMessage)).setText(getResources().getString(R.string.text));
        ((Button) view2.findViewById(R.id.ButtonNot)).setText(getResources().getString(R.string.no));
        ((Button) view2.findViewById(R.id.ButtonYes)).setText(getResources().getString(R.string.si));
        ((ImageView) view2.findViewById(R.id.imageIcon1)).setImageResource(R.drawable.ic_baseline_star_border_24);


        // The dialog is created before the listeners are set so both button handlers can capture
        // it as the final alertd and dismiss it.
        final AlertDialog alertd = alerta2.create();
        view2.findViewById(R.id.ButtonNot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertd.dismiss();
                // "No" stores 10, the value onCreate checks for, so the prompt can return when
                // starCount later equals another threshold.
                StickerPackListActivity.clickCount=10;
                StickerPackDetailsActivity.saveClickCount(StickerPackDetailsActivity.this);
            }
        });

        view2.findViewById(R.id.ButtonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertd.dismiss();

                Uri uri = Uri.parse(getString(R.string.google_play_link_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // "Yes" stores 20, which fails every clickCount == 10 check in onCreate.
                StickerPackListActivity.clickCount=20;
                StickerPackDetailsActivity.saveClickCount(StickerPackDetailsActivity.this);
            }
        });

        // A transparent window background leaves only the custom layout's own background visible.
        if (alertd.getWindow() != null){
            alertd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertd.show();
    }

}
