package cn.ralteno.route.bean;

/**
 * 分类头
 * <p>
 * 推荐路书
 * <p>
 * 推荐文章(顶部)
 * <p>
 * 推荐文章(下部)
 */
public interface RecommendItem {
}
