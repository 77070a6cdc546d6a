/*
 * Fills the details screen's grid with one square image cell per sticker of a single pack and
 * manages one shared enlarged view. Tapping a cell loads that sticker into the enlarged view and
 * shows it, and tapping the enlarged view hides it again. Cells are SimpleDraweeViews built in
 * code at cellSize with cellPadding on every side, and they show errorResource when an image fails
 * to load.
 */
package stickers.common.core;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class StickerPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater layoutInflater;
    public final int errorResource, cellSize, cellPadding;
    public final StickerPack stickerPack;
    public final SimpleDraweeView expandedStickerView;

    public StickerPreviewAdapter(LayoutInflater layoutInflater, int errorResource, int cellSize, int cellPadding,
                                 StickerPack stickerPack, SimpleDraweeView expandedStickerView) {
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.stickerPack = stickerPack;
        this.expandedStickerView = expandedStickerView;
        // Registered once here rather than on each bind, because one enlarged view serves every
        // cell.
        expandedStickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView cell = new SimpleDraweeView(layoutInflater.getContext());
        cell.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
        cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        cell.getHierarchy().setFailureImage(errorResource);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The URI is final so that the click listener below shows the same sticker this cell
        // displays.
        final Uri uri = b.t.Stickers.assetUri(stickerPack.identifier, stickerPack.stickers.get(position).imageFileName);
        SimpleDraweeView cell = (SimpleDraweeView) holder.itemView;
        cell.setImageURI(uri);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedStickerView.setImageURI(uri);
                expandedStickerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerPack.stickers.size();
    }
}
