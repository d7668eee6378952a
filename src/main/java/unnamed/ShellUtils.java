/*
 * Reads Android system properties, first through a reflective SystemProperties.get call and, when
 * that yields an empty value, by running getprop in a shell and parsing its output. runShell
 * starts sh -c with the command and drains stderr and stdout on two StreamConsumer threads while
 * waiting, then returns the collected stdout. The single instance is reached through
 * SingletonHolder.INSTANCE.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ShellUtils {

    /**
     * The JVM creates INSTANCE when SingletonHolder is first used, so creation is lazy and happens
     * once.
     */
    public static class SingletonHolder {
        public static final ShellUtils INSTANCE = new ShellUtils();
    }

    public class StreamConsumer extends Thread {
        public String output;
        public InputStream stream;

        public StreamConsumer(InputStream stream, String name) {
            this.stream = stream;
            setName(name + "-" + super.getId());
        }

        @Override
        public void run() {
            byte[] buffer = new byte[512];
            StringBuilder sb = new StringBuilder();
            try {
                while (true) {
                    int len = this.stream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    sb.append(new String(buffer, 0, len, "UTF-8"));
                }
                // output stays null until the stream ends, and becomes empty text on a read error.
                this.output = sb.toString();
            } catch (IOException e) {
                Log.e("ArsSdk", "StreamConsumer run error: " + e.getMessage());
                this.output = "";
            }
        }
    }

    private ShellUtils() {
    }

    public String runShell(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
            Thread errorGobbler = new StreamConsumer(process.getErrorStream(), "errConsumer");
            StreamConsumer outputGobbler = new StreamConsumer(process.getInputStream(), "outputConsumer");
            errorGobbler.start();
            outputGobbler.start();
            // Both streams are read concurrently so the child cannot stall on a full pipe; the
            // joins after waitFor ensure output is fully collected before it is returned.
            process.waitFor();
            errorGobbler.join();
            outputGobbler.join();
            return outputGobbler.output;
        } catch (Exception e) {
            Log.e("ArsSdk", "exec command error: " + e.getMessage());
            // Any failure, including interruption, yields null, and finally still destroys the
            // process.
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public String getSystemProperty(String key, String defaultValue) {
        Object result;
        try {
            // A null result or any reflection failure leaves defaultValue as the result.
            result = Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class}).invoke(null, new Object[]{key});
            if (result != null) {
                defaultValue = (String) result;
            }
        } catch (Exception e) {
            Log.e("ArsSdk", "get property error: " + e.getMessage());
        }
        return defaultValue;
    }

    public String getProp(String key) {
        String value = "";
        try {
            value = getSystemProperty(key, "");
            if (!value.equals("")) {
                return value;
            }
            // Quote the key so the shell passes it to grep as one literal argument
            String quotedKey = "'" + String.valueOf(key).replace("'", "'\\''") + "'";
            String output = runShell("getprop | grep " + quotedKey);
            if (output == null) {
                return "";
            }
            // Only the first line of grep output is used, split at its first colon; for "[ro.a]:
            // [on]" the key part matches "[ro.a]" and the value trims to "[on]", then loses its
            // brackets to become "on". Any other line leaves the empty value.
            String[] parts = output.split("\n", 2)[0].split(":", 2);
            if (parts.length >= 2 && parts[0].equals("[" + key + "]")) {
                value = parts[1].trim();
                if (value.startsWith("[")) {
                    value = value.replaceFirst("\\[", "");
                }
                if (value.endsWith("]")) {
                    value = value.substring(0, value.length() - 1);
                }
            }
        } catch (Exception e) {
            Log.e("ArsSdk", "get property value error: " + e.getMessage());
        }
        return value;
    }
}
