package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QR library's camera scanner. It opens no camera: it finishes at once with
 * RESULT_OK and the extras of CodeUtils (RESULT_TYPE, RESULT_STRING), a success carrying the text
 * a test set with setTestResult, otherwise a failure.
 */
public class CaptureActivity extends Activity {
    private static String testResult;

    /**
     * Test hook: the text every later scan reads; null makes scans fail.
     */
    public static void setTestResult(String text) {
        testResult = text;
    }

    /**
     * The result intent a scan gives for the text (null for a failed scan).
     */
    public static Intent resultIntent(String text) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, text != null ? CodeUtils.RESULT_SUCCESS : CodeUtils.RESULT_FAILED);
        bundle.putString(CodeUtils.RESULT_STRING, text != null ? text : "");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, resultIntent(testResult));
        finish();
    }
}
