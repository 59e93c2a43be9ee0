package com.valsavan.islam_subhe;

/**
 * Lists the anashid by title and opens Sound_Anashid on the tapped one; the twin of List_Gouran,
 * with its layouts and ads.
 */
public class List_Anashed extends List_Gouran {

    {
        Titles = new String[]{
                "سأقبل ياخالقي ", "مالي وقفت على القبور", "كل القلوب الى الحبيب تميل",
                "الى عرفات سنمضي غداُ", "يانفس توبي فإن الموت قد حان", "سوف نبقى هنا",
                "نعمك يا عظيم", "انشودة يا هلال", "إلهى بمن ارتجـــى", "دعاء اللهم نسالك المعافاة",
                "تكبيرات العيد"
        };
        MP3Sounds = new int[]{
                R.raw.saabl, R.raw.maliw, R.raw.alalob, R.raw.arfat, R.raw.yanfs, R.raw.sofa,
                R.raw.yazim, R.raw.hilal, R.raw.artagi, R.raw.douaa, R.raw.aeed
        };
        player = Sound_Anashid.class;
    }
}
