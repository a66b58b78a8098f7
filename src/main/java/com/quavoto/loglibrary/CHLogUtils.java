/*
 * Logs varargs messages to Logcat and appends timestamped copies to per-category files under
 * {filesDir}/logger/. initLog must run first, because it stores the context and sets BASE_DIR and
 * the app, network, devices and telink directory paths; these stay null until then and are read by
 * the save methods, clearLogFile and getLogZipFilePath. A save call joins its arguments into one
 * string and prints it when DEBUG is on. When WRITE_ENABLE is on, it also queues writeLog on a
 * single background thread, which asks FileZipUtils for the dated file and appends one line. Hex
 * helpers and a zip export of the whole log tree sit alongside.
 */
package com.quavoto.loglibrary;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志写入
 */
public class CHLogUtils {
    private static final String TAG = "XJLogUtils";
    public static int MAX_FILE_SAVE = 7;
    /**
     * Gates only Logcat output from log, error and logAndWrite; file writes are controlled
     * separately by WRITE_ENABLE, so with the defaults save calls still write files while nothing
     * reaches Logcat.
     */
    private static boolean DEBUG = false;
    /**
     * Read when a write is queued, not when it runs, so turning it off does not cancel writes
     * already submitted.
     */
    private static boolean WRITE_ENABLE = true;

    private static Context mContext;

