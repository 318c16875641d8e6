/*
 * Plain holder for one content entry: a title, an audio file name and a lyric file name. All three
 * are set by the constructor and can be replaced through setters with no checks, so null or empty
 * values pass through as given.
 */
package com.DalroZo.LaguMaherZeinTerlengkap;

public class KontenModel {

    private String judul;
    private String audio;
    private String lirik;

    public KontenModel(String judul, String audio, String lirik) {
        this.judul = judul;
        this.audio = audio;
        this.lirik = lirik;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getLirik() {
        return lirik;
    }

    public void setLirik(String lirik) {
        this.lirik = lirik;
    }
}
