/*
 * Recomputes, after each layout, how many sticker thumbnails fit in one pack-list row and re-binds
 * the adapter only when that number changes.
 */
package stickers.common.core;

import android.view.ViewTreeObserver;

import com.quadelix.florksticker.R;
import com.quadelix.florksticker.StickerPackListActivity;

public class PackListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StickerPackListActivity activity;

    public PackListLayoutListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int imageSize = activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_padding);
        // Example: width 1080, padding 16 and image size 200 give (1080 - 32) / 200 = 5
        // thumbnails; integer division drops the partial one.
        int count = (activity.packList.getWidth() - 2 * padding) / imageSize;
        // notifyDataSetChanged triggers another layout pass, which calls this listener again, so
        // re-binding on every call would keep re-binding.
        if (count != activity.adapter.maxNumberOfStickersInARow) {
            activity.adapter.maxNumberOfStickersInARow = count;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
