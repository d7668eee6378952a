package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
    @Test
    public void aLoggedLineIsWrittenToTheLogFolderAsTheAppStartsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogManager.setLogConfig("1", false);
        LogManager.init(app, null, null, true, true, false, app.getPackageName());
        LogManager.logInfo("Cart", "item added");
        LogManager.LogFacade.logError("Pay", "order failed");
        LogManager.flushLogWorker();
        String text = "";
        for (int i = 0; i < 100 && !(text.contains("item added") && text.contains("order failed")); i++) {
            Thread.sleep(50);
            text = readAll(new File(LogManager.logFilePath).toPath());
        }
        assertTrue(text, text.contains("Cart item added") && text.contains("order failed"));
    }

    private static String readAll(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                text.append(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }
}
