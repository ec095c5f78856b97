/*
 * Static logging facade with level methods that forwards every call to one replaceable ILog
 * implementation. The default, DefaultLog, prints to standard output only while the global switch
 * set by on and off is true, and the switch starts off. A custom ILog passed to setLog must do its
 * own filtering, because on and off only change the flag that DefaultLog reads.
 */
package th.ellazo.common;

/**
 * 日志记录框架，可通过setLog设置不同的日志实现
 */
public class Log2 {
    /**
     * Level numbers rise with severity, from SUPPRESS at 1 to ASSERT at 7; DefaultLog passes them
     * to isLoggable, but its check does not use them, so they do not filter its output.
     */
    public static final int SUPPRESS = 1;
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Shared by every static method below and replaced for all callers at once by setLog.
     */
    private static ILog log = new DefaultLog();
    //默认日志输出关闭
    private static boolean isLoggable = false;

    /**
     * 设置自己的ILog实现
     */
    public static void setLog(ILog log) {
        // A null log is accepted here and makes every later logging call throw
        // NullPointerException.
        Log2.log = log;
    }

    public static void v(String tag, String msg) {
        log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        log.v(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log.i(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log.e(tag, msg, tr);
    }

    public static void a(String tag, String msg) {
        log.a(tag, msg);
    }

    public static void a(String tag, String msg, Throwable tr) {
        log.a(tag, msg, tr);
    }

    public static boolean isLoggable(String tag, int level) {
        // Asks the current ILog, so with DefaultLog the answer reflects only the on/off switch,
        // not the tag or level.
        return log.isLoggable(tag, level);
    }

    public static void off() {
        // Only DefaultLog reads this flag; a custom ILog set through setLog is not affected.
        isLoggable = false;
    }

    public static void on() {
        isLoggable = true;
    }

    /**
     * 可以自行实现此日志框架
     */
    public interface ILog {
        /**
         * Log2 forwards every call here without checking the switch, so an implementation receives
         * all calls and decides itself whether and where to output them.
         */
        void v(String tag, String msg);

        void v(String tag, String msg, Throwable tr);

        void d(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable tr);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable tr);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        void a(String tag, String msg);

        void a(String tag, String msg, Throwable tr);

        boolean isLoggable(String tag, int level);
    }

    /**
     * 默认的实现
     */
    public static class DefaultLog implements ILog {

        @Override
        public void v(String tag, String msg) {
            // Each level method passes both its number, for isLoggable, and the label printed at
            // the start of the line.
            print(VERBOSE, "VERBOSE", tag, msg, null);
        }

        @Override
        public void v(String tag, String msg, Throwable tr) {
            print(VERBOSE, "VERBOSE", tag, msg, tr);
        }

        @Override
        public void d(String tag, String msg, Throwable tr) {
            print(DEBUG, "DEBUG", tag, msg, tr);
        }

        @Override
        public void d(String tag, String msg) {
            print(DEBUG, "DEBUG", tag, msg, null);
        }

        @Override
        public void i(String tag, String msg) {
            print(INFO, "INFO", tag, msg, null);
        }

        @Override
        public void i(String tag, String msg, Throwable tr) {
            print(INFO, "INFO", tag, msg, tr);
        }

        @Override
        public void w(String tag, String msg) {
            print(WARN, "WARN", tag, msg, null);
        }

        @Override
        public void w(String tag, String msg, Throwable tr) {
            print(WARN, "WARN", tag, msg, tr);
        }

        @Override
        public void e(String tag, String msg) {
            print(ERROR, "ERROR", tag, msg, null);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            print(ERROR, "ERROR", tag, msg, tr);
        }

        @Override
        public void a(String tag, String msg) {
            print(ASSERT, "ASSERT", tag, msg, null);
        }

        @Override
        public void a(String tag, String msg, Throwable tr) {
            print(ASSERT, "ASSERT", tag, msg, tr);
        }

        @Override
        public boolean isLoggable(String tag, int level) {
            // Returns the outer class's static flag, so the decision is global for all tags and
            // levels, and one on() call enables every DefaultLog instance.
            return Log2.isLoggable;
        }

        /**
         * 此日志框架实际的输出实现
         */
        private void print(int level, String string, String tag, String msg, Throwable tr) {
            // The line goes to System.out as LEVEL ~ tag ~ msg, for example INFO ~ Net ~
            // connected, while printStackTrace writes the stack trace to System.err, so it can
            // appear apart from its message.
            if (isLoggable(tag, level)) {
                System.out.println(String.format("%s ~ %s ~ %s", string, tag, msg));
                if (tr != null) {
                    tr.printStackTrace();
                }
            }
        }
    }
}
