/*
 * Receives list rows from LoadRingtonThread, one per progress update.
 */
package com.DalroZo.LaguMaherZeinTerlengkap.helper;

public interface ResultLoadListner {
    void onResultLoad(RingtoneDetails... result);
}
