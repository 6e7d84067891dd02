/*
 * Reads the device's Wi-Fi and network identity through static helpers: WifiManager connection
 * info, the SSID, the Wi-Fi IPv4 address, the first non-loopback interface address, scan results
 * and a MAC address. getMac chooses a MAC source by SDK level: the WifiInfo MAC,
 * getMacAddress(Context), which tries a shell command and then a file, or a chain of
 * getMacAddress(), getMachineHardwareAddress() and getLocalMacAddressFromBusybox(). callCmd and
 * getMacAddress(Context) both hand their started Process to closeProcess in a finally block.
 * Service names, commands, markers and separators all come from ByteStringDecoder.decode calls,
 * and the class keeps no state between calls.
 */
package com.valmelor.android.base_api_net.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.valmelor.android.common.ByteStringDecoder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class BaseWifiUtils {
    /**
     * Formats each byte with a pattern taken from ByteStringDecoder and joins the pieces. A null
     * or empty array gives null, which lets getMachineHardwareAddress pass over interfaces without
     * a hardware address.
     */
    private static String bytesToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            stringBuilder.append(String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), b));
        }
        // drop the trailing separator
        if (stringBuilder.length() > 0) {
            // Only the single final character is removed, whatever the format pattern produced.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    // Runs a command and returns the first output line containing the marker (null if none is found).
    private static String callCmd(String command, String marker) {
        // The accumulated text is returned only when an exception is thrown. On a normal run the
        // method returns either the matching line or null.
        String output = "";
        Process exec = null;
        try {
            exec = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            while (true) {
                String line = bufferedReader.readLine();
                // When the stream ends without a match, readLine gives null and that null is
                // returned, not the lines collected so far.
                if (line == null || line.contains(marker)) {
                    return line;
                }
                output = output + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return output;
        } finally {
            // The finally block runs after the early return, so the process is closed even when a
            // matching line ends the loop.
            closeProcess(exec);
        }
    }

    /**
     * Returns the connection info straight from the system service, with no permission check and
     * no exception handling.
     */
    public static WifiInfo getCurrentInfo(Context context) {
        return ((WifiManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).getConnectionInfo();
    }

    /**
     * Walks every interface and address in enumeration order and returns the first address that is
     * not loopback and whose host text lacks a decoded marker. getMacAddress() uses this address
     * to find its interface.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress inetAddress = null;
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration inetAddresses = ((NetworkInterface) networkInterfaces.nextElement()).getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    inetAddress = (InetAddress) inetAddresses.nextElement();
                    // A rejected address is reset to null so the loop moves on. When every address
                    // is rejected, or there are no interfaces, the method ends up returning null.
                    if (inetAddress.isLoopbackAddress() || inetAddress.getHostAddress().indexOf(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
                        inetAddress = null;
                    }
                    if (inetAddress != null) {
                        return inetAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return inetAddress;
    }

    // Closes the command's output and ends it.
    private static void closeProcess(Process exec) {
        if (exec == null) {
            return;
        }
        try {
            // A failure to close the stream is only logged, so destroy still runs afterwards.
            exec.getInputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        exec.destroy();
    }

    /**
     * Returns the host text of the first non-loopback address in interface order, which can be
     * IPv4 or IPv6 depending on that order. It returns null when nothing qualifies or the
     * interface list cannot be read.
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration inetAddresses = ((NetworkInterface) networkInterfaces.nextElement()).getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs a decoded command through callCmd and picks out the part of the first line that holds a
     * marker. No such line gives a decoded fallback. A line without the second marker is returned
     * whole. Otherwise the text starts 6 characters past the marker and stops before the last
     * character: for a 30-character line with the marker at index 10, characters 16 to 28 are
     * kept.
     */
    public static String getLocalMacAddressFromBusybox() {
        String callCmd = callCmd(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (callCmd == null) {
            return ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (callCmd.length() <= 0 || !callCmd.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return callCmd;
        } else {
            return callCmd.substring(callCmd.indexOf(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) + 6, callCmd.length() - 1);
        }
    }

    /**
     * Unlike getWifiMacAddress, there is no permission check and no catch here. getMac wraps this
     * call in its own try/catch and turns any exception into null.
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        return ((WifiManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).getConnectionInfo().getMacAddress();
    }

    // Picks the MAC lookup strategy by Android version.
    public static String getMac(Context context) {
        // Below M, the WifiInfo MAC is used. At M, getMacAddress(Context) is used. From N upwards,
        // three sources are tried in turn until one gives non-empty text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            String macAddress = null;
            try {
                macAddress = getLocalMacAddressFromWifiInfo(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return macAddress;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return getMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each winning lookup runs a second time to produce the returned value, so the value
            // returned comes from a separate call from the one that was tested.
            if (!TextUtils.isEmpty(getMacAddress())) {
                MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                return getMacAddress();
            } else if (!TextUtils.isEmpty(getMachineHardwareAddress())) {
                MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                return getMachineHardwareAddress();
            } else {
                MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                return getLocalMacAddressFromBusybox();
            }
        }
    }

    /**
     * Below M, the Wi-Fi MAC from getWifiMacAddress is used when it is non-empty. Otherwise the
     * method takes the first line of a decoded command's output. If that line is empty or the
     * command fails, it reads a decoded file path instead.
     */
    public static String getMacAddress(Context context) {
        String address = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? getWifiMacAddress(context) : "";
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        address = "";
        Process exec = null;
        // first try the command output, then fall back to reading a file
        try {
            exec = Runtime.getRuntime().exec(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            BufferedReader lineNumberReader = new LineNumberReader(new InputStreamReader(exec.getInputStream()));
            String empty = "";
            // readLine returning null sets address to null, and the next pass turns it into an
            // empty string and leaves the loop. A non-null line is trimmed and ends the loop at
            // once, so only the first output line is ever used.
            while (true) {
                if (address == null) {
                    address = empty;
                    break;
                }
                address = lineNumberReader.readLine();
                if (address != null) {
                    address = address.trim();
                    break;
                }
            }
        } catch (Exception e) {
            MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
            address = "";
        } finally {
            closeProcess(exec);
        }
        // When this check fails, address always holds an empty string, because both the loop and
        // the catch replace null with an empty string.
        if (address != null) {
            if (!"".equals(address)) {
                return address;
            }
        }
        try {
            // Keeps the first 17 characters of the uppercased file text. Content shorter than that
            // throws, and the catch then returns the empty address.
            return loadFileAsString(ByteStringDecoder.decode(new byte[]{}, new byte[]{})).toUpperCase().substring(0, 17);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
            return address;
        }
    }

    /**
     * Returns an empty string when the permission check fails or when reading the connection info
     * throws. Otherwise it returns whatever WifiInfo reports.
     */
    private static String getWifiMacAddress(Context context) {
        if (!isAccessWifiStateAuthorized(context)) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
            return "";
        }
    }

    /**
     * Returns the formatted hardware address of the first interface that has a non-empty one.
     * Interfaces whose lookup throws are logged and skipped. The result is null when the list
     * cannot be read or no interface qualifies.
     */
    public static String getMachineHardwareAddress() {
        Enumeration networkInterfaces;
        String address = null;
        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
            networkInterfaces = null;
        }
        if (networkInterfaces == null) {
            return null;
        }
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
            try {
                address = bytesToString(networkInterface.getHardwareAddress());
                if (address != null) {
                    return address;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    public static String getWIFISSID(Context context) {
        // This decoded default is returned whenever no branch finds an SSID.
        String ssid = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        int sdkInt = Build.VERSION.SDK_INT;
        // At O_MR1, the SSID is read only when the active network is connected, available and of
        // Wi-Fi type. Two decoded substrings are then removed from it.
        if (sdkInt == Build.VERSION_CODES.O_MR1) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (activeNetworkInfo != null && NetworkInfo.State.CONNECTED == activeNetworkInfo.getState() && activeNetworkInfo.isAvailable() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                ssid = connectionInfo.getSSID().replace(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } else if (sdkInt > Build.VERSION_CODES.O && sdkInt < Build.VERSION_CODES.P) {
            if (sdkInt == Build.VERSION_CODES.O_MR1) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getExtraInfo() != null) {
                    return activeNetworkInfo.getExtraInfo().replace(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "");
                }
            }
        } else {
            // All other SDK levels read the SSID from WifiInfo without checking connectivity. From
            // KITKAT upwards, one decoded substring is removed from it.
            WifiInfo connectionInfo = ((WifiManager) context.getApplicationContext().getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).getConnectionInfo();
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? connectionInfo.getSSID().replace(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "") : connectionInfo.getSSID();
        }
        return ssid;
    }

    public static String getWifiIpAddress(Context context) {
        // Side effect: Wi-Fi is switched on if it is off, and only then is the address read from
        // the connection info.
        WifiManager wifiManager = (WifiManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        return intToIp(wifiManager.getConnectionInfo().getIpAddress());
    }

    public static String getWifiName(Context context) {
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).getConnectionInfo();
        // A null or empty SSID, or one not wrapped in the decoded marker at both ends, is returned
        // unchanged. Otherwise exactly one character is dropped from each end.
        String ssid = connectionInfo != null ? connectionInfo.getSSID() : null;
        // strip the surrounding quote characters
        return (TextUtils.isEmpty(ssid) || !ssid.startsWith(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) || !ssid.endsWith(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) ? ssid : ssid.substring(1, ssid.length() - 1);
    }

    /**
     * Emits the lowest byte first. For example, 0x0164A8C0 gives 192, 168, 100 and 1, joined by
     * the decoded separator. Applying & 0xff after each shift keeps every part in 0..255 even when
     * the int is negative.
     */
    private static String intToIp(int i) {
        return new StringBuilder().append(i & 0xff).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{})).append((i >> 8) & 0xff).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{})).append((i >> 16) & 0xff).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{})).append((i >> 24) & 0xff).toString();
    }

    /**
     * Asks the context whether the caller or this app holds a decoded permission. The grant is
     * logged, and any other result gives false.
     */
    private static boolean isAccessWifiStateAuthorized(Context context) {
        if (context.checkCallingOrSelfPermission(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

    /**
     * Reads the whole file into memory through loadReaderAsString and closes the reader after the
     * text is built.
     */
    private static String loadFileAsString(String path) throws Exception {
        FileReader fileReader = new FileReader(path);
        String loadReaderAsString = loadReaderAsString(fileReader);
        fileReader.close();
        return loadReaderAsString;
    }

    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        char[] buffer = new char[4096];
        // The loop ends when read returns -1. Each pass appends up to 4096 characters, so a
        // 10000-character source needs at least three reads.
        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
            stringBuilder.append(buffer, 0, read);
        }
        return stringBuilder.toString();
    }

    /**
     * Only requests a scan and returns at once. Results are read later through getScanResults, for
     * example in scanWifiInfo.
     */
    public static void scanStart(Context context) {
        ((WifiManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).startScan();
    }

    public static List<ScanResult> scanWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // The scan request returns before scanning finishes, so the list read below holds what the
        // system already has, not necessarily the results of this request.
        wifiManager.startScan();
        new LinkedList().clear();
        List<ScanResult> scanResults = wifiManager.getScanResults();
        MLog.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + scanResults.size());
        return scanResults;
    }

    /**
     * Finds the interface that owns getLocalInetAddress and formats its hardware address as
     * colon-joined, uppercase hex pairs, for example bytes 0x0A and 0xFF giving "0A:FF". Any
     * exception, including one caused by a null address, interface or array, yields null.
     */
    public static String getMacAddress() {
        try {
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            while (i < hardwareAddress.length) {
                if (i != 0) {
                    stringBuffer.append(':');
                }
                // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff". A
                // single hex digit is padded, so 10 gives "a", which becomes "0a".
                String toHexString = Integer.toHexString(hardwareAddress[i] & 0xff);
                if (toHexString.length() == 1) {
                    toHexString = "0" + toHexString;
                }
                stringBuffer.append(toHexString);
                i++;
            }
            return stringBuffer.toString().toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }
}
