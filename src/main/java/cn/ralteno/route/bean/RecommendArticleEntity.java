/*
 * Declares an empty class that carries no fields or behaviour.
 */
package cn.ralteno.route.bean;

public class RecommendArticleEntity {
}
