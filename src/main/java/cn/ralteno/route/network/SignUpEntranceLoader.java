/*
 * Loads the sign-up entrance list. requestEntrances posts the map as form fields to
 * /fastEntrance/getSignUpEntranceList. It then passes the decoded SignUpDoorBean list, or a clear
 * signal on failure, to the view set in the constructor.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.signup.SignUpDoorContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.bean.SignUpDoorBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class SignUpEntranceLoader implements SignUpDoorContract.SignUpEntrancePresenter {

    private SignUpDoorContract.SignUpDoorView view;

    public SignUpEntranceLoader(SignUpDoorContract.SignUpDoorView view) {
        this.view = view;
    }

    @Override
    public void requestEntrances(Map<String, String> map) {
        SignUpEntranceApi api = ApiClient.createRetrofit().create(SignUpEntranceApi.class);
        Call<ResponseBody> call = api.fetchSignUpEntrances(map);
        call.enqueue(new ObjectCallback<List<SignUpDoorBean>>() {
            @Override
            public void onData(String result, List<SignUpDoorBean> response) {
                // Success hands over the decoded list as it came, with no filtering here.
                view.onDataLoaded(response);
            }

            @Override
            public void onDataFailed(String errorMsg) {
                // Failure clears the view's data instead of showing an error, and the message is
                // dropped.
                view.onDataCleared();
            }
        });
    }

    interface SignUpEntranceApi {

        @FormUrlEncoded
        @POST("/fastEntrance/getSignUpEntranceList")
        Call<ResponseBody> fetchSignUpEntrances(@FieldMap Map<String, String> params);
    }
}
