/*
 * Holds app-wide static data: a key string, the fixed table of content entries and an ad counter.
 * Every member is public, static and non-final, so any class can read or replace it, and a change
 * is seen by every reader in the process.
 */
package com.DalroZo.LaguMaherZeinTerlengkap;

public class Konstan {
    /**
     * Base64-formatted text held in a plain mutable static, so reassigning it changes the value
     * for every later reader.
     */
    public static String keyDeskripsi = "StpXombvaE1xcG4L6C1UEw==";

    /**
     * Twenty-nine entries, each a display title with an audio name and a lyric name formed by
     * appending .xml and .txt to that title. The entries at indexes 15, 27 and 28 hold identical
     * values, so lookups by title or file name cannot tell them apart, while lookups by position
     * still reach separate objects. The array can be replaced, and its elements can be changed
     * through KontenModel's setters.
     */
    public static KontenModel[] LIST_KONTEN = new KontenModel[]{
            new KontenModel("Maher Zain-Ku Milikmu", "Maher Zain-Ku Milikmu.xml", "Maher Zain-Ku Milikmu.txt"),
            new KontenModel("Irfan Makki Ft. Maher Zain-I Believe", "Irfan Makki Ft. Maher Zain-I Believe.xml", "Irfan Makki Ft. Maher Zain-I Believe.txt"),
            new KontenModel("Maher Zain Ft. Irfan Makki Allahi-Allah Kiya Karo", "Maher Zain Ft. Irfan Makki Allahi-Allah Kiya Karo.xml", "Maher Zain Ft. Irfan Makki Allahi-Allah Kiya Karo.txt"),
            new KontenModel("Maher Zain Ft. Mesut Kurtis-Subhanallah", "Maher Zain Ft. Mesut Kurtis-Subhanallah.xml", "Maher Zain Ft. Mesut Kurtis-Subhanallah.txt"),
            new KontenModel("Maher Zain-Always Be There", "Maher Zain-Always Be There.xml", "Maher Zain-Always Be There.txt"),
            new KontenModel("Maher Zain-Assalamu Alayka", "Maher Zain-Assalamu Alayka.xml", "Maher Zain-Assalamu Alayka.txt"),
            new KontenModel("Maher Zain-Awaken", "Maher Zain-Awaken.xml", "Maher Zain-Awaken.txt"),
            new KontenModel("Maher Zain-Baraka Allahu Lakuma", "Maher Zain-Baraka Allahu Lakuma.xml", "Maher Zain-Baraka Allahu Lakuma.txt"),
            new KontenModel("Maher Zain-For The Rest Of My Life", "Maher Zain-For The Rest Of My Life.xml", "Maher Zain-For The Rest Of My Life.txt"),
            new KontenModel("Maher Zain-Forgive Me", "Maher Zain-Forgive Me.xml", "Maher Zain-Forgive Me.txt"),
            new KontenModel("Maher Zain-Freedom", "Maher Zain-Freedom.xml", "Maher Zain-Freedom.txt"),
            new KontenModel("Maher Zain-Guide Me All The Way", "Maher Zain-Guide Me All The Way.xml", "Maher Zain-Guide Me All The Way.txt"),
            new KontenModel("Maher Zain-Hold My Hand", "Maher Zain-Hold My Hand.xml", "Maher Zain-Hold My Hand.txt"),
            new KontenModel("Maher Zain-I Love You So", "Maher Zain-I Love You So.xml", "Maher Zain-I Love You So.txt"),
            new KontenModel("Maher Zain-Insha Allah Insya Allah", "Maher Zain-Insha Allah Insya Allah.xml", "Maher Zain-Insha Allah Insya Allah.txt"),
            new KontenModel("Maher Zain-Mawlaya", "Maher Zain-Mawlaya.xml", "Maher Zain-Mawlaya.txt"),
            new KontenModel("Maher Zain-Muhammad", "Maher Zain-Muhammad.xml", "Maher Zain-Muhammad.txt"),
            new KontenModel("Maher Zain-Number One For Me", "Maher Zain-Number One For Me.xml", "Maher Zain-Number One For Me.txt"),
            new KontenModel("Maher Zain-One Big Family", "Maher Zain-One Big Family.xml", "Maher Zain-One Big Family.txt"),
            new KontenModel("Maher Zain-Open Your Eyes", "Maher Zain-Open Your Eyes.xml", "Maher Zain-Open Your Eyes.txt"),
            new KontenModel("Maher Zain-Palestine Will Be Free", "Maher Zain-Palestine Will Be Free.xml", "Maher Zain-Palestine Will Be Free.txt"),
            new KontenModel("Maher Zain-Paradise", "Maher Zain-Paradise.xml", "Maher Zain-Paradise.txt"),
            new KontenModel("Maher Zain-Ramadan", "Maher Zain-Ramadan.xml", "Maher Zain-Ramadan.txt"),
            new KontenModel("Maher Zain-Sepanjang Hidup", "Maher Zain-Sepanjang Hidup.xml", "Maher Zain-Sepanjang Hidup.txt"),
            new KontenModel("Maher Zain-So Soon", "Maher Zain-So Soon.xml", "Maher Zain-So Soon.txt"),
            new KontenModel("Maher Zain-Thank You Allah", "Maher Zain-Thank You Allah.xml", "Maher Zain-Thank You Allah.txt"),
            new KontenModel("Maher Zain-The Chosen One", "Maher Zain-The Chosen One.xml", "Maher Zain-The Chosen One.txt"),
            new KontenModel("Maher Zain-Mawlaya", "Maher Zain-Mawlaya.xml", "Maher Zain-Mawlaya.txt"),
            new KontenModel("Maher Zain-Mawlaya", "Maher Zain-Mawlaya.xml", "Maher Zain-Mawlaya.txt"),
    };

    /**
     * Starts at zero in each process and is shared by every class that reads or changes it; being
     * static, its value is lost whenever the process ends.
     */
    public static int hitungAds = 0;
}
