/*
 * Launch screen that reads the packs from assets and forwards at once. A single pack opens its
 * details screen without an up button; any other count, zero included, opens the pack list.
 */
package com.quadelix.florksticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stickers.common.core.StickerPack;

import java.util.ArrayList;

public class EntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<StickerPack> stickerPacks = StickerContentProvider.readStickerPacks(this);
        Intent intent;
        if (stickerPacks.size() == 1) {
            intent = new Intent(this, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", false);
            intent.putExtra("sticker_pack", stickerPacks.get(0));
        } else {
            intent = new Intent(this, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
        }
        startActivity(intent);
        // Finishing takes this screen off the back stack, so back from the next screen leaves the
        // app.
        finish();
    }
}
