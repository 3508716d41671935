/*
 * Fetches two membership items. showPersonInfo asks for the membership explanation and passes the
 * raw reply string to the action view. showStats asks for the membership status and passes the
 * decoded VipBean to the status view. Both post the caller's fields as a form and answer
 * asynchronously. Each constructor sets one view, so an instance serves only one of the two
 * methods.
 */
package cn.ralteno.route.network;

import cn.ralteno.route.activity.index.person.PersonContract;
import cn.ralteno.route.api.handler.ObjectCallback;
import cn.ralteno.route.api.handler.StringCallback;
import cn.ralteno.route.bean.VipBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 会员说明与会员状态
 */

public class VipRequest implements PersonContract.PersonInfoView, PersonContract.PersonStatsView {
    /**
     * vipView is used by showPersonInfo and statusView by showStats; whichever one the constructor
     * did not set stays null.
     */
    private PersonContract.PersonActionView vipView;
    private PersonContract.PersonVipView statusView;

    public VipRequest(PersonContract.PersonVipView statusView) {
        this.statusView = statusView;
    }

    public VipRequest(PersonContract.PersonActionView vipView) {
        this.vipView = vipView;
    }

    interface VipService {
        @FormUrlEncoded
        @POST("/vip/vipExplain")
        Call<ResponseBody> getVipExplain(@FieldMap Map<String, String> paramMap);

        @FormUrlEncoded
        @POST("/vip/vipStatus")
        Call<ResponseBody> getVipStatus(@FieldMap Map<String, String> paramMap);
    }

    @Override
    public void showPersonInfo(Map<String, String> params) {
        ApiClient.createRetrofit().create(VipService.class).getVipExplain(params).enqueue(new StringCallback() {
            @Override
            public void onSuccess(String result, String json) {
                // The explanation is handed over as the json string from StringCallback, without
                // being decoded here.
                vipView.onActionResult(json);
            }

            @Override
            public void onFailed(String result, String message) {
                vipView.onActionEmpty();
            }
        });
    }

    @Override
    public void showStats(Map<String, String> params) {
        ApiClient.createRetrofit().create(VipService.class).getVipStatus(params).enqueue(new ObjectCallback<VipBean>() {
            @Override
            public void onData(String result, VipBean data) {
                statusView.showVipStatus(data);
            }

            @Override
            public void onDataFailed(String message) {
                // A failed status request hides the membership icon rather than reporting an
                // error.
                statusView.hideVipIcon();
            }
        });
    }
}
