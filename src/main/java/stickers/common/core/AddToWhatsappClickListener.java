/*
 * Click handler for the details screen's add button; each click sends whatever pack the activity
 * holds in stickerPack at that moment.
 */
package stickers.common.core;

import android.view.View;

import com.quadelix.florksticker.StickerPackDetailsActivity;

public class AddToWhatsappClickListener implements View.OnClickListener {

    public final StickerPackDetailsActivity activity;

    public AddToWhatsappClickListener(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addStickerPackToWhatsApp(activity.stickerPack);
    }
}
