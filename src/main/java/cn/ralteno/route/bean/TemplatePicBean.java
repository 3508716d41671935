package cn.ralteno.route.bean;

/**
 * A postcard template of a route.
 */
public class TemplatePicBean {
}
