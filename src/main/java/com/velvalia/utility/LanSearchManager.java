/*
 * Finds devices on the local network over UDP. A 32-byte probe is sent to a configurable address,
 * and replies labelled "WAI1" whose device ID passes P2PDev.checkDidPattern are collected without
 * duplicates. startSearch marks a search as running under lock and runs the blocking static
 * searchDevices on a SearchThread with the current timeout and count. When the search returns, the
 * listener receives the list unless stopSearch cancelled the thread first. Because searchDevices
 * is static and synchronized, searches from different managers run one at a time on local port
 * 7200.
 */
package com.velvalia.utility;

import android.util.Log;

import com.p2p.extend.Packet;
import com.velvalia.P2PDev;
import com.velvalia.SearchLAN_Result;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

public class LanSearchManager {
    private static final String tag = LanSearchManager.class.getSimpleName();

    /**
     * XORs the packet as consecutive big-endian 32-bit words, then inverts the result; the length
     * must be a multiple of 4 or the last copy reads past the end. For example, words 0x00000001
     * and 0x00000002 XOR to 0x00000003, which inverts to 0xFFFFFFFC.
     */
    private static byte[] checksum (byte[] pktData) {
        int iSum = 0;
        byte[] temp;

        for (int i=0; i<pktData.length; i+=4) {
            temp = new byte[4];
            System.arraycopy(pktData, i, temp, 0, 4);
            iSum = iSum ^ Packet.byteArrayToInt_Big(temp);
        }

        iSum = ~iSum;
        return Packet.intToByteArray_Big(iSum);
    }

    /** Where the search goes: the system property "lan.search" (host:port), by default the broadcast. */
    private static String searchAddress() {
        return System.getProperty("lan.search", "255.255.255.255:7200");
    }

    public static String searchHost() {
        return searchAddress().substring(0, searchAddress().lastIndexOf(':'));
    }

    public static int searchPort() {
        return Integer.parseInt(searchAddress().substring(searchAddress().lastIndexOf(':') + 1));
    }

    private static boolean containsDevice(LinkedList<SearchLAN_Result> list, String DeviceID) {
        for (SearchLAN_Result info : list) {
            if (DeviceID.equals(info.getDevId())) return true;
        }
        return false;
    }

    /**
     * Layout: a 4-byte tag at offset 0, the total length 32 as a big-endian short at offset 4,
     * zeros up to offset 24, then the checksum in bytes 24-27. The checksum is computed while
     * those bytes are still zero.
     */
    private static byte[] buildSearchPacket(boolean isPnP) {
        String DevTag = isPnP ? "WAI8" : "WAI0";
        byte[] tag = DevTag.getBytes();
        byte[] pkt = new byte[32];
        byte[] length_field = Packet.shortToByteArray_Big((short)32);
        System.arraycopy(tag, 0, pkt, 0, tag.length);
        System.arraycopy(length_field, 0, pkt, 4, length_field.length);

        byte[] checksum = checksum(pkt);
        System.arraycopy(checksum, 0, pkt, 24, checksum.length);
        return pkt;
    }

