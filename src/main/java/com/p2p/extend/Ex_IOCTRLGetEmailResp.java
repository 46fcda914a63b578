/*
 * Decodes a 264-byte mail settings block of fixed-width fields into strings, a port and an SSL
 * flag. The string overload of setData fills the same fields directly from app values and does no
 * byte encoding. reset restores empty strings and port 25.
 */
package com.p2p.extend;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class Ex_IOCTRLGetEmailResp {
    public static final int LEN_HEAD = 264;

    String emailSvr = "";
    int emailSvrPort = 25;
    byte ssl = 0;
    String username = "";
    String password = "";
    String recverMail = "";

    @SuppressWarnings("all")
    public static String bytesToString(byte[] data, int start, int maxLength) {
        int i = start;
        for( ; i < start + maxLength ; ) {
            if( data[i] != 0 )
                i++;
            else
                break;
        }

        return i == start ? "" : new String(data, start, i - start);
    }

    public String getEmailSvr() {
        return this.emailSvr;
    }

    public int getEmailSvrPort() {
        return this.emailSvrPort;
    }

    public String getPassword() {
        return this.password;
    }

    public String getRecverMail() {
        return this.recverMail;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isSSL() {
        // Only a flag of exactly 1 counts as SSL.
        return this.ssl == 1;
    }

    public void reset() {
        this.emailSvr = "";
        this.emailSvrPort = 25;
        this.ssl = 0;
        this.username = "";
        this.password = "";
        this.recverMail = "";
    }

    public void setData(byte[] data, int offset) {
        if( data == null || data.length < LEN_HEAD ) {
            this.reset();
        } else {
            // Layout from offset: server 64 bytes, port 4 bytes little-endian, SSL flag 1 byte
            // plus 3 padding bytes, user name 80, password 32 and recipient 80, for a total of
            // 264.
            int start = offset;

            this.emailSvr = bytesToString(data, start, 64);
            start += 64;

            this.emailSvrPort = Packet.byteArrayToInt_Little(data, start);
            start += 4;

            // A port of zero is read as the default SMTP port 25.
            if( this.emailSvrPort == 0 )
                this.emailSvrPort = 25;

            this.ssl = data[start];
            start ++;
            start += 3; // byte[3]

            this.username = bytesToString(data, start, 80);
            start += 80;

            this.password = bytesToString(data, start, 32);
            start += 32;

            this.recverMail = bytesToString(data, start, 80);
        }
    }

    public void setData(String emailSvr, int port, boolean ssl, String username, String password, String recver) {
        this.emailSvr = emailSvr;
        this.emailSvrPort = port;
        this.ssl = (byte)(ssl ? 1 : 0);
        this.username = username;
        this.password = password;
        this.recverMail = recver;
    }
}
