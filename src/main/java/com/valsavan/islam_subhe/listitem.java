/*
 * Holds one playable entry, a display title and a raw sound resource id, that Gson rebuilds from
 * the JSON list sent to the player screen.
 */
package com.valsavan.islam_subhe;

public class listitem {
    public String Title;
    public int sound;

    public listitem(String title, int sound) {

        Title = title;
        this.sound = sound;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
