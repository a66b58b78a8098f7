// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.util;

/** Log hook: the app gives a writer that receives every SDK log line. */
public class MeshLogger {
    public interface LogFileWriter {
        void write(String tag, String message, int level);
    }

    private static LogFileWriter writer;

    public static void setLogFileWriter(LogFileWriter logFileWriter) { writer = logFileWriter; }

    public static void log(String message) {
        if (writer != null) writer.write("TelinkMesh", message, 0);
    }
}
