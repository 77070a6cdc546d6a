/*
 * Base for screens that hand a pack to WhatsApp. It sends the enable-pack intent with the pack id,
 * this app's provider authority and the pack name, and shows a toast when no installed app handles
 * that action.
 */
package stickers.common.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.quadelix.florksticker.R;
import com.quadelix.florksticker.StickerContentProvider;

public abstract class AddStickerPackActivity extends BaseActivity {

    public void addStickerPackToWhatsApp(StickerPack pack) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", pack.name);
        try {
            // Started for a result under request code 200.
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.whatsapp_not_installed, Toast.LENGTH_LONG).show();
        }
    }
}
