/*
 * Tests the log writer in two ways. In the first, a line is logged and the test polls for up to 5
 * seconds for the log file in the "logs" cache directory, then checks its ending. In the second,
 * thirteen renamed logs get increasing modification times next to a live log, and the test checks
 * that cleanup keeps the ten newest plus the live file.
 */
package com.jallevio.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.util.FileUtil;
import org.xutils.x;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WriteLog2SDCardTest {
    @Test
    public void logLineIsAppendedToTheLogFile() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        WriteLog2SDCard.setContext(RuntimeEnvironment.getApplication());
        WriteLog2SDCard.log('w', "Cart", "item added");
        File log = new File(FileUtil.getCacheDir("logs"), "jallevio_log.txt");
        for (int i = 0; i < 100 && !log.exists(); i++) {
            Thread.sleep(50);
        }
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The line ends with the upper-case level letter, the tag, the message and CRLF.
        assertTrue(text, text.endsWith(" W Cart item added\r\n"));
    }

    @Test
    public void onlyTheTenNewestRenamedLogsAreKept() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        for (int i = 0; i < 13; i++) {
            File f = new File(dir, "jallevio_log_" + i + ".txt");
            assertTrue(f.createNewFile());
            // File i is modified at (i + 1) × 1,000,000 ms, so files 0 to 2 are the three oldest
            // of thirteen.
            assertTrue(f.setLastModified(1_000_000L * (i + 1)));
        }
        File live = new File(dir, "jallevio_log.txt");
        assertTrue(live.createNewFile());
        WriteLog2SDCard.deleteOldRecord(dir.getPath());
        // Ten kept renamed logs plus the live log make 11 entries.
        assertEquals(11, dir.list().length);
        assertFalse(new File(dir, "jallevio_log_2.txt").exists());
        assertTrue(new File(dir, "jallevio_log_3.txt").exists());
        assertTrue(live.exists());
    }
}
