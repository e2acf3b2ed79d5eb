/*
 * Screen that fetches a device's PDF address, downloads the file to external storage and opens a
 * viewer. onCreate reads deviceNo from the intent extras and requests the address through
 * Panel.request with the model. jetDataOnUiThread stores the returned URL in pdfUrl, which the
 * download button needs. The download callback updates the size, speed and percentage views and
 * reveals the show button when done. onDestroy cancels any download tagged with this activity.
 */
package com.beldatix.android.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatix.android.base.R;
import com.beldatix.android.base.base.BaseActivity;
import com.beldatix.android.pdf.showpdf.PdfActivity;
import com.beldatix.android.pdf.showpdf.PermissionHelp;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ShowPdfActivity extends BaseActivity<PdfModel> implements View.OnClickListener {

    TextView tvDownloadSize, tvProgress, tvNetSpeed;
    Button btnFileDownload, btnShowFile;

    PdfBean pdfBean;
    /**
     * Stays null until a GET_PDF_URL response with a PdfBean arrives, and the download button
     * checks it.
     */
    String pdfUrl;
    String deviceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        getIntentData();
        PermissionHelp.getInstance().verifyStoragePermissions(this);
        InitView();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // The extras carry a HashMap stored under this class's simple name, and deviceNo is
            // read from it.
            HashMap hashMap = (HashMap) getIntent().getExtras().get(ShowPdfActivity.class.getSimpleName());
            deviceNo = (String) hashMap.get("deviceNo");
        }

        HashMap<String, Object> params = new HashMap<>();
        // An empty deviceNo skips the request and shows a toast instead, so pdfUrl stays null.
        if (!deviceNo.equals("")) {
            params.put("deviceNo", deviceNo);
            Panel.request(myModel(), params, PdfService.GET_PDF_URL);
        } else {
            Toast.makeText(this, "车辆编号为空", Toast.LENGTH_SHORT).show();
        }


    }

    private void InitView() {
        initTitleBar("零件图册", defaultLeftClickListener);
        tvDownloadSize = (TextView) findViewById(R.id.downloadSize);
        tvProgress = (TextView) findViewById(R.id.tvProgress);
        tvNetSpeed = (TextView) findViewById(R.id.netSpeed);
        btnFileDownload = (Button) findViewById(R.id.fileDownload);
        btnShowFile = (Button) findViewById(R.id.show_pdf);
        btnFileDownload.setOnClickListener(this);
        btnShowFile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fileDownload) {
            // A stored rspCode of 110 blocks the download and shows the stored rspDesc instead.
            if (myModel().rspCode == 110) {
                Toast.makeText(this, myModel().rspDesc, Toast.LENGTH_LONG).show();
            } else {
                if (pdfUrl != null) {
                    GetRequest request = OkHttpUtils.get(pdfUrl);
                    // The file is saved as deviceNo followed by spare.pdf in a temp folder on
                    // external storage. Tagging the request with this activity lets onDestroy
                    // cancel it.
                    request.tag(this).execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/temp", deviceNo +
                            "spare.pdf"));
                } else {
                    Toast.makeText(this, "没有获取零件图册地址", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (id == R.id.show_pdf) {
            // The viewer receives only deviceNo as an extra.
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("deviceNo", deviceNo);
            startActivity(intent);
        }
    }

    @Override
    public void jetDataOnUiThread(PdfModel pdfModel, String s) {
        super.jetDataOnUiThread(pdfModel, s);

        // Only the GET_PDF_URL namespace is handled. It dismisses the progress indicator and then
        // either shows the description for code 110 or takes the URL from the model's PdfBean.
        if (s.equals(PdfService.GET_PDF_URL)) {
            dismissProgress();
            if (myModel().rspCode == 110) {
                showToast(myModel().rspDesc);
            } else {
                pdfBean = (PdfBean) pdfModel.pdfBean;
                if (pdfBean != null) {
                    pdfUrl = pdfBean.getUrl();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so the callback does not update views after
        // the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 文件下载回调
     */
    private class DownloadFileCallBack extends FileCallback {

        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void onBefore(BaseRequest request) {
            btnFileDownload.setText("正在下载中");
        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {
            btnFileDownload.setText("下载完成");
            // Reveals the show button once the file has arrived.
            btnShowFile.setVisibility(View.VISIBLE);
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            System.out.println("downloadProgress -- " + totalSize + "  " + currentSize + "  " + progress + "  " + networkSpeed);

            String downloadLength = Formatter.formatFileSize(getApplicationContext(), currentSize);
            String totalLength = Formatter.formatFileSize(getApplicationContext(), totalSize);
            tvDownloadSize.setText(downloadLength + "/" + totalLength);

            String netSpeed = Formatter.formatFileSize(getApplicationContext(), networkSpeed);
            tvNetSpeed.setText(netSpeed + "/S");
            // progress is a fraction from 0 to 1. Multiplying by 10000, rounding and dividing by
            // 100 keeps two decimals; for example, 0.4567 becomes 4567 and then 45.67%.
            tvProgress.setText((Math.round(progress * 10000) * 1.f / 100) + "%");
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            btnFileDownload.setText("下载出错");
        }
    }
}
