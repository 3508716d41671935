package cn.ralteno.route.activity.index.course;

import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.TeachCourseBlogBean;

import java.util.List;
import java.util.Map;

/**
 * Callbacks for the course and blog screens. For one source, the list method and the empty method
 * are alternatives, and CourseFragment treats either one as that source's load having finished.
 */
public interface CourseContract {

    interface BlogStatsView {
        void showBlogStats(Map<String, String> params);

    }

    interface BlogCountView {

        void showBlogCount(Integer count);

        void onBlogCountEmpty();
    }

    interface BlogParamView {

        void showBlogParams(Map<String, String> params);

    }

    interface BlogFilterView {

        void applyBlogFilter(Map<String, String> params);

    }

    interface BlogErrorView {

        void showBlogError(Map<String, String> params);

    }

    interface BlogPageView {
        void showPageError(String params);

        void onPageEmpty();
    }

    interface BlogListView {
        void showRecommendBlogs(List<BlogArticleOfRecommendBean> hashMaps);

        void onRecommendEmpty();
    }

    interface TeachCourseView {
        void onTeachCourseEmpty();

        void showTeachCourses(List<TeachCourseBlogBean> hashMaps);
    }
}
