package cn.ralteno.route.bean;

/**
 * Description : 个人中心的类型定义。
 * <p>
 */

public interface CenterOfPersonItem {
}
