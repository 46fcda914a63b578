/*
 * Searches the local network for devices by broadcasting 32-byte query frames over UDP from local
 * port 7200 and collecting the replies as SearchLAN_Result entries. A caller gets the shared
 * instance through geInstance, which also resolves the broadcast target and the local address,
 * then calls searchLAN, which blocks while it alternates sendQuery and receiveResponses for the
 * requested number of rounds. Both steps share the one socket field: sendQuery opens it and sends,
 * and receiveResponses reads until a receive fails and then closes it, so each phase opens a fresh
 * socket. cancel, called from another thread, closes the socket to end a blocked receive and stops
 * further rounds.
 */
package com.velvalia;

import android.content.Context;
import android.util.Log;

import com.p2p.extend.Packet;
import com.velvalia.utility.LanSearchManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedList;

public class SearchDID {
    private static String logTag = "SearchDID";
    private static boolean logEnabled = false;
    private static SearchDID instance=null;
    private DatagramSocket socket = null;
    private DatagramPacket packet = null;
    private InetAddress broadcastAddress = null;
    private InetAddress localAddress = null;
    private LinkedList<SearchLAN_Result> results = new LinkedList<>();
    private int remainingRepeats;
    /**
     * Volatile because cancel writes it from another thread while searchLAN reads it between
     * phases.
     */
    private volatile boolean cancelled = false;
    /**
     * Receive timeout in milliseconds, applied to each new socket; a listen phase ends once no
     * reply arrives within this time.
     */
    private int timeout = 800;

    /**
     * XORs the input as consecutive big-endian 32-bit words and returns the bitwise inverse as 4
     * big-endian bytes; the length must be a multiple of 4, or copying the last partial word
     * throws.
     */
    private byte[] computeChecksum(byte[] header) {
        int checksum = 0;
        for (int i = 0; i < header.length; i += 4) {
            byte[] buffer = new byte[4];
            System.arraycopy(header, i, buffer, 0, 4);
            checksum ^= Packet.byteArrayToInt_Big(buffer);
        }
        checksum = ~checksum;
        return Packet.intToByteArray_Big(checksum);
    }

    /**
     * A valid frame carries at offset 24 the inverse of the XOR of its other words, so the XOR
     * over the whole frame is all ones and this value comes out 0; any other result means the
     * frame was altered.
     */
    private int checksumValue(byte[] header) {
        byte[] checksum = computeChecksum(header);
        return Packet.byteArrayToInt_Big(checksum);
    }

    private boolean containsDevId(String devId) {
        for (int i = 0; i < results.size(); i++) {
            if (devId.equals(results.get(i).getDevId()))
                return true;
        }
        return false;
    }

    /**
     * The device id is read from the 18 bytes starting at offset 16, and the model name from the
     * 16 bytes at offset 48.
     */
    private String extractDevId(byte[] rawData) {
        return Packet.byteArrayToString(rawData, 16, 18);
    }

    private String extractModelName(byte[] rawData) {
        return Packet.byteArrayToString(rawData, 48, 16);
    }

    /**
     * Lays out a 4-byte head at offset 0, the big-endian size 32 at offset 4, and the checksum at
     * offset 24; the checksum is computed while bytes 24 to 27 are still zero, so checksumValue
     * over the finished frame yields 0.
     */
    private byte[] buildQueryPacket(boolean encrypted) {
        String head = encrypted ? "WAI8" : "WAI0";
        byte[] headerBytes = head.getBytes();

        byte[] frame = new byte[32];
        byte[] pkgSize = Packet.shortToByteArray_Big((short) 32);
        System.arraycopy(headerBytes, 0, frame, 0, headerBytes.length);
        System.arraycopy(pkgSize, 0, frame, 4, pkgSize.length);

        byte[] checksum = computeChecksum(frame);
        System.arraycopy(checksum, 0, frame, 24, checksum.length);

        return frame;
    }

