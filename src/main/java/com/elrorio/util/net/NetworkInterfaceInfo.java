package com.elrorio.util.net;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.function.AnyAddress;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.filter.ClassFilter;
import com.elrorio.util.function.Accumulator;
import com.elrorio.util.iter.CollectionUtils;
import com.elrorio.util.iter.EnumerationIterator;
import com.elrorio.util.iter.FilteringIterator;
import com.elrorio.util.iter.MappingIterator;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NetworkInterfaceInfo {

    private static final String[] labels;

    private String[] addresses;
    private String name;
    private String displayName;

    // decodes the packed label table used by toString()
    static {
        String[] decoded = new String[3];
        char length = '\u000f';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 40;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 95;
                        break;
                    case 3:
                        key = 3;
                        break;
                    case 4:
                        key = 117;
                        break;
                    default:
                        key = 66;
                        break;
                }
                chars[i] = (char) (chars[i] ^ 0x41 ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 57) {
                labels = decoded;
                break;
            }
            length = ""
                    .charAt(end);
        }
    }

    public NetworkInterfaceInfo() {}

    public NetworkInterfaceInfo(String interfaceName, String displayName, String[] addresses) {
        setName(interfaceName);
        setDisplayName(TransportAddress.getKey() == null || displayName != null ? displayName : interfaceName);
        setAddresses(addresses);
    }

    public NetworkInterfaceInfo(String interfaceName, String displayName, Collection<String> addresses) {
        this(interfaceName, displayName, addresses.toArray(new String[0]));
    }

    public String[] getAddresses() {
        return addresses;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public void setAddresses(String[] addresses) {
        Preconditions.checkNotNull(addresses);
        this.addresses = addresses;
    }

    public void setDisplayName(String displayName) {
        Preconditions.checkNotNull((Object) displayName);
        this.displayName = displayName;
    }

    public void setName(String name) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
    }

    public static String[] getSystemInet4Addresses() throws SocketException {
        return getSystemInetAddresses(new ClassFilter(Inet4Address.class));
    }

    public static String[] getSystemInet6Addresses() throws SocketException {
        return getSystemInetAddresses(new ClassFilter(Inet6Address.class));
    }

    public static String[] getSystemInetAddresses() throws SocketException {
        return getSystemInetAddresses(new AnyAddress());
    }

    public static String[] getSystemInetAddresses(Filter<InetAddress> filter) throws SocketException {
        Accumulator<String> accumulator = Accumulator.create();
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        Iterator<NetworkInterface> iterator = EnumerationIterator.of(networkInterfaces);
        while(iterator.hasNext()) {
            NetworkInterface networkInterface = iterator.next();
            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
            Iterator<InetAddress> inetAddresses = FilteringIterator.filter(addresses, filter);
            Iterator<String> hostAddresses = MappingIterator.map(inetAddresses, new HostAddressConverter());

            CollectionUtils.addAll(hostAddresses, accumulator);
            if (TransportAddress.getKey() == null) {
                break;
            }
        }
        return CollectionUtils.toArray(accumulator.toList(), String.class);
    }

    public static NetworkInterfaceInfo[] getSystemInterfaces() throws SocketException {
        List<NetworkInterfaceInfo> interfaces = new LinkedList<NetworkInterfaceInfo>();
        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
        while(networkInterfaces.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaces.nextElement();
            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

            if (TransportAddress.getKey() == null) {
                addInterface(interfaces, addresses, networkInterface);
                break;
            }
            // interfaces without any address are skipped
            if (addresses.hasMoreElements()) {
                addInterface(interfaces, networkInterface.getInetAddresses(), networkInterface);
            }
        }
        return interfaces.toArray(new NetworkInterfaceInfo[0]);
    }

    @Override
    public String toString() {
        return labels[1] + name + "" + labels[0] + displayName + "" + labels[2] + ArrayUtils.toString(addresses) + "";
    }

    private static void addInterface(List<NetworkInterfaceInfo> interfaces, Enumeration<InetAddress> allAddresses, NetworkInterface networkInterface) throws SocketException {
        Iterator<String> addresses = MappingIterator.map(allAddresses, new HostAddressConverter());
        String name = networkInterface.getName();
        String displayName = networkInterface.getDisplayName() == null ? networkInterface.getName() : networkInterface.getDisplayName();
        NetworkInterfaceInfo info = new NetworkInterfaceInfo(name, displayName, CollectionUtils.toList(addresses));
        interfaces.add(info);
    }

}
