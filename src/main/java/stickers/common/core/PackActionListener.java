/*
 * Connects the pack list adapter's add-button callback to the list activity, which sends the
 * chosen pack to WhatsApp.
 */
package stickers.common.core;

import com.quadelix.florksticker.StickerPackListActivity;

public class PackActionListener implements StickerPackListAdapter.ActionListener {

    public final StickerPackListActivity activity;

    public PackActionListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddButtonClicked(StickerPack pack) {
        activity.addStickerPackToWhatsApp(pack);
    }
}
