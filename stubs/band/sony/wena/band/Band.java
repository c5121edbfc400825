/*
 * Stand-in for the WNW-21A band (a device, not rebuilt): a plain GATT peer on Robolectric's Bluetooth
 * shadows, used by the host (the start and the tests). It is bonded to the phone as WNW-21A and
 * advertises, serves the services and characteristics that the app names, connects every GATT the
 * app opens, enables notifications, answers MTU requests and reads (device mode, device info,
 * state), acknowledges and keeps every write, and answers the requests the app sends: a sync request
 * with the activity-log packets it holds (sequence numbers and CRC16 as the app checks them),
 * firmware-update commands with success, and secure-element APDUs (a SELECT with the instance's
 * FCI carrying the band's IDm, the wallet's commands as walletAnswer says, the rest 90 00). The
 * band's own requests (find phone, weather, Alexa speech ...) are sent with notifyApp/request.
 */
package sony.wena.band;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Band {
    public static final String NAME = "WNW-21A";
    public static final String ADDRESS = "E0:E5:CF:21:A0:01";

    public static UUID uuid(int shortCode) {
        return UUID.fromString(String.format("4EFD%04X-A6C1-16F0-062F-F196CF496695", shortCode));
    }

    public static final UUID STATUS_AND_CONFIG = uuid(0x1501);
    public static final UUID DEVICE_MODE = uuid(0x1503);
    public static final UUID DEVICE_CONTROL = uuid(0x1514);
    public static final UUID PIN_SUCCESS = uuid(0x1519);
    public static final UUID DEVICE_INFO = uuid(0x1520);
    public static final UUID DEVICE_STATE = uuid(0x1521);
    public static final UUID NOTIFICATION = uuid(0x4001);
    public static final UUID NOTIFICATION_REPORT = uuid(0x4002);
    public static final UUID ACTIVITY_LOG_SERVICE = uuid(0x3001);
    public static final UUID ACTIVITY_LOG = uuid(0x3002);
    public static final UUID FIRMWARE_UPDATE = uuid(0x4201);
    public static final UUID FIRMWARE_RX = uuid(0x4202);
    public static final UUID FIRMWARE_TX = uuid(0x4203);
    public static final UUID ALEXA = uuid(0x4301);
    public static final UUID ALEXA_TX = uuid(0x4302);
    public static final UUID ALEXA_RX = uuid(0x4303);
    public static final UUID TERMINAL = uuid(0x4101);
    public static final UUID TERMINAL_TX = uuid(0x4102);
    public static final UUID TERMINAL_RX = uuid(0x4103);
    public static final UUID SECURE_ELEMENT = UUID.fromString("0000FEE9-0000-1000-8000-00805F9B34FB");
    public static final UUID SECURE_ELEMENT_RX = UUID.fromString("D44BC439-ABFD-45A2-B575-925416129600");
    public static final UUID SECURE_ELEMENT_TX = UUID.fromString("D44BC439-ABFD-45A2-B575-925416129601");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Seconds of 2020-01-01 00:00:00 UTC, where the band's dates count from. */
    private static final long WENA_EPOCH_SECONDS = 1577836800L;

    private static Band current;

    public final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new LinkedHashMap<>();
    private final Map<UUID, List<byte[]>> written = new HashMap<>();
    private final List<Connection> connections = new ArrayList<>();
    private final List<byte[]> logs = new ArrayList<>();
    private final ByteArrayOutputStream firmwareCommand = new ByteArrayOutputStream();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int sequence;

    private Band(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(NAME);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setCreatedBond(true);
        shadowAdapter.setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        shadowDevice.setGattConnectionInterceptor(this::onNewGatt);

        service(STATUS_AND_CONFIG, DEVICE_MODE, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                DEVICE_CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE,
                PIN_SUCCESS, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                DEVICE_INFO, BluetoothGattCharacteristic.PROPERTY_READ,
                DEVICE_STATE, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        int notifyWrite = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        service(NOTIFICATION, NOTIFICATION_REPORT, notifyWrite);
        service(ACTIVITY_LOG_SERVICE, ACTIVITY_LOG, notifyWrite);
        service(FIRMWARE_UPDATE, FIRMWARE_RX, notifyWrite, FIRMWARE_TX, notifyWrite);
        service(ALEXA, ALEXA_TX, notifyWrite, ALEXA_RX, notifyWrite);
        service(TERMINAL, TERMINAL_TX, notifyWrite, TERMINAL_RX, notifyWrite);
        service(SECURE_ELEMENT, SECURE_ELEMENT_RX, notifyWrite, SECURE_ELEMENT_TX, notifyWrite);

        characteristics.get(DEVICE_MODE).setValue(new byte[]{0x03});
        setDeviceInfo("2,40JP", 0x21A00001);
        setState(80, false);

        // Seen by a scan too, for the code that looks for the band rather than among bonded devices.
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer advertising = ByteBuffer.allocate(5 + name.length);
        advertising.put(new byte[]{2, 0x01, 0x06, (byte) (name.length + 1), 0x09}).put(name);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advertising.array()), -50, System.nanoTime()));
    }

    /** Puts the band beside the phone, bonded and in range; the tests and the start call this. */
    public static Band install(Context context) {
        current = new Band(context);
        return current;
    }

    public static Band current() {
        return current;
    }

    private void service(UUID serviceUuid, Object... chars) {
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int i = 0; i < chars.length; i += 2) {
            int properties = (Integer) chars[i + 1];
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic((UUID) chars[i], properties,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            service.addCharacteristic(characteristic);
            characteristics.put((UUID) chars[i], characteristic);
        }
        services.add(service);
    }

    /** Version as the band stores it (e.g. "2,40JP", NUL-padded to 8 bytes) and its serial number. */
    public void setDeviceInfo(String version, int serial) {
        ByteBuffer info = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        info.put(Arrays.copyOf(version.getBytes(StandardCharsets.US_ASCII), 8)).putInt(serial);
        characteristics.get(DEVICE_INFO).setValue(info.array());
    }

    public void setState(int batteryPercent, boolean mamorioEnabled) {
        characteristics.get(DEVICE_STATE).setValue(new byte[]{(byte) batteryPercent, (byte) (mamorioEnabled ? 1 : 0)});
    }

    /** Everything the app wrote to a characteristic, frame by frame. */
    public synchronized List<byte[]> written(UUID characteristic) {
        List<byte[]> values = written.get(characteristic);
        return values == null ? Collections.emptyList() : new ArrayList<>(values);
    }

    /** Writes to a characteristic joined into one byte string. */
    public byte[] writtenBytes(UUID characteristic) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] value : written(characteristic)) out.write(value, 0, value.length);
        return out.toByteArray();
    }

    /** Sends a notification to every GATT of the app that turned notifications on for it (held till then). */
    public void notifyApp(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = characteristics.get(uuid);
        main.post(() -> {
            for (Connection connection : new ArrayList<>(connections)) {
                ShadowBluetoothGatt shadow = Shadow.extract(connection.gatt);
                if (!shadow.isClosed()) connection.send(characteristic, value);
            }
        });
    }

    /** A request of the band's own (find phone 2, weather 3, ...) on the notification report. */
    public void request(int type, byte... data) {
        byte[] packet = new byte[2 + data.length];
        packet[0] = (byte) type;
        packet[1] = (byte) data.length;
        System.arraycopy(data, 0, packet, 2, data.length);
        notifyApp(NOTIFICATION_REPORT, packet);
    }

    /** Holds a log that the next sync request gets: a data type (0 steps, 1 heart rate ...), a start and its per-minute bytes. */
    public synchronized void addLog(int dataType, Date start, byte[] data) {
        ByteBuffer header = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        header.put((byte) dataType).putInt((int) (start.getTime() / 1000 - WENA_EPOCH_SECONDS));
        logs.add(packetBody(0, header.array()));
        for (int offset = 0; offset < data.length; offset += 100) {
            logs.add(packetBody(1, Arrays.copyOfRange(data, offset, Math.min(data.length, offset + 100))));
        }
    }

    private static byte[] packetBody(int type, byte[] data) {
        byte[] body = new byte[1 + data.length];
        body[0] = (byte) type;
        System.arraycopy(data, 0, body, 1, data.length);
        return body;
    }

    /** CRC-16/CCITT-FALSE, as the app checks the activity-log packets. */
    static int crc16(byte[] bytes) {
        int value = 0xFFFF;
        for (byte b : bytes) {
            value ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                value = ((value & 0x8000) != 0 ? (value << 1) ^ 0x1021 : value << 1) & 0xFFFF;
            }
        }
        return value;
    }

    private byte[] logPacket(byte[] body) {
        int crc = crc16(body);
        byte[] packet = new byte[3 + body.length];
        packet[0] = (byte) sequence;
        packet[1] = (byte) crc;
        packet[2] = (byte) (crc >> 8);
        System.arraycopy(body, 0, packet, 3, body.length);
        sequence = (sequence + 1) & 0x7F;
        return packet;
    }

    private synchronized void onWrite(UUID uuid, byte[] value) {
        written.computeIfAbsent(uuid, key -> new ArrayList<>()).add(value.clone());
        if (uuid.equals(ACTIVITY_LOG) && value.length == 1 && value[0] == (byte) 0xFF) {
            // A sync request ends with [FF]: every held log, then the end of the logs.
            sequence = 0xFF;
            for (byte[] body : logs) notifyApp(ACTIVITY_LOG, logPacket(body));
            logs.clear();
            notifyApp(ACTIVITY_LOG, logPacket(new byte[]{2}));
        } else if (uuid.equals(FIRMWARE_RX)) {
            onFirmwareFrame(value);
        } else if (uuid.equals(SECURE_ELEMENT_RX) && value.length >= 3 && value[0] == 0x01) {
            // Every APDU succeeds (a SELECT with the instance's FCI):
            // [tag 00][length u16 LE: answer and status][answer ending 90 00][status 00].
            // The wired-mode switch (code 11) is acknowledged with the status alone.
            int code = value[(value[1] & 0xFF) < 0x80 ? 2 : 2 + (value[1] & 0x7F)];
            byte[] answer = code == 0x11 ? new byte[0] : secureElementAnswer(value);
            ByteBuffer frame = ByteBuffer.allocate(4 + answer.length).order(ByteOrder.LITTLE_ENDIAN);
            frame.put((byte) 0).putShort((short) (answer.length + 1)).put(answer).put((byte) 0);
            // A notification carries at most 20 bytes, as over the air.
            for (int i = 0; i < frame.capacity(); i += 20) {
                notifyApp(SECURE_ELEMENT_TX, Arrays.copyOfRange(frame.array(), i, Math.min(i + 20, frame.capacity())));
            }
        }
    }

    /** The 8-byte IDm in the FCI of the band's FeliCa instances: IDM unless setIdm changes it. */
    public static final byte[] IDM = {0x01, 0x2E, 0x45, 0x21, (byte) 0xA0, 0x00, 0x00, 0x01};
    private byte[] idm = IDM;
    private boolean initialized = true;

    /** False: a band fresh from the factory, whose management system and common instances are not set up yet. */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setIdm(byte[] idm) {
        this.idm = idm.clone();
    }

    private static final byte[] SYSTEM_AID = {(byte) 0xA0, 0, 0, 0x06, (byte) 0x80, 0x02, 0, 0, 0, 0x03, 0, 0, 0, 0, 0};

    /**
     * [01][length][code][APDU]: a SELECT (A4 04) gets the FCI of an instance with no card (the
     * management system and common instances set up, the service systems free); all else 90 00.
     */
    private byte[] secureElementAnswer(byte[] command) {
        int at = (command[1] & 0xFF) < 0x80 ? 2 : 2 + (command[1] & 0x7F);
        byte[] apdu = Arrays.copyOfRange(command, at + 1, command.length);
        byte[] wallet = walletAnswer(apdu);
        if (wallet != null) return wallet;
        if (command[at] != 0x10 || apdu.length < 6 || apdu[1] != (byte) 0xA4 || apdu[2] != 0x04) {
            return new byte[]{(byte) 0x90, 0x00};
        }
        byte[] aid = Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF));
        boolean free = aid.length == 16 && Arrays.equals(Arrays.copyOf(aid, 15), SYSTEM_AID) && (aid[15] >= 2 || !initialized);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        tlv(data, 0x80, new byte[]{(byte) 0xFF, (byte) 0xFF});
        tlv(data, 0x81, idm);
        tlv(data, 0x82, new byte[]{-1, -1, -1, -1, -1, -1, -1, -1});
        tlv(data, 0x83, new byte[]{0x43});
        tlv(data, 0x84, new byte[]{0x18, 0x11, 0x06});
        tlv(data, 0x90, new byte[]{0x02, 0x01, 0x05});
        tlv(data, 0x91, new byte[]{0, 0});
        tlv(data, 0x92, new byte[]{0x02});
        tlv(data, 0x97, new byte[63]);
        data.write(0x9F);
        tlv(data, 0x70, new byte[]{(byte) (free ? 0x07 : 0x0F), 0});
        ByteArrayOutputStream fci = new ByteArrayOutputStream();
        tlv(fci, 0x84, aid);
        tlv(fci, 0xA5, data.toByteArray());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        tlv(answer, 0x6F, fci.toByteArray());
        answer.write(0x90);
        answer.write(0x00);
        return answer.toByteArray();
    }

    /** The wallet PIN the band's CRS holds (null: none set) and the tries left for it. */
    private byte[] walletPin;
    private int walletPinTries = 3;
    /** The key pair of the secure element's loader service (made when first pulled). */
    private KeyPair lsKey;

    /**
     * The wallet's CRS commands (class 80): GET DATA 9F7F answers the CPLC (OS release 04 01, IC
     * serial the band's), GET DATA D8 whether a PIN is set and the tries left; SET PIN stores one,
     * CHANGE PIN replaces it after the old one, VERIFY PIN checks it: 63Cx with x tries left,
     * 63C0 once none is left; DELETE of the CRS (a factory reset's script) drops the PIN. GET
     * DATA 7F49 and 7F21 pull the loader service's key: its key record
     * (7F49 holding the public point 86) and its certificate (7F21: the record, signed 5F37 with
     * the key). Anything else: null.
     */
    private byte[] walletAnswer(byte[] apdu) {
        if (apdu.length < 4 || apdu[0] != (byte) 0x80) return null;
        int ins = apdu[1] & 0xFF, p1 = apdu[2] & 0xFF, p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))) : new byte[0];
        if (ins == 0xCA && p1 == 0x9F && p2 == 0x7F) {
            byte[] cplc = new byte[42];
            cplc[8] = 0x04;
            cplc[9] = 0x01;
            cplc[12] = 0x21;
            cplc[13] = (byte) 0xA0;
            cplc[15] = 0x01;
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            answer.write(0x9F);
            tlv(answer, 0x7F, cplc);
            answer.write(0x90);
            answer.write(0x00);
            return answer.toByteArray();
        } else if (ins == 0xCA && p1 == 0x7F && (p2 == 0x49 || p2 == 0x21)) {
            ByteArrayOutputStream point = new ByteArrayOutputStream(), answer = new ByteArrayOutputStream();
            try {
                if (lsKey == null) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(256);
                    lsKey = generator.generateKeyPair();
                }
                byte[] x509 = lsKey.getPublic().getEncoded();
                tlv(point, 0x86, Arrays.copyOfRange(x509, x509.length - 65, x509.length));
                answer.write(0x7F);
                tlv(answer, 0x49, point.toByteArray());
                if (p2 == 0x21) {
                    Signature signature = Signature.getInstance("SHA256withECDSA");
                    signature.initSign(lsKey.getPrivate());
                    signature.update(answer.toByteArray());
                    answer.write(0x5F);
                    tlv(answer, 0x37, signature.sign());
                    byte[] certificate = answer.toByteArray();
                    answer.reset();
                    answer.write(0x7F);
                    tlv(answer, 0x21, certificate);
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            answer.write(0x90);
            answer.write(0x00);
            return answer.toByteArray();
        } else if (ins == 0xCA && p2 == 0xD8) {
            return walletPin == null ? new byte[]{0, (byte) 0x90, 0} : new byte[]{1, (byte) walletPinTries, (byte) 0x90, 0};
        } else if (ins == 0x18) {
            walletPin = data;
            walletPinTries = 3;
        } else if (ins == 0x20 || ins == 0x24) {
            byte[] given = ins == 0x20 ? data : Arrays.copyOf(data, data.length / 2);
            if (walletPin == null || walletPinTries == 0 || !Arrays.equals(walletPin, given)) {
                walletPinTries = Math.max(0, walletPinTries - 1);
                return new byte[]{0x63, (byte) (0xC0 | walletPinTries)};
            }
            walletPinTries = 3;
            if (ins == 0x24) walletPin = Arrays.copyOfRange(data, data.length / 2, data.length);
        } else if (ins == 0xE4 && Arrays.equals(data, new byte[]{0x4F, 9, (byte) 0xA0, 0, 0, 1, 0x51, 0x43, 0x52, 0x53, 0})) {
            walletPin = null;
            walletPinTries = 3;
        } else {
            return null;
        }
        return new byte[]{(byte) 0x90, 0x00};
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        if (value.length >= 0x80) out.write(0x81);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private void onFirmwareFrame(byte[] frame) {
        firmwareCommand.write(frame, 0, frame.length);
        byte[] command = firmwareCommand.toByteArray();
        if (command.length < 3) return;
        int length = (command[0] & 0xFF) | (command[1] & 0xFF) << 8;
        if (command.length < 2 + length) return;
        firmwareCommand.reset();
        // [length][command][status SUCCESS][offset u32 LE = 0 for the header]
        notifyApp(FIRMWARE_TX, new byte[]{0x06, 0x00, command[2], 0x00, 0, 0, 0, 0});
    }

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        for (BluetoothGattService service : services) shadow.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : characteristics.values()) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                shadow.allowCharacteristicNotification(characteristic);
            }
        }
        Connection connection = new Connection(gatt, shadow.getGattCallback());
        shadow.setGattCallback(connection);
        synchronized (this) {
            connections.add(connection);
        }
        main.post(gatt::connect);
    }

    /** One GATT of the app: relays the platform's callbacks to the app and lets the band see writes. */
    private final class Connection extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        /** Characteristics whose notifications this GATT turned on (CCCD); what came before is held. */
        final Set<UUID> notifying = new HashSet<>();
        final Map<UUID, List<byte[]>> held = new HashMap<>();

        Connection(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) connections.remove(this);
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            app.onCharacteristicWrite(gatt, characteristic, status);
            if (value != null) onWrite(characteristic.getUuid(), value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CCCD)) {
                UUID uuid = descriptor.getCharacteristic().getUuid();
                boolean off = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                main.post(() -> {
                    if (off) {
                        notifying.remove(uuid);
                    } else if (notifying.add(uuid) && held.containsKey(uuid)) {
                        for (byte[] earlier : held.remove(uuid)) send(descriptor.getCharacteristic(), earlier);
                    }
                });
            }
            app.onDescriptorWrite(gatt, descriptor, status);
            // The GATTs share the band's descriptor objects; each GATT of the platform has its own,
            // so the next GATT must still see a CCCD it has not written.
            descriptor.setValue(null);
        }

        /** On the main thread: a notification to the app if this GATT turned it on, else held. */
        void send(BluetoothGattCharacteristic characteristic, byte[] value) {
            if (notifying.contains(characteristic.getUuid())) {
                characteristic.setValue(value); // as the platform does for the callback without a value
                app.onCharacteristicChanged(gatt, characteristic, value);
            } else {
                held.computeIfAbsent(characteristic.getUuid(), key -> new ArrayList<>()).add(value);
            }
        }
    }
}
