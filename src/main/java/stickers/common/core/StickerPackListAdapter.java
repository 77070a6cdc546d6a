/*
 * Binds the pack list. Each row shows a pack's name and publisher, either an added marker or an
 * add button depending on whitelisted, and up to maxNumberOfStickersInARow thumbnails loaded
 * through the provider's asset URIs. The add button reports to the ActionListener. Tapping the row
 * increments the static star counter on StickerPackListActivity, stores it, and opens the details
 * screen with the pack and an up button.
 */
package stickers.common.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.quadelix.florksticker.R;
import com.quadelix.florksticker.StickerPackDetailsActivity;
import com.quadelix.florksticker.StickerPackListActivity;

import java.util.List;

public class StickerPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ActionListener {
        void onAddButtonClicked(StickerPack pack);
    }

    public List<StickerPack> stickerPacks;
    public final ActionListener actionListener;
    /**
     * Starts at 0, so rows show no thumbnails until PackListLayoutListener sets the real count
     * after the first layout.
     */
    public int maxNumberOfStickersInARow;

    public StickerPackListAdapter(List<StickerPack> stickerPacks, ActionListener actionListener) {
        this.stickerPacks = stickerPacks;
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because each bind looks up the row's views by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_packs_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StickerPack pack = stickerPacks.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.sticker_pack_title)).setText(pack.name);
        ((TextView) row.findViewById(R.id.sticker_pack_publisher)).setText(pack.publisher);
        // The marker and the button are both set on every bind, because a recycled row may still
        // show the previous pack's state.
        row.findViewById(R.id.sticker_pack_list_item_added).setVisibility(pack.whitelisted ? View.VISIBLE : View.GONE);
        View addButton = row.findViewById(R.id.add_button_on_list);
        addButton.setVisibility(pack.whitelisted ? View.GONE : View.VISIBLE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAddButtonClicked(pack);
            }
        });
        LinearLayout images = row.findViewById(R.id.sticker_packs_list_item_image_list);
        // A recycled row keeps the thumbnails of its previous pack, so they are cleared before new
        // ones are added.
        images.removeAllViews();
        Context context = row.getContext();
        int size = context.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Shows the smaller of row capacity and sticker count; for example, a capacity of 5 with 3
        // stickers gives 3 thumbnails.
        for (int i = 0; i < Math.min(maxNumberOfStickersInARow, pack.stickers.size()); i++) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setImageURI(b.t.Stickers.assetUri(pack.identifier, pack.stickers.get(i).imageFileName));
            images.addView(image);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // The counter is static and shared by every row. commit writes synchronously, so
                // the stored value matches the counter before the details screen starts.
                StickerPackListActivity.starCount++;
                context.getSharedPreferences("valor1", Context.MODE_PRIVATE).edit()
                        .putInt("star", StickerPackListActivity.starCount).commit();
                Intent intent = new Intent(context, StickerPackDetailsActivity.class);
                intent.putExtra("show_up_button", true);
                intent.putExtra("sticker_pack", pack);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }
}
