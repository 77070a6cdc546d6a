/*
 * Data holder for one sticker pack and its stickers, filled from contents.json by
 * StickerContentProvider and passed between activities as a Parcelable. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them. That order is eleven strings as
 * one array, three flags as one array, the total size, the sticker count, then each sticker's file
 * name and emoji list.
 */
package stickers.common.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StickerPack implements Parcelable {

    public String identifier, name, publisher, trayImageFile, publisherEmail, publisherWebsite,
            privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, androidPlayStoreLink, iosAppStoreLink;
    /**
     * whitelisted is not set from the JSON, but it is still carried through the parcel.
     */
    public boolean avoidCache, animated, whitelisted;
    /**
     * Sum of the byte lengths of the pack's sticker files.
     */
    public long totalSize;
    public List<Sticker> stickers = new ArrayList<>();

    public static class Sticker {
        public String imageFileName;
        public List<String> emojis = new ArrayList<>();
    }

    public StickerPack() {
    }

    protected StickerPack(Parcel in) {
        // Positions 0 to 10 follow the string array in writeToParcel; changing one side without
        // the other shifts every later field.
        String[] s = in.createStringArray();
        identifier = s[0];
        name = s[1];
        publisher = s[2];
        trayImageFile = s[3];
        publisherEmail = s[4];
        publisherWebsite = s[5];
        privacyPolicyWebsite = s[6];
        licenseAgreementWebsite = s[7];
        imageDataVersion = s[8];
        androidPlayStoreLink = s[9];
        iosAppStoreLink = s[10];
        boolean[] flags = in.createBooleanArray();
        avoidCache = flags[0];
        animated = flags[1];
        whitelisted = flags[2];
        totalSize = in.readLong();
        // The count written by writeToParcel drives this loop; a count of zero gives a pack with
        // no stickers.
        for (int i = in.readInt(); i > 0; i--) {
            Sticker sticker = new Sticker();
            sticker.imageFileName = in.readString();
            // Fills the emoji list that the new Sticker already created.
            in.readStringList(sticker.emojis);
            stickers.add(sticker);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{identifier, name, publisher, trayImageFile, publisherEmail, publisherWebsite,
                privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, androidPlayStoreLink, iosAppStoreLink});
        dest.writeBooleanArray(new boolean[]{avoidCache, animated, whitelisted});
        dest.writeLong(totalSize);
        dest.writeInt(stickers.size());
        for (Sticker sticker : stickers) {
            dest.writeString(sticker.imageFileName);
            dest.writeStringList(sticker.emojis);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
