package com.android.logmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.android.logmaker.activities.LogPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LogMakerTest {
    @Test
    public void loggedLinesReachAFileThatLogPickActivityHandsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogMaker.setConfig("1", false);
        LogMaker.init(app, null, null, true, false, true, "Jallevio");
        LogMaker.Companion.info("Cart", "item added");
        LogMaker.resumeFlow();
        File[] logs = null;
        String text = "";
        for (int i = 0; i < 100 && !text.contains("item added"); i++) {
            Thread.sleep(50);
            logs = new File(LogMaker.logFilePath).listFiles();
            text = "";
            for (File log : logs == null ? new File[0] : logs) {
                text += new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            }
        }
        assertTrue(text, text.contains("Cart") && text.contains("item added"));

        Activity picker = Robolectric.buildActivity(LogPickActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.lv_log);
        assertEquals(logs.length, list.getAdapter().getCount());
        File first = (File) list.getAdapter().getItem(0);
        list.getAdapter().getView(0, null, list).performClick();
        picker.findViewById(R.id.btn_ok).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> paths = result.getStringArrayListExtra(LogPickActivity.EXTRA_LOG_PATHS);
        assertEquals(1, paths.size());
        assertEquals(first.getCanonicalPath(), paths.get(0));
    }
}
