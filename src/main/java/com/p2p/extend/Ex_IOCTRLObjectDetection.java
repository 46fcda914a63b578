/*
 * Holds object-detection settings for up to 80 classes in three parallel byte arrays: scores,
 * enabled flags and visible flags. setData fills them from a 240-byte payload, and getData writes
 * them back as the same three 80-byte blocks. Null or short input zeroes all three. The person,
 * vehicle and pet accessors call getSetting and setSetting with the fixed class ids 1, 2 and 3.
 */
package com.p2p.extend;

import android.util.Log;

import java.util.Arrays;

public class Ex_IOCTRLObjectDetection {

 private static final String TAG = "Ex_IOCTRLObjectDetection";

    public static final int LEN_HEAD = 240;
    public static final int MAX_OD_CLS_NUM = 80;
    
    public static final int OD_CLS_ID_NULL = 0;
    public static final int OD_CLS_ID_PERSON = 1;
    public static final int OD_CLS_ID_CAR = 2;
    public static final int OD_CLS_ID_PET = 3;

    private byte[] scores = new byte[MAX_OD_CLS_NUM];
    private byte[] enabledFlags = new byte[MAX_OD_CLS_NUM];
    private byte[] visibleFlags = new byte[MAX_OD_CLS_NUM];

    private void reset() {
        Arrays.fill(scores, (byte) 0);
        Arrays.fill(enabledFlags, (byte) 0);
        Arrays.fill(visibleFlags, (byte) 0);
    }

    /**
     * Scores fill bytes 0 to 79, enabled flags 80 to 159 and visible flags 160 to 239, each
     * indexed by class id.
     */
    public byte[] getData() {

        byte[] data = new byte[LEN_HEAD];
        Arrays.fill(data, (byte) 0);
        System.arraycopy(scores, 0, data, 0, MAX_OD_CLS_NUM);
        System.arraycopy(enabledFlags, 0, data, MAX_OD_CLS_NUM, MAX_OD_CLS_NUM);
        System.arraycopy(visibleFlags, 0, data, MAX_OD_CLS_NUM + MAX_OD_CLS_NUM, MAX_OD_CLS_NUM);
        return data;
    }

    public ObjectDetectionSetting getPerson() {
        return getSetting(OD_CLS_ID_PERSON);
    }

    public ObjectDetectionSetting getPet() {
        return getSetting(OD_CLS_ID_PET);
    }

    /**
     * Ids of 80 or more get an all-zero setting, which reads as score 0, disabled and hidden.
     */
    public ObjectDetectionSetting getSetting(int detectionClassId) {
        if (detectionClassId < MAX_OD_CLS_NUM) {
            return new ObjectDetectionSetting(scores[detectionClassId],
                                              enabledFlags[detectionClassId],
                                              visibleFlags[detectionClassId]);
        }
        return new ObjectDetectionSetting((byte) 0, (byte) 0, (byte) 0);
    }

    public ObjectDetectionSetting getVehicle() {
        return getSetting(OD_CLS_ID_CAR);
    }

    public void setData(byte[] data) {

        if (data == null || data.length < LEN_HEAD) {
            reset();
        } else {
            System.arraycopy(data, 0, scores, 0, MAX_OD_CLS_NUM);
            System.arraycopy(data, MAX_OD_CLS_NUM, enabledFlags, 0, MAX_OD_CLS_NUM);
            System.arraycopy(data, MAX_OD_CLS_NUM + MAX_OD_CLS_NUM, visibleFlags, 0, MAX_OD_CLS_NUM);
        }
        // The log runs after both branches, so after a reset it reports zeros.
        Log.d(TAG, "setData, Person score=" + scores[OD_CLS_ID_PERSON]
                    + " enabled=" + (enabledFlags[OD_CLS_ID_PERSON]==1)
                    + " visible=" + (visibleFlags[OD_CLS_ID_PERSON]==1)
                    + "\nPet score=" + scores[OD_CLS_ID_PET]
                    + " enabled=" + (enabledFlags[OD_CLS_ID_PET]==1)
                    + " visible=" + (visibleFlags[OD_CLS_ID_PET]==1)
                    + " Vehicle score=" + scores[OD_CLS_ID_CAR]
                    + " enabled=" + (enabledFlags[OD_CLS_ID_CAR]==1)
                    + " visible=" + (visibleFlags[OD_CLS_ID_CAR]==1));
    }

    public void setPerson(int score, boolean enabled, boolean visible) {
        setSetting(OD_CLS_ID_PERSON, score, enabled, visible);
    }

    public void setPet(int score, boolean enabled, boolean visible) {
        setSetting(OD_CLS_ID_PET, score, enabled, visible);
    }

    /**
     * Ids of 80 or more are ignored. The score is narrowed to a byte, so 200 is stored as -56 and
     * score() returns -56.
     */
    public void setSetting(int detectionClassId, int score, boolean enabled, boolean visible) {
        if (detectionClassId < MAX_OD_CLS_NUM) {
            scores[detectionClassId] = (byte)score;
            enabledFlags[detectionClassId] = (byte)(enabled ? 1 : 0);
            visibleFlags[detectionClassId] = (byte)(visible ? 1 : 0);
        }
    }

    public void setVehicle(int score, boolean enabled, boolean visible) {
        setSetting(OD_CLS_ID_CAR, score, enabled, visible);
    }

    /**
     * A snapshot of one class built from copied byte values, so changing the arrays afterwards
     * does not alter it.
     */
    public static class ObjectDetectionSetting {

        byte score;
        boolean enabledFlag;
        boolean visibleFlag;

        public ObjectDetectionSetting(byte score, byte enabledFlag, byte visibleFlag) {
            this.score = score;
            // A flag counts as set only when its byte is exactly 1, and any other value reads
            // false.
            this.enabledFlag = enabledFlag == 1;
            this.visibleFlag = visibleFlag == 1;
        }

        public byte score() {
            return score;
        }

        public boolean enabled() {
            return enabledFlag;
        }

        public boolean visible() {
            return visibleFlag;
        }
    }
}
