/*
 * Commands arrive as Messages whose what is a Global command code and whose data Bundle holds the
 * arguments. handleCmd queues them on this thread's looper, execute runs them one at a time, and
 * each outcome goes back to every registered handler as what+1 with arg1 set to 1 or 0. connect
 * opens an RFCOMM socket and keeps its output stream. Every write goes through one synchronized
 * method that flushes after each command and drops the connection on an IO error.
 */
package com.brarania.app.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 打印工作线程：连接蓝牙打印机（SPP），把命令转成 ESC/POS 指令写给打印机
 */
public class WorkThread extends HandlerThread {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private Handler mHandler;
    private BluetoothSocket mSocket;
    private OutputStream mOut;
    /**
     * volatile so that isConnected can be read from any thread without locking; it becomes true
     * only after the socket and the stream are stored.
     */
    private volatile boolean mConnected;

    public WorkThread() {
        super("WorkThread");
    }

    /**
     * Built lazily because getLooper waits for a started thread's looper and returns null if the
     * thread is not alive. handleCmd therefore works only after start(), which
     * WorkService.onCreate calls.
     */
    private synchronized Handler handler() {
        if (mHandler == null) {
            mHandler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // true becomes arg1 1 and false becomes 0; for example, a successful CMD_WRITE
                    // (100100) is reported as 100101 with arg1 1.
                    int result = execute(msg.what, msg.getData()) ? 1 : 0;
                    WorkService.notifyHandlers(msg.what + 1, result);
                }
            };
        }
        return mHandler;
    }

    /**
     * Only queues the connect; the outcome arrives later on the registered handlers as 100005.
     */
    public void connectBt(String mac) {
        Bundle args = new Bundle();
        args.putString(Global.STRPARA1, mac);
        handleCmd(Global.CMD_CONNECT_BT, args);
    }

    /**
     * Shares the lock with write, so a socket cannot be closed in the middle of a write from
     * another thread such as WorkService.onDestroy. Clearing mConnected first makes later writes
     * return false at once.
     */
    public synchronized void disconnectBt() {
        mConnected = false;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
        mSocket = null;
        mOut = null;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Callable from any thread. The Bundle is read later on this thread, so the caller must not
     * change it after this call.
     */
    public void handleCmd(int cmd, Bundle args) {
        Message msg = handler().obtainMessage(cmd);
        msg.setData(args);
        msg.sendToTarget();
    }

    private boolean execute(int cmd, Bundle args) {
        switch (cmd) {
            case Global.CMD_CONNECT_BT:
                return connect(args.getString(Global.STRPARA1));
            case Global.CMD_WRITE:
                // INTPARA1 and INTPARA2 are the offset and length within the array. A missing
                // array makes write return false, and an unset length of 0 writes nothing but
                // still reports success.
                byte[] buffer = args.getByteArray(Global.BYTESPARA1);
                return write(buffer, args.getInt(Global.INTPARA1), args.getInt(Global.INTPARA2));
            case Global.CMD_TEXT:
                return text(args);
            case Global.CMD_ALIGN:
                // ESC a with the low byte of INTPARA1 as the justification value.
                return write(new byte[]{0x1b, 0x61, (byte) args.getInt(Global.INTPARA1)});
            case Global.CMD_CHAR_SIZE:
                // GS ! takes the size byte as given, whereas CMD_TEXT builds that byte from
                // separate width and height.
                return write(new byte[]{0x1d, 0x21, (byte) args.getInt(Global.INTPARA1)});
            case Global.CMD_LINE_SPACE:
                // ESC 3 sets the line spacing to the low byte of INTPARA1.
                return write(new byte[]{0x1b, 0x33, (byte) args.getInt(Global.INTPARA1)});
            case Global.CMD_DARKNESS:
                // ESC 7 is sent with INTPARA1, INTPARA2 and a fixed third byte of 2.
                return write(new byte[]{0x1b, 0x37, (byte) args.getInt(Global.INTPARA1),
                        (byte) args.getInt(Global.INTPARA2), 2});
            case Global.CMD_PRINT_PICTURE:
                Bitmap bitmap = args.getParcelable(Global.PARCE1);
                // A missing bitmap fails the command without touching the printer. INTPARA1 is the
                // print width in dots that raster scales to.
                return bitmap != null && write(raster(bitmap, args.getInt(Global.INTPARA1)));
            default:
                // Unknown codes are reported as failures, with what set to code+1 and arg1 0.
                return false;
        }
    }

    private boolean connect(String mac) {
        // Any earlier connection is closed first, so a failed connect leaves the thread
        // disconnected rather than still on the old printer.
        disconnectBt();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null) {
            return false;
        }
        BluetoothSocket socket = null;
        try {
            // Discovery is cancelled because it is known to slow down or break RFCOMM connects.
            adapter.cancelDiscovery();
            socket = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks this thread until it succeeds or throws, so queued commands wait behind it.
            socket.connect();
            // The fields are published under the same lock that write and disconnectBt use.
            synchronized (this) {
                mSocket = socket;
                mOut = socket.getOutputStream();
                mConnected = true;
            }
            return true;
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            // A socket that was created but never connected is closed here. getRemoteDevice throws
            // IllegalArgumentException for a malformed MAC, and a missing Bluetooth permission
            // surfaces as SecurityException.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

    private boolean write(byte[] data) {
        return write(data, 0, data.length);
    }

    /**
     * Returns false without writing when not connected. An IOException also drops the connection,
     * so later commands fail until the next connect.
     */
    private synchronized boolean write(byte[] data, int offset, int count) {
        if (!mConnected || mOut == null || data == null) {
            return false;
        }
        try {
            mOut.write(data, offset, count);
            mOut.flush();
            return true;
        } catch (IOException e) {
            disconnectBt();
            return false;
        }
    }

    /**
     * 文字：strpara1 内容，strpara2 编码，intpara1 起始位置，intpara2/intpara3 宽高倍数，intpara4 字体，
     * intpara5 样式（0x08 加粗，0x80 下划线）
     */
    private boolean text(Bundle args) {
        // Encodes with STRPARA2, defaulting to GBK. An unknown charset name throws
        // UnsupportedEncodingException, which is an IOException, so the command fails.
        try {
            byte[] content = args.getString(Global.STRPARA1, "").getBytes(args.getString(Global.STRPARA2, "GBK"));
            int x = args.getInt(Global.INTPARA1);
            // Each multiplier is masked to 0..7 and then packed as width<<4|height; for example,
            // width 1 and height 1 give 0x11.
            int width = args.getInt(Global.INTPARA2) & 0x07;
            int height = args.getInt(Global.INTPARA3) & 0x07;
            int style = args.getInt(Global.INTPARA5);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // ESC $ sends the start position as two bytes, low then high; x = 300 gives 0x2C then
            // 0x01.
            out.write(new byte[]{0x1b, 0x24, (byte) (x & 0xff), (byte) ((x >> 8) & 0xff)});
            out.write(new byte[]{0x1d, 0x21, (byte) ((width << 4) | height)});
            out.write(new byte[]{0x1b, 0x4d, (byte) args.getInt(Global.INTPARA4)});
            // Bold and underline are set on or off for every text, so one call's style never
            // carries into the next.
            out.write(new byte[]{0x1b, 0x45, (byte) ((style & 0x08) != 0 ? 1 : 0)});
            out.write(new byte[]{0x1b, 0x2d, (byte) ((style & 0x80) != 0 ? 1 : 0)});
            // The content follows the five setup commands in one buffer, so all of them reach the
            // printer in a single write.
            out.write(content);
            return write(out.toByteArray());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 图片缩放到打印宽度，转成黑白点阵（GS v 0）
     */
    private static byte[] raster(Bitmap src, int width) {
        // Keeps the aspect ratio using integer division, with a minimum of 1. For example, an
        // 800x600 image at width 384 gets 600*384/800 = 288 rows.
        int height = Math.max(1, src.getHeight() * width / src.getWidth());
        Bitmap bitmap = Bitmap.createScaledBitmap(src, width, height, true);
        // Each row is padded to whole bytes: width 384 gives 48 bytes per row, and width 10 gives
        // 2.
        int bytesPerRow = (width + 7) / 8;
        // Eight header bytes precede the rows: GS v 0, mode 0, then the width in bytes and the
        // height in dots, each stored low byte first.
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1d;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0;
        data[4] = (byte) (bytesPerRow & 0xff);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xff);
        data[6] = (byte) (height & 0xff);
        data[7] = (byte) ((height >> 8) & 0xff);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                // Gray uses 30/59/11 percent weights. A pixel prints black only if it is more than
                // half opaque and its gray is below 128, so transparent areas stay white.
                int gray = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                if (Color.alpha(c) > 127 && gray < 128) {
                    // The leftmost pixel of each byte is its most significant bit; for example, x
                    // = 10 sets bit 0x20 in byte 1 of the row.
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
