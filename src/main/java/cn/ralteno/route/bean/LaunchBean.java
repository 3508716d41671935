package cn.ralteno.route.bean;

/**
 * The launch page of getLoadPageByType.
 */
public class LaunchBean {
}