    /**
     * Runs count rounds; a count of 0 or less sends nothing and returns an empty list. Errors are
     * logged, and whatever was collected is returned.
     */
    private static synchronized LinkedList<SearchLAN_Result> searchDevices(int timeout, int retry) {
        LinkedList<SearchLAN_Result> searchResultList = new LinkedList<>();
        DatagramPacket send;
        DatagramSocket udp_socket = null;
        try {
            // Created unbound so SO_REUSEADDR can be set before binding to port 7200, letting
            // other sockets bound the same way share the port.
            udp_socket = new DatagramSocket(null);
            udp_socket.setReuseAddress(true);
            udp_socket.bind(new InetSocketAddress(7200));
            // Each receive waits at most timeout ms. The inner loop ends only on that timeout, so
            // a round lasts until timeout ms pass with no reply.
            udp_socket.setSoTimeout(timeout);
            while (retry-- > 0) {
                try {
                    byte[] sendData = buildSearchPacket(false);
                    InetAddress sendPort = InetAddress.getByName(searchHost());
                    send = new DatagramPacket(sendData, sendData.length, sendPort, searchPort());
                    udp_socket.setBroadcast(true);
                    udp_socket.send(send);
                    try {
                        while (true) {
                            System.out.println("Receiving message...");
                            // Replies longer than 124 bytes are cut to the buffer size.
                            byte[] buf = new byte[124];

                            DatagramPacket receive = new DatagramPacket(buf,124);
                            receive.setLength(124);
                            udp_socket.receive(receive);

                            // For an address with no resolved host name, toString gives "/"
                            // followed by the IP, so substring(1) keeps just the literal address.
                            String strClientIP = receive.getAddress().toString().substring(1);
                            String label = new String(receive.getData(), 0, 4, StandardCharsets.UTF_8);
                            // The label is bytes 0-3 and the device ID is the 17 bytes starting at
                            // offset 16, both decoded as UTF-8.
                            String did = new String(receive.getData(), 16, 17, StandardCharsets.UTF_8);

                            Log.v("hsc", "receiveData = " + new String(receive.getData(), StandardCharsets.UTF_8));
                            if (label.equals("WAI1")) {
                                // A device that answers in several rounds, or several times in one
                                // round, is kept once by its ID.
                                if (P2PDev.checkDidPattern(did) && !containsDevice(searchResultList, did)) {
                                    SearchLAN_Result info = new SearchLAN_Result(did.getBytes(), strClientIP);
                                    searchResultList.add(info);
                                }

                            }
                        }
                    } catch (SocketTimeoutException e) {
                        System.out.println("Timeout reached!!! " + e);
                    }
                } catch (SocketException e) {
                    Log.w(tag, "SocketException: Broadcast fail! " + e.getMessage());
                } catch (IOException e) {
                    Log.w(tag, "IOException: Receive packet fail! " + e.getMessage());
                }
            }
        } catch (SocketException e) {
            // If binding fails, every round is skipped and an empty list is returned.
            Log.w(tag, "Open socket UDP 7200 fail! " + e.getMessage());
        }

        if(udp_socket != null) {
            udp_socket.close();
        }

        return searchResultList;
    }

    public interface OnSearchListener {
        void onSearch(LinkedList<SearchLAN_Result> result);
    }

    private class SearchThread extends Thread {
        /**
         * Checked only after searchDevices returns, so cancelling drops the result but does not
         * shorten the search.
         */
        boolean cancelled = false;

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            super.run();
            LinkedList<SearchLAN_Result> result = searchDevices(timeout, count);
            // When cancelled, the listener is not called and searching is left alone, since
            // stopSearch has already cleared it.
            if (!cancelled) {
                listener.onSearch(result);
                synchronized (lock) {
                    searching = false;
                }
            }
        }
    }

    private final Object lock = new Object();
    private OnSearchListener listener;
    /**
     * Defaults: each receive waits 850 ms, and there is one round.
     */
    private int timeout = 850;
    private int count = 1;
    private boolean searching = false;
    private SearchThread searchThread;

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public void startSearch() {
        synchronized (lock) {
            // A start while a search is running is ignored.
            if (searching) return;

            searching = true;
        }

        searchThread = new SearchThread();
        searchThread.start();
    }

    public void stopSearch() {
        synchronized (lock) {
            if (!searching) return;

            searching = false;
        }

        // Only flags the thread; the socket keeps waiting until its rounds end.
        searchThread.cancel();
    }

    public void startSearch(int timeout) {
        // The field is set before the running check, so during a search it changes anyway and
        // applies to whichever search next reads it.
        this.timeout = timeout;
        startSearch();
    }

    public void startSearch(int timeout, int count) {
        this.count = count;
        startSearch(timeout);
    }

}
