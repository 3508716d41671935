/*
 * Mutable holder for one list-shaped reply: a code string, a result string and a data list of type
 * T. All three are null until their setters run, and setData stores the given list without copying
 * it.
 */
package cn.ralteno.route.bean.response;

import java.util.List;

public class ResponseListBean<T> {

    private String code;
    private String result;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public List<T> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
