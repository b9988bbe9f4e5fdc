/*
 * Scans a QR code from the back camera's live preview and returns its text to the caller. The
 * camera is opened on each resume and released on each pause, while the surface callbacks record
 * whether a drawing surface exists. The preview starts from whichever of onResume and
 * surfaceCreated finds both ready, and the first frame that decodes releases the camera and
 * finishes with the result.
 */
package com.views.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norleria.userapp.R;

import java.io.IOException;
import java.util.List;

/**
 * 扫二维码：打开相机预览，逐帧用 zxing 识别，识别到后以结果码 333、extra "resultString"（二维码文字）返回。
 */
public class MipcaActivityCapture extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** 识别成功的结果码 */
    private static final int RESULT_CODE_SCAN = 333;

    private SurfaceView sv_preview;
    private Camera camera;
    /**
     * Set between surfaceCreated and surfaceDestroyed, so onResume can start the preview at once
     * when the surface outlived the last pause.
     */
    private boolean hasSurface = false;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_mipca_capture);
        sv_preview = (SurfaceView) findViewById(R.id.sv_preview);
        sv_preview.getHolder().addCallback(this);
        findViewById(R.id.tv_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() returns null when there is no back-facing camera and throws when the
            // camera is busy or not permitted; both cases reach the check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "打开相机失败，请检查相机权限", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // The focus mode is set only when the device lists it as supported, since setParameters
        // throws on a mode the device rejects.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(sv_preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause, before super, so other apps can use it; onResume
        // opens it again.
        closeCamera();
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "相机预览失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared first so no further frames arrive; nulling the field makes
            // repeated calls harmless and tells onPreviewFrame and surfaceCreated that the camera
            // is gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // The camera is null until onResume has run or when opening failed; in the first case
        // onResume starts the preview itself.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 预览帧（默认 NV21，前 width*height 字节为亮度）整帧识别；识别不出等下一帧。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame can still arrive after closeCamera; the field, not the parameter, says whether
        // the camera is still held.
        if (this.camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is the luminance area, uncropped and not mirrored: a 1280x720 preview
        // reads its first 921600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        // The camera is released before finishing so a later frame cannot decode again and call
        // setResult a second time.
        closeCamera();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("resultString", result.getText());
        setResult(RESULT_CODE_SCAN, resultIntent);
        finish();
    }
}
