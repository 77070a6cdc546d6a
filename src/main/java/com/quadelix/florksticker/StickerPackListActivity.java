/*
 * Lists the sticker packs passed in the launching intent and loads the two rating counters from
 * shared preferences into static fields that StickerPackDetailsActivity reads and updates.
 * onCreate also runs an ads initialization block, loads a banner ad and wires a floating action
 * menu and two buttons that each open a fixed web or store page. Each onResume starts a
 * LoadPacksTask that refreshes every pack's whitelisted flag off the UI thread and hands the list
 * back to the adapter; onPause cancels it.
 */
package com.quadelix.florksticker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import stickers.common.core.AddStickerPackActivity;
import stickers.common.core.PackActionListener;
import stickers.common.core.PackListLayoutListener;
import stickers.common.core.StickerPack;
import stickers.common.core.StickerPackListAdapter;
import d.e.b.a.e.a.aq;
import d.e.b.a.e.a.g10;
import d.e.b.a.e.a.kr;
import d.e.b.a.e.a.l10;
import d.e.b.a.e.a.ln;
import d.e.b.a.e.a.xa0;
import d.e.b.a.e.a.xp;
import d.e.b.a.e.a.yp;
import d.e.b.a.e.a.zp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPackListActivity extends AddStickerPackActivity {

    public FloatingActionButton floatGooglePlay,floatValorar,floatInstagram;
    public FloatingActionsMenu fabMenu;
    public AdView adView;
    /**
     * Static so StickerPackDetailsActivity can read and change them without passing them along;
     * both are reloaded from preferences on each onCreate here.
     */
    public static int starCount;
    public static int clickCount;


    public ArrayList<StickerPack> stickerPacks;
    public StickerPackListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView packList;
    public LoadPacksTask loadTask;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        packList = findViewById(R.id.sticker_pack_list);
        // The intent must carry "sticker_pack_list"; a null list makes the later size() and
        // toArray calls throw.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        adapter = new StickerPackListAdapter(stickerPacks, menuListener);
        packList.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(packList.getContext(), layoutManager.getOrientation());
        packList.addItemDecoration(dividerItemDecoration);
        packList.setLayoutManager(layoutManager);
        packList.getViewTreeObserver().addOnGlobalLayoutListener(
                new PackListLayoutListener(this));



        if (getSupportActionBar() != null) {
            ActionBar bar = getSupportActionBar();
            // The title's plural form follows the pack count, so one pack gives the singular
            // wording.
            String title = getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, stickerPacks.size());
            bar.setTitle(title);
        }

        SharedPreferences preferences = getSharedPreferences("valor", Activity.MODE_PRIVATE);
        // With no saved value clickCount defaults to 10 and starCount to 0; 10 already meets the
        // detail screen's clickCount check, but 0 matches none of its star thresholds, so no
        // prompt shows until starCount reaches one of them.
        clickCount = preferences.getInt("clic",10);

        SharedPreferences preferences1 = getSharedPreferences("valor1", Activity.MODE_PRIVATE);
        starCount = preferences1.getInt("star",0);
        OnInitializationCompleteListener listener1 = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // Mobile Ads SDK initialization
        aq settingsManager = aq.a();
        synchronized (settingsManager.c) {
            if (settingsManager.e) {
                settingsManager.b.add(listener1);
            } else if (settingsManager.f) {
                settingsManager.c();
            } else {
                settingsManager.e = true;
                settingsManager.b.add(listener1);

                try {
                    if (false) {
                        throw new RemoteException();
                    } else {
                        if (g10.a == null) {
                            g10.a = new g10();
                        }
                        g10.a.a(this, null);
                        settingsManager.d(this);
                        settingsManager.d_4.s2(new zp(settingsManager));
                        settingsManager.d_4.a2(new l10());
                        settingsManager.d_4.b();
                        settingsManager.d_4.X1(null, ObjectWrapper.wrap(null));
                        kr.a(this);
                        if (!ln.a.d.a(kr.c3) && !settingsManager.b().endsWith("0")) {
                            d.e.b.a.a.u.a_2.J2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingsManager.h_2 = new yp(settingsManager);
                            xa0.a.post(new xp(settingsManager,listener1));
                        }
                    }
                } catch (RemoteException e) {
                    d.e.b.a.a.u.a_2.c3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The banner uses a default ad request and is loaded after the initialization block above
        // has run.
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    fabMenu = findViewById(R.id.fab_principal);
    floatGooglePlay = findViewById(R.id.float_googleplay);
    floatInstagram = findViewById(R.id.float_ig);
    floatValorar = findViewById(R.id.float_valorar);
    // Each floating-menu action opens a fixed URI with ACTION_VIEW and then collapses the menu so
    // it is closed when the user returns.
    floatInstagram.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse("https://www.instagram.com/pixelgrove_/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            fabMenu.collapse();
        }
    });
        floatValorar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(getString(R.string.google_play_link_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                fabMenu.collapse();
            }
        });
        floatGooglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Pixelgrove+Apps");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                fabMenu.collapse();
            }
        });
        // These two buttons open the same pages as two of the floating actions, without any menu
        // to collapse.
        View valorar = findViewById(R.id.btn_valorar_app);
        View masStickets = findViewById(R.id.btn_mas_stickers);

    masStickets.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Pixelgrove+Apps");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    });
        valorar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(getString(R.string.google_play_link_app));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) keeps a pending refresh from touching the adapter after the screen is
        // paused; AsyncTask skips onPostExecute for a cancelled task.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is needed on each resume because an AsyncTask instance can run only once;
        // rerunning it updates packs added while the screen was away.
        loadTask = new LoadPacksTask(this);
        // toArray copies the list's references into a new array, so the task updates the same
        // StickerPack objects the adapter already holds.
        loadTask.execute(stickerPacks.toArray(new StickerPack[0]));
    }

    /**
     * Set by a field initializer, which runs before onCreate, so it already exists when onCreate
     * passes it to the adapter.
     */
    public final StickerPackListAdapter.ActionListener menuListener = new PackActionListener(this);


    /**
     * Static and holding only a weak reference so the running task does not keep a finished
     * activity in memory.
     */
    public static class LoadPacksTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {
        public final WeakReference<StickerPackListActivity> stickerPackListActivityWeakReference;

        public LoadPacksTask(StickerPackListActivity stickerPackListActivity) {
            this.stickerPackListActivityWeakReference = new WeakReference<>(stickerPackListActivity);
        }

        @Override
        public List<StickerPack> doInBackground(StickerPack... stickerPackArray) {
            final StickerPackListActivity stickerPackListActivity = stickerPackListActivityWeakReference.get();
            if (stickerPackListActivity != null) {
                // Each pack's whitelisted flag is set in place; if the activity is gone the flags
                // stay as they were but the list is still returned.
                for (StickerPack stickerPack : stickerPackArray) {
                    stickerPack.whitelisted = b.t.Stickers.isWhitelisted(stickerPackListActivity, stickerPack.identifier);
                }
            }
            // Arrays.asList gives a fixed-size list backed by the same array, which then becomes
            // the adapter's data.
            return Arrays.asList(stickerPackArray);

        }

        @Override
        public void onPostExecute(List<StickerPack> stickerPackList) {
            final StickerPackListActivity stickerPackListActivity = stickerPackListActivityWeakReference.get();
            if (stickerPackListActivity != null) {
                // Replaces the adapter's list and redraws every row so the updated flags show;
                // nothing happens if the activity no longer exists.
                stickerPackListActivity.adapter.stickerPacks =    stickerPackList;
                stickerPackListActivity.adapter.notifyDataSetChanged();
            }

        }
    }
}