    // 日志写入线程池，自定义线程名
    private static final ExecutorService LOG_EXECUTOR = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                private final AtomicInteger id = new AtomicInteger(1);
                @Override public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "chlog-writer-" + id.getAndIncrement());
                    // Daemon, so the writer thread does not by itself keep the JVM running.
                    t.setDaemon(true);
                    return t;
                }
            });

    public static String APP_LOG_DIR;

    /**
     * 文件目录：{filesDir}/logger/network/
     */
    private static String NETWORK_LOG_DIR;

    /**
     * 文件目录：{filesDir}/logger/devices/
     */
    private static String DEVICE_LOG_DIR;

    /**
     * 文件目录：{filesDir}/logger/telink/
     */
    public static String TELINK_LOG_DIR;

    /**
     * Parent of every category directory; getLogZipFilePath zips this whole tree.
     */
    private static String BASE_DIR;

    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

    /**
     * 初始化日志目录
     */
    public static void initLog(Context context) {
        mContext = context;
        BASE_DIR = mContext.getFilesDir() + "/logger/";
        Log.e("日志文件夹", BASE_DIR);

        APP_LOG_DIR = BASE_DIR + "app/";
        NETWORK_LOG_DIR = BASE_DIR + "network/";
        DEVICE_LOG_DIR = BASE_DIR + "devices/";
        TELINK_LOG_DIR = BASE_DIR + "telink/";

        FileZipUtils.INSTANCE.createFolder(APP_LOG_DIR);
        FileZipUtils.INSTANCE.createFolder(NETWORK_LOG_DIR);
        FileZipUtils.INSTANCE.createFolder(DEVICE_LOG_DIR);
        FileZipUtils.INSTANCE.createFolder(TELINK_LOG_DIR);

        // initLog also installs the crash handler with the same context, so it is the one setup
        // call for both.
        CrashHandlerUtil.getInstance().init(context);
    }

    public static void writeLog(String logPath, String content) {
        writeLogToFile(logPath, content);
    }

    /**
     * 将日志写入到日志文件
     *
     * @param content 需要写入的内容
     */
    private static void writeLogToFile(String logPath, String content) {
        try {
            Date date = new Date();
            File logFile = FileZipUtils.INSTANCE.createLogFile(logPath, date);
            // 打开文件输出流，第二个参数表示是否以追加方式写文件
            try (FileWriter writer = new FileWriter(logFile.getAbsolutePath(), true)) {
                // 在日志前面添加上当前时间
                SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_LONG, Locale.CHINA);
                String time = dateFormat.format(new Date());
                // Each line is the time, a colon, then the content: saveAPPLog("scan", 3) appends
                // "yyyy-MM-dd HH:mm:ss:scan 3 " and a newline, the trailing space coming from
                // getString.
                String log = time + ":" + content + "\n";
                writer.write(log);
                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            // Catching everything keeps a failed write from escaping either the executor task or a
            // direct writeLog caller.
            Log.e(TAG, "写入日志出错: " + throwable.getMessage(), throwable);
        }
    }

    public static void setLogEnable(boolean enable) {
        DEBUG = enable;
    }

    public static void setWriteEnable(boolean enable) {
        WRITE_ENABLE = enable;
    }


    public static void log(Object... args) {
        if (!DEBUG) {
            return;
        }
        Log.d(TAG, getString(args));
    }

    public static void error(Object... args) {
        if (!DEBUG) {
            return;
        }
        int length = args.length;
        // A trailing Throwable with at least one other argument goes to Log.e as the exception, so
        // its stack trace prints, and is left out of the message: error("read", e) logs "read "
        // plus the trace, while error(e) alone is just stringified.
        if (length >= 2 && args[length - 1] instanceof Throwable) {
            Throwable ex = (Throwable) args[length - 1];
            Object[] datas = new Object[length - 1];
            System.arraycopy(args, 0, datas, 0, length - 1);
            Log.e(TAG, getString(datas), ex);
        } else {
            Log.e(TAG, getString(args));
        }

    }

    /**
     * Appends each argument followed by one space, so the result ends in a space unless args is
     * empty; a null element prints as "null".
     */
    private static String getString(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : args) {
            sb.append(obj).append(' ');
        }
        return sb.toString();
    }

    private static void logAndWrite(String logPath, Object... args) {
        // The text is built here on the caller's thread, so its contents are fixed before the
        // write is queued and later changes to the arguments do not reach the file.
        String str = getString(args);
        if (DEBUG) {
            Log.e(TAG, str);
        }
        onlyWrite(logPath, str);
    }

    private static void onlyWrite(String filePath, String content) {

        if (!WRITE_ENABLE) {
            return;
        }
        // One worker thread runs writes in submission order and keeps file I/O off the caller's
        // thread.
        LOG_EXECUTOR.execute(() -> CHLogUtils.writeLog(filePath, content));
    }

    public static void saveAPPLog(Object... args) {
        logAndWrite(APP_LOG_DIR, args);
    }

    public static void saveNetWorkLog(Object... args) {
        logAndWrite(NETWORK_LOG_DIR, args);
    }

    public static void saveDeviceLog(Object... args) {
        logAndWrite(DEVICE_LOG_DIR, args);
    }

    public static void saveTelinkLog(Object... args) {
        logAndWrite(TELINK_LOG_DIR, args);
    }

    public static void clearLogFile() {
            // Only TELINK_LOG_DIR is null-checked; new File with any of the other three throws
            // NullPointerException if initLog has not run.
            FileZipUtils.INSTANCE.deleteFiles(new File(APP_LOG_DIR));
            FileZipUtils.INSTANCE.deleteFiles(new File(DEVICE_LOG_DIR));
            FileZipUtils.INSTANCE.deleteFiles(new File(NETWORK_LOG_DIR));
            if (TELINK_LOG_DIR != null) {
                FileZipUtils.INSTANCE.deleteFiles(new File(TELINK_LOG_DIR));
            }
    }

    /**
     * byte[]转16进制的String
     *
     * @return String
     */
    public static String byte2hex(byte[] buffer) {
        if (null == buffer || buffer.length == 0) {
            return "";
        }

        String h = "";
        StringBuilder data = new StringBuilder();
        for (byte b : buffer) {
            // %02X on a byte prints its unsigned value, so {0x0A, -1} gives "0A FF " with a
            // trailing space.
            h = String.format("%02X ", b);
            data.append(h);
        }
        return data.toString();
    }

    public static String int2hex(int[] buffer) {
        if (null == buffer || buffer.length == 0) {
            return "";
        }

        String h = "";
        StringBuilder data = new StringBuilder();
        for (int b : buffer) {
            // Uses no separator and adds a "0x" prefix; values over 0xFF take more digits, so {1,
            // 300} gives "0x0112C", and -1 prints as "FFFFFFFF".
            h = String.format("%02X", b);
            data.append(h);
        }
        return "0x" + data.toString();


    }

    /**
     * 16进制String转成byte[]
     *
     * @return byte[]
     */
    public static byte[] hexToByte(String hex) {
        int m, n;
        // An odd trailing character is ignored: "0A1" yields one byte, 0x0A.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // Each pair is decoded as a hex number, so "FF" gives 255, which the cast turns into
            // byte -1; a non-hex pair throws NumberFormatException.
            int intVal = Integer.decode("0x" +
                    hex.substring(i * 2, m) +
                    hex.substring(m, n));
            ret[i] = (byte) intVal;
        }
        return ret;
    }

    public static String getLogZipFilePath(){
        String zipFileName = "SmartLight-"+DateFormatUtils.formatDateAll(new Date())+".zip";
        // The archive goes in the files directory itself, outside BASE_DIR, so zipping the log
        // tree never includes the archive.
        String zipFilePath = mContext.getFilesDir()+"/"+zipFileName;
        try {
            // If zipping fails, the partial archive is deleted, so the returned path names no file.
            FileZipUtils.INSTANCE.zip(BASE_DIR,zipFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            new File(zipFilePath).delete();
        }
        return zipFilePath;
    }

}
