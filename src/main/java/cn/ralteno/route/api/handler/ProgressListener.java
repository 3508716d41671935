/*
 * Declares one progress method; the type parameter T does not appear in it.
 */
package cn.ralteno.route.api.handler;

/**
 * Told by ProgressRequestBody how many of a body's bytes have been written.
 */
public interface ProgressListener<T> {

    void onProgress(long total, long written);
}
