/*
 * Retrofit callback that reads a raw response body as text and interprets it as a JSON envelope
 * with code, result and data fields. onResponse handles transport errors and HTTP status, and
 * parseResponse decides success from the envelope. Subclasses then get either onSuccess with the
 * result and data strings or onFailed, and most failures also show a toast. isJson is a shared
 * helper that ObjectCallback uses to decide whether data can be parsed.
 */
package cn.ralteno.route.api.handler;

import android.util.Log;

import cn.ralteno.route.util.ToastHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class StringCallback implements Callback<ResponseBody> {
    private static final String TAG = "StringCallback";
    protected static final String DEFAULT_ERROR_MESSAGE = "网络出现了异常，稍后再试";
    protected final String codeKey = "code";
    protected final String resultKey = "result";
    protected final String dataKey = "data";
    protected final String successValue = "success";

    public StringCallback(boolean toastOnSuccess) {
        this.toastOnSuccess = toastOnSuccess;
    }

    public StringCallback() {
    }

    /**
     * This initializer runs before any constructor body, so it does not overwrite the value passed
     * to the boolean constructor; the no-argument constructor leaves the flag false.
     */
    private boolean toastOnSuccess = false;

    public abstract void onSuccess(String result, String data);

    public abstract void onFailed(String result, String data);

    private void parseResponse(String loadedString) {
        try {
            JSONObject jobj = new JSONObject(loadedString);
            // optString returns an empty string for a missing key and the JSON text for a nested
            // value, so {"code":"success","result":"ok","data":{"id":1}} calls onSuccess with "ok"
            // and the text {"id":1}.
            final String result = jobj.optString(resultKey);
            final String data = jobj.optString(dataKey);
            // success only when the "code" field equals "success"
            if (jobj.has(codeKey) && jobj.optString(codeKey).equals(successValue)) {
                if (toastOnSuccess) {
                    ToastHelper.getAppInstance().show(result);
                }

                onSuccess(result, data);

                Log.d(TAG, "---------> " + isJson(data));

            } else {
                onFailed(result, data);
                // For an envelope that is not a success, the server's result text is toasted after
                // onFailed has run.
                ToastHelper.getAppInstance().show(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON reaches subclasses as the default message with null
            // data.
            onFailed(DEFAULT_ERROR_MESSAGE, null);
            ToastHelper.getAppInstance().show(DEFAULT_ERROR_MESSAGE);
        }
    }

    public static boolean isJson(String str) {
        JsonElement element;
        try {
            element = new JsonParser().parse(str);
        } catch (Exception e) {
            return false;
        }
        // Only objects and arrays count as JSON here; JSON null, primitives and any input the
        // parser rejects all return false.
        if (element.isJsonNull())
            return false;
        if (element.isJsonArray() || element.isJsonObject()) {
            return true;
        }
        return false;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network or conversion failures reach subclasses the same way as a malformed body: the
        // default message with null data, plus a toast.
        onFailed(DEFAULT_ERROR_MESSAGE, null);
        ToastHelper.getAppInstance().show(DEFAULT_ERROR_MESSAGE);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.d("\n" + TAG, "---------> " + response.raw().toString());
        Log.d("\n" + TAG, "---------> " + response.raw().body());
        Log.d("\n" + TAG, "---------> " + response.raw());
        Log.d("\n" + TAG, "---------> " + response.raw().code());
        Log.d("\n" + TAG, "---------> " + response.raw().message());
        Log.d("\n" + TAG, "---------> " + response.raw().isSuccessful());

        if (response.isSuccessful()) {
            try {
                // string() consumes the body, so the text can be read only once, here.
                String json = response.body().string();
                Log.d("\n" + TAG, "---------> json= \n" + json);
                parseResponse(json);
            } catch (IOException e) {
                e.printStackTrace();
                onFailed(DEFAULT_ERROR_MESSAGE, null);
            }

        } else {
            // unsuccessful HTTP status
            onFailed(DEFAULT_ERROR_MESSAGE, null);
        }
    }
}
