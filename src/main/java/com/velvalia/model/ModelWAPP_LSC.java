/*
 * Keeps ModelWAPP_LSE's capabilities but returns null for the video brightness and flip lists.
 */
package com.velvalia.model;

public class ModelWAPP_LSC extends ModelWAPP_LSE {
    @Override
    public byte[] getVideoBrightnessList() {
        return null;
    }

    @Override
    public byte[] getVideoFlipList() {
        return null;
    }
}
