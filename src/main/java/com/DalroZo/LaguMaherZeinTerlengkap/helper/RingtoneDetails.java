/*
 * Holds one list row: the entry's audio name as ringtoneid and the title that ListAdapter shows;
 * only the getter for ringtoneid is public.
 */
package com.DalroZo.LaguMaherZeinTerlengkap.helper;

public class RingtoneDetails {

    private String ringtoneid;
    private String title;

    public String getRingtoneid() {
        return ringtoneid;
    }

    void setRingtoneid(String ringtoneid) {
        this.ringtoneid = ringtoneid;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

}
