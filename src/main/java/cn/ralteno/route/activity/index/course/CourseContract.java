/*
 * Declares the course screen's presenter and view roles. Each presenter interface sends one
 * request built from a string parameter map. Each view interface receives either the result list
 * or message, or an empty or failed callback. CourseFragment implements the teach-course and
 * recommended-blog views and takes both results from one loader.
 */
package cn.ralteno.route.activity.index.course;

import cn.ralteno.route.bean.BlogArticleOfRecommendBean;
import cn.ralteno.route.bean.TeachCourseBlogBean;

import java.util.List;
import java.util.Map;

public interface CourseContract {

    interface SignInPresenter {
        void signIn(Map<String, String> params);

    }

    interface AuthView {

        void showAuthResult(Integer code);

        void onAuthFailed();
    }

    interface AuthPresenter {

        void requestAuth(Map<String, String> params);

    }

    interface RecommendPresenter {

        void requestRecommendBlogs(Map<String, String> params);

    }

    interface TeachCoursePresenter {

        void requestTeachCourses(Map<String, String> params);

    }

    interface SignInView {
        void showSignInResult(String message);

        void onSignInFailed();
    }

    interface BlogListView {
        void showRecommendBlogs(List<BlogArticleOfRecommendBean> blogs);

        void onRecommendEmpty();
    }

    interface TeachCourseView {
        void onTeachCourseEmpty();

        void showTeachCourses(List<TeachCourseBlogBean> courses);
    }
}
