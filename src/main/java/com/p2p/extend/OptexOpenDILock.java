/*
 * Builds the 40-byte unlock request with the device index in byte 0 and the account id bytes from
 * offset 8. It parses the reply's index and status as signed bytes 0 and 1.
 */
package com.p2p.extend;

import java.util.Arrays;

public class OptexOpenDILock {
    public static final int LENGTH = 40;
    public int deviceIndex;
    public int returnStatus;

    public OptexOpenDILock(byte[] data) {
        this.deviceIndex = data[0];
        this.returnStatus = data[1];
    }

    public static OptexOpenDILock setByte(byte[] data) {
        return new OptexOpenDILock(data);
    }

    public static byte[] toBytes(int deviceIndex, String accountId) {
        byte[] data = new byte[40];
        Arrays.fill(data, (byte) 0);
        data[0] = (byte) deviceIndex;
        // The account id is encoded with the platform default charset, and the result must fit in
        // the 32 bytes after offset 8.
        byte[] accountIdBytes = accountId.getBytes();
        System.arraycopy(accountIdBytes, 0, data, 8, accountIdBytes.length);
        return data;
    }
}
