/*
 * Stateless static helpers for Bluetooth Low Energy. They split a raw advertising scan record into
 * AD structures keyed by type, pull out the type 0x16 payload, format bytes as hex, look up a
 * device name, and turn connection states and GATT status codes into labels. They also check
 * whether the device supports BLE and BLE advertising. getServiceUUID expects a map produced by
 * ParseRecord; the other methods stand alone.
 */
package com.velvalia.wizard;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ScanRecordUtil {


    /**
     * Two uppercase hex digits per byte; the formatter treats a negative byte as unsigned, so
     * {0x0A, (byte) 0xFF} gives "0AFF". A null array gives null.
     */
    static String bytesToHex(byte[] in) {
        if (in == null)
            return null;

        StringBuilder builder = new StringBuilder(2 * in.length);
        for (byte b : in) {
            builder.append(String.format("%02X", b));
        }

        return builder.toString();
    }
    /**
     * Each structure is a length byte, a type byte, then length minus one data bytes. Trace {0x02,
     * 0x01, 0x06, 0x00}: length 2, type 0x01, data {0x06}, i becomes 3, then the zero length stops
     * the loop, giving {1 -> [06]}. A repeated type overwrites the earlier entry.
     */
    public static Map<Integer, byte[]> ParseRecord(byte[] scanRecord) {

        Map<Integer, byte[]> adStructure = new HashMap<>();

        int i = 0;
        while (i < scanRecord.length) {
            // Masking makes the length unsigned, 0 to 255, instead of a negative Java byte.
            int dataLength = scanRecord[i++] & 0xFF;
            if (dataLength == 0x00) {
                // the rest of the packet is padding/ignore
                break;
            }
            // i already points past the length byte, so the remaining bytes must cover the type
            // byte and the data.
            if (dataLength > scanRecord.length - i) {
                // the structure runs past the end of the record
                break;
            }
            byte dataType = scanRecord[i++];
            if (dataType == 0x00) {
                // the packet is padding/ignore
                break;
            }
            // dataOffset points at the type byte, so the data starts one byte later.
            int dataOffset = i - 1;
            // the length byte counts the type byte as well
            i += dataLength - 1;

            // With a length of 1 the range is empty, and the check below drops the structure.
            byte[] adData = Arrays.copyOfRange(scanRecord, dataOffset + 1, i);
            if (adData != null && adData.length > 0) {
                // The signed byte is widened, so types 0x80 and above become negative keys.
                adStructure.put((int) dataType, adData);
            }
        }

        return adStructure;
    }

    /**
     * Returns the whole stored payload for AD type 0x16, or null when the record had none.
     */
    public static byte[] getServiceUUID(Map<Integer, byte[]> pkt){
        // AD type 0x16
        if(pkt.containsKey(0x16)){
            return pkt.get(0x16);
        }

        return null;
    }

    /**
     * Retrieves the supported BLE devices name or address
     *
     */
    public static String getDeviceNameOrAddress(String address, Context mContext) {
        String nameOrAddress;
        BluetoothManager mBluetoothManager = (BluetoothManager)   mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice device;
        // Falls back to the address when there is no BluetoothManager or device, or the device
        // reports a null or empty name.
        if (mBluetoothManager != null && (device = mBluetoothManager.getAdapter().getRemoteDevice(address)) != null
                && (device.getName() != null)) {
            nameOrAddress = device.getName();
        } else {
            nameOrAddress = "";
        }

        if (nameOrAddress.length() == 0) {
            nameOrAddress = address;
        }

        return nameOrAddress;
    }

    /**
     * Labels the four BluetoothProfile states; any other value maps to "Uknown".
     */
    public static String getConnectionState(int state) {
        String connectState;
        switch (state) {
            case BluetoothProfile.STATE_CONNECTED:
                connectState = "Connected";
                break;
            case  BluetoothProfile.STATE_CONNECTING:
                connectState = "Connecting";
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                connectState = "DisConnected";
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                connectState = "Disconnecting";
                break;
            default:
                connectState = "Uknown";
                break;
        }

        return connectState;
    }


    /**
     * Known GATT codes map to their names, with 0x8F written as a literal; any other code is shown
     * in hex, so 133 gives "Uknown(85).".
     */
    public static String getGATTStatus( int status){
        String txtStatus = "";
        switch (status){
            case BluetoothGatt.GATT_SUCCESS:
                txtStatus ="SUCCESS";
                break;
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
                txtStatus ="INVALID_ATTRIBUTE_LENGTH";
                break;
            case BluetoothGatt.GATT_INVALID_OFFSET:
                txtStatus ="INVALID_OFFSET";
                break;
            case BluetoothGatt.GATT_FAILURE:
                txtStatus ="FAILURE";
                break;
            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                txtStatus ="READ_NOT_PERMITTED";
                break;
            case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                txtStatus ="INSUFFICIENT_AUTHENTICATION";
                break;
            case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                txtStatus ="INSUFFICIENT_ENCRYPTION";
                break;
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                txtStatus ="REQUEST_NOT_SUPPORTED";
                break;
            case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
                txtStatus ="WRITE_NOT_PERMITTED";
                break;
            case 0x8F:
                txtStatus ="CONNECTION_CONGESTED";
                break;
            default:
                txtStatus ="Uknown("+String.format("%02X", status) +").";

        }

        return txtStatus;

    }



    public static boolean isBLESupported(Context context) {

        // Reports only whether the hardware feature exists, not whether Bluetooth is currently on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isBLEAdvertisingSupported(Context context) {

        if(isBLESupported(context) == false){
            return false;
        }

        BluetoothManager mBluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        if(mBluetoothManager != null){
            BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();

            // We need to check and respect the Android API version we compile against.

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

                if(mBluetoothAdapter!=null && mBluetoothAdapter.isMultipleAdvertisementSupported()){
                    return true;
                }

                return false;

            }	else{
                return false;
            }
        }else{
            return false;
        }
    }
}
