/*
 * Robolectric tests of the parts-atlas screen. ShowPdfActivity looks up a PDF address for a device
 * number, downloads the file into external storage while showing progress, size and speed, and
 * then opens PdfActivity. atlas() opens the screen the way the sold-device screen does, with a
 * session and an extras map. The @After hook closes the screens between tests.
 */
package com.beldatix.android.pdf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.R;
import com.beldatix.android.pdf.showpdf.PdfActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import backend.BackendRule;

import static com.beldatix.android.base.Views.*;
import static com.beldatix.android.base.business.Repair.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts atlas: its address, the download and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PdfJobsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @After
    public void closeScreens() {
        close(true);
    }

    /** ShowPdfActivity as the sold-device screen opens it when no atlas has been downloaded. */
    private static ShowPdfActivity atlas(String deviceNo) {
        // The session is seeded for the owner who holds T86000001 in the backend.
        session("seed-token-owner", 5, 6, "13800000006", "刘大壮");
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("deviceNo", deviceNo);
        // The device number travels inside a HashMap put under the key "ShowPdfActivity", not as a
        // plain string extra.
        return open(ShowPdfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowPdfActivity.class).putExtra("ShowPdfActivity", extras));
    }

    @Test
    public void atlasIsDownloadedWithProgressThenOpened() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory() + "/temp/T86000001spare.pdf");
        // Removing any earlier copy forces the screen down its download path.
        pdf.delete();
        ShowPdfActivity screen = atlas("T86000001");
        // pdfUrl is set once the address lookup answers, and only then is the download clicked.
        Idle.until(() -> screen.pdfUrl != null);
        Button download = screen.findViewById(R.id.fileDownload);
        download.performClick();
        // show_pdf becomes visible only after the download completes, so waiting on it waits for
        // the whole file.
        Idle.until(() -> screen.findViewById(R.id.show_pdf).getVisibility() == View.VISIBLE);
        assertEquals("下载完成", download.getText().toString());
        assertEquals("100.0%", text(screen, R.id.tvProgress));
        assertTrue(text(screen, R.id.downloadSize).contains("/"));
        assertTrue(text(screen, R.id.netSpeed).endsWith("/S"));
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes are compared
        // against the %PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        screen.findViewById(R.id.show_pdf).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("T86000001", view.getStringExtra("deviceNo"));
        assertFalse(open(PdfActivity.class, view).isFinishing());
    }

    @Test
    public void missingDeviceNumberOrAtlasIsToldToTheUser() {
        atlas("");
        // An empty number is refused at once, with no call to the server.
        assertEquals("车辆编号为空", toast());

        ShowPdfActivity unknown = atlas("T86009999");
        // For an unknown device, the lookup answers with a "not found" toast.
        Idle.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未找到该农机"));
        int shown = ShadowToast.shownToastCount();
        unknown.findViewById(R.id.fileDownload).performClick();
        assertTrue(toast().contains("未找到该农机"));
        // Clicking download again shows exactly one more toast with the same reason, so nothing is
        // downloaded.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }
}