    /**
     * If the search host can't be resolved, only the trace is printed and broadcastAddress keeps
     * its previous value.
     */
    private void initAddresses(Context ctx) {
        try {
            broadcastAddress = InetAddress.getByName(LanSearchManager.searchHost());
            NetworkHelper networkHelper = NetworkHelper.getInstance(ctx);
            localAddress = networkHelper.getIpAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates the single instance on first use, but refreshes both addresses on every call, so a
     * changed network is picked up before the next search.
     */
    public static SearchDID geInstance(Context ctx)
    {
        if(instance==null)
            instance=new SearchDID();
        instance.initAddresses(ctx);
        return instance;
    }

    /**
     * Reads replies of up to 124 bytes until receive throws, which happens once the network stays
     * quiet for the socket timeout or when cancel closes the socket. Only the heads WAI1 and WAI9
     * are parsed, and a reply is stored only when its id passes P2PDev.checkDidPattern, is not
     * already in results, and a model name was read.
     */
    private void receiveResponses() {
        String mdl = null;
        String devId = null;
        String ipAddr = null;
        int cnt = 0;
        while (socket != null) {
            int dataLength = 124;
            byte[] rawData = new byte[dataLength];
            packet = new DatagramPacket(rawData, rawData.length);
            packet.setLength(dataLength);
            try {
                socket.receive(packet);
                InetAddress recvAddress = packet.getAddress();
                if (recvAddress != null)
                    ipAddr = recvAddress.toString().substring(1);
                else
                    ipAddr = "unknow";

                if(logEnabled)Log.v(logTag, "Try:" + cnt + "/100 IPAddress: " + ipAddr + ":" + packet.getPort());
                
                rawData = packet.getData();
                String head = Packet.byteArrayToString(rawData, 0, 4);
                int size = Packet.byteArrayToShort_Big(rawData, 4);
                if(logEnabled)
                {
                	Log.v(logTag, "Receive package size: " + rawData.length + " head:" + head + " pkt size:" + size);
                    if (rawData.length < 64){
                        Log.d(logTag, " Data overflow, raw:" + Arrays.toString(rawData));
                    }    
                }

                if (head.equals("WAI1")) {
                    int check = checksumValue(rawData);
                    if (check == 0) {
                        devId = extractDevId(rawData);
                        mdl = extractModelName(rawData);
                        if(logEnabled)Log.d(logTag, "Found resp, head:" + head + " DID:" + devId + " ModelName:" + mdl);
                    } else {
                        Log.w(logTag, "Found resp, checksum error");
                    }
                } else if (head.equals("WAI9")) {
                    int check = checksumValue(rawData);
                    if (check == 0) {
                        // For WAI9 replies, bytes 16 to 47 are XORed with byte 6 before
                        // extraction; the checksum has already been checked over the still-masked
                        // bytes.
                        byte b = rawData[6];
                        for (int i = 0x10; i < 0x30; i++) {
                            rawData[i] ^= b;
                        }
                        devId = extractDevId(rawData);
                        mdl = extractModelName(rawData);
                        if(logEnabled)Log.d(logTag, "Found encrypt resp, head:" + head + " DID:" + devId + " ModelName:" + mdl);
                    } else {
                        Log.w(logTag, "Found encrypt resp, checksum error");
                    }
                }
                // devId and mdl keep the values from the last reply that passed its checksum, so a
                // later reply with another head or a bad checksum is tested against those values
                // and rejected as already present.
                if (P2PDev.checkDidPattern(devId) && !containsDevId(devId) && mdl != null) {
                    results.add(new SearchLAN_Result(devId.getBytes(), mdl, ipAddr));
                    if(logEnabled)Log.v(logTag, "Saved! DID:" + devId + " ModelName:" + mdl);
                } else {
                    Log.w(logTag, "Check pattern or in container or model name error.");
                }
            } catch (IOException ignore) {
                Log.e(logTag, "IOException: Receive packet fail! " + ignore.getMessage());
                // A timeout surfaces here as an IOException, so this break is the normal end of a
                // listen phase.
                break;
            } catch (NullPointerException ex) {
                // Logged when the socket is nulled by cancel between the loop test and receive;
                // the loop then re-tests the socket and exits.
                Log.e(logTag, "NullPointerException: ds is null?" + (socket == null) + " err=" + ex.getMessage());
            }
            cnt++;
        }
        // Closing and clearing the socket here makes the next sendQuery open a new one.
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * Sends only when no socket is open: it binds a new socket to port 7200, on localAddress when
     * known, enables broadcast and sends to the search host and port; if a socket is still open,
     * no query goes out.
     */
    private void sendQuery(boolean encrypted) {
        byte[] queryPkt = buildQueryPacket(encrypted);
        packet = new DatagramPacket(queryPkt, queryPkt.length, broadcastAddress, LanSearchManager.searchPort());
        if (socket==null) {
            try {
                if (localAddress == null)
                    socket = new DatagramSocket(7200);
                else
                    socket = new DatagramSocket(7200, localAddress);
                socket.setSoTimeout(timeout);
                socket.setBroadcast(true);
                socket.send(packet);
            } catch (SocketException ex) {
                Log.e(logTag, "SocketException: Broadcast fail! " + ex.getMessage());
            } catch (IOException ex) {
                Log.e(logTag, "IOException: Sends a datagram packet from this socket fail! " + ex.getMessage());
            }
        }
        if(logEnabled)Log.d(logTag, "sendQueryPacket encrypt=" + encrypted);
    }

    /**
     * Zeroing remainingRepeats ends the round loop, and closing the socket makes the pending
     * receive fail, so a blocked searchLAN returns soon after.
     */
    public void cancel() {
        cancelled = true;
        remainingRepeats = 0;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public void searchLAN(int repeat, final searchLANCallback listener, boolean search_p2p_tcp, boolean search_p2p_udp) {
        searchLAN(repeat, search_p2p_tcp, search_p2p_udp, listener,false);
    }

    /**
     * Returns this for chaining; the new value applies only to sockets opened afterwards.
     */
    public  SearchDID setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Blocks the calling thread until done. Each round sends an encrypted WAI8 query when
     * search_p2p_udp is set and a plain WAI0 query when search_p2p_tcp is set, each followed by a
     * listen phase; for example, repeat=2 with both flags gives up to four phases. With onceGet,
     * the search stops after the first round that found anything.
     */
    public void searchLAN(int repeat, boolean search_p2p_tcp, boolean search_p2p_udp, final searchLANCallback listener, boolean onceGet) {
        if(logEnabled)Log.d(logTag, "searchLAN(): repeat=" + repeat + " get once=" + onceGet);
        // The callback receives this same list, so the next search clears it.
        results.clear();

        if(logEnabled)Log.v(logTag, "Open socket UDP 7200 ip:" + (localAddress == null ? "null" : localAddress.getHostAddress()));
        cancelled = false;
        remainingRepeats = repeat;
        // Post-decrement: repeat=3 runs rounds while the counter reads 3, 2 and 1; cancel setting
        // it to 0 ends the loop after the current round.
        while (remainingRepeats-- > 0) {
            if (search_p2p_udp) {
                sendQuery(true);
                receiveResponses();
            }
            if (search_p2p_tcp && !cancelled) {
                sendQuery(false);
                receiveResponses();
            }
            if (onceGet && results.size() > 0)
                break;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        listener.onFetchDeviceListCompleted(results);
        if(logEnabled)Log.d(logTag, "searchLAN(): done! list size=" + results.size());
    }

    public interface searchLANCallback {
        void onFetchDeviceListCompleted(LinkedList<SearchLAN_Result> list);
    }
}
