/*
 * Runs a classic Bluetooth SPP link to one device at a time through a lazily created singleton.
 * connectByTask stores the listener and queues a task on ThreadUtils' single-thread executor. That
 * task opens an RFCOMM socket with the standard Serial Port Profile UUID, then reads chunks until
 * it is stopped, cancelled or fails. Each chunk is copied and posted to a Handler on the main
 * looper, which turns it into a string and passes both to OnSppListener.onDataReceived. onError,
 * by contrast, is called from the worker thread. disconnectByTask cancels the task, and its
 * onCancel closes the socket so that a blocked read returns and the loop can end.
 */
package com.galdetia.pocstar.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * <p>
 * 经典蓝牙的spp 传输通道操作
 */
public class BluetoothSPP {
    private static Handler mHandler;
    private static final UUID UUID_SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static volatile BluetoothSPP instance;
    private SppSocketRunnableTask sppSocketRunnableTask;

    public static BluetoothSPP instance() {
        if (instance == null) {
            synchronized (BluetoothSPP.class) {
                if (instance == null) {
                    instance = new BluetoothSPP();
                }
            }
        }
        return instance;
    }

    private BluetoothSPP() {

        // Bound to the main looper, so onDataReceived always runs on the main thread whatever
        // thread posted the chunk.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case State.MESSAGE_READ:
                        byte[] buffer = (byte[]) msg.obj;
                        //仅仅做了非空判读
                        if (buffer != null && buffer.length > 0) {
                            // Uses the shared listener at delivery time, so a listener replaced in
                            // between receives chunks read earlier.
                            String readCommand = convertReceivedDate(buffer);
                            if (onSppListener != null) {
                                LogManger.debug("LOG_TAG_MEDIA", "spp onDataReceived buffer:" + Arrays.toString(buffer) + "/readCommand:" + readCommand);
                                onSppListener.onDataReceived(buffer, readCommand);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Replaces the listener and queues a new task; the device is only resolved when the task is
     * built.
     */
    public synchronized void connectByTask(final BluetoothDevice device, OnSppListener listener) {
        LogManger.debug("LOG_TAG_MEDIA", "启动 spp 连接并启动 spp 数据读取线程");
        setOnSppListener(listener);
        sppSocketRunnableTask = new SppSocketRunnableTask(device);
        ThreadUtils.executeBySingle(sppSocketRunnableTask);
    }

    public synchronized void disconnectByTask() {
        LogManger.debug("LOG_TAG_MEDIA", "停止 spp 连接并释放 spp 数据读取线程  sppSocketRunnableTask=" + sppSocketRunnableTask);
        if (sppSocketRunnableTask != null) {
            // Cancelling triggers the task's onCancel, which closes the socket and makes the
            // pending read throw.
            ThreadUtils.cancel(sppSocketRunnableTask);
        }
        sppSocketRunnableTask = null;
    }

    private class SppSocketRunnableTask extends ThreadUtils.Task<Integer> {

        private BluetoothSocket sppSocket;
        private InputStream inputStream;
        /**
         * Cleared by onCancel, by a read error and by the fast-read limit; the read loop checks it
         * on every pass.
         */
        private boolean isRunning = true;
        private final BluetoothDevice bluetoothDevice;

        public SppSocketRunnableTask(BluetoothDevice bluetoothDevice) {
            inputStream = null;
            this.bluetoothDevice = bluetoothDevice;
            try {
                // If socket creation throws, sppSocket stays null, and doInBackground reports
                // onError without trying to connect.
                sppSocket = BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(bluetoothDevice.getAddress())
                        .createRfcommSocketToServiceRecord(UUID_SPP);
                LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable create  sppSocket:" + sppSocket);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public Integer doInBackground() throws Throwable {
            if (sppSocket == null) {
                LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable error   mmSocket is null ");
                if (onSppListener != null) {
                    onSppListener.onError();
                }
                return null;
            }
            try {
                LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable start socket connect device:" + bluetoothDevice.getName());
                // Blocks until connected or failed. A failure throws IOException, which the outer
                // catch reports through onError.
                sppSocket.connect();
                LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable start socket connect success");

                //read data form spp
                long readIndex = 0;
                inputStream = sppSocket.getInputStream();
                // Counts consecutive loop passes that finished within 1000 ms, and resets to 0
                // after a slower pass. For example, 60 reads each returning in 5 ms stop the loop.
                int tooLongTimeCount = 0;
                while (isRunning && !isCanceled()) {
                    if (tooLongTimeCount >= 60 ){
                        LogManger.verbose("LOG_TAG_MEDIA", "SppSocketRunnable 连续60次的读取时间少于1s，说明连接处问题了。直接停止");
                        isRunning = false;
                        break;
                    }

                    long a = System.currentTimeMillis();
                    LogManger.verbose("LOG_TAG_MEDIA", "SppSocketRunnable isRunning:" + isRunning + " /isCanceled():" + isCanceled());
                    if (inputStream != null) {
                        try {
                            // At most 64 bytes are read per pass, so a longer message from the
                            // device arrives as several onDataReceived calls.
                            byte[] tempBuffer = new byte[64];
                            //只保留实际读取到的字节
                            int readBytes = inputStream.read(tempBuffer);
                            // read returns -1 at end of stream. Throwing sends it into the catch
                            // below, which treats it as a dropped link.
                            if (readBytes < 0) {
                                throw new IOException("spp stream closed");
                            }
                            // Only the bytes actually read are sent on: 10 bytes read gives a
                            // 10-element array, not 64.
                            byte[] realBuffer = new byte[readBytes];
                            System.arraycopy(tempBuffer, 0, realBuffer, 0, readBytes);
                            // arg1 carries the byte count and arg2 is -1; the handler reads only
                            // obj.
                            mHandler.obtainMessage(State.MESSAGE_READ, readBytes, -1, realBuffer).sendToTarget();
                            LogManger.verbose("LOG_TAG_MEDIA", "SppSocketRunnable read bytes:" + readBytes + "/tempBuffer:" + Arrays.toString(realBuffer) + "  threadId:" + Thread.currentThread());
                        } catch (Exception ignored) {
                            // mmSocket is closed. 蓝牙连接已断开
                            if (isRunning && !isCanceled()) {
                                isRunning = false;
                                if (onSppListener != null) {
                                    onSppListener.onError();
                                }
                            }
                        }
                        LogManger.verbose("LOG_TAG_MEDIA", "SppSocketRunnable readIndex:" + readIndex++ + "  /device:" + bluetoothDevice.getName());
                    } else {
                        isRunning = false;
                        LogManger.verbose("LOG_TAG_MEDIA", " inputStream is null stop runnable");
                    }
                    long b = System.currentTimeMillis();
                    LogManger.verbose("LOG_TAG_MEDIA", "SppSocketRunnable read time:     " + (b - a) + "  /device:" + bluetoothDevice.getName());
                    // The pass time covers the blocking read plus logging, so any pass that
                    // returns quickly, with data or an error, adds to the count.
                    if (b - a <= 1000) {
                        tooLongTimeCount++;
                    } else {
                        tooLongTimeCount = 0;
                    }
                }
            } catch (IOException e) {
                if (onSppListener != null) {
                    onSppListener.onError();
                }
                e.printStackTrace();
                LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable start socket connect error");
            } finally {
                /* Close the connection socket */
                try {
                    if (inputStream != null) {
                        inputStream.close();
                        inputStream = null;
                        LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable socket connect inputStream close");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (sppSocket != null) {
                        sppSocket.close();
                        sppSocket = null;
                        LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable socket connect close");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogManger.debug("LOG_TAG_MEDIA", "SppSocketRunnable freed");
            }
            return null;
        }

        public String getThreadName() {
            return Thread.currentThread().getName();
        }

        @Override
        public void onSuccess(Integer result) {

        }

        @Override
        public void onCancel() {
            try {
                LogManger.warn("LOG_TAG_MEDIA", "SppSocketRunnable onCancel  ");
                // Stops the loop before closing, so the read exception that follows is not
                // reported as an error.
                isRunning = false;
                if (sppSocket != null) {
                    sppSocket.close();
                }
                LogManger.warn("LOG_TAG_MEDIA", "SppSocketRunnable onCancel  isRunning:" + isRunning + " /isCanceled():" + isCanceled() + " /thread:" + getThreadName());
            } catch (IOException e) {
                e.printStackTrace();
                LogManger.warn("LOG_TAG_MEDIA", "SppSocketRunnable onCancel  error");
            }
        }

        @Override
        public void onFail(Throwable t) {

        }

    }

    private interface State {
        int MESSAGE_READ = 1;

    }

    private OnSppListener onSppListener;

    public void setOnSppListener(OnSppListener onSppListener) {
        this.onSppListener = onSppListener;
    }

    public interface OnSppListener {
        void onDataReceived(byte[] data, String desc);

        void onError();
    }

    /**
     * 转换数据
     */
    private String convertReceivedDate(byte[] bytes) {
        StringBuilder value = new StringBuilder();
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                value.append((char) Integer.parseInt(String.valueOf(bytes[i])));
            }
        }
        return value.toString();
    }
}
