package cn.ralteno.route.api.handler;

public interface MapHandler {
    public void handle(a.e.a_2<String, String> map);
}
