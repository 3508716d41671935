/*
 * Gathers the upload contracts. The user update callback takes Retrofit part-map fields plus a
 * file part, the password callback takes a string map, and two views report the outcomes of an
 * upload or a password reset.
 */
package cn.ralteno.route.activity;

import java.util.Map;

import cn.ralteno.route.api.handler.MapHandler;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadContract {
    interface  UploadApiHandler extends MapHandler{

    }

    /**
     * 回调
     */
    interface UploadPartCallback{

        /**
         * @param paramMap 参数
         * @param filePart 文件
         */
        void updateUser(@PartMap Map<String,RequestBody> paramMap, @Part MultipartBody.Part filePart);
    }

    interface UploadMapCallback{
        void forgetPassword(Map<String,String> paramMap);
    }


    interface UploadStatusView{
        void onUploadSucceeded();

        void onUploadFailed();
    }

    interface UploadActionView{
        void onResetPasswordSuccess();

        void onResetPasswordFailed();
    }
}
