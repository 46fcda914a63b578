/*
 * Parses the reply to an event removal request: a result code followed by the counts of removed
 * files and removed directories, each a 32-bit little-endian integer.
 */
package com.p2p.extend;

public class Ex_IOCTRLRemoveEventResp {
    public final static int LEN_HEAD  = 16;

    int result;
    int removedFiles;
    int removedDirs;
    
    public Ex_IOCTRLRemoveEventResp(){
        result = 1;
        removedFiles = 0;
        removedDirs = 0;
    }

    public int getRemovedDirs() {
        return removedDirs;
    }

    public int getRemovedFiles() {
        return removedFiles;
    }

    public int getResult() {
        return result;
    }

    public void setData(byte data[], int offset) {
        // At least 16 bytes must follow offset, and only the first 12 are decoded; null data, a
        // negative offset or a short buffer resets to result 1 with zero counts.
        if (data != null && offset >= 0 && data.length - offset >= LEN_HEAD) {
            // The lowest-addressed byte is least significant, so bytes 01 00 00 00 give result 1.
            result = ((data[offset + 3]& 0xff) << 24 |
                    (data[offset + 2]& 0xff) << 16 |
                    (data[offset + 1]& 0xff) << 8 |
                    (data[offset]& 0xff)
                    );
            offset+=4;
            removedFiles = ((data[offset + 3]& 0xff) << 24 |
                    (data[offset + 2]& 0xff) << 16 |
                    (data[offset + 1]& 0xff) << 8 |
                    (data[offset]& 0xff)
                    );
            offset+=4;
            removedDirs = ((data[offset + 3]& 0xff) << 24 |
                    (data[offset + 2]& 0xff) << 16 |
                    (data[offset + 1]& 0xff) << 8 |
                    (data[offset]& 0xff)
                    );                       
        } else this.reset();
    }
    
    private void reset() {
        result = 1;
        removedFiles = 0;
        removedDirs = 0;
    }
}
