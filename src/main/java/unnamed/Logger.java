/*
 * Logging entry points that discard their arguments; both bodies are empty.
 */
package unnamed;

/**
 * 日志输出，当前为空实现
 */
public class Logger {

    public static void logError(String TAG, String msg) {
    }

    public static void logDebug(String TAG, String msg) {
    }

}
