/*
 * Turns the data text passed on by StringCallback into a typed object. The target type is read
 * from the subclass's generic superclass at construction. onSuccess then parses JSON data with
 * Gson and hands the result to onData, while non-JSON data and every failure end in onDataFailed.
 */
package cn.ralteno.route.api.handler;

import android.util.Log;

import cn.ralteno.route.util.ToastHelper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ObjectCallback<T> extends StringCallback {

    private static final String TAG = "ObjectCallback";
    public static final Gson sharedGson = new Gson();

    private Gson gson = sharedGson;

    public ObjectCallback() {
        this.type = resolveType(getClass());
    }

    public ObjectCallback(Gson gson) {
        this.gson = gson;
        this.type = resolveType(getClass());
    }

    /**
     * Needs a direct subclass with a concrete type argument: for example, new
     * ObjectCallback<User>() {...} resolves User, while a raw subclass has a plain Class
     * superclass and throws.
     */
    static Type resolveType(Class<?> subclass) {
        Type type = subclass.getGenericSuperclass();
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType) type;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);

    }

    public Type type;

    @Override
    public void onSuccess(String result, String data) {
        Log.d(TAG, "--------->" + data);

        boolean isJson = isJson(data);

        if (!isJson) {
            ToastHelper.getAppInstance().show(data);
            // Non-JSON data, such as a plain message string, is shown as a toast and then handled
            // as a failure.
            onFailed(result, data);
        } else {
            T t = gson.fromJson(data, type);
            if (t == null) {
                onFailed(result, "mGson.fromJson(finalStr,callback.mType) return null!");
            } else {
                onData(result, t);
            }
        }
    }

    public abstract void onData(String result, T data);


    @Override
    public void onFailed(String result, String data) {
        // Only the result message reaches subclasses; the data text is dropped.
        onDataFailed(result);
    }

    public abstract void onDataFailed(String result);
}
