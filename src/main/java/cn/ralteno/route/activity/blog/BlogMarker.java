package cn.ralteno.route.activity.blog;

/**
 * 专栏模块标记接口
 */
public interface BlogMarker {
}
