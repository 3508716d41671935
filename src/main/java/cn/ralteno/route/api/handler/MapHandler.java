/*
 * Callback contract that receives a map of string keys to string values.
 */
package cn.ralteno.route.api.handler;

public interface MapHandler {
    public void handle(androidx.collection.ArrayMap<String, String> map);
}
