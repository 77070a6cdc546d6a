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

public class StickerPackListAdapter extends RecyclerView.Adapter<StickerPackListAdapter.PackViewHolder> {

    public interface ActionListener {
        void onAddButtonClicked(StickerPack pack);
    }

    public List<StickerPack> stickerPacks;
    public final ActionListener actionListener;
    public int maxNumberOfStickersInARow;

    public StickerPackListAdapter(List<StickerPack> stickerPacks, ActionListener actionListener) {
        this.stickerPacks = stickerPacks;
        this.actionListener = actionListener;
    }

    @Override
    public PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PackViewHolder holder, int position) {
        final StickerPack pack = stickerPacks.get(position);
        holder.title.setText(pack.name);
        holder.publisher.setText(pack.publisher);
        holder.addButton.setVisibility(pack.whitelisted ? View.GONE : View.VISIBLE);
        holder.addedMark.setVisibility(pack.whitelisted ? View.VISIBLE : View.GONE);
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAddButtonClicked(pack);
            }
        });
        holder.images.removeAllViews();
        Context context = holder.itemView.getContext();
        int size = context.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        for (int i = 0; i < Math.min(maxNumberOfStickersInARow, pack.stickers.size()); i++) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setImageURI(b.t.a_2.q(pack.identifier, pack.stickers.get(i).imageFileName));
            holder.images.addView(image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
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

    public static class PackViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, publisher;
        public final View addButton, addedMark;
        public final LinearLayout images;

        public PackViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sticker_pack_title);
            publisher = itemView.findViewById(R.id.sticker_pack_publisher);
            addButton = itemView.findViewById(R.id.add_button_on_list);
            addedMark = itemView.findViewById(R.id.sticker_pack_list_item_added);
            images = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        }
    }
}
