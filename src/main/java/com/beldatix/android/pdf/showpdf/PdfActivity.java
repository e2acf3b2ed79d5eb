/*
 * Opens the device's parts atlas PDF read-only with PdfRenderer and draws one page at a time into
 * an ImageView, with previous and next buttons and a page counter. The file descriptor and
 * renderer are opened in onCreate, kept for the activity's lifetime, and closed in onDestroy. If
 * the file cannot be opened or has no pages, an error text replaces the page and both buttons are
 * disabled.
 */
package com.beldatix.android.pdf.showpdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.base.base.BaseViewModel;

import java.io.File;
import java.io.IOException;

/**
 * Shows the downloaded parts atlas of a device (extra "deviceNo"), the file
 * &lt;external storage&gt;/temp/&lt;deviceNo&gt;spare.pdf, one page at a time.
 */
public class PdfActivity extends BaseActivity<BaseViewModel> implements View.OnClickListener {

    private ImageView ivPdfPage;
    private TextView tvPdfPage;
    private Button btnPdfPrev, btnPdfNext;

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    /**
     * Zero-based index of the page on screen; showPage keeps it, the counter text and the button
     * states in step.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initTitleBar("零件图册", defaultLeftClickListener);
        ivPdfPage = (ImageView) findViewById(R.id.iv_pdf_page);
        tvPdfPage = (TextView) findViewById(R.id.tv_pdf_page);
        btnPdfPrev = (Button) findViewById(R.id.btn_pdf_prev);
        btnPdfNext = (Button) findViewById(R.id.btn_pdf_next);
        btnPdfPrev.setOnClickListener(this);
        btnPdfNext.setOnClickListener(this);

        String deviceNo = getIntent().getStringExtra("deviceNo");
        // For a deviceNo of "A1" the path is the external storage directory followed by
        // "/temp/A1spare.pdf"; a missing extra gives "nullspare.pdf".
        File file = new File(Environment.getExternalStorageDirectory() + "/temp/" + deviceNo + "spare.pdf");
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            renderer = null;
        }
        // With the buttons disabled, onClick is never reached while renderer is null, so it can
        // call getPageCount without a check.
        if (renderer == null || renderer.getPageCount() == 0) {
            tvPdfPage.setText("零件图册无法打开");
            btnPdfPrev.setEnabled(false);
            btnPdfNext.setEnabled(false);
        } else {
            showPage(0);
        }
    }

    private void showPage(int index) {
        pageIndex = index;
        PdfRenderer.Page page = renderer.openPage(index);
        // Renders at twice the page size for a sharper image, for example 1190 by 1684 pixels for
        // a 595 by 842 page; the max keeps each side at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth() * 2), Math.max(1, page.getHeight() * 2),
                Bitmap.Config.ARGB_8888);
        // PdfRenderer leaves unpainted areas transparent, so the bitmap is filled white first to
        // give the page a paper background.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // The page is closed straight after rendering because PdfRenderer allows only one open
        // page at a time; opening the next one would fail otherwise.
        page.close();
        ivPdfPage.setImageBitmap(bitmap);
        // The counter is one-based, so index 0 of 12 pages shows "1/12", and the buttons are
        // enabled only where a page exists on that side.
        tvPdfPage.setText((index + 1) + "/" + renderer.getPageCount());
        btnPdfPrev.setEnabled(index > 0);
        btnPdfNext.setEnabled(index < renderer.getPageCount() - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The bounds are checked again here so a click can never ask for a page outside 0 to page
        // count minus one.
        if (id == R.id.btn_pdf_prev && pageIndex > 0) {
            showPage(pageIndex - 1);
        } else if (id == R.id.btn_pdf_next && pageIndex < renderer.getPageCount() - 1) {
            showPage(pageIndex + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderer is closed before its descriptor, and the descriptor is closed on its own
        // because it may be open even when creating the renderer failed.
        if (renderer != null) {
            renderer.close();
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }
}
